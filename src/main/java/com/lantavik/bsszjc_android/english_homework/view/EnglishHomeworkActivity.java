/*
 * Runs an English reading exercise in several steps. Once storage and microphone permissions are
 * granted (or at once below API 23), it creates a speech evaluator, shows the start page and asks
 * the presenter for the time already spent. It then moves between an essay step, a word step and a
 * finish step: goNext picks the next position from the homework counts, and updateStep swaps
 * fragments to match. Three dialogs are plain views in the layout, shown and hidden by visibility
 * over the content. The activity is the upload binder's RecordCallback. An upload failure returns
 * the user to the start page, and an emptied queue saves the exercise only once the finish step
 * has set the exiting flag. Time spent is kept in whole seconds as savedDuration plus a running
 * clock started at startTime.
 */
package com.lantavik.bsszjc_android.english_homework.view;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechEvaluator;
import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.base.BaseAppCompatActivity;
import com.lantavik.bsszjc_android.bean.response_bean.EnglishHomeworkResponseBean;
import com.lantavik.bsszjc_android.english_homework.presenter.EnglishHomeworkModule;
import com.lantavik.bsszjc_android.english_homework.presenter.HomeworkComponentBuilder;
import com.lantavik.bsszjc_android.english_homework.presenter.HomeworkPresenter;
import com.lantavik.bsszjc_android.util.FragmentHelper;
import com.lantavik.bsszjc_android.util.ScreenUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.ViewHolder;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

/**
 * 练习单页面
 */

public class EnglishHomeworkActivity extends BaseAppCompatActivity implements RecordCallback, EnglishHomeworkView {

    private static final String TAG = "EnglishHomeworkActivity";

    /**
     * Read from the launching intent in initViews, passed to ExplanationFragment as an argument,
     * and returned as the result page when updateStep gets an unknown step.
     */
    private String exerciseId;

    /**
     * Also read from the intent in initViews, and put into every result intent built by
     * finishWithResult.
     */
    private String readId;
    /**
     * 第一步,短文训练
     */
    public static final int STEP_ESSAY = 1;

    /**
     * 第二步,单词训练
     */
    public static final int STEP_WORD = 2;

    /**
     * 第三步,练习完成
     */
    public static final int STEP_FINISH = 3;

    /**
     * 180 × 1000 = 180000 ms, three minutes. initEvaluator passes it as the value of VAD_BOS,
     * VAD_EOS and KEY_SPEECH_TIMEOUT.
     */
    public static final long TIMEOUT_MS = 180 * 1000;

    /**
     * Static, so it can be reached without a reference to this activity. Each initViews call
     * replaces it, and onDestroy destroys it and sets it to null if this instance created it, so
     * any reader must handle null.
     */
    public static SpeechEvaluator evaluator;

    /**
     * The evaluator this instance created in initEvaluator.
     */
    private SpeechEvaluator createdEvaluator;

    /**
     * 当前展示的Fragment
     */
    Fragment currentFragment;

    /**
     * 确认退出Dialog
     */
    View confirmExitDialog;

    /**
     * Submit button of the confirm exit dialog; showConfirmExitDialog gives it
     * SubmitClickListener.
     */
    private TextView confirmExitButton;

    /**
     * Cancel button of the confirm exit dialog; showConfirmExitDialog gives it
     * HideNoticeClickListener.
     */
    private TextView confirmCancelButton;

    /**
     * 一个按钮的Dialog
     */
    View oneButtonDialog;

    /**
     * Message line of the one-button dialog, filled by showOneButtonDialog and showStepDialog.
     */
    private TextView oneButtonText;

    /**
     * Only button of the one-button dialog. Its click listener is replaced each time the dialog is
     * shown, so what it does depends on which method opened it.
     */
    private TextView oneButtonExit;

    /**
     * 两个按钮的Dialog
     */
    View twoButtonDialog;

    /**
     * Message line of the two-button dialog, used only by showRecordingExitDialog.
     */
    private TextView twoButtonText;

    /**
     * Left button of the two-button dialog; labelled english_homework_false while recording.
     */
    private TextView twoButtonExit;

    /**
     * Right button of the two-button dialog; labelled english_homework_true while recording.
     */
    private TextView twoButtonStart;

    /**
     * Injected in onCreate and detached and set to null in onDestroy, which is why every use first
     * checks it for null.
     */
    @Inject
    HomeworkPresenter presenter;

    /**
     * 作业数据
     */
    private EnglishHomeworkResponseBean.DataBean homeworkData;

    /**
     * 已保存的时长
     */
    private long savedDuration;

    /**
     * 开始计时时间
     */
    long startTime;

    /**
     * 当前总时长
     */
    private long totalDuration;

    /**
     * 是否展示过使用提示
     */
    boolean tipsShown;

    /**
     * 权限拒绝警告框
     */
    AlertDialog permissionDialog;

    /**
     * 权限申请弹框
     */
    private DialogPlus permissionHintDialog;

    /**
     * Matched in onActivityResult: coming back with this code runs checkPermissions again.
     */
    private static final int REQUEST_SETTINGS = 0x2;

    /**
     * Request code for requestStoragePermissions; onRequestPermissionsResult acts only on this
     * code.
     */
    private static final int REQUEST_PERMISSION_CODE = 0x1;

    /**
     * 申请的权限
     */
    private final String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
    };

    /**
     * Service的Binder
     */
    UploadRecordService.UploadBinder uploadBinder;

    boolean started = false;

    /**
     * Set once in markReleased during onDestroy and read by isReleased; both are synchronized.
     */
    private boolean released;

    /**
     * Becomes true when STEP_FINISH is reached. onUploadQueueEmptied completes the exercise only
     * while it is true.
     */
    private boolean exiting;

    /**
     * The same connection object must be used to bind in onResume and unbind in onPause. onDestroy
     * drops it after the last onPause.
     */
    private ServiceConnection serviceConnection = new UploadServiceConnection(this);

    /**
     * 构建权限提示框
     */
    private void buildPermissionHintDialog() {
        // Scales sizes to a 1080-pixel-wide screen. On a 720-pixel screen ratio is 720 / 1080 ≈
        // 0.667, so the 140 margin below becomes 93 pixels on each side.
        float ratio = ScreenUtils.getDisplayMetrics(this).widthPixels * 1f / 1080;
        View dialogView = View.inflate(this, R.layout.layout_dialog, null);

        AppCompatTextView titleTV = (AppCompatTextView) dialogView.findViewById(R.id.title_tv);
        titleTV.setVisibility(View.GONE);

        AppCompatTextView contentTV = (AppCompatTextView) dialogView.findViewById(R.id.tv);
        contentTV.setText("1、请允许开启手机的存储权限，用于下载单词等资源；\n2、请开启麦克风权限，用于语音评测功能。");

        AppCompatTextView cancelTV = (AppCompatTextView) dialogView.findViewById(R.id.cancel_tv);
        cancelTV.setText("取消");
        AppCompatTextView permitTV = (AppCompatTextView) dialogView.findViewById(R.id.confirm_tv);
        permitTV.setText("允许");

        DialogPlusBuilder builder = DialogPlus.newDialog(this).setGravity(Gravity.CENTER);
        int margin = (int) (ratio * 140);
        // The hint cannot be cancelled, so it closes only through a button handled by
        // DialogActionListener or through a dismiss seen by DismissListener.
        permissionHintDialog = builder.setMargin(margin, 0, margin, 0)
                .setContentHolder(new ViewHolder(dialogView))
                .setContentBackgroundResource(R.drawable.shape_bg_white)
                .setCancelable(false)
                .setOnClickListener(new DialogActionListener(this))
                .setOnDismissListener(new DismissListener(this))
                .create();
    }

    /**
     * 检查权限
     */
    private void checkPermissions() {
        // Runtime permissions exist only from API 23. Below that this method does nothing, because
        // onCreate has already called initViews.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            int permissionReadStorage = ContextCompat.checkSelfPermission(App.getAppContext(), permissions[0]);
            int permissionWriteStorage = ContextCompat.checkSelfPermission(App.getAppContext(), permissions[1]);
            int permissionRecordAudio = ContextCompat.checkSelfPermission(App.getAppContext(), permissions[2]);

            // All three must be granted. If any is missing, the hint dialog is shown and initViews
            // is not run, so the dialog views and evaluator stay unset until a later grant.
            if (permissionReadStorage == PackageManager.PERMISSION_GRANTED
                    && permissionWriteStorage == PackageManager.PERMISSION_GRANTED
                    && permissionRecordAudio == PackageManager.PERMISSION_GRANTED) {
                // 都允许
                initViews();
            } else {
                permissionHintDialog.show();
            }

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    final void requestStoragePermissions() {
        // All three permissions go in one request. The answer arrives in
        // onRequestPermissionsResult under REQUEST_PERMISSION_CODE.
        requestPermissions(permissions, REQUEST_PERMISSION_CODE);
    }

    /**
     * Built once in onCreate and shown only when a permission request is refused. Its one button
     * uses SettingsClickListener, and a touch outside does not close it.
     */
    public void createPermissionDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("申请权限")
                .setMessage("由于您未授权会导致部分功能无法使用")
                .setPositiveButton("去授权", new SettingsClickListener(this));
        permissionDialog = builder.create();
        permissionDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION_CODE:
                // Results come in the order of the permissions array: read storage, write storage,
                // then audio. An array shorter than three, such as the empty one from an
                // interrupted request, counts as a refusal.
                if (grantResults.length >= 3
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    // 初始化视图
                    initViews();
                } else {
                    // 展示权限申请框
                    if (permissionDialog != null && !permissionDialog.isShowing()) {
                        permissionDialog.show();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Coming back from the settings screen, permissions are checked again: if they are all
            // granted now, initViews runs; if not, the hint dialog reappears.
            case REQUEST_SETTINGS:
                checkPermissions();
                break;
            default:
                break;
        }
    }

    /**
     * 起点
     */
    public static void start(Context context) {
        // No extras are added here, so an activity opened through start reads null for exerciseId
        // and readId.
        Intent intent = new Intent(context, EnglishHomeworkActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_homework);
        // Injection must come before initViews, which calls presenter.queryStudentExerciseUserTime.
        HomeworkComponentBuilder.builder()
                .module(new EnglishHomeworkModule(this))
                .build()
                .inject(this);
        // Both dialogs must exist before checkPermissions, which may show the hint at once, and
        // before any permission result arrives.
        createPermissionDeniedDialog();
        buildPermissionHintDialog();
        // Below API 23 there is nothing to check; from API 23 checkPermissions runs it once granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            initViews();
        }
        checkPermissions();
    }

    /**
     * Reads the extras, finds the dialog views, creates a new evaluator, shows the start page and
     * loads the homework: from onCreate below API 23, else once the permissions are granted.
     */
    private void initViews() {
        // Runs again each time permissions are confirmed, so the ids are re-read from the same
        // intent.
        Intent intent = getIntent();
        exerciseId = intent.getStringExtra("exerciseId");
        readId = intent.getStringExtra("readId");

        // The dialogs are views inside the activity layout, not windows. They are looked up before
        // showExplanationFragment, which sets their visibility.
        confirmExitDialog = findViewById(R.id.fragment_english_homework_confirm_exit_dialog);
        confirmExitButton = (TextView) confirmExitDialog.findViewById(R.id.dialog_confirm_exit);
        confirmCancelButton = (TextView) confirmExitDialog.findViewById(R.id.dialog_confirm_cancel);

        oneButtonDialog = findViewById(R.id.dialog_with_one_button);
        oneButtonText = (TextView) oneButtonDialog.findViewById(R.id.dialog_exit_text_second_line);
        oneButtonExit = (TextView) oneButtonDialog.findViewById(R.id.dialog_exit_exit);

        twoButtonDialog = findViewById(R.id.dialog_with_two_button);
        twoButtonText = (TextView) twoButtonDialog.findViewById(R.id.dialog_text_second_line);
        twoButtonExit = (TextView) twoButtonDialog.findViewById(R.id.dialog_exit);
        twoButtonStart = (TextView) twoButtonDialog.findViewById(R.id.dialog_start);

        // Replaces the static evaluator with a new one each time. The instance recorded here is
        // the one onDestroy will destroy.
        initEvaluator();
        // Must follow the findViewById calls above, because showExplanationFragment hides
        // oneButtonDialog and twoButtonDialog.
        showExplanationFragment();

        if (presenter != null) {
            presenter.queryStudentExerciseUserTime();
        } else {
            Log.e(TAG, "presenter == null");
        }
    }

    @Override
    public void onUploadFailed() {
        // The binder calls this when a token request, file save or question submit fails. The user
        // goes back to the start page and sees a one-button notice with the network or upload
        // error text.
        showExplanationFragment();
        showOneButtonDialog(getString(R.string.network_or_upload_error), getString(R.string.english_homework_sure));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 绑定ConnectivityManager
        bindNetworkStateService(this);
        // 绑定Service
        Intent bindIntent = new Intent(App.getAppContext(), UploadRecordService.class);
        // BIND_AUTO_CREATE starts the service if it is not running. The application context is
        // used for both bind and unbind, so the pair must stay matched across onResume and
        // onPause.
        App.getAppContext().bindService(bindIntent, serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 解除ConnectivityManager
        unbindNetworkStateService();
        // 解除Service
        App.getAppContext().unbindService(serviceConnection);
    }

    /**
     * 释放Fragment资源并关闭
     */
    private void closeFragmentsAndFinish() {
        // ExplanationFragment
        ExplanationFragment explanationFragment
                = (ExplanationFragment) getSupportFragmentManager().findFragmentByTag("ExplanationFragment");
        // Each fragment is found by the tag it was added with. Fragments never visited were never
        // added, so any of these lookups can return null.
        if (explanationFragment != null) {
            explanationFragment.release();
        }

        // EssayFragment
        EssayFragment essayFragment
                = (EssayFragment) getSupportFragmentManager().findFragmentByTag("EssayFragment");
        if (essayFragment != null) {
            essayFragment.release();
        }

        // WordFragment
        WordFragment wordFragment
                = (WordFragment) getSupportFragmentManager().findFragmentByTag("WordFragment");
        if (wordFragment != null) {
            wordFragment.release();
        }

        // Runs only after every fragment found has been told to release.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Marked first, so isReleased already reports true to any callback that arrives during
        // teardown.
        markReleased();
        currentFragment = null;

        // The binder belongs to the service, which can outlive this activity. Clearing its
        // listener stops upload callbacks from reaching a destroyed activity.
        if (uploadBinder != null) {
            uploadBinder.setListener(null);
            uploadBinder = null;
        }
        serviceConnection = null;

        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }

        // Only the evaluator this instance created is handled. A running evaluation is cancelled
        // before destroy. The static field is then set to null so the destroyed instance is not
        // reused.
        if (evaluator != null && evaluator == createdEvaluator) {
            if (evaluator.isEvaluating()) {
                evaluator.cancel();
            }
            evaluator.destroy();
            evaluator = null;
        }
        createdEvaluator = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // no op
    }

    /**
     * 要点击两次才能返回页面
     */
    @Override
    public void onBackPressed() {
        // 如果在第一页, 点击返回键直接退出页面
        if (currentFragment instanceof ExplanationFragment) {
            // From the start page, back closes at once. A null page makes finishWithResult report
            // RESULT_CANCELED.
            finishWithResult(null);
        } else if (currentFragment instanceof EssayFragment) {
            // 如果在短文训练，
            // 结束发送消息
            final EssayFragment fragment = (EssayFragment) currentFragment;
            // Pending messages in the essay page are cancelled on every back press there, whether
            // or not it is recording.
            fragment.cancelMessages();
            // 如果正在录音
            if (fragment.isRecording()) {
                // 第一次点击返回键显示确认退出框
                if (twoButtonDialog.getVisibility() == View.VISIBLE
                        || oneButtonDialog.getVisibility() == View.VISIBLE
                        || confirmExitDialog.getVisibility() == View.VISIBLE) {
                    tipsShown = false;
                    resetTimeSpent();
                    fragment.onReady();
                    showExplanationFragment();
                    confirmExitDialog.setVisibility(View.GONE);
                    oneButtonDialog.setVisibility(View.GONE);
                    twoButtonDialog.setVisibility(View.GONE);
                } else {
                    showRecordingExitDialog();
                }
                return;
            } else {
                // When not recording, the time since the clock started is added to savedDuration
                // before the user returns to the start page. tipsShown is cleared, so the tips
                // show again on the next entry.
                accumulateDuration();
                tipsShown = false;
                showExplanationFragment();
                confirmExitDialog.setVisibility(View.GONE);
                oneButtonDialog.setVisibility(View.GONE);
                twoButtonDialog.setVisibility(View.GONE);
                return;
            }
        } else if (currentFragment instanceof WordFragment) {
            // 如果在单词训练
            if (confirmExitDialog.getVisibility() == View.VISIBLE
                    || oneButtonDialog.getVisibility() == View.VISIBLE
                    || twoButtonDialog.getVisibility() == View.VISIBLE) {
                // In word training, a back press while any dialog is visible keeps the time spent
                // and returns to the start page; otherwise it asks for confirmation first.
                accumulateDuration();
                tipsShown = false;
                showExplanationFragment();
                confirmExitDialog.setVisibility(View.GONE);
                oneButtonDialog.setVisibility(View.GONE);
                twoButtonDialog.setVisibility(View.GONE);
            } else {
                showConfirmExitDialog();
            }
            return;
        } else {
            // Reached only when currentFragment is null, as it is before permissions allow
            // initViews.
            super.onBackPressed();
        }
    }

    /**
     * 初始化评测能力
     */
    private void initEvaluator() {
        // Uses the application context and no init listener. The static field and createdEvaluator
        // now point to the same object, which is what onDestroy checks.
        evaluator = SpeechEvaluator.createEvaluator(App.getAppContext(), null);
        createdEvaluator = evaluator;
        // Sets English sentence reading with complete result detail, UTF-8 text and WAV audio. The
        // three time limits all use TIMEOUT_MS.
        evaluator.setParameter(SpeechConstant.LANGUAGE, "en_us");
        evaluator.setParameter(SpeechConstant.ISE_CATEGORY, "read_sentence");
        evaluator.setParameter(SpeechConstant.RESULT_LEVEL, "complete");
        evaluator.setParameter(SpeechConstant.TEXT_ENCODING, "utf-8");
        evaluator.setParameter(SpeechConstant.VAD_BOS, String.valueOf(TIMEOUT_MS));
        evaluator.setParameter(SpeechConstant.VAD_EOS, String.valueOf(TIMEOUT_MS));
        evaluator.setParameter(SpeechConstant.KEY_SPEECH_TIMEOUT, String.valueOf(TIMEOUT_MS));
        evaluator.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        evaluator.setParameter("subject", "see");
        evaluator.setParameter("plev", "0");
    }

    @Override
    public void finishWithResult(String page) {
        // Logs the exit event on every close, whatever the result.
        MobclickAgent.onEvent(App.getAppContext(), "out_EnglishHomeworkVC");

        // A null or empty page gives RESULT_CANCELED; any other page gives RESULT_OK. Both intents
        // carry page and readId. For example, the unknown-step branch of updateStep passes the
        // exerciseId as the page.
        if (TextUtils.isEmpty(page)) {
            Intent intent = new Intent();
            intent.putExtra("page", page);
            intent.putExtra("readId", readId);
            setResult(RESULT_CANCELED, intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("page", page);
            intent.putExtra("readId", readId);
            Log.d(TAG, page + ", " + readId);
            setResult(RESULT_OK, intent);
        }

        // 关闭界面
        closeFragmentsAndFinish();
    }

    /**
     * 切换到开始页面
     */
    @Override
    public void showExplanationFragment() {
        // 获得ExplanationFragment
        ExplanationFragment fragment
                = (ExplanationFragment) getSupportFragmentManager().findFragmentByTag("ExplanationFragment");
        Log.d(TAG, "change2ExplanationFragment() fragment==null:" + (fragment == null));
        // 如果fragment还没有添加，那么进行创建
        if (fragment == null) {
            MobclickAgent.onEvent(App.getAppContext(), "in_EnglishHomeworkVC");
            MobclickAgent.onEvent(App.getAppContext(), "click_EnglishHomeworkVC_Explanation");
            // 创建
            fragment = ExplanationFragment.newInstance();

            // 设置参数
            Bundle args = new Bundle();
            args.putString("exerciseId", exerciseId);
            fragment.setArguments(args);

            FragmentHelper.addAndHideFragment(getSupportFragmentManager(), R.id.activity_english_homework_content,
                    currentFragment, fragment, "ExplanationFragment");
        } else {
            // Skipped when the start page is already current, so no fragment is hidden by mistake.
            if (currentFragment != fragment) {
                FragmentHelper.showAndHideFragment(getSupportFragmentManager(), currentFragment, fragment);
            }
        }
        // Only the one-button and two-button dialogs are hidden here; the confirm exit dialog
        // keeps its visibility.
        oneButtonDialog.setVisibility(View.GONE);
        twoButtonDialog.setVisibility(View.GONE);
        currentFragment = fragment;
    }

    @Override
    public void fetchExercise() {
        // Asks the presenter for the exercise questions. A null presenter, after onDestroy, only
        // logs an error.
        if (presenter != null) {
            presenter.listStudentQuestion();
        } else {
            Log.e(TAG, "presenter == null");
        }
    }

    /**
     * 切换到下一页
     * <p>
     * <br/> 短文训练:
     * <br/> 1.最后一篇：跳转到第二个练习;
     * <br/> 2.非最后一篇：跳转到下一篇短文训练第1次朗读；
     * <br/> 单词训练：
     * <br/> 1.最后一个单词：完成单次训练;
     * <br/> 2. 非最后一个单词：跳转到下一个单词第1次朗读；
     */
    @Override
    public void goNext(int step, int index, int recordTimes) {
        // Each item is read getCount() times. With a count of 3, recordTimes 1 and 2 lead to the
        // same item with times 2 and 3; at 3 the item is finished and the switch below picks what
        // comes next.
        if (recordTimes < homeworkData.getCount()) {
            // 开启下一次朗读
            updateStep(step, index, recordTimes + 1);
        } else {
            // 已完成所有次数
            switch (step) {
                case STEP_ESSAY:
                    // 当前是短文训练，不是最后一篇
                    if (index < homeworkData.getEssay().size() - 1) {
                        // 下一篇短文训练
                        int nextIndex = index + 1;
                        String title = homeworkData.getEssay().get(nextIndex).getTitle();
                        // 标题以lesson开头时只保留"lesson X"部分
                        if (title != null && title.toLowerCase().contains("lesson")) {
                            // The search for a space starts just past "lesson " (7 + 1 = 8). For
                            // "Lesson 12 Hello" it finds the space at 9 and keeps "Lesson 12". If
                            // there is no space after, the title is kept whole.
                            int end = title.indexOf(" ", "lesson ".length() + 1);
                            if (end != -1) {
                                title = title.substring(0, end);
                            }
                        }
                        // The next position (STEP_ESSAY, nextIndex, reading 1) is handed to the
                        // dialog's button listener rather than applied at once.
                        showStepDialog("很棒呀！完成了" + nextIndex + "篇的朗读，进入" + title + "的朗读！",
                                getString(R.string.english_homework_sure), STEP_ESSAY, nextIndex, 1);
                    } else {
                        // 最后一个短文训练
                        if (homeworkData.getWord() != null && homeworkData.getWord().size() > 0) {
                            // 跳转到单词训练
                            showStepDialog(getString(R.string.goWordFromEssay),
                                    getString(R.string.english_homework_sure), STEP_WORD, 0, 1);
                        } else {
                            updateStep(STEP_FINISH, -1, -1);
                        }
                    }
                    break;
                case STEP_WORD:
                    // Words move on without a dialog; after the last word the finish step is set.
                    if (index < homeworkData.getWord().size() - 1) {
                        // 下一个单词展示
                        updateStep(step, index + 1, 1);
                    } else {
                        updateStep(STEP_FINISH, -1, -1);
                    }
                    break;
                default:
                    // An unknown step becomes -1, which updateStep's default branch turns into
                    // closing the page.
                    updateStep(-1, -1, -1);
                    break;
            }
        }
    }

    /**
     * 更新界面步骤
     */
    @Override
    public void updateStep(int step, int index, int times) {
        Log.d(TAG, "update(" + step + ", " + index + ", " + times + ") ");
        // 更新进度
        switch (step) {
            case STEP_ESSAY:
                showEssayFragment(index, times);
                break;
            case STEP_WORD:
                showWordFragment(index, times);
                break;
            case STEP_FINISH:
                // STEP_FINISH does not close the page. It only sets the exiting flag, and
                // onUploadQueueEmptied completes the exercise once the upload queue has emptied.
                setExiting(true);
                break;
            default:
                // Covers every step other than the three constants, including the -1 from goNext.
                // The page closes with exerciseId as the result page.
                finishWithResult(getExerciseId());
                break;
        }
    }

    /**
     * 切换到短文朗读
     */
    @Override
    public void showEssayFragment(int index, int recordTimes) {
        // 获得EssayFragment
        EssayFragment fragment
                = (EssayFragment) getSupportFragmentManager().findFragmentByTag("EssayFragment");
        Log.d(TAG, "change2EssayFragment() fragment==null:" + (fragment == null));
        // 如果fragment还没有添加，那么进行创建
        if (fragment == null) {
            MobclickAgent.onEvent(App.getAppContext(), "click_EnglishHomeworkVC_Essay");
            // 创建
            fragment = EssayFragment.newInstance();

            // 设置参数
            Bundle args = new Bundle();
            args.putInt("index", index);
            args.putInt("recordTimes", recordTimes);
            fragment.setArguments(args);

            FragmentHelper.addAndHideFragment(getSupportFragmentManager(), R.id.activity_english_homework_content,
                    currentFragment, fragment, "EssayFragment");
        } else {
            fragment.onReady();
            if (currentFragment != fragment) {
                FragmentHelper.showAndHideFragment(getSupportFragmentManager(), currentFragment, fragment);
            }
            fragment.updatePage(index, recordTimes);
        }
        // The start tips show in the one-button dialog until tipsShown becomes true. The
        // back-press paths set it false again, so each return to a step shows them once more.
        if (!tipsShown) {
            showOneButtonDialog(getString(R.string.english_homework_start_tips), getString(R.string.understand));
        } else {
            oneButtonDialog.setVisibility(View.GONE);
        }
        twoButtonDialog.setVisibility(View.GONE);

        // Set last, after the swap above, which still needs the previous fragment as the one to
        // hide.
        currentFragment = fragment;
    }

    /**
     * 切换到单词朗读
     */
    private void showWordFragment(int index, int recordTimes) {
        // 获得WordFragment
        WordFragment fragment
                = (WordFragment) getSupportFragmentManager().findFragmentByTag("WordFragment");
        Log.d(TAG, "change2WordFragment() fragment==null:" + (fragment == null));
        // 如果fragment还没有添加，那么进行创建
        if (fragment == null) {
            MobclickAgent.onEvent(App.getAppContext(), "click_EnglishHomeworkVC_Word");
            // 创建
            fragment = WordFragment.newInstance();

            // 设置参数
            Bundle args = new Bundle();
            args.putInt("index", index);
            args.putInt("recordTimes", recordTimes);
            fragment.setArguments(args);

            FragmentHelper.addAndHideFragment(getSupportFragmentManager(), R.id.activity_english_homework_content,
                    currentFragment, fragment, "WordFragment");
        } else {
            fragment.onReady();
            if (currentFragment != fragment) {
                FragmentHelper.showAndHideFragment(getSupportFragmentManager(), currentFragment, fragment);
            }
            fragment.showRecordTimes(index, recordTimes);
        }
        if (!tipsShown) {
            showOneButtonDialog(getString(R.string.english_homework_start_tips), getString(R.string.understand));
        } else {
            oneButtonDialog.setVisibility(View.GONE);
        }
        twoButtonDialog.setVisibility(View.GONE);

        // isRecording will now report false, since only an essay page can be recording.
        currentFragment = fragment;
    }

    /**
     * 标记释放资源
     */
    private synchronized void markReleased() {
        // synchronized, matching isReleased, so a read on another thread sees this write.
        released = true;
    }

    /**
     * Synchronized with markReleased. After onDestroy has started, it returns true on any thread.
     */
    @Override
    public synchronized boolean isReleased() {
        Log.d(TAG, "isReleased():" + released);
        return released;
    }

    @Override
    public void setHomeworkData(EnglishHomeworkResponseBean.DataBean data) {
        // goNext and getPageTitle read this without a null check, so the data must be set before
        // the first step or title request.
        this.homeworkData = data;
    }

    @Override
    public String getExerciseId() {
        return exerciseId;
    }

    @Override
    public EnglishHomeworkResponseBean.DataBean getHomeworkData() {
        return homeworkData;
    }

    @Override
    public String getPageTitle() {
        return homeworkData.getName();
    }

    @Override
    public boolean isRecording() {
        // Only the essay page can record; on the start or word page this is always false.
        return currentFragment instanceof EssayFragment && ((EssayFragment) currentFragment).isRecording();
    }

    @Override
    public void onUploadRecord(UploadRecordService.UploadRecordBean uploadRecordBean) {
        // The service's record callback is handled the same way as a local submit.
        submitRecord(uploadRecordBean);
    }

    /**
     * 计算时长并提交评测记录
     */
    private void submitRecord(UploadRecordService.UploadRecordBean uploadRecordBean) {
        // 记录上传时间
        if (startTime == 0) {
            startTime = SystemClock.elapsedRealtime();
        }
        // Whole seconds, with the fraction dropped. For example, savedDuration 120 and a clock
        // started 45.9 s ago give elapsedSeconds 45 and totalDuration 165.
        long elapsedSeconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
        showToast("time:" + elapsedSeconds);
        // 设置时长
        totalDuration = savedDuration + elapsedSeconds;
        if (presenter != null) {
            // totalDuration is already updated when the presenter is called, so getTotalDuration
            // returns the new value.
            presenter.updateStudentExerciseUserTime(uploadRecordBean);
        } else {
            Log.e(TAG, "presenter == null");
        }
    }

    @Override
    public void enqueueRecord(UploadRecordService.UploadRecordBean uploadRecordBean) {
        // The binder first fetches an upload token and queues the record only when the token
        // arrives. uploadBinder is cleared in onDestroy.
        uploadBinder.queueRecord(uploadRecordBean);
    }

    @Override
    public void setSavedDuration(long saved) {
        savedDuration = saved;
    }

    @Override
    public long getSavedDuration() {
        return savedDuration;
    }

    @Override
    public long getTotalDuration() {
        return totalDuration;
    }

    /**
     * Adds the seconds since the clock started to the saved duration and stops the clock; the
     * next start tips start it again.
     */
    final void accumulateDuration() {
        // For example, savedDuration 30, startTime 10000 ms and now 25500 ms give 30 + 15 = 45. A
        // stopped clock (0) adds nothing.
        if (startTime != 0) {
            savedDuration += (SystemClock.elapsedRealtime() - startTime) / 1000;
        }
        resetTimeSpent();
    }

    /**
     * Stops the clock without counting the time since it started.
     */
    final void resetTimeSpent() {
        // Zero is the stopped state that submitRecord and accumulateDuration test for.
        startTime = 0;
    }

    @Override
    public void onUploadQueueEmptied() {
        // The binder calls this after the last queued record is submitted. The whole exercise is
        // saved only if STEP_FINISH has set exiting; an empty queue in the middle of the exercise
        // does nothing.
        if (presenter != null) {
            if (isExiting()) {
                presenter.saveStudentExerciseEnglish();
            }
        } else {
            Log.e(TAG, "presenter == null");
        }
    }

    @Override
    public synchronized void setExiting(boolean flag) {
        Log.d(TAG, "setExiting(" + flag + ")");
        exiting = flag;
    }

    /**
     * 是否正在退出
     */
    @Override
    public synchronized boolean isExiting() {
        Log.d(TAG, "isExiting():" + exiting);
        return exiting;
    }

    private void showRecordingExitDialog() {
        // 打开对话框
        twoButtonDialog.setVisibility(View.VISIBLE);
        twoButtonDialog.setOnTouchListener(new ThirdTouchBlocker(this));
        // 设置说明
        twoButtonText.setText(R.string.english_homework_back_from_recording);
        // 设置取消退出
        twoButtonExit.setText(R.string.english_homework_false);
        twoButtonExit.setOnClickListener(new HideViewsClickListener(this));
        // 设置确认退出
        twoButtonStart.setText(R.string.english_homework_true);
        twoButtonStart.setOnClickListener(new ResetClickListener(this));
    }

    /**
     * 显示一个按钮的弹出框
     *
     * @param text        内容
     * @param btnContent  按钮文本
     */
    private void showOneButtonDialog(CharSequence text, CharSequence btnContent) {
        // 打开对话框
        oneButtonDialog.setVisibility(View.VISIBLE);
        // Each use of this shared view installs its own touch blocker and button listener,
        // replacing whatever an earlier use set.
        oneButtonDialog.setOnTouchListener(new FourthTouchBlocker(this));
        // 设置说明
        oneButtonText.setText(text);
        // 设置继续按钮
        oneButtonExit.setText(btnContent);
        oneButtonExit.setOnClickListener(new RecordStartClickListener(this));
    }

    /**
     * @param text          内容
     * @param btnContent    按钮文本
     * @param step          第几步
     * @param index         检索位置
     * @param recordTimes   第几次
     */
    private void showStepDialog(CharSequence text, CharSequence btnContent, int step, int index, int recordTimes) {
        // 打开对话框
        oneButtonDialog.setVisibility(View.VISIBLE);
        // Same view as showOneButtonDialog, but with FirstTouchBlocker and a button that carries
        // the next step.
        oneButtonDialog.setOnTouchListener(new FirstTouchBlocker(this));
        // 设置说明
        oneButtonText.setText(text);
        // 设置继续按钮
        oneButtonExit.setText(btnContent);
        // The next position travels inside the listener instead of being stored on the activity.
        oneButtonExit.setOnClickListener(new TimerStartClickListener(this, step, index, recordTimes));
    }

    /**
     * 显示确认退出框
     */
    private void showConfirmExitDialog() {
        // 打开对话框
        confirmExitDialog.setVisibility(View.VISIBLE);
        // The word step's exit prompt, opened by a back press; SecondTouchBlocker takes its
        // touches.
        confirmExitDialog.setOnTouchListener(new SecondTouchBlocker(this));
        // 设置提交作业
        confirmExitButton.setOnClickListener(new SubmitClickListener(this));
        // 设置取消作业提交
        confirmCancelButton.setOnClickListener(new HideNoticeClickListener(this));
    }
}
