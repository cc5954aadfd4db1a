package com.lantavik.bsszjc_android.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class DrawableUtils {

    private DrawableUtils() {
    }

    /**
     * The drawable (a picture, a BitmapDrawable) as a base64 PNG.
     */
    public static String toBase64(Drawable drawable) {
        return BitmapUtil.toBase64(((BitmapDrawable) drawable).getBitmap(), Bitmap.CompressFormat.PNG);
    }
}
