/*
 * Single onReady() callback, which BaseFragment implements as an empty hook.
 */
package com.lantavik.bsszjc_android.base;

public interface ReadyCallback {
    void onReady();
}
