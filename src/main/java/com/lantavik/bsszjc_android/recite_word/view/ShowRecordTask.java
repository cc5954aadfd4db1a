package com.lantavik.bsszjc_android.recite_word.view;

import com.lantavik.bsszjc_android.R;

class ShowRecordTask implements Runnable {

    final BaseWordListFragment fragment;

    ShowRecordTask(BaseWordListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Sets the press-to-record label, then selects the current word through the fragment.
        fragment.bottomButton.setText(R.string.press2record);
        fragment.selectPosition();
    }
}
