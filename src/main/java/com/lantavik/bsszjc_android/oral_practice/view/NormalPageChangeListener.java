/*
 * Keeps sentence playback in step with the pager: when a different page is selected, it stops the
 * old sentence, plays the new one and updates the page indicator.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import android.support.v4.view.ViewPager;
import android.util.Log;

class NormalPageChangeListener implements ViewPager.OnPageChangeListener {
    final NormalFragment fragment;

    NormalPageChangeListener(NormalFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Log.i("NormalFragment", "onPageScrolled:" + position);
    }

    @Override
    public void onPageSelected(int position) {
        Log.i("NormalFragment", "onPageSelected:" + position);
        // A repeat selection of the current page changes nothing.
        if (fragment.currentPosition != position) {
            fragment.stopSentence(fragment.currentPosition);
            fragment.playSentence(position);
            // Pages are shown counting from 1: position 0 displays page 1.
            fragment.showPage(position + 1);
            // Updated last, because stopSentence above must receive the previous position.
            fragment.currentPosition = position;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
