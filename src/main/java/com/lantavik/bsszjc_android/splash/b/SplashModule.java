/*
 * Holds the view passed in at construction and supplies it to the Dagger graph, along with a new
 * SplashPresenterImpl bound to that view on each call.
 */
package com.lantavik.bsszjc_android.splash.b;

import com.lantavik.bsszjc_android.splash.view.SplashView;

import dagger.Module;
import dagger.Provides;

@Module
public class SplashModule {

    private final SplashView view;

    public SplashModule(SplashView view) {
        this.view = view;
    }

    @Provides
    public SplashView provideView() {
        return view;
    }

    @Provides
    public SplashPresenter providePresenter(SplashView view) {
        return new SplashPresenterImpl(view);
    }
}
