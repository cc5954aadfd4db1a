/*
 * Stand-in for Fresco (served, but its image pipeline needs its own native code, which cannot
 * load on the JVM): decodes the pictures, off the main
 * thread, and keeps the decoded ones in a memory cache.
 */
package com.facebook.imagepipeline.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.facebook.imagepipeline.request.ImageRequest;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImagePipeline {

    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(16 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private final ExecutorService decoder = Executors.newSingleThreadExecutor();

    public void clearCaches() {
        cache.evictAll();
    }

    public ExecutorService getExecutor() {
        return decoder;
    }

    /**
     * The request's picture, decoded down to at least its resize size, or null when it can't be
     * read; runs on the caller's thread.
     */
    public Bitmap fetch(Context context, ImageRequest request) {
        int width = request.getResizeOptions() == null ? 0 : request.getResizeOptions().width;
        int height = request.getResizeOptions() == null ? 0 : request.getResizeOptions().height;
        String key = request.getSourceUri() + "@" + width + "x" + height;
        Bitmap bitmap = cache.get(key);
        if (bitmap != null) {
            return bitmap;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(context, request, options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (width > 0 && height > 0 && options.outWidth / (options.inSampleSize * 2) >= width
                    && options.outHeight / (options.inSampleSize * 2) >= height) {
                options.inSampleSize *= 2;
            }
            bitmap = decode(context, request, options);
        } catch (IOException | SecurityException e) {
            return null;
        }
        if (bitmap != null) {
            cache.put(key, bitmap);
        }
        return bitmap;
    }

    private static Bitmap decode(Context context, ImageRequest request, BitmapFactory.Options options) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(request.getSourceUri());
        if (in == null) {
            throw new IOException("no picture at " + request.getSourceUri());
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
