/*
 * Operations the index page offers beyond toasts: replacing and reading its identifiers, clearing
 * the shared host, and exiting.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import com.lantavik.bsszjc_android.toast.ToastService;

public interface ReciteWordIndexView extends ToastService {
    void setIdentifiers(String selectedId, String unit, String label, String bookId);

    void clearHost();

    String getSelectedId();
    String getUnit();
    String getBookId();

    void exit();
}
