package com.lantavik.bsszjc_android.recite_word.view;

import com.lantavik.bsszjc_android.oral_practice.view.OralPracticeCallbacks;

/**
 * What the recite-word pages ask of the activity that hosts them (ReciteWordActivity): which page
 * to show, the result handed back to the caller, the ids kept for the catalog, the loading overlay
 * and the catalog itself.
 */
public interface ReciteWordHost extends OralPracticeCallbacks {

    void exitToParent();

    void backToPage(String page);

    void setResultAndReturn(String page, String id);

    void returnFromWebView(ReciteWordWebViewFragment webViewFragment);

    void finishWithStudyResult(String from);

    void showPrimaryIndex();

    void showMiddleIndex();

    void showPrimaryReadWordList();

    void showPrimaryReadWordListBySelection();

    void showVocabularyList();

    void showMiddleReadWordList();

    void showMiddleReadWordListBySelection();

    void showMiddleVocabularyList();

    void showDetailFragment();

    void showReadWordList();

    void showPrimaryReadWordListBySelectionUnit();

    void showReadWordListForState(String selectedId, String unit, String label, String bookId);

    void showChineseFragment(String text);

    void showSpellRecord();

    void showLinkUpRecord();

    void showMemoryRecord();

    void openNextLesson();

    void saveRecord();

    void backupState();

    void hideLoading();

    void showLoading();

    boolean isReleased();
}
