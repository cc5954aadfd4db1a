/*
 * Captures a row's position when the row is bound, so a click asks the adapter's outer fragment to
 * select that word.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final MiddleWordListFragment.WordListAdapter adapter;
    final int position;

    ItemClickListener(MiddleWordListFragment.WordListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.getFragment().selectWord(position);
    }
}
