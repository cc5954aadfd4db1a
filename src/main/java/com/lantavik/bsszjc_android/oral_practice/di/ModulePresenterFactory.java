/*
 * Supplies a SentenceView by passing the screen from viewProvider to
 * PracticeModule2.providePresenter. get and providePresenter return the same thing and nothing is
 * cached, so each call reaches both the provider and the module again. create is a static shortcut
 * to the constructor.
 */
package com.lantavik.bsszjc_android.oral_practice.di;

import com.lantavik.bsszjc_android.oral_practice.view.PracticeScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModulePresenterFactory implements Factory<SentenceView> {

    private final PracticeModule2 module;
    private final Provider<PracticeScreen> viewProvider;

    @Override
    public SentenceView get() {
        return providePresenter();
    }

    public ModulePresenterFactory(PracticeModule2 module,
                                  Provider<PracticeScreen> viewProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
    }

    public SentenceView providePresenter() {
        // A null from the module throws NullPointerException with this message instead of being
        // returned.
        return Preconditions.checkNotNull(module.providePresenter(viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SentenceView> create(PracticeModule2 module, Provider<PracticeScreen> viewProvider) {
        return new ModulePresenterFactory(module, viewProvider);
    }
}
