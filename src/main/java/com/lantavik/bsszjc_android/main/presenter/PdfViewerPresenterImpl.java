/*
 * Shows a PDF from the local pdf directory and fetches it first when it is absent. loadPdf builds
 * the path from the view's source name. A file found inside the directory goes straight to the
 * view; otherwise the model is asked to resolve the name. downloadFile passes a URL to the model's
 * fetch, and saveDownloadedPdf writes a response body to the path loadPdf checks and shows it.
 * attach starts loadPdf, and detach drops view and model.
 */
package com.lantavik.bsszjc_android.main.presenter;

import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.main.model.UrlQueryModel;
import com.lantavik.bsszjc_android.main.model.UrlQueryModelImpl;
import com.lantavik.bsszjc_android.main.view.PdfViewer;
import com.lantavik.bsszjc_android.util.FileUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

public class PdfViewerPresenterImpl implements PdfViewerPresenter {

    private static final String TAG = "PdfViewerFragmentPresenterImpl";

    private PdfViewer view;
    private UrlQueryModel model;

    public PdfViewerPresenterImpl(PdfViewer view) {
        this.view = view;
        // Each presenter owns a model of its own, which detach releases.
        model = new UrlQueryModelImpl(this);
    }

    @Override
    public void detach() {
        // Nulling both fields turns later calls into no-ops, since every public method first
        // checks the field it uses.
        view = null;
        if (model != null) {
            model.release();
            model = null;
        }
    }

    @Override
    public void attach() {
        loadPdf();
    }

    @Override
    public void loadPdf() {
        if (view != null && model != null) {
            String fileName = view.getSourcePath();
            String filePath = Constants.pdfDir + File.separator + fileName;

            // The containment check runs first, so a name such as ../x.pdf that resolves outside
            // pdfDir counts as missing and goes to the model instead of the view.
            boolean exists = isWithinDir(Constants.pdfDir, filePath) && FileUtils.fileExists(filePath);

            if (exists) {
                view.loadPdf(filePath);
            } else {
                model.queryUrlByKey(fileName);
            }
        }
    }

    @Override
    public void showLoadError(String errorMsg) {
        if (view != null) {
            view.showToast(errorMsg, true, 0);
        }
    }

    @Override
    public void downloadFile(String url) {
        if (model != null) {
            model.fetchUrl(url);
        }
    }

    @Override
    public void showDownloadError(String errorMsg) {
        if (view != null) {
            view.showToast(errorMsg, true, 0);
        }
    }

    @Override
    public void saveDownloadedPdf(ResponseBody body) {
        if (view != null) {
            String fileName = view.getSourcePath();
            String filePath = Constants.pdfDir + File.separator + fileName;
            // A rejected name returns silently: nothing is written, loaded or reported.
            if (!isWithinDir(Constants.pdfDir, filePath)) {
                return;
            }
            // Writes to the same path loadPdf checks, so the next loadPdf for this name finds the
            // file and skips the model.
            FileUtils.writeStreamToFile(body.byteStream(), filePath);
            view.loadPdf(filePath);
        }
    }

    /**
     * Compares canonical paths, which resolve .. and symbolic links. The added separator makes a
     * sibling like /d/pdf2/a.pdf fail for base /d/pdf, and the base itself fails too. An
     * IOException counts as outside.
     */
    private static boolean isWithinDir(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
