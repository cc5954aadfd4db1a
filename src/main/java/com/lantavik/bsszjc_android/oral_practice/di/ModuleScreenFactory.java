/*
 * Supplies the PracticeScreen held by a PracticeModule2; get delegates to provideView, and create
 * is a static shortcut to the constructor.
 */
package com.lantavik.bsszjc_android.oral_practice.di;

import com.lantavik.bsszjc_android.oral_practice.view.PracticeScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModuleScreenFactory implements Factory<PracticeScreen> {

    private final PracticeModule2 module;

    @Override
    public PracticeScreen get() {
        return provideView();
    }

    public ModuleScreenFactory(PracticeModule2 module) {
        this.module = module;
    }

    public PracticeScreen provideView() {
        // A null screen throws NullPointerException with this message rather than being returned.
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PracticeScreen> create(PracticeModule2 module) {
        return new ModuleScreenFactory(module);
    }
}
