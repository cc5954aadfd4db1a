/*
 * Gson TypeToken whose generic superclass carries List<SubTittleBean>, so Gson can parse a JSON
 * array into that list type.
 */
package com.lantavik.bsszjc_android.main.view;

import com.google.gson.reflect.TypeToken;
import com.lantavik.bsszjc_android.bean.SubTittleBean;

import java.util.List;

class SubTittleListType extends TypeToken<List<SubTittleBean>> {
    final VideoViewerFragment owner;
    SubTittleListType(VideoViewerFragment owner) {
        this.owner = owner;
    }
}
