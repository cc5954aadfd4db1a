/*
 * Dagger component that fills a ScoreFragment's injected members from ResultModule's bindings.
 */
package com.lantavik.bsszjc_android.oral_practice.di;

import com.lantavik.bsszjc_android.oral_practice.view.ScoreFragment;

import dagger.Component;

@Component(modules = ResultModule.class)
public interface ResultComponent {
    void inject(ScoreFragment scoreFragment);
}
