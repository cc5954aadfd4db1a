/*
 * Dagger component that fills a VcodeFragment's @Inject members from the VcodeModule bindings.
 */
package com.lantavik.bsszjc_android.login.presenter;

import com.lantavik.bsszjc_android.login.view.VcodeFragment;

import dagger.Component;

@Component(modules = VcodeModule.class)
public interface VcodeComponent {

    void inject(VcodeFragment vcodeLoginCard);

}
