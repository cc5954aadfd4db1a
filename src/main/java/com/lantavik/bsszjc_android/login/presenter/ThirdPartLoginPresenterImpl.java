/*
 * Presenter for WeChat login. startWeChatAuth registers this object as the app-wide WeChat
 * response handler and sends an authorization request. onWeChatResp then receives the result,
 * keeps the returned code and asks ThirdPartLoginModelImpl to look up the user. The lookup outcome
 * arrives through onLoginSuccess, showLoginError or onUserNotRegistered, and the last of these
 * reuses the stored code. detach unregisters the handler and releases the model.
 */
package com.lantavik.bsszjc_android.login.presenter;

import android.annotation.SuppressLint;
import android.util.Log;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.login.auth.ThirdPartLoginModelImpl;
import com.lantavik.bsszjc_android.login.auth.ThirdPartLoginView;
import com.lantavik.bsszjc_android.login.view.LoginPromptView;
import com.lantavik.bsszjc_android.wxapi.WxCallback;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import javax.inject.Inject;

@SuppressLint("LongLogTag")
public class ThirdPartLoginPresenterImpl implements ThirdPartLoginPresenter, WxCallback {

    private static final String TAG = "ThirdPartLoginPresenterImpl";

    private LoginPromptView view;
    private ThirdPartLoginView model;
    /**
     * Holds the authorization code from the last successful WeChat response. It stays null until
     * one arrives, so onUserNotRegistered passes null if it is called before that.
     */
    private String code;

    @Inject
    public ThirdPartLoginPresenterImpl(LoginPromptView view) {
        this.view = view;
        this.model = new ThirdPartLoginModelImpl(this);
    }

    @Override
    public void attach() {
        // nothing to be implemented
    }

    /**
     * <p>释放 {@code view}</p>
     * <p>停止模型并删除绑定</p>
     */
    @Override
    public void detach() {
        // Clears the handler set in startWeChatAuth, so later WeChat responses are no longer
        // delivered to this detached presenter.
        App.setWxResponseHandler(null);
        this.view = null;
        if (this.model != null) {
            this.model.release();
            this.model = null;
        }
    }

    /**
     * 注册微信回调
     */
    @Override
    public void startWeChatAuth() {

        // The handler is registered before the request is sent so that the response can reach
        // onWeChatResp.
        App.setWxResponseHandler(this);

        final SendAuth.Req req = new SendAuth.Req();

        // snsapi_userinfo is the WeChat authorization scope that allows reading the user's
        // profile.
        req.scope = "snsapi_userinfo";
        App.wxApi.sendReq(req);

    }

    @Override
    public void onWeChatResp(BaseResp baseResp) {
        Log.d(TAG, "onWeChatResp()");
        // Denied and cancelled results show the cancel toast; any other error code is ignored
        // without feedback.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (view != null) {
                    view.showToast(App.getAppContext().getResources().getString(R.string.login_cancel), true, 1);
                }
                break;
            case BaseResp.ErrCode.ERR_OK:
                // The cast assumes the response comes from a SendAuth request. The code is stored
                // for onUserNotRegistered before the model receives it.
                code = ((SendAuth.Resp) baseResp).code;
                if (model != null) {
                    model.queryWechatUser(code);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoginError(String message) {
        if (view != null) {
            view.showMessage(message);
        }
    }

    @Override
    public void onLoginSuccess(String message) {
        if(view != null) {
            view.showToast(message);
            view.goToMain();
        }
    }

    @Override
    public void onUserNotRegistered(int type) {
        if(view != null) {
            view.showBindPhoneWithCode(code, type);
        }
    }

}
