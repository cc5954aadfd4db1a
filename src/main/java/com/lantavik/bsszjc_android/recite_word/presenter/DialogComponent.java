package com.lantavik.bsszjc_android.recite_word.presenter;

import com.lantavik.bsszjc_android.recite_word.view.BaseWordListFragment2;

import dagger.Component;

/**
 * Injection into BaseWordListFragment2 draws only on WordListModule2, which must be set on the
 * builder.
 */
@Component(modules = WordListModule2.class)
public interface DialogComponent {
    void inject(BaseWordListFragment2 fragment);
}
