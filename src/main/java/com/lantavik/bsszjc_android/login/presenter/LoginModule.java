/*
 * Dagger module for the login screen. It returns the LoginView it was built with, and it wraps
 * whatever view it is given in a new LoginPresenterImpl.
 */
package com.lantavik.bsszjc_android.login.presenter;

import com.lantavik.bsszjc_android.login.view.LoginView;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginModule {
    private final LoginView view;

    public LoginModule(LoginView view) {
        this.view = view;
    }

    @Provides
    public LoginView provideView() {
        return view;
    }

    @Provides
    public LoginPresenter2 providePresenter(LoginView view) {
        return new LoginPresenterImpl(view);
    }
}
