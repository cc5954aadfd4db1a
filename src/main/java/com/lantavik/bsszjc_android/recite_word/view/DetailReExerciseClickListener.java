/*
 * Redo handler: while host and presenter are both set, it has the presenter delete the cached
 * file, returns a "detail" result with null data through the host, then asks the host to show the
 * unit's word list.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import android.view.View;

class DetailReExerciseClickListener implements View.OnClickListener {
    final DetailFragment detailFragment;

    DetailReExerciseClickListener(DetailFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onClick(View view) {
        if (this.detailFragment.navigator != null&&detailFragment.presenter!=null){
            detailFragment.presenter.deleteCachedFile();
            this.detailFragment.navigator.setResultAndReturn("detail",null);
            this.detailFragment.navigator.showPrimaryReadWordListBySelectionUnit();
        }
    }
}
