/*
 * Abstract screen that lists words, plays each word's audio, runs a pronunciation evaluation for
 * the current word and shows a score animation. Subclasses supply the adapter and selection
 * behaviour. onCreate injects the presenter and reads the arguments, and onActivityCreated asks it
 * to load the list. setData installs the adapter, enables the bottom button's touch listener and
 * plays word 0. A weakly bound Handler turns message codes into record, evaluate, stop, submit and
 * detail steps, and view changes are posted to the UI thread as task objects. The static
 * hostActivity is shared by every instance.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.base.BaseFragment;
import com.lantavik.bsszjc_android.bean.response_bean.WordListResponseBean;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.recite_word.presenter.DaggerActivityComponent;
import com.lantavik.bsszjc_android.recite_word.presenter.WordListModule;
import com.lantavik.bsszjc_android.recite_word.presenter.WordListPresenter;
import com.lantavik.bsszjc_android.util.FileUtils;
import com.lantavik.bsszjc_android.util.ScreenUtils;
import android.support.v7.widget.DividerItemDecoration;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public abstract class BaseWordListFragment extends BaseFragment implements ReciteWordView {

    private static final String TAG = "BaseWordListFragment";
    /**
     * Static, so it is shared by all instances. It is set in onAttach and cleared in release
     * or onDetach; most users check it for null.
     */
    protected static ReciteWordHost hostActivity;
    /**
     * The msg.what codes that WordListHandler dispatches on; MSG_STOP is private to this class,
     * and the others are package-visible.
     */
    static final int MSG_RECORD = 0;
    static final int MSG_LONG_PRESS_HINT = 1;
    static final int MSG_EVALUATE = 2;
    private static final int MSG_STOP = 3;
    static final int MSG_SUBMIT = 4;
    static final int MSG_DETAIL = 5;
    protected RecyclerView recyclerView;

    @Inject
    WordListPresenter presenter;
    private String selectedId;
    private String unit;
    String label;
    private String bookId;
    TextView titleView, bottomButton;
    View exitDialogView, dialogView;
    boolean submitted, recording;
    GifImageView markView;
    private TextView dialogText;
    protected int currentIndex = 0;
    private WordListResponseBean.DataBean dataBean;
    private List<WordListResponseBean.DataBean.VocabularyListBean> vocabularyList;
    private boolean playing, loaded;

    Handler handler = new WordListHandler(this);
    /**
     * Static and holding only a WeakReference, so queued messages do not keep a finished fragment
     * alive; once it is collected, handleMessage does nothing.
     */
    private static final class WordListHandler extends Handler {
        private WeakReference<BaseWordListFragment> fragmentRef;

        private WordListHandler(BaseWordListFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            Log.d(TAG, "msg.what:" + msg.what);
            BaseWordListFragment fragment = fragmentRef.get();
            if (fragment != null) {
                switch (msg.what) {
                    case MSG_RECORD:
                        if (fragment.presenter == null) {
                            break;
                        }
                        // Audio is stopped and any previous evaluation cancelled before a new one
                        // starts, because the speech evaluator is one shared static object; the
                        // word passed is the one at currentIndex.
                        fragment.stopPlayback();
                        fragment.presenter.cancelWordEvaluation();
                        fragment.showRecording();
                        fragment.presenter.startWordEvaluation(fragment.vocabularyList.get(fragment.currentIndex).getWordVoice(),
                                fragment.vocabularyList.get(fragment.currentIndex).getWord());
                        break;
                    case MSG_LONG_PRESS_HINT:
                        fragment.showToast("请长按", true, 0);
                        fragment.stopPlayback();
                        if (fragment.presenter != null) {
                            fragment.presenter.cancelWordEvaluation();
                        }
                        break;
                    // The view switches to the evaluating state first, then stopEvaluating ends
                    // the recording so a score can come back.
                    case MSG_EVALUATE:
                        fragment.showEvaluating();
                        if (fragment.presenter != null) {
                            fragment.presenter.stopWordEvaluation();
                        }
                        break;
                    case MSG_STOP:
                        fragment.showStop();
                        break;
                    case MSG_SUBMIT:
                        // For example, with three words scored 3.2, 0 and 4.1, isAllScored is
                        // false and the button returns to the stopped state instead of the submit
                        // state.
                        if (fragment.isAllScored()) {
                            fragment.showSubmit();
                        } else {
                            fragment.showStop();
                        }
                        break;
                    case MSG_DETAIL:
                        fragment.saveAndShowDetail();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Attached to the bottom button only in setData, when the list is non-empty.
     */
    private View.OnTouchListener touchListener = new LongPressTouchListener(this);

    public abstract void selectPosition();

    public abstract void clearPlaying();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context != null) {
            // Casting throws ClassCastException if the hosting context does not implement
            // ReciteWordHost.
            BaseWordListFragment.hostActivity = (ReciteWordHost) context;
        }
    }

    @Override
    public void onDetach() {
        // Cleared only when the stored host is this fragment's activity, so a host set by another
        // instance attached later is kept.
        if (BaseWordListFragment.hostActivity == getActivity()) {
            BaseWordListFragment.hostActivity = null;
        }
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 创建component和注入此Fragment
        DaggerActivityComponent.builder()
                .setWordListModule(new WordListModule(this))
                .build()
                .inject(this);
        Bundle bundle = getArguments(); // 获取Fragment的启动伴随数据
        // Without arguments the four fields stay null until updateParams sets them.
        if (bundle != null) {
            this.selectedId = bundle.getString("selectedId");
            this.unit = bundle.getString("unit");
            this.label = bundle.getString("label");
            this.bookId = bundle.getString("bookId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout rootView = (RelativeLayout) inflater.inflate(R.layout.fragment_recite_word_new_word_list, null);

        // Sizes are given for a 750-unit-wide design and scaled to the screen; on a 1080 px wide
        // screen scale is 1.44, so the title is 126 px tall and margins are 28 px after the int
        // cast.
        float scale = ScreenUtils.getScreenSize(App.getAppContext()).x / 750.0f;

        // title
        RelativeLayout titleLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_recite_word_title);
        titleLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (88 * scale)));
        titleView = (TextView) titleLayout.findViewById(R.id.label);

        exitDialogView = rootView.findViewById(R.id.fragment_recite_word_confirm_exit_dialog);
        View confirmExitView = exitDialogView.findViewById(R.id.dialog_confirm_exit);
        confirmExitView.setOnClickListener(new ClickDelegateListener(this));
        View confirmCancelView = exitDialogView.findViewById(R.id.dialog_confirm_cancel);
        confirmCancelView.setOnClickListener(new HideKeywordClickListener(this));

        View backView = rootView.findViewById(R.id.back);
        backView.setOnClickListener(new ReloadClickListener(this));
        View catalogView = rootView.findViewById(R.id.catalog);
        catalogView.setOnClickListener(new NextClickListener(this));
        View container2 = rootView.findViewById(R.id.recyclerView_container);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) container2.getLayoutParams();
        int margin = (int) (20 * scale);
        layoutParams2.setMargins(margin, margin, margin, margin);
        container2.setLayoutParams(layoutParams2);
        // recyclerView
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getAppContext()));
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // 1 is DividerItemDecoration.VERTICAL, drawing a line between rows of the vertical list.
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        View bottomLayout = rootView.findViewById(R.id.fragment_recite_word_word_list_bottom);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        layoutParams.setMargins(margin, 0, margin, margin);
        bottomLayout.setLayoutParams(layoutParams);
        bottomButton = (TextView) bottomLayout.findViewById(R.id.btn_bottom);
        markView = (GifImageView) rootView.findViewById(R.id.mark);

        dialogView = rootView.findViewById(R.id.fragment_recite_word_word_list_dialog);
        dialogText = (TextView) rootView.findViewById(R.id.dialog_text_second_line);
        View exitView = dialogView.findViewById(R.id.dialog_exit);
        exitView.setOnClickListener(new HideViewClickListener(this));

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.titleView.setText(this.label);
        if (presenter != null) {
            // The list is requested only after the views exist, because setData writes to
            // recyclerView, dialogView and bottomButton.
            presenter.loadWordList();
        }
    }

    @Override
    public void updateParams(String selectedId, String unit, String label, String bookId) {
        this.selectedId = selectedId;
        this.unit = unit;
        this.label = label;
        this.bookId = bookId;
        // The index goes back to the first word because the new unit has a different list.
        this.currentIndex = 0;
        getActivity().runOnUiThread(new ResetViewTask(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Skipped before data has loaded, since showStop's task and the presenter's attach concern
        // a list that is already on screen.
        if (this.loaded) {
            showStop();
            if (presenter != null) {
                presenter.attach();
            }
        }

    }

    @Override
    public void release() {
        stopPlayback();
        hostActivity = null;
        if (presenter != null) {
            // After detach the presenter is dropped, so every later call guarded by presenter !=
            // null does nothing.
            presenter.detach();
            presenter = null;
        }
    }


    /**
     * True only if the saved 2.json file exists and holds at least one word with every score above
     * zero; for example scores 2.0, 0.0 and 3.1 give false.
     */
    private boolean hasCachedScores() {
        String text = Constants.appStorageDir + File.separator
                + this.bookId + File.separator + this.selectedId + File.separator + "2.json";
        if (FileUtils.exists(text)) {
            String jsonText = FileUtils.readText(text);
            WordListResponseBean.DataBean bean = new Gson().fromJson(jsonText, WordListResponseBean.DataBean.class);
            List<WordListResponseBean.DataBean.VocabularyListBean> list = bean.getVocabularyList();
            if (list == null || list.size() == 0) {
                return false;
            } else {
                for (WordListResponseBean.DataBean.VocabularyListBean vocabularyListBean : list) {
                    if (vocabularyListBean.getScore() <= 0) {
                        return false;
                    }
                }
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public String getSelectedId() {
        return this.selectedId;
    }

    @Override
    public String getUnit() {
        return this.unit;
    }

    @Override
    public String getBookId() {
        return this.bookId;
    }

    @Override
    public void playCurrent() {
        playWord(currentIndex);
    }


    private void playWord(int position) {
        // Positions outside the adapter's range are ignored, which also keeps vocabularyList.get
        // from going out of bounds.
        if (position < 0 || position >= recyclerView.getAdapter().getItemCount()) {
            return;
        }
        stopPlayback();
        // The path and the download both use position.
        String sourceLocalPath = vocabularyList.get(position).getSourceLocalPath();
        if (presenter != null) {
            // A missing path or file sends a download request instead; when saveAudioFile has
            // written it, playCurrent comes back here and takes the local branch.
            if (sourceLocalPath == null || !FileUtils.exists(sourceLocalPath)) {
                presenter.handleAudioUrl(vocabularyList.get(position).getWordVoice());
            } else {
                presenter.loadWordAudio(sourceLocalPath);
            }
        }
        // Set even when only a download was requested, so stopPlayback will still reset the button
        // state.
        playing = true;

    }

    private void showSourcePlay() {
        Log.d(TAG, "showSourcePlay");
        // Like the other show methods, this posts a task to the UI thread because callers such as
        // playback and evaluation callbacks may run on other threads.
        getActivity().runOnUiThread(new ShowRecordTask(this));
    }

    private void showRecording() {
        Log.d(TAG, "showRecording");
        getActivity().runOnUiThread(new ShowRecordingTask(this));
    }

    @Override
    public void showEvaluating() {
        Log.d(TAG, "showEvaluating");
        getActivity().runOnUiThread(new EvaluatingTextRunnable(this));
    }

    @Override
    public void showStop() {
        Log.d(TAG, "showStop");
        getActivity().runOnUiThread(new ResetSubmitTask(this));
    }

    @Override
    public void showSubmit() {
        Log.d(TAG, "showSubmit");
        getActivity().runOnUiThread(new ResetRecordTask(this));

    }

    @Override
    public void showDialog(String message) {
        dialogText.setText(message);
        dialogView.setVisibility(View.VISIBLE);
        // Passing null still makes the overlay clickable, so taps on it do not reach the list
        // underneath.
        dialogView.setOnClickListener(null);
        if (hostActivity != null) {
            hostActivity.backupState();
        }
    }

    @Override
    public boolean isRecording() {
        return recording;
    }

    @Override
    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    @Override
    public void setData(WordListResponseBean.DataBean dataBean) {
        this.dataBean = dataBean;
        List<WordListResponseBean.DataBean.VocabularyListBean> vocabularyList = dataBean.getVocabularyList();
        // An empty list shows the no-words dialog and leaves loaded false, so the bottom button
        // gets no touch listener and onPause does nothing.
        if (vocabularyList.size() == 0) {
            dialogText.setText(App.getAppContext().getResources().getString(R.string.no_word));
            dialogView.setVisibility(View.VISIBLE);
            dialogView.setOnClickListener(null);
            if (hostActivity != null) {
                hostActivity.backupState();
            }
        } else {
            loaded = true;
            this.vocabularyList = vocabularyList;
            recyclerView.setAdapter(createAdapter(vocabularyList));
            dialogView.setVisibility(View.GONE);
            bottomButton.setOnTouchListener(touchListener);
            // Starts the first word right away; currentIndex is not reset here, so it is 0 only if
            // it has not changed or updateParams reset it.
            playWord(0);
            if (hostActivity != null) {
                hostActivity.saveRecord();
            }
        }
    }

    public abstract RecyclerView.Adapter createAdapter(List<WordListResponseBean.DataBean.VocabularyListBean> vocabularyList);

    @Override
    public void onPlayCompleted() {
        playing = false;
        showStop();
    }

    @Override
    public void retryPlay() {
        // Playback starts only when the host is not released, the fragment is not paused
        // (showExitDialog sets paused) and a presenter still exists.
        if (!hostActivity.isReleased() && !isPaused() && presenter != null) {
            presenter.startPlayback();
            showSourcePlay();
        }
    }

    @Override
    public void showScore(float score) {//设置分数
        Log.d(TAG, "score:" + score);
        // The score belongs to the word at currentIndex, and the stored score only goes up, so a
        // retry that scores lower keeps the earlier best.
        WordListResponseBean.DataBean.VocabularyListBean vocabularyListBean = vocabularyList.get(currentIndex);
        if (score > vocabularyListBean.getScore()) {//保存该分数
            vocabularyListBean.setScore(score);
        }

        GifDrawable drawable = null;
        // Score bands are 4.3 and up, 3.5 to under 4.3, 2.5 to under 3.5, 1.5 to under 2.5, and
        // below that; a score of 3.8 shows gif_great.
        if (score >= 4.3f) {
            drawable = loadGif(R.drawable.gif_perfect);
        } else if (score >= 3.5f) {
            drawable = loadGif(R.drawable.gif_great);
        } else if (score >= 2.5f) {
            drawable = loadGif(R.drawable.gif_good);
        } else if (score >= 1.5f) {
            drawable = loadGif(R.drawable.gif_fair);
        } else {
            drawable = loadGif(R.drawable.gif_weak);
        }
        markView.setImageDrawable(drawable);
        markView.setVisibility(View.VISIBLE);
    }

    private GifDrawable loadGif(int gifId) {
        GifDrawable drawable = null;
        try {
            drawable = new GifDrawable(getResources(), gifId);
            // Played once; GifAnimationListener is told when it ends.
            drawable.setLoopCount(1);
            drawable.addAnimationListener(new GifAnimationListener(this));
        } catch (Exception e) {
            // On a decoding failure the method returns null, and showScore then sets an empty
            // image on markView.
            e.printStackTrace();
        }
        return drawable;
    }

    private boolean isAllScored() {
        for (WordListResponseBean.DataBean.VocabularyListBean bean : vocabularyList) {
            // Only an exact 0 counts as unscored here, while hasCachedScores rejects any score of
            // zero or below.
            if (bean.getScore() == 0) {
                return false;
            }
        }
        return true;
    }

    private void saveAndShowDetail() {
        if (presenter != null) {
            // The list is written to disk before the detail screen is opened.
            presenter.saveWordList();
        }
        showDetail();
    }

    @Override
    public void showDetail() {
        if (hostActivity != null) {
            // The host records the "detail" result and then switches to the detail fragment;
            // nothing happens when no host is attached.
            hostActivity.setResultAndReturn("detail", null);
            hostActivity.showDetailFragment();
        }
    }

    @Override
    public WordListResponseBean.DataBean getDataBean() {
        return dataBean;
    }

    @Override
    public List<WordListResponseBean.DataBean.VocabularyListBean> getVocabularyList() {
        return vocabularyList;
    }

    @Override
    public boolean isExitDialogShown() {
        // isShown is false if the dialog or any of its ancestors is not visible.
        return exitDialogView.isShown();
    }

    @Override
    public void showExitDialog() {
        // Marks the fragment paused first, so a playback prepared while the dialog is open does
        // not start in retryPlay.
        setPaused(true);
        stopPlayback();
        exitDialogView.setVisibility(View.VISIBLE);
        exitDialogView.setOnClickListener(null);

    }

    @Override
    public boolean isRecordEnabled() {
        return hostActivity == null || hostActivity.isReleased();
    }


    public void stopPlayback() {
        // Only acts after playWord has set playing; the flag is cleared in onPlayCompleted, not
        // here.
        if (playing) {
            if (presenter != null) {
                presenter.stopPlayback();
            }
            this.showStop();
        }
    }

    protected void selectWord(int position) {
        // Shows the position number as a toast, then plays that word, which becomes the current
        // word for recording and scoring.
        showToast(position + "");
        currentIndex = position;
        playWord(position);
    }

    /**
     * Synchronized together with isPaused because the flag can be read from callback threads
     * through retryPlay.
     */
    synchronized void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    public synchronized boolean isPaused() {
        Log.d(TAG, "isPause():" + paused);
        return paused;
    }

    private boolean paused;

    final void goBack() {
        // Handled by the activity's own back logic, for example any exit dialog it shows.
        getActivity().onBackPressed();
    }

}
