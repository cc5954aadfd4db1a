/*
 * Declares no members beyond ToastService; MiddleWordListFragment implements it.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import com.lantavik.bsszjc_android.toast.ToastService;

public interface WordListView2 extends ToastService {
}
