/*
 * Declares the inject call that supplies a PdfViewerFragment's members using PdfViewerModule.
 */
package com.lantavik.bsszjc_android.main.presenter;

import com.lantavik.bsszjc_android.main.view.PdfViewerFragment;

import dagger.Component;

@Component(modules = PdfViewerModule.class)
public interface PdfViewerComponent {
    void inject(PdfViewerFragment pdfViewerFragment);
}
