/*
 * Dagger module that holds the AccountView given to its constructor. It binds that view and, on
 * each request, builds a new AccountLoginPresenterImpl around it.
 */
package com.lantavik.bsszjc_android.login.presenter;

import com.lantavik.bsszjc_android.login.view.AccountView;

import dagger.Module;
import dagger.Provides;

/**
 *  provide views and presenters
 */
@Module
public class AccountLoginModule {

    private final AccountView view;

    public AccountLoginModule(AccountView view) {
        this.view = view;
    }

    @Provides
    public AccountView provideAccountLoginView() {
        return view;
    }

    @Provides
    public AccountLoginPresenter provideAccountLoginPresenter(AccountView view) {
        return new AccountLoginPresenterImpl(view);
    }

}
