/*
 * Confirm button: checks the path of the tile with the check icon and hands it to the host
 * callback.
 */
package com.lantavik.bsszjc_android.main.view;

import android.text.TextUtils;
import android.view.View;

import com.lantavik.bsszjc_android.util.FileUtils;

class PictureSureClickListener implements View.OnClickListener {
    final PictureViewerFragment fragment;

    PictureSureClickListener(PictureViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String selected = fragment.adapter.getSelectedPath();
        // An empty path means nothing is checked, because index -1 yields ""; that gets a prompt
        // toast, and a file FileUtils rejects as an image gets a re-select toast.
        if (TextUtils.isEmpty(selected)) {
            fragment.showToast("请选择一张图片", true, 0);
        } else if (FileUtils.isInvalidImage(selected)) {
            fragment.showToast("不是标准的图片文件，请重新选择。", true, 0);
        } else {
            if (fragment.callback != null) {
                fragment.callback.onPathSelected(selected);
            }
        }
    }
}
