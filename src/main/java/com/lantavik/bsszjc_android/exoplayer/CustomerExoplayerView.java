package com.lantavik.bsszjc_android.exoplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.ui.PlaybackControlView;

import java.util.List;

/**
 * The video screen's player view: the video surface, the subtitle line of the player's position
 * over its bottom, and the playback controls over both. A tap shows or hides the controls, which
 * hide again after a while; the screen locks them on while the player buffers or has ended, and
 * plays and pauses through it.
 */
public class CustomerExoplayerView extends FrameLayout implements TextOutput {

    private static final int SHOW_TIMEOUT_MS = 3000;

    private final SurfaceView surfaceView;

    private final TextView subtitleView;

    private final PlaybackControlView controller;

    private SimpleExoPlayer player;

    private boolean controllerLocked;

    public CustomerExoplayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        subtitleView = new TextView(context);
        subtitleView.setTextColor(Color.WHITE);
        subtitleView.setGravity(Gravity.CENTER);
        addView(subtitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        controller = new PlaybackControlView(context);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
        controller.setPlayer(player);
        player.setVideoSurfaceView(surfaceView);
        player.addTextOutput(this);
    }

    /** Shows the player's cues of its position, one line each; none clears the line. */
    @Override
    public void onCues(List<Cue> cues) {
        StringBuilder text = new StringBuilder();
        for (Cue cue : cues) {
            text.append(text.length() > 0 ? "\n" : "").append(cue.text);
        }
        subtitleView.setText(text);
    }

    public void setControllerVisibilityListener(PlaybackControlView.VisibilityListener listener) {
        controller.setVisibilityListener(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (controller.isVisible() && !controllerLocked) {
            controller.hide();
        } else {
            controller.show(controllerLocked ? 0 : SHOW_TIMEOUT_MS);
        }
        return true;
    }

    /** The media started or stopped loading: the controls show the position loaded so far. */
    public void notifyLoadingChanged() {
        controller.updateProgress();
    }

    /** Shows the controls and keeps them shown. */
    public void lockController() {
        controllerLocked = true;
        controller.show(0);
    }

    /** Lets the controls hide again, after the usual while. */
    public void unlockController() {
        controllerLocked = false;
        if (controller.isVisible()) {
            controller.show(SHOW_TIMEOUT_MS);
        }
    }

    /** Makes an ended video ready to play again from its start. */
    public void prepare() {
        if (player != null && player.getPlaybackState() == ExoPlayer.STATE_ENDED) {
            player.seekTo(0);
        }
    }

    public void start() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }
}
