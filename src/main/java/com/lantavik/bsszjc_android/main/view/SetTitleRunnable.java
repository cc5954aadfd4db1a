/*
 * Puts the given title into the name edit field and then shows the name view, so the text is
 * already in place when the view appears.
 */
package com.lantavik.bsszjc_android.main.view;

class SetTitleRunnable implements Runnable {
    final MainFragment fragment;
    final String title;

    SetTitleRunnable(MainFragment mainFragment, String title) {
        this.fragment = mainFragment;
        this.title = title;
    }

    @Override
    public void run() {
        fragment.nameEdit.setText(title);
        fragment.showNameView();
    }
}
