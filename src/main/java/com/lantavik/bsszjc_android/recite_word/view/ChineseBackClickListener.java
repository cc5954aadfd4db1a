/*
 * Click handler that, on any click of the view it is attached to, asks the owning ChineseFragment
 * to go back through its activity.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import android.view.View;

class ChineseBackClickListener implements View.OnClickListener {
    final ChineseFragment chineseFragment;

    ChineseBackClickListener(ChineseFragment chineseFragment) {
        this.chineseFragment = chineseFragment;
    }

    @Override
    public void onClick(final View view) {
        this.chineseFragment.goBack();
    }
}
