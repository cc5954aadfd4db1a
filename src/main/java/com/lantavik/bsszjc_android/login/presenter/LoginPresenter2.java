/*
 * Presenter contract for cookie-based login: one trigger method plus success and failure
 * callbacks, each carrying a result string.
 */
package com.lantavik.bsszjc_android.login.presenter;

import com.lantavik.bsszjc_android.base.Attachable;

public interface LoginPresenter2 extends Attachable {
    void onSuccessLogin2(final String result);
    void onFailedLogin2(final String result);
    void loginWithCookie2();
}
