package com.lantavik.bsszjc_android.bean;

/**
 * The zoom that a PDF page opens at: the scale and its focus in view pixels. By default the page
 * opens unzoomed, so the focus does not move it.
 */
public class PdfScaleBean {

    private float scale = 1f;

    private float centerX;

    private float centerY;

    public float getScale() {
        return scale;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }
}
