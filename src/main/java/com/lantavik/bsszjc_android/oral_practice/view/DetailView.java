/*
 * Methods DetailFragment implements: the ids to query, setters for unit text, star level and the
 * sentence list, release, and going back; toasts come from ToastService.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import com.lantavik.bsszjc_android.bean.OralPracticeDetailRecyclerViewItemBean;
import com.lantavik.bsszjc_android.toast.ToastService;

import java.util.List;

public interface DetailView extends ToastService {
    void setStarLevel(int level);

    void showUnitLesson(String unitLesson);

    void setIds(String bookId, String chapterId);

    void showItems(List<OralPracticeDetailRecyclerViewItemBean> items);

    void release();

    String getBookId();

    String getChapterId();

    void goBack();
}
