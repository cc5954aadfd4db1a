/*
 * Handles the audio tab. It shows a toast with the button's name, then asks the shared static
 * host, if one is attached, to finish with the study result walkman.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import android.view.View;

class Mp3ClickListener implements View.OnClickListener {
    final ReciteWordIndexFragment fragment;
    Mp3ClickListener(ReciteWordIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showToast("btn_mp3");
        if (ReciteWordIndexFragment.host != null) {
            ReciteWordIndexFragment.host.finishWithStudyResult("walkman");
        }
    }
}
