/*
 * Dagger component that fills a ResetPasswordFragment's @Inject members using the
 * ResetPasswordModule bindings.
 */
package com.lantavik.bsszjc_android.login.presenter;

import com.lantavik.bsszjc_android.login.view.ResetPasswordFragment;

import dagger.Component;

@Component(modules = ResetPasswordModule.class)
public interface ResetPasswordComponent {

    void inject(ResetPasswordFragment forgetPasswordCard);

}
