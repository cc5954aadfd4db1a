/*
 * Stand-in for Sophix's patch switches (see com.taobao.sophix.SophixManager).
 */
package com.taobao.sophix.impl;

public class PatchConfig {

    public boolean pEnabled;

    public boolean seEnabled;

    public boolean amEnabled;

    public boolean niffyEnabled;
}
