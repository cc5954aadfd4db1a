/*
 * Dagger component declared over SplashModule, exposing one member-injection method for
 * SplashActivity.
 */
package com.lantavik.bsszjc_android.splash.b;

import com.lantavik.bsszjc_android.splash.view.SplashActivity;

import dagger.Component;

/**
 * Dagger组件
 */
@Component(modules = {SplashModule.class})
public interface SplashComponent {
    void inject(SplashActivity splashActivity);
}
