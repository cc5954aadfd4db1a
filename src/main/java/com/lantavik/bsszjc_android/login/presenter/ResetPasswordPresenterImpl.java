/*
 * Presenter for resetting a password by phone. sendVcode and submitReset read the
 * ResetPasswordView form and call the ResetPasswordModelImpl, which the presenter creates with
 * itself as the callback target. When onPasswordUpdated reports success, it logs in with the new
 * password, and the login result is shown either as reset success or as a warning. detach clears
 * the view and the model, and each method checks the references it uses, so results that arrive
 * later are ignored.
 */
package com.lantavik.bsszjc_android.login.presenter;

import android.annotation.SuppressLint;
import android.util.Log;

import com.lantavik.bsszjc_android.login.auth.RegistDialogView;
import com.lantavik.bsszjc_android.login.auth.ResetPasswordModelImpl;
import com.lantavik.bsszjc_android.login.view.ResetPasswordView;

import javax.inject.Inject;

/**
 * Suppresses the lint check on log tags longer than 23 characters, since TAG here is 26 characters
 * long.
 */
@SuppressLint("LongLogTag")
public class ResetPasswordPresenterImpl implements ResetPasswordPresenter {

    private static final String TAG = "ResetPasswordPresenterImpl";

    private ResetPasswordView view;
    /**
     * Typed RegistDialogView but used as the model: it sends vcodes, updates the password and
     * performs the follow-up login.
     */
    private RegistDialogView model;

    @Inject
    public ResetPasswordPresenterImpl(ResetPasswordView view) {
        this.view = view;
        this.model = new ResetPasswordModelImpl(this);
    }

    @Override
    public void attach() {
        // nothing to be implemented
    }

    /**
     * <p>释放 {@code view}</p>
     * <p>停止模型并去除绑定</p>
     */
    @Override
    public void detach() {
        this.view = null;
        if (this.model != null) {
            this.model.release();
            this.model = null;
        }
    }

    /**
     * 验证手机
     */
    @Override
    public void sendVcode() {
        if (view != null && model != null) {
            String phone = view.getPhoneNumber();
            // Uses codeType "login", unlike registration's "registered", with the same
            // businessType "bind".
            model.sendVcode(phone, "login", "bind");
        }
    }

    @Override
    public void submitReset() {
        if (view != null && model != null) {
            String phone = view.getPhoneNumber();
            String password = view.getPassword();
            String passwordConfirm = view.getPasswordConfirm();
            String vcode = view.getVerificationCode();
            model.updatePassword(phone, password, passwordConfirm, vcode);
        }
    }

    @Override
    public void onVcodeSent(String document) {
        if (view != null) {
            view.onVcodeSent(document);
        }
    }

    @Override
    public void showVcodeError(String document) {
        if (view != null) {
            view.onVcodeSendFailed(document);
        }
    }

    @Override
    public void sendVcodeFailed(String phone, String codeType, String businessType, long timestamp) {
        Log.d(TAG, "onFailedSendVcodeForTimestamp(" + phone + "," + codeType + "," + businessType + "," + timestamp + ")");
        if (model != null) {
            model.sendVcodeWithTimestamp(phone, codeType, businessType, timestamp);
        }
    }

    @Override
    public void onPasswordUpdated(String document) {
        if (view != null && model != null) {
            view.onPasswordUpdated(document);
            String phone = view.getPhoneNumber();
            String password = view.getPassword();
            // The login always uses type "phone" and the password just entered, so the view must
            // still hold those values when the update succeeds.
            model.login("phone", phone, password, "CP000000000000010001");
        }
    }

    @Override
    public void onPasswordUpdateFailed(String document) {
        if (view != null) {
            view.showInfoMessage(document);
        }
    }

    @Override
    public void onLoginSuccess(String document) {
        if (view != null) {
            // The flow reaches onResetSucceeded only after both the password update and the
            // follow-up login have succeeded.
            view.onResetSucceeded(document);
        }
    }

    @Override
    public void onLoginFailed(String document) {
        if (view != null) {
            view.showWarningMessage(document);
        }
    }

}
