/*
 * Stand-in for Sophix's patch store (see com.taobao.sophix.SophixManager): it keeps the patch
 * folder; applying a patch needs the Android runtime's class loading, which the stand-in does not
 * rebuild, so no patch is ever loaded.
 */
package com.taobao.sophix.impl;

import com.taobao.sophix.aidl.PatchStatusCallback;
import com.taobao.sophix.aidl.PatchStatusListenerProxy;

import java.io.File;
import java.io.IOException;

public class PatchManager {

    /** The status of a patch that can't be applied here. */
    static final int CODE_LOAD_FAILED = 7;

    private String patchPath;

    void setPatchFilePath(String path) {
        patchPath = path;
    }

    String getPatchPath() {
        return patchPath;
    }

    void makePatchDirs() throws IOException {
        File dir = new File(patchPath);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("can't make " + dir);
        }
    }

    void clearOdexFiles() {
        File[] files = new File(patchPath).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".odex")) {
                    file.delete();
                }
            }
        }
    }

    void cleanPatchFiles(boolean all) {
        File[] files = new File(patchPath).listFiles();
        if (files != null) {
            for (File file : files) {
                if (all || !file.getName().endsWith(".odex")) {
                    file.delete();
                }
            }
        }
    }

    void loadPatchOnStart(String path, boolean check, int version, PatchStatusListenerProxy listener) {
        String[] patches = new File(path).list();
        if (patches != null && patches.length > 0) {
            ManagerUtils.notifyStatus(listener, CODE_LOAD_FAILED, "patches can't be applied here.");
        }
    }

    void loadPatch(String patchFilePath, int version, PatchStatusCallback listener, boolean checkSupport) {
        ManagerUtils.notifyStatus(listener, CODE_LOAD_FAILED, "patch can't be applied here: " + patchFilePath);
    }
}
