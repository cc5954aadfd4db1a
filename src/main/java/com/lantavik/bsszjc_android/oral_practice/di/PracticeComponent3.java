/*
 * Dagger component that injects a SentenceFragment using the bindings in PracticeModule.
 */
package com.lantavik.bsszjc_android.oral_practice.di;

import com.lantavik.bsszjc_android.oral_practice.view.SentenceFragment;

import dagger.Component;

@Component(modules = PracticeModule.class)
public interface PracticeComponent3 {
    void inject(SentenceFragment sentenceFragment);
}
