package com.lantavik.bsszjc_android.bean.response_bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One sentence of a lesson as get-hot-spots gives it: the English original, its translation and
 * the name of its audio file. It travels to its sentence page as a Parcelable.
 */
public class OralPracticeDataHotSportResponseBean implements Parcelable {

    private String original;

    private String translation;

    private String source;

    private OralPracticeDataHotSportResponseBean(Parcel in) {
        original = in.readString();
        translation = in.readString();
        source = in.readString();
    }

    public static final Creator<OralPracticeDataHotSportResponseBean> CREATOR = new Creator<OralPracticeDataHotSportResponseBean>() {
        @Override
        public OralPracticeDataHotSportResponseBean createFromParcel(Parcel in) {
            return new OralPracticeDataHotSportResponseBean(in);
        }

        @Override
        public OralPracticeDataHotSportResponseBean[] newArray(int size) {
            return new OralPracticeDataHotSportResponseBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(original);
        dest.writeString(translation);
        dest.writeString(source);
    }

    public String getOriginal() {
        return original;
    }

    public String getTranslation() {
        return translation;
    }

    public String getSource() {
        return source;
    }
}
