/*
 * Callbacks for the app moving to the background or returning to the foreground.
 */
package com.lantavik.bsszjc_android.base;

public interface DataView {

    void onAppBackground();
    void onAppForeground();
}
