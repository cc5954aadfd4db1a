/*
 * Stand-in for the RenderScript support library's Allocation (see RenderScript.java): it holds
 * the pixels of a bitmap.
 */
package android.support.v8.renderscript;

import android.graphics.Bitmap;

public class Allocation {

    final int[] pixels;

    final int width;

    final int height;

    private Allocation(Bitmap bitmap) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    }

    public static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap) {
        return new Allocation(bitmap);
    }

    public void copyTo(Bitmap bitmap) {
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }
}
