package com.lantavik.bsszjc_android.oral_practice.di;

import com.lantavik.bsszjc_android.oral_practice.view.PracticeFragment;

import dagger.Component;

/**
 * Injects PracticeFragment from PracticeScreenModule, which must be constructed with the view.
 */
@Component(modules = PracticeScreenModule.class)
public interface PracticeComponent {
    void inject(PracticeFragment practiceFragment);
}
