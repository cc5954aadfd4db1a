/*
 * Provider for PdfViewerPresenter that wraps the module's presenter method. Every get asks
 * viewProvider for a view, hands it to the module and returns that presenter, so no instance is
 * cached here.
 */
package com.lantavik.bsszjc_android.main.presenter;

import com.lantavik.bsszjc_android.main.view.PdfViewer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PdfViewerPresenterFactory implements Factory<PdfViewerPresenter> {

    private final PdfViewerModule module;
    private final Provider<PdfViewer> viewProvider;

    public PdfViewerPresenterFactory(PdfViewerModule module,
                                     Provider<PdfViewer> viewProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
    }

    @Override
    public PdfViewerPresenter get() {
        return createPdfPresenter();
    }

    public PdfViewerPresenter createPdfPresenter() {
        // checkNotNull throws a NullPointerException with this message if the module returns null,
        // so get never yields null.
        return Preconditions.checkNotNull(module.providePdfPresenter(viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PdfViewerPresenter> create(PdfViewerModule module,
                                                     Provider<PdfViewer> viewProvider) {
        return new PdfViewerPresenterFactory(module, viewProvider);
    }
}
