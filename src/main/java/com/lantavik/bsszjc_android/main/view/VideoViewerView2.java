package com.lantavik.bsszjc_android.main.view;

import com.lantavik.bsszjc_android.toast.ToastService;

/**
 * Screen contract driven by a presenter: loading state, messages, and opening PPT, video or course
 * screens.
 */
public interface VideoViewerView2 extends ToastService {
    void showLoading();

    void showToast2(String message);

    void showUrl(String url, String userId);

    void openPpt(String courseId, String chapterId, String title, String userId, String groupId);

    void openVideo(String courseId, String title, String url, int pptCount, String chapterId, String subtitle, String cover);

    void hideLoading();

    void openCourse(String courseId, String token, String url, int pptCount, String chapterId, String subtitle, String cover);

    void finish();
}
