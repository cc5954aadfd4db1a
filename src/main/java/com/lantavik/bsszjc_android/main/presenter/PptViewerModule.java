/*
 * Dagger module that exposes the PptViewerView given at construction and binds PptPresenter to
 * PptPresenterImpl.
 */
package com.lantavik.bsszjc_android.main.presenter;

import com.lantavik.bsszjc_android.main.view.PptViewerView;

import dagger.Module;
import dagger.Provides;

@Module
public class PptViewerModule {

    private final PptViewerView view;

    public PptViewerModule(PptViewerView view) {
        this.view = view;
    }

    @Provides
    public PptViewerView providePptView() {
        return view;
    }

    @Provides
    public PptPresenter providePptPresenter(PptViewerView view) {
        return new PptPresenterImpl(view);
    }

}
