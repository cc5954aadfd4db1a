/*
 * Stand-in for the zxing Barcode Scanner app's CameraManager (app source, not a published
 * library): the camera is a device, so this one only keeps the driver's state: opened on a
 * preview surface or closed. It delivers no frames.
 */
package com.google.zxing.client.android.camera;

import android.content.Context;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {

    private SurfaceHolder surface;

    public CameraManager(Context context) {
    }

    public synchronized boolean isOpen() {
        return surface != null;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (holder == null) {
            throw new IOException("no preview surface");
        }
        surface = holder;
    }

    public synchronized void closeDriver() {
        surface = null;
    }

    public synchronized void startPreview() {
    }

    public synchronized void stopPreview() {
    }

    /** Screen pixels per preview pixel: the preview fills the screen's width. */
    public float getPreviewPercentScreen() {
        return 1f;
    }

    /** How many preview pixels one decoded pixel stands for. */
    public float getDivide() {
        return 1f;
    }
}
