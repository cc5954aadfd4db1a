/*
 * Dagger module for the English homework screen. It hands out the view passed to its constructor
 * and builds a new EnglishHomeworkPresenterImpl around that view on every request.
 */
package com.lantavik.bsszjc_android.english_homework.presenter;

import com.lantavik.bsszjc_android.english_homework.view.EnglishHomeworkView;

import dagger.Module;
import dagger.Provides;

@Module
public class EnglishHomeworkModule {
    private final EnglishHomeworkView view;

    public EnglishHomeworkModule(EnglishHomeworkView view) {
        this.view = view;
    }

    @Provides
    public EnglishHomeworkView provideView() {
        return view;
    }

    @Provides
    public HomeworkPresenter providePresenter(EnglishHomeworkView view) {
        return new EnglishHomeworkPresenterImpl(view);
    }
}
