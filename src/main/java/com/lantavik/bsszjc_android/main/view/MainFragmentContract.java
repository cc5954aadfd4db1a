/*
 * Empty interface that only inherits the methods of ToastService.
 */
package com.lantavik.bsszjc_android.main.view;

import com.lantavik.bsszjc_android.toast.ToastService;

public interface MainFragmentContract extends ToastService {
}
