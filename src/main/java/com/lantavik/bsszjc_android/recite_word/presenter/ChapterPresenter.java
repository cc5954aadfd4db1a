/*
 * Presenter contract: load a chapter, delete its stored file, plus the Attachable lifecycle.
 */
package com.lantavik.bsszjc_android.recite_word.presenter;

import com.lantavik.bsszjc_android.base.Attachable;

public interface ChapterPresenter extends Attachable {
    void loadChapter();

    void deleteCachedFile();
}
