/*
 * Implements LoginComponent2 for a LoginActivity. A Builder must be given a LoginModule before
 * build. inject then asks that module for its LoginView, passes the view to providePresenter to
 * get a LoginPresenter2, and stores the result through LoginActivityMembersInjector. A new
 * presenter is created on each inject call.
 */
package com.lantavik.bsszjc_android.login.presenter;

import com.lantavik.bsszjc_android.login.view.LoginActivity;
import com.lantavik.bsszjc_android.login.view.LoginActivityMembersInjector;

import dagger.internal.Preconditions;

public final class LoginComponentImpl implements LoginComponent2 {
  private LoginModule loginModule;

  private LoginComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.loginModule = builder.loginModule;
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectMembers(loginActivity);
  }

  private LoginActivity injectMembers(LoginActivity instance) {
    // Both the view and the presenter are null-checked, so a null from either provides method ends
    // injection with a NullPointerException.
    LoginActivityMembersInjector.injectPresenter(instance, Preconditions.checkNotNull(loginModule.providePresenter(Preconditions.checkNotNull(loginModule.provideView(), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  public static final class Builder {
    private LoginModule loginModule;

    private Builder() {
    }

    public LoginComponent2 build() {
      // injectMembers dereferences loginModule, so a builder without a module fails here with the
      // module's class name.
      if (loginModule == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      return new LoginComponentImpl(this);
    }

    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }
  }
}
