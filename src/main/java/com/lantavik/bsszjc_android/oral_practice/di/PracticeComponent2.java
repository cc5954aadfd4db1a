/*
 * Declares one inject method that fills a RecordSentenceFragment from PracticeModule2;
 * PracticeComponentImpl implements it.
 */
package com.lantavik.bsszjc_android.oral_practice.di;

import com.lantavik.bsszjc_android.oral_practice.view.RecordSentenceFragment;

import dagger.Component;

@Component(modules = PracticeModule2.class)
public interface PracticeComponent2{

    /**
     * 告知dagger，inject该对象
     */
    void inject(RecordSentenceFragment fragment);

}
