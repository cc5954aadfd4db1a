/*
 * Dagger component interface that injects a BaseWordListFragment from the bindings of
 * WordListModule.
 */
package com.lantavik.bsszjc_android.recite_word.presenter;

import com.lantavik.bsszjc_android.recite_word.view.BaseWordListFragment;

import dagger.Component;

@Component(modules = WordListModule.class)
public interface ActivityComponent {
    void inject(BaseWordListFragment baseWordListFragment);
}
