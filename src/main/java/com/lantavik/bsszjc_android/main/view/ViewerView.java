/*
 * Marker contract with only ToastService's toast methods and none of its own.
 */
package com.lantavik.bsszjc_android.main.view;

import com.lantavik.bsszjc_android.toast.ToastService;

public interface ViewerView extends ToastService {
}
