/*
 * Dagger Factory for RegistModelImpl. Each get() builds a new model and takes the
 * RegisterPresenter from the provider at that moment, not when the factory is built.
 */
package com.lantavik.bsszjc_android.login.auth;

import dagger.internal.Factory;

import com.lantavik.bsszjc_android.login.presenter.RegisterPresenter;

import javax.inject.Provider;

public final class RegistModelFactory implements Factory<RegistModelImpl> {

    private final Provider<RegisterPresenter> provider;

    public RegistModelFactory(Provider<RegisterPresenter> provider) {
        this.provider = provider;
    }

    @Override
    public RegistModelImpl get() {
        return createModel();
    }

    public RegistModelImpl createModel() {
        // Each call returns a distinct instance, so models are not shared between callers.
        return new RegistModelImpl(provider.get());
    }

    /**
     * Static entry point that wraps the provider, equivalent to calling the constructor.
     */
    public static Factory<RegistModelImpl> create(Provider<RegisterPresenter> provider) {
        return new RegistModelFactory(provider);
    }

}
