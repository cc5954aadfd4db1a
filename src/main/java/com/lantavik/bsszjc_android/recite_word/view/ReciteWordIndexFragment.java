/*
 * Shows the word-study index page for a book unit. It picks the primary or middle layout from the
 * gradeFlag argument and sizes the title, buttons and bottom tab bar in proportion to the screen.
 * Its buttons go to package listeners, which call the static host (the attached activity cast to
 * ReciteWordHost) to open record or list screens or to leave with a study result. onCreate saves
 * the entry time under a shared-preferences key. finishWithStudyTime reads it back and returns the
 * elapsed milliseconds as study_time in the activity result before going back.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.base.BaseFragment;
import com.lantavik.bsszjc_android.util.DensityUtil;
import com.lantavik.bsszjc_android.util.ScreenUtils;
import com.lantavik.bsszjc_android.util.SharedPrefsHelper;
import com.lantavik.bsszjc_android.widget.AutoResizeTextView;
import com.umeng.analytics.MobclickAgent;

public class ReciteWordIndexFragment extends BaseFragment implements ReciteWordIndexView {
    /**
     * Compared with gradeFlag to choose the primary layout, analytics page name and read list; any
     * other value falls to the middle variant.
     */
    public static final String PRIMARY_LEVEL = "primary";
    public static final String MIDDLE_LEVEL = "middle";
    private static final String LOG_TAG = "IndexFragment";
    /**
     * These identifiers come from the fragment arguments in onCreate and can be replaced later
     * through setIdentifiers.
     */
    private String selectedId;
    private String unit;
    private String label;
    private String bookId;
    /**
     * Read only through PRIMARY_LEVEL.equals, so a null or unknown grade selects the middle
     * variants.
     */
    String gradeFlag;// 年级高低
    /**
     * Static, so every instance and every listener in this package share one host. It is set in
     * onAttach and cleared by clearHost or onDetach, so each use must check it for null.
     */
    static ReciteWordHost host;

    public static ReciteWordIndexFragment newInstance() {
        return new ReciteWordIndexFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context != null) {
            // The cast throws ClassCastException if the activity does not implement
            // ReciteWordHost. A later attach of any instance overwrites the shared host.
            host = (ReciteWordHost) context;
        }
    }

    @Override
    public void onDetach() {
        // Clears the host only if it is still this fragment's activity, so detaching here does not
        // drop a host that another attach has set since.
        if (host == getActivity()) {
            host = null;
        }
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys leave these fields null: the grade then picks the middle variants, and
            // the title shows empty text.
            this.selectedId = bundle.getString("selectedId");
            this.unit = bundle.getString("unit");
            this.label = bundle.getString("label");
            this.bookId = bundle.getString("bookId");
            this.gradeFlag = bundle.getString("gradeFlag");
        }
        // Saved under the key that finishWithStudyTime reads back. Both sides use elapsedRealtime,
        // so their difference is a monotonic duration in milliseconds.
        SharedPrefsHelper.putLong2(App.getAppContext(), "in_WordEnterVC", SystemClock.elapsedRealtime());
        MobclickAgent.onEvent(App.getAppContext(), "in_WordEnterVC");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        RelativeLayout view = null;
        if (PRIMARY_LEVEL.equals(gradeFlag)) {  //判断选择的是初中还是小学年级
            // Inflated with a null root, so the root layout's own XML layout params are not
            // applied.
            view = (RelativeLayout) layoutInflater.inflate(R.layout.fragment_recite_word_primary_index, null);
        } else {
            view = (RelativeLayout) layoutInflater.inflate(R.layout.fragment_recite_word_middle_index, null);
        }
        Point screenSize = ScreenUtils.getScreenSize(App.getAppContext());//获取屏幕尺寸
        int width = screenSize.x;
        int height = screenSize.y;
        int pixWidth = 750;
        // Scales sizes designed for a 750-pixel-wide screen. On a 1080-wide screen the ratio is
        // 1.44, so the 88-pixel title height becomes (int)126.72 = 126.
        float ratio = width * 1.0f / pixWidth;
        RelativeLayout titleLayout = (RelativeLayout) view.findViewById(R.id.fragment_recite_word_title);
        // A width of -1 is MATCH_PARENT.
        RelativeLayout.LayoutParams paramsTitleLayout = new RelativeLayout.LayoutParams(-1, (int) (88 * ratio));
        titleLayout.setLayoutParams(paramsTitleLayout);
        TextView tv = (TextView) titleLayout.findViewById(R.id.label);
        View back = view.findViewById(R.id.back);
        back.setOnClickListener(new ExitClickListener(this));
        tv.setText(label);
        view.findViewById(R.id.catalog).setVisibility(View.GONE);

        ImageView btnCard = (ImageView) view.findViewById(R.id.card);
        ImageView btnRead = (ImageView) view.findViewById(R.id.read);
        ImageView btnSpell = (ImageView) view.findViewById(R.id.spell);
        ImageView btnMatch = (ImageView) view.findViewById(R.id.match);
        RelativeLayout.LayoutParams paramsBtnCard = null;
        // Only the card button is null-checked. Read, spell and match are used unchecked, so both
        // layouts must contain them.
        if (btnCard != null) {
            paramsBtnCard = (RelativeLayout.LayoutParams) btnCard.getLayoutParams();
            // Margins change the params object in place; the setLayoutParams calls below apply
            // them again so the view lays itself out anew.
            paramsBtnCard.setMargins((int) (20 * ratio), (int) (20 * ratio), (int) (20 * ratio), 0);
        }
        RelativeLayout.LayoutParams paramsBtnRead = (RelativeLayout.LayoutParams) btnRead.getLayoutParams();
        paramsBtnRead.setMargins((int) (20 * ratio), (int) (30 * ratio), (int) (20 * ratio), 0);
        RelativeLayout.LayoutParams paramsBtnSpell = (RelativeLayout.LayoutParams) btnSpell.getLayoutParams();
        paramsBtnSpell.setMargins((int) (20 * ratio), (int) (30 * ratio), (int) (20 * ratio), 0);
        RelativeLayout.LayoutParams paramsBtnMatch = (RelativeLayout.LayoutParams) btnMatch.getLayoutParams();
        paramsBtnMatch.setMargins((int) (20 * ratio), (int) (30 * ratio), (int) (20 * ratio), (int) (20 * ratio));
        if (btnCard != null) {
            btnCard.setLayoutParams(paramsBtnCard);
            btnCard.setOnClickListener(new CardClickListener(this));
        }
        btnRead.setLayoutParams(paramsBtnRead);
        btnRead.setOnClickListener(new ReadClickListener(this));
        btnSpell.setLayoutParams(paramsBtnSpell);
        btnSpell.setOnClickListener(new SpellClickListener(this));
        btnMatch.setLayoutParams(paramsBtnMatch);
        btnMatch.setOnClickListener(new MatchClickListener(this));
        double HeightRadio = 0.07119205;
        int scale2 = 129;
        // With a screen height of 1920, tabHeight is (int)(136.69 + 0.5) = 137. The icon height is
        // then (int)(66*137/129) = 70, the icon top margin 12, the label gap 8 and the label
        // height 45.
        int tabHeight = (int) (height * HeightRadio + 0.5);
        int icMarginTop = (int) (12.0f * tabHeight / scale2);
        int icHeight = (int) (66.0f * tabHeight / scale2);
        int textMarginTop = (int) (8.0f * tabHeight / scale2);
        int textHeight = (int) (43.0f * tabHeight / scale2);
        RelativeLayout tabView = (RelativeLayout) view.findViewById(R.id.fragment_tab_container);
        RelativeLayout.LayoutParams paramsTabView = (RelativeLayout.LayoutParams) tabView.getLayoutParams();
        // Adds 1 dp to the bar on top of tabHeight; the child sizes above are computed from
        // tabHeight alone.
        paramsTabView.height = tabHeight + DensityUtil.dp2px(App.getAppContext(), 1);
        tabView.setLayoutParams(paramsTabView);
        ImageView ic1 = (ImageView) tabView.findViewById(R.id.ic1);
        // All six icons share this one params object, so any later change to paramsd affects every
        // icon.
        RelativeLayout.LayoutParams paramsd = (RelativeLayout.LayoutParams) ic1.getLayoutParams();
        paramsd.height = icHeight;
        paramsd.topMargin = icMarginTop;
        ic1.setLayoutParams(paramsd);
        ImageView ic2 = (ImageView) tabView.findViewById(R.id.ic2);
        ic2.setLayoutParams(paramsd);
        ImageView ic3 = (ImageView) tabView.findViewById(R.id.ic3);
        ic3.setLayoutParams(paramsd);
        ImageView ic4 = (ImageView) tabView.findViewById(R.id.ic4);
        ic4.setLayoutParams(paramsd);
        ImageView ic5 = (ImageView) tabView.findViewById(R.id.ic5);
        ic5.setLayoutParams(paramsd);
        ImageView ic6 = (ImageView) tabView.findViewById(R.id.ic6);
        ic6.setLayoutParams(paramsd);
        int grayColor = this.getResources().getColor(R.color.gray);
        AutoResizeTextView text1 = (AutoResizeTextView) tabView.findViewById(R.id.text1);
        RelativeLayout.LayoutParams paramsText = (RelativeLayout.LayoutParams) text1.getLayoutParams();
        paramsText.height = textHeight;
        // Labels sit below the icon, so the top margin is icon margin plus icon height plus gap:
        // 12 + 70 + 8 = 90 with the numbers above. All six labels share this params object.
        paramsText.topMargin = icMarginTop + icHeight + textMarginTop;
        text1.setLayoutParams(paramsText);
        text1.setTextColor(grayColor);
        AutoResizeTextView text2 = (AutoResizeTextView) tabView.findViewById(R.id.text2);
        text2.setLayoutParams(paramsText);
        text2.setTextColor(grayColor);
        AutoResizeTextView text3 = (AutoResizeTextView) tabView.findViewById(R.id.text3);
        text3.setLayoutParams(paramsText);
        text3.setTextColor(grayColor);
        AutoResizeTextView text4 = (AutoResizeTextView) tabView.findViewById(R.id.text4);
        text4.setLayoutParams(paramsText);
        text4.setTextColor(grayColor);
        AutoResizeTextView text5 = (AutoResizeTextView) tabView.findViewById(R.id.text5);
        text5.setLayoutParams(paramsText);
        text5.setTextColor(grayColor);
        AutoResizeTextView text6 = (AutoResizeTextView) tabView.findViewById(R.id.text6);
        text6.setLayoutParams(paramsText);
        //背单词:蓝色
        text6.setTextColor(getResources().getColor(R.color.recite_word_blue));

        RelativeLayout btnReadBook = (RelativeLayout) tabView.findViewById(R.id.btn_read_book);
        RelativeLayout btnOralPractice = (RelativeLayout) tabView.findViewById(R.id.btn_oral_practice_default);
        RelativeLayout btnOralPracticeSelected = (RelativeLayout) tabView.findViewById(R.id.btn_oral_practice_selected);
        RelativeLayout btnMp3 = (RelativeLayout) tabView.findViewById(R.id.btn_mp3);
        RelativeLayout btnReciteWord = (RelativeLayout) tabView.findViewById(R.id.btn_recite_word_default);
        RelativeLayout btnReciteWordSelected = (RelativeLayout) tabView.findViewById(R.id.btn_recite_word_selected);

        // Only the read-book, oral-practice and audio tabs get listeners here; the selected
        // variants and the recite-word tab get none.
        btnReadBook.setOnClickListener(new ReadBookClickListener(this));
        btnOralPractice.setOnClickListener(new OralPracticeClickListener(this));
        btnMp3.setOnClickListener(new Mp3ClickListener(this));

        // Shows the selected look of the recite-word tab, marking this page as the current tab.
        btnReciteWord.setVisibility(View.GONE);
        btnReciteWordSelected.setVisibility(View.VISIBLE);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Asks the host to show loading once the activity exists, and is skipped if the host has
        // been cleared.
        if (host != null) {
            host.showLoading();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause must choose the page name by the same test, so the start and end events pair up.
        if (PRIMARY_LEVEL.equals(gradeFlag)) {
            Log.d(LOG_TAG, "MobclickAgent.onPageStart com.lantavik.bsszjc_android.recite_word.view.PrimaryIndexFragment");
            MobclickAgent.onPageStart("com.lantavik.bsszjc_android.recite_word.view.PrimaryIndexFragment");//按页面统计页面
        } else {
            Log.d(LOG_TAG, "MobclickAgent.onPageStart com.lantavik.bsszjc_android.recite_word.view.MiddleIndexFragment");
            MobclickAgent.onPageStart("com.lantavik.bsszjc_android.recite_word.view.MiddleIndexFragment");//按页面统计页面
        }
    }

    @Override
    public void onPause() {
        if (PRIMARY_LEVEL.equals(gradeFlag)) {
            Log.d(LOG_TAG, "MobclickAgent.onPageEnd com.lantavik.bsszjc_android.recite_word.view.PrimaryIndexFragment");
            MobclickAgent.onPageEnd("com.lantavik.bsszjc_android.recite_word.view.PrimaryIndexFragment");//按页面统计页面
        } else {
            Log.d(LOG_TAG, "MobclickAgent.onPageEnd com.lantavik.bsszjc_android.recite_word.view.MiddleIndexFragment");
            MobclickAgent.onPageEnd("com.lantavik.bsszjc_android.recite_word.view.MiddleIndexFragment");//按页面统计页面
        }
        super.onPause();
    }

    @Override
    public void clearHost() {
        host = null;
    }

    @Override
    public void setIdentifiers(String selectedId, String unit, String label, String bookId) {
        // Only the fields change; the title text set in onCreateView keeps the old label, and
        // gradeFlag stays as it was.
        this.selectedId = selectedId;
        this.unit = unit;
        this.label = label;
        this.bookId = bookId;
    }

    @Override
    public String getSelectedId() {
        return selectedId;
    }

    @Override
    public String getUnit() {
        return unit;
    }

    @Override
    public String getBookId() {
        return bookId;
    }

    @Override
    public void exit() {
        // Leaves the same way the back button does.
        this.finishWithStudyTime();
    }

    /**
     * Must run while the fragment is attached, because getActivity() is dereferenced. Example:
     * entry at 50000 and now at 170000 gives usedTime 120000, sent both as the analytics value and
     * as study_time. The int cast holds durations up to about 24.8 days.
     */
    final void finishWithStudyTime() {
        MobclickAgent.onEvent(App.getAppContext(), "out_WordEnterVC");
        long startTime = SharedPrefsHelper.getLong2(App.getAppContext(), "in_WordEnterVC");
        long currentTime = SystemClock.elapsedRealtime();
        int usedTime = (int) (currentTime - startTime);
        MobclickAgent.onEventValue(App.getAppContext(), "WordEnterVC", null, usedTime);
        Intent intent = new Intent();
        intent.putExtra("study_time", usedTime);
        // The result is set before onBackPressed so it is already in place if going back finishes
        // the activity.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().onBackPressed();
    }
}
