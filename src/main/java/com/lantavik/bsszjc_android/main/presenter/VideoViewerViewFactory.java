/*
 * Returns the WebCallback held by VideoViewerModule, throwing a NullPointerException with a
 * message when provideView yields null; create wraps the constructor.
 */
package com.lantavik.bsszjc_android.main.presenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoViewerViewFactory
		implements Factory<com.lantavik.bsszjc_android.main.view.WebCallback> {
	private final VideoViewerModule module;

	public VideoViewerViewFactory(
			VideoViewerModule module) {
		this.module = module;
	}

	@Override
	public com.lantavik.bsszjc_android.main.view.WebCallback get() {
		// The module's field is final, so each get returns the same callback.
		return Preconditions.checkNotNull(
				module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<com.lantavik.bsszjc_android.main.view.WebCallback> create(
			VideoViewerModule module) {
		return new VideoViewerViewFactory(module);
	}
}
