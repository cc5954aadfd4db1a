/*
 * Shows a zipped HTML presentation from the local ppt directory. loadPpt maps the view's zip name
 * to index.html inside an extracted folder and loads it when present; otherwise it asks the model
 * to resolve the name. saveAndExtractPpt writes a downloaded body to the zip path, unpacks it into
 * a folder of the same name, deletes the zip and loads index.html. Unlike the PDF presenter,
 * attach starts nothing, so loadPpt must be called on its own.
 */
package com.lantavik.bsszjc_android.main.presenter;

import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.main.model.UrlFetchModel;
import com.lantavik.bsszjc_android.main.model.UrlFetchModelImpl;
import com.lantavik.bsszjc_android.main.view.PptViewerView;
import com.lantavik.bsszjc_android.util.FileUtils;
import com.lantavik.bsszjc_android.util.ZipUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

public class PptPresenterImpl implements PptPresenter {

    private static final String TAG = "PptViewerFragmentPresenterImpl";

    private PptViewerView view;
    private UrlFetchModel model;

    public PptPresenterImpl(PptViewerView view) {
        this.view = view;
        // Each presenter owns a fetch model of its own, released in detach.
        model = new UrlFetchModelImpl(this);
    }

    @Override
    public void detach() {
        view = null;
        if (model != null) {
            model.release();
            model = null;
        }
    }

    @Override
    public void attach() {

    }

    @Override
    public void loadPpt() {
        if (view != null && model != null) {
            String zipFileName = view.getSourceUrl();

            // An already extracted zip lives in a folder of the same name holding index.html
            String pptPath = Constants.pptDir + File.separator + zipFileName;
            // replace changes every occurrence of .zip, so lesson.zip becomes lesson/index.html; a
            // name without .zip stays as it is and is checked as given.
            String zipPath = pptPath.replace(".zip", File.separator + "index.html");

            // A name that escapes pptDir counts as not extracted and goes to the model.
            boolean exists = isWithinDir(Constants.pptDir, zipPath) && FileUtils.fileExists(zipPath);

            if (exists) {
                view.loadUrl(zipPath);
            } else {
                model.queryUrlByKey(zipFileName);
            }
        }
    }

    @Override
    public void showLoadError(String errorMsg) {
        if (view != null){
            view.showToast(errorMsg,true,0);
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
    public void saveAndExtractPpt(ResponseBody body) {
        if (view != null) {
            String zipFileName = view.getSourceUrl();
            String pptPath = Constants.pptDir + File.separator + zipFileName;
            // Same mapping without index.html: pptDir/lesson.zip extracts into pptDir/lesson.
            String extractDir = pptPath.replace(".zip", "");
            // Both paths are written to, so both are checked; either one outside pptDir ends the
            // method with nothing written or reported.
            if (!isWithinDir(Constants.pptDir, pptPath) || !isWithinDir(Constants.pptDir, extractDir)) {
                return;
            }
            // The zip must be on disk before extraction and is deleted only afterwards, leaving
            // just the folder that loadPpt looks for.
            FileUtils.writeStreamToFile(body.byteStream(), pptPath);
            ZipUtils.extractZip(pptPath, extractDir);
            FileUtils.deleteFile(pptPath);
            view.loadUrl(extractDir + File.separator + "index.html");
        }
    }

    /**
     * Same canonical-prefix test as in PdfViewerPresenterImpl: the path must lie strictly below
     * baseDir, and an IOException counts as outside.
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
