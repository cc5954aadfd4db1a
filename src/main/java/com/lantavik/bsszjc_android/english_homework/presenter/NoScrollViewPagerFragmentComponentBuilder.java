/*
 * Hand-wired NoScrollViewPagerFragmentComponent. The Builder requires a non-null RecordPageModule.
 * inject takes the module's view, wraps it in a new ViewPagerPresenterImpl, and passes that
 * presenter to NoScrollViewPagerFragmentMembersInjector.injectPresenter.
 */
package com.lantavik.bsszjc_android.english_homework.presenter;

import com.lantavik.bsszjc_android.english_homework.view.NoScrollViewPagerFragment;
import com.lantavik.bsszjc_android.english_homework.view.NoScrollViewPagerFragmentMembersInjector;

import dagger.internal.Preconditions;

public final class NoScrollViewPagerFragmentComponentBuilder implements NoScrollViewPagerFragmentComponent {
  private RecordPageModule module;

  private NoScrollViewPagerFragmentComponentBuilder(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.module = builder.module;
  }

  @Override
  public void inject(NoScrollViewPagerFragment fragment) {
    injectNoScrollViewPagerFragment(fragment);
  }

  private NoScrollViewPagerFragment injectNoScrollViewPagerFragment(NoScrollViewPagerFragment instance) {
      // The presenter is constructed here directly instead of through
      // module.provideViewPagerPresenter, so changing that provider method has no effect on this
      // injection. Only the view is null-checked.
      NoScrollViewPagerFragmentMembersInjector.injectPresenter(
            instance,
            new ViewPagerPresenterImpl(Preconditions.checkNotNull(
                    module.provideView(),
                    "Cannot return null from a non-@Nullable @Provides method")));
    return instance;
  }

  public static final class Builder {
    private RecordPageModule module;

    private Builder() {}

    public NoScrollViewPagerFragmentComponent build() {
      // Throws IllegalStateException naming RecordPageModule when build is called without a
      // module.
      if (module == null) {
        throw new IllegalStateException(RecordPageModule.class.getCanonicalName() + " must be set");
      }
      return new NoScrollViewPagerFragmentComponentBuilder(this);
    }

    public Builder module(RecordPageModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
