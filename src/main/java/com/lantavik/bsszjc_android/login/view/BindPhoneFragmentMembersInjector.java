/*
 * Dagger members injector that assigns a LoginPresenter from its Provider into BindPhoneFragment's
 * package-visible presenter field. The generic injectMembers casts its Object argument, so
 * anything other than a BindPhoneFragment throws ClassCastException. Each inject call asks the
 * provider for a presenter. Whether that is a new instance depends on the provider's scope.
 */
package com.lantavik.bsszjc_android.login.view;

import com.lantavik.bsszjc_android.login.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindPhoneFragmentMembersInjector implements MembersInjector {
    private final Provider<LoginPresenter> presenterProvider;

    public BindPhoneFragmentMembersInjector(Provider<LoginPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BindPhoneFragment> create(Provider<LoginPresenter> presenterProvider) {
        return new BindPhoneFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(Object instance) {
        inject((BindPhoneFragment) instance);
    }

    public void inject(BindPhoneFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(BindPhoneFragment instance, LoginPresenter presenter) {
        instance.presenter = presenter;
    }
}
