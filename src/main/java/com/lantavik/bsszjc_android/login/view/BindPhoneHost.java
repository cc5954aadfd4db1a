package com.lantavik.bsszjc_android.login.view;

/**
 * Implemented by the activity hosting BindPhoneFragment; onAttach casts the context to this type.
 */
public interface BindPhoneHost {
    void returnToPrevious();

    /**
     * Receives the fragment's "content" argument when the flow completes.
     */
    void showMessage2(String s);

    void onBackPressed();

}
