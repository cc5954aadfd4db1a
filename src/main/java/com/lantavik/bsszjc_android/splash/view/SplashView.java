package com.lantavik.bsszjc_android.splash.view;

import com.lantavik.bsszjc_android.toast.ToastService;

/**
 * 启动页视图接口
 */
public interface SplashView extends ToastService {

    /**
     * logToken请求结束后进入下一步
     */
    void navigateNext();

    /**
     * 获得设备码 (not getDeviceId: an activity has Context's int getDeviceId since API 34)
     */
    String getMachineCode();

    /**
     * 设备码在白名单中时调用
     */
    void enterApp();

}
