/*
 * Fills a MainFragment's presenter from a MainFragmentModule. A Builder must receive the module
 * before build. inject then asks the module for the view, passes it to providePresenter,
 * null-checks both results and hands the presenter to MainFragmentMembersInjector. Nothing is
 * cached, so each inject call asks the module again.
 */
package com.lantavik.bsszjc_android.main.presenter;

import com.lantavik.bsszjc_android.main.view.MainFragment;
import com.lantavik.bsszjc_android.main.view.MainFragmentMembersInjector;

import dagger.internal.Preconditions;

public final class DaggerMainFragmentComponent implements
		MainFragmentComponent {
	private MainFragmentModule module;

	private DaggerMainFragmentComponent(Builder builder) {
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	private void initialize(final Builder builder) {
		this.module = builder.module;
	}

	@Override
	public void inject(MainFragment fragment) {
		injectFragment(fragment);
	}

	private MainFragment injectFragment(MainFragment instance) {
		MainFragmentMembersInjector.injectPresenter(instance, Preconditions.checkNotNull(
				module.providePresenter(Preconditions.checkNotNull(
						module.provideView(), "Cannot return null from a non-@Nullable @Provides method")),
				"Cannot return null from a non-@Nullable @Provides method"));
		return instance;
	}

	public static final class Builder {
		private MainFragmentModule module;

		private Builder() {
		}

		public MainFragmentComponent build() {
			// build throws IllegalStateException naming the module class when module was never
			// set, so no component can exist without one.
			if (module == null) {
				throw new IllegalStateException(MainFragmentModule.class.getCanonicalName() + " must be set");
			}
			return new DaggerMainFragmentComponent(this);
		}

		public Builder module(MainFragmentModule module) {
			this.module = Preconditions.checkNotNull(module);
			return this;
		}
	}
}
