/*
 * Reads the default display through the context's window manager and returns either its size as a
 * Point or its full metrics; each call fills a new object, so callers may keep or change it.
 */
package com.lantavik.bsszjc_android.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * The screen's size in pixels, as the current rotation shows it.
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    public static Point getScreenSize(Context context) {
        Point size = new Point();
        // getSize reports the area the app may use, which can leave out system decor such as the
        // navigation bar.
        windowManager(context).getDefaultDisplay().getSize(size);
        return size;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager(context).getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    private static WindowManager windowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }
}
