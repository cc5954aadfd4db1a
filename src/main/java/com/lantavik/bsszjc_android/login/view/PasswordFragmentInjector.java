/*
 * Puts an AccountLoginPresenter into a PasswordFragment's presenter field. The instance methods
 * draw the value from the provider given at construction. The static overload writes a presenter
 * supplied by the caller, which requires the field to be non-private and in this package.
 */
package com.lantavik.bsszjc_android.login.view;

import com.lantavik.bsszjc_android.login.presenter.AccountLoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasswordFragmentInjector implements MembersInjector<PasswordFragment> {
    private final Provider<AccountLoginPresenter> presenterProvider;

    public PasswordFragmentInjector(
            Provider<AccountLoginPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PasswordFragment> create(
            Provider<AccountLoginPresenter> presenterProvider) {
        return new PasswordFragmentInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PasswordFragment instance) {
        // Calls get on each injection, so whether fragments share one presenter depends on the
        // provider's scope.
        injectPresenter(instance, presenterProvider.get());
    }

    public void injectPresenter(PasswordFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(PasswordFragment instance,
                                       AccountLoginPresenter presenter) {
        instance.presenter = presenter;
    }
}
