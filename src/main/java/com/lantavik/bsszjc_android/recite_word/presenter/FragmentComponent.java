/*
 * Dagger component interface that injects a DetailFragment from the bindings of ReciteWordModule.
 */
package com.lantavik.bsszjc_android.recite_word.presenter;

import com.lantavik.bsszjc_android.recite_word.view.DetailFragment;

import dagger.Component;

@Component(modules = ReciteWordModule.class)
public interface FragmentComponent {
    void inject(DetailFragment detailFragment);
}
