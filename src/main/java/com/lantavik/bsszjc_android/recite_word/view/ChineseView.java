/*
 * Contract for a screen that shows one text and can be released, with toast support.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import com.lantavik.bsszjc_android.toast.ToastService;

public interface ChineseView extends ToastService {
    void setText(String text);

    void release();
}
