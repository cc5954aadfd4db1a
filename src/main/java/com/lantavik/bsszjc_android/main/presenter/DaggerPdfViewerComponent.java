/*
 * Fills a PdfViewerFragment's presenter from a PdfViewerModule. The Builder needs the module
 * before build. inject gets the view from providePdfView, feeds it to providePdfPresenter,
 * null-checks both results and passes the presenter to PdfViewerMembersInjector.injectPresenter,
 * asking the module anew on every call.
 */
package com.lantavik.bsszjc_android.main.presenter;

import com.lantavik.bsszjc_android.main.view.PdfViewerFragment;
import com.lantavik.bsszjc_android.main.view.PdfViewerMembersInjector;

import dagger.internal.Preconditions;

public final class DaggerPdfViewerComponent implements
		PdfViewerComponent {
	private PdfViewerModule module;

	private DaggerPdfViewerComponent(Builder builder) {
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	private void initialize(final Builder builder) {
		this.module = builder.module;
	}

	@Override
	public void inject(PdfViewerFragment fragment) {
		injectFragment(fragment);
	}

	private PdfViewerFragment injectFragment(PdfViewerFragment instance) {
		PdfViewerMembersInjector.injectPresenter(instance, Preconditions.checkNotNull(
				module.providePdfPresenter(Preconditions.checkNotNull(
						module.providePdfView(), "Cannot return null from a non-@Nullable @Provides method")),
				"Cannot return null from a non-@Nullable @Provides method"));
		return instance;
	}

	public static final class Builder {
		private PdfViewerModule module;

		private Builder() {
		}

		public PdfViewerComponent build() {
			if (module == null) {
				throw new IllegalStateException(PdfViewerModule.class.getCanonicalName() + " must be set");
			}
			return new DaggerPdfViewerComponent(this);
		}

		public Builder module(PdfViewerModule module) {
			// checkNotNull rejects a null module here with a NullPointerException, before build's
			// own missing-module check.
			this.module = Preconditions.checkNotNull(module);
			return this;
		}
	}
}
