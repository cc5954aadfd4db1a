/*
 * Presents the word list screen through a ReciteWordPresenter data source that is built around
 * this presenter. loadWordList requests the list, and onWordListLoaded sets each word's local
 * audio path before handing the data to the view. For audio, handleAudioUrl requests a private
 * url, onDownloadResult forwards that url to requestResource, and saveAudioFile writes the body
 * and tells the view to play. Playback uses a MediaManager created on first load, and evaluation
 * uses the static ReciteWordActivity.speechEvaluator. saveWordList stores the view's data as the
 * JSON file that ChapterPresenterImpl reads.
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
import com.lantavik.bsszjc_android.recite_word.model.ReciteWordContract;
import com.lantavik.bsszjc_android.recite_word.model.ReciteWordPresenter;
import com.lantavik.bsszjc_android.recite_word.view.ReciteWordActivity;
import com.lantavik.bsszjc_android.recite_word.view.ReciteWordView;
import com.lantavik.bsszjc_android.util.FileUtils;
import com.lantavik.bsszjc_android.util.SharedPrefsHelper;

import java.io.File;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Also acts as the PracticeCallback for MediaManager, so onPlaybackCompleted and
 * onPlaybackPrepared reach the view.
 * After detach, view and dataSource are null and most entry points return early.
 */
@SuppressLint("LongLogTag")
public class WordListPresenterImpl implements PracticeCallback, WordListPresenter {
    private static final String TAG = "WordListFragmentPresenterImpl";
    /**
     * Package-private so WordEvaluatorListener can read it; it is null after detach, which most
     * methods check before use.
     */
    ReciteWordView view;
    private ReciteWordContract dataSource;
    /**
     * Null until the first loadWordAudio.
     */
    private MediaManager player;

    public WordListPresenterImpl(ReciteWordView view) {
        this.view = view;
        // The data source receives this presenter at construction; detach releases it and drops
        // the reference.
        dataSource = new ReciteWordPresenter(this);
    }

    /**
     * Halts both playback and any running word evaluation but keeps view and dataSource;
     * detach clears those.
     */
    @Override
    public void attach() {
        stopPlayback();
        cancelWordEvaluation();
    }

    @Override
    public void detach() {
        // Playback and evaluation are stopped before the view is cleared; the dataSource null
        // check makes a second detach skip release.
        stopPlayback();
        cancelWordEvaluation();
        view = null;
        if (dataSource != null) {
            dataSource.release();
            dataSource = null;
        }
    }

    @Override
    public void loadWordList() {
        // Nothing is requested after detach, since view and dataSource are then both null.
        if (view == null || dataSource == null)
            return;
        // The audio paths below use the same getters.
        String selectedId = view.getSelectedId();
        String unit = view.getUnit();
        String bookId = view.getBookId();

        String userSource = SharedPrefsHelper.getString2(App.getAppContext(), "userSource");
        // A stored userSource of CRM selects APP_AUDIT; any other value selects RELEASE.
        String sourceFrom;
        if ("CRM".equals(userSource))//判断用户来源
            sourceFrom = "APP_AUDIT";
        else
            sourceFrom = "RELEASE";
        dataSource.requestWordList(selectedId, unit, bookId, sourceFrom);
    }

    @Override
    public void showNoWords(String msg) {
        // The dialog shows the no_word resource text rather than msg.
        if (view != null)
            view.showDialog(App.getAppContext().getResources().getString(R.string.no_word));
    }

    @Override
    public void onWordListLoaded(WordListResponseBean.DataBean dataBean) {
        if (view == null) return;
        String selectedId = view.getSelectedId();
        String unit = view.getUnit();
        List<WordListResponseBean.DataBean.VocabularyListBean> vocabularyList = dataBean.getVocabularyList();
        for (WordListResponseBean.DataBean.VocabularyListBean bean : vocabularyList) {
            // Each word's audio is expected at
            // <appStorageDir>/<getSelectedId>/<getUnit>/<wordVoice>. This is the path
            // saveAudioFile writes to when fileName is that word voice.
            String filePath = Constants.appStorageDir + File.separator + selectedId + File.separator
                              + unit + File.separator + bean.getWordVoice();
            // Paths are written into the beans in place, so the view receives the list with them
            // already set.
            bean.setSourceLocalPath(filePath);
        }
        view.setData(dataBean);
    }

    @Override
    public void handleAudioUrl(String wordVoice) {
        // A null voice name stops here with a toast instead of requesting a private url.
        if (wordVoice == null) {
            view.showToast("数据异常，请退出后重试～", true, 0);
            return;
        }
        if (dataSource != null)
            dataSource.requestPrivateUrl(wordVoice);
    }

    @Override
    public void onDownloadResult(NormalResponseBean body, String fileName) {
        // The body's data is taken as the download url and passed on with the same file name.
        if (view != null && dataSource != null) {
            String downloadUrl = body.getData();
            Log.d(TAG, downloadUrl);
            dataSource.requestResource(downloadUrl, fileName);
        }
    }

    @Override
    public void showErrorToast(String msg) {
        if (view != null) {
            view.showToast(msg, true, 0);
        }
    }

    @Override
    public void saveAudioFile(ResponseBody responseBody, String fileName) {
        if (view != null) {
            String selectedId = view.getSelectedId();
            String unit = view.getUnit();
            String filePath = Constants.appStorageDir + File.separator + selectedId + File.separator
                              + unit + File.separator + fileName;
            // playCurrent is called only after write returns.
            FileUtils.write(responseBody.byteStream(), filePath);
            view.playCurrent();
        }
    }

    @Override
    public void showMessage(String msg) {
        if (view != null) {
            view.showToast(msg, true, 0);
        }
    }

    @Override
    public void loadWordAudio(String path) {
        preparePlayback(path);
    }


    private void preparePlayback(String path) {
        // The MediaManager is created on first use and then reused. Until then, stop and
        // resume do nothing.
        if (player == null)
            player = new MediaManager();
        // This presenter is passed as the callback, so prepared and completed events go to
        // retryPlay and onPlayCompleted on the view.
        player.load(path, this);
    }

    @Override
    public void stopPlayback() {
        if (player != null) player.stop();
    }

    @Override
    public void startPlayback() {
        if (player != null) player.resume();
    }

    @Override
    public void onPlaybackCompleted() {
        if (view != null)
            view.onPlayCompleted();
    }

    @Override
    public void onPlaybackPrepared() {
        if (view != null)
            view.retryPlay();
    }

    @Override
    public void startWordEvaluation(String wordVoice, String wordText) {
        if (view != null) {
            // Without a speechEvaluator on the activity nothing starts; only wordText is sent, and
            // a fresh listener is made for each start.
            if (ReciteWordActivity.speechEvaluator != null) {
                ReciteWordActivity.speechEvaluator.startEvaluating(wordText, null,
                                                                   new WordEvaluatorListener(this));
            }
        }
    }

    @Override
    public void stopWordEvaluation() {
        // Acts only while the evaluator reports isEvaluating, so calling it when idle does
        // nothing.
        if(ReciteWordActivity.speechEvaluator != null &&
           ReciteWordActivity.speechEvaluator.isEvaluating()){
            ReciteWordActivity.speechEvaluator.stopEvaluating();
        }
    }

    @Override
    public void cancelWordEvaluation() {
        if(ReciteWordActivity.speechEvaluator != null &&
           ReciteWordActivity.speechEvaluator.isEvaluating()){
            // cancel, used by attach and detach, is guarded in the same way as stopWordEvaluation.
            ReciteWordActivity.speechEvaluator.cancel();
        }
    }

    @Override
    public void saveWordList() {
        if (view != null) {
            // The file lands at <appStorageDir>/<getBookId>/<getSelectedId>/2.json. This order
            // differs from the audio paths, which use getSelectedId then getUnit.
            String bookId = view.getBookId();
            String selectedId = view.getSelectedId();
            WordListResponseBean.DataBean bean = view.getDataBean();
            String filePath = Constants.appStorageDir + File.separator + bookId +
                              File.separator + selectedId + File.separator + "2.json";
            // Serializes the view's current DataBean with Gson, the form that
            // ChapterPresenterImpl.loadChapter parses back and deleteCachedFile removes.
            FileUtils.write(new Gson().toJson(bean), filePath);
        }
    }
}
