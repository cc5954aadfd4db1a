/*
 * Dagger component that wires LogModule bindings into a LogScreen through inject.
 */
package com.lantavik.bsszjc_android.b.logpresenter;

import com.lantavik.bsszjc_android.b.logview.LogScreen;

import dagger.Component;

@Component(modules = LogModule.class)
public interface LogComponent {

    void inject(LogScreen view);
}
