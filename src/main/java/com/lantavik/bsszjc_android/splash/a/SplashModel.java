package com.lantavik.bsszjc_android.splash.a;

import com.lantavik.bsszjc_android.base.Releasable;

/**
 * Model接口，启动页
 */

public interface SplashModel extends Releasable {

    /**
     * 请求logToken
     */
    void requestLogToken(String platform, String product);

    /**
     * 查询机器码等信息
     */
    void requestDeviceId();

}
