/*
 * Stand-in for Sophix's crash watch (see com.taobao.sophix.SophixManager): notes an uncaught crash
 * and hands it on to the handler that was there before.
 */
package com.taobao.sophix.impl;

class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static volatile boolean installed;

    private static volatile boolean caught;

    private final Thread.UncaughtExceptionHandler previous;

    private CrashHandler(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    static synchronized void install() {
        if (!installed) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(Thread.getDefaultUncaughtExceptionHandler()));
            installed = true;
        }
    }

    static boolean isInstalled() {
        return installed;
    }

    static boolean hasCaughtCrash() {
        return caught;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        caught = true;
        if (previous != null) {
            previous.uncaughtException(thread, error);
        }
    }
}
