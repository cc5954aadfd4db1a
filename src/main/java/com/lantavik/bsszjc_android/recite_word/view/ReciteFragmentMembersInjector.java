/*
 * Dagger members injector that gives a BaseWordListFragment a presenter from the provider.
 * injectMembers casts its untyped argument and delegates to inject.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import com.lantavik.bsszjc_android.recite_word.presenter.WordListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Raw MembersInjector that sets BaseWordListFragment.presenter, calling provider.get()
 * once for each injection.
 */
public final class ReciteFragmentMembersInjector implements MembersInjector {

    private final Provider<WordListPresenter> provider;

    public ReciteFragmentMembersInjector(Provider<WordListPresenter> provider) {
        this.provider = provider;
    }

    /**
     * Returns the raw injector typed as MembersInjector<BaseWordListFragment>.
     */
    public static MembersInjector<BaseWordListFragment> create(Provider<WordListPresenter> provider) {
        return new ReciteFragmentMembersInjector(provider);
    }

    public void inject(BaseWordListFragment instance) {
        injectPresenter(instance, provider.get());
    }

    /**
     * Static, so a caller that already holds a presenter can set the field without a provider.
     */
    public static void injectPresenter(BaseWordListFragment instance, WordListPresenter wordListPresenter) {
        instance.presenter= wordListPresenter;
    }

    @Override
    public void injectMembers(Object instance) {
        // Throws ClassCastException for any object that is not a BaseWordListFragment.
        inject((BaseWordListFragment)instance);
    }
}
