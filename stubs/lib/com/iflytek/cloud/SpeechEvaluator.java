/*
 * Stand-in for iFlytek's speech evaluator (com.iflytek.cloud.SpeechEvaluator), a cloud engine
 * that can't be had here (see SpeechUtility). It can't hear: it takes the speaker to read the text
 * it was given at a steady pace (MS_PER_WORD a word) from startEvaluating until stopEvaluating, so
 * the words reached in that time count as read and the rest as left out. It answers with a result
 * built from that text (each sentence and word in lower case, scored 0 to 5) and writes the recording, a WAV of
 * that length, to the ise_audio_path parameter. onEndOfSpeech comes only when the engine ends the
 * input itself (the speech_timeout parameter), not after the app's own stopEvaluating. Callbacks
 * come on the main thread, as the SDK's do.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpeechEvaluator {

    /** How long the speaker takes to read one word. */
    static final long MS_PER_WORD = 300;

    /** The error codes that this stand-in gives: no text, and an evaluation already running. */
    static final int ERROR_EMPTY_TEXT = 11401;
    static final int ERROR_BUSY = 21005;

    private static final Pattern SENTENCE = Pattern.compile("[^.!?\\n]+[.!?]*");
    private static final Pattern WORD = Pattern.compile("[A-Za-z0-9']+");
    private static final int SAMPLE_RATE = 8000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            final EvaluatorListener ended = listener;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ended.onEndOfSpeech();
                }
            });
            stopEvaluating();
        }
    };

    private boolean evaluating;
    private String text;
    private EvaluatorListener listener;
    private long startTime;

    private SpeechEvaluator() {
    }

    /** An evaluator, or null while the SDK has not been set up with SpeechUtility. */
    public static SpeechEvaluator createEvaluator(Context context, InitListener listener) {
        return SpeechUtility.getUtility() == null ? null : new SpeechEvaluator();
    }

    public boolean setParameter(String key, String value) {
        params.put(key, value);
        return true;
    }

    public int startEvaluating(String text, String params, final EvaluatorListener listener) {
        if (evaluating) {
            return ERROR_BUSY;
        }
        if (TextUtils.isEmpty(text) || !WORD.matcher(text).find()) {
            post(listener, null, new SpeechError(ERROR_EMPTY_TEXT, "no text to evaluate"));
            return ERROR_EMPTY_TEXT;
        }
        this.text = text;
        this.listener = listener;
        evaluating = true;
        startTime = SystemClock.uptimeMillis();
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBeginOfSpeech();
            }
        });
        long limit = parseLong(this.params.get(SpeechConstant.KEY_SPEECH_TIMEOUT));
        if (limit > 0) {
            handler.postDelayed(timeout, limit);
        }
        return 0;
    }

    public void stopEvaluating() {
        if (!evaluating) {
            return;
        }
        evaluating = false;
        handler.removeCallbacks(timeout);
        final long elapsed = SystemClock.uptimeMillis() - startTime;
        final EvaluatorListener listener = this.listener;
        String audioPath = params.get(SpeechConstant.ISE_AUDIO_PATH);
        if (!TextUtils.isEmpty(audioPath)) {
            try {
                writeWav(new File(audioPath), elapsed);
            } catch (IOException e) {
                post(listener, null, new SpeechError(10102, "can't write " + audioPath + ": " + e));
                return;
            }
        }
        post(listener, new EvaluatorResult(score(text, elapsed)), null);
    }

    public void cancel() {
        evaluating = false;
        handler.removeCallbacks(timeout);
    }

    public boolean isEvaluating() {
        return evaluating;
    }

    public boolean destroy() {
        cancel();
        return true;
    }

    private void post(final EvaluatorListener listener, final EvaluatorResult result, final SpeechError error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onError(error);
                } else {
                    listener.onResult(result, true);
                }
            }
        });
    }

    /** The result XML: the words reached in elapsed ms scored 5, the others 0 and marked left out. */
    static String score(String text, long elapsed) {
        List<List<String>> sentences = new ArrayList<>();
        List<String> contents = new ArrayList<>();
        int words = 0;
        Matcher sentenceMatcher = SENTENCE.matcher(text);
        while (sentenceMatcher.find()) {
            List<String> sentenceWords = new ArrayList<>();
            Matcher wordMatcher = WORD.matcher(sentenceMatcher.group());
            while (wordMatcher.find()) {
                sentenceWords.add(wordMatcher.group());
            }
            if (!sentenceWords.isEmpty()) {
                sentences.add(sentenceWords);
                contents.add(sentenceMatcher.group().trim());
                words += sentenceWords.size();
            }
        }
        long read = Math.min(words, elapsed / MS_PER_WORD);
        float integrity = 5f * read / words;
        StringBuilder body = new StringBuilder();
        int index = 0;
        for (int s = 0; s < sentences.size(); s++) {
            List<String> sentenceWords = sentences.get(s);
            int sentenceRead = 0;
            StringBuilder wordXml = new StringBuilder();
            for (String word : sentenceWords) {
                boolean wasRead = index++ < read;
                sentenceRead += wasRead ? 1 : 0;
                wordXml.append(String.format(Locale.US, "<word content=\"%s\" total_score=\"%.1f\" dp_message=\"%d\"/>",
                        escape(word.toLowerCase(Locale.US)), wasRead ? 5f : 0f, wasRead ? 0 : 16));
            }
            body.append(String.format(Locale.US, "<sentence content=\"%s\" total_score=\"%.2f\">",
                    escape(contents.get(s).toLowerCase(Locale.US)), 5f * sentenceRead / sentenceWords.size()))
                    .append(wordXml).append("</sentence>");
        }
        return String.format(Locale.US, "<ise_result time_len=\"%d\" total_score=\"%.2f\" fluency_score=\"%.2f\""
                        + " accuracy_score=\"%.2f\" integrity_score=\"%.2f\">%s</ise_result>",
                elapsed / 10, integrity, integrity, read > 0 ? 5f : 0f, integrity, body);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A silent 8 kHz 8-bit mono WAV of the given length. */
    private static void writeWav(File file, long millis) throws IOException {
        int samples = (int) (millis * SAMPLE_RATE / 1000);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("RIFF".getBytes("US-ASCII"));
            writeInt(out, 36 + samples);
            out.write("WAVEfmt ".getBytes("US-ASCII"));
            writeInt(out, 16);
            writeShort(out, 1);
            writeShort(out, 1);
            writeInt(out, SAMPLE_RATE);
            writeInt(out, SAMPLE_RATE);
            writeShort(out, 1);
            writeShort(out, 8);
            out.write("data".getBytes("US-ASCII"));
            writeInt(out, samples);
            byte[] silence = new byte[Math.min(samples, 8192)];
            java.util.Arrays.fill(silence, (byte) 0x80);
            for (int left = samples; left > 0; left -= silence.length) {
                out.write(silence, 0, Math.min(left, silence.length));
            }
        }
    }

    private static void writeInt(FileOutputStream out, int v) throws IOException {
        out.write(new byte[]{(byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)});
    }

    private static void writeShort(FileOutputStream out, int v) throws IOException {
        out.write(new byte[]{(byte) v, (byte) (v >> 8)});
    }

    private static long parseLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
