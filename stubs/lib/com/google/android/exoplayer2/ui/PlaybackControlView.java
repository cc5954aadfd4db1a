/*
 * Stand-in for ExoPlayer 2 (a media player library, not served): the playback controls, a bar
 * that shows the position and is shown and hidden by the player view; it tells its visibility
 * listener each change.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.Locale;

public class PlaybackControlView extends FrameLayout {

    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }

    private final TextView position;

    private final Runnable updater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    private final Runnable hider = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private SimpleExoPlayer player;

    private VisibilityListener visibilityListener;

    public PlaybackControlView(Context context) {
        super(context);
        position = new TextView(context);
        position.setTextColor(Color.WHITE);
        position.setBackgroundColor(0x99000000);
        position.setGravity(Gravity.CENTER);
        addView(position, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setVisibility(GONE);
    }

    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
        updateProgress();
    }

    public void setVisibilityListener(VisibilityListener listener) {
        visibilityListener = listener;
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    /** Shows the controls; they hide again after timeoutMs, or stay while it is 0 or less. */
    public void show(int timeoutMs) {
        removeCallbacks(hider);
        if (!isVisible()) {
            setVisibility(VISIBLE);
            notifyVisibility();
        }
        updateProgress();
        if (timeoutMs > 0) {
            postDelayed(hider, timeoutMs);
        }
    }

    public void hide() {
        removeCallbacks(hider);
        removeCallbacks(updater);
        if (isVisible()) {
            setVisibility(GONE);
            notifyVisibility();
        }
    }

    private void notifyVisibility() {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChange(getVisibility());
        }
    }

    /** Shows the position, and again each second while the controls show. */
    public void updateProgress() {
        removeCallbacks(updater);
        long ms = player == null ? 0 : player.getCurrentPosition();
        position.setText(String.format(Locale.US, "%02d:%02d", ms / 60000, ms / 1000 % 60));
        if (isVisible()) {
            postDelayed(updater, 1000);
        }
    }
}
