package com.lantavik.bsszjc_android.oral_practice.di;

import com.lantavik.bsszjc_android.oral_practice.view.NormalFragment;

import dagger.Component;

/**
 * Injects NormalFragment from PracticeScreenModule, which must be constructed with the view.
 */
@Component(modules = PracticeScreenModule.class)
public interface PracticeComponent {
    void inject(NormalFragment practiceFragment);
}
