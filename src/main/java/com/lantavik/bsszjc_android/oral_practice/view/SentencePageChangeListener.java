/*
 * Keeps SingleSentenceFragment.currentPosition in step with the pager: when a different page is
 * selected, the page being left is stopped and the new index is stored.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import android.support.v4.view.ViewPager;
import android.util.Log;

class SentencePageChangeListener implements ViewPager.OnPageChangeListener {
    final SingleSentenceFragment fragment;
    SentencePageChangeListener(SingleSentenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Log.i("SingleSentenceFragment", "onPageScrolled:" + position);
    }

    @Override
    public void onPageSelected(int position) {
        Log.i("SingleSentenceFragment", "onPageSelected:" + position);

        if (fragment.currentPosition != position) {
            // -1 means no page is tracked yet, at start or after updateSentenceInfo, so nothing is
            // stopped. Example: moving from page 2 to 3 stops page 2, then records 3.
            if (fragment.currentPosition != -1) {
                fragment.stopSentenceAt(fragment.currentPosition);
            }
            fragment.currentPosition = position;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
