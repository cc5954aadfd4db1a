/*
 * Provider for PptPresenter built on the module's presenter method. Each get pulls a view from
 * viewProvider, passes it to the module and returns the result, so every call gives a new
 * presenter.
 */
package com.lantavik.bsszjc_android.main.presenter;

import com.lantavik.bsszjc_android.main.view.PptViewerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PptViewerPresenterFactory implements Factory<PptPresenter> {

    private final PptViewerModule module;
    private final Provider<PptViewerView> viewProvider;

    public PptViewerPresenterFactory(PptViewerModule module,
                                     Provider<PptViewerView> viewProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
    }

    @Override
    public PptPresenter get() {
        return createPptPresenter();
    }

    public PptPresenter createPptPresenter() {
        // A null from the module raises a NullPointerException with this message, so get never
        // returns null.
        return Preconditions.checkNotNull(module.providePptPresenter(viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PptPresenter> create(PptViewerModule module,
                                                Provider<PptViewerView> viewProvider) {
        return new PptViewerPresenterFactory(module, viewProvider);
    }
}
