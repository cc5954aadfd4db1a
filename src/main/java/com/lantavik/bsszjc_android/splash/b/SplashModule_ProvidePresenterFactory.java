/*
 * Wraps SplashModule.providePresenter as a Dagger Factory: each get() fetches the view from its
 * provider, asks the module for a presenter, and rejects a null result with a NullPointerException
 * carrying the given message. Because the module builds a fresh SplashPresenterImpl per call,
 * repeated get() calls yield distinct presenters.
 */
package com.lantavik.bsszjc_android.splash.b;

import com.lantavik.bsszjc_android.splash.view.SplashView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashModule_ProvidePresenterFactory implements Factory<SplashPresenter> {
    private final SplashModule module;
    private final Provider<SplashView> viewProvider;

    public SplashModule_ProvidePresenterFactory(SplashModule module,
                                                Provider<SplashView> viewProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
    }

    @Override
    public SplashPresenter get() {
        return Preconditions.checkNotNull(
                module.providePresenter(viewProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SplashPresenter> create(
            SplashModule module, Provider<SplashView> viewProvider) {
        return new SplashModule_ProvidePresenterFactory(module, viewProvider);
    }
}
