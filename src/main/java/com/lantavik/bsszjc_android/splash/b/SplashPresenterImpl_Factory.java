/*
 * Dagger Factory that constructs a new SplashPresenterImpl, with the view taken from its provider,
 * on every get(); each such presenter also creates its own model. create() wraps a view provider.
 */
package com.lantavik.bsszjc_android.splash.b;

import com.lantavik.bsszjc_android.splash.view.SplashView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenterImpl_Factory implements Factory<SplashPresenterImpl> {
    private final Provider<SplashView> viewProvider;

    public SplashPresenterImpl_Factory(Provider<SplashView> viewProvider) {
        this.viewProvider = viewProvider;
    }

    @Override
    public SplashPresenterImpl get() {
        return new SplashPresenterImpl(viewProvider.get());
    }

    public static Factory<SplashPresenterImpl> create(Provider<SplashView> viewProvider) {
        return new SplashPresenterImpl_Factory(viewProvider);
    }
}
