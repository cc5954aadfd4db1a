package com.lantavik.bsszjc_android.recite_word.presenter;

import com.lantavik.bsszjc_android.recite_word.view.WordListDialogFragment;

import dagger.Component;

/**
 * Injection into WordListDialogFragment draws only on DialogModule, which must be set on the
 * builder.
 */
@Component(modules = DialogModule.class)
public interface DialogComponent {
    void inject(WordListDialogFragment fragment);
}
