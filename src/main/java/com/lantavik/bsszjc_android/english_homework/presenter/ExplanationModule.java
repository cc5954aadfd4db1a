/*
 * Dagger module that stores the ExplanationView passed to its constructor. On each request it
 * builds a new ExplanationPresenterImpl around whichever view it is given.
 */
package com.lantavik.bsszjc_android.english_homework.presenter;

import com.lantavik.bsszjc_android.english_homework.view.ExplanationView;

import dagger.Module;
import dagger.Provides;

@Module
public class ExplanationModule {
    private final ExplanationView view;

    public ExplanationModule(ExplanationView view) {
        this.view = view;
    }

    @Provides
    public ExplanationView provideView() {
        return view;
    }

    @Provides
    public ExplanationPresenter provideExplanationPresenter(ExplanationView view) {
        return new ExplanationPresenterImpl(view);
    }
}
