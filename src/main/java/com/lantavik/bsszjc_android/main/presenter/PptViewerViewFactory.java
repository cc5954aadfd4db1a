/*
 * Provider for the PptViewerView stored in PptViewerModule; each get returns that same instance.
 */
package com.lantavik.bsszjc_android.main.presenter;

import com.lantavik.bsszjc_android.main.view.PptViewerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PptViewerViewFactory implements Factory<PptViewerView> {

    private final PptViewerModule module;

    public PptViewerViewFactory(PptViewerModule module) {
        this.module = module;
    }

    @Override
    public PptViewerView get() {
        return createView();
    }

    public PptViewerView createView() {
        // If the module was built with a null view, this throws a NullPointerException instead of
        // passing null on.
        return Preconditions.checkNotNull(module.providePptView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PptViewerView> create(PptViewerModule module) {
        return new PptViewerViewFactory(module);
    }
}
