/*
 * Presenter for the bind-phone and activation screens. View actions read the phone, codes and
 * cookie from the BindPhoneView and forward them to a BindPhoneModelImpl. That model is created in
 * the constructor with this presenter as its listener, so results can come back through the
 * onVcodeSent, onVcodeSendFailed, sendVcodeFailed and onBindPhone callbacks. After detach both
 * view and model are null, so actions only log and late callbacks are dropped. The fromActive
 * flag, set by submitActive, decides how a later bind success is presented.
 */
package com.lantavik.bsszjc_android.login.presenter;

import android.util.Log;

import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.login.auth.BindPhoneModelImpl;
import com.lantavik.bsszjc_android.login.auth.ResetPasswordView;
import com.lantavik.bsszjc_android.login.view.BindPhoneView;
import com.lantavik.bsszjc_android.util.SharedPrefsHelper;

import javax.inject.Inject;

public class BindPhonePresenterImpl implements LoginPresenter {
    private static final String TAG = "BindPhonePresenterImpl";

    private BindPhoneView view;
    /**
     * Declared as ResetPasswordView, but it is only ever assigned the BindPhoneModelImpl built in
     * the constructor, or null by detach.
     */
    private ResetPasswordView model;
    /**
     * Read by onBindPhoneSuccess to choose between navigateToNext and showMessageAndGoToMain.
     */
    private boolean fromActive;
    private String vcode;

    @Inject
    public BindPhonePresenterImpl(BindPhoneView view) {
        this.view = view;
        // The model receives this presenter so that it can report results back through the
        // callback methods below.
        this.model = new BindPhoneModelImpl(this);
    }

    @Override
    public void detach() {
        // Once view is cleared, the null checks in the callbacks ignore any result that arrives
        // after detach.
        this.view = null;
        if (model != null) {
            // The model is released before the reference is dropped. A second detach skips this
            // step because model is already null.
            model.release();
            model = null;
        }
    }

    @Override
    public void attach() {

    }


    @Override
    public void sendVcode() {//发送验证码
        Log.d(TAG, "clickSendVcode()");
        String phone;
        // Nothing is sent once detach has cleared either the view or the model.
        if (view != null && model != null) {
            phone = view.getPhone();
            // The two send-code calls differ only in the second argument: "registered" here and
            // "loginOrRegistered" in sendActiveVcode.
            model.sendVcode(phone, "registered", "bind");
        }
    }

    @Override
    public void sendActiveVcode() {//激活发送验证码
        Log.d(TAG, "clickActiveSendVcode()");
        String phone;
        if ((view != null) && (model != null)) {
            phone = view.getPhone();
            model.sendVcode(phone, "loginOrRegistered", "bind");
        }
    }

    @Override
    public void submitActive(String vcode) {//激活完成，提交手机号和验证码
        Log.d(TAG, "clickActiveFinish(" + vcode + ")");
        // Set before the null check and never reset to false, so every later onBindPhoneSuccess
        // navigates forward.
        fromActive = true;
        this.vcode = vcode;
        if ((view != null) && (model != null)) {
            String phone;
            String code;
            phone = view.getPhone();
            // The code argument comes from getVcode. The vcode parameter is only stored in the
            // field and is not sent.
            code = view.getVcode();
            model.registerOrLogin(phone, code);
        }

    }

    @Override
    public void submitBindPhone() {//完成，提交绑定手机
        Log.d(TAG, "clickFinish()");
        String passportId;
        String phone;
        String vcode;
        String cookie;
        // passport_id is read from shared preferences before the null check, so the read happens
        // even after detach. The phone, code and cookie still require a live view.
        passportId = SharedPrefsHelper.getString2(App.getAppContext(), "passport_id");
        if ((view != null) && (model != null)) {
            phone = view.getPhone();
            vcode = view.getVcode();
            cookie = view.getCookie();
            model.bindPhone(passportId, phone, vcode, cookie);
        }

    }

    @Override
    public void submitThirdPartBindPhone(int type) {//第三方登录绑定手机
        Log.d(TAG, "clickThirdPartBindPhone(" + type + ")");
        if ((view != null) && (model != null)) {
            String code;
            String phone;
            String vcode;
            // The values are passed as code, phone and vcode in this order: getCode, then
            // getPhone, then getVcode.
            code = view.getCode();
            phone = view.getPhone();
            vcode = view.getVcode();
            // Only type 1 leads to a call, bindPhoneFromWechat. For any other type the view fields
            // are read and nothing more happens.
            if (type == 1) {
                model.bindPhoneFromWechat(code, phone, vcode);
            }
        }

    }

    @Override
    public void onVcodeSent(String result) {//验证码发送成功，显示成功消息
        Log.d(TAG, "onSuccessSendVcode(" + result + ")");
        if (view != null) {
            view.onVcodeSent(result);
        }

    }

    @Override
    public void onVcodeSendFailed(String result) {//验证码发送失败，显示失败消息
        Log.d(TAG, "onFailedSendVcode(" + result + ")");
        if (view != null) {
            view.onVcodeSendFailed(result);
        }

    }

    @Override
    public void sendVcodeFailed(String phone, String codeType, String businessType, long timestamp) {//时间戳导致验证码发送失败，交给 model 处理
        Log.d(TAG, "onFailedSendVcodeForTimestamp(" + phone + "," + codeType + "," + businessType + "," + timestamp + ")");
        // Hands the retry to the model with the same phone, code type and business type plus the
        // timestamp. Only the model is needed here, not the view.
        if (model != null) {
            model.sendVcodeWithTimestamp(phone, codeType, businessType, timestamp);
        }
    }


    @Override
    public void onBindPhoneSuccess(String result) {//绑定手机成功
        Log.d(TAG, "onSuccessBindPhone(" + result + ")");
        // This callback needs the model as well as the view, whereas onBindPhoneFailed checks only
        // the view.
        if ((view != null) && (model != null)) {
            // For example, after submitActive has run, fromActive is true and success calls
            // navigateToNext. On a presenter that has only seen submitBindPhone, the result goes
            // to showMessageAndGoToMain.
            if (fromActive) {
                view.navigateToNext();
            } else {
                view.showMessageAndGoToMain(result);
            }
        }
    }

    @Override
    public void onBindPhoneFailed(String result) {//绑定手机失败，显示结果
        Log.d(TAG, "onFailedBindPhone(" + result + ")");
        if (view != null) {
            view.showMessage(result);
        }

    }



}
