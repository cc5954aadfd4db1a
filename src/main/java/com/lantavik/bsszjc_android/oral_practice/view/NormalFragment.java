/*
 * Hosts one practice lesson as a pager of sentence pages. onCreate injects the presenter and reads
 * the lesson arguments, onCreateView scales the top bar and pager margins to the screen width, and
 * onActivityCreated asks the presenter to load hot spots. The presenter replies through
 * showHotSports, which builds one SentenceFragment per bean and wires each back here as its
 * callback. Sentence pages then call isPaused, isSentenceFinished and showNextSentence, and after
 * the last sentence the host is told to go back and show the score. The static host, the start,
 * summary and confirm overlays and the paused flag are the state these steps share.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.base.BaseFragment;
import com.lantavik.bsszjc_android.bean.response_bean.OralPracticeDataHotSportResponseBean;
import com.lantavik.bsszjc_android.oral_practice.di.PracticeScreenModule;
import com.lantavik.bsszjc_android.oral_practice.di.PracticeViewContract;
import com.lantavik.bsszjc_android.oral_practice.di.ScoreViewComponent;
import com.lantavik.bsszjc_android.util.ScreenUtils;
import com.lantavik.bsszjc_android.widget.NoScrollViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 跟读模块入口
 */
public class NormalFragment extends BaseFragment implements OralPracticeView {

    private static final String TAG = "NormalFragment";

    /**
     * Static, so every instance shares it. It is set in onAttach and cleared in release and onDetach.
     */
    static DetailHostListener host;

    /**
     * Filled in onCreate from ScoreViewComponent with a module built around this fragment; release
     * detaches it and sets it to null, and every later use here checks for null.
     */
    @Inject
    PracticeViewContract presenter;

    /**
     * 标题
     */
    String label;

    /**
     * Copied into each sentence page's arguments in showHotSports and returned by getEBookId; cid
     * below is handled the same way.
     */
    private String eBookId;

    private String cid;

    /**
     * 初始位置
     */
    private int position;

    /**
     * When true, showStartDialog returns without showing the start overlay, and showHotSports
     * plays the first sentence at once if the lesson starts at page 0.
     */
    private boolean dismissCover;

    /**
     * 章节控件
     */
    TextView labelView;

    /**
     * 句子ViewPager
     */
    NoScrollViewPager pager;

    /**
     * 当前ViewPager的位置
     */
    int currentPosition;

    /**
     * 退出对话框
     */
    View exitDialog;
    /**
     * Three text rows of the summary overlay, filled by showSummary.
     */
    private TextView exitFirstLine;
    private TextView exitSecondLine;
    private TextView exitThirdLine;

    /**
     * 开始练习对话框
     */
    View mainDialog;
    /**
     * Three text rows of the start overlay, filled by showStartDialog.
     */
    private TextView dialogFirstLine;
    private TextView dialogSecondLine;
    private TextView dialogThirdLine;

    /**
     * 完成情况控件
     */
    private TextView numeratorText;
    private TextView denominatorText;
    private ProgressBar progressBar;

    /**
     * Confirmation overlay: startRecording shows it and isRecording reports whether it is on
     * screen.
     */
    View confirmExitDialog;

    /**
     * Replaced on every showHotSports. showNextSentence reads its count, so it must exist before a
     * sentence asks to advance.
     */
    private SentencePagerAdapter pagerAdapter;

    public static NormalFragment newInstance() {
        return new NormalFragment();
    }

    /**
     * Any non-null context is cast to DetailHostListener, so attaching to an activity that does
     * not implement it throws ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context != null) {
            host = (DetailHostListener) context;
        }
    }

    @Override
    public void onDetach() {
        // Clearing the shared host here makes isSentenceFinished report true for any callback that
        // arrives after detach.
        host = null;
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens before the arguments are read, so presenter is set by the time
        // onActivityCreated asks it to load.
        ScoreViewComponent.builder()
                .practiceScreenModule(new PracticeScreenModule(this))
                .build()
                .inject(this);
        // Without arguments, label and the ids stay null, position stays 0 and dismissCover stays
        // false.
        Bundle args = getArguments();
        if (args != null) {
            label = args.getString("label");
            eBookId = args.getString("eBookId");
            cid = args.getString("cid");
            position = args.getInt("position");
            dismissCover = args.getBoolean("dismiss_cover");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_oral_practice_normal, null);
        // Sizes are scaled to the screen width in 750 units. On a 1080 px wide screen unit is
        // 1.44, so the top bar is 88 × 1.44 = 126 px and the pager margin is 20 × 1.44 = 28 px
        // after truncation.
        float unit = ScreenUtils.getScreenSize(App.getAppContext()).x * 1.0F / 750.0F;
        RelativeLayout topBar = (RelativeLayout) rootView.findViewById(R.id.fragment_oral_practice_main_top);
        RelativeLayout.LayoutParams paramsTop = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        paramsTop.height = (int) (unit * 88.0F);
        topBar.setLayoutParams(paramsTop);
        labelView = (TextView) topBar.findViewById(R.id.label);
        pager = (NoScrollViewPager) rootView.findViewById(R.id.viewpager);
        RelativeLayout.LayoutParams paramsPager = (RelativeLayout.LayoutParams) pager.getLayoutParams();
        int margin = (int) (unit * 20.0F);
        paramsPager.setMargins(margin, margin, margin, 0);
        pager.setLayoutParams(paramsPager);
        pager.addOnPageChangeListener(new NormalPageChangeListener(this));
        rootView.findViewById(R.id.back).setOnClickListener(new NormalRetryClickListener(this));
        rootView.findViewById(R.id.catalog).setOnClickListener(new NormalNextClickListener(this));
        exitDialog = rootView.findViewById(R.id.fragment_oral_practice_exit_dialog);
        exitFirstLine = (TextView) rootView.findViewById(R.id.dialog_exit_text_first_line);
        exitSecondLine = (TextView) rootView.findViewById(R.id.dialog_exit_text_second_line);
        exitThirdLine = (TextView) rootView.findViewById(R.id.dialog_exit_text_third_line);
        exitDialog.findViewById(R.id.dialog_exit_exit).setOnClickListener(new NormalHideViewClickListener(this));
        mainDialog = rootView.findViewById(R.id.fragment_oral_practice_main_dialog);
        dialogFirstLine = (TextView) rootView.findViewById(R.id.dialog_text_first_line);
        dialogSecondLine = (TextView) rootView.findViewById(R.id.dialog_text_second_line);
        dialogThirdLine = (TextView) rootView.findViewById(R.id.dialog_text_third_line);
        mainDialog.findViewById(R.id.dialog_exit).setOnClickListener(new NormalBackClickListener(this));
        mainDialog.findViewById(R.id.dialog_start).setOnClickListener(new NormalRestartClickListener(this));
        confirmExitDialog = rootView.findViewById(R.id.fragment_oral_practice_confirm_exit_dialog);
        confirmExitDialog.findViewById(R.id.dialog_confirm_exit).setOnClickListener(new NormalExitClickListener(this));
        confirmExitDialog.findViewById(R.id.dialog_confirm_cancel).setOnClickListener(new NormalDismissClickListener(this));
        numeratorText = (TextView) rootView.findViewById(R.id.progress_text_numerator);
        denominatorText = (TextView) rootView.findViewById(R.id.progress_text_denominator);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressbar);
        return rootView;
    }

    /**
     * The views exist by now, so loadHotSpots can reply through showHotSports, which fills the
     * pager found in onCreateView.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        labelView.setText(label);
        if (presenter != null) {
            presenter.loadHotSpots();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same page name, so each visible period
        // is bracketed by a matching pair.
        Log.d(TAG, "MobclickAgent.onPageStart com.lantavik.bsszjc_android.oral_practice.view.NormalFragment");
        MobclickAgent.onPageStart("com.lantavik.bsszjc_android.oral_practice.view.NormalFragment");
    }

    @Override
    public void onPause() {
        Log.d(TAG, "MobclickAgent.onPageEnd com.lantavik.bsszjc_android.oral_practice.view.NormalFragment");
        MobclickAgent.onPageEnd("com.lantavik.bsszjc_android.oral_practice.view.NormalFragment");
        super.onPause();
    }

    @Override
    public void release() {
        // Sentences are released before the presenter is dropped. With host null,
        // isSentenceFinished reports true from then on, so sentence pages no longer start the
        // source audio.
        releaseSentences();
        host = null;
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
    }

    @Override
    public void updateLessonInfo(String label, String eBookId, String cid, int position, boolean dismissCover) {
        this.label = label;
        this.eBookId = eBookId;
        this.cid = cid;
        this.position = position;
        this.dismissCover = dismissCover;
        // Goes back to the first page before loadHotSpots runs again with the new values.
        currentPosition = 0;
        getActivity().runOnUiThread(new NormalUpdateTextRunnable(this));
        if (presenter != null) {
            presenter.loadHotSpots();
        }
    }

    void playSentence(int position) {
        // instantiateItem returns the page already held for that position or creates it. If that
        // page's view is not built yet, updateContent records pendingPlay and runs again when
        // onCreateView finishes.
        SentenceFragment sentenceFragment = (SentenceFragment) pager.getAdapter().instantiateItem(pager, position);
        sentenceFragment.setAutoPlay(true);
        sentenceFragment.updateContent();
    }

    final void stopSentence(int position) {
        // Negative positions, a missing pager or adapter, and any exception are all ignored, so
        // callers such as finishPractice can call this at any time.
        try {
            if (position >= 0 && pager != null && pager.getAdapter() != null) {
                SentenceFragment sentenceFragment = (SentenceFragment) pager.getAdapter().instantiateItem(pager, position);
                if (sentenceFragment != null) {
                    sentenceFragment.stopPlayback();
                    sentenceFragment.setAutoPlay(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void releaseSentences() {
        // Releases the attached pages: the current item and its offscreen neighbours.
        if (pager.getAdapter() == null) {
            return;
        }
        // Example: with current item 3, limit 1 and 5 pages, pages 2 to 4 are released; at item 0
        // the range is 0 to 1.
        int limit = pager.getOffscreenPageLimit();
        int start = Math.max(0, pager.getCurrentItem() - limit);
        int end = Math.min(pager.getAdapter().getCount() - 1, pager.getCurrentItem() + limit);
        for (int i = start; i <= end; i++) {
            SentenceFragment sentenceFragment = (SentenceFragment) pager.getAdapter().instantiateItem(pager, i);
            if (sentenceFragment != null) {
                sentenceFragment.release();
            }
        }
    }

    @Override
    public void onLessonLoadFailed(String msg) {
        // Shows the summary overlay with only the middle row set to the no-data text, then calls
        // the host's stashCurrent.
        showToast(msg);
        showSummary("", getString(R.string.no_data), "");
        if (host != null) {
            host.stashCurrent();
        }
    }

    @Override
    public void onLessonLoaded(String msg) {
        // Only shows a toast and calls the host's commitPending; page content is set by
        // showHotSports, not here.
        showToast(msg);
        if (host != null) {
            host.commitPending();
        }
    }

    @Override
    public void showStartDialog(String firstLine, String secondLine, String thirdLine) {
        // With dismissCover set, neither overlay is changed, so the summary overlay keeps whatever
        // state it had.
        if (dismissCover) {
            return;
        }
        exitDialog.setVisibility(View.GONE);
        mainDialog.setVisibility(View.VISIBLE);
        mainDialog.setOnClickListener(null);
        dialogFirstLine.setText(firstLine);
        dialogSecondLine.setText(secondLine);
        dialogThirdLine.setText(thirdLine);
    }

    @Override
    public void showSummary(String firstLine, String secondLine, String thirdLine) {
        // Shows the summary overlay and hides the start overlay, the reverse of showStartDialog.
        exitDialog.setVisibility(View.VISIBLE);
        // As in showStartDialog, the overlay swallows taps meant for the views below.
        exitDialog.setOnClickListener(null);
        mainDialog.setVisibility(View.GONE);
        exitFirstLine.setText(firstLine);
        exitSecondLine.setText(secondLine);
        exitThirdLine.setText(thirdLine);
    }

    @Override
    public void showHotSports(OralPracticeDataHotSportResponseBean[] hotSportResponseBeans) {
        // Builds one SentenceFragment per bean, in array order. Each carries its bean plus this
        // lesson's eBookId and cid, and has this fragment as its callback.
        List<SentenceFragment> sentenceFragments = new ArrayList<>();
        for (OralPracticeDataHotSportResponseBean bean : hotSportResponseBeans) {
            SentenceFragment fragment = SentenceFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putParcelable("bean", bean);
            bundle.putString("eBookId", eBookId);
            bundle.putString("cid", cid);
            fragment.setArguments(bundle);
            fragment.setCallback(this);
            sentenceFragments.add(fragment);
        }
        pagerAdapter = new SentencePagerAdapter(getChildFragmentManager(), sentenceFragments);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(position, true);
        // The counter is 1-based, hence position + 1. With an empty array the count is 0, so
        // showPage(1) changes nothing.
        showPage(position + 1);
        // setCurrentItem(0) on a new adapter is not a page change, so when the cover is dismissed
        // page 0 is started here directly.
        if (position == 0 && dismissCover) {
            playSentence(0);
        }
    }

    @Override
    public void showPage(int currentPage) {
        // Example: page 3 of 8 gives 300 / 8 = 37.5, stored as 37. A page number above the count
        // leaves the counter and bar unchanged.
        int size = pager.getAdapter().getCount();
        if (currentPage <= size) {
            numeratorText.setText(currentPage + "");
            denominatorText.setText(size + "");
            progressBar.setProgress((int) ((float) currentPage * 100.0F / size));
        }
    }

    @Override
    public String getEBookId() {
        return eBookId;
    }

    @Override
    public String getCid() {
        return cid;
    }

    @Override
    public void finishPractice() {
        // Stops the current sentence's audio before leaving, then goes through the activity's
        // normal back handling.
        stopSentence(currentPosition);
        getActivity().onBackPressed();
    }

    @Override
    public boolean isRecording() {
        // isShown is true only while the overlay and all its ancestors are visible and attached to
        // a window.
        return confirmExitDialog.isShown();
    }

    @Override
    public void startRecording() {
        // Pausing makes isPaused true, which keeps sentence pages from starting the source audio
        // while the confirmation is up.
        setPaused(true);
        // stopSentence also clears autoPlay on the current page, so a later updateContent shows
        // the stop layout instead of playing.
        stopSentence(currentPosition);
        confirmExitDialog.setVisibility(View.VISIBLE);
        confirmExitDialog.setOnClickListener(null);
    }

    @Override
    public boolean isSentenceFinished() {
        // Also true while a host is attached but reports itself released through isReleased.
        return host == null || host.isReleased();
    }

    @Override
    public void showNextSentence() {
        // Example: with 5 pages, currentPosition 4 is the last one, so the host goes back and
        // shows the score; at 2 the pager scrolls to 3.
        if (currentPosition == pagerAdapter.getCount() - 1) {
            if (host != null) {
                host.goBack();
                host.showScore();
            }
        } else {
            pager.setCurrentItem(currentPosition + 1, true);
        }
    }

    /**
     * 暂停标志
     */
    private boolean paused;

    /**
     * setPaused and isPaused both lock on this fragment, so a flag written on one thread is seen
     * by isPaused on another.
     */
    synchronized void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    public synchronized boolean isPaused() {
        Log.d(TAG, "isPause():" + paused);
        return paused;
    }

    /**
     * Serves the fragments built in showHotSports from its list rather than creating new ones in
     * getItem.
     */
    private class SentencePagerAdapter extends FragmentStatePagerAdapter {

        private List<SentenceFragment> sentences;

        private SentencePagerAdapter(FragmentManager fragmentManager, List<SentenceFragment> data) {
            super(fragmentManager);
            this.sentences = data;
        }

        @Override
        public Fragment getItem(int position) {
            return sentences.get(position);
        }

        @Override
        public int getCount() {
            return sentences.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and re-add every page whenever
            // notifyDataSetChanged is called.
            return POSITION_NONE;
        }
    }
}
