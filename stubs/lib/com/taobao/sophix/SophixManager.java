/*
 * Stand-in for Aliyun's Sophix hot-fix SDK entry (com.taobao.sophix.SophixManager), which is not
 * served and whose patching engine can't run here. It hands the set-up and the patch query on to
 * the project's own HotfixManager; the parts of com.taobao.sophix.* that HotfixManager calls are
 * stand-ins too, and their patch server never has a patch.
 */
package com.taobao.sophix;

import android.app.Application;

import com.taobao.sophix.impl.HotfixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

import java.io.File;

public class SophixManager {

    private static final SophixManager INSTANCE = new SophixManager();

    private final HotfixManager hotfix = new HotfixManager();

    private SophixManager() {
    }

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application application) {
        hotfix.setApplication(application);
        hotfix.setPatchFilePath(application.getFilesDir() + File.separator + "hpatch");
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        hotfix.setAppVersion(appVersion);
        return this;
    }

    public SophixManager setPatchLoadStatusListener(PatchLoadStatusListener listener) {
        hotfix.setPatchLoadStatusListener(listener);
        return this;
    }

    public void initialize() {
        hotfix.initialize();
    }

    public void queryAndLoadNewPatch() {
        hotfix.queryAndLoadNewPatch();
    }
}
