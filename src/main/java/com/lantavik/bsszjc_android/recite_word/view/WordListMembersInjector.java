/*
 * Sets the presenter field of a BaseWordListFragment2 from a provider, taking one value from the
 * provider on each inject call. injectMembers accepts Object and casts it, so passing any other
 * type throws ClassCastException. injectPresenter is static, so the field can also be set directly
 * without a provider.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import com.lantavik.bsszjc_android.recite_word.presenter.WordListViewContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WordListMembersInjector implements MembersInjector {
    private final Provider<WordListViewContract> presenterProvider;

    public WordListMembersInjector(Provider<WordListViewContract> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    /**
     * Returns a new injector on each call; the provider is stored, not called, until inject runs.
     */
    public static MembersInjector<BaseWordListFragment2> create(Provider<WordListViewContract> presenterProvider) {
        return new WordListMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(Object instance) {
        inject((BaseWordListFragment2) instance);
    }

    public void inject(BaseWordListFragment2 instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(BaseWordListFragment2 instance, WordListViewContract presenter) {
        instance.presenter = presenter;
    }
}
