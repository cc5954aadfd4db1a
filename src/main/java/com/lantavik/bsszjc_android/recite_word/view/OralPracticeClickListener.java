/*
 * Handles the oral-practice tab. It shows a toast with the button's name, then, if the shared
 * static host is attached, finishes with the study result speak_english; otherwise only the toast
 * appears.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import android.view.View;

class OralPracticeClickListener implements View.OnClickListener {
    final ReciteWordIndexFragment fragment;
    OralPracticeClickListener(ReciteWordIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showToast("btn_oral_practice_default");
        if (ReciteWordIndexFragment.host != null) {
            ReciteWordIndexFragment.host.finishWithStudyResult("speak_english");
        }
    }
}
