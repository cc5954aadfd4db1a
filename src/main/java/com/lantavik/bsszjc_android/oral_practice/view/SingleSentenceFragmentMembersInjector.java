/*
 * Dagger members injector for SingleSentenceFragment: injectMembers takes a SentenceViewContract
 * from the provider and stores it in the fragment's presenter field through the static
 * setPresenter. It mirrors the ScoreFragment injector, differing only in fragment and contract
 * types.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import com.lantavik.bsszjc_android.oral_practice.di.SentenceViewContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SingleSentenceFragmentMembersInjector implements MembersInjector<SingleSentenceFragment> {
    private final Provider<SentenceViewContract> presenterProvider;

    @Override
    public void injectMembers(SingleSentenceFragment instance) {
        injectPresenter(instance);
    }

    public SingleSentenceFragmentMembersInjector(Provider<SentenceViewContract> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SingleSentenceFragment> create(Provider<SentenceViewContract> presenterProvider) {
        return new SingleSentenceFragmentMembersInjector(presenterProvider);
    }

    public void injectPresenter(SingleSentenceFragment instance) {
        // One provider call per injection; whether instances are shared is decided by the
        // provider's scope, and any earlier presenter is overwritten.
        setPresenter(instance, presenterProvider.get());
    }

    public static void setPresenter(SingleSentenceFragment instance, SentenceViewContract presenter) {
        instance.presenter = presenter;
    }
}
