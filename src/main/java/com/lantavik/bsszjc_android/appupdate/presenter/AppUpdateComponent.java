/*
 * Dagger component built from AppUpdateModule whose one member injects a SplashActivity.
 */
package com.lantavik.bsszjc_android.appupdate.presenter;

import com.lantavik.bsszjc_android.splash.view.SplashActivity;

import dagger.Component;

@Component(modules = AppUpdateModule.class)
public interface AppUpdateComponent {

    void inject(SplashActivity activity);

}
