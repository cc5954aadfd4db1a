package com.lantavik.bsszjc_android.wxapi;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * The thumbnail of a WeChat share message as bytes.
 */
public class ThumbnailUtil {

    /**
     * The bitmap as JPEG bytes; the bitmap is recycled afterwards when recycle is set.
     */
    public static byte[] compress(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }
}
