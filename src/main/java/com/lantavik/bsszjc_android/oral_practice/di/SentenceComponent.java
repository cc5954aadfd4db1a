/*
 * Dagger component that fills a SingleSentenceFragment's injected members from the bindings
 * SentenceModule provides.
 */
package com.lantavik.bsszjc_android.oral_practice.di;

import com.lantavik.bsszjc_android.oral_practice.view.SingleSentenceFragment;

import dagger.Component;

@Component(modules = SentenceModule.class)
public interface SentenceComponent {
    void inject(SingleSentenceFragment singleSentenceFragment);
}
