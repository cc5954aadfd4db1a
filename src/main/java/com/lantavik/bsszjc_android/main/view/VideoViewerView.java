/*
 * Video screen contract that adds nothing beyond ToastService's toast methods.
 */
package com.lantavik.bsszjc_android.main.view;

import com.lantavik.bsszjc_android.toast.ToastService;

public interface VideoViewerView extends ToastService {
}
