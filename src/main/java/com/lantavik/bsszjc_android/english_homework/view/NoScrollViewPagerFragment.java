/*
 * Shows one word for reading aloud and records takes of it. Touches on the record button reach
 * RecordHandler as messages from RecordTouchListener, and the handler switches the layout and
 * calls the presenter to start, cancel or stop evaluation. Results arrive through showScore and
 * uploadRecord. showScore plays a one-shot grade GIF whose end, through GifAnimationListener, asks
 * the parent view for the next take, and uploadRecord passes the scores and audio path up. These
 * callbacks share the parent view, the injected presenter, pressTime and recordTimes.
 */
package com.lantavik.bsszjc_android.english_homework.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.base.BaseFragment;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.english_homework.presenter.NoScrollViewPagerFragmentComponentBuilder;
import com.lantavik.bsszjc_android.english_homework.presenter.RecordPageModule;
import com.lantavik.bsszjc_android.english_homework.presenter.ViewPagerPresenter;

import io.weichao.widget.CustomLineBreakTextView;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

import javax.inject.Inject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * [使用viewpager作为容器的本例中所要使用的Fragment]<br/>
 */
@SuppressLint("LongLogTag")
public class NoScrollViewPagerFragment extends BaseFragment implements RecordPageView {
	private static final String TAG = "NoScrollViewPagerFragment";
	/**
	 * Message codes for the handler; RecordTouchListener sends the first three.
	 */
	static final int STATE_START = 0;
	static final int STATE_SHORT_PRESS = 1;
	static final int STATE_FINISH = 2;
	private static final int STATE_STOP = 3;
	/**
	 * Injected in onCreate and set to null by release; once it is null, RecordHandler ignores
	 * every message.
	 */
	@Inject
	ViewPagerPresenter presenter;
	/**
	 * Set by WordFragment when it builds the pages; score, result and finished-GIF callbacks go to
	 * it, and they are only logged while it is null.
	 */
	ReadFragmentView parentView;
	private TextView unitText;
	private TextView recordCountText;
	private View contentView;
	private CustomLineBreakTextView originalText;
	private TextView translationText;
	private View centerView;
	private View bottomView;
	private View stopButtonView;
	private View playButtonView;
	private GifImageView markImageView;
	private GifDrawable markGifDrawable;
	private String pathName;
	private String original;
	private String translation;
	/**
	 * Take number for this page, shown in the record count and passed up with scores and the
	 * finished GIF; it is 1 when the arguments give none.
	 */
	int recordTimes;
	private String audioPath;
	/**
	 * Handler() without a looper argument uses the looper of the thread that constructs the
	 * fragment, so touch messages are handled there one at a time.
	 */
	Handler handler = new RecordHandler(this);
	private View.OnTouchListener touchListener = new RecordTouchListener(this);
	/**
	 * Last hold time in milliseconds from RecordTouchListener; uploadRecord falls back to it when
	 * the evaluator reports a length of zero.
	 */
	long pressTime;

	public static NoScrollViewPagerFragment newInstance() {
		return new NoScrollViewPagerFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Builds a component around this page so that presenter is in place before any touch
		// message can reach the handler.
		NoScrollViewPagerFragmentComponentBuilder.builder()
				.module(new RecordPageModule(this)).build().inject(this);
		Bundle bundle = getArguments();
		if (bundle != null) {
			pathName = bundle.getString("pathName");
			// Pages after the current word get no recordTimes from WordFragment, so they start at
			// take 1.
			recordTimes = bundle.getInt("recordTimes", 1);
			original = bundle.getString("original");
			translation = bundle.getString("translation");
		} else {
			Log.e(TAG, "arguments == null");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		@SuppressLint("InflateParams")
		View view = inflater.inflate(R.layout.fragment_english_homework_viewpager, null);
		unitText = (TextView) view.findViewById(R.id.tv_unit);
		recordCountText = (TextView) view.findViewById(R.id.tv_record_count);
		contentView = view.findViewById(R.id.container_content);
		originalText = (CustomLineBreakTextView) contentView.findViewById(R.id.tv_original);
		translationText = (TextView) contentView.findViewById(R.id.tv_translation);
		centerView = view.findViewById(R.id.layout_center);
		// 循环播放的线条动画
		try {
			GifImageView recordingImageView = (GifImageView) view.findViewById(R.id.gif_line);
			GifDrawable drawable = new GifDrawable(getResources(), R.drawable.gif_line);
			drawable.setLoopCount(0xFFFF);
			recordingImageView.setImageDrawable(drawable);
		} catch (IOException e) {
			e.printStackTrace();
		}
		bottomView = view.findViewById(R.id.fragment_english_homework_read_bottom);
		bottomView.findViewById(R.id.press2record).setOnTouchListener(touchListener);
		stopButtonView = bottomView.findViewById(R.id.press2record_stop);
		playButtonView = bottomView.findViewById(R.id.press2record_play);
		markImageView = (GifImageView) view.findViewById(R.id.mark);
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		unitText.setText(pathName);
		recordCountText.setText("开始第" + recordTimes + "遍录音");
		originalText.setText(original);
		translationText.setText(translation);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void release() {
		// Clearing parentView makes later GIF and result callbacks from this page log instead of
		// reaching WordFragment; detaching and nulling the presenter also stops RecordHandler from
		// acting.
		parentView = null;
		if (presenter != null) {
			presenter.detach();
			presenter = null;
		}
	}

	@Override
	public void setParentView(ReadFragmentView parentView) {
		this.parentView = parentView;
	}

	@Override
	public void setRecordTimes(int recordTimes) {
		this.recordTimes = recordTimes;
		showStop();
		recordCountText.setText("开始第" + recordTimes + "遍录音");
	}

	@Override
	public String getOriginal() {
		return original;
	}

	private void setupAudioPath() {
		// 设置录音保存路径
		audioPath = Constants.recordDir + File.separator
				+ SystemClock.elapsedRealtime() + ".wav";
		// The file name is elapsedRealtime in milliseconds, so each take gets its own .wav under
		// Constants.recordDir; the path goes into the shared evaluator and is kept for
		// uploadRecord.
		EnglishHomeworkActivity.evaluator.setParameter("ise_audio_path", audioPath);
	}

	@Override
	public void showRecording() {
		Log.d(TAG, "showRecording");
		stopButtonView.setVisibility(View.GONE);
		playButtonView.setVisibility(View.VISIBLE);
		centerView.setVisibility(View.VISIBLE);
	}

	@Override
	public void showStop() {
		Log.d(TAG, "showStop");
		contentView.setVisibility(View.VISIBLE);
		playButtonView.setVisibility(View.GONE);
		stopButtonView.setVisibility(View.VISIBLE);
		centerView.setVisibility(View.INVISIBLE);
		// The grade GIF is stopped and hidden, and the bottom bar brought back, only while that
		// GIF is still playing; otherwise the mark and the bottom bar stay as they are.
		if (markGifDrawable != null && markGifDrawable.isRunning()) {
			markGifDrawable.stop();
			markImageView.setVisibility(View.INVISIBLE);
			bottomView.setVisibility(View.VISIBLE);
		} else {
			Log.e(TAG, "mMarkGifDrawable == null || !mMarkGifDrawable.isRunning()");
		}
	}

	@Override
	public void onEvaluationEnd() {
		showStop();
	}

	@Override
	public void uploadRecord(int timeLength, float score, String fluency, String accuracy, String integrity) {
		if (parentView != null) {
			// 时长为0时使用暂存的按压时长
			if (timeLength == 0) {
				// Example: a pressTime of 2750 ms gives 2.75, truncated to 2 seconds.
				timeLength = (int) (pressTime * 1.0f / 1000);
			}
			parentView.showRecordingResult(timeLength, score, fluency, accuracy, integrity, audioPath);
		} else {
			Log.e(TAG, "mView == null");
		}
	}

	@Override
	public void showScore(float score) {
		Log.d(TAG, "setSentenceTotalScore(" + score + ")");
		contentView.setVisibility(View.INVISIBLE);
		bottomView.setVisibility(View.INVISIBLE);
		// Grades by lower bounds: 4.3 and up is perfect, then 3.5 great, 2.5 good, 1.5 fair, and
		// anything below is weak; for example, 2.49 falls to fair.
		if (score >= 4.3f) {
			markGifDrawable = showGif(R.drawable.gif_perfect);
		} else if (score >= 3.5f) {
			markGifDrawable = showGif(R.drawable.gif_great);
		} else if (score >= 2.5f) {
			markGifDrawable = showGif(R.drawable.gif_good);
		} else if (score >= 1.5f) {
			markGifDrawable = showGif(R.drawable.gif_fair);
		} else {
			markGifDrawable = showGif(R.drawable.gif_weak);
		}
		markImageView.setImageDrawable(markGifDrawable);
		markImageView.setVisibility(View.VISIBLE);
	}

	private GifDrawable showGif(int id) {
		if (parentView != null) {
			// The take is reported before the GIF plays, so WordFragment can mark the activity as
			// exiting on the last take of the last word.
			parentView.setRecordStatus(recordTimes);
		} else {
			Log.e(TAG, "mView == null");
		}
		GifDrawable drawable = null;
		try {
			drawable = new GifDrawable(App.getAppContext().getResources(), id);
			// One loop means the listener fires once; on a decode error null is returned, the mark
			// shows nothing and no next take is requested.
			drawable.setLoopCount(1);
			drawable.addAnimationListener(new GifAnimationListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return drawable;
	}

	/**
	 * Static with a WeakReference, so pending messages do not keep the fragment alive; a collected
	 * fragment or a cleared presenter makes it drop messages.
	 */
	private static final class RecordHandler extends Handler {
		private WeakReference<NoScrollViewPagerFragment> fragmentRef;

		private RecordHandler(NoScrollViewPagerFragment fragment) {
			fragmentRef = new WeakReference<>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			Log.d(TAG, "msg.what:" + msg.what);
			NoScrollViewPagerFragment fragment = fragmentRef.get();
			if (fragment != null && fragment.presenter != null) {
				switch (msg.what) {
					case STATE_START:
						fragment.showRecording();
						// The audio path must be set before startEvaluate so the evaluator writes
						// this take to a new file.
						fragment.setupAudioPath();
						// Any evaluation still running is cancelled before the new one starts.
						fragment.presenter.cancelEvaluate();
						// 开始评测
						fragment.presenter.startEvaluate();
						break;
					case STATE_SHORT_PRESS:
						fragment.showStop();
						fragment.showToast("请长按", true, 0);
						fragment.presenter.cancelEvaluate();
						break;
					case STATE_FINISH:
						fragment.showStop();
						// 结束评测
						fragment.presenter.stopEvaluate();
						break;
					case STATE_STOP:
						fragment.showStop();
						break;
					default:
						break;
				}
			}
		}
	}
}
