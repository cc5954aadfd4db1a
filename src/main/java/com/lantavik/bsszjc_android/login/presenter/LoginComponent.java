/*
 * Dagger component that uses BindPhoneModule to fill a BindPhoneFragment's @Inject members.
 */
package com.lantavik.bsszjc_android.login.presenter;

import com.lantavik.bsszjc_android.login.view.BindPhoneFragment;

import dagger.Component;

@Component(modules = BindPhoneModule.class)
public interface LoginComponent {

    void inject(BindPhoneFragment strapiLoginForm);

}
