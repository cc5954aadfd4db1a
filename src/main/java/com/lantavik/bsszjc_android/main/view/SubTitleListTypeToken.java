/*
 * Gson type token that captures List<SubTittleBean> as a generic type, so JSON can be parsed into
 * that list.
 */
package com.lantavik.bsszjc_android.main.view;

import com.google.gson.reflect.TypeToken;
import com.lantavik.bsszjc_android.bean.SubTittleBean;

import java.util.List;

class SubTitleListTypeToken extends TypeToken<List<SubTittleBean>> {
    final VideoViewerFragment fragment;

    SubTitleListTypeToken(VideoViewerFragment fragment) {
        this.fragment = fragment;
    }
}
