/*
 * Declares the inject call that supplies a VideoViewerFragment's members using VideoViewerModule.
 */
package com.lantavik.bsszjc_android.main.presenter;

import com.lantavik.bsszjc_android.main.view.VideoViewerFragment;

import dagger.Component;

@Component(modules = VideoViewerModule.class)
public interface VideoViewerComponent {
    void inject(VideoViewerFragment videoViewerFragment);
}
