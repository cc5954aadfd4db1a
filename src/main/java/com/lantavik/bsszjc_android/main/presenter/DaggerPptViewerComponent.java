/*
 * Fills a PptViewerFragment's presenter from a PptViewerModule. A Builder must be given the module
 * before build. inject takes the view from providePptView, passes it to providePptPresenter,
 * null-checks both results and stores the presenter through
 * PptViewerFragmentMembersInjector.setPresenter, asking the module again on each call.
 */
package com.lantavik.bsszjc_android.main.presenter;

import com.lantavik.bsszjc_android.main.view.PptViewerFragment;
import com.lantavik.bsszjc_android.main.view.PptViewerFragmentMembersInjector;

import dagger.internal.Preconditions;

public final class DaggerPptViewerComponent implements
		PptViewerComponent {
	private PptViewerModule module;

	private DaggerPptViewerComponent(Builder builder) {
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	private void initialize(final Builder builder) {
		this.module = builder.module;
	}

	@Override
	public void inject(PptViewerFragment fragment) {
		injectFragment(fragment);
	}

	private PptViewerFragment injectFragment(PptViewerFragment instance) {
		PptViewerFragmentMembersInjector.setPresenter(instance, Preconditions.checkNotNull(
				module.providePptPresenter(Preconditions.checkNotNull(
						module.providePptView(), "Cannot return null from a non-@Nullable @Provides method")),
				"Cannot return null from a non-@Nullable @Provides method"));
		return instance;
	}

	public static final class Builder {
		private PptViewerModule module;

		private Builder() {
		}

		public PptViewerComponent build() {
			// Without a module, build fails with IllegalStateException naming PptViewerModule, so
			// inject never runs against a null module.
			if (module == null) {
				throw new IllegalStateException(PptViewerModule.class.getCanonicalName() + " must be set");
			}
			return new DaggerPptViewerComponent(this);
		}

		public Builder module(PptViewerModule module) {
			this.module = Preconditions.checkNotNull(module);
			return this;
		}
	}
}
