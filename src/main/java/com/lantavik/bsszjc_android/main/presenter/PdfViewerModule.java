/*
 * Dagger module that supplies the PdfViewer passed to its constructor and binds PdfViewerPresenter
 * to PdfViewerPresenterImpl.
 */
package com.lantavik.bsszjc_android.main.presenter;

import com.lantavik.bsszjc_android.main.view.PdfViewer;

import dagger.Module;
import dagger.Provides;

@Module
public class PdfViewerModule {

    private final PdfViewer view;

    public PdfViewerModule(PdfViewer view) {
        this.view = view;
    }

    @Provides
    public PdfViewer providePdfView() {
        return view;
    }

    @Provides
    public PdfViewerPresenter providePdfPresenter(PdfViewer view) {
        return new PdfViewerPresenterImpl(view);
    }
}
