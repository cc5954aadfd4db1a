/*
 * Stand-in for ExoPlayer 2 (a media player library, not served): the player. It renders nothing:
 * preparing loads the media through its data sources on a thread (buffering, then ready, or a
 * source error), and the position runs on the clock while it plays.
 */
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements ExoPlayer {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    private int state = STATE_IDLE;

    private boolean playWhenReady;

    private long positionMs;

    private long positionSetAt;

    /** Set by a prepare that resets the position; done when the media is ready, unless a seek comes first. */
    private boolean pendingReset;

    /** Counts the prepares, so that a load that a later prepare or release replaced is dropped. */
    private int generation;

    SimpleExoPlayer() {
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void prepare(final MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        final int prepared = ++generation;
        pendingReset = resetPosition;
        setState(STATE_BUFFERING);
        for (EventListener listener : listeners) {
            listener.onLoadingChanged(true);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                IOException failure = null;
                try {
                    mediaSource.load();
                } catch (IOException e) {
                    failure = e;
                }
                final IOException error = failure;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (prepared == generation) {
                            loaded(error);
                        }
                    }
                });
            }
        }, "ExoPlayer:Loader").start();
    }

    private void loaded(IOException error) {
        for (EventListener listener : listeners) {
            listener.onLoadingChanged(false);
        }
        if (error != null) {
            setState(STATE_IDLE);
            for (EventListener listener : listeners) {
                listener.onPlayerError(ExoPlaybackException.createForSource(error));
            }
            return;
        }
        if (pendingReset) {
            pendingReset = false;
            setPosition(0);
        }
        setState(STATE_READY);
    }

    private void setState(int newState) {
        positionMs = getCurrentPosition();
        positionSetAt = SystemClock.elapsedRealtime();
        state = newState;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            positionMs = getCurrentPosition();
            positionSetAt = SystemClock.elapsedRealtime();
            this.playWhenReady = playWhenReady;
            for (EventListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, state);
            }
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return state;
    }

    public void seekTo(long positionMs) {
        seekTo(0, positionMs);
    }

    public void seekTo(int windowIndex, long positionMs) {
        pendingReset = false;
        setPosition(positionMs);
        for (EventListener listener : listeners) {
            listener.onPositionDiscontinuity();
        }
    }

    private void setPosition(long position) {
        positionMs = Math.max(0, position);
        positionSetAt = SystemClock.elapsedRealtime();
    }

    public long getCurrentPosition() {
        boolean playing = playWhenReady && state == STATE_READY;
        return positionMs + (playing ? SystemClock.elapsedRealtime() - positionSetAt : 0);
    }

    public long getContentPosition() {
        return getCurrentPosition();
    }

    public int getCurrentWindowIndex() {
        return 0;
    }

    /** A prepared file can be sought in. */
    public boolean isCurrentWindowSeekable() {
        return state == STATE_READY || state == STATE_ENDED;
    }

    public void release() {
        generation++;
        listeners.clear();
        state = STATE_IDLE;
    }
}
