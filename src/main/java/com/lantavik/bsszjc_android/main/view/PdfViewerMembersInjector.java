/*
 * Dagger members injector for PdfViewerFragment. On each injectMembers call it asks the provider
 * for a presenter and writes it straight into the fragment's package-private presenter field. The
 * static injectPresenter sets that field from an already built presenter, without a provider.
 */
package com.lantavik.bsszjc_android.main.view;

import com.lantavik.bsszjc_android.main.presenter.PdfViewerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PdfViewerMembersInjector implements MembersInjector<PdfViewerFragment> {

    private final Provider<PdfViewerPresenter> presenterProvider;

    public PdfViewerMembersInjector(Provider<PdfViewerPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PdfViewerFragment> create(Provider<PdfViewerPresenter> presenterProvider) {
        return new PdfViewerMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PdfViewerFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(PdfViewerFragment instance, PdfViewerPresenter presenter) {
        instance.presenter = presenter;
    }
}
