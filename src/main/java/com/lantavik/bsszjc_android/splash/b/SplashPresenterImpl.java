/*
 * Sits between the splash view and model: fetch calls forward fixed arguments to the model, and
 * the model's callbacks come back here to drive the view. Both logToken outcomes lead to
 * navigateNext, while a machine-code list admits the user only if it contains the view's machine
 * code. The constructor builds its own SplashModelImpl, and detach() nulls the view and releases
 * the model, after which fetches do nothing and callbacks no longer reach the view.
 */
package com.lantavik.bsszjc_android.splash.b;

import android.util.Log;

import com.lantavik.bsszjc_android.splash.a.SplashModel;
import com.lantavik.bsszjc_android.splash.a.SplashModelImpl;
import com.lantavik.bsszjc_android.splash.view.SplashView;

import java.util.List;

import javax.inject.Inject;

/**
 * Presenter部分
 */
public class SplashPresenterImpl implements SplashPresenter {

    private static final String TAG = "SplashPresenterImpl";
    private SplashView view;
    private SplashModel model;

    @Inject
    public SplashPresenterImpl(SplashView view) {
        this.view = view;
        // Passing this lets the model's callbacks call back into the presenter until release()
        // clears the link.
        this.model = new SplashModelImpl(this);
    }

    @Override
    public void detach() {
        view = null;
        if (model != null) {
            model.release();
            model = null;
        }
    }

    @Override
    public void fetchLogToken() {
        Log.d(TAG, "getLogToken()");
        if (model != null) {
            model.requestLogToken("android", "bsszjc");
        }
    }

    @Override
    public void onLogTokenSuccess(String logToken) {
        Log.d(TAG, "onSuccessGetLogToken()");
        if (view != null) {
            view.navigateNext();
        }
    }

    @Override
    public void onLogTokenFailure(String msg) {
        Log.d(TAG, "onFailedGetLogToken(" + msg + ")");
        if (view != null) {
            view.navigateNext();
        }
    }

    @Override
    public void fetchDeviceId() {
        Log.d(TAG, "getDeviceId()");
        if (model != null) {
            model.requestDeviceId();
        }
    }

    @Override
    public void onDeviceIdSuccess(List<String> deviceIds) {
        Log.d(TAG, "onSuccessGetDeviceId(" + deviceIds.toString() + ")");
        if (view != null) {
            // Membership uses List.contains, so string equality: for example, with the list ["A1",
            // "B2"] the machine code "B2" enters the app, while "b2" only gets the toast.
            if (deviceIds.contains(view.getMachineCode())) {
                view.enterApp();
            } else {
                Log.d(TAG, "白名单中不存在deviceId，没有登录权限");
                view.showToast("白名单中不存在deviceId，没有登录权限");
            }
        } else {
            Log.e(TAG, "mView == null");
        }
    }

    @Override
    public void onDeviceIdFailure(String msg) {
        Log.d(TAG, "onFailedGetDeviceId(" + msg + ")");
        if (view != null) {
            Log.d(TAG, msg);
            view.showToast(msg);
        } else {
            Log.e(TAG, "mView == null");
        }
    }

    @Override
    public void attach() {
    }
}
