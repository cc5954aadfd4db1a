/*
 * Stand-in for Sophix's start-up task (see com.taobao.sophix.SophixManager): once the app has
 * started, the launch-crash count is cleared.
 */
package com.taobao.sophix.impl;

class StartupTask implements Runnable {

    private final HotfixManager manager;

    StartupTask(HotfixManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.clearCrashFlag();
    }
}
