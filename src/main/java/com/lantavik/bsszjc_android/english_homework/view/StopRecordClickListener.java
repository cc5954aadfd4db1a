/*
 * Ends the current take when the progress ring is tapped, through the fragment's stopRecord, which
 * also stops evaluation.
 */
package com.lantavik.bsszjc_android.english_homework.view;

import android.view.View;

class StopRecordClickListener implements View.OnClickListener {
    final EssayFragment fragment;

    StopRecordClickListener(EssayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.stopRecord();
    }
}
