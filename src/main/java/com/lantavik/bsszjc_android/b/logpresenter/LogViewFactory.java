/*
 * Dagger Factory that returns the LogScreen held by the given LogModule on every get().
 * Preconditions.checkNotNull throws with the stated message if the module's screen is null.
 */
package com.lantavik.bsszjc_android.b.logpresenter;

import com.lantavik.bsszjc_android.b.logview.LogScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("ALL")
public final class LogViewFactory implements Factory<LogScreen> {

    private final LogModule module;

    public LogViewFactory(LogModule module) {
        this.module = module;
    }

    @Override
    public LogScreen get() {
        return provideScreen();
    }

    public LogScreen provideScreen() {
        return Preconditions.checkNotNull(module.provideScreen(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LogScreen> create(LogModule module) {
        return new LogViewFactory(module);
    }
}
