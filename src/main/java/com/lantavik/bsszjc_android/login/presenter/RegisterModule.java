/*
 * Dagger module that holds the RegistView given at construction. It binds that view and builds a
 * new RegisterPresenterImpl around it each time a RegisterPresenter is requested.
 */
package com.lantavik.bsszjc_android.login.presenter;

import com.lantavik.bsszjc_android.login.view.RegistView;

import dagger.Module;
import dagger.Provides;

/**
 *  provide views and presenters
 */
@Module
public class RegisterModule {

    private final RegistView view;

    public RegisterModule(RegistView view) {
        this.view = view;
    }

    @Provides
    public RegistView provideRegisterView() {
        return view;
    }

    @Provides
    public RegisterPresenter provideRegisterPresenter(RegistView view) {
        return new RegisterPresenterImpl(view);
    }

}
