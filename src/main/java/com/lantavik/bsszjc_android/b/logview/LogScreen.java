/*
 * Screen side of the log feature, adding nothing beyond ToastService's toast methods.
 */
package com.lantavik.bsszjc_android.b.logview;

import com.lantavik.bsszjc_android.toast.ToastService;

public interface LogScreen extends ToastService {
}
