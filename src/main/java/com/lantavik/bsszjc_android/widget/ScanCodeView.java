package com.lantavik.bsszjc_android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

/**
 * The scanner's frame over the camera preview: a square window in the middle, the rest dimmed,
 * and the points of a found code drawn on it.
 */
public class ScanCodeView extends View {

    private final Paint mask = new Paint();

    private final Paint frame = new Paint();

    private final Paint point = new Paint();

    private final Rect scanRect = new Rect();

    private float[] resultPoints = new float[0];

    public ScanCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mask.setColor(0x99000000);
        frame.setColor(Color.GREEN);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(4);
        point.setColor(Color.YELLOW);
    }

    /** The window in view pixels: two thirds of the width, square, in the middle. */
    public Rect getScanRect() {
        int side = getWidth() * 2 / 3;
        int left = (getWidth() - side) / 2;
        int top = (getHeight() - side) / 2;
        scanRect.set(left, top, left + side, top + side);
        return scanRect;
    }

    /**
     * Shows the code's points, given in decoded pixels: divide preview pixels each, and
     * previewPercentScreen view pixels per preview pixel.
     */
    public void drawResultPoints(ResultPoint[] points, float previewPercentScreen, float divide) {
        resultPoints = new float[points.length * 2];
        for (int i = 0; i < resultPoints.length / 2; i++) {
            resultPoints[2 * i] = points[i].getX() * divide * previewPercentScreen;
            resultPoints[2 * i + 1] = points[i].getY() * divide * previewPercentScreen;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect window = getScanRect();
        canvas.drawRect(0, 0, getWidth(), window.top, mask);
        canvas.drawRect(0, window.bottom, getWidth(), getHeight(), mask);
        canvas.drawRect(0, window.top, window.left, window.bottom, mask);
        canvas.drawRect(window.right, window.top, getWidth(), window.bottom, mask);
        canvas.drawRect(window, frame);
        for (int i = 0; i < resultPoints.length; i += 2) {
            canvas.drawCircle(resultPoints[i], resultPoints[i + 1], 6, point);
        }
    }
}
