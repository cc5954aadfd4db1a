/*
 * Opens the link-up record screen through the shared static host when the match button is clicked.
 * Nothing happens while no host is attached.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import android.view.View;

class MatchClickListener implements View.OnClickListener {

    final ReciteWordIndexFragment fragment;

    MatchClickListener(ReciteWordIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (ReciteWordIndexFragment.host != null) {
            ReciteWordIndexFragment.host.showLinkUpRecord();
        }
    }
}
