/*
 * Connects the word list screen to a ReviewPresenter model, a MediaManager player and the shared
 * speech evaluator on ReciteWordActivity. The list flows loadWordList, then model.requestWordList,
 * then onWordListLoaded, which stamps each word's local audio path before view.setData. Missing
 * audio goes handleAudioUrl, then requestPrivateUrl, then onDownloadResult and requestResource,
 * and saveAudioFile writes the file and calls playCurrent so the view retries from disk.
 * Evaluation results come back through a new EvaluationListener per session, which reads the
 * package-visible view field. After detach, view and model are null, and the guarded callbacks
 * become no-ops.
 */
package com.lantavik.bsszjc_android.recite_word.presenter;

import android.annotation.SuppressLint;
import android.util.Log;

import com.google.gson.Gson;
import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.bean.response_bean.NormalResponseBean;
import com.lantavik.bsszjc_android.bean.response_bean.WordListResponseBean;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.oral_practice.di.MediaManager;
import com.lantavik.bsszjc_android.oral_practice.di.PracticeCallback;
import com.lantavik.bsszjc_android.recite_word.model.ReviewContract;
import com.lantavik.bsszjc_android.recite_word.model.ReviewPresenter;
import com.lantavik.bsszjc_android.recite_word.view.ReciteWordActivity;
import com.lantavik.bsszjc_android.recite_word.view.WordListView;
import com.lantavik.bsszjc_android.util.FileUtils;
import com.lantavik.bsszjc_android.util.SharedPrefsHelper;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import okhttp3.ResponseBody;

@SuppressLint("LongLogTag")
public class WordListPresenterImpl2 implements PracticeCallback, WordListViewContract {
    private static final String TAG = "WordListFragmentPresenterImpl";
    private MediaManager player;
    /**
     * Package-private so EvaluationListener can reach it; detach sets it to null, and the null
     * checks in the callbacks depend on that.
     */
    WordListView view;
    private ReviewContract model;

    public WordListPresenterImpl2(WordListView view) {
        this.view = view;
        // The model receives this presenter as its callback target, which is how onWordListLoaded,
        // onDownloadResult and saveAudioFile get called.
        model = new ReviewPresenter(this);
    }

    @Override
    public void attach() {
        // Stops audio and cancels a running evaluation but keeps the player, view and model, so
        // the presenter can be used again afterwards.
        stopPlayback();
        cancelWordEvaluation();
    }

    @Override
    public void detach() {
        // Playback and evaluation are stopped before view is nulled; late callbacks then find no
        // view. Dropping player makes the next preparePlayback create a new MediaManager.
        stopPlayback();
        player = null;
        cancelWordEvaluation();
        view = null;
        if (model != null) {
            model.release();
            model = null;
        }
    }

    @Override
    public void loadWordList() {
        if (view != null && model != null) {
            String selectedId = view.getSelectedId();
            String unit = view.getUnit();
            String bookId = view.getBookId();
            String userSource = SharedPrefsHelper.getString2(App.getAppContext(), "userSource");
            // The request source depends on a stored preference: "CRM" gives "APP_AUDIT", and any
            // other value, including a missing one, gives "RELEASE"; calling equals on the literal
            // keeps a null preference from throwing.
            String sourceType = "CRM".equals(userSource) ? "APP_AUDIT" : "RELEASE";
            this.model.requestWordList(selectedId, unit, bookId, sourceType);
        }
    }

    @Override
    public void showNoWords(String message) {
        if (view != null) {
            // The message argument is not shown; the dialog always uses the R.string.no_word text.
            view.showDialog(App.getAppContext().getResources().getString(R.string.no_word));
        }
    }

    @Override
    public void onWordListLoaded(WordListResponseBean.DataBean dataBean) {
        if (view != null) {
            String selectedId = view.getSelectedId();
            String unit = view.getUnit();
            List<WordListResponseBean.DataBean.VocabularyListBean> vocabularyList = dataBean.getVocabularyList();
            // The beans are changed in place, so the view receives a list whose sourceLocalPath is
            // already set for every word.
            for (WordListResponseBean.DataBean.VocabularyListBean vocabularyListBean : vocabularyList) {
                String wordVoice = vocabularyListBean.getWordVoice();
                // Local audio path is storageDir/selectedId/unit/wordVoice, for example selectedId
                // "7", unit "3", voice "cat.mp3" gives appStorageDir + "/7/3/cat.mp3".
                // saveAudioFile writes to this same path.
                String path = Constants.appStorageDir + File.separator
                        + selectedId + File.separator
                        + unit + File.separator + wordVoice;
                vocabularyListBean.setSourceLocalPath(path);
            }
            view.setData(dataBean);
        }
    }

    @Override
    public void handleAudioUrl(String wordVoice) {
        // A word with no voice name gets a toast and no request is sent to the model.
        if (wordVoice == null) {
            view.showToast("数据异常，请退出后重试～", true, 0);
            return;
        }
        if (model != null) {
            model.requestPrivateUrl(wordVoice);
        }
    }

    @Override
    public void onDownloadResult(NormalResponseBean response, String wordVoice) {
        if (view != null && model != null) {
            // The response's data string is passed on together with the original wordVoice, so the
            // later saveAudioFile knows which file name to write.
            String data = response.getData();
            Log.d(TAG, data);
            model.requestResource(data, wordVoice);
        }
    }

    @Override
    public void showErrorToast(String message) {
        if (view != null) {
            view.showToast(message, true, 0);
        }
    }


    @Override
    public void saveAudioFile(ResponseBody responseBody, String wordVoice) {
        if (view != null) {
            InputStream inputStream = responseBody.byteStream();
            String selectedId = view.getSelectedId();
            String unit = view.getUnit();
            // Built exactly like the path set in onWordListLoaded, so the check in the view's
            // playWord finds this file once it is written.
            String path = Constants.appStorageDir + File.separator
                    + selectedId + File.separator
                    + unit + File.separator + wordVoice;
            FileUtils.writeStream(inputStream, path);
            // Runs after the write has finished, so replaying the current word now takes the
            // local-file branch and not another download.
            view.playCurrent();

        }
    }

    @Override
    public void showMessage(String message) {
        if (view != null) {
            view.showToast(message, true, 0);
        }
    }

    @Override
    public void loadWordAudio(String path) {
        preparePlayback(path);
    }

    /**
     * One MediaManager is created on first use and reused. This presenter receives its
     * onPlaybackPrepared and onPlaybackCompleted.
     */
    private void preparePlayback(String path) {
        if (player == null) {
            player = new MediaManager();
        }
        // Nothing is started here; onPlaybackPrepared hands control back to the view through
        // retryPlay.
        player.load(path, this);
    }

    @Override
    public void startPlayback() {
        if (player != null) {
            // Does nothing until loadWordAudio has created a player; it resumes the source that
            // player.load prepared.
            player.resume();
        }
    }

    @Override
    public void stopPlayback() {
        if (player != null) {
            player.stop();
        }
    }


    @Override
    public void onPlaybackCompleted() {
        if (view != null) {
            view.stopPlaying();
        }
    }

    @Override
    public void onPlaybackPrepared() {
        if (view != null) {
            view.retryPlay();
        }
    }

    @Override
    public void startWordEvaluation(String wordVoice, String word) {

        if (view != null) {
            if (ReciteWordActivity.speechEvaluator != null) {
                // Only starts when a view is attached; each session gets its own listener bound to
                // this presenter, so results reach the current view field.
                ReciteWordActivity.speechEvaluator.startEvaluating(word, null, new EvaluationListener(this));
            }
        }

    }

    @Override
    public void stopWordEvaluation() {
        if (ReciteWordActivity.speechEvaluator != null) {
            // The isEvaluating check turns a call with no running session into a no-op;
            // stopEvaluating ends input, while cancelWordEvaluation below calls cancel instead.
            if (ReciteWordActivity.speechEvaluator.isEvaluating()) {
                ReciteWordActivity.speechEvaluator.stopEvaluating();
            }
        }
    }

    @Override
    public void cancelWordEvaluation() {
        if (ReciteWordActivity.speechEvaluator != null) {
            if (ReciteWordActivity.speechEvaluator.isEvaluating()) {
                ReciteWordActivity.speechEvaluator.cancel();
            }
        }
    }

    @Override
    public void saveWordList() {
        if (view != null) {
            String bookId = view.getBookId();
            String selectedId = view.getSelectedId();
            WordListResponseBean.DataBean dataBean = view.getData();
            // Serialises the view's current data, including any scores it has raised, to
            // bookId/selectedId/2.json under the app storage directory, the same path the
            // fragment's hasCachedScores reads.
            String wordListJson = new Gson().toJson(dataBean);
            FileUtils.writeText(wordListJson, Constants.appStorageDir + File.separator
                    + bookId + File.separator + selectedId + File.separator + "2.json");
        }
    }


}
