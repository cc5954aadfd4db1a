/*
 * Runs the word-recitation screen. It waits until storage and microphone permissions are granted,
 * then reads the launch extras and creates a speech evaluator. It swaps page fragments in one
 * container while a catalog web fragment sits in a second container. Fragments call back through
 * the ReciteWordHost and OralPracticeCallbacks methods. The currentFragment and previousFragment
 * fields record what is on screen and decide what the back key does. Study time is measured from a
 * timestamp kept in shared preferences and returned to the caller through setResult. The live ids
 * (selectedId, unit, bookId, goodsId) are overwritten by onRecordReady and restored from the
 * backup fields by saveRecord. Most members read fields that only initData sets.
 */
package com.lantavik.bsszjc_android.recite_word.view;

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
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.google.gson.Gson;
import com.iflytek.cloud.SpeechEvaluator;
import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.base.BaseAppCompatActivity;
import com.lantavik.bsszjc_android.bean.RecordBean;
import com.lantavik.bsszjc_android.bean.SaveRecordBean;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.oral_practice.view.CatalogWebViewFragment;
import com.lantavik.bsszjc_android.oral_practice.view.OralPracticeActivity;
import com.lantavik.bsszjc_android.oral_practice.view.OralPracticeCallbacks;
import com.lantavik.bsszjc_android.util.FragmentHelper;
import com.lantavik.bsszjc_android.util.ScreenUtils;
import com.lantavik.bsszjc_android.util.SharedPrefsHelper;
import com.lantavik.bsszjc_android.widget.ProgressView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.umeng.analytics.MobclickAgent;

public class ReciteWordActivity extends BaseAppCompatActivity implements OralPracticeCallbacks, ReciteWordHost {
    private static final String TAG = "ReciteWordActivity";
    /**
     * Static and shared by every instance. It is created in initSpeechEvaluator and destroyed and
     * cleared in onDestroy of the instance that created it.
     */
    public static SpeechEvaluator speechEvaluator;
    /**
     * Remembers the evaluator this instance made, so onDestroy can tell whether the static field
     * still holds it. If a later instance has since replaced the static field, this instance's
     * onDestroy leaves that evaluator alone.
     */
    private SpeechEvaluator createdEvaluator;
    private String bookId;
    //前一个Fragment
    private Fragment previousFragment;
    //当前显示的Fragment
    Fragment currentFragment;
    CatalogWebViewFragment catalogFragment;
    //加载提示信息
    View loadingContainer;
    //加载动画视图
    ProgressView loadingView;
    View exitDialogView;
    /**
     * Position matters. checkPermissions and onRequestPermissionsResult test indices 0, 1 and 2
     * one by one, and requestRequiredPermissions asks for the whole array in this order.
     */
    private final String[] requiredPermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
    AlertDialog permissionDeniedDialog;
    boolean permissionChecked = false;
    private DialogPlus permissionDialog;
    /**
     * Milliseconds of study summed over every setResultAndReturn call in this instance.
     * finishWithStudyResult sends the sum as it stands, without adding the time since the last
     * stamp.
     */
    private int studyTime;
    /**
     * Set only by onRecordReady. showSpellRecord, showLinkUpRecord and showMemoryRecord read it
     * without a null check, so onRecordReady has to run before any of them.
     */
    private RecordBean recordBean;
    private String selectedId;
    private String unit;
    private String gradeFlag;
    /**
     * Falls back to -1 when the launch intent has no grade extra. The grade <= 6 tests then choose
     * the primary label.
     */
    private int grade;
    private String label;
    private String goodsId;
    /**
     * onActivityResult re-checks permissions only for results that carry this request code.
     */
    private final static int REQUEST_SETTINGS = 2;
    /**
     * Read from the word_list extra. When it is true, initData opens a vocabulary list instead of
     * an index page.
     */
    private boolean wordList;
    //备用信息
    private String backupBookId;
    /**
     * The four backup fields are filled together by backupState and onResultReady. saveRecord
     * treats a null backupBookId as "no backup taken", and restoreCurrentFragment reads all four.
     */
    private String backupSelectedId;
    private String backupUnit;
    private String backupGoodsId;
    //释放标识
    private  boolean released;

    private void buildPermissionDialog() {
        // Scale factor against a 1080-pixel-wide reference screen. A 1080 px screen gives d = 1.0
        // and side margins of 140 px; a 720 px screen gives d ≈ 0.667 and margins of (int) 93.3 =
        // 93 px.
        float d = (float) (ScreenUtils.getDisplayMetrics(this).widthPixels) * 1.0F / 1080.0F;
        View contentView = View.inflate(this, R.layout.layout_dialog, null);
        ((AppCompatTextView) contentView.findViewById(R.id.title_tv)).setVisibility(View.GONE);
        ((AppCompatTextView) contentView.findViewById(R.id.tv)).setText("1、请允许开启手机的存储权限，用于下载单词等资源；\n2、请开启麦克风权限，用于语音评测功能。");
        ((AppCompatTextView) contentView.findViewById(R.id.cancel_tv)).setText("取消");
        ((AppCompatTextView) contentView.findViewById(R.id.confirm_tv)).setText("允许");
        // setCancelable(false) keeps the dialog open on back or an outside tap, so it closes only
        // through its own buttons. Clicks and dismissal go to separate listener classes, each
        // handed this activity.
        permissionDialog = DialogPlus.newDialog(this).setGravity(Gravity.CENTER).setMargin(
                (int) (140.0f * d), 0, (int) (140.0f * d), 0).setContentHolder(new ViewHolder(contentView)).setContentBackgroundResource(R.drawable.shape_bg_white).setCancelable(false).setOnClickListener(new ConfirmDialogClickListener(this)).setOnDismissListener(new ReciteWordDismissListener(this)).create();
    }

    /**
     * Gate in front of initData. Below API 23 it always proceeds. From API 23 on, it proceeds only
     * if all three permissions are already held, and otherwise shows the explanation dialog.
     */
    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Checked against the application context. A single missing grant among the three is
            // enough to show the dialog instead of loading data.
            if (ContextCompat.checkSelfPermission(App.getAppContext(), requiredPermissions[0]) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(App.getAppContext(), requiredPermissions[1]) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(App.getAppContext(), requiredPermissions[2]) == PackageManager.PERMISSION_GRANTED) {
                initData();
            } else {
                permissionDialog.show();
            }
        } else {
            // Below API 23 permissions are granted at install time
            initData();
        }
    }

    /**
     * Request code 1 must match the code that onRequestPermissionsResult tests. The annotation is
     * needed because Activity.requestPermissions exists only from API 23.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    final void requestRequiredPermissions() {
        requestPermissions(this.requiredPermissions, 1);
    }

    /**
     * Built once in onCreate and reused by onRequestPermissionsResult. It has only a positive
     * button. It ignores outside taps, but because setCancelable is never called, the back key can
     * still dismiss it.
     */
    public void createPermissionDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("申请权限").setMessage("由于您未授权会导致部分功能无法使用").setPositiveButton("去授权", new GoToSettingsListener(this));
        permissionDeniedDialog = builder.create();
        permissionDeniedDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // The length check also covers an interrupted request, where Android delivers empty
            // arrays. Any denial, including a partial one, shows the denied dialog. The isShowing
            // test keeps a second result from stacking another show call.
            if (grantResults.length == requiredPermissions.length && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                initData();
            } else if (permissionDeniedDialog != null && !permissionDeniedDialog.isShowing()) {
                permissionDeniedDialog.show();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back with this code runs the full check again. initData runs if every grant is
        // now held, and the explanation dialog appears if any is still missing.
        if (requestCode == REQUEST_SETTINGS) {
            checkPermissions();
        }
    }

    /**
     * Puts only goodsId in the intent. In initData, an activity started this way gets null for the
     * other string extras, grade -1 and word_list false. Since "UNIT".equals(null) is false, it
     * opens the middle index page.
     */
    public static void start(Context context, String goodsId) {
        Intent intent = new Intent(context, ReciteWordActivity.class);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both dialogs are built before checkPermissions, because that call may show
        // permissionDialog right away and would find it null otherwise.
        setContentView(R.layout.activity_recite_word);
        createPermissionDeniedDialog();
        buildPermissionDialog();
        checkPermissions();
    }

    /**
     * Runs only after permissions pass, either from checkPermissions or from
     * onRequestPermissionsResult. It sets the views, the evaluator and the catalog fragment that
     * most other members read.
     */
    private void initData() {
        Intent intent = getIntent();
        selectedId = intent.getStringExtra("selectedId");

        unit = intent.getStringExtra("unit");
        gradeFlag = intent.getStringExtra("gradeFlag");
        grade  = intent.getIntExtra("grade", -1);
        label  = intent.getStringExtra("label");
        bookId = intent.getStringExtra("bookId");
        goodsId = intent.getStringExtra("goodsId");
        wordList = intent.getBooleanExtra("word_list", false);

        // exitDialogView stays null until this line runs. onBackPressed uses that null to fall
        // back to default back handling while permissions are still pending.
        exitDialogView = findViewById(R.id.fragment_recite_word_confirm_exit_dialog);
        exitDialogView.findViewById(R.id.dialog_confirm_exit).setOnClickListener(new NextActionClickListener(this));
        exitDialogView.findViewById(R.id.dialog_confirm_cancel).setOnClickListener(new HideNoticeClickListener(this));
        loadingContainer = findViewById(R.id.container_loading);
        loadingView = (ProgressView) findViewById(R.id.loading);

        // The evaluator is created before any page fragment is shown, so a page never finds the
        // static field unset.
        initSpeechEvaluator();

        // Starts the first study interval. setResultAndReturn later measures elapsed time from
        // this stored stamp.
        SharedPrefsHelper.putLong2(App.getAppContext(), "in_RememberWordVC", SystemClock.elapsedRealtime());
        // Example: with word_list true and unit "UNIT", showReadWordList opens the primary
        // vocabulary list. With word_list false and unit "TERM", showMiddleIndex runs.
        if(wordList) {
            showReadWordList();
        } else {
            if("UNIT".equals(unit)) {
                showPrimaryIndex();
            } else {
                showMiddleIndex();
            }


        }

        // Runs last because every show method above ends with setWebView(null). Placed here, the
        // catalog fragment's web view is the last value passed to setWebView.
        initCatalogFragment();

    }

    @Override
    protected void onResume() {
        // Passing 0 and 0 before super.onResume suppresses the transition animation for this
        // activity.
        overridePendingTransition(0, 0);
        super.onResume();
        // Bound on every resume and unbound in onPause, so the binding exists only while the
        // activity is in the foreground.
        bindNetworkStateService(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unbindNetworkStateService();
    }

    @Override
    protected void onDestroy() {
        // Marked first, so any caller checking isReleased during the teardown below already sees
        // true.
        markReleased();
        currentFragment = null;
        catalogFragment = null;
        setWebView(null);
        // Only the evaluator this instance created is handled. Cancel only while an evaluation is
        // running, then destroy. The static field is cleared so the next instance creates its own
        // in initSpeechEvaluator.
        if(speechEvaluator != null && speechEvaluator == createdEvaluator) {
            if(speechEvaluator.isEvaluating()) {
                speechEvaluator.cancel();
            }
            speechEvaluator.destroy();
            speechEvaluator = null;
        }
        // Cleared whether or not the evaluator was destroyed, so this instance keeps no reference
        // after onDestroy.
        createdEvaluator = null;
        super.onDestroy();
    }

    @Override
    public void exitToParent() {
        MobclickAgent.onEvent(App.getAppContext(), "out_RememberWordVC");
        CatalogWebViewFragment fragment = (CatalogWebViewFragment) getSupportFragmentManager().findFragmentByTag("CatalogWebViewFragment");
        if (fragment != null) {
            fragment.release();
        }

        DetailFragment detailFragment = (DetailFragment) getSupportFragmentManager().findFragmentByTag("DetailFragment");
        if (detailFragment != null) detailFragment.release();

        ReciteWordIndexFragment indexFragment = (ReciteWordIndexFragment) getSupportFragmentManager().findFragmentByTag("IndexFragment");
        if (indexFragment != null) {
            // The index fragment is not released here. It is only detached from its host through
            // clearHost.
            indexFragment.clearHost();
        }

        NewPrimaryWordListFragment newPrimaryWordListFragment = (NewPrimaryWordListFragment) getSupportFragmentManager().findFragmentByTag("NewPrimaryWordListFragment");
        if(newPrimaryWordListFragment != null) newPrimaryWordListFragment.release();

        PrimaryWordListFragment primaryWordListFragment = (PrimaryWordListFragment) getSupportFragmentManager().findFragmentByTag("PrimaryWordListFragment");
        if (primaryWordListFragment != null) primaryWordListFragment.release();

        NewMiddleWordListFragment newMiddleWordListFragment = (NewMiddleWordListFragment) getSupportFragmentManager().findFragmentByTag("NewMiddleWordListFragment");
        if(newMiddleWordListFragment != null) newMiddleWordListFragment.release();

        MiddleWordListFragment middleWordListFragment = (MiddleWordListFragment) getSupportFragmentManager().findFragmentByTag("MiddleWordListFragment");
        if(middleWordListFragment != null)  middleWordListFragment.release();

        ChineseFragment chineseFragment = (ChineseFragment) getSupportFragmentManager().findFragmentByTag("ChineseFragment");
        if(chineseFragment != null) chineseFragment.release();

        ReciteWordWebViewFragment reciteWordWebViewFragment = (ReciteWordWebViewFragment) getSupportFragmentManager().findFragmentByTag("WebViewFragment");
        // The web-view page is looked up by the tag "WebViewFragment", the tag under which
        // showSpellRecord, showLinkUpRecord and showMemoryRecord add it.
        if(reciteWordWebViewFragment != null) reciteWordWebViewFragment.releaseResources();

        // finish comes last, after every fragment has released what it holds.
        finish();
    }

    @Override
    public void onBackPressed() {
        if(exitDialogView == null) {
            super.onBackPressed();
        } else if(exitDialogView.isShown()) {
            exitDialogView.setVisibility(View.GONE);
        } else if(isRecording()) {
            startPractice();
        } else {
            // The Chinese page returns to whatever page opened it. Clearing previousFragment means
            // a second back press is decided by the restored page's own type.
            if (currentFragment instanceof ChineseFragment) {
                ChineseFragment chineseFragment = (ChineseFragment) currentFragment;
                FragmentHelper.showAndHideFragment(getSupportFragmentManager(), chineseFragment, previousFragment);
                currentFragment = previousFragment;
                previousFragment = null;
            } else if (currentFragment instanceof DetailFragment) {
                // Leaving the detail page resets the catalog to the directory URL, records a
                // result for the detail page and shows the index page. previousFragment becomes
                // the detail page.
                catalogFragment.showSpokenText(Constants.serverBaseUrl + "directory?goodsid=" + goodsId);
                DetailFragment detailFragment = (DetailFragment) currentFragment;
                setResultAndReturn("detail", null);
                ReciteWordIndexFragment indexFragment = (ReciteWordIndexFragment) getSupportFragmentManager().findFragmentByTag("IndexFragment");
                FragmentHelper.showAndHideFragment(getSupportFragmentManager(), detailFragment, indexFragment);
                previousFragment = currentFragment;
                currentFragment = indexFragment;
            } else if (currentFragment instanceof NewPrimaryWordListFragment) {
                NewPrimaryWordListFragment newPrimaryWordListFragment = (NewPrimaryWordListFragment) currentFragment;
                // When isExitDialogShown() is true the activity leaves the list for the index page.
                // Otherwise the fragment handles the step itself.
                if(newPrimaryWordListFragment.isExitDialogShown()) {
                    catalogFragment.showSpokenText(Constants.serverBaseUrl + "directory?goodsid=" + goodsId);
                    setResultAndReturn("detail", null);
                    ReciteWordIndexFragment indexFragment = (ReciteWordIndexFragment) getSupportFragmentManager().findFragmentByTag("IndexFragment");
                    FragmentHelper.showAndHideFragment(getSupportFragmentManager(), newPrimaryWordListFragment, indexFragment);
                    previousFragment = currentFragment;
                    currentFragment = indexFragment;
                } else {
                    newPrimaryWordListFragment.showExitDialog();
                }
            } else if (currentFragment instanceof NewMiddleWordListFragment) {
                NewMiddleWordListFragment newMiddleWordListFragment = (NewMiddleWordListFragment) currentFragment;
                if(newMiddleWordListFragment.isExitDialogShown()) {
                    catalogFragment.showSpokenText(Constants.serverBaseUrl + "directory?goodsid=" + goodsId);
                    setResultAndReturn("detail", null);
                    ReciteWordIndexFragment indexFragment = (ReciteWordIndexFragment) getSupportFragmentManager().findFragmentByTag("IndexFragment");
                    FragmentHelper.showAndHideFragment(getSupportFragmentManager(), newMiddleWordListFragment, indexFragment);
                    previousFragment = currentFragment;
                    currentFragment = indexFragment;
                } else {
                    newMiddleWordListFragment.showExitDialog();
                }
            } else if (currentFragment instanceof ReciteWordWebViewFragment) {
                ReciteWordWebViewFragment reciteWordWebViewFragment = (ReciteWordWebViewFragment) currentFragment;
                // A web page that reports isReady returns to the index page. Otherwise it is asked
                // to step back within itself through backPrev.
                if(reciteWordWebViewFragment.isReady()) {
                    returnFromWebView(reciteWordWebViewFragment);
                } else {
                    reciteWordWebViewFragment.backPrev();
                }
            } else if ((currentFragment instanceof PrimaryWordListFragment) || (currentFragment instanceof MiddleWordListFragment)) {
                // Both vocabulary lists end the activity directly, with a result that has null
                // page and id.
                setResultAndReturn(null, null);
                exitToParent();
            } else if (currentFragment instanceof ReciteWordIndexFragment) {
                // backToPage records a result for the detail page before exitToParent finishes the
                // activity.
                backToPage("detail");
                exitToParent();
            }
        }
    }

    @Override
    public void backToPage(String page) {
        setResultAndReturn("detail", null);
    }

    @Override
    public void setResultAndReturn(String page, String id) {
        long startTime = SharedPrefsHelper.getLong2(App.getAppContext(), "in_RememberWordVC");

        // The cast to int wraps once an interval passes Integer.MAX_VALUE ms, about 24.8 days.
        int recite_word_time = (int) (SystemClock.elapsedRealtime() - startTime);
        SharedPrefsHelper.putLong2(App.getAppContext(), "in_RememberWordVC", SystemClock.elapsedRealtime());
        // The toast shows the raw interval in milliseconds, not the running total.
        showToast("study_time:" + recite_word_time);
        studyTime = studyTime + recite_word_time;
        Intent intent = new Intent();
        intent.putExtra("study_time", studyTime);
        intent.putExtra("page", page);
        intent.putExtra("id", id);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void returnFromWebView(ReciteWordWebViewFragment webViewFragment) {
        catalogFragment.showSpokenText(Constants.serverBaseUrl + "directory?goodsid=" + goodsId);
        setResultAndReturn("detail", null);
        ReciteWordIndexFragment indexFragment = (ReciteWordIndexFragment) getSupportFragmentManager().findFragmentByTag("IndexFragment");
        FragmentHelper.showAndHideFragment(getSupportFragmentManager(), webViewFragment, indexFragment);
        previousFragment = null;
        currentFragment = indexFragment;
    }

    /**
     * The result is recorded first. Then the oral practice screen is started, and only then does
     * exitToParent release the fragments and finish this activity.
     */
    private void openOralPractice() {
        setResultAndReturn(null, null);
        OralPracticeActivity.start(this, bookId, selectedId, getString(R.string.practice_oral), goodsId, gradeFlag);
        exitToParent();
    }

    @Override
    public void finishWithStudyResult(String from) {
        Intent intent = new Intent();
        intent.putExtra("study_time", studyTime);
        intent.putExtra("page", from);
        setResult(RESULT_OK, intent);
        exitToParent();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Example: goodsId "g1" gives the URL Constants.serverBaseUrl + "directory?goodsid=g1".
     * onBackPressed and returnFromWebView pass the same URL to showSpokenText to reset the
     * catalog.
     */
    private void initCatalogFragment() {
        catalogFragment = CatalogWebViewFragment.newInstance();

        FragmentHelper.replaceFragmentWithTag(getSupportFragmentManager(), R.id.fragment_main_content_catalog, catalogFragment, "CatalogWebViewFragment");

        Bundle bundle = new Bundle();
        bundle.putString("url", Constants.serverBaseUrl + "directory?goodsid=" + goodsId);
        catalogFragment.setArguments(bundle);
        setWebView(catalogFragment.getWebView());
    }

    private void initSpeechEvaluator() {
        // Created with the application context and a null init listener. The static field lets
        // other classes read it, and createdEvaluator records ownership for onDestroy.
        speechEvaluator = SpeechEvaluator.createEvaluator(App.getAppContext(), null);
        createdEvaluator = speechEvaluator;
        // Evaluates American English reading at sentence level, asks for the complete result, and
        // sends text as UTF-8.
        speechEvaluator.setParameter("language", "en_us");
        speechEvaluator.setParameter("category", "read_sentence");
        speechEvaluator.setParameter("result_level", "complete");
        speechEvaluator.setParameter("text_encoding", "utf-8");
        // vad_bos and vad_eos are silence limits in milliseconds: 5,000 ms before speech starts
        // and 1,800 ms after it ends. speech_timeout -1 sets no overall time limit on a recording.
        speechEvaluator.setParameter("vad_bos", "5000");
        speechEvaluator.setParameter("vad_eos", "1800");
        speechEvaluator.setParameter("speech_timeout", "-1");
        // The recording is saved as WAV to the path in Constants.iseWavFile.
        speechEvaluator.setParameter("audio_format", "wav");
        speechEvaluator.setParameter("ise_audio_path", Constants.iseWavFile);
    }

    @Override
    public void showPrimaryIndex() {
        MobclickAgent.onEvent(App.getAppContext(), "intoPage", "primary_index");
        ReciteWordIndexFragment indexFragment = (ReciteWordIndexFragment) getSupportFragmentManager().findFragmentByTag("IndexFragment");
        if (indexFragment == null) {
            indexFragment = ReciteWordIndexFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString("selectedId", selectedId);
            bundle.putString("unit", unit);
            bundle.putString("label", label);
            bundle.putString("bookId", bookId);
            // gradeFlag is passed only when the fragment is created. A reused index keeps whatever
            // flag it was first created with, even if a later call comes from showMiddleIndex.
            bundle.putString("gradeFlag", "primary");
            indexFragment.setArguments(bundle);
            // Called from initData, currentFragment is still null here, so there is no page to
            // hide yet.
            FragmentHelper.addAndHideFragment(getSupportFragmentManager(), R.id.activity_recite_word_content, currentFragment, indexFragment, "IndexFragment");
        } else {
            indexFragment.onReady();
            if (currentFragment != indexFragment) {
                FragmentHelper.showAndHideFragment(getSupportFragmentManager(), currentFragment, indexFragment);
            }
            indexFragment.setIdentifiers(selectedId, unit, label, bookId);
        }
        // When the index was already current, previousFragment and currentFragment end up as the
        // same fragment.
        previousFragment = currentFragment;
        currentFragment = indexFragment;
        setWebView(null);
    }

    @Override
    public void showMiddleIndex() {
            MobclickAgent.onEvent(App.getAppContext(), "intoPage", "middle_index");

            ReciteWordIndexFragment indexFragment = (ReciteWordIndexFragment) getSupportFragmentManager().findFragmentByTag("IndexFragment");
            if (indexFragment == null) {
                indexFragment = ReciteWordIndexFragment.newInstance();
                Bundle bundle = new Bundle();
                bundle.putString("selectedId", selectedId);
                bundle.putString("unit", unit);
                bundle.putString("label", label);
                bundle.putString("bookId", bookId);
                bundle.putString("gradeFlag", "middle");
                indexFragment.setArguments(bundle);
                FragmentHelper.addAndHideFragment(getSupportFragmentManager(), R.id.activity_recite_word_content, currentFragment, indexFragment, "IndexFragment");
            } else {
                indexFragment.onReady();
                if (currentFragment != indexFragment) {
                    FragmentHelper.showAndHideFragment(getSupportFragmentManager(), currentFragment, indexFragment);
                }
                indexFragment.setIdentifiers(selectedId, unit, label, bookId);
            }
            previousFragment = currentFragment;
            currentFragment = indexFragment;
            setWebView(null);
    }

    @Override
    public void showPrimaryReadWordList() {
            MobclickAgent.onEvent(App.getAppContext(), "intoPage", "primary_word_list");
            SharedPrefsHelper.putLong2(App.getAppContext(), "in_RememberWordVC", SystemClock.elapsedRealtime());
            MobclickAgent.onEvent(App.getAppContext(), "in_RememberWordVC");
            NewPrimaryWordListFragment newPrimaryWordListFragment = (NewPrimaryWordListFragment) getSupportFragmentManager().findFragmentByTag("NewPrimaryWordListFragment");
            if (newPrimaryWordListFragment == null) {
                newPrimaryWordListFragment = NewPrimaryWordListFragment.newInstance();
                Bundle bundle = new Bundle();
                bundle.putString("selectedId", selectedId);
                bundle.putString("unit", unit);
                bundle.putString("label", getString(R.string.recite_word_primary_read));
                bundle.putString("bookId", bookId);
                newPrimaryWordListFragment.setArguments(bundle);
                FragmentHelper.addAndHideFragmentToBackStack(getSupportFragmentManager(), R.id.activity_recite_word_content, currentFragment, newPrimaryWordListFragment, "NewPrimaryWordListFragment");
            } else {
                newPrimaryWordListFragment.onReady();
                if (currentFragment != newPrimaryWordListFragment) {
                    FragmentHelper.showAndHideFragment(getSupportFragmentManager(), currentFragment, newPrimaryWordListFragment);
                }
                newPrimaryWordListFragment.updateParams(selectedId, unit, getString(R.string.recite_word_primary_read), bookId);
            }
            previousFragment = currentFragment;
            currentFragment = newPrimaryWordListFragment;
            setWebView(null);
    }

    @Override
    public void showPrimaryReadWordListBySelection() {
            // Delegates to showPrimaryReadWordFragment, passing the current fields and the primary
            // reading label.
            showPrimaryReadWordFragment(selectedId, unit, getString(R.string.recite_word_primary_read), bookId);
    }

    /**
     * Works like showPrimaryReadWordList but takes the ids as arguments. A new fragment is added
     * without the back stack. A reused one is shown whenever currentFragment is non-null.
     */
    private void showPrimaryReadWordFragment(String selectedId, String unit, String label, String bookId) {
            MobclickAgent.onEvent(App.getAppContext(), "intoPage", "primary_word_list");
            SharedPrefsHelper.putLong2(App.getAppContext(), "in_RememberWordVC", SystemClock.elapsedRealtime());
            MobclickAgent.onEvent(App.getAppContext(), "in_RememberWordVC");
            NewPrimaryWordListFragment newPrimaryWordListFragment = (NewPrimaryWordListFragment) getSupportFragmentManager().findFragmentByTag("NewPrimaryWordListFragment");
            if (newPrimaryWordListFragment == null) {
                newPrimaryWordListFragment = NewPrimaryWordListFragment.newInstance();
                Bundle bundle = new Bundle();
                bundle.putString("selectedId", selectedId);
                bundle.putString("unit", unit);
                bundle.putString("label", label);
                bundle.putString("bookId", bookId);
                newPrimaryWordListFragment.setArguments(bundle);
                FragmentHelper.addAndHideFragment(getSupportFragmentManager(), R.id.activity_recite_word_content, currentFragment, newPrimaryWordListFragment, "NewPrimaryWordListFragment");
            } else {
                newPrimaryWordListFragment.onReady();
                if (currentFragment != null) {
                    FragmentHelper.showAndHideFragment(getSupportFragmentManager(), currentFragment, newPrimaryWordListFragment);
                }
                newPrimaryWordListFragment.updateParams(selectedId, unit, label, bookId);
            }
            previousFragment = currentFragment;
            currentFragment = newPrimaryWordListFragment;
            setWebView(null);
    }

    @Override
    public void showVocabularyList() {
            MobclickAgent.onEvent(App.getAppContext(), "intoPage", "primary_word_list");
            SharedPrefsHelper.putLong2(App.getAppContext(), "in_RememberWordVC", SystemClock.elapsedRealtime());
            MobclickAgent.onEvent(App.getAppContext(), "in_RememberWordVC");
            PrimaryWordListFragment primaryWordListFragment = (PrimaryWordListFragment) getSupportFragmentManager().findFragmentByTag("PrimaryWordListFragment");
            if (primaryWordListFragment == null) {
                primaryWordListFragment = PrimaryWordListFragment.newInstance();
                Bundle bundle = new Bundle();
                bundle.putString("selectedId", selectedId);
                bundle.putString("unit", unit);
                bundle.putString("label", getString(R.string.recite_word_vocabulary));
                bundle.putString("bookId", bookId);
                primaryWordListFragment.setArguments(bundle);
                FragmentHelper.addAndHideFragment(getSupportFragmentManager(), R.id.activity_recite_word_content, currentFragment, primaryWordListFragment, "PrimaryWordListFragment");
            } else {
                primaryWordListFragment.onReady();
                if (currentFragment != primaryWordListFragment) {
                    FragmentHelper.showAndHideFragment(getSupportFragmentManager(), currentFragment, primaryWordListFragment);
                }
                primaryWordListFragment.updateParams(selectedId, unit, getString(R.string.recite_word_vocabulary), bookId);
            }
            previousFragment = currentFragment;
            currentFragment = primaryWordListFragment;
            setWebView(null);
    }

    @Override
    public void showMiddleReadWordList() {
            MobclickAgent.onEvent(App.getAppContext(), "intoPage", "middle_word_list");
            SharedPrefsHelper.putLong2(App.getAppContext(), "in_RememberWordVC", SystemClock.elapsedRealtime());
            MobclickAgent.onEvent(App.getAppContext(), "in_RememberWordVC");

            NewMiddleWordListFragment newMiddleWordListFragment = (NewMiddleWordListFragment) getSupportFragmentManager().findFragmentByTag("NewMiddleWordListFragment");
            if (newMiddleWordListFragment == null) {
                newMiddleWordListFragment = NewMiddleWordListFragment.newInstance();
                Bundle bundle = new Bundle();
                bundle.putString("selectedId", selectedId);
                bundle.putString("unit", unit);
                bundle.putString("label", getString(R.string.recite_word_middle_read));
                bundle.putString("bookId", bookId);
                newMiddleWordListFragment.setArguments(bundle);
                FragmentHelper.addAndHideFragmentToBackStack(getSupportFragmentManager(), R.id.activity_recite_word_content, currentFragment, newMiddleWordListFragment, "NewMiddleWordListFragment");
            } else {
                newMiddleWordListFragment.onReady();
                if (currentFragment != newMiddleWordListFragment) {
                    FragmentHelper.showAndHideFragment(getSupportFragmentManager(), currentFragment, newMiddleWordListFragment);
                }
                newMiddleWordListFragment.updateParams(selectedId, unit, getString(R.string.recite_word_middle_read), bookId);
            }
            previousFragment = currentFragment;
            currentFragment = newMiddleWordListFragment;
            setWebView(null);
    }

    @Override
    public void showMiddleReadWordListBySelection() {
            showMiddleReadWordFragment(selectedId, unit, getString(R.string.recite_word_middle_read), bookId);
    }

    /**
     * Middle-school counterpart of showPrimaryReadWordFragment. A new fragment is added without
     * the back stack, and it takes the ids as arguments.
     */
    private void showMiddleReadWordFragment(String selectedId, String unit, String label, String bookId) {
            MobclickAgent.onEvent(App.getAppContext(), "intoPage", "middle_word_list");
            SharedPrefsHelper.putLong2(App.getAppContext(), "in_RememberWordVC", SystemClock.elapsedRealtime());
            MobclickAgent.onEvent(App.getAppContext(), "in_RememberWordVC");

            NewMiddleWordListFragment newMiddleWordListFragment = (NewMiddleWordListFragment) getSupportFragmentManager().findFragmentByTag("NewMiddleWordListFragment");
            if (newMiddleWordListFragment == null) {
                newMiddleWordListFragment = NewMiddleWordListFragment.newInstance();
                Bundle bundle = new Bundle();
                bundle.putString("selectedId", selectedId);
                bundle.putString("unit", unit);
                bundle.putString("label", label);
                bundle.putString("bookId", bookId);
                newMiddleWordListFragment.setArguments(bundle);
                FragmentHelper.addAndHideFragment(getSupportFragmentManager(), R.id.activity_recite_word_content, currentFragment, newMiddleWordListFragment, "NewMiddleWordListFragment");
            } else {
                newMiddleWordListFragment.onReady();
                if (currentFragment != null) {
                    FragmentHelper.showAndHideFragment(getSupportFragmentManager(), currentFragment, newMiddleWordListFragment);
                }
                newMiddleWordListFragment.updateParams(selectedId, unit, label, bookId);
            }
            previousFragment = currentFragment;
            currentFragment = newMiddleWordListFragment;
            setWebView(null);
    }

    @Override
    public void showMiddleVocabularyList() {
            MobclickAgent.onEvent(App.getAppContext(), "intoPage", "primary_word_list");
            SharedPrefsHelper.putLong2(App.getAppContext(), "in_RememberWordVC", SystemClock.elapsedRealtime());
            MobclickAgent.onEvent(App.getAppContext(), "in_RememberWordVC");
            MiddleWordListFragment middleWordListFragment = (MiddleWordListFragment) getSupportFragmentManager().findFragmentByTag("MiddleWordListFragment");
            if (middleWordListFragment == null) {
                middleWordListFragment = MiddleWordListFragment.newInstance();
                Bundle bundle = new Bundle();
                bundle.putString("selectedId", selectedId);
                bundle.putString("unit", unit);
                bundle.putString("label", getString(R.string.recite_word_vocabulary));
                bundle.putString("bookId", bookId);
                middleWordListFragment.setArguments(bundle);
                FragmentHelper.addAndHideFragment(getSupportFragmentManager(), R.id.activity_recite_word_content, currentFragment, middleWordListFragment, "MiddleWordListFragment");
            } else {
                middleWordListFragment.onReady();
                if (currentFragment != middleWordListFragment) {
                    FragmentHelper.showAndHideFragment(getSupportFragmentManager(), currentFragment, middleWordListFragment);
                }
                middleWordListFragment.updateParams(selectedId, unit, getString(R.string.recite_word_vocabulary), bookId);
            }
            previousFragment = currentFragment;
            currentFragment = middleWordListFragment;
            setWebView(null);
    }

    @Override
    public void showDetailFragment() {
            SharedPrefsHelper.putLong2(App.getAppContext(), "in_RememberWordVC", SystemClock.elapsedRealtime());
            MobclickAgent.onEvent(App.getAppContext(), "in_RememberWordVC");
            DetailFragment detailFragment = (DetailFragment) getSupportFragmentManager().findFragmentByTag("DetailFragment");
            if (detailFragment == null) {
                detailFragment = DetailFragment.newInstance();
                Bundle bundle = new Bundle();
                bundle.putString("selectedId", selectedId);
                bundle.putString("label", grade <= 6 ? getString(R.string.recite_word_primary_read) : getString(R.string.recite_word_middle_read));
                bundle.putString("bookId", bookId);
                detailFragment.setArguments(bundle);
                FragmentHelper.popAndAddFragment(getSupportFragmentManager(), R.id.activity_recite_word_content, currentFragment, detailFragment, "DetailFragment");
            } else {
                detailFragment.onReady();
                if (currentFragment != detailFragment) {
                    FragmentHelper.showAndHideFragment(getSupportFragmentManager(), currentFragment, detailFragment);
                }
                detailFragment.setDetails(selectedId, grade <= 6 ? getString(R.string.recite_word_primary_read) : getString(R.string.recite_word_middle_read), bookId);
            }
            previousFragment = currentFragment;
            currentFragment = detailFragment;
            setWebView(null);
    }

    @Override
    public void showReadWordList() {
        if("UNIT".equals(unit)) {
           showVocabularyList();
        } else {
           showMiddleVocabularyList();
        }
    }

    @Override
    public void showPrimaryReadWordListBySelectionUnit() {
        if("UNIT".equals(unit)) {
            showPrimaryReadWordListBySelection();
        } else {
            showMiddleReadWordListBySelection();
        }
    }

    @Override
    public void showReadWordListForState(String selectedId, String unit, String label, String bookId) {
        // The choice follows the activity's current unit, not the passed one
        if("UNIT".equals(this.unit)) {
            showPrimaryReadWordFragment(selectedId, unit, label, bookId);
        } else {
            showMiddleReadWordFragment(selectedId, unit, label, bookId);
        }
    }

    @Override
    public void showChineseFragment(String text) {
            ChineseFragment chineseFragment = (ChineseFragment) getSupportFragmentManager().findFragmentByTag("ChineseFragment");
            if (chineseFragment == null) {
                chineseFragment = ChineseFragment.newInstance();
                Bundle bundle = new Bundle();
                bundle.putString("text", text);
                chineseFragment.setArguments(bundle);
                FragmentHelper.addAndHideFragmentToBackStack(getSupportFragmentManager(), R.id.activity_recite_word_content, currentFragment, chineseFragment, "ChineseFragment");
            } else {
                chineseFragment.onReady();
                if (currentFragment != chineseFragment) {
                    FragmentHelper.showAndHideFragment(getSupportFragmentManager(), currentFragment, chineseFragment);
                }
                chineseFragment.setText(text);
            }
            previousFragment = currentFragment;
            currentFragment = chineseFragment;
            setWebView(null);
    }

    @Override
    public void showSpellRecord() {
        MobclickAgent.onEvent(App.getAppContext(), "intoPage", "primary_spell");
        SharedPrefsHelper.putLong2(App.getAppContext(), "in_RememberWordVC", SystemClock.elapsedRealtime());
        MobclickAgent.onEvent(App.getAppContext(), "in_RememberWordVC");

        RecordBean.SpellRecordBean spellRecordBean = recordBean.getSpell_record();

        removeWebViewFragment();
        ReciteWordWebViewFragment fragment = ReciteWordWebViewFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("selectedId", spellRecordBean.getSearchId());
        bundle.putString("unit", spellRecordBean.getUnitType());
        // The record's grade string becomes an int here; parseGrade describes the accepted forms.
        bundle.putInt("grade", parseGrade(spellRecordBean.getGrade()));
        bundle.putString("bookId", spellRecordBean.getBookId());
        bundle.putString("goodsId", spellRecordBean.getGoodsId());
        bundle.putString("html", "primary_spell.html");
        fragment.setArguments(bundle);
        FragmentHelper.addAndHideFragmentToBackStack(getSupportFragmentManager(), R.id.activity_recite_word_content, currentFragment, fragment, "WebViewFragment");
        previousFragment = currentFragment;
        currentFragment = fragment;
        // Unlike the other page methods, this hands the new fragment's web view to setWebView
        // instead of null.
        setWebView(fragment.getWebView());
    }

    @Override
    public void showLinkUpRecord() {
        MobclickAgent.onEvent(App.getAppContext(), "intoPage", "link_up");
        SharedPrefsHelper.putLong2(App.getAppContext(), "in_RememberWordVC", SystemClock.elapsedRealtime());
        MobclickAgent.onEvent(App.getAppContext(), "in_RememberWordVC");

        RecordBean.LinkRecordBean linkRecordBean = recordBean.getLink_record();

        removeWebViewFragment();
        ReciteWordWebViewFragment fragment = ReciteWordWebViewFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("selectedId", linkRecordBean.getSearchId());
        bundle.putString("unit", linkRecordBean.getUnitType());
        bundle.putInt("grade", parseGrade(linkRecordBean.getGrade()));
        bundle.putString("bookId", linkRecordBean.getBookId());
        bundle.putString("goodsId", linkRecordBean.getGoodsId());
        bundle.putString("html", "link_up.html");
        fragment.setArguments(bundle);
        FragmentHelper.addAndHideFragmentToBackStack(getSupportFragmentManager(), R.id.activity_recite_word_content, currentFragment, fragment, "WebViewFragment");
        previousFragment = currentFragment;
        currentFragment = fragment;
        setWebView(fragment.getWebView());
    }

    @Override
    public void showMemoryRecord() {
        MobclickAgent.onEvent(App.getAppContext(), "intoPage", "link_up");
        SharedPrefsHelper.putLong2(App.getAppContext(), "in_RememberWordVC", SystemClock.elapsedRealtime());
        MobclickAgent.onEvent(App.getAppContext(), "in_RememberWordVC");

        RecordBean.LinkRecordBean linkRecordBean = recordBean.getLink_record();

        removeWebViewFragment();
        ReciteWordWebViewFragment fragment = ReciteWordWebViewFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("html", "memory/?grade=" + linkRecordBean.getGrade());
        fragment.setArguments(bundle);
        FragmentHelper.addAndHideFragmentToBackStack(getSupportFragmentManager(), R.id.activity_recite_word_content, currentFragment, fragment, "WebViewFragment");
        previousFragment = currentFragment;
        currentFragment = fragment;
        setWebView(fragment.getWebView());
    }

    /**
     * Keeps only the digit characters and parses them. Example: "Grade 3" becomes "3", which gives
     * 3. A string with no digits leaves the builder empty and Integer.parseInt throws
     * NumberFormatException. Too many digits also throw.
     */
    private int parseGrade(String grade) {
        StringBuilder gradeBuilder = new StringBuilder();
        for(int i = 0; i < grade.length(); i++) {
            char c = grade.charAt(i);
            if(Character.isDigit(c)) {
                gradeBuilder.append(c);
            }
        }
        return Integer.parseInt(gradeBuilder.toString());
    }

    /**
     * The old page releases its resources before removal. commit() only schedules the removal, and
     * it runs before the add transaction that the calling method commits next.
     */
    private void removeWebViewFragment() {
        ReciteWordWebViewFragment old = (ReciteWordWebViewFragment) getSupportFragmentManager().findFragmentByTag("WebViewFragment");
        if (old != null) {
            old.releaseResources();
            getSupportFragmentManager().beginTransaction().remove(old).commit();
        }
    }


    @Override
    public void onRecordReady(RecordBean bean) {
        // The speak record overwrites the live ids. The index's loading overlay is hidden only when
        // the index page is current.
        recordBean = bean;

        // getSpeak_record must be non-null; its ids replace the activity's selectedId, unit,
        // bookId and goodsId.
        RecordBean.SpeakRecordBean speakRecordBean = recordBean.getSpeak_record();

        selectedId = speakRecordBean.getSearchId();
        unit = speakRecordBean.getUnitType();
        bookId = speakRecordBean.getBookId();
        goodsId = speakRecordBean.getGoodsId();

        if(currentFragment instanceof ReciteWordIndexFragment) {
            hideLoading();
        }
    }

    @Override
    public void onCatalogClick() {
        View view = catalogFragment.getView();
        if (view != null) {
            unbindNetworkStateService();
            catalogFragment.register();
            catalogFragment.showDirectory();
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void startPractice() {
        runOnUiThread(new NetworkBindRunnable(this));
    }

    @Override
    public void onRecordStart() {
        runOnUiThread(new HideViewNetworkBindRunnable(this));
    }

    @Override
    public boolean isRecording() {
        View view = catalogFragment.getView();
        return view != null && view.isShown();
    }

    @Override
    public void onResultReady(String bookId, String selectedId, String goodsId, String unit) {
        backupSelectedId = selectedId;
        backupUnit = unit;
        backupBookId = bookId;
        backupGoodsId = goodsId;
        startPractice();
        runOnUiThread(new ShowNoticeRunnable(this));
    }

    /**
     * A reading list that is already open just receives the backed-up ids. Any other page records
     * a result and opens the reading list chosen by the current unit.
     */
    private void restoreCurrentFragment() {
        if (currentFragment instanceof NewPrimaryWordListFragment) {
            ((NewPrimaryWordListFragment) currentFragment).updateParams(backupSelectedId, backupUnit, getString(R.string.recite_word_primary_read), backupBookId);
        } else if (currentFragment instanceof NewMiddleWordListFragment) {
            ((NewMiddleWordListFragment) currentFragment).updateParams(backupSelectedId, backupUnit, getString(R.string.recite_word_middle_read), backupBookId);
        } else {
            setResultAndReturn(null, null);
            // Example: grade 5 gives the primary reading label; grade 8 gives the middle one.
            showReadWordListForState(backupSelectedId, backupUnit, grade <= 6 ? getString(R.string.recite_word_primary_read) : getString(R.string.recite_word_middle_read), backupBookId);
        }
    }

    @Override
    public void openNextLesson() {
        View view = catalogFragment.getView();
        if (view != null) {
            unbindNetworkStateService();
            catalogFragment.register();
            catalogFragment.showText(selectedId);
        }
    }

    @Override
    public void saveRecord() {
        if (backupBookId != null) {
            bookId = backupBookId;
            selectedId = backupSelectedId;
            goodsId = backupGoodsId;
            unit = backupUnit;

            // The record is serialised with Gson into JSON of type saveRecord with source speak,
            // holding the backed-up search id and unit type. It is handed to the catalog fragment
            // through showAudioPath.
            SaveRecordBean saveRecordBean = new SaveRecordBean();
            saveRecordBean.setType("saveRecord");
            saveRecordBean.setSrc("speak");
            SaveRecordBean.DataBean dataBean = new SaveRecordBean.DataBean();
            dataBean.setSearchId(backupSelectedId);
            dataBean.setUnitType(backupUnit);
            saveRecordBean.setData(dataBean);
            Gson gson = new Gson();
            String json = gson.toJson(saveRecordBean);
            Log.d(TAG, json);
            catalogFragment.showAudioPath(json);
        }
    }


    @Override
    public void backupState() {
        backupBookId = bookId;
        backupSelectedId = selectedId;
        backupGoodsId = goodsId;
        backupUnit = unit;
    }

    @Override
    public void onTextReady(String text) {
        setResultAndReturn(null, text);
        exitToParent();
    }

    @Override
    public void onDisconnect() {
        Log.d(TAG, "ReciteWordActivity onDisconnect");
        View view = catalogFragment.getView();
        if(view != null && view.isShown()) {
            catalogFragment.onDisconnect();
        } else if (currentFragment instanceof ReciteWordWebViewFragment){
            ((ReciteWordWebViewFragment)currentFragment).onDisconnect();
        } else {
            super.onDisconnect();
        }
    }

    /**
     * The fragment is restored before the dialog is hidden, so the page already holds the
     * backed-up ids when it shows again.
     */
    final void restoreAndHideExitDialog() {
        restoreCurrentFragment();
        exitDialogView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        runOnUiThread(new HideProgressRunnable(this));
    }

    /**
     * Shows the loading overlay, which keeps taps from the index until the catalog has answered.
     */
    @Override
    public void showLoading() {
        runOnUiThread(new ShowProgressRunnable(this));
    }

    /**
     * Synchronized on the same lock as isReleased, so a thread reading the flag sees the write
     * made in onDestroy.
     */
    private synchronized void markReleased() {
        released = true;
    }

    @Override
    public synchronized boolean isReleased() {
        Log.d(TAG, "isReleased():" + released);
        return released;
    }
}
