package com.lantavik.bsszjc_android.english_homework.view;

import com.lantavik.bsszjc_android.toast.ToastService;

/**
 * Contract for the reading page; toast display comes from ToastService.
 */
public interface ReadFragmentView extends ToastService {
    void setRecordStatus(int status);

    void uploadRecord(int timeLength, float score, String fluency, String accuracy, String integrity, String content);

    void showPage(int index, int recordTimes);

    void bindPager(NoScrollViewPagerFragment pager, int position);

    void releaseView();

    void showRecordTimes(int times);
}
