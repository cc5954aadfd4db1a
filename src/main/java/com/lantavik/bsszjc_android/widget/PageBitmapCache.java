package com.lantavik.bsszjc_android.widget;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.lantavik.bsszjc_android.bean.PdfRendererParamBean;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The bitmaps that PDF pages are rendered into, all of the params' size. It keeps one for each of
 * the pages that a pager holds around the current one (offScreenSize on each side) and one more;
 * a page beyond those takes over the bitmap of the page used longest ago. A bitmap is handed out
 * blank (white), ready to be rendered into.
 */
public class PageBitmapCache {

    private final PdfRendererParamBean params;

    private final int capacity;

    private final LinkedHashMap<Integer, Bitmap> bitmaps = new LinkedHashMap<>(8, 0.75f, true);

    public PageBitmapCache(PdfRendererParamBean params) {
        this.params = params;
        this.capacity = 2 * params.getOffScreenSize() + 2;
    }

    public Bitmap getBitmap(int position) {
        Bitmap bitmap = bitmaps.remove(position);
        if (bitmap == null && bitmaps.size() >= capacity) {
            Iterator<Map.Entry<Integer, Bitmap>> eldest = bitmaps.entrySet().iterator();
            bitmap = eldest.next().getValue();
            eldest.remove();
        }
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(params.getWidth(), params.getHeight(), Bitmap.Config.ARGB_8888);
        }
        bitmap.eraseColor(Color.WHITE);
        bitmaps.put(position, bitmap);
        return bitmap;
    }

    /** Recycles every bitmap; the cache can't be used after. */
    public void release() {
        for (Bitmap bitmap : bitmaps.values()) {
            bitmap.recycle();
        }
        bitmaps.clear();
    }
}
