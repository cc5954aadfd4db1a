/*
 * Declares what a login screen offers its presenter. The presenter can read and set the phone
 * number and password, and switch the loading state. It can report success, failure or a
 * phone-binding step, and navigate to registration, code login, password recovery or the main
 * screen. Toast display comes from ToastService.
 */
package com.lantavik.bsszjc_android.login.view;

import com.lantavik.bsszjc_android.toast.ToastService;

public interface AccountView extends ToastService {

	boolean isRequestingLogin();

	void showMessage(String message);

	void setPassword(String password);

	void setPhoneNumber(String phoneNumber);

	String getPhoneNumber();

	String getPassword();

	void navigateToRegist();

	void navigateToVcode();

	void navigateToForgetPassword();

	void onLoginSuccess(String message);

	void showBindPhone(String cookie, String message);

	void onRequestFailed(String message);

	void setRequestingLogin(boolean loading);

	void goToMain();

}
