/*
 * Dagger module for the essay fragment. It supplies the view it was constructed with and wraps
 * that view in a new EssayPresenterImpl for each presenter request.
 */
package com.lantavik.bsszjc_android.english_homework.presenter;

import com.lantavik.bsszjc_android.english_homework.view.EssayView;

import dagger.Module;
import dagger.Provides;

@Module
public class EssayModule {
    private final EssayView view;

    public EssayModule(EssayView view) {
        this.view = view;
    }

    @Provides
    public EssayView provideView() {
        return view;
    }

    @Provides
    public EssayPresenter providePresenter(EssayView view) {
        return new EssayPresenterImpl(view);
    }
}
