/*
 * Presenter for phone-and-vcode login. requestVcode and submitVcodeLogin read the VcodeView and
 * call the VcodeModelImpl, which the presenter creates with itself as the callback target, and the
 * results are forwarded back to the view. Login outcomes clear the view's requesting-vcode flag
 * first; vcode send results do not. detach clears both references, and each method checks the ones
 * it uses.
 */
package com.lantavik.bsszjc_android.login.presenter;

import android.util.Log;

import com.lantavik.bsszjc_android.login.auth.VcodeModel;
import com.lantavik.bsszjc_android.login.auth.VcodeModelImpl;
import com.lantavik.bsszjc_android.login.view.VcodeView;

import javax.inject.Inject;

public class VcodePresenterImpl implements VcodePresenter {

    private static final String TAG = "VcodePresenterImpl";

    private VcodeView view;
    private VcodeModel model;

    @Inject
    public VcodePresenterImpl(VcodeView view) {
        this.view = view;
        this.model = new VcodeModelImpl(this);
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
     * <p>打开密码登录</p>
     */
    @Override
    public void openPasswordLogin() {
        if (view != null) {
            view.navigateToPassword();
        }
    }

    /**
     * <p>请求短信的验证码</p>
     */
    @Override
    public void requestVcode() {
        if (view != null && model != null) {
            String phone = view.getPhoneNumber();
            // The businessType is null here, while registration and reset pass "bind".
            model.sendVcode(phone, "login", null);
        }
    }

    @Override
    public void openRegister() {
        if (view != null) {
            view.navigateToRegist();
        }
    }

    @Override
    public void submitVcodeLogin() {
        if (view != null && model != null) {
            String phone = view.getPhoneNumber();
            String vcode = view.getVcode();
            // Passes "verification_code" where the password logins pass "phone" or "user_number",
            // followed by the same fixed constant they send last.
            model.verifyVcode("verification_code", phone, vcode, "CP000000000000010001");
        }
    }

    @Override
    public void onVcodeSent(String document) {
        if (view != null) {
            view.onVcodeSent(document);
        }
    }

    @Override
    public void onVcodeRejected(String document) {
        if (view != null) {
            // Rejections go straight to the view without touching the requesting flag.
            view.onVcodeRejected(document);
        }
    }

    @Override
    public void sendVcodeFailed(String phone, String codeType, String businessType, long timestamp) {
        Log.d(TAG, "onFailedSendVcodeForTimestamp(" + phone + "," + codeType + "," + businessType + "," + timestamp + ")");
        // The retry needs only the model and resends with the original phone, types and timestamp.
        if(model != null) {
            model.sendVcodeWithTimestamp(phone, codeType, businessType, timestamp);
        }
    }

    @Override
    public void onLoginSuccess(String message) {
        if (view != null) {
            view.setRequestingVcode(false);
            view.onLoginSuccess(message);
        }
    }

    @Override
    public void onVcodeFailed(String document) {
        if (view != null) {
            view.setRequestingVcode(false);
            view.showMessage(document);
        }
    }

}
