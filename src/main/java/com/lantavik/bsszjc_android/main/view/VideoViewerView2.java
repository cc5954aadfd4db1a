/*
 * Besides the screens the javadoc names, openWordList takes the same seven arguments as
 * openReciteWord, and the two openEnglishHomework overloads differ only by readId.
 */
package com.lantavik.bsszjc_android.main.view;

import com.lantavik.bsszjc_android.toast.ToastService;

/**
 * MainFragment's host: opens the login, bind-phone, oral practice, recite word and English homework
 * screens.
 */
public interface VideoViewerView2 extends ToastService {
    void openLogin();

    void openEnglishHomework(String exerciseId);

    void openEnglishHomework(String exerciseId, String readId);

    void openOralPractice(String eBookId, String cid, String label, String goodsId, String gradeFlag);

    void openReciteWord(String selectedId, String unit, String gradeFlag, int grade, String label, String bookId, String goodsId);

    void openBindPhone();

    void openWordList(String selectedId, String unit, String gradeFlag, int grade, String label, String bookId, String goodsId);

    void finish();
}
