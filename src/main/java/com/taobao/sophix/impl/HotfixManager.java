/*
 * Drives the hot-patch lifecycle for an Android app: setters collect the application, app version,
 * secrets, listener and config, and then initialize validates them, reads manifest meta-data,
 * restores persisted patch state, clears odex files when the system fingerprint changed, and loads
 * the stored patch before starting a StartupTask on the thread pool. Server, QR and local-file
 * loads run on ThreadPool, refuse to work until initialized is set, record a PatchType in
 * preferences and hand off to PatchQuerier or PatchManager. A crash counter stored under
 * "happ_crash_num" is raised by prepareCrashHandler and cleared by clearCrashFlag; at 3 or more,
 * the next initialize wipes all patches.
 */
package com.taobao.sophix.impl;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;

import com.taobao.sophix.aidl.PatchStatusCallback;
import com.taobao.sophix.aidl.PatchStatusListenerProxy;
import com.taobao.sophix.core.dex.filter.ClassFilter;
import com.taobao.sophix.listener.PatchLoadStatusListener;
import com.taobao.sophix.request.RequestParams;
import com.taobao.sophix.util.DeviceSupport;
import com.taobao.sophix.util.Logger;
import com.taobao.sophix.util.PrefsUtils;
import com.taobao.sophix.util.ThreadPool;

import java.lang.reflect.Method;
import java.net.URLEncoder;

public class HotfixManager {
    /**
     * Minimum gap in milliseconds between accepted server queries; a query at 12500 after one at
     * 10000 has a 2500 gap, so it is rejected with status 19.
     */
    private static final long QUERY_GAP_MIN = 3000L;

    public Application application;

    private PatchConfig patchConfig;

    /**
     * Holds the app and RSA secrets and performs the server and QR queries; checkMetaData only
     * fills secrets that are still null here.
     */
    PatchQuerier secrets = new PatchQuerier();

    public PatchStatusListenerProxy patchListener;

    private PatchType patchType = PatchType.PATCH_NORMAL;

    private String appVersion;

    private String idSecret;

    String utdid;

    private PatchManager patchManager = new PatchManager();

    private String deviceId;

    private boolean debuggable = false;

    /**
     * Mirrors the "hpatch_version" preference; loadLocalPatch sets it to -1 to mark a locally
     * loaded patch.
     */
    int hpatchVersion = 0;

    /**
     * Assigned during initialize; queryAndLoadNewPatch and prepareCrashHandler do nothing in a
     * non-main process.
     */
    boolean mainProcess = true;

    /**
     * Wall-clock millis of the last accepted query; starting at 0 lets the first query pass the
     * gap check.
     */
    long lastQueryTime;

    /**
     * Volatile because thread-pool runnables read it while the synchronized initialize writes it.
     */
    volatile boolean initialized;

    /**
     * Persists the ordinal so restorePatchState can rebuild it through PatchType.fromCode, which
     * depends on the enum declaration order.
     */
    private void setPatchType(PatchType patchType) {
        this.patchType = patchType;
        PrefsUtils.putInt(application, "hpatch_type", patchType.ordinal());
    }

    /**
     * Only a stored fingerprint that differs from the current Build.FINGERPRINT clears odex files;
     * while the sentinel default is stored, nothing is cleared.
     */
    private void checkSystemOta() {
        String oldFp = PrefsUtils.getString(application, "sophix_system_fingerprint", "INVALID_SYSTEM_FINGERPRINT");
        if (!oldFp.equals("INVALID_SYSTEM_FINGERPRINT")
                && !oldFp.equals(Build.FINGERPRINT)) {
            Logger.info("SophixManager", "checkSystemOTAHappened", "OTA happened, clear odex files...");
            this.patchManager.clearOdexFiles();
        }
    }

    /**
     * The crash check runs before the load, so after three or more unfinished launches the patch
     * directory is already emptied when loadPatchOnStart runs.
     */
    private void loadPatchesOnStart() {
        if (PrefsUtils.getInt(application, "happ_crash_num", 0) >= 3) {
            Logger.warn("SophixManager", "initialize", "judge continuous launch crash more than three times, just force clean patch");
            cleanPatches();
        }
        patchManager.loadPatchOnStart(patchManager.getPatchPath(), true, hpatchVersion, patchListener);
        ThreadPool.execute(new StartupTask(this));
    }

    /**
     * Clears the counter only when the crash handler is installed and has caught nothing, so a
     * launch that crashed keeps its count toward the threshold of 3.
     */
    final void clearCrashFlag() {
        if (CrashHandler.isInstalled()) {
            if (!CrashHandler.hasCaughtCrash()) {
                PrefsUtils.remove(this.application, "happ_crash_num");
                Logger.debug("SophixManager", "loadLocalPatch", "clear crash flag");
            }
        }
    }

    /**
     * Values set earlier through setIdentity or setSecret take priority over manifest meta-data.
     * Each still-missing value adds a bit to the error code, so a missing appSecret alone gives
     * "2" and all three missing give "7".
     */
    private void checkMetaData() throws PackageManager.NameNotFoundException {
        ApplicationInfo ai = this.application.getPackageManager().getApplicationInfo(this.application.getPackageName(), PackageManager.GET_META_DATA);

        int i = 0;
        if (this.idSecret == null) {
            this.idSecret = ai.metaData.getString("com.taobao.android.hotfix.IDSECRET");
        } else {
            Logger.verbose("SophixManager", "idSecret is already set. skip...");
        }

        if (this.secrets.getAppSecret() == null) {
            this.secrets.setAppSecret(ai.metaData.getString("com.taobao.android.hotfix.APPSECRET"));
        } else {
            Logger.verbose("SophixManager", "appSecret is already set. skip...");
        }

        if (this.secrets.getRsaSecret() == null) {
            this.secrets.setRsaSecret(ai.metaData.getString("com.taobao.android.hotfix.RSASECRET"));
        } else {
            Logger.verbose("SophixManager", "rsaSecret is already set. skip...");
        }

        // bit flags of missing values: 4 = idSecret, 2 = appSecret, 1 = rsaSecret
        i += (this.idSecret == null ? 4 : 0);
        i += (this.secrets.getAppSecret() == null ? 2 : 0);
        i += (this.secrets.getRsaSecret() == null ? 1 : 0);
        if (i != 0) {
            throw new RuntimeException("Meta of manifest has empty value! " + String.valueOf(i));
        }
    }

    /**
     * A stored version that differs from appVersion (e.g. "1.0" stored, "1.1" running, or the
     * sentinel on first run) wipes patches. The reset preferences then hold the current version,
     * so the next start does not clean again. Type and version are read only after that cleanup.
     */
    private void restorePatchState() {
        String mPreAppVersion = PrefsUtils.getString(application, "happ_version", "NO_FOUND_SOPHIX_APP_VERSION");
        if (!mPreAppVersion.equals(appVersion)) {
            Logger.debug("SophixManager", "app is updated. clean old patch.");
            cleanPatches();
        }
        patchType = PatchType.fromCode(PrefsUtils.getInt(application, "hpatch_type",
                PatchType.PATCH_NORMAL.ordinal()));
        hpatchVersion = PrefsUtils.getInt(application, "hpatch_version", 0);
    }

    /**
     * Clears every preference but keeps hpatch_version, happ_version and happ_ishotfix. The crash
     * counter and hpatch_type are dropped, so they read back as 0 and the normal type.
     */
    private void resetSharePreferences() {
        if (this.application == null) {
            Logger.warn("SophixManager", "resetSharePreferences", "fail!");
            return;
        }
        boolean hot = PrefsUtils.getBoolean(this.application, "happ_ishotfix", false);
        PrefsUtils.clear(this.application);
        PrefsUtils.putInt(this.application, "hpatch_version", hpatchVersion);
        PrefsUtils.putString(this.application, "happ_version", this.appVersion);
        PrefsUtils.putBoolean(this.application, "happ_ishotfix", hot);
    }

    /**
     * Loads the utdid class by reflection, so the library is only needed at runtime. The value is
     * URL-encoded for use in requests. Any failure, including a missing class, returns false and
     * leaves utdid null, so a later call tries again.
     */
    final boolean initUtdid() {
        try {
            @SuppressWarnings("rawtypes")
            Class cls = application.getClassLoader().loadClass("com.ta.utdid2.device.UTDevice");
            Method getUtdid = cls.getDeclaredMethod("getUtdid", Context.class);
            this.utdid = URLEncoder.encode((String) getUtdid.invoke(null, application.getApplicationContext()), "UTF-8");
            return true;
        } catch (Throwable e) {
            Logger.verboseWithError("SophixManager", "fail to init utdid", e, new Object[0]);
            return false;
        }
    }

    /**
     * Returns null when no utdid can be obtained, so callers must check for null before sending a
     * request.
     */
    RequestParams buildReqParams(int queryType) {
        if (this.utdid == null && !this.initUtdid()) {
            Logger.error("SophixManager", "getReqParams", "you didn't include utdid in build.gradle!");
            return null;
        }

        RequestParams params = new RequestParams();
        params.idSecret = this.idSecret;
        params.utdid = this.utdid;
        params.deviceId = this.deviceId;
        params.appVersion = this.appVersion;
        params.queryType = queryType;
        return params;
    }


    public void enableLog() {
        Logger.setEnabled(true);
        Logger.setLevel(Logger.Level.V);
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    /**
     * The proxy wraps the plain listener; status callbacks from this class all go through the
     * wrapper.
     */
    public void setPatchLoadStatusListener(PatchLoadStatusListener patchListener) {
        this.patchListener = new PatchStatusListenerProxy(patchListener);
    }

    public void excludeClass(Class clazz) {
        ClassFilter.add(clazz);
    }


    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * The flag is passed unchanged to PatchQuerier.setSecret.
     */
    void setSecret(String secret, int flag) {
        this.secrets.setSecret(secret, flag);
    }

    void loadPatch(final String patchVersion, final int flag, final PatchStatusCallback listener, boolean checkSupport) {
        patchManager.loadPatch(patchVersion, flag, listener, checkSupport);
    }

    /**
     * Runs on the thread pool. It reports status 2 if not initialized; otherwise it switches the
     * type to PATCH_SCAN, reports 0 and starts the QR query.
     */
    public void queryPatchByQr(final String secret, final PatchStatusCallback listener) {
        ThreadPool.execute(new Runnable() {

            @Override
            public void run() {
                if (!HotfixManager.this.initialized) {
                    Logger.error("SophixManager", "queryPatchByQR", "didn't initialize hotfix sdk or initialize fail.");
                    ManagerUtils.notifyStatus(listener, 2, "didn't initialize hotfix sdk or initialize fail.");
                } else {
                    HotfixManager.this.setPatchType(PatchType.PATCH_SCAN);
                    ManagerUtils.notifyStatus(listener, 0, "ready to start.");
                    HotfixManager.this.secrets.queryPatchByQr(secret, listener);
                }

            }

        });
    }

    /**
     * Overwrites all three secrets unconditionally; when called before initialize, checkMetaData
     * then skips the manifest values.
     */
    public void setIdentity(String appIdSecret, String appSecret, String appRsaSecret) {
        this.idSecret = appIdSecret;
        this.secrets.setRsaSecret(appRsaSecret);
        this.secrets.setAppSecret(appSecret);
    }

    /**
     * After initialization this only logs an error; the new value and log level are still applied.
     */
    public void setDebuggable(boolean debuggable) {
        if (this.initialized) {
            Logger.error("SophixManager", "can not set debuggable state again...");
        }
        this.debuggable = debuggable;
        Logger.setLevel(debuggable ? Logger.Level.D : Logger.Level.I);
    }

    /**
     * Only the first call builds the config; later calls leave it unchanged.
     */
    void initConfig(boolean niffy, boolean p, boolean se, boolean am) {
        if (this.patchConfig == null) {
            this.patchConfig = new PatchConfig();
            this.patchConfig.pEnabled = p;
            this.patchConfig.seEnabled = se;
            this.patchConfig.amEnabled = am;
            this.patchConfig.niffyEnabled = niffy;
        }
    }

    /**
     * Synchronized with the initialized flag, so repeated calls do nothing. Every failure path
     * returns before the flag is set, which lets a later call retry. Arguments, device support,
     * directories and meta-data are checked before any preference or patch is touched.
     */
    public synchronized void initialize() {
        if (this.initialized) {
            return;
        }
        long beginTime = System.currentTimeMillis();
        Logger.info("SophixManager", "Sophix 3.1.2 starting....");

        if (this.application == null  || TextUtils.isEmpty(this.appVersion)) {
            String errInfo = "set illegal arguments app: " + this.application + " appVersion" + this.appVersion;
            Logger.error("SophixManager", "initialize", errInfo);
            ManagerUtils.notifyStatus(this.patchListener, 2, errInfo);
            return;
        }

        if (!DeviceSupport.isSupported()) {
            Logger.error("SophixManager", "initialize", "current device does't support hotfix.");
            ManagerUtils.notifyStatus(this.patchListener, 4, "current device does't support hotfix.");
            return;
        }

        try {
            this.patchManager.makePatchDirs();
        } catch (Exception e) {
            Logger.error("SophixManager", "initialize", "make patch file dir failed", e);
            ManagerUtils.notifyStatus(this.patchListener, 2, "make patch file dir failed");
            return;
        }

        try {
            this.checkMetaData();
        } catch (Exception e) {
            Logger.error("SophixManager", "initialize", "meta-data is not set correctly", e);
            ManagerUtils.notifyStatus(this.patchListener, 2, "meta-data is not set correctly");
            return;
        }
        this.deviceId = ManagerUtils.readDeviceId();
        this.mainProcess = ManagerUtils.isMainProcess(this.application);
        Logger.debug("SophixManager", "initialize", "appVersion", this.appVersion, "PatchVersion", "2.0", "android sdk", Build.VERSION.SDK_INT);
        // Calling from a background thread only logs a warning; initialization continues.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Logger.warn("SophixManager", "SophixManagerImpl initialize not in main thread but recommend to best call in main thread");
        }

        // Both runtime switches are turned off before any patch is loaded below.
        RuntimeSwitches.setPrimaryEnabled(false);
        RuntimeSwitches.setSecondaryEnabled(false);

        // Order matters: the version check may wipe patches before the fingerprint check and the
        // startup load use the patch directory.
        this.restorePatchState();
        this.checkSystemOta();
        this.loadPatchesOnStart();

        this.initialized = true;
        long cst = System.currentTimeMillis() - beginTime;
        Logger.debug("SophixManager", "initialize", "time consumed(ms)", cst);
    }

    void setHpatchVersion(int version) {
        this.hpatchVersion = version;
    }

    public void setPatchFilePath(String path) {
        this.patchManager.setPatchFilePath(path);
    }

    public void setSecurityProperty(String name, int value) {
        DeviceSupport.setProperty(name, value);
    }

    /**
     * Rejected with status 21 unless debuggable was set; an empty path returns silently with no
     * callback.
     */
    public void loadLocalPatch(final String patchFilePath, final PatchStatusCallback listener) {
        if (!this.debuggable) {
            ManagerUtils.notifyStatus(listener, 21, "debuggable is false! forbid loading local patch for secure reason!");
            return;
        }
        ThreadPool.execute(new Runnable() {

            @Override
            public void run() {
                if (TextUtils.isEmpty(patchFilePath)) {
                    return;
                }
                if (!HotfixManager.this.initialized) {
                    ManagerUtils.notifyStatus(listener, 2, "didn't initialize hotfix sdk or initialize fail.");
                } else {
                    HotfixManager.this.setPatchType(PatchType.PATCH_LOCAL);
                    ManagerUtils.notifyStatus(listener, 0, "ready to start.");
                    HotfixManager.this.loadPatch(patchFilePath, -1, listener, false);
                    // Version -1 is stored in memory and in preferences to mark the loaded patch
                    // as local.
                    HotfixManager.this.hpatchVersion = -1;
                    PrefsUtils.putInt(HotfixManager.this.application, "hpatch_version", -1);
                }
            }

        });
    }

    /**
     * Checks initialization, utdid, main process and the 3-second gap in that order, reporting 2,
     * 2, 3 or 19, and reports 0 only before the query actually starts.
     */
    public void queryAndLoadNewPatch() {
        ThreadPool.execute(new Runnable() {

            @Override
            public void run() {
                if (!HotfixManager.this.initialized) {
                    Logger.error("SophixManager", "queryAndLoadNewPatch", "didn't initialize hotfix sdk or initialize fail.");
                    ManagerUtils.notifyStatus(HotfixManager.this.patchListener, 2, "didn't initialize hotfix sdk or initialize fail.");
                    return;
                }
                if (HotfixManager.this.utdid == null && !HotfixManager.this.initUtdid()) {
                    Logger.error("SophixManager", "queryAndLoadNewPatch", "you should include utdid in build.gradle!");
                    ManagerUtils.notifyStatus(HotfixManager.this.patchListener, 2, "didn't initialize hotfix sdk or initialize fail.");
                    return;
                }
                if (!HotfixManager.this.mainProcess) {
                    Logger.debug("SophixManager", "queryAndLoadNewPatch", "only allow query in main process.");
                    ManagerUtils.notifyStatus(HotfixManager.this.patchListener, 3, "only allow query in main process.");
                    return;
                }

                if (System.currentTimeMillis() - HotfixManager.this.lastQueryTime < HotfixManager.QUERY_GAP_MIN) {
                    ManagerUtils.notifyStatus(HotfixManager.this.patchListener, 19, "two consecutive request should not short then 3s.");
                    return;
                }

                // The timestamp is taken only for accepted queries, so rejected attempts do not
                // push back the next allowed query.
                HotfixManager.this.lastQueryTime = System.currentTimeMillis();
                HotfixManager.this.setPatchType(PatchType.PATCH_NORMAL);
                ManagerUtils.notifyStatus(HotfixManager.this.patchListener, 0, "ready to start.");
                HotfixManager.this.secrets.queryNewPatch(HotfixManager.this.patchListener);
            }

        });
    }

    /**
     * Deletes patch files with cleanPatchFiles(true) and then resets preferences, keeping only the
     * version keys and the hot flag.
     */
    public void cleanPatches() {
        Logger.warn("SophixManager", "cleanPatches");
        this.patchManager.cleanPatchFiles(true);
        this.resetSharePreferences();
    }

    /**
     * Same preference reset as cleanPatches, but calls cleanPatchFiles with false.
     */
    public void cleanPatchesBeforeUpdate() {

        Logger.debug("SophixManager", "cleanPatchesBeforeUpdate");
        this.patchManager.cleanPatchFiles(false);
        this.resetSharePreferences();
    }

    /**
     * Looks up the reporter by reflection; any failure is logged at verbose level and otherwise
     * ignored.
     */
    public void invokeAmsReporter() {
        try {
            @SuppressWarnings("rawtypes")
            Class cls = this.application.getClassLoader().loadClass("com.ta.utdid2.device.SophixInvoker");
            Method ams = cls.getDeclaredMethod("invokeAlicloudReport", Application.class);
            ams.invoke(null, this.application);
        } catch (Exception e) {
            Logger.verboseWithError("SophixManager", "fail to invoke ams reporter", e, new Object[0]);
        }
    }

    public PatchManager getPatchManager() {
        return this.patchManager;
    }

    public int getHpatchVersion() {
        return this.hpatchVersion;
    }


    public boolean isMainProcess() {
        return this.mainProcess;
    }

    PatchType getPatchType() {
        return this.patchType;
    }

    boolean isDebuggable() {
        return this.debuggable;
    }

    /**
     * Runs only when happ_ishotfix is false. It adds this class, each class already in the filter
     * and the user listener's class to ClassFilter.
     */
    void clearOldPatches() {
        if (!PrefsUtils.getBoolean(this.application, "happ_ishotfix", false)) {
            excludeClass(getClass());
            for (Class cls : ClassFilter.getClasses()) {
                excludeClass(cls);
            }
            PatchLoadStatusListener listener = this.patchListener != null ? this.patchListener.getListener() : null;
            if (listener != null) {
                excludeClass(listener.getClass());
            }
        } else {
            Logger.debug("SophixManager", "skip clear at hot...");
        }
    }

    /**
     * Raises the counter before installing the handler. Three launches that end without
     * clearCrashFlag leave it at 3, and the next initialize then wipes patches.
     */
    public void prepareCrashHandler() {
        if (!this.mainProcess) {
            Logger.verbose("SophixManager", "prepareCrashHandler", "skip");
            return;
        }
        int crashCount = PrefsUtils.getInt(this.application, "happ_crash_num", 0);
        crashCount++;
        PrefsUtils.putInt(this.application, "happ_crash_num", crashCount);
        CrashHandler.install();
    }

    /**
     * Clears the crash flag only below 3, so a clean requested by setCleanPatchFlag survives the
     * kill.
     */
    public void killProcessSafely() {
        Logger.info("SophixManager", "killProcessSafely");

        if (PrefsUtils.getInt(this.application, "happ_crash_num", 0) < 3) {
            this.clearCrashFlag();
        }

        Process.killProcess(Process.myPid());
    }

    public PatchConfig getPatchConfig() {
        return this.patchConfig;
    }

    /**
     * Writing exactly the threshold 3 makes loadPatchesOnStart clean patches on the next start.
     */
    void setCleanPatchFlag() {
        Logger.info("SophixManager", "set flags for clean patch next starting");
        PrefsUtils.putInt(this.application, "happ_crash_num", 3);
    }

    enum PatchType {
        PATCH_NORMAL,
        PATCH_SCAN,
        PATCH_LOCAL;

        /**
         * Any code other than 0 or 1 maps to PATCH_LOCAL, both the ordinal 2 and an out-of-range
         * stored value.
         */
        public static PatchType fromCode(int code) {
            switch (code) {
                case 0:
                    return PatchType.PATCH_NORMAL;
                case 1:
                    return PatchType.PATCH_SCAN;
                default:
                    return PatchType.PATCH_LOCAL;
            }
        }
    }
}
