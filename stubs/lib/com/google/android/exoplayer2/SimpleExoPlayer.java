/*
 * Stand-in for ExoPlayer 2 (a media player library, not served): the player. It renders no picture
 * or sound: preparing loads the media through its data sources on a thread (buffering, then ready,
 * or a source error), and the position runs on the clock while it plays; its text outputs get the
 * subtitle cues of the position as it reaches them.
 */
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextOutput;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements ExoPlayer {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    private final List<TextOutput> textOutputs = new CopyOnWriteArrayList<>();

    /** The prepared media's subtitle cues, keyed by the time (ms) from which each list shows. */
    private NavigableMap<Long, List<Cue>> cues = new TreeMap<>();

    private final Runnable cueUpdater = new Runnable() {
        @Override
        public void run() {
            updateCues();
        }
    };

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

    /** The view the video would be drawn on; this stand-in draws no picture on it. */
    public void setVideoSurfaceView(SurfaceView surfaceView) {
    }

    public void addTextOutput(TextOutput output) {
        textOutputs.add(output);
    }

    public void prepare(final MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        final int prepared = ++generation;
        pendingReset = resetPosition;
        cues = new TreeMap<>();
        final NavigableMap<Long, List<Cue>> loading = new TreeMap<>();
        setState(STATE_BUFFERING);
        for (EventListener listener : listeners) {
            listener.onLoadingChanged(true);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                IOException failure = null;
                try {
                    mediaSource.load(loading);
                } catch (IOException e) {
                    failure = e;
                }
                final IOException error = failure;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (prepared == generation) {
                            loaded(error, loading);
                        }
                    }
                });
            }
        }, "ExoPlayer:Loader").start();
    }

    private void loaded(IOException error, NavigableMap<Long, List<Cue>> loadedCues) {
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
        cues = loadedCues;
        setState(STATE_READY);
    }

    private void setState(int newState) {
        setPosition(getCurrentPosition());
        state = newState;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
        updateCues();
    }

    /** Hands the text outputs the cues of the position, and again at the next cue time while it plays. */
    private void updateCues() {
        handler.removeCallbacks(cueUpdater);
        long position = getCurrentPosition();
        Map.Entry<Long, List<Cue>> current = cues.floorEntry(position);
        for (TextOutput output : textOutputs) {
            output.onCues(current == null ? Collections.<Cue>emptyList() : current.getValue());
        }
        Long next = cues.higherKey(position);
        if (next != null && playWhenReady && state == STATE_READY) {
            handler.postDelayed(cueUpdater, next - position);
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            setPosition(getCurrentPosition());
            this.playWhenReady = playWhenReady;
            for (EventListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, state);
            }
            updateCues();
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
        updateCues();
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
        handler.removeCallbacks(cueUpdater);
        listeners.clear();
        textOutputs.clear();
        state = STATE_IDLE;
    }
}
