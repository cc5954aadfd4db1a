/*
 * Dagger component that fills the injected fields of an EssayFragment from EssayModule.
 */
package com.lantavik.bsszjc_android.english_homework.presenter;

import com.lantavik.bsszjc_android.english_homework.view.EssayFragment;

import dagger.Component;

@Component(modules = {EssayModule.class})
public interface EssayComponent {
    void inject(EssayFragment fragment);
}
