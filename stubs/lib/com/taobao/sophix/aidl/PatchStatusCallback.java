/*
 * Stand-in for Sophix's internal status callback (see com.taobao.sophix.SophixManager).
 */
package com.taobao.sophix.aidl;

public interface PatchStatusCallback {

    void onStatus(int code, String info);
}
