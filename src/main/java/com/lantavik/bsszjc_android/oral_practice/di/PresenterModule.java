/*
 * Dagger module that supplies the DetailView passed to its constructor and, for any LessonView
 * request, a new LessonPresenter bound to that view.
 */
package com.lantavik.bsszjc_android.oral_practice.di;

import com.lantavik.bsszjc_android.oral_practice.view.DetailView;

import dagger.Module;
import dagger.Provides;

@Module
public class PresenterModule {

    private final DetailView view;

    public PresenterModule(DetailView view) {
        this.view = view;
    }

    @Provides
    public DetailView provideView() {
        return view;
    }

    @Provides
    public LessonView providePresenter(DetailView view) {
        return new LessonPresenter(view);
    }
}
