/*
 * Dagger members injector for ScoreFragment: injectMembers fetches a ResultViewContract from the
 * provider and stores it in the fragment's presenter field through the static setPresenter, which
 * other generated code can also call directly.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import com.lantavik.bsszjc_android.oral_practice.di.ResultViewContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResultFragmentMembersInjector implements MembersInjector<ScoreFragment> {
    private final Provider<ResultViewContract> presenterProvider;

    @Override
    public void injectMembers(ScoreFragment instance) {
        injectPresenter(instance);
    }

    public ResultFragmentMembersInjector(Provider<ResultViewContract> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ScoreFragment> create(Provider<ResultViewContract> presenterProvider) {
        return new ResultFragmentMembersInjector(presenterProvider);
    }

    public void injectPresenter(ScoreFragment instance) {
        // The provider is asked once per injection, so whether fragments share one presenter
        // depends on the provider's scope.
        setPresenter(instance, presenterProvider.get());
    }

    public static void setPresenter(ScoreFragment instance, ResultViewContract presenter) {
        instance.presenter = presenter;
    }
}
