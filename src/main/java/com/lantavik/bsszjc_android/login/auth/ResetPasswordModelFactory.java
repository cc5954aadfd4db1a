/*
 * A Dagger Factory that builds a new ResetPasswordModelImpl on each get(), passing it whatever
 * presenter the given Provider supplies at that moment.
 */
package com.lantavik.bsszjc_android.login.auth;

import com.lantavik.bsszjc_android.login.presenter.ResetPasswordPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetPasswordModelFactory implements Factory<ResetPasswordModelImpl> {

    private final Provider<ResetPasswordPresenter> presenterProvider;

    @Override
    public ResetPasswordModelImpl get() {
        return createModel();
    }

    public ResetPasswordModelFactory(Provider<ResetPasswordPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public ResetPasswordModelImpl createModel() {
        // The provider is asked once per model, so whether models share a presenter depends on
        // that provider.
        return new ResetPasswordModelImpl(presenterProvider.get());
    }

    public static Factory<ResetPasswordModelImpl> newInstance(Provider<ResetPasswordPresenter> presenterProvider) {
        return new ResetPasswordModelFactory(presenterProvider);
    }

}
