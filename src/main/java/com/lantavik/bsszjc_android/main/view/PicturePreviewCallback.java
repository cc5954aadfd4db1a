/*
 * Host-side contract for picking and previewing pictures: taking a picture, showing a preview,
 * selecting a path and confirming.
 */
package com.lantavik.bsszjc_android.main.view;

import android.net.Uri;

import com.lantavik.bsszjc_android.toast.ToastService;

public interface PicturePreviewCallback extends ToastService {
    void takePicture();

    void showPreview(PictureViewerFragment.PictureAdapter.PictureViewHolder holder, Uri filePathUri);

    void onPathSelected(String path);

    void onSureClicked();
}
