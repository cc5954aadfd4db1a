/*
 * Click handler for the registration screen's back control; it passes the tap to the hosting
 * activity's back handling, so the activity decides what happens.
 */
package com.lantavik.bsszjc_android.login.view;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final RegistFragment registFragment;

    BackClickListener(RegistFragment fragment) {
        registFragment = fragment;
    }


    @Override
    public void onClick(View v) {
        // getActivity() returns null once the fragment is detached, so a tap arriving after that
        // would throw here.
        registFragment.getActivity().onBackPressed();
    }
}
