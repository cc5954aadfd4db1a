/*
 * Dagger component that fills the presenter field of a BindPhoneFragment. A Builder must be given
 * a BindPhoneModule before build. inject then asks that module for its view, passes the view to
 * providePresenter, and hands the result to BindPhoneFragmentMembersInjector. Each inject call
 * creates a new presenter.
 */
package com.lantavik.bsszjc_android.login.presenter;

import com.lantavik.bsszjc_android.login.view.BindPhoneFragment;
import com.lantavik.bsszjc_android.login.view.BindPhoneFragmentMembersInjector;

import dagger.internal.Preconditions;

public final class BindPhoneComponentImpl implements LoginComponent {
  private BindPhoneModule bindPhoneModule;

  private BindPhoneComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.bindPhoneModule = builder.bindPhoneModule;
  }

  @Override
  public void inject(BindPhoneFragment bindphonefragment) {
    injectMembers(bindphonefragment);
  }

  private BindPhoneFragment injectMembers(BindPhoneFragment instance) {
    // The view is fetched and null-checked first, and then the presenter built from it is checked
    // as well. A null from either provides method stops injection with a NullPointerException.
    BindPhoneFragmentMembersInjector.injectPresenter(instance, Preconditions.checkNotNull(bindPhoneModule.providePresenter(Preconditions.checkNotNull(bindPhoneModule.provideView(), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  public static final class Builder {
    private BindPhoneModule bindPhoneModule;

    private Builder() {
    }

    public LoginComponent build() {
      // injectMembers dereferences bindPhoneModule on every call, so build fails early with the
      // module's class name instead of failing later during inject.
      if (bindPhoneModule == null) {
        throw new IllegalStateException(BindPhoneModule.class.getCanonicalName() + " must be set");
      }
      return new BindPhoneComponentImpl(this);
    }

    public Builder bindPhoneModule(BindPhoneModule bindPhoneModule) {
      this.bindPhoneModule = Preconditions.checkNotNull(bindPhoneModule);
      return this;
    }
  }
}
