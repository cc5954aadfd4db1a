/*
 * Dagger Factory for TimeoutModelImpl. Each get() builds a new model with the LoginPresenter2 that
 * the provider returns at that moment.
 */
package com.lantavik.bsszjc_android.login.auth;

import dagger.internal.Factory;

import com.lantavik.bsszjc_android.login.presenter.LoginPresenter2;

import javax.inject.Provider;

public final class TimeoutModelFactory implements Factory<TimeoutModelImpl> {

    private final Provider<LoginPresenter2> provider;

    public TimeoutModelFactory(Provider<LoginPresenter2> provider) {
        this.provider = provider;
    }

    @Override
    public TimeoutModelImpl get() {
        return createModel();
    }

    public TimeoutModelImpl createModel() {
        // A new instance on every call, so no model is shared.
        return new TimeoutModelImpl(provider.get());
    }

    /**
     * Static entry point that wraps the provider, equivalent to calling the constructor.
     */
    public static Factory<TimeoutModelImpl> create(Provider<LoginPresenter2> provider) {
        return new TimeoutModelFactory(provider);
    }

}
