/*
 * Stand-in for Sophix's runtime switches (see com.taobao.sophix.SophixManager): they steer the
 * patching engine, which the stand-in does not have.
 */
package com.taobao.sophix.impl;

class RuntimeSwitches {

    private RuntimeSwitches() {
    }

    static void setPrimaryEnabled(boolean enabled) {
    }

    static void setSecondaryEnabled(boolean enabled) {
    }
}
