/*
 * Stand-in for AndroidAutoLayout's AutoUtils (com.zhy.autolayout), a layout library that is not
 * served: it scales sizes given in the pixels of the design screen, 750 x 1334 (the width that the
 * app's screens scale against), to the pixels of this screen.
 */
package com.zhy.autolayout.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

public class AutoUtils {

    static final int DESIGN_WIDTH = 750;
    static final int DESIGN_HEIGHT = 1334;

    /** This screen's pixels for one pixel of the design's width. */
    public static float getPercentWidth1px() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels) * 1f / DESIGN_WIDTH;
    }

    /** This screen's pixels for one pixel of the design's height. */
    public static float getPercentHeight1px() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return Math.max(metrics.widthPixels, metrics.heightPixels) * 1f / DESIGN_HEIGHT;
    }

    /** Scales the view's fixed width, height and padding; call it once for each view. */
    public static void autoSize(View view) {
        float x = getPercentWidth1px();
        float y = getPercentHeight1px();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            if (params.width > 0) {
                params.width = (int) (params.width * x);
            }
            if (params.height > 0) {
                params.height = (int) (params.height * y);
            }
        }
        view.setPadding((int) (view.getPaddingLeft() * x), (int) (view.getPaddingTop() * y),
                (int) (view.getPaddingRight() * x), (int) (view.getPaddingBottom() * y));
    }
}
