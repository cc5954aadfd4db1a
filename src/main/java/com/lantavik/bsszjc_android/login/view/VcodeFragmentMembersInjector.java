/*
 * Member injector that sets VcodeFragment.presenter from a Provider. Each injection calls the
 * provider's get once, so whether a fresh presenter is produced depends on the provider.
 */
package com.lantavik.bsszjc_android.login.view;

import dagger.MembersInjector;

import com.lantavik.bsszjc_android.login.presenter.VcodePresenter;

import javax.inject.Provider;

/**
 * 为 VcodeFragment 注入 presenter 的成员注入器
 */
public final class VcodeFragmentMembersInjector implements MembersInjector {
    private final Provider<VcodePresenter> providerField;
    @Override
    public void injectMembers(Object instance) {
        // Casts without checking, so any object other than a VcodeFragment throws
        // ClassCastException.
        injectMembersInto((VcodeFragment) instance);
    }

    public VcodeFragmentMembersInjector(Provider<VcodePresenter> providerField) {
        this.providerField = providerField;
    }

    public static MembersInjector<VcodeFragment> create(Provider<VcodePresenter> providerField) {
        return new VcodeFragmentMembersInjector(providerField);
    }

    public void injectMembersInto(VcodeFragment fragment) {
        injectPresenter(fragment, providerField.get());

    }

    /**
     * Writes the package-private field directly.
     */
    public static void injectPresenter(VcodeFragment instance, VcodePresenter presenter) {
        instance.presenter = presenter;
    }
}
