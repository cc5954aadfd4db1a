/*
 * Sizes everything from the smaller side of the view: a grey full circle, a primary-coloured arc
 * for the progress, and the percent text, all centred in the view.
 */
package com.lantavik.bsszjc_android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.lantavik.bsszjc_android.R;

/**
 * A round progress bar: a ring that fills clockwise from the top, with the percentage in its middle.
 */
public class RoundProgressBarWidthNumber extends ProgressBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF ring = new RectF();

    public RoundProgressBarWidthNumber(Context context, AttributeSet attrs) {
        // The horizontal style keeps a determinate progress; the ring is drawn in onDraw.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12;
        // The stroke is a twelfth of the side, and the oval is inset by a whole stroke. For a 120
        // px side, the stroke is 10 and the oval spans 10 to 110.
        ring.set(stroke, stroke, size - stroke, size - stroke);
        ring.offset((getWidth() - size) / 2, (getHeight() - size) / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawOval(ring, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.primary));
        // The arc starts at -90 degrees, which is the top; a progress of 25 out of 100 sweeps 90
        // degrees.
        canvas.drawArc(ring, -90, 360f * getProgress() / getMax(), false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size / 4);
        paint.setTextAlign(Paint.Align.CENTER);
        // ascent is negative, so subtracting half of ascent plus descent moves the baseline until
        // the glyphs sit centred on centerY.
        canvas.drawText(getProgress() + "%", ring.centerX(), ring.centerY() - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
