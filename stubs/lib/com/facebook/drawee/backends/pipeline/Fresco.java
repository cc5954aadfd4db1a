/*
 * Stand-in for Fresco (served, but its image pipeline needs its own native code, which cannot
 * load on the JVM): the entry point to the pipeline and the
 * controllers.
 */
package com.facebook.drawee.backends.pipeline;

import com.facebook.imagepipeline.core.ImagePipeline;

public class Fresco {

    private static final ImagePipeline PIPELINE = new ImagePipeline();

    private Fresco() {
    }

    public static ImagePipeline getImagePipeline() {
        return PIPELINE;
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
