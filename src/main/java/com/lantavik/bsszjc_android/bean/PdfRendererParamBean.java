package com.lantavik.bsszjc_android.bean;

/**
 * How the PDF pages are rendered: the bitmap size of one page in pixels, the quality (page points
 * to pixels) and how many pages on each side of the current one the cache keeps.
 */
public class PdfRendererParamBean {

    private float renderQuality;

    private int offScreenSize;

    private int width;

    private int height;

    public void setRenderQuality(float renderQuality) {
        this.renderQuality = renderQuality;
    }

    public int getOffScreenSize() {
        return offScreenSize;
    }

    public void setOffScreenSize(int offScreenSize) {
        this.offScreenSize = offScreenSize;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
