/*
 * Wires ExplanationFragment's presenter by hand. The Builder accepts only a non-null
 * ExplanationModule, and build refuses to run without one. Each inject call fetches the view from
 * the module, feeds it to provideExplanationPresenter and passes a fresh presenter on.
 */
package com.lantavik.bsszjc_android.english_homework.presenter;

import com.lantavik.bsszjc_android.english_homework.view.ExplanationFragment;
import com.lantavik.bsszjc_android.english_homework.view.ExplanationFragmentMembersInjector;

import dagger.internal.Preconditions;

/**
 * Built as an ExplanationComponent2. It injects ExplanationFragment through
 * ExplanationFragmentMembersInjector.injectPresenter, using ExplanationModule.
 */
public final class ExplanationComponent implements ExplanationComponent2 {
  private ExplanationModule module;

  private ExplanationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.module = builder.module;
  }

  @Override
  public void inject(ExplanationFragment fragment) {
    injectExplanationFragment(fragment);
  }

  private ExplanationFragment injectExplanationFragment(ExplanationFragment instance) {
    // The view is checked for null before the presenter is created, and the presenter is checked
    // again before injection. Either null throws a NullPointerException carrying the message.
    ExplanationFragmentMembersInjector.injectPresenter(
        instance,
        Preconditions.checkNotNull(
            module.provideExplanationPresenter(
                Preconditions.checkNotNull(
                    module.provideView(),
                    "Cannot return null from a non-@Nullable @Provides method")),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  public static final class Builder {
    private ExplanationModule module;

    private Builder() {}

    public ExplanationComponent2 build() {
      // An unset module throws IllegalStateException naming ExplanationModule, so the failure
      // shows at build rather than at inject.
      if (module == null) {
        throw new IllegalStateException(ExplanationModule.class.getCanonicalName() + " must be set");
      }
      return new ExplanationComponent(this);
    }

    public Builder module(ExplanationModule module) {
      // Null is rejected here with a NullPointerException, so build's check only catches a module
      // that was never set.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
