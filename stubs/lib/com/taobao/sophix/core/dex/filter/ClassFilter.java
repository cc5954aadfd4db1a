/*
 * Stand-in for Sophix's class filter (see com.taobao.sophix.SophixManager): the classes a patch
 * must leave alone.
 */
package com.taobao.sophix.core.dex.filter;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ClassFilter {

    private static final Set<Class> CLASSES = new CopyOnWriteArraySet<>();

    private ClassFilter() {
    }

    public static void add(Class cls) {
        CLASSES.add(cls);
    }

    public static Iterable<Class> getClasses() {
        return CLASSES;
    }
}
