/*
 * Holds one sentence's fields both for the saved lesson file and for Parcel transfer between
 * pages. writeToParcel and the private Parcel constructor must handle the same eight values in the
 * same order. These are six strings, the score float, and the result turned into a JSON string
 * with Gson. Adding or reordering a field means changing both methods together.
 */
package com.lantavik.bsszjc_android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.iflytek.ise.result.Result;

/**
 * One sentence of a saved lesson (1.json): its text, its original audio (name, URL, local copy),
 * the learner's recording and the evaluation result with its total score (-1 while unscored). It
 * travels to a sentence page as a Parcelable; the result goes as its JSON.
 */
public class OralPracticeSentenceSaveBean implements Parcelable {

    private String original;

    private String translation;

    private String source;

    private String sourceUrl;

    private String sourceFileLocalPath;

    private String recordFileLocalPath;

    /**
     * -1 marks a sentence not yet scored; setTotalScore replaces it with the real score.
     */
    private float totalScore = -1;

    /**
     * Not Parcelable itself, so it crosses the parcel as a Gson JSON string.
     */
    private Result result;

    public OralPracticeSentenceSaveBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; any mismatch would shift every later value
     * into the wrong field.
     */
    private OralPracticeSentenceSaveBean(Parcel in) {
        original = in.readString();
        translation = in.readString();
        source = in.readString();
        sourceUrl = in.readString();
        sourceFileLocalPath = in.readString();
        recordFileLocalPath = in.readString();
        totalScore = in.readFloat();
        // A missing result is written as a null string, and Gson's fromJson returns null for null
        // input, so the result stays null.
        result = new Gson().fromJson(in.readString(), Result.class);
    }

    /**
     * The Parcelable contract requires this; Android finds it by the name CREATOR when it rebuilds
     * the object.
     */
    public static final Creator<OralPracticeSentenceSaveBean> CREATOR = new Creator<OralPracticeSentenceSaveBean>() {
        @Override
        public OralPracticeSentenceSaveBean createFromParcel(Parcel in) {
            return new OralPracticeSentenceSaveBean(in);
        }

        @Override
        public OralPracticeSentenceSaveBean[] newArray(int size) {
            return new OralPracticeSentenceSaveBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents flag is needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(original);
        dest.writeString(translation);
        dest.writeString(source);
        dest.writeString(sourceUrl);
        dest.writeString(sourceFileLocalPath);
        dest.writeString(recordFileLocalPath);
        dest.writeFloat(totalScore);
        // Writes null rather than JSON when there is no result, and builds a new Gson instance on
        // each call.
        dest.writeString(result == null ? null : new Gson().toJson(result));
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getSourceFileLocalPath() {
        return sourceFileLocalPath;
    }

    public void setSourceFileLocalPath(String sourceFileLocalPath) {
        this.sourceFileLocalPath = sourceFileLocalPath;
    }

    public String getRecordFileLocalPath() {
        return recordFileLocalPath;
    }

    public void setRecordFileLocalPath(String recordFileLocalPath) {
        this.recordFileLocalPath = recordFileLocalPath;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }
}
