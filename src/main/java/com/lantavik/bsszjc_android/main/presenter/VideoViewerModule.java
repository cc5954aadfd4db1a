/*
 * Holds the WebCallback given at construction and wraps whichever WebCallback it is handed in a
 * new VideoViewerPresenterImpl, exposed as a VideoViewerView.
 */
package com.lantavik.bsszjc_android.main.presenter;

import dagger.Provides;

@dagger.Module
public class VideoViewerModule {
    private final com.lantavik.bsszjc_android.main.view.WebCallback view;

    public VideoViewerModule(com.lantavik.bsszjc_android.main.view.WebCallback view) {
        this.view = view;
    }

    @Provides
    public com.lantavik.bsszjc_android.main.view.WebCallback provideView() {
        return view;
    }

    @Provides
    public VideoViewerView providePresenter(com.lantavik.bsszjc_android.main.view.WebCallback webCallback) {
        return new VideoViewerPresenterImpl(webCallback);
    }
}
