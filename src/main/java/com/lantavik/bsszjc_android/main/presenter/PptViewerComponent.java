/*
 * Dagger component whose graph comes from PptViewerModule; it injects a PptViewerFragment's
 * fields.
 */
package com.lantavik.bsszjc_android.main.presenter;

import com.lantavik.bsszjc_android.main.view.PptViewerFragment;

import dagger.Component;

@Component(modules = PptViewerModule.class)
public interface PptViewerComponent {
    void inject(PptViewerFragment fragment);
}
