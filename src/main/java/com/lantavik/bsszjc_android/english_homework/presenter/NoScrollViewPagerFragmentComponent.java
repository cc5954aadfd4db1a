/*
 * Dagger component with a single injection target, NoScrollViewPagerFragment, configured by
 * RecordPageModule.
 */
package com.lantavik.bsszjc_android.english_homework.presenter;

import com.lantavik.bsszjc_android.english_homework.view.NoScrollViewPagerFragment;

import dagger.Component;

@Component(modules = RecordPageModule.class)
public interface NoScrollViewPagerFragmentComponent {
    void inject(NoScrollViewPagerFragment fragment);
}
