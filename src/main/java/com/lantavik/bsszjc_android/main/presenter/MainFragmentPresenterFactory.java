/*
 * Yields a MainFragmentPresenter by taking a view from the given Provider and passing it to the
 * module's providePresenter. get throws if the module returns null. create is a static shorthand
 * for the constructor.
 */
package com.lantavik.bsszjc_android.main.presenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainFragmentPresenterFactory
		implements
		Factory<MainFragmentPresenter> {
	private final MainFragmentModule module;
	private final Provider<com.lantavik.bsszjc_android.main.view.MainFragmentView> viewProvider;

	public MainFragmentPresenterFactory(MainFragmentModule module,
			Provider<com.lantavik.bsszjc_android.main.view.MainFragmentView> viewProvider) {
		this.module = module;
		this.viewProvider = viewProvider;
	}

	@Override
	public MainFragmentPresenter get() {
		// Each get call fetches the view anew and asks the module again, so results are not shared
		// between calls.
		return Preconditions.checkNotNull(
				module.providePresenter(viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<MainFragmentPresenter> create(MainFragmentModule module,
			Provider<com.lantavik.bsszjc_android.main.view.MainFragmentView> viewProvider) {
		return new MainFragmentPresenterFactory(module, viewProvider);
	}
}
