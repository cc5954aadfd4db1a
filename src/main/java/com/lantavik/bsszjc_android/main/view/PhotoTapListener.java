/*
 * Passes PhotoView taps on a main page to the fragment's dragListener, which it reaches through
 * the adapter's fragment field. Taps outside the photo are ignored, and nothing happens when
 * dragListener is null.
 */
package com.lantavik.bsszjc_android.main.view;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {

    final PdfViewerFragment.MiddlePagerAdapter adapter;

    PhotoTapListener(PdfViewerFragment.MiddlePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPhotoTap(View v, float x, float y) {
        if (adapter.fragment.dragListener != null) {
            adapter.fragment.dragListener.onPageTouched(v, x, y);
        }
    }

    @Override
    public void onOutsidePhotoTap() {

    }
}
