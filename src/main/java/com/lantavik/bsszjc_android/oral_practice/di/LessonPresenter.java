/*
 * Builds the lesson detail page from the lesson's saved progress file,
 * appStorageDir/bookId/chapterId/1.json. Each show method reads and parses that file afresh and
 * pushes one thing to the DetailView: the unit and lesson title, a one-to-three star level from
 * the lesson score, or one list item per sentence. A sentence item carries a score icon and the
 * sentence text, with misread words coloured in the wrong-word colour, or the whole sentence when
 * it has no evaluation result. deleteLessonRecord removes the file, and detach drops the view so
 * later calls do nothing.
 */
package com.lantavik.bsszjc_android.oral_practice.di;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.google.gson.Gson;
import com.iflytek.ise.result.Result;
import com.iflytek.ise.result.entity.Sentence;
import com.iflytek.ise.result.entity.Word;
import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.bean.OralPracticeDetailRecyclerViewItemBean;
import com.lantavik.bsszjc_android.bean.OralPracticeLessonSaveBean;
import com.lantavik.bsszjc_android.bean.OralPracticeSentenceSaveBean;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.oral_practice.view.DetailView;
import com.lantavik.bsszjc_android.util.FileUtils;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class LessonPresenter implements LessonView {

    /**
     * Set by injection and cleared in detach; every method that uses the page checks it first.
     */
    private DetailView view;

    @Inject
    public LessonPresenter(DetailView view) {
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
    public void showUnitLesson() {
        if (view == null)
            return;
        String eBookId = view.getBookId();
        String cId = view.getChapterId();
        String path = Constants.appStorageDir + File.separator + eBookId + File.separator + cId + File.separator + "1.json";
        String jsonStr = FileUtils.readFile(path);
        Gson gson = new Gson();
        OralPracticeLessonSaveBean oralPracticeLessonSaveBean = gson.fromJson(jsonStr, OralPracticeLessonSaveBean.class);
        String lesson = oralPracticeLessonSaveBean.getLesson();
        if (!TextUtils.isEmpty(lesson)) {
            if (lesson.toLowerCase().contains("lesson")) {
                // Cuts the lesson label after its number. The space search starts at index 8, past
                // "lesson " plus one character, so "Lesson 3 At the zoo" becomes "Lesson 3" and
                // "Lesson 12 Fun" becomes "Lesson 12". With no later space the label is kept
                // whole.
                int i = lesson.indexOf(" ", "lesson ".length() + 1);
                if (i != -1) {
                    lesson = lesson.substring(0, i);
                }
            }
        }
        String unit = oralPracticeLessonSaveBean.getUnit();
        // The unit label is cut only when both labels are present. Searching from index 6 turns
        // "Unit 2 My family" into "Unit 2", giving "Unit 2 Lesson 3" for display.
        if (!TextUtils.isEmpty(lesson) && !TextUtils.isEmpty(unit)) {
            int i = unit.indexOf(" ", "unit ".length() + 1);
            if (i != -1) {
                unit = unit.substring(0, i);
            }
        }
        if (view != null)
            view.showUnitLesson(unit + " " + lesson);
    }


    @Override
    public void showStarLevel() {
        if (view != null) {
            String eBookId = view.getBookId();
            String cId = view.getChapterId();
            String path = Constants.appStorageDir + File.separator + eBookId + File.separator + cId + File.separator + "1.json";
            String jsonStr = FileUtils.readFile(path);
            Gson gson = new Gson();
            OralPracticeLessonSaveBean oralPracticeLessonSaveBean = gson.fromJson(jsonStr, OralPracticeLessonSaveBean.class);
            float totalScore = oralPracticeLessonSaveBean.getTotalScore();
            // Stars come from the lesson's total score: 85 gives three, 70 gives two, and anything
            // below 60 gives one.
            if (totalScore >= 80) {
                view.setStarLevel(3);
            } else if (totalScore >= 60) {
                view.setStarLevel(2);
            } else
                view.setStarLevel(1);
        }
    }

    @Override
    public void showSentenceItems() {
        if (view != null) {
            String eBookId = view.getBookId();
            String cId = view.getChapterId();
            String path = Constants.appStorageDir + File.separator + eBookId + File.separator + cId + File.separator + "1.json";
            String jsonStr = FileUtils.readFile(path);
            Gson gson = new Gson();
            OralPracticeLessonSaveBean oralPracticeLessonSaveBean = gson.fromJson(jsonStr, OralPracticeLessonSaveBean.class);
            OralPracticeSentenceSaveBean[] sentenceSaveBeen = oralPracticeLessonSaveBean.getSentenceSaveBeen();
            List<OralPracticeDetailRecyclerViewItemBean> oralPracticeDetailRecyclerViewItemBeen = new LinkedList<>();
            for (int p = 0; p < sentenceSaveBeen.length; p++) {
                Result result = sentenceSaveBeen[p].getResult();
                String message;
                String original;
                OralPracticeDetailRecyclerViewItemBean oralPracticeDetailRecyclerViewItemBean = new OralPracticeDetailRecyclerViewItemBean();
                int color = App.getAppContext().getResources().getColor(R.color.oral_practice_word_wrong);
                SpannableStringBuilder ssb;
                if (result != null) {
                    oralPracticeDetailRecyclerViewItemBean.setMarkId(iconForScore(result.total_score));
                    original = sentenceSaveBeen[p].getOriginal();
                    ssb = new SpannableStringBuilder(original);
                    // Words are matched on a lower-cased copy, while spans go on ssb, which keeps
                    // the original case. For plain ASCII text the two have the same indices.
                    original = original.toLowerCase();
                    // Position in the lower-cased text where the next word search starts, so a
                    // repeated word matches its later occurrence.
                    int cursor = 0;
                    try {
                        for (int i = 0; i < result.sentences.size(); i++) {
                            Sentence sentence = result.sentences.get(i);
                            for (int j = 0; j < sentence.words.size(); j++) {
                                Word word = sentence.words.get(j);
                                // Words not found in their sentence's content are skipped and do
                                // not move the cursor.
                                if (!sentence.content.contains(word.content)) {
                                    continue;
                                }
                                // a non-zero dp_message marks the word as wrongly read
                                if (word.dp_message != 0) {
                                    // If the word is not found, indexOf gives -1. For a
                                    // five-letter word, end becomes 4 and start is clamped to 0,
                                    // so the first four characters are coloured. An empty word
                                    // gets end = start + 1.
                                    int start = original.indexOf(word.content, cursor);
                                    int end = start + word.content.length();
                                    if (start < 0)
                                        start = 0;
                                    if (end < start)
                                        end = start + 1;
                                    try {
                                        ForegroundColorSpan color_only = new ForegroundColorSpan(color);
                                        // A span that runs past the text throws; it is caught here
                                        // so the remaining words are still marked.
                                        ssb.setSpan(color_only, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Every word that passes the content check advances the cursor by
                                // its length plus one separator, whether or not it was misread.
                                cursor = cursor + word.content.length() + 1;
                            }
                        }
                    } catch (Exception e) {
                        // Any other failure stops marking this sentence but keeps the spans set so
                        // far, and the item is still added.
                        e.printStackTrace();
                    }
                } else {
                    // Without a result, the icon comes from the stored sentence score and the
                    // whole sentence is coloured.
                    oralPracticeDetailRecyclerViewItemBean.setMarkId(iconForScore(sentenceSaveBeen[p].getTotalScore()));
                    message = sentenceSaveBeen[p].getOriginal();
                    ssb = new SpannableStringBuilder(message);
                    try {
                        ForegroundColorSpan color_only = new ForegroundColorSpan(color);
                        ssb.setSpan(color_only, 0, message.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                oralPracticeDetailRecyclerViewItemBean.setSpannableStringBuilder(ssb);
                oralPracticeDetailRecyclerViewItemBeen.add(oralPracticeDetailRecyclerViewItemBean);
            }
            view.showItems(oralPracticeDetailRecyclerViewItemBeen);
        }
    }

    private int iconForScore(float score) {
        // Maps a sentence score to a list icon by falling thresholds: 4.5 gives perfect, 3.8
        // great, 3.0 good, 2.0 fair and 1.2 weak.
        if (score >= 4.3F) {
            return R.drawable.ic_list_perfect;
        }

        if (score >= 3.5F) {
            return R.drawable.ic_list_great;
        }

        if (score >= 2.5F) {
            return R.drawable.ic_list_good;
        }

        if (score >= 1.5F) {
            return R.drawable.ic_list_fair;
        }
        return R.drawable.ic_list_weak;
    }

    @Override
    public void deleteLessonRecord() {
        if (view != null) {
            String eBookId = view.getBookId();
            String cId = view.getChapterId();
            String path = Constants.appStorageDir + File.separator + eBookId + "" + File.separator + cId + "" + File.separator + "1.json";
            // Only the progress file is deleted; recordings and downloaded audio in the same
            // folder are left in place.
            FileUtils.deleteFile(path);
        }
    }
}
