/*
 * Hosts the oral practice screen. Setup is held back until storage and microphone permissions are
 * granted; it then sizes the bottom tab bar, creates a shared speech evaluator and picks a
 * starting page from the lesson's saved recording progress. Four content pages (normal practice,
 * single sentence, score and detail) share one container. They are looked up by tag, reused when
 * present and swapped by hiding the current page. A catalog web view fragment sits in a second
 * container and is shown as an overlay. Each page switch stamps a start time that
 * setResultAndReturn adds to the study time in the caller's result, while pending lesson ids
 * filled by stashCurrent or onResultReady become current in commitPending.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.iflytek.cloud.SpeechEvaluator;
import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.base.BaseAppCompatActivity;
import com.lantavik.bsszjc_android.bean.OralPracticeLessonSaveBean;
import com.lantavik.bsszjc_android.bean.OralPracticeSentenceSaveBean;
import com.lantavik.bsszjc_android.bean.RecordBean;
import com.lantavik.bsszjc_android.bean.SaveRecordBean;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.recite_word.view.GoToSettingsListener;
import com.lantavik.bsszjc_android.recite_word.view.ReciteWordActivity;
import com.lantavik.bsszjc_android.util.DensityUtil;
import com.lantavik.bsszjc_android.util.FileUtils;
import com.lantavik.bsszjc_android.util.FragmentHelper;
import com.lantavik.bsszjc_android.util.ScreenUtils;
import com.lantavik.bsszjc_android.util.SharedPrefsHelper;
import com.lantavik.bsszjc_android.widget.AutoResizeTextView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class OralPracticeActivity extends BaseAppCompatActivity implements DetailHostListener, OralPracticeCallbacks {
    private static final String TAG = "OralPracticeActivity";
    /**
     * Public and static so code outside this activity can reach the evaluator; another instance
     * running initView would overwrite it, which is why ownership is tracked in createdEvaluator.
     */
    public static SpeechEvaluator speechEvaluator;
    private SpeechEvaluator createdEvaluator;
    /**
     * Page now shown in the main container; each show method hides it before showing the next page
     * and then replaces it, and onBackPressed picks its rule from its type.
     */
    Fragment currentFragment;
    AlertDialog permissionAlertDialog;
    CatalogWebViewFragment catalogFragment;
    View exitDialogView;
    private String eBookId;
    private String label;
    /**
     * Milliseconds added by each setResultAndReturn call; it starts at zero and nothing here
     * resets it.
     */
    private int studyTime;
    private String cid;
    private String goodsId;
    private String gradeFlag;
    private DialogPlus permissionDialog;
    /**
     * Code matched in onActivityResult for the return from the settings screen; runtime permission
     * requests use code 1 instead.
     */
    private static final int REQUEST_PERMISSION_SETTINGS = 2;
    /**
     * Order matters: indexes 0 to 2 are checked one by one in checkPermissions and matched against
     * grantResults in the same order.
     */
    private final String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};

    /**
     * Set once by exitPractice and read through isReleased; both are synchronized so the flag is
     * seen across threads.
     */
    private boolean released;

    boolean dismissed = false;

    private void createPermissionDialog() {
        DisplayMetrics displayMetrics = ScreenUtils.getDisplayMetrics(this);
        // 根据屏幕宽度适配
        float fScale = displayMetrics.widthPixels * 1f / 1080f;
        View contentHolder = View.inflate(this, R.layout.layout_dialog, null);
        AppCompatTextView title_tv = contentHolder.findViewById(R.id.title_tv);
        title_tv.setVisibility(View.GONE);
        AppCompatTextView tv = contentHolder.findViewById(R.id.tv);
        tv.setText("1、请允许开启手机的存储权限，用于下载单词等资源；\n" +
                "2、请开启麦克风权限，用于语音评测功能。");
        AppCompatTextView cancel_tv = contentHolder.findViewById(R.id.cancel_tv);
        cancel_tv.setText("取消");
        AppCompatTextView confirm_tv = contentHolder.findViewById(R.id.confirm_tv);
        confirm_tv.setText("允许");
        // Side margins scale from 140 px at a 1080 px width: on a 720 px wide screen fScale is
        // 0.667, so each margin is (int) 93.3 = 93. setCancelable(false) means the dialog closes
        // only through its two buttons.
        permissionDialog = DialogPlus.newDialog(this)
                .setGravity(Gravity.CENTER)
                .setMargin((int) (fScale * 140), 0, (int) (fScale * 140), 0)
                .setContentHolder(new ViewHolder(contentHolder))
                .setContentBackgroundResource(R.drawable.shape_bg_white)
                .setCancelable(false)
                .setOnClickListener(new OralExitDialogClickListener(this))
                .setOnDismissListener(new OralDialogDismissListener(this))
                .create();
    }

    /**
     * Gates initView: on API 23 and up all three permissions must already be granted, otherwise
     * the explanation dialog is shown and setup waits for a later grant; below 23 permissions come
     * with the install, so setup runs at once.
     */
    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(App.getContext(),permissions[0])==PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(App.getContext(),permissions[1])==PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(App.getContext(),permissions[2])==PackageManager.PERMISSION_GRANTED ){
                initView();
            } else {
                permissionDialog.show();
            }
        } else {
            initView();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    final void requestRequiredPermissions() {
        // Request code 1 is the one onRequestPermissionsResult matches.
        requestPermissions(permissions, 1);
    }

    /**
     * Built once in onCreate and shown only when a runtime request comes back denied; touching
     * outside does not close it.
     */
    public void createPermissionDeniedDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("申请权限")
                .setMessage("由于您未授权会导致部分功能无法使用")
                .setPositiveButton("去授权", new GoToSettingsListener(this));

        permissionAlertDialog = builder.create();
        permissionAlertDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // The length check guards against a result with fewer entries than requested, such as
            // an empty array from an interrupted request; any single denial shows the denied
            // dialog instead of running setup.
            if (grantResults.length >= 3
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && grantResults[2] == PackageManager.PERMISSION_GRANTED){
                initView();
            }else{
                // The isShowing check keeps a repeated denial from showing the dialog again while
                // it is already up.
                if (permissionAlertDialog != null && !permissionAlertDialog.isShowing()) {
                    permissionAlertDialog.show();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from settings runs the full check again, so a grant made there continues into
        // initView.
        if (requestCode == REQUEST_PERMISSION_SETTINGS) {
            checkPermissions();
        }
    }

    /**
     * Only these five extras are set, so the int extra position read in initView stays at its
     * default of -1 for launches made through here.
     */
    public static void start(Context context, String ebookId, String cid, String label, String goodsId, String gradeFlag){
        Intent intent = new Intent(context, OralPracticeActivity.class);
        intent.putExtra("eBookId", ebookId);
        intent.putExtra("cid", cid);
        intent.putExtra("label", label);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("gradeFlag", gradeFlag);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oral_practice);
        // Both dialogs are built before checkPermissions, because it may show permissionDialog at
        // once and a later denial shows the other one.
        createPermissionDeniedDialog();
        createPermissionDialog();
        checkPermissions();
    }

    /**
     * Runs only after permissions pass, so reading the extras, sizing the tab bar, creating the
     * evaluator and choosing the first page all happen here rather than in onCreate.
     */
    private void initView() {
        Intent intent = getIntent();
        eBookId = intent.getStringExtra("eBookId");
        this.cid = intent.getStringExtra("cid");
        label = intent.getStringExtra("label");
        goodsId = intent.getStringExtra("goodsId");
        gradeFlag = intent.getStringExtra("gradeFlag");
        // -1 means no sentence was requested; below it decides between the single sentence page
        // and the detail page.
        int position = intent.getIntExtra("position", -1);
        DisplayMetrics displayMetrics = ScreenUtils.getDisplayMetrics(OralPracticeActivity.this);
        // Bar height is a fixed fraction of screen height, rounded; the other sizes are
        // proportions of it out of 129. For a 1920 px tall screen: height = (int)(136.69 + 0.5) =
        // 137, ic_margin = 12, ic_height = 70, text_margin_top = 8, text_height = 45.
        int height =(int) (displayMetrics.heightPixels * 0.07119205 + 0.5);
        float fHeight = height;
        int ic_margin = (int) (12f * fHeight / 129f);
        int ic_height = (int) (66f * fHeight / 129f);
        int text_margin_top = (int) (8f * fHeight / 129f);
        int text_height = (int) (fHeight * 43f / 129f);
        RelativeLayout view = findViewById(R.id.fragment_oral_practice_main_tab_container);
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams)view.getLayoutParams();
        // One extra dp is added on top of the computed bar height.
        param.height = height + DensityUtil.dp2px(App.getContext(), 1);
        view.setLayoutParams(param);
        ImageView ic1 = view.findViewById(R.id.ic1);
        RelativeLayout.LayoutParams imageViewParam1 = (RelativeLayout.LayoutParams)ic1.getLayoutParams();
        imageViewParam1.height = ic_height;
        imageViewParam1.topMargin = ic_margin;
        ic1.setLayoutParams(imageViewParam1);
        ImageView ic2 = view.findViewById(R.id.ic2);
        // All six icons share one LayoutParams object, so they get the same height and top margin.
        ic2.setLayoutParams(imageViewParam1);
        ImageView ic3 = view.findViewById(R.id.ic3);
        ic3.setLayoutParams(imageViewParam1);
        ImageView ic4 = view.findViewById(R.id.ic4);
        ic4.setLayoutParams(imageViewParam1);
        ImageView ic5 = view.findViewById(R.id.ic5);
        ic5.setLayoutParams(imageViewParam1);
        ImageView ic6 = view.findViewById(R.id.ic6);
        ic6.setLayoutParams(imageViewParam1);
        final int gray = getResources().getColor(R.color.gray);
        AutoResizeTextView text1 = view.findViewById(R.id.text1);
        RelativeLayout.LayoutParams textViewParam1 = (RelativeLayout.LayoutParams)text1.getLayoutParams();
        textViewParam1.height = text_height;
        // Labels sit below the icons: in the 137 px example this is 12 + 70 + 8 = 90 px from the
        // top.
        textViewParam1.topMargin = ic_margin + ic_height + text_margin_top;
        text1.setLayoutParams(textViewParam1);
        text1.setTextColor(gray);
        AutoResizeTextView text2 = view.findViewById(R.id.text2);
        text2.setLayoutParams(textViewParam1);
        text2.setTextColor(gray);
        AutoResizeTextView text3 = view.findViewById(R.id.text3);
        text3.setLayoutParams(textViewParam1);
        // Only the third label gets the highlight color; the other five stay gray.
        text3.setTextColor(getResources().getColor(R.color.recite_word_blue));
        AutoResizeTextView text4 = view.findViewById(R.id.text4);
        text4.setLayoutParams(textViewParam1);
        text4.setTextColor(gray);
        AutoResizeTextView text5 = view.findViewById(R.id.text5);
        text5.setLayoutParams(textViewParam1);
        text5.setTextColor(gray);
        AutoResizeTextView text6 = view.findViewById(R.id.text6);
        text6.setLayoutParams(textViewParam1);
        text6.setTextColor(gray);

        RelativeLayout readBook = view.findViewById(R.id.btn_read_book);
        RelativeLayout oral_practice_default = view.findViewById(R.id.btn_oral_practice_default);
        RelativeLayout oral_practice_selected = view.findViewById(R.id.btn_oral_practice_selected);
        RelativeLayout mp3 = view.findViewById(R.id.btn_mp3);
        RelativeLayout recite_word_rl = view.findViewById(R.id.recite_word_rl);
        RelativeLayout recite_word_default = view.findViewById(R.id.btn_recite_word_default);
        RelativeLayout recite_word_selected = view.findViewById(R.id.btn_recite_word_selected);


        readBook.setOnClickListener(new ReadBookClickListener(this));
        // The oral practice tab switches to its selected look and gets no listener here, while
        // read book, mp3 and the default word tab get listeners bound to this activity.
        oral_practice_default.setVisibility(View.GONE);
        oral_practice_selected.setVisibility(View.VISIBLE);
        mp3.setOnClickListener(new Mp3ClickListener(this));
        recite_word_default.setOnClickListener(new RememberWordsClickListener(this));

        // Matching is exact and case-sensitive; a null gradeFlag matches none of these, so the
        // word tab is hidden.
        String[] targets = new String[]{"v9ab", "v9b", "v9a", "v8ab", "v8b", "v8a", "v7b", "v7a", "v6b", "v6a", "v5b", "v5a", "v4b", "v4a", "v3b", "v3a", "v2b", "v2a", "v1b", "v1a"};
        boolean containsReciteWord = false;
        for (String target : targets) {
            if (target.equals(gradeFlag)) {  //不在其中之一时隐藏背单词按钮
                containsReciteWord = true;
                break;
            }
        }
        if (!containsReciteWord) {
            recite_word_rl.setVisibility(View.GONE);
        }

        // Assigned only here, after permissions pass; until then it is null, which onBackPressed
        // checks for.
        exitDialogView = findViewById(R.id.fragment_oral_practice_confirm_exit_dialog);
        exitDialogView.findViewById(R.id.dialog_confirm_exit).setOnClickListener(new RetryClickListener(this));
        exitDialogView.findViewById(R.id.dialog_confirm_cancel).setOnClickListener(new TipCloseClickListener(this));

        // Called before any page is added, so the static evaluator is already set when the first
        // page appears.
        initSpeechEvaluator();

        //判断是否已录音，如果全部录完，则显示详情或单句界面
        String filePath = Constants.appStorageDir + File.separator + eBookId + File.separator + cid + File.separator + "1.json";
        // Progress is read from storage dir / eBookId / cid / 1.json, e.g. eBookId b1 and cid c2
        // give .../b1/c2/1.json; a null id goes into the path as the text null.
        boolean isExists = FileUtils.exists(filePath);
        if (isExists) {
            String jsonCotent = FileUtils.readFile(filePath);
            // Gson returns null for empty content, and a null bean is treated as nothing recorded.
            OralPracticeLessonSaveBean oralPracticeLessonSaveBean = new Gson().fromJson(jsonCotent, OralPracticeLessonSaveBean.class);
            boolean isAllRecorded = false;
            if (oralPracticeLessonSaveBean != null) {
                isAllRecorded = isAllRecorded(oralPracticeLessonSaveBean.getSentenceSaveBeen());
            }
            if (isAllRecorded) {
                // With every sentence recorded, a requested position opens that sentence;
                // otherwise the detail page opens.
                if (position != -1) {
                    SingleSentenceFragment singleSentenceFragment = (SingleSentenceFragment) getSupportFragmentManager()
                            .findFragmentById(R.id.fragment_main_content_main);
                    if (singleSentenceFragment == null) {
                        showSingleSentence(position, true);
                    }
                } else {
                    // A page already in the main container, as after the activity is recreated, is
                    // adopted as currentFragment instead of adding a second one.
                    Fragment detailFragment = getSupportFragmentManager()
                            .findFragmentById(R.id.fragment_main_content_main);
                    if (detailFragment == null) {
                        showDetail();
                    } else {
                        currentFragment = detailFragment;
                    }
                }
            } else {
                int index = -1;
                if (oralPracticeLessonSaveBean != null) {
                    index = firstUnrecordedIndex(oralPracticeLessonSaveBean.getSentenceSaveBeen());
                }
                // firstUnrecordedIndex never returns -1, so -1 remains only when the saved bean
                // was null; practice then starts at sentence 0.
                if (index == -1) index = 0;
                Fragment practiceFragment = getSupportFragmentManager()
                        .findFragmentById(R.id.fragment_main_content_main);
                if (practiceFragment == null) {
                    showNormal(index, true);
                } else {
                    currentFragment = practiceFragment;
                }
            }
        } else {
            // No progress file yet, so practice starts from the first sentence.
            Fragment normalFragment = getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_main_content_main);
            if (normalFragment == null) {
                showNormal(0, true);
            } else {
                currentFragment = normalFragment;
            }
        }
        // The catalog is set up after the first page, each time initView runs.
        initCatalogFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The network state service is bound only while the activity is resumed; onPause unbinds
        // it.
        bindNetworkStateService(this);
    }

    @Override
    protected void onPause() {
        // Called before super.onPause so no transition animation plays as the screen leaves.
        overridePendingTransition(0, 0);
        super.onPause();
        unbindNetworkStateService();
    }

    @Override
    public void exitPractice() {
        MobclickAgent.onEvent(App.getContext(), "out_SpeakEnglishVC");
        // Marked before the releases below, so any callback that checks isReleased while a page is
        // being released already sees true.
        markReleased();
        // Each page is looked up by the tag it was added with and released only if it exists, so
        // pages never opened are skipped.
        CatalogWebViewFragment catalogWebViewFragment = (CatalogWebViewFragment)getSupportFragmentManager().findFragmentByTag("CatalogWebViewFragment");
        if (catalogWebViewFragment != null) {
            catalogWebViewFragment.release();
        }

        DetailFragment detailFragment = (DetailFragment)getSupportFragmentManager().findFragmentByTag("DetailFragment");
        if (detailFragment != null) {
            detailFragment.release();
        }

        NormalFragment practiceFragment = (NormalFragment)getSupportFragmentManager().findFragmentByTag("NormalFragment");
        if (practiceFragment != null) {
            practiceFragment.release();
        }

        ScoreFragment scoreFragment = (ScoreFragment)getSupportFragmentManager().findFragmentByTag("ScoreFragment");
        if (scoreFragment != null) {
            scoreFragment.release();
        }

        SingleSentenceFragment singleSentenceFragment = (SingleSentenceFragment)getSupportFragmentManager().findFragmentByTag("SingleSentenceFragment");
        if (singleSentenceFragment != null) {
            singleSentenceFragment.release();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Page references are dropped, and setWebView(null) clears the web view handed over in
        // initCatalogFragment.
        currentFragment = null;
        catalogFragment = null;
        setWebView(null);
        // Only the evaluator this instance created is handled. It is cancelled before it is
        // destroyed when a session is still running. The static field is cleared so it holds no
        // evaluator after this activity is gone.
        if (speechEvaluator != null && speechEvaluator == createdEvaluator) {
            if (speechEvaluator.isEvaluating()) {
                speechEvaluator.cancel();
            }
            speechEvaluator.destroy();
            speechEvaluator = null;
        }
        createdEvaluator = null;
        super.onDestroy();
    }

    private synchronized void markReleased() {
        released = true;
    }

    @Override
    public synchronized boolean isReleased() {
        Log.d(TAG, "isReleased():" + released);
        return released;
    }

    @Override
    public void onBackPressed() {
        // Back is handled in priority order: close the exit dialog, then the catalog overlay, then
        // the current page's own rule. Before initView has run there is no page to step back from.
        if(exitDialogView == null) {
            super.onBackPressed();
            return;
        }
        if(exitDialogView.isShown()){
            exitDialogView.setVisibility(View.GONE);
            return;
        }
        // isRecording is true while the catalog overlay is shown, so back goes to startPractice
        // instead of leaving.
        if(isRecording()) {
            startPractice();
            return;
        }else {
            // Detail and score pages record the result and leave at once; a normal page leaves
            // only when its isRecording is true and otherwise gets startRecording; a single
            // sentence page first shows its exit dialog, and a back press while that dialog is
            // shown returns to the detail page.
            if (currentFragment instanceof DetailFragment) {
                goBack();
                exitPractice();
            } else if (currentFragment instanceof ScoreFragment) {
                goBack();
                exitPractice();
            } else if (currentFragment instanceof NormalFragment) {
                if (((NormalFragment) currentFragment).isRecording()) {
                    goBack();
                    exitPractice();
                } else {
                    ((NormalFragment) currentFragment).startRecording();
                }
            } else if (currentFragment instanceof SingleSentenceFragment) {
                if (((SingleSentenceFragment) currentFragment).isExitDialogShown()) {
                    goBack();
                    showDetail();
                } else {
                    ((SingleSentenceFragment) currentFragment).showExitDialog();
                }
            }
        }
    }

    @Override
    public void goBack() {
        // Records page detail with no id in the result; it does not finish the activity.
        setResultAndReturn("detail", null);
    }

    @Override
    public void setResultAndReturn(String page, String id) {
        // lastTime is the elapsedRealtime stamped by the latest show method: stamped at 10000 ms
        // and read at 70000 ms, 60000 is added to studyTime. The difference is cast to int.
        long lastTime = SharedPrefsHelper.getLong2(App.getContext(), "in_SpeakEnglishVC");
        int i = (int) (SystemClock.elapsedRealtime() - lastTime);
        studyTime += i;
        Intent intent = new Intent();
        intent.putExtra("study_time", studyTime); //已经记录的总时长
        intent.putExtra("page", page);
        intent.putExtra("id", id);
        // Only sets the result; finishing is left to exitPractice.
        setResult(RESULT_OK, intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void initCatalogFragment() {
        catalogFragment = CatalogWebViewFragment.newInstance();
        FragmentHelper.replaceFragmentWithTag(getSupportFragmentManager(), R.id.fragment_main_content_catalog, catalogFragment, "CatalogWebViewFragment");
        Bundle arguments = new Bundle();
        // The catalog address is the server base plus fixed query text with goodsId and cid
        // appended; null values become the text null. The fragment's web view then goes to
        // setWebView, which onDestroy clears.
        arguments.putString("url", Constants.serverBaseUrl + "directory?itemVC=speakEnglishVC&goodsid=" + goodsId + "&searchid1=" + cid);
        catalogFragment.setArguments(arguments);
        setWebView(catalogFragment.getWebView());
    }

    /**
     * An empty array counts as not recorded, so a lesson with no sentences never opens the detail
     * page; otherwise a null or empty local path on any sentence makes the result false.
     */
    private boolean isAllRecorded(OralPracticeSentenceSaveBean[] practiceSentences) {
        if (practiceSentences.length == 0) {
            return false;
        }
        boolean isAllRecorded = true;
        for (OralPracticeSentenceSaveBean practiceSentence : practiceSentences) {
            if (TextUtils.isEmpty(practiceSentence.getRecordFileLocalPath())) {
                isAllRecorded = false;
                break;
            }
        }
        return isAllRecorded;
    }

    /**
     * Returns the index of the first null path, or 0 when every path is set; an empty but non-null
     * path is not counted as missing here.
     */
    public int firstUnrecordedIndex(OralPracticeSentenceSaveBean[] practiceSentences) {
        int index = 0;
        for (int i = 0; i < practiceSentences.length; i++) {
            if (practiceSentences[i].getRecordFileLocalPath() == null) {
                index = i;
                break;
            }
        }
        return index;
    }

    private void initSpeechEvaluator() {
        // Each call creates a new evaluator and points both the static field and createdEvaluator
        // at it before the parameters are set.
        speechEvaluator = SpeechEvaluator.createEvaluator(App.getContext(), null);
        createdEvaluator = speechEvaluator;
        speechEvaluator.setParameter("language", "en_us");
        speechEvaluator.setParameter("category", "read_sentence");//评测内容
        speechEvaluator.setParameter("result_level", "complete");//结果等级
        speechEvaluator.setParameter("text_encoding", "utf-8");//编码
        speechEvaluator.setParameter("vad_bos", "5000");//设置前端点超时时间
        speechEvaluator.setParameter("vad_eos", "5000");//设置后端点超时时间
        speechEvaluator.setParameter("speech_timeout", "-1");//无限的录音时间
        speechEvaluator.setParameter("audio_format", "wav");//音频保存格式wav
        speechEvaluator.setParameter("ise_audio_path", Constants.iseWavFile);//保存录音路径
        speechEvaluator.setParameter("subject", "see");
        speechEvaluator.setParameter("plev", "0");
    }

    private void openReciteWord(){
        // Order: the result is recorded, the word screen is started, then exitPractice releases
        // the pages and finishes this activity.
        goBack();
        ReciteWordActivity.start(this, goodsId);
        exitPractice();
    }

    @Override
    public void showDetail() {
        // Only this page sends the review detail event in addition to the entry event below.
        MobclickAgent.onEvent(App.getContext(), "click_SpeakResultVC_ReviewDetail");
        // Every show method stamps this start time and sends the same entry event, so the study
        // time counted in setResultAndReturn runs from the latest page switch.
        SharedPrefsHelper.putLong2(App.getContext(), "in_SpeakEnglishVC", SystemClock.elapsedRealtime());
        MobclickAgent.onEvent(App.getContext(), "in_SpeakEnglishVC");
        DetailFragment detailFragment = (DetailFragment)getSupportFragmentManager().findFragmentByTag("DetailFragment");
        // A new page receives the label and ids as arguments; a page already added is told
        // onReady, shown in place of currentFragment when they differ, and given the current ids.
        if(detailFragment == null) {
            detailFragment = DetailFragment.newInstance();
            Bundle arguments = new Bundle();
            arguments.putString("label", getString(R.string.study_detail));
            arguments.putString("eBookId", eBookId);
            arguments.putString("cid", cid);
            detailFragment.setArguments(arguments);
            FragmentHelper.addAndHideFragment(getSupportFragmentManager(), R.id.fragment_main_content_main, currentFragment, detailFragment, "DetailFragment");
        }else {
            detailFragment.onReady();
            if (currentFragment != detailFragment) {
                FragmentHelper.showAndHideFragment(getSupportFragmentManager(), currentFragment, detailFragment);
            }
            detailFragment.setIds(eBookId, this.cid);
        }
        // Set last so the next switch hides this page.
        currentFragment = detailFragment;
    }

    @Override
    public void showScore(){
        SharedPrefsHelper.putLong2(App.getContext(), "in_SpeakEnglishVC", SystemClock.elapsedRealtime());
        MobclickAgent.onEvent(App.getContext(), "in_SpeakEnglishVC");
        ScoreFragment scoreFragment = (ScoreFragment)getSupportFragmentManager().findFragmentByTag("ScoreFragment");
        if(scoreFragment == null) {
            scoreFragment = ScoreFragment.newInstance();
            Bundle arguments = new Bundle();
            arguments.putString("label", label);
            arguments.putString("eBookId", eBookId);
            arguments.putString("cid", cid);
            scoreFragment.setArguments(arguments);
            FragmentHelper.addAndHideFragment(getSupportFragmentManager(), R.id.fragment_main_content_main, currentFragment, scoreFragment, "ScoreFragment");
        }else {
            scoreFragment.onReady();
            if (currentFragment != scoreFragment) {
                FragmentHelper.showAndHideFragment(getSupportFragmentManager(), currentFragment, scoreFragment);
            }
            // A reused score page gets the current label and ids through showResult instead of
            // arguments.
            scoreFragment.showResult(label, eBookId, cid);
        }
        currentFragment = scoreFragment;
    }

    @Override
    public void showNormal(int position, boolean dismissCoverLayout) {
        // Uses the current ids; showPendingNormal calls the same helper with the pending ones.
        showNormalFragment(eBookId, this.cid, position, dismissCoverLayout);
    }

    private void showNormalFragment(String eBookId, String cid, int position, boolean dismissCoverLayout) {
        SharedPrefsHelper.putLong2(App.getContext(), "in_SpeakEnglishVC", SystemClock.elapsedRealtime());
        MobclickAgent.onEvent(App.getContext(), "in_SpeakEnglishVC");
        NormalFragment normalFragment = (NormalFragment)getSupportFragmentManager().findFragmentByTag("NormalFragment");
        if(normalFragment == null) {
            normalFragment = NormalFragment.newInstance();
            Bundle arguments = new Bundle();
            arguments.putString("label", label);
            arguments.putString("eBookId", eBookId);
            arguments.putString("cid", cid);
            arguments.putInt("position", position);
            arguments.putBoolean("dismiss_cover", dismissCoverLayout);
            normalFragment.setArguments(arguments);
            FragmentHelper.addAndHideFragment(getSupportFragmentManager(), R.id.fragment_main_content_main, currentFragment, normalFragment, "NormalFragment");
        }else {
            normalFragment.onReady();
            if (currentFragment != normalFragment) {
                FragmentHelper.showAndHideFragment(getSupportFragmentManager(), currentFragment, normalFragment);
            }
            normalFragment.updateLessonInfo(label, eBookId, cid, position, dismissCoverLayout);
        }
        currentFragment = normalFragment;
    }

    @Override
    public void showSingleSentence(int position, boolean removeCoverLayout){
        SharedPrefsHelper.putLong2(App.getContext(), "in_SpeakEnglishVC", SystemClock.elapsedRealtime());
        MobclickAgent.onEvent(App.getContext(), "in_SpeakEnglishVC");
        SingleSentenceFragment singleSentenceFragment = (SingleSentenceFragment)getSupportFragmentManager().findFragmentByTag("SingleSentenceFragment");
        if(singleSentenceFragment == null) {
            singleSentenceFragment = SingleSentenceFragment.newInstance();
            Bundle arguments = new Bundle();
            arguments.putString("label", label);
            arguments.putString("eBookId", eBookId);
            arguments.putString("cid", cid);
            arguments.putInt("position", position);
            arguments.putBoolean("dismiss_cover", removeCoverLayout);
            singleSentenceFragment.setArguments(arguments);
            FragmentHelper.addAndHideFragment(getSupportFragmentManager(), R.id.fragment_main_content_main, currentFragment, singleSentenceFragment, "SingleSentenceFragment");
        }else {
            singleSentenceFragment.onReady();
            if (currentFragment != singleSentenceFragment) {
                FragmentHelper.showAndHideFragment(getSupportFragmentManager(), currentFragment, singleSentenceFragment);
            }
            // A reused page always gets true here, whatever removeCoverLayout is; the flag reaches
            // only a newly built page, through its arguments.
            singleSentenceFragment.updateSentenceInfo(label, eBookId, cid, position, true);
        }
        currentFragment = singleSentenceFragment;
    }

    @Override
    public void onRecordReady(RecordBean mRecordBean) {
        // Only shows a fixed toast; the record is not used.
        showToast("fromDirectoryToGetData()");
    }

    @Override
    public void onCatalogClick() {
        // getView is null before the catalog's view exists, and then the click does nothing. While
        // the overlay is open the network service stays unbound and onDisconnect passes
        // disconnects to the catalog.
        View catalogView = catalogFragment.getView();
        if(catalogView != null) {
            unbindNetworkStateService();
            catalogFragment.register();
            catalogFragment.showDirectory();
            catalogView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void startPractice() {
        // Posted through runOnUiThread so callers on other threads can use it; the runnable
        // receives this activity.
        runOnUiThread(new OralPracticeRefreshRunnable(this));
    }

    @Override
    public void onRecordStart() {
        runOnUiThread(new OralPracticeInitRunnable(this));
    }

    @Override
    public boolean isRecording() {
        // Reads no recorder state: the result depends only on the catalog view existing and being
        // shown.
        View catalogView = catalogFragment.getView();
        return catalogView != null && catalogView.isShown();
    }

    @Override
    public void onResultReady(final String eBookId, final String cid, final String goodsId ,final String audioPath ){
        // The pending ids are stored before the runnables are posted, and the current ids stay
        // unchanged until commitPending. audioPath is not used.
        pendingEBookId = eBookId;
        this.pendingCid = cid;
        this.pendingGoodsId = goodsId;
        startPractice();
        runOnUiThread(new OralPracticeErrorRunnable(this));
    }

    @Override
    public void commitPending() {
        // With no stash or result there is nothing to commit. Otherwise the pending ids become
        // current and the catalog receives a saveRecord JSON message with src speakWords and the
        // new cid as searchId.
        if (pendingEBookId != null) {
            this.eBookId = this.pendingEBookId;
            this.cid = this.pendingCid;
            this.goodsId = pendingGoodsId;
            SaveRecordBean saveRecordBean = new SaveRecordBean();
            saveRecordBean.setType("saveRecord");
            saveRecordBean.setSrc("speakWords");
            SaveRecordBean.DataBean data = new SaveRecordBean.DataBean();
            data.setSearchId(this.cid);
            saveRecordBean.setData(data);
            String json = new Gson().toJson(saveRecordBean);
            Log.d(TAG, json);
            catalogFragment.showAudioPath(json);
        }
    }

    /**
     * Pending lesson ids, null until stashCurrent or onResultReady fills them.
     */
    private String pendingEBookId;
    private String pendingCid;
    private String pendingGoodsId;

    @Override
    public void stashCurrent() {
        // Copies the current ids so a later commitPending or showPendingNormal brings back this
        // lesson.
        this.pendingEBookId = this.eBookId;
        this.pendingCid = this.cid;
        this.pendingGoodsId = this.goodsId;
    }

    @Override
    public void onTextReady(String url) {
        // The url goes into the result as its id with no page, then the activity releases its
        // pages and finishes.
        setResultAndReturn(null, url);
        exitPractice();
    }

    @Override
    public void onDisconnect() {
        Log.d(TAG, "OralPracticeActivity onDisconnect");
        View catalogFragmentView = catalogFragment.getView();
        // Disconnects go to the catalog only while its view is shown; otherwise the base activity
        // handles them.
        if(catalogFragmentView != null && catalogFragmentView.isShown()){
            catalogFragment.onDisconnect();
        } else{
            super.onDisconnect();
        }
    }

    /**
     * Opens the pending lesson at its first sentence with the cover dismissed, after recording the
     * result, then hides the exit dialog; exitDialogView is set only in initView, so that has to
     * have run first.
     */
    final void showPendingNormal() {
        goBack();
        showNormalFragment(this.pendingEBookId, this.pendingCid, 0, true);
        exitDialogView.setVisibility(View.GONE);
    }
}
