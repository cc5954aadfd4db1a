/*
 * Keeps WordFragment's currentPosition and progress text in step with the pager: a newly selected
 * page shows page+1, so page 2 of 8 reads 3 of 8, and reselecting the current page changes
 * nothing.
 */
package com.lantavik.bsszjc_android.english_homework.view;

import android.support.v4.view.ViewPager;
import android.util.Log;

class WordPageChangeListener implements ViewPager.OnPageChangeListener {
    final WordFragment fragment;

    WordPageChangeListener(WordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int index) {

    }

    @Override
    public void onPageScrolled(int index, float perc, int extra) {
        Log.i("WordFragment", "onPageScrolled:" + index);
    }

    @Override
    public void onPageSelected(int index) {
        Log.i("WordFragment", "onPageSelected:" + index);
        if (fragment.currentPosition == index) {
            return;
        }
        fragment.showWordProgress(index + 1);// 需要加1
        // showNextTake reads this to decide whether a next word exists.
        fragment.currentPosition = index;
    }
}
