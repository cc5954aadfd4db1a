/*
 * Shows the result of a practice lesson: unit and lesson titles, a label, and a three-star rating.
 * onCreate injects a ResultViewContract presenter built for this view and reads label, eBookId and
 * cid from the arguments. Once the views exist, onActivityCreated asks the presenter for the unit,
 * lesson and score, and the SentenceItemView setters fill the views. Navigation goes through a
 * static OralPracticeNavigator that is set on attach and cleared by release, and page visits are
 * reported to Umeng analytics between onResume and onPause.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.base.BaseFragment;
import com.lantavik.bsszjc_android.oral_practice.di.RecordViewComponent;
import com.lantavik.bsszjc_android.oral_practice.di.ResultModule;
import com.lantavik.bsszjc_android.oral_practice.di.ResultViewContract;
import com.lantavik.bsszjc_android.util.ScreenUtils;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

public class ScoreFragment extends BaseFragment implements SentenceItemView {
    private static final String TAG = "ScoreFragment";
    TextView labelView;
    String label;
    private String eBookId;
    private String cid;
    /**
     * Static so ScoreCatalogClickListener can reach it without an instance; it holds the last
     * attached context until release sets it to null.
     */
    static OralPracticeNavigator activity;
    private TextView unitView;
    private TextView lessonView;
    private View starGold1;
    private View starGold2;
    private View starGold3;
    private View starGray1;
    private View starGray2;
    private View starGray3;
    @Inject
    ResultViewContract presenter;

    public static ScoreFragment newInstance() {
        return new ScoreFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context != null) {
            // The hosting context must implement OralPracticeNavigator, otherwise this cast throws
            // ClassCastException.
            activity = (OralPracticeNavigator) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the views exist, so presenter is already set when
        // onActivityCreated uses it.
        RecordViewComponent.builder().resultModule(new ResultModule(this)).build().inject(this);
        Bundle args = getArguments();
        if (args != null) {
            label = args.getString("label");
            eBookId = args.getString("eBookId");
            cid = args.getString("cid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewLayout = inflater.inflate(R.layout.fragment_oral_practice_score, null);
        // Scale relative to a 750px-wide design
        float scale = ScreenUtils.getScreenSize(App.getAppContext()).x * 1.0F / 750F;

        RelativeLayout titleContainer = (RelativeLayout) viewLayout.findViewById(R.id.fragment_oral_practice_score_top);
        // The title bar is 88 units of the 750-wide design. On a 1080-pixel-wide screen, scale is
        // 1.44 and the height is 88 × 1.44 = 126.72, truncated to 126 pixels.
        android.widget.RelativeLayout.LayoutParams titleLayoutParams = new android.widget.RelativeLayout.LayoutParams(-1, (int) (88F * scale));
        titleContainer.setLayoutParams(titleLayoutParams);
        labelView = (TextView) titleContainer.findViewById(R.id.label);
        viewLayout.findViewById(R.id.back).setOnClickListener(new ScoreBackClickListener(this));
        viewLayout.findViewById(R.id.catalog).setOnClickListener(new ScoreCatalogClickListener(this));
        viewLayout.findViewById(R.id.getDetail).setOnClickListener(new ResultClickListener(this));
        viewLayout.findViewById(R.id.re_exercise).setOnClickListener(new RepracticeClickListener(this));

        unitView = (TextView) viewLayout.findViewById(R.id.unit);
        lessonView = (TextView) viewLayout.findViewById(R.id.lesson);

        starGold1 = viewLayout.findViewById(R.id.star_gold_1);
        starGold2 = viewLayout.findViewById(R.id.star_gold_2);
        starGold3 = viewLayout.findViewById(R.id.star_gold_3);
        starGray1 = viewLayout.findViewById(R.id.star_gray_1);
        starGray2 = viewLayout.findViewById(R.id.star_gray_2);
        starGray3 = viewLayout.findViewById(R.id.star_gray_3);

        return viewLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "MobclickAgent.onPageStart com.lantavik.bsszjc_android.oral_practice.view.ScoreFragment");
        MobclickAgent.onPageStart("com.lantavik.bsszjc_android.oral_practice.view.ScoreFragment");
    }

    @Override
    public void onPause() {
        // onPageEnd uses the same page name as onPageStart in onResume, which pairs the two for
        // the page-duration count.
        Log.d(TAG, "MobclickAgent.onPageEnd com.lantavik.bsszjc_android.oral_practice.view.ScoreFragment");
        MobclickAgent.onPageEnd("com.lantavik.bsszjc_android.oral_practice.view.ScoreFragment");
        super.onPause();
    }

    @Override
    public void release() {
        activity = null;
        // detach is called once and the field is then nulled, so a repeat release skips it.
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        labelView.setText(label);
        // The presenter is null after release, so these calls are skipped then.
        if (presenter != null){
            presenter.showUnit();
            presenter.showLesson();
            presenter.calculateScore();
        }
    }

    @Override
    public void showResult(String label, String eBookId, String cid) {
        this.label = label;
        this.eBookId = eBookId;
        this.cid = cid;
        // The fields are set first so the posted refresh reads the new values; getActivity() must
        // be non-null here.
        getActivity().runOnUiThread(new SentenceRefreshRunnable(this));
    }

    @Override
    public String getEBookId() {
        // Returns the argument value until showResult replaces it.
        return eBookId;
    }

    @Override
    public String getCid() {
        return cid;
    }

    @Override
    public void setUnitText(String unit) {
        unitView.setText(unit);
    }

    @Override
    public void setLessonText(String lesson) {
        lessonView.setText(lesson);
    }

    @Override
    public void showScore(float i) {
        // The thresholds set the gold/gray split: a score of 85 shows three gold stars, 70 shows
        // two gold and one gray, and 40 shows one gold and two gray. Each branch leaves exactly
        // three stars visible, and a NaN score falls to the last branch.
        if (i >= 80) {
            starGold1.setVisibility(View.VISIBLE);
            starGold2.setVisibility(View.VISIBLE);
            starGold3.setVisibility(View.VISIBLE);
            starGray1.setVisibility(View.GONE);
            starGray2.setVisibility(View.GONE);
            starGray3.setVisibility(View.GONE);
        } else if (i >= 60) {
            starGold1.setVisibility(View.VISIBLE);
            starGold2.setVisibility(View.VISIBLE);
            starGold3.setVisibility(View.GONE);
            starGray1.setVisibility(View.VISIBLE);
            starGray2.setVisibility(View.GONE);
            starGray3.setVisibility(View.GONE);
        } else {
            starGold1.setVisibility(View.VISIBLE);
            starGold2.setVisibility(View.GONE);
            starGold3.setVisibility(View.GONE);
            starGray1.setVisibility(View.VISIBLE);
            starGray2.setVisibility(View.VISIBLE);
            starGray3.setVisibility(View.GONE);
        }

    }

    @Override
    public void goBack() {
        // Same effect as the system back button for the hosting activity.
        getActivity().onBackPressed();
    }

}
