/*
 * Dagger component that sets the presenter of a ResetPasswordFragment. Its Builder stores a
 * ResetPasswordModule as forgetModule, and build fails without one. inject asks the module for the
 * reset-password view, builds the presenter from it through provideResetPasswordPresenter, and
 * hands the presenter to ResetPasswordFragment_MembersInjector.
 */
package com.lantavik.bsszjc_android.login.presenter;

import com.lantavik.bsszjc_android.login.view.ResetPasswordFragment;
import com.lantavik.bsszjc_android.login.view.ResetPasswordFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class ForgetComponentImpl implements ResetPasswordComponent {
  private ResetPasswordModule forgetModule;

  private ForgetComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.forgetModule = builder.forgetModule;
  }

  @Override
  public void inject(ResetPasswordFragment forgetFragment) {
    injectMembers(forgetFragment);
  }

  private ResetPasswordFragment injectMembers(ResetPasswordFragment instance) {
    // Each call fetches the view and creates a new presenter. A null from either provides method
    // stops injection with a NullPointerException carrying this message.
    ResetPasswordFragment_MembersInjector.injectPresenter(instance, Preconditions.checkNotNull(forgetModule.provideResetPasswordPresenter(Preconditions.checkNotNull(forgetModule.provideResetPasswordView(), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  public static final class Builder {
    private ResetPasswordModule forgetModule;

    private Builder() {
    }

    public ResetPasswordComponent build() {
      if (forgetModule == null) {
        throw new IllegalStateException(ResetPasswordModule.class.getCanonicalName() + " must be set");
      }
      return new ForgetComponentImpl(this);
    }

    public Builder forgetModule(ResetPasswordModule forgetModule) {
      // A null module is rejected right here, so the check in build only catches a builder that
      // was never given a module.
      this.forgetModule = Preconditions.checkNotNull(forgetModule);
      return this;
    }
  }
}
