/*
 * Runs word reading: from the activity's homework data it builds one NoScrollViewPagerFragment
 * page per word in a pager, with itself as each page's parent. Pages report back here.
 * setRecordStatus flags the activity to exit after the last take of the last word, showNextTake
 * moves on to the next take or word, and showRecordingResult packs scores and audio into an upload
 * bean for the activity. index and recordTimes track the word and take being recorded, while
 * currentPosition follows the visible page through WordPageChangeListener. release passes release
 * on to the pages around the current one, then drops the activity view.
 */
package com.lantavik.bsszjc_android.english_homework.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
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
import com.lantavik.bsszjc_android.bean.response_bean.EnglishHomeworkResponseBean;
import com.lantavik.bsszjc_android.util.ScreenUtils;
import com.lantavik.bsszjc_android.util.SharedPrefsHelper;
import com.lantavik.bsszjc_android.widget.NoScrollViewPager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WordFragment extends BaseFragment implements ReadFragmentView {
    private static final String TAG = "WordFragment";
    /**
     * Set from the host context in onAttach, so the host must implement EnglishHomeworkView or the
     * cast throws; it is null after release.
     */
    EnglishHomeworkView activityView;
    private View backView;
    private TextView titleLabel;
    private View catalogView;
    private NoScrollViewPager pager;
    private TextView numeratorText;// 进度文本分子
    private TextView denominatorText;// 进度文本分母
    private ProgressBar progressBar;
    private WordPagerAdapter pagerAdapter;
    /**
     * Position of the word being recorded; showNextTake advances it, and showRecordingResult uses
     * it to pick the question id.
     */
    private int index;
    /**
     * Take number of that word; it is reset to 1 on moving to the next word.
     */
    private int recordTimes;
    private EnglishHomeworkResponseBean.DataBean data;
    /**
     * Visible page position; setRecordStatus and showNextTake compare it with the last page to
     * detect the final word.
     */
    int currentPosition;

    public static WordFragment newInstance() {
        return new WordFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context != null) {
            activityView = (EnglishHomeworkView) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            index = bundle.getInt("index");
            recordTimes = bundle.getInt("recordTimes");
        } else {
            Log.e(TAG, "arguments == null");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        @SuppressLint("InflateParams")
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.fragment_english_homework_word, null);
        // Scales a design 750 units wide to the screen: on a screen 1080 px wide the ratio is
        // 1.44, and the 88-unit title bar becomes 126 px.
        float ratioWidth = ScreenUtils.getScreenSize(App.getAppContext()).x * 1.0f / 750;
        RelativeLayout titleLayout = (RelativeLayout) view.findViewById(R.id.fragment_english_homework_read_title);
        titleLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, (int) (88 * ratioWidth)));
        backView = titleLayout.findViewById(R.id.back);
        titleLabel = (TextView) titleLayout.findViewById(R.id.label);
        catalogView = titleLayout.findViewById(R.id.catalog);
        pager = (NoScrollViewPager) view.findViewById(R.id.viewpager);
        pager.addOnPageChangeListener(new WordPageChangeListener(this));
        numeratorText = (TextView) view.findViewById(R.id.progress_text_numerator);
        denominatorText = (TextView) view.findViewById(R.id.progress_text_denominator);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        backView.setOnClickListener(new WordBackClickListener(this));
        titleLabel.setText(getString(R.string.word_read));
        catalogView.setVisibility(View.GONE);
        // The pager is rebuilt on every start from the current index and take.
        showRecordTimes(index, recordTimes);
    }

    @Override
    public void showRecordTimes(int index, int recordTimes) {
        this.index = index;
        this.recordTimes = recordTimes;
        // Reset to 0 so that setCurrentItem(index) in setupPager, reported through
        // WordPageChangeListener, brings currentPosition to the word being recorded.
        currentPosition = 0;
        if (activityView != null) {
            data = activityView.getHomeworkData();
            setupPager(data, index, recordTimes);
        } else {
            Log.e(TAG, "mEnglishHomeworkActivityView == null");
        }
    }

    private void setupPager(EnglishHomeworkResponseBean.DataBean data, int index, int recordTimes) {
        // Nothing is built when there are no words or when index is past the last one, for example
        // index 5 with 5 words; any earlier adapter stays.
        if (data == null || data.getWord() == null || data.getWord().size() == 0 || index > data.getWord().size() - 1) {
            Log.e(TAG, "data == null || data.getWord() == null || data.getWord().size() == 0 || index > data.getWord().size() - 1");
            return;
        }
        List<NoScrollViewPagerFragment> fragments = new ArrayList<>();
        int wordCount = data.getWord().size();
        for (int i = 0; i < wordCount; i++) {
            EnglishHomeworkResponseBean.DataBean.WordBean wordBean = data.getWord().get(i);
            // 设置参数
            NoScrollViewPagerFragment readFragment = NoScrollViewPagerFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString("pathName", wordBean.getPathName());
            bundle.putString("original", wordBean.getOriginal());
            bundle.putString("translation", wordBean.getTranslation());
            // Words before index are done and show take count+1, for example 4 with 3 takes; later
            // words get no value, so the page defaults them to 1.
            if (i < index) {// 已经录过的章节
                bundle.putInt("recordTimes", data.getCount() + 1);
            } else if (i == index) {// 正在录的章节
                bundle.putInt("recordTimes", recordTimes);
            }
            readFragment.setArguments(bundle);
            // Each page reports its score and its finished takes back to this fragment.
            readFragment.setParentView(this);
            fragments.add(readFragment);
        }
        pagerAdapter = new WordPagerAdapter(getChildFragmentManager(), fragments);
        pager.setAdapter(pagerAdapter);
        // Jumps to the word being recorded; progress counts from 1, so index 2 shows 3.
        pager.setCurrentItem(index, true);
        showWordProgress(index + 1);// 需要加1
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "MobclickAgent.onPageStart com.lantavik.bsszjc_android.english_homework.view.WordFragment");
        MobclickAgent.onPageStart("com.lantavik.bsszjc_android.english_homework.view.WordFragment");
    }

    @Override
    public void onPause() {
        Log.d(TAG, "MobclickAgent.onPageEnd com.lantavik.bsszjc_android.english_homework.view.WordFragment");
        MobclickAgent.onPageEnd("com.lantavik.bsszjc_android.english_homework.view.WordFragment");
        super.onPause();
    }

    @Override
    public void release() {
        releaseFragments();
        activityView = null;
    }

    /**
     * Releases only pages the pager can hold: with current page 5 and an offscreen limit of 1,
     * that is pages 4 to 6, clamped to 0 and to the last page.
     */
    private void releaseFragments() {
        if (pager.getAdapter() == null) {
            return;
        }
        int current = pager.getCurrentItem();
        int limit = pager.getOffscreenPageLimit();
        int first = Math.max(0, current - limit);
        int last = Math.min(pager.getAdapter().getCount() - 1, current + limit);
        for (int i = first; i <= last; i++) {
            NoScrollViewPagerFragment fragment = (NoScrollViewPagerFragment) pager.getAdapter().instantiateItem(pager, i);
            if (fragment != null) {
                fragment.release();
            }
        }
    }

    @Override
    public void showWordProgress(int numerator) {
        int wordCount = pager.getAdapter().getCount();
        if (numerator > wordCount) {
            return;
        }
        numeratorText.setText("" + numerator);
        denominatorText.setText("" + wordCount);
        // Example: 3 of 8 gives 37.5, truncated to 37 percent.
        int percent = (int) (numerator * 100.0f / wordCount);
        progressBar.setProgress(percent);
    }

    @Override
    public void setRecordStatus(int recordCount) {
        // With 3 takes per word, the score of take 3 on the last page sets the activity to
        // exiting; an earlier take or page does not.
        if (recordCount == data.getCount() && currentPosition == pagerAdapter.getCount() - 1) {
            if (activityView != null) {
                activityView.setExiting(true);
            } else {
                Log.e(TAG, "mEnglishHomeworkActivityView == null");
            }
        }
    }

    @Override
    public void showNextTake(NoScrollViewPagerFragment fragment, int recordCount) {
        // Example with 3 takes: after take 1 the same page shows take 2; after take 3 the pager
        // moves on, and on the last page nothing changes here.
        if (recordCount < data.getCount()) {// 显示第几遍录音
            recordCount = recordCount + 1;
            fragment.setRecordTimes(recordCount);
            recordTimes = recordCount;
        } else {// 准备滚动下一个
            if (currentPosition != pagerAdapter.getCount() - 1) {// 不是最后一个
                index = index + 1;
                recordTimes = 1;
                // The move fires WordPageChangeListener, which updates currentPosition and the
                // progress text.
                pager.setCurrentItem(currentPosition + 1, true);
            }
        }
    }

    @Override
    public void showRecordingResult(int duration, float totalScore, String fluency, String accuracy, String integrity, String audioPath) {
        if (activityView != null) {
            UploadRecordService.UploadRecordBean uploadRecordBean = new UploadRecordService.UploadRecordBean();
            uploadRecordBean.setPassportId(SharedPrefsHelper.getString2(App.getAppContext(), "passport_id"));
            uploadRecordBean.setExerciseId(activityView.getExerciseId());
            // index must match the word whose take finished, and showNextTake keeps it in step
            // with the page.
            uploadRecordBean.setQuestionId(data.getWord().get(index).getId());
            uploadRecordBean.setTimeLength(duration);
            File file = new File(audioPath);
            uploadRecordBean.setRecordFile(file);
            uploadRecordBean.setTimes(recordTimes);
            uploadRecordBean.setScore(totalScore);
            // Scores arrive as strings; one that is not a number makes Float.parseFloat throw
            // NumberFormatException, and nothing is uploaded.
            uploadRecordBean.setFluencyScore(Float.parseFloat(fluency));
            uploadRecordBean.setAccuracyScore(Float.parseFloat(accuracy));
            uploadRecordBean.setIntegrityScore(Float.parseFloat(integrity));

            activityView.onUploadRecord(uploadRecordBean);
        } else {
            Log.e(TAG, "mEnglishHomeworkActivityView == null");
        }
    }

    private class WordPagerAdapter extends FragmentStatePagerAdapter {
        private List<NoScrollViewPagerFragment> fragments;

        private WordPagerAdapter(FragmentManager fm, List<NoScrollViewPagerFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page when told of a change,
            // instead of keeping its existing fragments.
            return POSITION_NONE;// 始终视为位置已变化
        }
    }
}
