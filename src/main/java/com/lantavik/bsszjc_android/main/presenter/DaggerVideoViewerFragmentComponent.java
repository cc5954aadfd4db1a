/*
 * Supplies a VideoViewerFragment through a VideoViewerModule. The Builder must hold the module
 * before build. inject takes the WebCallback from provideView, passes it to providePresenter,
 * null-checks both results and hands the presenter to FragmentMembersInjector.injectManager,
 * asking the module again on every call.
 */
package com.lantavik.bsszjc_android.main.presenter;

import com.lantavik.bsszjc_android.main.view.FragmentMembersInjector;
import com.lantavik.bsszjc_android.main.view.VideoViewerFragment;

import dagger.internal.Preconditions;

public final class DaggerVideoViewerFragmentComponent implements
		VideoViewerComponent {
	private VideoViewerModule module;

	private DaggerVideoViewerFragmentComponent(Builder builder) {
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	private void initialize(final Builder builder) {
		this.module = builder.module;
	}

	@Override
	public void inject(VideoViewerFragment fragment) {
		injectFragment(fragment);
	}

	private VideoViewerFragment injectFragment(VideoViewerFragment instance) {
		FragmentMembersInjector.injectManager(instance, Preconditions.checkNotNull(
				module.providePresenter(Preconditions.checkNotNull(
						module.provideView(), "Cannot return null from a non-@Nullable @Provides method")),
				"Cannot return null from a non-@Nullable @Provides method"));
		return instance;
	}

	public static final class Builder {
		private VideoViewerModule module;

		private Builder() {
		}

		public VideoViewerComponent build() {
			// build refuses to create a component without a module and names VideoViewerModule in
			// the IllegalStateException.
			if (module == null) {
				throw new IllegalStateException(VideoViewerModule.class.getCanonicalName() + " must be set");
			}
			return new DaggerVideoViewerFragmentComponent(this);
		}

		public Builder module(VideoViewerModule module) {
			this.module = Preconditions.checkNotNull(module);
			return this;
		}
	}
}
