/*
 * Stand-in for Fresco (served, but its image pipeline needs its own native code, which cannot
 * load on the JVM): an ImageView that shows the picture
 * that its controller loads; empty until then.
 */
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class SimpleDraweeView extends ImageView {

    private PipelineDraweeController controller;

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setController(PipelineDraweeController controller) {
        this.controller = controller;
        setImageDrawable(null);
        if (controller != null) {
            controller.onAttach(this);
        }
    }

    public PipelineDraweeController getController() {
        return controller;
    }

    /** Shows the picture at uri at its own size; null clears the view. */
    public void setImageURI(Uri uri) {
        setController(uri == null ? null : Fresco.newDraweeControllerBuilder()
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(uri).build()).build());
    }
}
