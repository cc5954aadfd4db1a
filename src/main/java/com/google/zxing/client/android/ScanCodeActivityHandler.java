package com.google.zxing.client.android;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.RGBLuminanceSource;
import com.lantavik.bsszjc_android.R;

import java.util.EnumMap;
import java.util.Map;

/**
 * 扫码页面的消息句柄: a picture sent as R.id.decode_bitmap is decoded with zxing's QR code reader
 * on a worker thread, and the page gets the result (handleDecode) or the failure
 * (onDecodeBitmapFailed) back on the main thread; R.id.restart_preview starts the camera's
 * preview again.
 */
public final class ScanCodeActivityHandler extends Handler {

    private static final String TAG = "ScanCodeActivityHandler";

    private final ScanCodeActivity activity;

    private final CameraManager cameraManager;

    private final HandlerThread decodeThread = new HandlerThread("decode");

    private final Handler decodeHandler;

    public ScanCodeActivityHandler(ScanCodeActivity activity, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                Result result = decode((Bitmap) message.obj);
                Message.obtain(ScanCodeActivityHandler.this,
                        result != null ? R.id.decode_succeeded : R.id.decode_failed, result).sendToTarget();
            }
        };
        cameraManager.startPreview();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.decode_bitmap) {
            Message.obtain(decodeHandler, R.id.decode_bitmap, message.obj).sendToTarget();
        } else if (message.what == R.id.decode_succeeded) {
            activity.handleDecode((Result) message.obj);
        } else if (message.what == R.id.decode_failed) {
            activity.onDecodeBitmapFailed();
        } else if (message.what == R.id.restart_preview) {
            cameraManager.startPreview();
        }
    }

    /**
     * The QR code in the picture, or null when there is no picture or no code that reads.
     */
    static Result decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (ReaderException e) {
            Log.d(TAG, "no code: " + e);
            return null;
        }
    }

    /**
     * Stops the preview and the decoding, and drops the results still on their way.
     */
    public void quitSynchronously() {
        cameraManager.stopPreview();
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
        removeMessages(R.id.restart_preview);
    }
}
