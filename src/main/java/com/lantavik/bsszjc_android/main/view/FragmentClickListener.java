package com.lantavik.bsszjc_android.main.view;

import android.view.View;

class FragmentClickListener implements View.OnClickListener {

    final MainFragment fragment;

    FragmentClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Any click on the bound view calls the fragment's showNetworkError.
     */
    @Override
    public void onClick(View v) {
        fragment.showNetworkError();
    }
}
