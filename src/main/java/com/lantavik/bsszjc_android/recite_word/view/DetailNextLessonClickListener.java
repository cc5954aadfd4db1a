/*
 * Click handler that asks the host activity to open the next lesson; it does nothing once release
 * has cleared the fragment's host reference.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import android.view.View;

class DetailNextLessonClickListener implements View.OnClickListener {
    final DetailFragment detailFragment;

    DetailNextLessonClickListener(DetailFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onClick(View view) {
        if (this.detailFragment.navigator != null) {
            this.detailFragment.navigator.openNextLesson();
        }
    }
}
