/*
 * Declares the single inject call that supplies a MainFragment's members from MainFragmentModule.
 */
package com.lantavik.bsszjc_android.main.presenter;

import com.lantavik.bsszjc_android.main.view.MainFragment;

import dagger.Component;

@Component(modules = MainFragmentModule.class)
public interface MainFragmentComponent {
    void inject(MainFragment mainFragment);
}
