/*
 * Plays local audio files through one MediaPlayer at a time. load and play both prepare the file
 * synchronously and differ only in the autoPlay flag. The prepared listener reads that flag to
 * either start playback or tell the caller the audio is ready, and resume starts prepared audio by
 * hand. The player, listener and autoPlay fields are shared with the completion and prepared
 * listeners, and the completion listener releases and clears the player so the next load builds a
 * new one.
 */
package com.lantavik.bsszjc_android.oral_practice.di;

import android.media.MediaPlayer;
import android.util.Log;

import com.lantavik.bsszjc_android.util.FileUtils;

import java.io.IOException;

/**
 * 该类一次只能播放一个音频
 */
public class MediaManager {

    MediaPlayer player;
    PracticeCallback listener;
    boolean autoPlay;

    private final static String TAG = "MediaManager";

    /**
     * 立即播放音频文件
     *
     * @param filePath 音频文件的本地路径
     */
    public void play(String filePath, PracticeCallback listener) {
        prepareAndPlay(filePath, listener, true);
    }

    /**
     * 加载音频文件，但是不播放
     *
     * @param filePath 音频文件的本地路径
     */
    public void load(String filePath, PracticeCallback listener) {
        prepareAndPlay(filePath, listener, false);
    }

    /**
     * @param autoPlay 准备完成后是否自动播放
     */
    private void prepareAndPlay(String filePath, PracticeCallback listener, boolean autoPlay) {
        Log.d(TAG, "filePath:" + filePath);
        // A missing file is ignored silently, with no callback.
        if (!FileUtils.isFileExists(filePath)) {
            return;
        }
        // 仅在当前没有播放器时加载
        if (player == null) {
            Log.d(TAG, "mPlayer == null");
            // Listener and flag are stored before the player exists, since the prepared callback
            // reads them.
            this.listener = listener;
            this.autoPlay = autoPlay;
            player = new MediaPlayer();
            player.setOnCompletionListener(new PlaybackCompletionListener(this));
            player.setOnPreparedListener(new PlaybackPreparedListener(this));
            try {
                player.setDataSource(filePath);
                player.prepare();// 准备播放
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                // The failed player is released and cleared so a later load can try again.
                player.release();
                player = null;
            } catch (IOException e) {
                e.printStackTrace();
                player.release();
                player = null;
            }
        }
    }

    // 停止音频文件的播放
    public void stop() {
        Log.d(TAG, "stopPlay");
        // Cleared first so the shared listeners no longer reach the old caller.
        autoPlay = false;
        listener = null;
        if (player != null) {
            player.stop();
            player.reset();
            player.release();
            player = null;
        }
    }

    // 手动播放音频文件
    public void resume() {
        Log.d(TAG, "startPlay");
        if (player != null) {
            player.start();
        }
    }

}
