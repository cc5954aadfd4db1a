/*
 * Dagger factory that builds a new SplashModelImpl on every get(), pulling the presenter from the
 * supplied provider each time; create() is the static entry point that wraps a provider in this
 * factory.
 */
package com.lantavik.bsszjc_android.splash.a;

import com.lantavik.bsszjc_android.splash.b.SplashPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashModelImpl_Factory implements Factory<SplashModelImpl> {
    private final Provider<SplashPresenter> presenterProvider;

    public SplashModelImpl_Factory(Provider<SplashPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public SplashModelImpl get() {
        return new SplashModelImpl(presenterProvider.get());
    }

    public static Factory<SplashModelImpl> create(Provider<SplashPresenter> presenterProvider) {
        return new SplashModelImpl_Factory(presenterProvider);
    }
}
