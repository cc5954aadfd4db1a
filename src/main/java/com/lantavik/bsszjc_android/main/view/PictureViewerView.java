/*
 * Picture screen contract: toast support plus confirmSelection, which PictureViewerFragment
 * implements.
 */
package com.lantavik.bsszjc_android.main.view;

import com.lantavik.bsszjc_android.toast.ToastService;

public interface PictureViewerView extends ToastService {
    void confirmSelection();
}
