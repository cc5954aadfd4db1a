/*
 * Produces a VideoViewerView presenter: get pulls a WebCallback from the Provider, passes it to
 * the module's providePresenter and null-checks the result. create is a static shorthand for the
 * constructor.
 */
package com.lantavik.bsszjc_android.main.presenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoViewerPresenterFactory
		implements
		Factory<VideoViewerView> {
	private final VideoViewerModule module;
	private final Provider<com.lantavik.bsszjc_android.main.view.WebCallback> viewProvider;

	public VideoViewerPresenterFactory(VideoViewerModule module, Provider<com.lantavik.bsszjc_android.main.view.WebCallback> viewProvider) {
		this.module = module;
		this.viewProvider = viewProvider;
	}

	@Override
	public VideoViewerView get() {
		// Through VideoViewerModule, each call builds a new VideoViewerPresenterImpl.
		return Preconditions.checkNotNull(
				module.providePresenter(viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<VideoViewerView> create(VideoViewerModule module, Provider<com.lantavik.bsszjc_android.main.view.WebCallback> viewProvider) {
		return new VideoViewerPresenterFactory(module, viewProvider);
	}
}
