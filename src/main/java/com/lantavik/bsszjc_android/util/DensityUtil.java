/*
 * Overrides the density in the activity's own display metrics so that a 360 dp design width fills
 * the screen, or, for full-screen pages, a 640 dp design height does. apply keeps the user's font
 * scale.
 */
package com.lantavik.bsszjc_android.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Density adaptation: the layouts are designed 360 dp wide (full-screen ones 640 dp high), so the
 * activity's density is set to make that size fill the screen.
 */
public class DensityUtil {

    private static final float DESIGN_WIDTH_DP = 360f;

    private static final float DESIGN_HEIGHT_DP = 640f;

    private DensityUtil() {
    }

    public static void adaptDensity(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        apply(activity, metrics.widthPixels / DESIGN_WIDTH_DP);
    }

    public static void adaptFullScreenDensity(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        // Real metrics include the system bars, so a 1920 px tall screen gives a density of 3.0.
        apply(activity, metrics.heightPixels / DESIGN_HEIGHT_DP);
    }

    private static void apply(Activity activity, float density) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Taken before density changes. Old values of 2.0 and 2.2 give a ratio of 1.1, so a new
        // density of 3.0 gets a scaledDensity of 3.3 and a densityDpi of 480.
        float fontScale = metrics.scaledDensity / metrics.density;
        metrics.density = density;
        metrics.scaledDensity = density * fontScale;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }

    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
