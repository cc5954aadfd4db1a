/*
 * Dagger Factory that creates a LogView by taking the screen from the provider and passing it to
 * LogModule.providePresenter, so each get() yields a new LogPresenter. If the module returns null,
 * Preconditions.checkNotNull throws with the given message instead of returning null.
 */
package com.lantavik.bsszjc_android.b.logpresenter;

import com.lantavik.bsszjc_android.b.logview.LogScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class LogPresenterFactory implements Factory<LogView> {

    private final LogModule module;
    private final Provider<LogScreen> provider;

    public LogPresenterFactory(LogModule module, Provider<LogScreen> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public LogView get() {
        return createPresenter();
    }

    public LogView createPresenter() {
        return Preconditions.checkNotNull(module.providePresenter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LogView> create(LogModule module, Provider<LogScreen> provider) {
        return new LogPresenterFactory(module, provider);
    }
}
