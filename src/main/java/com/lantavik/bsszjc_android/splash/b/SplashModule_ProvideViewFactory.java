/*
 * Dagger Factory over SplashModule.provideView: get() returns the module's stored view each time
 * and throws a NullPointerException if that view is null, so a module built with a null view fails
 * here.
 */
package com.lantavik.bsszjc_android.splash.b;

import com.lantavik.bsszjc_android.splash.view.SplashView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashModule_ProvideViewFactory implements Factory<SplashView> {
    private final SplashModule module;

    public SplashModule_ProvideViewFactory(SplashModule module) {
        this.module = module;
    }

    @Override
    public SplashView get() {
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SplashView> create(SplashModule module) {
        return new SplashModule_ProvideViewFactory(module);
    }
}
