package com.lantavik.bsszjc_android.main.view;

import android.support.v4.view.ViewPager;

/**
 * Shows in the middle pager the page whose thumbnail the strip turned to.
 */
class BottomPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final PdfViewerFragment fragment;

    BottomPageChangeListener(PdfViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.middleViewPager.setCurrentItem(position);
    }
}
