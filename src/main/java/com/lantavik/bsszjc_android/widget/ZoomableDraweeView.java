package com.lantavik.bsszjc_android.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * A drawee view whose picture can be zoomed: a pinch or a double tap zooms, a drag moves the
 * zoomed picture, and a tap beside the picture goes to the OuterTapListener.
 */
public class ZoomableDraweeView extends SimpleDraweeView {

    public interface OuterTapListener {
        void onOuterTap();
    }

    private final PhotoViewAttacher attacher;

    private OuterTapListener outerTapListener;

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new PhotoViewAttacher(this);
        attacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
            }

            @Override
            public void onOutsidePhotoTap() {
                outerTapListener.onOuterTap();
            }
        });
    }

    public void setOnClickListener(OuterTapListener listener) {
        outerTapListener = listener;
    }

    /** A new picture shows fitted and unzoomed. */
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (attacher != null) {
            attacher.update();
        }
    }

    /**
     * The picture fits each new size, also when the shared-element transition resizes the view
     * without a layout pass.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        attacher.update();
    }
}
