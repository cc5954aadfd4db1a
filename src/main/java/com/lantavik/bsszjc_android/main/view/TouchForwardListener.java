/*
 * Touch listener that hands every touch on the bottom container to the thumbnail pager and returns
 * whether that pager consumed it.
 */
package com.lantavik.bsszjc_android.main.view;

import android.view.MotionEvent;
import android.view.View;

class TouchForwardListener implements View.OnTouchListener {

    final PdfViewerFragment fragment;

    TouchForwardListener(PdfViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return fragment.bottomViewPager.dispatchTouchEvent(event);
    }
}
