package com.lantavik.bsszjc_android.main.view;

import android.support.v4.view.ViewPager;

/**
 * Keeps the thumbnail strip on the page that the middle pager shows.
 */
class MiddlePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final PdfViewerFragment fragment;

    MiddlePageChangeListener(PdfViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.bottomViewPager.setCurrentItem(position);
    }
}
