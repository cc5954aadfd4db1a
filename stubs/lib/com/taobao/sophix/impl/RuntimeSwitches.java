/*
 * Stand-in for Sophix's runtime switches (see com.taobao.sophix.SophixManager).
 */
package com.taobao.sophix.impl;

class RuntimeSwitches {

    static volatile boolean primaryEnabled;

    static volatile boolean secondaryEnabled;

    private RuntimeSwitches() {
    }

    static void setPrimaryEnabled(boolean enabled) {
        primaryEnabled = enabled;
    }

    static void setSecondaryEnabled(boolean enabled) {
        secondaryEnabled = enabled;
    }
}
