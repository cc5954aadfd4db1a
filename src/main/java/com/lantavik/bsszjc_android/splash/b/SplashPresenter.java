package com.lantavik.bsszjc_android.splash.b;

import com.lantavik.bsszjc_android.base.Attachable;

import java.util.List;

/**
 * Presenter部分接口
 */

public interface SplashPresenter extends Attachable {

    /**
     * 获取logToken
     */
    void fetchLogToken();

    /**
     * 获取到logToken
     */
    void onLogTokenSuccess(String logToken);

    /**
     * 没有获取到logToken
     */
    void onLogTokenFailure(String msg);

    /**
     * 查询机器码等信息
     */
    void fetchDeviceId();

    /**
     * 得到设备码列表
     */
    void onDeviceIdSuccess(List<String> deviceIds);

    /**
     * 没有得到设备码列表
     */
    void onDeviceIdFailure(String msg);

}
