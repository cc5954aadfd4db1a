/*
 * Stand-in for Fresco (served, but its image pipeline needs its own native code, which cannot
 * load on the JVM): loads one request's picture into the
 * view that it is set on, unless the view has moved on to another controller meanwhile.
 */
package com.facebook.drawee.backends.pipeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;

public class PipelineDraweeController {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final ImageRequest imageRequest;

    PipelineDraweeController(ImageRequest imageRequest) {
        this.imageRequest = imageRequest;
    }

    /** Starts loading into the view; called by the view when the controller is set on it. */
    public void onAttach(final SimpleDraweeView view) {
        if (imageRequest == null) {
            return;
        }
        final Context context = view.getContext().getApplicationContext();
        Fresco.getImagePipeline().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = Fresco.getImagePipeline().fetch(context, imageRequest);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null && view.getController() == PipelineDraweeController.this) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }
}
