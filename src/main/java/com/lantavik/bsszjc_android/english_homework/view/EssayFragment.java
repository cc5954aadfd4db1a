/*
 * Drives one essay read-aloud page: it shows an essay's unit, title and lines, runs a three-second
 * countdown, then records one take while the shared evaluator scores it. EssayHandler sequences
 * everything by messages: countdown steps, one progress tick per second up to a 180-second cap,
 * and a stop message that cancels ticks. startRecord and stopRecord flip the recording flag, the
 * buttons and the presenter's evaluation, and uploadRecord packs a scored take for the activity to
 * upload before moving on. Homework data and the evaluator come from the activity, so onAttach
 * must set activityView before updatePage runs.
 */
package com.lantavik.bsszjc_android.english_homework.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.base.BaseFragment;
import com.lantavik.bsszjc_android.bean.response_bean.EnglishHomeworkResponseBean;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.english_homework.presenter.EssayComponentBuilder;
import com.lantavik.bsszjc_android.english_homework.presenter.EssayModule;
import com.lantavik.bsszjc_android.english_homework.presenter.EssayPresenter;
import com.lantavik.bsszjc_android.util.ScreenUtils;
import com.lantavik.bsszjc_android.util.SharedPrefsHelper;
import com.lantavik.bsszjc_android.util.TimeUtils;
import com.lantavik.bsszjc_android.widget.RoundProgressBarWidthNumber;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

public class EssayFragment extends BaseFragment implements EssayView {
    private static final String TAG = "EssayFragment";
    /**
     * Handler message codes: MSG_PROGRESS ticks progress, MSG_STOP stops ticks, MSG_COUNT_3 to
     * MSG_COUNT_1 show the countdown, MSG_START_RECORD starts recording.
     */
    private static final int MSG_PROGRESS = 1;
    private static final int MSG_STOP = 2;
    private static final int MSG_COUNT_3 = 3;
    private static final int MSG_COUNT_2 = 4;
    private static final int MSG_COUNT_1 = 5;
    private static final int MSG_START_RECORD = 6;
    /**
     * Injected in onCreate through the essay component; release() sets it to null, so every
     * presenter call first checks for null and logs instead.
     */
    @Inject
    EssayPresenter presenter;
    /**
     * Set in onAttach by casting the host context, so the host must implement EnglishHomeworkView
     * or attaching throws ClassCastException; release() clears it, and BackClickListener reads it
     * directly.
     */
    EnglishHomeworkView activityView;
    private View backButton;
    private TextView titleLabel;
    private View catalogButton;
    private TextView unitText;
    private TextView lessonText;
    private TextView recordCountText;
    private RecyclerView recyclerView;
    private RoundProgressBarWidthNumber progressBar;
    private View recordStartButton;
    private TextView timerText;
    private View countDown3;
    private View countDown2;
    private View countDown1;
    /**
     * Taken from the activity on each updatePage; getEssayText and uploadRecord index its essay
     * list without a null check, so updatePage must have run first.
     */
    private EnglishHomeworkResponseBean.DataBean dataBean;
    /**
     * Path of the current take's audio file, replaced by prepareAudioPath at each start and read
     * by uploadRecord to attach the file.
     */
    private String audioPath;
    /**
     * elapsedRealtime at the start of a take; both the progress ticks and recordDuration measure
     * from it.
     */
    private long recordStartTime;
    /**
     * Length of the last take in milliseconds, set by stopRecord and used by uploadRecord when the
     * reported length is 0.
     */
    private long recordDuration;
    /**
     * Read and written only through the synchronized isRecording and setRecording.
     */
    private boolean recording;
    /**
     * Position of the shown essay in the homework's essay list.
     */
    private int index;
    /**
     * Take number shown in the label and sent with each upload.
     */
    private int recordTimes;
    /**
     * Cached result of getEssayText; updatePage clears it so the text is rebuilt for a new essay.
     */
    private String essayText;
    /**
     * Set by every stopRecord and cleared only by onReady; while set, RecordToggleClickListener
     * refuses a new countdown, so a finished take must be reset before recording again.
     */
    boolean timeLimitReached;
    /**
     * EssayHandler holds the fragment only through a WeakReference, so delayed messages still
     * queued do not keep the fragment reachable.
     */
    private Handler handler = new EssayHandler(this);

    public EssayFragment() {
    }

    public static EssayFragment newInstance() {
        return new EssayFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context != null) {
            activityView = (EnglishHomeworkView)context;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the component around a module given this fragment and injects presenter; this
        // happens before any view exists.
        EssayComponentBuilder.builder().module(new EssayModule(this)).build().inject(this);
        Bundle arguments = this.getArguments();
        if(arguments != null) {
            // Missing arguments leave index and recordTimes at 0, which means the first essay and
            // take 0.
            index = arguments.getInt("index");
            recordTimes = arguments.getInt("recordTimes");
        } else {
            Log.e("EssayFragment", "arguments == null");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent drops the root's layout params from the XML; the title bar
        // gets explicit params below.
        RelativeLayout view = (RelativeLayout)inflater.inflate(R.layout.fragment_english_homework_essay, null);
        // Scales a 750-unit design width to real pixels: a 1080-pixel-wide screen gives 1.44, so
        // the 88-unit title bar becomes (int)(88 * 1.44) = 126 pixels.
        float scale = (float)ScreenUtils.getScreenSize(App.getAppContext()).x * 1.0F / 750.0F;
        RelativeLayout title = (RelativeLayout)view.findViewById(R.id.fragment_english_homework_read_title);
        // -1 is MATCH_PARENT, so the title spans the full width.
        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(-1, (int)(scale * 88.0F));
        title.setLayoutParams(titleLayoutParams);
        this.backButton = title.findViewById(R.id.back);
        this.titleLabel = (TextView)title.findViewById(R.id.label);
        this.catalogButton = title.findViewById(R.id.catalog);
        this.unitText = (TextView)view.findViewById(R.id.tv_unit);
        this.lessonText = (TextView)view.findViewById(R.id.tv_lesson);
        this.recordCountText = (TextView)view.findViewById(R.id.tv_record_count);
        this.recyclerView = (RecyclerView)view.findViewById(R.id.recyclerview);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(App.getAppContext()));
        ((DefaultItemAnimator)this.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        this.progressBar = (RoundProgressBarWidthNumber)view.findViewById(R.id.progressbar);
        this.recordStartButton = view.findViewById(R.id.btn_record_start);
        this.timerText = (TextView)view.findViewById(R.id.tv_timer);
        this.countDown3 = view.findViewById(R.id.count_down_3);
        this.countDown2 = view.findViewById(R.id.count_down_2);
        this.countDown1 = view.findViewById(R.id.count_down_1);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listeners are attached and the page is redrawn on every start, so a page brought back
        // shows the stored index and take count again.
        this.backButton.setOnClickListener(new BackClickListener(this));
        this.titleLabel.setText(this.getString(R.string.essay_read));
        this.catalogButton.setVisibility(View.GONE);
        this.recordStartButton.setOnClickListener(new RecordToggleClickListener(this));
        this.progressBar.setOnClickListener(new StopRecordClickListener(this));
        this.timerText.setText(this.getString(R.string.start_record));
        // Each countdown overlay consumes touches, so nothing under it can be tapped during the
        // countdown.
        this.countDown3.setOnTouchListener(new FifthTouchBlocker(this));
        this.countDown2.setOnTouchListener(new SixthTouchBlocker(this));
        this.countDown1.setOnTouchListener(new SeventhTouchBlocker(this));
        this.updatePage(this.index, this.recordTimes);
    }

    /**
     * Puts the page back to idle: overlays hidden, record button and start label shown, progress
     * reset, and timeLimitReached cleared so a new take may start.
     */
    @Override
    public void onReady() {
        // A take still running ends unsaved: its evaluation is cancelled, so it gives no result.
        if(EnglishHomeworkActivity.evaluator != null && EnglishHomeworkActivity.evaluator.isEvaluating()) {
            EnglishHomeworkActivity.evaluator.cancel();
        }
        this.setRecording(false);
        this.countDown1.setVisibility(View.GONE);
        this.countDown3.setVisibility(View.GONE);
        this.countDown2.setVisibility(View.GONE);
        this.showRecordButton();
        this.timeLimitReached = false;
        this.timerText.setText(this.getString(R.string.start_record));
    }

    @Override
    public void updatePage(int index, int recordTimes) {
        this.index = index;
        this.recordTimes = recordTimes;
        // The label embeds recordTimes as the take number.
        this.recordCountText.setText("开始第" + recordTimes + "遍录音");
        this.essayText = null;
        // Without the activity, the page keeps its old essay and only logs.
        if(this.activityView != null) {
            this.dataBean = this.activityView.getHomeworkData();
            this.showEssay(this.dataBean, index);
        } else {
            Log.e("EssayFragment", "mEnglishHomeworkActivityView == null");
        }

    }

    /**
     * index must be a valid position in the essay list or get throws IndexOutOfBoundsException; a
     * new adapter replaces the old one on each call.
     */
    private void showEssay(EnglishHomeworkResponseBean.DataBean dataBean, int index) {
        this.unitText.setText(dataBean.getUnitName());
        List<EnglishHomeworkResponseBean.DataBean.EssayBean> essaysBeans = dataBean.getEssay();
        this.lessonText.setText(essaysBeans.get(index).getTitle());
        this.recyclerView.setAdapter(this.new EssayLineAdapter(essaysBeans.get(index).getOriginal()));
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("EssayFragment", "MobclickAgent.onPageStart com.lantavik.bsszjc_android.english_homework.view.EssayFragment");
        // Paired with onPageEnd in onPause so the analytics library measures time spent on this
        // page.
        MobclickAgent.onPageStart("com.lantavik.bsszjc_android.english_homework.view.EssayFragment");
    }

    @Override
    public void onPause() {
        Log.d("EssayFragment", "MobclickAgent.onPageEnd com.lantavik.bsszjc_android.english_homework.view.EssayFragment");
        MobclickAgent.onPageEnd("com.lantavik.bsszjc_android.english_homework.view.EssayFragment");
        super.onPause();
    }

    @Override
    public void release() {
        if(this.presenter != null) {
            this.presenter.detach();
            this.presenter = null;
        }

        this.activityView = null;
    }

    @Override
    public String getEssayText() {
        // Built once per essay from its lines, adding a period where a line lacks closing
        // punctuation and no space between lines: "Hello world" and "How are you?" give "Hello
        // world.How are you?". Empty lines add nothing.
        if(TextUtils.isEmpty(this.essayText)) {
            EnglishHomeworkResponseBean.DataBean.EssayBean essayBean = this.dataBean.getEssay().get(this.index);
            List<String> lines = essayBean.getOriginal();
            StringBuilder builder = new StringBuilder();

            for(String line : lines) {
                builder.append(line);
                // Terminate each line with a period unless it already ends with punctuation
                if(!TextUtils.isEmpty(line) && (!line.trim().endsWith(".") && !line.trim().endsWith("?") && !line.trim().endsWith("!"))) {
                    builder.append(".");
                }
            }

            this.essayText = builder.toString().trim();
        }

        return this.essayText;
    }

    @Override
    public void uploadRecord(int timeLength, float score, String fluency, String accuracy, String integrity) {
        if(this.activityView != null) {
            UploadRecordService.UploadRecordBean bean = new UploadRecordService.UploadRecordBean();
            bean.setPassportId(SharedPrefsHelper.getString2(App.getAppContext(), "passport_id"));
            bean.setExerciseId(this.activityView.getExerciseId());
            EnglishHomeworkResponseBean.DataBean.EssayBean essayBean = this.dataBean.getEssay().get(this.index);
            bean.setQuestionId(essayBean.getId());
            // A reported length of 0 falls back to the measured duration in whole seconds: 12,750
            // ms gives 12.
            if(timeLength == 0.0F) {
                bean.setTimeLength((int)(this.recordDuration / 1000L));
            } else {
                bean.setTimeLength(timeLength);
            }

            bean.setRecordFile(new File(this.audioPath));
            bean.setTimes(this.recordTimes);
            bean.setScore(score);
            // Each score string must parse as a float; a non-numeric string throws
            // NumberFormatException before anything is handed to the activity.
            bean.setFluencyScore(Float.parseFloat(fluency));
            bean.setAccuracyScore(Float.parseFloat(accuracy));
            bean.setIntegrityScore(Float.parseFloat(integrity));
            this.activityView.onUploadRecord(bean);
            this.activityView.goNext(EnglishHomeworkActivity.STEP_ESSAY, this.index, this.recordTimes);
        } else {
            Log.e("EssayFragment", "mEnglishHomeworkActivityView == null");
        }

    }

    @Override
    public void onRecordFinished() {
        this.stopRecord();
    }

    /**
     * Names the file after elapsedRealtime, e.g. recordDir/123456789.wav, and passes the path to
     * the shared evaluator as its ise_audio_path parameter; without an evaluator, the path is
     * still kept for upload.
     */
    private void prepareAudioPath() {
        this.audioPath = Constants.recordDir + File.separator + SystemClock.elapsedRealtime() + ".wav";
        if(EnglishHomeworkActivity.evaluator != null) {
            EnglishHomeworkActivity.evaluator.setParameter("ise_audio_path", this.audioPath);
        } else {
            Log.e("EssayFragment", "EnglishHomeworkActivity.ise == null");
        }

    }

    @Override
    public synchronized boolean isRecording() {
        return this.recording;
    }

    @Override
    public void showCountDown3() {
        this.countDown3.setVisibility(View.VISIBLE);
        this.countDown2.setVisibility(View.GONE);
        this.countDown1.setVisibility(View.GONE);
    }

    @Override
    public void showCountDown2() {
        this.countDown2.setVisibility(View.VISIBLE);
        this.countDown3.setVisibility(View.GONE);
        this.countDown1.setVisibility(View.GONE);
    }

    @Override
    public void showCountDown1() {
        this.countDown1.setVisibility(View.VISIBLE);
        this.countDown3.setVisibility(View.GONE);
        this.countDown2.setVisibility(View.GONE);
    }

    private synchronized void setRecording(boolean recording) {
        this.recording = recording;
    }

    final void startCountDown() {
        // Starts the countdown; recording begins about three seconds later through MSG_COUNT_2,
        // MSG_COUNT_1 and MSG_START_RECORD.
        this.handler.sendEmptyMessage(MSG_COUNT_3);
    }

    /**
     * Order: flag the take as recording, hide the button and zero the timer, choose the new audio
     * path, stamp the start time, send the first progress tick at once, then start evaluation. The
     * path is given to the evaluator before startEvaluation is called.
     */
    private synchronized void startRecord() {
        Log.d("EssayFragment", "startRecord()");
        this.setRecording(true);
        this.resetRecordViews();
        this.prepareAudioPath();
        this.recordStartTime = SystemClock.elapsedRealtime();
        this.handler.sendEmptyMessage(MSG_PROGRESS);
        if(this.presenter != null) {
            this.presenter.startEvaluation();
        } else {
            Log.e("EssayFragment", "mPresenter == null");
        }

    }

    /**
     * Hides the countdown overlays and the record button and shows a zero duration on the timer.
     */
    private void resetRecordViews() {
        this.countDown1.setVisibility(View.GONE);
        this.countDown3.setVisibility(View.GONE);
        this.countDown2.setVisibility(View.GONE);
        this.recordStartButton.setVisibility(View.GONE);
        this.timerText.setText(TimeUtils.formatDuration(0L));
    }

    /**
     * Runs the same way for a tap on the ring, the 180-second cap and onRecordFinished. It
     * measures recordDuration, stops progress ticks and evaluation, and sets timeLimitReached
     * until onReady clears it.
     */
    final synchronized void stopRecord() {
        Log.d("EssayFragment", "stopRecord()");
        this.setRecording(false);
        this.timeLimitReached = true;
        this.showRecordButton();
        this.recordDuration = SystemClock.elapsedRealtime() - this.recordStartTime;
        this.handler.sendEmptyMessage(MSG_STOP);
        if(this.presenter != null) {
            this.presenter.stopEvaluation();
        } else {
            Log.e("EssayFragment", "mPresenter == null");
        }

    }

    /**
     * Shows the record button with its start label and resets the ring to 0.
     */
    private void showRecordButton() {
        this.recordStartButton.setVisibility(View.VISIBLE);
        this.timerText.setText(this.getString(R.string.start_record));
        // MSG_STOP removes pending progress ticks so the ring stays at 0.
        this.handler.sendEmptyMessage(MSG_STOP);
        this.progressBar.setProgress(0);
    }

    /**
     * Removes only the countdown and start steps, so an interrupted countdown never begins a take;
     * progress ticks are stopped separately by MSG_STOP.
     */
    @Override
    public void cancelMessages() {
        this.handler.removeMessages(MSG_COUNT_3);
        this.handler.removeMessages(MSG_COUNT_1);
        this.handler.removeMessages(MSG_COUNT_2);
        this.handler.removeMessages(MSG_START_RECORD);
    }

    /**
     * Shows one row per line of the essay's original text, each in a plain TextView.
     */
    class EssayLineAdapter extends RecyclerView.Adapter {
        private List<String> lines;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because every holder comes from createHolder.
            bindHolder((LineHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        private EssayLineAdapter(List<String> lines) {
            this.lines = lines;
        }

        public LineHolder createHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent without attaching to it, as RecyclerView requires.
            View view = LayoutInflater.from(App.getAppContext())
                    .inflate(R.layout.fragment_english_homework_read_essay_line, parent, false);
            return new LineHolder(view);
        }

        public void bindHolder(LineHolder holder, int position) {
            Log.d("EssayFragment", "onBindViewHolder " + position);
            holder.textView.setText(lines.get(position));
        }

        @Override
        public int getItemCount() {
            return lines.size();
        }

        class LineHolder extends RecyclerView.ViewHolder {
            private TextView textView;

            private LineHolder(View view) {
                super(view);
                textView = (TextView) view.findViewById(R.id.tv);
            }
        }
    }

    /**
     * Bound to the looper of the thread that constructs the fragment, because the no-argument
     * Handler constructor uses the current thread's looper.
     */
    private static final class EssayHandler extends Handler {
        private WeakReference<EssayFragment> fragmentRef;

        private EssayHandler(EssayFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message message) {
            Log.d("EssayFragment", "msg.what:" + message.what);
            // Once the fragment has been collected, messages are dropped.
            EssayFragment fragment = fragmentRef.get();
            if (fragment != null) {
                switch (message.what) {
                    case MSG_PROGRESS:
                        {
                            // E.g. 45,000 ms elapsed gives 45000 * 100 / 180000 = 25; at 180,000
                            // ms or more, progress reaches 100 and the take stops.
                            long elapsed = SystemClock.elapsedRealtime() - fragment.recordStartTime;
                            // Progress in percent of the 180-second recording limit
                            int progress = (int) (elapsed * 100.0F / 180000.0F);
                            if (progress < 100) {
                                fragment.progressBar.setProgress(progress);
                                fragment.timerText.setText(TimeUtils.formatDuration(elapsed));
                                // Each tick schedules the next one a second later, so the cap is
                                // noticed within about a second of 180 s.
                                sendEmptyMessageDelayed(MSG_PROGRESS, 1000L);
                                break;
                            }
                            // The timer is pinned to the 180,000 ms limit rather than the slightly
                            // larger elapsed time.
                            fragment.timerText.setText(TimeUtils.formatDuration(180000L));
                            fragment.stopRecord();
                            break;
                        }
                    case MSG_STOP:
                        removeMessages(MSG_PROGRESS);
                        break;
                    // Each countdown step shows its overlay and schedules the next step after 1000
                    // ms; cancelMessages can break the chain at any step.
                    case MSG_COUNT_3:
                        {
                            fragment.showCountDown3();
                            sendEmptyMessageDelayed(MSG_COUNT_2, 1000L);
                            break;
                        }
                    case MSG_COUNT_2:
                        {
                            fragment.showCountDown2();
                            sendEmptyMessageDelayed(MSG_COUNT_1, 1000L);
                            break;
                        }
                    case MSG_COUNT_1:
                        {
                            fragment.showCountDown1();
                            sendEmptyMessageDelayed(MSG_START_RECORD, 1000L);
                            break;
                        }
                    case MSG_START_RECORD:
                        // startRecord is synchronized on the fragment, together with stopRecord
                        // and the recording accessors.
                        fragment.startRecord();
                        break;
                    default:
                        break;
                }
            }
        }
    }

}
