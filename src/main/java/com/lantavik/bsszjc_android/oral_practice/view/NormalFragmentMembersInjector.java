/*
 * Dagger members injector for NormalFragment that fills its package-visible presenter field with a
 * PracticeViewContract. injectMembers asks the provider for a value at each call, while the static
 * injectPresenter assigns a presenter that was already obtained.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import com.lantavik.bsszjc_android.oral_practice.di.PracticeViewContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NormalFragmentMembersInjector implements MembersInjector<NormalFragment> {
    private final Provider<PracticeViewContract> presenterProvider;

    public static MembersInjector<NormalFragment> create(Provider<PracticeViewContract> presenterProvider) {
        return new NormalFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(NormalFragment instance) {
        // Whether each call gets a new presenter depends on the provider's scope.
        injectPresenter(instance, this.presenterProvider.get());
    }

    public NormalFragmentMembersInjector(Provider<PracticeViewContract> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static void injectPresenter(NormalFragment instance, PracticeViewContract presenter) {
        instance.presenter = presenter;
    }
}
