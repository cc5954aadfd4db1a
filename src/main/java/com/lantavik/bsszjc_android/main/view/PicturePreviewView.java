/*
 * View contract for the picture preview: display the image at a given URI.
 */
package com.lantavik.bsszjc_android.main.view;

import android.net.Uri;

import com.lantavik.bsszjc_android.toast.ToastService;

public interface PicturePreviewView extends ToastService {

    void showImage(Uri fileUri);
}
