/*
 * Hand-wired EssayComponent. The nested Builder must be given an EssayModule before build. inject
 * then asks the module for the view, passes it to providePresenter, and hands the resulting
 * presenter to ExplanationPresenterInjector.injectPresenter together with the fragment. Each
 * inject call builds a new presenter.
 */
package com.lantavik.bsszjc_android.english_homework.presenter;

import com.lantavik.bsszjc_android.english_homework.view.EssayFragment;
import com.lantavik.bsszjc_android.english_homework.view.ExplanationPresenterInjector;

import dagger.internal.Preconditions;

public final class EssayComponentBuilder implements EssayComponent {
  private EssayModule module;

  private EssayComponentBuilder(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.module = builder.module;
  }

  @Override
  public void inject(EssayFragment fragment) {
    injectEssayFragment(fragment);
  }

  private EssayFragment injectEssayFragment(EssayFragment instance) {
      // Each Preconditions.checkNotNull throws a NullPointerException with the message if the
      // module returns null, so a missing view fails before any presenter is built.
      ExplanationPresenterInjector.injectPresenter(
            instance,
            Preconditions.checkNotNull(
                    module.providePresenter(
                            Preconditions.checkNotNull(
                                    module.provideView(),
                                    "Cannot return null from a non-@Nullable @Provides method")),
                    "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  public static final class Builder {
    private EssayModule module;

    private Builder() {}

    public EssayComponent build() {
      // Fails at build time instead of with a NullPointerException on the first inject.
      if (module == null) {
        throw new IllegalStateException(EssayModule.class.getCanonicalName() + " must be set");
      }
      return new EssayComponentBuilder(this);
    }

    public Builder module(EssayModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
