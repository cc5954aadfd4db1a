/*
 * Home activity that hosts a MainFragment and opens the exercise screens on its behalf. onCreate
 * signs the stored passport id in with the analytics agent and hands any qrcode_number extra to
 * the fragment. The open methods pack their arguments into intent extras and start the target
 * activity for a result under one of three request codes. Results and permission answers are then
 * forwarded to that same fragment. Login and phone binding are posted to the UI thread, and back
 * presses go to a separate handler.
 */
package com.lantavik.bsszjc_android.main.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.base.BaseAppCompatActivity;
import com.lantavik.bsszjc_android.english_homework.view.EnglishHomeworkActivity;
import com.lantavik.bsszjc_android.oral_practice.view.OralPracticeActivity;
import com.lantavik.bsszjc_android.recite_word.view.ReciteWordActivity;
import com.lantavik.bsszjc_android.util.FragmentHelper;
import com.lantavik.bsszjc_android.util.SharedPrefsHelper;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends BaseAppCompatActivity implements VideoViewerView2 {
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Codes 10 to 12 tell the source of a result apart; the fragment receives them unchanged in
     * onActivityResult.
     */
    public static final int REQUEST_ORAL_PRACTICE = 10;
    public static final int REQUEST_RECITE_WORD = 11;
    public static final int REQUEST_ENGLISH_HOMEWORK = 12;
    long lastBackPressTime;
    /**
     * Set in onCreate and used without a null check by the result and permission callbacks, which
     * rely on onCreate having run.
     */
    MainFragment fragment;


    /**
     * Starts the screen with no qrcode_number extra, so the fragment's argument is null.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * The number travels as the qrcode_number extra, and onCreate copies it into the fragment's
     * arguments.
     */
    public static void startWithQrcode(Context context, String number) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("qrcode_number", number);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        String passportId= SharedPrefsHelper.getString2(this, "passport_id");
        // The id from getString2 goes to the analytics sign-in as it is, on every creation of the
        // activity.
        MobclickAgent.onProfileSignIn(passportId);

        fragment = MainFragment.newInstance();
        Bundle args = new Bundle();
        args.putString("qrcode_number", getIntent().getStringExtra("qrcode_number"));
        fragment.setArguments(args);
        FragmentHelper.replaceFragment(getSupportFragmentManager(), R.id.fragment_main_content_main, fragment);
    }

    @Override
    protected void onPause() {
        // Passing 0, 0 before super turns off the transition animation when this activity is left.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    /**
     * All five values become string extras under their own names, and REQUEST_ORAL_PRACTICE marks
     * the result for the fragment.
     */
    @Override
    public void openOralPractice(String eBookId, String cid, String label, String goodsId, String gradeFlag) {
        Intent intent = new Intent(MainActivity.this, OralPracticeActivity.class);
        intent.putExtra("eBookId", eBookId);
        intent.putExtra("cid", cid);
        intent.putExtra("label", label);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("gradeFlag", gradeFlag);
        startActivityForResult(intent, REQUEST_ORAL_PRACTICE);
    }

    /**
     * Opens ReciteWordActivity. grade goes in the "grade" extra.
     */
    @Override
    public void openReciteWord(String selectedId, String unit, String gradeFlag, int grade, String label, String bookId, String goodsId) {
        Intent intent = new Intent(this, ReciteWordActivity.class);
        intent.putExtra("selectedId", selectedId);
        intent.putExtra("unit", unit);
        intent.putExtra("gradeFlag", gradeFlag);
        intent.putExtra("grade", grade);
        intent.putExtra("label", label);
        intent.putExtra("bookId", bookId);
        intent.putExtra("goodsId", goodsId);
        startActivityForResult(intent, REQUEST_RECITE_WORD);
    }

    /**
     * Same extras and request code as openReciteWord, plus word_list set to true; results from
     * both therefore arrive as REQUEST_RECITE_WORD.
     */
    @Override
    public void openWordList(String selectedId, String unit, String gradeFlag, int grade, String label, String bookId, String goodsId) {
        Intent intent = new Intent(this, ReciteWordActivity.class);
        intent.putExtra("selectedId", selectedId);
        intent.putExtra("unit", unit);
        intent.putExtra("gradeFlag", gradeFlag);
        intent.putExtra("grade", grade);
        intent.putExtra("label", label);
        intent.putExtra("bookId", bookId);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("word_list", true);
        startActivityForResult(intent, REQUEST_RECITE_WORD);
    }

    @Override
    public void openEnglishHomework(String exerciseId) {
        Intent intent = new Intent(MainActivity.this, EnglishHomeworkActivity.class);
        intent.putExtra("exerciseId", exerciseId);
        startActivityForResult(intent, REQUEST_ENGLISH_HOMEWORK);
    }

    /**
     * Adds readId to the one-argument form; both use REQUEST_ENGLISH_HOMEWORK.
     */
    @Override
    public void openEnglishHomework(String exerciseId, String readId) {

        Intent intent = new Intent(MainActivity.this, EnglishHomeworkActivity.class);
        intent.putExtra("exerciseId", exerciseId);
        intent.putExtra("readId", readId);
        startActivityForResult(intent, REQUEST_ENGLISH_HOMEWORK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its code, is passed to the fragment after super has run.
        fragment.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void openLogin() {
        // Posted to the UI thread, so callers may be on any thread. The same holds for
        // openBindPhone.
        runOnUiThread(new LoginRedirectRunnable(this));
    }

    @Override
    public void openBindPhone() {
        runOnUiThread(new BindPhoneRunnable(this));
    }

    @Override
    public void onBackPressed() {
        // onBackPressed already runs on the UI thread, so runOnUiThread runs the handler at once;
        // BackPressHandler decides what back does.
        runOnUiThread(new BackPressHandler(this));
    }

    /**
     * Package-private route to the default back behaviour, since a separate handler class cannot
     * call MainActivity's super.onBackPressed.
     */
    void onBackPressedWithoutFragment() {
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // super hands the fragment's own requests back to it; the activity's go on as they came.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The fragment also gets every result, whatever the request code.
        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


}
