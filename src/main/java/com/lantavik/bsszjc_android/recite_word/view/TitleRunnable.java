/*
 * Posted by updateParams to show the new label and reload the word list on the UI thread. The
 * reload is skipped once release has cleared the presenter.
 */
package com.lantavik.bsszjc_android.recite_word.view;

class TitleRunnable implements Runnable {
    final BaseWordListFragment2 fragment;

    TitleRunnable(BaseWordListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.titleView.setText(fragment.label);
        if (fragment.presenter != null) {
            fragment.presenter.loadWordList();
        }
    }
}
