/*
 * Dagger members injector for MainFragment: it holds a MainFragmentPresenter provider and, on
 * injectMembers, takes a presenter from it and writes it into the fragment's presenter field.
 */
package com.lantavik.bsszjc_android.main.view;

import com.lantavik.bsszjc_android.main.presenter.MainFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainFragmentMembersInjector implements MembersInjector<MainFragment> {
    private final Provider<MainFragmentPresenter> presenterProvider;

    public MainFragmentMembersInjector(Provider<MainFragmentPresenter> provider) {
        this.presenterProvider = provider;
    }

    public static MembersInjector<MainFragment> create(Provider<MainFragmentPresenter> provider) {
        return new MainFragmentMembersInjector(provider);
    }

    @Override
    public void injectMembers(MainFragment instance) {
        injectFragment(instance);
    }

    public void injectFragment(MainFragment fragment) {
        // Provider.get is called on each injection, so whether fragments share a presenter depends
        // on how the provider is bound.
        injectPresenter(fragment, presenterProvider.get());
    }

    public static void injectPresenter(MainFragment fragment, MainFragmentPresenter presenter) {
        // The field is assigned directly, so it has to stay visible to this package.
        fragment.presenter = presenter;
    }
}
