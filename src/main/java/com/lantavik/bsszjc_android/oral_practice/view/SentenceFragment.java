/*
 * Shows one sentence of a practice lesson and lets the user hear its source audio and record an
 * attempt. Touches on the record button go through PressToRecordListener to the weak-referenced
 * MessageHandler, which drives the presenter's evaluation and switches between the stop,
 * source-playing and recording layouts. playOriginal takes the source from a cached URL, a local
 * file or a private-URL request, and setSourceUrl stores the URL that request yields. A score
 * picks a one-loop GIF whose completion asks the callback for the next sentence, and updateContent
 * is deferred through ready and pendingPlay until the view exists.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.base.BaseFragment;
import com.lantavik.bsszjc_android.bean.response_bean.OralPracticeDataHotSportResponseBean;
import com.lantavik.bsszjc_android.oral_practice.di.PracticeModule;
import com.lantavik.bsszjc_android.oral_practice.di.ViewComponent;
import com.lantavik.bsszjc_android.oral_practice.di.ViewPagerPresenter;
import com.lantavik.bsszjc_android.util.FileUtils;
import com.umeng.analytics.MobclickAgent;

import io.weichao.widget.CustomLineBreakTextView;

import java.io.IOException;
import java.lang.ref.WeakReference;

import javax.inject.Inject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * LongLogTag is suppressed because TAG has 25 characters, above the 23 that the lint check allows.
 */
@SuppressLint("LongLogTag")
public class SentenceFragment extends BaseFragment implements SentenceView {

    private static final String TAG = "NoScrollViewPagerFragment";

    @Inject
    ViewPagerPresenter presenter;

    /**
     * Set by the lesson fragment in showHotSports and cleared in release.
     * AnimationCompletionListener checks it for null; autoPlaySource does not.
     */
    OralPracticeView callback;

    private OralPracticeDataHotSportResponseBean bean;

    private String eBookId;
    private String cid;

    /**
     * Chooses between playOriginal and showStop when updateContent runs.
     */
    private boolean autoPlay;

    /**
     * ready turns true at the end of onCreateView; pendingPlay remembers an updateContent call
     * made before that, which onCreateView then replays.
     */
    private boolean ready;
    private boolean pendingPlay;

    private CustomLineBreakTextView originalText;

    private View centerLayout;
    private GifImageView lineGif;
    private View sourcePlayingTips;
    private View recordingTips;
    private View centerTips;

    private View bottomLayout;

    private View stopButton;
    private View playButton;

    private GifImageView markGif;

    private GifDrawable scoreDrawable;

    public static SentenceFragment newInstance() {
        return new SentenceFragment();
    }

    /**
     * Cached source location; null means playOriginal must find a local file or request a URL.
     */
    private String sourceUrl = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills presenter. release() later sets it to null, and playOriginal builds a new one when
        // it needs one.
        ViewComponent.builder()
                .practiceModule(new PracticeModule(this))
                .build()
                .inject(this);
        Bundle args = getArguments();
        if (args != null) {
            bean = (OralPracticeDataHotSportResponseBean) args.get("bean");
            eBookId = args.getString("eBookId");
            cid = args.getString("cid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_oral_practice_normal_main, null);
        originalText = (CustomLineBreakTextView) rootView.findViewById(R.id.english);
        // The text is set here as well as in updateContent, so a page shows its sentence even if
        // updateContent never runs.
        if (bean != null) {
            originalText.setText(bean.getOriginal());
        }
        centerLayout = rootView.findViewById(R.id.layout_center);
        try {
            lineGif = (GifImageView) rootView.findViewById(R.id.gif_line);
            GifDrawable drawable = new GifDrawable(App.getAppContext().getResources(), R.drawable.gif_line);
            drawable.setLoopCount(65535);
            lineGif.setImageDrawable(drawable);
        } catch (IOException e) {
            e.printStackTrace();
        }
        sourcePlayingTips = rootView.findViewById(R.id.tips_source_playing);
        recordingTips = rootView.findViewById(R.id.tips_recording);
        bottomLayout = rootView.findViewById(R.id.layout_bottom);
        rootView.findViewById(R.id.source).setOnClickListener(new SourcePlayClickListener(this));
        rootView.findViewById(R.id.press2record).setOnTouchListener(touchListener);
        stopButton = rootView.findViewById(R.id.press2record_stop);
        playButton = rootView.findViewById(R.id.press2record_play);
        centerTips = rootView.findViewById(R.id.layout_center_tips);
        markGif = (GifImageView) rootView.findViewById(R.id.mark);
        // ready is set only after every view has been found, because updateContent reaches
        // originalText and the layouts through showStop or playOriginal.
        ready = true;
        if (pendingPlay) {
            updateContent();
        }
        return rootView;
    }

    @Override
    public void onPause() {
        // Leaving the page stops the audio and drops any evaluation in progress.
        super.onPause();
        stopPlayback();
        if (presenter != null) {
            presenter.cancelEvaluation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void release() {
        // Unlike onPause, this also clears the callback, so a finishing score GIF no longer
        // advances the lesson.
        stopPlayback();
        this.callback = null;
        if (presenter != null) {
            presenter.cancelEvaluation();
            presenter.detach();
            presenter = null;
        }
    }

    /**
     * 设置回调
     *
     * @param callback 回调
     */
    @Override
    public void setCallback(OralPracticeView callback) {
        this.callback = callback;
    }

    /**
     * 更新内容，视图未创建时延后执行
     */
    public void updateContent() {
        if (!ready) {
            pendingPlay = true;
            return;
        }
        if (bean != null) {
            originalText.setText(bean.getOriginal());
        }
        if (autoPlay) {
            playOriginal();
        } else {
            showStop();
        }
    }

    final void playOriginal() {
        MobclickAgent.onEvent(App.getAppContext(), "click_SpeakEnglishVC_PlayOriginalAudio");
        // Stopping first resets the layout to the stop state before a new playback begins.
        stopPlayback();
        if (presenter == null) {
            presenter = new ViewPagerPresenter(this);
        }
        // A cached URL wins. Otherwise a local path is used only if its file exists, and it is
        // then kept in sourceUrl. Otherwise sourceUrl is cleared and the bean's source is
        // requested; setSourceUrl is the method that stores a delivered URL and plays it while
        // canAutoPlay holds.
        if (sourceUrl != null) {
            presenter.playSource(sourceUrl);
        } else {
            sourceUrl = presenter.getLocalSourcePath();
            if (sourceUrl != null && FileUtils.exists(sourceUrl)) {
                presenter.playSource(sourceUrl);
            } else {
                sourceUrl = null;
                presenter.loadPrivateUrl(bean.getSource());
            }
        }
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public void stopPlayback() {
        // Exceptions from the presenter or the views are caught, so callers such as onPause and
        // stopSentence may call this even before the views exist.
        try {
            if (presenter != null) {
                presenter.stopMedia();
            }
            showStop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resetView() {
        showStop();
    }

    @Override
    public void autoPlaySource() {
        // Plays the source only when the callback reports neither finished nor paused.
        if (!callback.isSentenceFinished() && !callback.isPaused()) {
            if (presenter != null) {
                // Resumes the presenter's playback rather than starting a new one, then switches
                // to the source-playing layout.
                presenter.resumePlayback();
                showSourcePlay();
            }
        }
    }

    @Override
    public void showSourcePlay() {
        // Shows the line animation with the source tip, and shows the stop button while hiding the
        // play button; showRecording swaps both.
        Log.d(TAG, "showSourcePlay");
        centerLayout.setVisibility(View.VISIBLE);
        centerTips.setVisibility(View.VISIBLE);
        lineGif.setVisibility(View.VISIBLE);
        recordingTips.setVisibility(View.GONE);
        sourcePlayingTips.setVisibility(View.VISIBLE);
        centerLayout.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.GONE);
        stopButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRecording() {
        Log.d(TAG, "showRecording");
        centerLayout.setVisibility(View.VISIBLE);
        centerTips.setVisibility(View.VISIBLE);
        lineGif.setVisibility(View.VISIBLE);
        sourcePlayingTips.setVisibility(View.GONE);
        recordingTips.setVisibility(View.VISIBLE);
        stopButton.setVisibility(View.GONE);
        playButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showStop() {
        Log.d(TAG, "showStop");
        // Hides the center area and restores the button pair. A running score GIF is stopped and
        // hidden and the bottom bar is shown again; a finished one is left as it is.
        centerLayout.setVisibility(View.INVISIBLE);
        playButton.setVisibility(View.GONE);
        stopButton.setVisibility(View.VISIBLE);
        if (scoreDrawable != null && scoreDrawable.isRunning()) {
            scoreDrawable.stop();
            markGif.setVisibility(View.INVISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getOriginal() {
        return bean.getOriginal();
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
        return bean.getSource();
    }

    @Override
    public String getSourceUrl() {
        return sourceUrl;
    }

    @Override
    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
        // Once canAutoPlay is false, a delivered URL is only cached for the next playOriginal.
        if(canAutoPlay) {
            playOriginal();
        }
    }

    @Override
    public void showScore(final float score) {
        Log.d(TAG, "setSentenceTotalScore(" + score + ")");
        centerLayout.setVisibility(View.INVISIBLE);
        bottomLayout.setVisibility(View.INVISIBLE);
        // Example: 4.3 or more gives perfect, 3.8 gives great, 3.0 gives good, 2.0 gives fair, and
        // 1.0 gives weak.
        if(score >= 4.3f) {
            scoreDrawable = loadGif(R.drawable.gif_perfect);
        } else if(score >= 3.5f) {
            scoreDrawable = loadGif(R.drawable.gif_great);
        } else if(score >= 2.5f) {
            scoreDrawable = loadGif(R.drawable.gif_good);
        } else if(score >= 1.5f) {
            scoreDrawable = loadGif(R.drawable.gif_fair);
        } else {
            scoreDrawable = loadGif(R.drawable.gif_weak);
        }
        // loadGif returns null when the resource fails to load, which leaves markGif with no
        // drawable.
        markGif.setImageDrawable(scoreDrawable);
        markGif.setVisibility(View.VISIBLE);
    }

    /**
     * Gif动画加载入口
     *
     * @param resId 静态资源ID
     * @return Gif Drawable
     */
    private GifDrawable loadGif(int resId) {
        // A single loop plus AnimationCompletionListener means the end of the score animation asks
        // for the next sentence.
        GifDrawable drawable = null;
        try {
            drawable = new GifDrawable(App.getAppContext().getResources(), resId);
            drawable.setLoopCount(1);
            drawable.addAnimationListener(new AnimationCompletionListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * 消息处理器
     */
    Handler handler = new SentenceFragment.MessageHandler(this);

    /**
     * 消息处理器
     */
    private static final class MessageHandler extends Handler {

        private WeakReference<SentenceFragment> fragmentRef;

        private MessageHandler(SentenceFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            Log.d(TAG, "msg.what:" + msg.what);
            final SentenceFragment fragment = fragmentRef.get();
            if (fragment != null) {
                switch (msg.what) {
                    // These branches call presenter without a null check, so they depend on it
                    // being set, as it is between onCreate and release.
                    case MSG_PRESS_DOWN:
                        // Stops the audio, cancels any earlier evaluation, shows the recording
                        // layout, then starts a new evaluation.
                        fragment.stopPlayback();
                        fragment.presenter.cancelEvaluation();
                        fragment.showRecording();
                        fragment.presenter.startEvaluation();
                        break;
                    case MSG_TAP:
                        // A short press cancels the evaluation that press-down started and asks
                        // the user for a long press.
                        fragment.showToast("请长按", true, Toast.LENGTH_SHORT);
                        fragment.stopPlayback();
                        fragment.presenter.cancelEvaluation();
                        break;
                    case MSG_RECORD:
                        fragment.stopPlayback();
                        // Ends the evaluation begun at press-down instead of cancelling it.
                        fragment.presenter.stopEvaluation();
                        break;
                    case MSG_STOP:
                        fragment.showStop();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 按下开始录音
     */
    static final int MSG_PRESS_DOWN = 0;

    /**
     * 按压时间过短
     */
    static final int MSG_TAP = 1;

    /**
     * 开始评分
     */
    static final int MSG_RECORD = 2;

    /**
     * 停止
     */
    private static final int MSG_STOP = 3;

    /**
     * 触屏监听器
     */
    private View.OnTouchListener touchListener = new PressToRecordListener(this);

    /**
     * Starts true and is cleared by the first touch-down on the record button; it gates playback
     * in setSourceUrl.
     */
    boolean canAutoPlay = true;

}
