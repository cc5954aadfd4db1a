/*
 * Dagger module for the bind-phone screen. It returns the BindPhoneView it was constructed with,
 * and it wraps whatever view it is given in a new BindPhonePresenterImpl.
 */
package com.lantavik.bsszjc_android.login.presenter;

import com.lantavik.bsszjc_android.login.view.BindPhoneView;

import dagger.Module;
import dagger.Provides;

@Module
public class BindPhoneModule {
    private final BindPhoneView view;
    public BindPhoneModule(BindPhoneView view) {
        this.view = view;
    }

    @Provides
    public BindPhoneView provideView(){
        return view;
    }

    @Provides
    public LoginPresenter providePresenter(BindPhoneView view){
        return new BindPhonePresenterImpl(view);
    }
}
