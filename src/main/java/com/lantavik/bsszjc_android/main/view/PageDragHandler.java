/*
 * Turns a tap on a PDF page into either a bar toggle or a page turn, using the tap's x position as
 * a fraction of the image width, and keeps both pagers on the same page.
 */
package com.lantavik.bsszjc_android.main.view;

import android.view.View;
import android.widget.Toast;

class PageDragHandler implements PdfViewerFragment.PageDragListener {

    final PdfViewerFragment fragment;

    PageDragHandler(PdfViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageTouched(View v, float x, float y) {
        //如果是中部区域，toggle上下tab
        if (x >= 0.33f && x <= 0.67f) {
            fragment.toggleBars();
            return;
        }
        //如果是左右区域，跳转上页、下页
        int index = fragment.middleViewPager.getCurrentItem();
        final int count = fragment.middleViewPager.getAdapter().getCount();
        // The left third steps back and the right third steps forward. At either end a toast is
        // shown and the index is left unchanged; for example, x=0.1 on page 0 stays on page 0.
        if (x < 0.33f) {
            if (index <= 0) {
                fragment.showToast("没有前一页了", true, Toast.LENGTH_SHORT);
            } else {
                index--;
            }
        } else if (x > 0.67f) {
            if (index >= count - 1) {
                fragment.showToast("没有后一页了", true, Toast.LENGTH_SHORT);
            } else {
                index++;
            }
        }
        // Both pagers are set even when the index did not change, so the thumbnail strip always
        // follows the main page.
        fragment.middleViewPager.setCurrentItem(index);
        fragment.bottomViewPager.setCurrentItem(index);
    }
}
