/*
 * Stand-in for Sophix's patch server client (see com.taobao.sophix.SophixManager). It keeps the
 * app's secrets; the patch server it stands for never has a patch, so each query answers so.
 */
package com.taobao.sophix.impl;

import com.taobao.sophix.aidl.PatchStatusCallback;
import com.taobao.sophix.aidl.PatchStatusListenerProxy;

class PatchQuerier {

    /** The status a query ends with when the server has no new patch. */
    static final int CODE_NO_PATCH = 6;

    private String appSecret;

    private String rsaSecret;

    String getAppSecret() {
        return appSecret;
    }

    void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    String getRsaSecret() {
        return rsaSecret;
    }

    void setRsaSecret(String rsaSecret) {
        this.rsaSecret = rsaSecret;
    }

    /** Flag 0 sets the app secret, any other the RSA secret. */
    void setSecret(String secret, int flag) {
        if (flag == 0) {
            appSecret = secret;
        } else {
            rsaSecret = secret;
        }
    }

    void queryNewPatch(PatchStatusListenerProxy listener) {
        ManagerUtils.notifyStatus(listener, CODE_NO_PATCH, "no new patch on the server.");
    }

    void queryPatchByQr(String secret, PatchStatusCallback listener) {
        ManagerUtils.notifyStatus(listener, CODE_NO_PATCH, "no patch for this code.");
    }
}
