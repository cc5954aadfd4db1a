/*
 * Refreshes the score screen: sets the label text, then, if a presenter exists, shows unit and
 * lesson and calculates the score, in that order.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

class SentenceRefreshRunnable implements Runnable {
    final ScoreFragment fragment;
    SentenceRefreshRunnable(ScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.labelView.setText(fragment.label);
        if (fragment.presenter != null) {
            fragment.presenter.showUnit();
            fragment.presenter.showLesson();
            fragment.presenter.calculateScore();
        }
    }
}
