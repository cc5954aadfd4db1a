/*
 * Returns the view held by a MainFragmentModule, failing with a NullPointerException if
 * provideView gives null; create wraps the constructor.
 */
package com.lantavik.bsszjc_android.main.presenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainFragmentViewFactory
		implements Factory<com.lantavik.bsszjc_android.main.view.MainFragmentView> {
	private final MainFragmentModule module;

	public MainFragmentViewFactory(
			MainFragmentModule module) {
		this.module = module;
	}

	@Override
	public com.lantavik.bsszjc_android.main.view.MainFragmentView get() {
		// The module returns the final view it was built with, so every get yields that same
		// object.
		return Preconditions.checkNotNull(
				module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<com.lantavik.bsszjc_android.main.view.MainFragmentView> create(
			MainFragmentModule module) {
		return new MainFragmentViewFactory(module);
	}
}
