/*
 * Provider for the PdfViewer held by PdfViewerModule; every get returns that one stored instance.
 */
package com.lantavik.bsszjc_android.main.presenter;

import com.lantavik.bsszjc_android.main.view.PdfViewer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PdfViewerViewFactory implements Factory<PdfViewer> {

    private final PdfViewerModule module;

    public PdfViewerViewFactory(PdfViewerModule module) {
        this.module = module;
    }

    @Override
    public PdfViewer get() {
        return createView();
    }

    public PdfViewer createView() {
        // A module built with a null view makes this throw a NullPointerException instead of
        // returning null.
        return Preconditions.checkNotNull(module.providePdfView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PdfViewer> create(PdfViewerModule module) {
        return new PdfViewerViewFactory(module);
    }
}
