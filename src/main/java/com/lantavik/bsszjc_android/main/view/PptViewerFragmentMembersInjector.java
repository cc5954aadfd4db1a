/*
 * Sets PptViewerFragment's package-private presenter field from a Provider, following Dagger's
 * MembersInjector contract. Each injection calls get() once, so whether fragments share a
 * presenter depends on the provider.
 */
package com.lantavik.bsszjc_android.main.view;

import com.lantavik.bsszjc_android.main.presenter.PptPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PptViewerFragmentMembersInjector implements MembersInjector<PptViewerFragment> {
    private final Provider<PptPresenter> presenterProvider;

    public PptViewerFragmentMembersInjector(Provider<PptPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PptViewerFragment> create(Provider<PptPresenter> presenterProvider) {
        return new PptViewerFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PptViewerFragment instance) {
        injectPresenter(instance);
    }

    public void injectPresenter(PptViewerFragment instance) {
        setPresenter(instance, presenterProvider.get());
    }

    /**
     * Static setter for assigning a presenter directly; it works because the field is
     * package-private and this class is in the same package.
     */
    public static void setPresenter(PptViewerFragment instance, PptPresenter presenter) {
        instance.presenter = presenter;
    }
}
