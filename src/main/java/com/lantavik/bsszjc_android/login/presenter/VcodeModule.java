/*
 * Dagger module that holds the VcodeView given at construction. It binds that view and creates a
 * new VcodePresenterImpl for it on each VcodePresenter request.
 */
package com.lantavik.bsszjc_android.login.presenter;

import com.lantavik.bsszjc_android.login.view.VcodeView;

import dagger.Module;
import dagger.Provides;

/**
 * 提供验证码表单 presenter 实例
 */
@Module
public class VcodeModule {

    private final VcodeView view;

    public VcodeModule(VcodeView view) {
        this.view = view;
    }

    @Provides
    public VcodeView provideVcodeView() {
        return view;
    }

    @Provides
    public VcodePresenter provideVcodePresenter(VcodeView view) {
        return new VcodePresenterImpl(view);
    }

}
