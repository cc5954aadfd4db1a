/*
 * An indeterminate spinner whose show and hide switch between VISIBLE and GONE, so a hidden one
 * gives up its layout space. startLoading and stopLoading are aliases for show and hide.
 */
package com.lantavik.bsszjc_android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The loading indicator that screens show while a page or a file loads.
 */
public class ProgressView extends ProgressBar {

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void startLoading() {
        show();
    }

    public void stopLoading() {
        hide();
    }
}
