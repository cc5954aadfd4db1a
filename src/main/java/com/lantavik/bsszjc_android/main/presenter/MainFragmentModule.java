/*
 * Holds the MainFragmentView given at construction and builds a MainFragmentPresenterImpl around
 * whichever view it is handed; each providePresenter call creates a new presenter.
 */
package com.lantavik.bsszjc_android.main.presenter;

import dagger.Provides;

@dagger.Module
public class MainFragmentModule {
    private final com.lantavik.bsszjc_android.main.view.MainFragmentView view;

    public MainFragmentModule(com.lantavik.bsszjc_android.main.view.MainFragmentView view) {
        this.view = view;
    }

    @Provides
    public com.lantavik.bsszjc_android.main.view.MainFragmentView provideView() {
        return view;
    }

    @Provides
    public MainFragmentPresenter providePresenter(com.lantavik.bsszjc_android.main.view.MainFragmentView mainView) {
        return new MainFragmentPresenterImpl(mainView);
    }
}
