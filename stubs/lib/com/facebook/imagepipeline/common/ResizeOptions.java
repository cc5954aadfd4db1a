/*
 * Stand-in for Fresco (served, but its image pipeline needs its own native code, which cannot
 * load on the JVM): the size that a picture is decoded down to.
 */
package com.facebook.imagepipeline.common;

public class ResizeOptions {

    public final int width;

    public final int height;

    public ResizeOptions(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
