/*
 * Delayed task that hides the PDF viewer's title and thumbnail bars; loadPdf posts it one second
 * after loading.
 */
package com.lantavik.bsszjc_android.main.view;

class HidePanelRunnable implements Runnable {

    final PdfViewerFragment fragment;

    HidePanelRunnable(PdfViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.hideBars();
    }
}
