/*
 * Dagger members injector that sets LoginActivity's presenter field from a LoginPresenter2
 * Provider. The untyped injectMembers casts its argument to LoginActivity, so any other object
 * throws ClassCastException. The static injectPresenter allows direct assignment without a
 * provider.
 */
package com.lantavik.bsszjc_android.login.view;

import com.lantavik.bsszjc_android.login.presenter.LoginPresenter2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivityMembersInjector implements MembersInjector {
    private final Provider<LoginPresenter2> presenterProvider;

    public LoginActivityMembersInjector(Provider<LoginPresenter2> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LoginActivity> create(Provider<LoginPresenter2> presenterProvider) {
        return new LoginActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(Object instance) {
        inject((LoginActivity) instance);
    }

    public void inject(LoginActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(LoginActivity instance, LoginPresenter2 presenter) {
        instance.presenter = presenter;
    }
}
