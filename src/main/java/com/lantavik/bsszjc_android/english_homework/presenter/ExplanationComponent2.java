/*
 * Dagger component that injects an ExplanationFragment's dependencies from ExplanationModule.
 */
package com.lantavik.bsszjc_android.english_homework.presenter;

import com.lantavik.bsszjc_android.english_homework.view.ExplanationFragment;

import dagger.Component;

@Component(modules = {ExplanationModule.class})
public interface ExplanationComponent2 {
    void inject(ExplanationFragment fragment);
}
