/*
 * Dagger module that stores the RecordPageView it was created with. provideViewPagerPresenter
 * builds a new ViewPagerPresenterImpl around the view it is passed on each call.
 */
package com.lantavik.bsszjc_android.english_homework.presenter;

import com.lantavik.bsszjc_android.english_homework.view.RecordPageView;

import dagger.Module;
import dagger.Provides;

@Module
public class RecordPageModule {
    private final RecordPageView view;

    public RecordPageModule(RecordPageView view) {
        this.view = view;
    }

    @Provides
    public RecordPageView provideView() {
        return view;
    }

    @Provides
    public ViewPagerPresenter provideViewPagerPresenter(RecordPageView view) {
        return new ViewPagerPresenterImpl(view);
    }
}
