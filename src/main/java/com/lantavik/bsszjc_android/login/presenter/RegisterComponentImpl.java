/*
 * Dagger component implementing AccountLoginComponent that sets the presenter of a
 * PasswordFragment. A Builder must be given an AccountLoginModule before build. inject then asks
 * the module for the account-login view, passes it to provideAccountLoginPresenter, and stores the
 * result through PasswordFragmentInjector. A new presenter is built on every inject call.
 */
package com.lantavik.bsszjc_android.login.presenter;

import com.lantavik.bsszjc_android.login.view.PasswordFragment;
import com.lantavik.bsszjc_android.login.view.PasswordFragmentInjector;

import dagger.internal.Preconditions;

public final class RegisterComponentImpl implements AccountLoginComponent {
  private AccountLoginModule accountLoginModule;

  private RegisterComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.accountLoginModule = builder.accountLoginModule;
  }

  @Override
  public void inject(PasswordFragment passwordFragment) {
    injectMembers(passwordFragment);
  }

  private PasswordFragment injectMembers(PasswordFragment instance) {
    // The view is checked and then the presenter is checked, so a null from either provides method
    // stops injection with a NullPointerException.
    PasswordFragmentInjector.injectPresenter(instance, Preconditions.checkNotNull(accountLoginModule.provideAccountLoginPresenter(Preconditions.checkNotNull(accountLoginModule.provideAccountLoginView(), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  public static final class Builder {
    private AccountLoginModule accountLoginModule;

    private Builder() {
    }

    public AccountLoginComponent build() {
      // injectMembers would otherwise dereference a null module, so build fails early with the
      // module's class name in the message.
      if (accountLoginModule == null) {
        throw new IllegalStateException(AccountLoginModule.class.getCanonicalName() + " must be set");
      }
      return new RegisterComponentImpl(this);
    }

    public Builder accountLoginModule(AccountLoginModule accountLoginModule) {
      this.accountLoginModule = Preconditions.checkNotNull(accountLoginModule);
      return this;
    }
  }
}
