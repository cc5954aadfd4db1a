/*
 * Dagger members injector for EssayFragment: create wraps a presenter Provider, and injectMembers
 * or inject take one EssayPresenter from it per call and write it straight into the fragment's
 * presenter field, which must be visible from this package.
 */
package com.lantavik.bsszjc_android.english_homework.view;

import com.lantavik.bsszjc_android.english_homework.presenter.EssayPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ExplanationPresenterInjector implements MembersInjector<EssayFragment> {
	private final Provider<EssayPresenter> presenterProvider;

	@Override
	public void injectMembers(EssayFragment instance) {
		inject(instance);
	}

	public ExplanationPresenterInjector(Provider<EssayPresenter> presenterProvider) {
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<EssayFragment> create(Provider<EssayPresenter> presenterProvider) {
		return new ExplanationPresenterInjector(presenterProvider);
	}

	public void inject(EssayFragment instance) {
		injectPresenter(instance, presenterProvider.get());
	}

	/**
	 * Assigns the given presenter as is, null included, with no check.
	 */
	public static void injectPresenter(EssayFragment instance, EssayPresenter presenter) {
		instance.presenter = presenter;
	}
}
