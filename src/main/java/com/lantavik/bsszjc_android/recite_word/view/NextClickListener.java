package com.lantavik.bsszjc_android.recite_word.view;

import android.view.View;

class NextClickListener implements View.OnClickListener {

    final BaseWordListFragment fragment;

    NextClickListener(BaseWordListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Playback is stopped first; onCatalogClick runs only if the static hostActivity is set.
        fragment.stopPlayback();
        if (BaseWordListFragment.hostActivity != null) {
            BaseWordListFragment.hostActivity.onCatalogClick();
        }
    }
}
