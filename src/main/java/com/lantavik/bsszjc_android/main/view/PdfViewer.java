/*
 * View contract for the PDF screen: it exposes the source path and loads a local file.
 */
package com.lantavik.bsszjc_android.main.view;

import com.lantavik.bsszjc_android.toast.ToastService;

public interface PdfViewer extends ToastService {

    String getSourcePath();

    void loadPdf(String fileLocalPath);

}
