/*
 * Runnable posted by setDetails to the UI thread; it shows the new label, then reloads the chapter
 * unless release has nulled the presenter.
 */
package com.lantavik.bsszjc_android.recite_word.view;

class DetailTitleUpdater implements Runnable {
    final DetailFragment detailFragment;

    DetailTitleUpdater(DetailFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void run() {
        this.detailFragment.labelView.setText(this.detailFragment.label);
        if (detailFragment.presenter!=null){
            this.detailFragment.presenter.loadChapter();
        }
    }
}
