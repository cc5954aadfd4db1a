/*
 * Fills the chapter detail view from a word list stored as JSON at
 * appStorageDir/bookId/selectedId/2.json, the same path WordListPresenterImpl.saveWordList writes
 * to. loadChapter parses that file, shortens the chapter name to a unit and lesson label, and
 * passes the label, a star rating of zero and the vocabulary list to the view. deleteCachedFile
 * removes the same file.
 */
package com.lantavik.bsszjc_android.recite_word.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lantavik.bsszjc_android.bean.response_bean.WordListResponseBean;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.recite_word.view.DetailView;
import com.lantavik.bsszjc_android.util.FileUtils;

import java.io.File;

import javax.inject.Inject;

public class ChapterPresenterImpl implements ChapterPresenter {
    private DetailView view;

    @Inject
    public ChapterPresenterImpl(DetailView view) {
        this.view = view;
    }

    @Override
    public void attach() {
    }

    @Override
    public void detach() {
        view = null;
    }

    @Override
    public void loadChapter() {
        String bookId = view.getBookId();
        String selectedId = view.getSelectedId();
        String json = FileUtils.readFile(Constants.appStorageDir + File.separator + bookId  +
                                 File.separator + selectedId + File.separator + "2.json");

        // The file holds one DataBean, the same shape saveWordList serializes from the view.
        WordListResponseBean.DataBean bean = new Gson()
                .fromJson(json, WordListResponseBean.DataBean.class);

        String chapterDetailsName = bean.getChapterDetailsName();

        // "unit part>lesson part"; without '>' the whole name is used as the unit part
        String unit = chapterDetailsName;
        String lesson = "";
        if (chapterDetailsName.contains(">")) {
            int index = chapterDetailsName.indexOf(">");
            unit = chapterDetailsName.substring(0, index);
            lesson = chapterDetailsName.substring(index + 1);
        }

        if (!TextUtils.isEmpty(lesson) && lesson.toLowerCase().contains("lesson")) {
            String main = "lesson ";
            // For "Lesson 12 Greetings" the first space at or after index 8 is at 9, giving
            // "Lesson 12"; with no such space the lesson stays whole.
            int index = lesson.indexOf(" ", main.length() + 1);
            if (index != -1) {
                lesson = lesson.substring(0, index);
            }
        }

        if (!TextUtils.isEmpty(lesson) && !TextUtils.isEmpty(unit)) {
            String main = "unit ";
            // "unit ".length() + 1 is 6, and for "Unit 3 Animals" the space at 6 cuts it to "Unit
            // 3", so "Unit 3 Animals>Lesson 12 Greetings" displays "Unit 3 Lesson 12".
            int index = unit.indexOf(" ", main.length() + 1);
            if (index != -1) {
                unit = unit.substring(0, index);
            }
        }

        //设置UNIT 、LESSON文本
        view.setUnitLessonText(unit + " " + lesson);
        //设置默认索引：0
        view.setStarRating(defaultIndex());
        //展示单词列表
        view.showWordList(bean.getVocabularyList());
    }

    @Override
    public void deleteCachedFile() {
        // Unlike loadChapter, this returns quietly once detach has nulled the view.
        if (view != null) {
            String bookId = view.getBookId();
            String selectedId = view.getSelectedId();
            FileUtils.deleteFile(Constants.appStorageDir + File.separator + bookId +
                                 File.separator + selectedId + File.separator + "2.json");
        }
    }

    private int defaultIndex() {
        return 0;
    }
}
