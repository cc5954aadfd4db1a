/*
 * Injects a DetailFragment with a presenter obtained from a PresenterModule. The module reaches
 * the component only through Builder.setDependency, which must run before build(). inject() then
 * asks the module for a view, feeds that view to the module's presenter provider and hands the
 * presenter to DetailFragmentMembersInjector for the fragment.
 */
package com.lantavik.bsszjc_android.oral_practice.di;

import com.lantavik.bsszjc_android.oral_practice.view.DetailFragment;
import com.lantavik.bsszjc_android.oral_practice.view.DetailFragmentMembersInjector;

import dagger.internal.Preconditions;

public final class InjectorComponentImpl implements LessonComponent {
  private PresenterModule dependency;

  private InjectorComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.dependency = builder.dependency;
  }

  @Override
  public void inject(DetailFragment recordDetailFragment) {
    injectView(recordDetailFragment);
  }

  private DetailFragment injectView(DetailFragment detailFragment) {
    // If either provider returns null, a NullPointerException is thrown here, so the fragment
    // never receives a null presenter.
    DetailFragmentMembersInjector.injectPresenter(detailFragment, Preconditions.checkNotNull(dependency.providePresenter(
            Preconditions.checkNotNull(dependency.provideView(), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method"));
    return detailFragment;
  }

  public static final class Builder {
    private PresenterModule dependency;

    private Builder() {
    }

    public LessonComponent build() {
      // setDependency already rejects null, so this only fires when setDependency was never
      // called.
      if (dependency == null) {
        throw new IllegalStateException(PresenterModule.class.getCanonicalName() + " must be set");
      }
      return new InjectorComponentImpl(this);
    }

    public Builder setDependency(PresenterModule dependency) {
      this.dependency = Preconditions.checkNotNull(dependency);
      return this;
    }
  }
}
