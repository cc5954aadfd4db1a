/*
 * One page of the sentence pager: it shows an English sentence and lets the learner play its
 * source audio, hold a button to record and be evaluated, replay that recording and see an
 * animated score mark. Touches on the record button reach RecordTouchListener, which posts
 * messages to ControlHandler, and the handler drives the presenter's evaluation calls. The show*
 * callbacks each set a fixed visibility pattern on the shared center views, and stopAll returns
 * the page to the stopped display. Source and recording paths are cached in fields after the first
 * presenter lookup, and the presenter is recreated lazily after release.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.base.BaseFragment;
import com.lantavik.bsszjc_android.bean.OralPracticeSentenceSaveBean;
import com.lantavik.bsszjc_android.oral_practice.di.PracticeComponentImpl;
import com.lantavik.bsszjc_android.oral_practice.di.PracticeModule2;
import com.lantavik.bsszjc_android.oral_practice.di.SentencePresenter2;
import com.lantavik.bsszjc_android.oral_practice.di.SentenceView;
import com.lantavik.bsszjc_android.util.FileUtils;
import com.umeng.analytics.MobclickAgent;

import io.weichao.widget.CustomLineBreakTextView;

import java.io.IOException;
import java.lang.ref.WeakReference;

import javax.inject.Inject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class RecordSentenceFragment extends BaseFragment implements PracticeScreen {

    private static final String TAG = "ViewPagerFragment";
    /**
     * Message codes handled by ControlHandler; RecordTouchListener posts the first three.
     */
    static final int MSG_START_RECORD = 0;
    static final int MSG_TOO_SHORT = 1;
    static final int MSG_FINISH_RECORD = 2;
    static final int MSG_SHOW_STOP = 3;
    /**
     * Injected in onCreate; release detaches it and sets it to null, after which playSource and
     * playRecording create a new SentencePresenter2 on demand.
     */
    @Inject
    SentenceView presenter;

    /**
     * Parent sentence view, set through setHost and cleared by release; autoPlaySource asks it
     * whether the sentence is finished or paused.
     */
    SingleSentenceView host;

    private OralPracticeSentenceSaveBean sentence;
    private String eBookId;
    private String cid;

    /**
     * When true, playCurrent plays the source audio; otherwise it only shows the stopped state.
     * SingleSentenceFragment.stopSentenceAt sets it back to false.
     */
    private boolean sourceMode;
    /**
     * viewReady is set once onCreateView has bound every view; pendingShow records a playCurrent
     * call that came earlier, so onCreateView can run it.
     */
    private boolean viewReady;
    private boolean pendingShow;

    private CustomLineBreakTextView englishText;

    private View centerLayout;
    private GifImageView lineGif;

    private View sourcePlayingTip;
    private View recordingTip;
    private View recordPlayingTip;

    private View pressStopView;
    private View pressPlayView;

    private View centerTips;
    private GifImageView markGif;

    /**
     * Paths cached from the presenter; null means the presenter has not yet been asked or returned
     * no path.
     */
    private String sourcePath = null;
    private String recordPath = null;

    /**
     * Created with the fragment, so it is bound to the looper of the constructing thread; it holds
     * the fragment only weakly.
     */
    Handler handler = new ControlHandler(this);
    private View.OnTouchListener touchListener = new RecordTouchListener(this);

    public static RecordSentenceFragment newInstance() {
        return new RecordSentenceFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the arguments are read, so presenter exists before any view or
        // touch callback can use it.
        PracticeComponentImpl.builder().practiceModule(new PracticeModule2(this)).build().inject(this);

        // Keys match those written by SingleSentenceFragment.showSentences; without arguments,
        // sentence stays null, and getOriginal and getSource then cannot be used.
        Bundle args = getArguments();
        if (null != args) {
            sentence = (OralPracticeSentenceSaveBean) args.get("bean");
            eBookId = args.getString("eBookId");
            cid = args.getString("cid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_oral_practice_single_sentence_main, null);
        englishText = (CustomLineBreakTextView) view.findViewById(R.id.english);
        // The text is set again in playCurrent, so a page shown later still displays its sentence.
        if (null != sentence) {
            englishText.setText(sentence.getOriginal());
        }

        centerLayout = view.findViewById(R.id.layout_center);
        // If the line animation cannot be loaded, the exception is only logged and lineGif keeps
        // no drawable; the show* methods still toggle its visibility.
        try {
            lineGif = (GifImageView) view.findViewById(R.id.gif_line);
            GifDrawable lineDrawable = new GifDrawable(getResources(), R.drawable.gif_line);
            lineDrawable.setLoopCount(65535);
            lineGif.setImageDrawable(lineDrawable);
        } catch (IOException e) {
            e.printStackTrace();
        }

        sourcePlayingTip = view.findViewById(R.id.tips_source_playing);
        recordingTip = view.findViewById(R.id.tips_recording);
        recordPlayingTip = view.findViewById(R.id.tips_record_playing);

        view.findViewById(R.id.source).setOnClickListener(new StopClickListener(this));
        view.findViewById(R.id.press2record).setOnTouchListener(touchListener);
        pressStopView = view.findViewById(R.id.press2record_stop);
        pressPlayView = view.findViewById(R.id.press2record_play);
        view.findViewById(R.id.record).setOnClickListener(new NextClickListener(this));

        centerTips = view.findViewById(R.id.layout_center_tips);
        markGif = (GifImageView) view.findViewById(R.id.mark);

        // Set only after all views are bound, because playCurrent and every show* method touch
        // them.
        viewReady = true;
        // Replays a playCurrent that arrived before the views existed, for example when the page
        // was selected before its view was created.
        if (pendingShow) {
            pendingShow = false;
            playCurrent();
        }

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback and cancels any running evaluation, so audio and recording do not carry
        // on while the page is paused.
        stopAll();
        if (null != presenter) {
            presenter.cancelEvaluation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void release() {
        // Stops playback, then drops the host and detaches the presenter; autoPlaySource needs a
        // host, so it should not run after this.
        stopAll();
        host = null;

        if (null != presenter) {
            presenter.detach();
            presenter = null;
        }
    }

    @Override
    public void setHost(SingleSentenceView host) {
        this.host = host;
    }

    /**
     * Example: called before onCreateView, it only sets pendingShow and returns, and onCreateView
     * calls it again once the views exist.
     */
    public void playCurrent() {
        if (!viewReady) {
            pendingShow = true;
            return;
        }
        if (null != sentence) {
            englishText.setText(sentence.getOriginal());
        }
        if (sourceMode) {
            playSource();
        } else {
            showStop();
        }
    }

    /**
     * Records an analytics event, stops anything playing and then makes exactly one of three
     * presenter calls: playSource, retryPrivateUrl or loadPrivateUrl.
     */
    final void playSource() {
        MobclickAgent.onEvent(App.getAppContext(), "click_SpeakEnglishVC_PlayOriginalAudio");

        // Stopping first ends earlier audio and resets the display before new audio starts.
        stopAll();

        // Once cached, the path is reused. If its file no longer exists, the sentence's source is
        // passed to retryPrivateUrl instead.
        if (null == presenter) {
            presenter = new SentencePresenter2(this);
        }
        if (null != sourcePath) {
            if (FileUtils.exists(sourcePath)) {
                presenter.playSource(sourcePath);
            } else {
                presenter.retryPrivateUrl(sentence.getSource());
            }
        } else {
            if (null == presenter) {
                presenter = new SentencePresenter2(this);
            }
            // First call: the presenter's path is cached, so later calls skip this lookup, and the
            // same file existence check decides between playing and retrying.
            sourcePath = presenter.getSourcePath();
            if (null != sourcePath) {
                if (FileUtils.exists(sourcePath)) {
                    presenter.playSource(sourcePath);
                } else {
                    presenter.retryPrivateUrl(sentence.getSource());
                }
            } else {
                // When the presenter reports no source path, the sentence's own source value goes
                // to loadPrivateUrl.
                presenter.loadPrivateUrl(sentence.getSource());
            }
        }
    }

    /**
     * Uses the same lazy presenter and path caching as playSource, but for the learner's
     * recording. showRecordPlay runs before playAudio so the tip is visible as audio starts. If
     * the presenter has no recording path either, only a toast is shown and recordPath stays null,
     * so the next call asks again.
     */
    final void playRecording() {
        Log.d(TAG, "stopRecord");
        stopAll();
        if (null == presenter) {
            presenter = new SentencePresenter2(this);
        }
        if (null != recordPath) {
            showRecordPlay();
            presenter.playAudio(recordPath);
        } else {
            if (null == presenter) {
                presenter = new SentencePresenter2(this);
            }
            recordPath = presenter.getRecordPath();
            if (null != recordPath) {
                showRecordPlay();
                presenter.playAudio(recordPath);
            } else {
                showToast("未找到录音文件", true, 0);
            }
        }
    }

    @Override
    public void stopAll() {
        // Any exception from stopping playback or updating views is caught and logged; if
        // stopPlayback throws, showStop is skipped.
        try {
            if (null != presenter) {
                presenter.stopPlayback();
            }

            showStop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setSourceMode(boolean sourceMode) {
        this.sourceMode = sourceMode;
    }

    @Override
    public void onPlayStopped() {
        showStop();
    }

    @Override
    public void autoPlaySource() {
        // Requires a host. Example: while the exit dialog is open the host reports paused, so
        // playback is not resumed.
        if (!host.isSentenceFinished() && !host.isPaused()) {
            if (presenter != null) {
                presenter.resumePlayback();
                // The learner's own recording keeps its own tip.
                if (!recordPlayingTip.isShown()) {
                    showSourcePlay();
                }
            }
        }
    }

    @Override
    public void showSourcePlay() {
        Log.d(TAG, "showSourcePlay");
        centerLayout.setVisibility(View.VISIBLE);
        centerTips.setVisibility(View.VISIBLE);
        markGif.setVisibility(View.GONE);
        lineGif.setVisibility(View.VISIBLE);
        recordingTip.setVisibility(View.GONE);
        recordPlayingTip.setVisibility(View.GONE);
        sourcePlayingTip.setVisibility(View.VISIBLE);
        pressPlayView.setVisibility(View.GONE);
        pressStopView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRecording() {
        Log.d(TAG, "showRecording");
        centerLayout.setVisibility(View.VISIBLE);
        centerTips.setVisibility(View.VISIBLE);
        markGif.setVisibility(View.GONE);
        lineGif.setVisibility(View.VISIBLE);
        sourcePlayingTip.setVisibility(View.GONE);
        recordPlayingTip.setVisibility(View.GONE);
        recordingTip.setVisibility(View.VISIBLE);
        pressStopView.setVisibility(View.GONE);
        pressPlayView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRecordPlay() {
        Log.d(TAG, "showRecordPlay");
        centerLayout.setVisibility(View.VISIBLE);
        centerTips.setVisibility(View.VISIBLE);
        markGif.setVisibility(View.GONE);
        lineGif.setVisibility(View.VISIBLE);
        sourcePlayingTip.setVisibility(View.GONE);
        recordingTip.setVisibility(View.GONE);
        recordPlayingTip.setVisibility(View.VISIBLE);
        pressPlayView.setVisibility(View.GONE);
        pressStopView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showStop() {
        Log.d(TAG, "showStop");
        centerLayout.setVisibility(View.INVISIBLE);
        pressPlayView.setVisibility(View.GONE);
        pressStopView.setVisibility(View.VISIBLE);
        markGif.setVisibility(View.GONE);
    }

    @Override
    public String getOriginal() {
        return sentence.getOriginal();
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
    public String getSource() {
        return sentence.getSource();
    }

    @Override
    public String getSourcePath() {
        return sourcePath;
    }

    @Override
    public void setSourcePathValue(String path) {
        sourcePath = path;
        playSource();
    }

    @Override
    public void showScore(float total) {
        Log.d(TAG, "setSentenceTotalScore(" + total + ")");
        centerLayout.setVisibility(View.INVISIBLE);
        centerTips.setVisibility(View.INVISIBLE);

        GifDrawable markDrawable;
        if (total >= 4.3f) {
            markDrawable = loadScoreGif(R.drawable.gif_perfect);
        } else if (total >= 3.5f) {
            markDrawable = loadScoreGif(R.drawable.gif_great);
        } else if (total >= 2.5f) {
            markDrawable = loadScoreGif(R.drawable.gif_good);
        } else if (total >= 1.5f) {
            markDrawable = loadScoreGif(R.drawable.gif_fair);
        } else {
            markDrawable = loadScoreGif(R.drawable.gif_weak);
        }
        // If loading failed, markDrawable is null and the mark view is shown without a drawable.
        markGif.setImageDrawable(markDrawable);
        markGif.setVisibility(View.VISIBLE);
    }

    /**
     * Each mark plays once and has a GifAnimationListener on this fragment attached; any failure
     * is logged and null is returned.
     */
    private GifDrawable loadScoreGif(int id) {
        GifDrawable markDrawable = null;
        try {
            markDrawable = new GifDrawable(getResources(), id);
            markDrawable.setLoopCount(1);
            markDrawable.addAnimationListener(new GifAnimationListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return markDrawable;
    }

    /**
     * The weak reference keeps queued messages from holding a destroyed fragment; messages
     * arriving after it has been collected are ignored.
     */
    private static final class ControlHandler extends Handler {
        private WeakReference<RecordSentenceFragment> fragmentRef;

        private ControlHandler(RecordSentenceFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            Log.d(TAG, "msg.what:" + msg.what);

            RecordSentenceFragment fragment = fragmentRef.get();
            if (null != fragment) {
                switch (msg.what) {
                    // stopAll must come before showRecording, since stopAll calls showStop and
                    // would hide the recording display; any earlier evaluation is cancelled before
                    // a new one starts.
                    case MSG_START_RECORD:
                        fragment.stopAll();
                        fragment.presenter.cancelEvaluation();
                        fragment.showRecording();
                        fragment.presenter.startEvaluating();
                        break;
                    // Press was shorter than the minimum: the evaluation started on press down is
                    // cancelled rather than finished.
                    case MSG_TOO_SHORT:
                        fragment.showToast("请长按", true, 0);
                        fragment.stopAll();
                        fragment.presenter.cancelEvaluation();
                        break;
                    // Long enough press: stopEvaluation ends the evaluation started on press down
                    // instead of cancelling it.
                    case MSG_FINISH_RECORD:
                        fragment.stopAll();
                        fragment.presenter.stopEvaluation();
                        break;
                    case MSG_SHOW_STOP:
                        fragment.showStop();
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
