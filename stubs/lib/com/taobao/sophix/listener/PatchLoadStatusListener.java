/*
 * Stand-in for Sophix's patch status listener (see com.taobao.sophix.SophixManager).
 */
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {

    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
