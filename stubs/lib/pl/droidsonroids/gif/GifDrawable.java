/*
 * Stand-in for android-gif-drawable's GifDrawable (pl.droidsonroids.gif), whose decoder is native
 * code that can't load on the JVM host. It shows the resource's first frame, decoded by Android,
 * and plays the animation's timing: it runs from its creation, each loop lasts LOOP_MS, the
 * listeners hear the end of each loop, and it stops after the loop count (0: never).
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GifDrawable extends Drawable implements Animatable {

    /** The length of one loop of the animation. */
    static final long LOOP_MS = 1000;

    private final Bitmap frame;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AnimationListener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable loopEnd = new Runnable() {
        @Override
        public void run() {
            int loop = loopsDone++;
            for (AnimationListener listener : listeners) {
                listener.onAnimationCompleted(loop);
            }
            if (loopCount == 0 || loopsDone < loopCount) {
                handler.postDelayed(this, LOOP_MS);
            } else {
                running = false;
            }
        }
    };

    private int loopCount;
    private int loopsDone;
    private boolean running;

    public GifDrawable(Resources resources, int id) throws IOException {
        frame = BitmapFactory.decodeResource(resources, id);
        if (frame == null) {
            throw new IOException("not a picture: resource " + id);
        }
        start();
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public void addAnimationListener(AnimationListener listener) {
        listeners.add(listener);
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            handler.postDelayed(loopEnd, LOOP_MS);
        }
    }

    @Override
    public void stop() {
        running = false;
        handler.removeCallbacks(loopEnd);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(frame, null, getBounds(), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return frame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return frame.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
