package com.lantavik.bsszjc_android.main.view;

import android.view.View;

/**
 * Click handler that sends any click on its view to the fragment's hideNameView.
 */
class FragmentClickListener2 implements View.OnClickListener {
    final MainFragment fragment;

    FragmentClickListener2(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideNameView();
    }
}
