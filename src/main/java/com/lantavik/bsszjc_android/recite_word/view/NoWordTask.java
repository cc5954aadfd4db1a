/*
 * Runnable that shows the word-list dialog with the no-word message and makes a click on the exit
 * dialog hide it. When a host is set, it also asks the host to back up its state.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import android.view.View;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;

class NoWordTask implements Runnable {

    final ReciteWordWebViewFragment fragment;

    NoWordTask(ReciteWordWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.dialogTextSecondLine.setText(App.getAppContext().getResources().getString(R.string.no_word));
        fragment.wordListDialog.setVisibility(View.VISIBLE);
        // Removes any earlier click handler from the dialog itself, so hiding it goes through
        // exitDialog's listener.
        fragment.wordListDialog.setOnClickListener(null);
        fragment.exitDialog.setOnClickListener(new NoWordDismissListener(this));
        if (ReciteWordWebViewFragment.host != null) {
            ReciteWordWebViewFragment.host.backupState();
        }
    }
}
