/*
 * Click handler for the existing-user login link; it hands the tap to the activity's back
 * handling, the same as the back control.
 */
package com.lantavik.bsszjc_android.login.view;

import android.view.View;

class OldFriendLoginClickListener implements View.OnClickListener {
    final RegistFragment registFragment;

    OldFriendLoginClickListener(RegistFragment fragment) {
        registFragment = fragment;
    }


    @Override
    public void onClick(View v) {
        registFragment.getActivity().onBackPressed();
    }
}
