/*
 * Adds nothing beyond ToastService for the middle word list view.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import com.lantavik.bsszjc_android.toast.ToastService;

public interface NewMiddleWordListView extends ToastService {
}
