/*
 * Dagger module holding the AppUpdateView it was constructed with. It supplies that same view, and
 * on each presenter request it wraps the view in a new AppUpdatePresenterImpl, so presenters are
 * not shared between requests.
 */
package com.lantavik.bsszjc_android.appupdate.presenter;

import com.lantavik.bsszjc_android.appupdate.view.AppUpdateView;

import dagger.Module;
import dagger.Provides;

@Module
public class AppUpdateModule {

    private final AppUpdateView view;

    public AppUpdateModule (AppUpdateView view) {
        this.view = view;
    }

    @Provides
    public AppUpdateView provideView() {
        return view;
    }

    @Provides
    public AppUpdatePresenter providePresenter(AppUpdateView view) {
        return new AppUpdatePresenterImpl(view);
    }
}
