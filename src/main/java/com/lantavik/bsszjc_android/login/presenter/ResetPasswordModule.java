/*
 * Dagger module that holds the ResetPasswordView passed to its constructor. It binds that view and
 * builds a new ResetPasswordPresenterImpl around it for each ResetPasswordPresenter request.
 */
package com.lantavik.bsszjc_android.login.presenter;

import com.lantavik.bsszjc_android.login.view.ResetPasswordView;

import dagger.Module;
import dagger.Provides;

/**
 *  provide views and presenters
 */
@Module
public class ResetPasswordModule {

    private final ResetPasswordView view;

    public ResetPasswordModule(ResetPasswordView view) {
        this.view = view;
    }

    @Provides
    public ResetPasswordView provideResetPasswordView() {
        return view;
    }

    @Provides
    public ResetPasswordPresenter provideResetPasswordPresenter(ResetPasswordView view) {
        return new ResetPasswordPresenterImpl(view);
    }

}
