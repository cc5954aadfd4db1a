/*
 * Abstract screen that lists a unit's words, plays each word's audio and lets the user hold the
 * bottom button to record and be scored. The injected presenter loads the list, and setData builds
 * the subclass's adapter and starts the first word. Touches on the bottom button become messages
 * to WordHandler, which starts, stops or cancels evaluation through the presenter, and showScore
 * then picks a result GIF. The show* methods post small Runnables to the UI thread that read and
 * write this fragment's package-private views. The static callback links every instance to the
 * hosting activity, and subclasses supply the adapter and react through onSourcePlayReady and
 * onStopped.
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
import android.widget.Toast;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.base.BaseFragment;
import com.lantavik.bsszjc_android.bean.response_bean.WordListResponseBean;
import com.lantavik.bsszjc_android.recite_word.presenter.DaggerDialogComponent;
import com.lantavik.bsszjc_android.recite_word.presenter.WordListModule2;
import com.lantavik.bsszjc_android.recite_word.presenter.WordListViewContract;
import com.lantavik.bsszjc_android.util.FileUtils;
import com.lantavik.bsszjc_android.util.ScreenUtils;
import android.support.v7.widget.DividerItemDecoration;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public abstract class BaseWordListFragment2 extends BaseFragment implements WordListView
{
    /**
     * Message codes handled by WordHandler. PressTouchListener sends MSG_RECORD,
     * MSG_LONG_PRESS_HINT and MSG_EVALUATE, and GifAnimationListener2 sends MSG_ANIMATION_END.
     * MSG_STOP and MSG_DETAIL are private, so only this class can send them.
     */
    static final int MSG_RECORD = 0;
    static final int MSG_LONG_PRESS_HINT = 1;
    static final int MSG_EVALUATE = 2;
    private static final int MSG_STOP = 3;
    static final int MSG_ANIMATION_END = 4;
    private static final int MSG_DETAIL = 5;

    private static final String TAG = "BaseWordListFragment";

    /**
     * Index into vocabularyList of the word being played and scored. selectWord sets it,
     * updateParams resets it to 0, and MSG_RECORD and showScore read it.
     */
    protected int currentIndex = 0;
    private String selectedId;
    private String unit;
    private String bookId;
    String label;
    /**
     * Set by playWord and cleared by stopPlaying. stopPlayback only calls into the presenter and
     * showStop while it is true.
     */
    private boolean playing;
    /**
     * Static, so every instance shares one host. The last fragment attached sets it, and release()
     * or onDetach clears it for all of them.
     */
    protected static ReciteWordHost callback;
    protected RecyclerView recyclerView;

    TextView titleView;
    TextView bottomButton;
    GifImageView markView;

    private View dialogView;
    private TextView dialogText;
    /**
     * Bound to the thread that creates the fragment, normally the main thread, so message handling
     * runs there.
     */
    Handler handler = new WordHandler(this);
    private View.OnTouchListener touchListener = new PressTouchListener(this);
    /**
     * Set true by PressTouchListener on ACTION_DOWN. MSG_EVALUATE is only sent on a long release
     * while it is still true, so setPressed(false) beforehand suppresses evaluation.
     */
    boolean pressed;
    private WordListResponseBean.DataBean dataBean;

    private List<WordListResponseBean.DataBean.VocabularyListBean> vocabularyList;

    /**
     * Becomes true only when setData receives a non-empty list. onPause checks it before resetting
     * the button state.
     */
    private boolean hasWords;
    @Inject
    WordListViewContract presenter;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        if (context != null)
        {
            // The cast throws ClassCastException if the activity does not implement
            // ReciteWordHost.
            callback = (ReciteWordHost) context;
        }
    }

    @Override
    public void onDetach()
    {
        // Clears the shared host only when it is this fragment's activity, so a host set by
        // another activity survives this detach.
        if (callback == getActivity())
        {
            callback = null;
        }
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Injection comes first so presenter is ready when onActivityCreated loads the list.
        // WordListModule2 is given this fragment as its view.
        DaggerDialogComponent.builder().setDialogModule(
            new WordListModule2(this)).build().inject(this);
        // Without arguments all four values stay null until updateParams replaces them.
        Bundle arguments = getArguments();
        if (arguments != null)
        {
            selectedId = arguments.getString("selectedId");
            unit = arguments.getString("unit");
            label = arguments.getString("label");
            bookId = arguments.getString("bookId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_recite_word_word_list, null);
        // sizes are scaled against a 750px wide design
        float ratio = 1.f * ScreenUtils.getScreenSize(App.getContext()).x / 750;
        RelativeLayout titleBar = (RelativeLayout) rootView.findViewById(R.id.fragment_recite_word_title);
        // The title bar is 88 design px high. On a 1080px wide screen the ratio is 1.44, giving
        // 126.72, which truncates to 126px.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            (int) (88 * ratio));
        titleBar.setLayoutParams(layoutParams);
        titleView = (TextView) titleBar.findViewById(R.id.label);
        rootView.findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
        rootView.findViewById(R.id.catalog).setVisibility(View.GONE);
        View recyclerViewContainer = rootView.findViewById(R.id.recyclerView_container);
        layoutParams = (RelativeLayout.LayoutParams) recyclerViewContainer.getLayoutParams();
        // 20 design px, which is 28px on a 1080px screen (28.8 truncated). It is used for all four
        // list container margins and for three margins of the bottom bar.
        int margin = (int) (ratio * 20);
        layoutParams.setMargins(margin, margin, margin, margin);
        recyclerViewContainer.setLayoutParams(layoutParams);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getContext()));
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.addItemDecoration(
            new DividerItemDecoration(getActivity(), 1));
        View linearLayout = rootView.findViewById(R.id.fragment_recite_word_word_list_bottom);
        layoutParams = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
        layoutParams.setMargins(margin, 0, margin, margin);
        linearLayout.setLayoutParams(layoutParams);
        bottomButton = (TextView) linearLayout.findViewById(R.id.btn_bottom);
        markView = (GifImageView) rootView.findViewById(R.id.mark);
        dialogView = rootView.findViewById(R.id.fragment_recite_word_word_list_dialog);
        dialogText = (TextView) rootView.findViewById(R.id.dialog_text_second_line);
        rootView.findViewById(R.id.dialog_exit).setOnClickListener(new DialogExitClickListener(this));
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The title view only exists after onCreateView, so the label read in onCreate is applied
        // here.
        titleView.setText(label);
        if (presenter != null)
        {
            presenter.loadWordList();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Pausing resets the mark and button through showStop only after a word list has been
        // shown.
        if (hasWords)
        {
            showStop();
            if (presenter != null)
            {
                presenter.attach();
            }
        }
    }

    @Override
    public void release()
    {
        // Playback is stopped while the presenter is still set; then the shared host and the
        // presenter are dropped. After this, every presenter-guarded call does nothing.
        stopPlayback();
        callback = null;
        if (presenter != null)
        {
            presenter.detach();
            presenter = null;
        }
    }

    @Override
    public void updateParams(String id, String unit, String title, String bookId)
    {
        selectedId = id;
        this.unit = unit;
        label = title;
        this.bookId = bookId;
        // The new parameters describe another list, so the index restarts at the first word.
        currentIndex = 0;
        // The title update and reload are posted to the UI thread, so this may be called from
        // another thread, but getActivity() must not be null.
        getActivity().runOnUiThread(new TitleRunnable(this));
    }

    @Override
    public String getSelectedId()
    {
        return selectedId;
    }

    @Override
    public String getUnit()
    {
        return unit;
    }

    @Override
    public String getBookId()
    {
        return bookId;
    }

    @Override
    public void playCurrent()
    {
        playWord(currentIndex);
    }

    @Override
    public void showDialog(String text)
    {
        dialogText.setText(text);
        dialogView.setVisibility(View.VISIBLE);
        // Removes any click listener from the dialog body; the exit view keeps its own listener.
        dialogView.setOnClickListener(null);
    }

    @Override
    public boolean isPressed()
    {
        return pressed;
    }

    @Override
    public void setPressed(boolean press)
    {
        pressed = press;
    }

    @Override
    public void setData(final WordListResponseBean.DataBean data)
    {
        dataBean = data;
        // getVocabularyList must not return null. An empty list shows the no-word message and
        // returns before hasWords, the adapter or the touch listener are set.
        List<WordListResponseBean.DataBean.VocabularyListBean> list = data.getVocabularyList();
        if (list.size() == 0)
        {
            dialogText.setText(
                App.getContext().getResources().getString(R.string.no_word));
            dialogView.setVisibility(View.VISIBLE);
            if (callback != null)
            {
                callback.backupState();
            }
            return;
        }
        hasWords = true;
        vocabularyList = list;
        // The adapter must exist before playWord, which checks the index against its item count.
        recyclerView.setAdapter(createAdapter(list));
        dialogView.setVisibility(View.GONE);
        // Recording only becomes possible here, once words exist, because the touch listener is
        // attached only at this point.
        bottomButton.setOnTouchListener(touchListener);
        playWord(0);
        // An empty list calls backupState on the host; a non-empty one calls saveRecord after the
        // first word starts.
        if (callback != null)
        {
            callback.saveRecord();
        }
    }

    @Override
    public void stopPlaying()
    {
        // With the flag cleared, a later stopPlayback skips both the presenter call and showStop.
        playing = false;
        showStop();
    }

    @Override
    public void retryPlay()
    {
        if (presenter != null)
        {
            presenter.startPlayback();
        }
    }

    @Override
    public void showScore(float score)
    {
        Log.d(TAG, "score:" + score);
        // Needs vocabularyList loaded and currentIndex in range, otherwise get throws.
        WordListResponseBean.DataBean.VocabularyListBean bean = vocabularyList.get(currentIndex);
        // Keeps the best score for the word: a stored 3.0 stays when 2.4 arrives and becomes 3.8
        // when 3.8 arrives.
        if (score > bean.getScore())
        {
            bean.setScore(score);
        }
        GifDrawable gifDrawable;
        // Scores of 4.3 and up give the perfect GIF, 3.5 and up great, 2.5 and up good, 1.5 and up
        // fair, and anything lower weak. For example, 3.6 gives great and 1.49 gives weak.
        if (score >= 4.3f)
        {
            gifDrawable = loadGif(R.drawable.gif_perfect);
        }
        else if (score >= 3.5f)
        {
            gifDrawable = loadGif(R.drawable.gif_great);
        }
        else if (score >= 2.5f)
        {
            gifDrawable = loadGif(R.drawable.gif_good);
        }
        else if (score >= 1.5f)
        {
            gifDrawable = loadGif(R.drawable.gif_fair);
        }
        else
        {
            gifDrawable = loadGif(R.drawable.gif_weak);
        }
        // loadGif returns null on failure, which leaves the mark empty but visible. A loaded GIF
        // plays once, and its listener then sends MSG_ANIMATION_END, which hides the mark through
        // showStop.
        markView.setImageDrawable(gifDrawable);
        markView.setVisibility(View.VISIBLE);
    }

    final void goBack()
    {
        // Shared by the back view and the dialog exit view; both leave through the activity's
        // normal back handling.
        getActivity().onBackPressed();
    }

    /**
     * Called on each setData with a non-empty list. Its item count sets the indices playWord
     * accepts.
     */
    public abstract RecyclerView.Adapter createAdapter(List<WordListResponseBean.DataBean.VocabularyListBean> vocabularyList);

    public void stopPlayback()
    {
        // Before any word has played, or after stopPlaying, nothing happens. Otherwise showStop
        // runs even without a presenter, so the button and mark still reset.
        if (playing)
        {
            if (presenter != null)
            {
                presenter.stopPlayback();
            }
            showStop();
        }
    }

    protected void selectWord(int position)
    {
        showToast("" + position);
        currentIndex = position;
        playWord(currentIndex);
    }

    private void playWord(int idx)
    {
        // Needs an adapter. With 5 items, an index of 5 or -1 returns here without stopping the
        // current playback.
        if (idx < 0 || idx >= recyclerView.getAdapter().getItemCount())
        {
            return;
        }
        // Whatever is playing is stopped before the next word starts.
        stopPlayback();
        String sourceLocalPath = vocabularyList.get(idx).getSourceLocalPath();
        if (presenter != null)
        {
            // A cached local file goes straight to loadWordAudio. Otherwise the word's voice URL
            // is handed to the presenter.
            if (sourceLocalPath != null && FileUtils.isFileExists(sourceLocalPath))
            {
                // Only the cached-file path sets the button to the record prompt and calls
                // onSourcePlayReady before loading.
                showSourcePlay();
                presenter.loadWordAudio(sourceLocalPath);
            }
            else
            {
                presenter.handleAudioUrl(vocabularyList.get(idx).getWordVoice());
            }
        }
        // Set even when the presenter is gone, so the next stopPlayback still runs showStop.
        playing = true;
    }

    /**
     * Static, with a weak reference, so queued messages do not keep the fragment alive. Messages
     * that arrive after the fragment is collected are dropped.
     */
    private static final class WordHandler extends Handler
    {

        private WeakReference<BaseWordListFragment2> viewRef;

        private WordHandler(BaseWordListFragment2 fragment)
        {
            viewRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg)
        {
            Log.d(TAG, "msg.what:" + msg.what);
            BaseWordListFragment2 fragment = viewRef.get();
            if (fragment == null)
            {
                return;
            }
            switch (msg.what)
            {
                case MSG_LONG_PRESS_HINT:
                    // Release before the threshold: stop playback and cancel the evaluation that
                    // MSG_RECORD started on ACTION_DOWN.
                    fragment.showToast("请长按", true, Toast.LENGTH_SHORT);
                    fragment.stopPlayback();
                    if (fragment.presenter != null)
                    {
                        fragment.presenter.cancelWordEvaluation();
                    }
                    break;
                // Sent on every ACTION_DOWN. It starts evaluating the current word with its audio
                // URL and text, and is skipped once release has cleared the presenter.
                case MSG_RECORD:
                    if (fragment.presenter == null)
                    {
                        break;
                    }
                    fragment.stopPlayback();
                    // Any earlier evaluation is cancelled before a new one starts.
                    fragment.presenter.cancelWordEvaluation();
                    fragment.showRecording();
                    fragment.presenter.startWordEvaluation(
                        fragment.vocabularyList.get(fragment.currentIndex).getWordVoice(),
                        fragment.vocabularyList.get(fragment.currentIndex).getWord());
                    break;
                case MSG_EVALUATE:
                    // Release after the threshold: the button shows the evaluating text and
                    // recording stops through the presenter.
                    fragment.showEvaluating();
                    if (fragment.presenter != null)
                    {
                        fragment.presenter.stopWordEvaluation();
                    }
                    break;
                case MSG_STOP:
                    fragment.showStop();
                    break;
                // Both end states hide the mark and restore the button text.
                case MSG_ANIMATION_END:
                    fragment.showStop();
                    break;
                case MSG_DETAIL:
                    fragment.showDetail();
                    break;
            }
        }
    }

    public abstract void onSourcePlayReady();

    /**
     * Like the other show* helpers, this posts to the UI thread, so it may be called from other
     * threads while an activity is attached.
     */
    private void showSourcePlay()
    {
        Log.d(TAG, "showSourcePlay");
        getActivity().runOnUiThread(new SourcePlayRunnable(this));
    }

    private void showRecording()
    {
        Log.d(TAG, "showRecording");
        getActivity().runOnUiThread(new RecordingRunnable(this));
    }

    @Override
    public void showEvaluating()
    {
        Log.d(TAG, "showEvaluating");
        getActivity().runOnUiThread(new EvaluatingRunnable(this));
    }

    @Override
    public void showStop()
    {
        Log.d(TAG, "showStop");
        getActivity().runOnUiThread(new StopRunnable(this));
    }

    public abstract void onStopped();

    /**
     * The GIF plays a single loop and reports its end through GifAnimationListener2. Any failure
     * is printed, and the method returns null.
     */
    private GifDrawable loadGif(int id)
    {
        GifDrawable gifDrawable = null;
        try
        {
            gifDrawable = new GifDrawable(getResources(), id);
            gifDrawable.setLoopCount(1);
            gifDrawable.addAnimationListener(new GifAnimationListener2(this));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return gifDrawable;
    }

    /**
     * The list is saved through the presenter before the host switches to the detail screen.
     */
    private void showDetail()
    {
        if (presenter != null)
        {
            presenter.saveWordList();
        }
        if (callback != null)
        {
            callback.setResultAndReturn("detail", null);
            callback.showDetailFragment();
        }
    }
    @Override
    public WordListResponseBean.DataBean getData()
    {
        return dataBean;
    }

    @Override
    public List<WordListResponseBean.DataBean.VocabularyListBean> getVocabularyList()
    {
        return vocabularyList;
    }
}
