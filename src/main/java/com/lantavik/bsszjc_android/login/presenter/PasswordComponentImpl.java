/*
 * Dagger component implementing RegisterComponent that sets the presenter of a RegistFragment. Its
 * Builder must receive a RegisterModule before build. inject then takes the module's register
 * view, builds the presenter from it with provideRegisterPresenter, and stores it through
 * RegistFragmentMembersInjector. Every inject call makes a new presenter.
 */
package com.lantavik.bsszjc_android.login.presenter;

import com.lantavik.bsszjc_android.login.view.RegistFragment;
import com.lantavik.bsszjc_android.login.view.RegistFragmentMembersInjector;

import dagger.internal.Preconditions;

public final class PasswordComponentImpl implements RegisterComponent {
  private RegisterModule registerModule;

  private PasswordComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.registerModule = builder.registerModule;
  }

  @Override
  public void inject(RegistFragment registFragment) {
    injectMembers(registFragment);
  }

  private RegistFragment injectMembers(RegistFragment instance) {
    // The view is null-checked before the presenter is built from it, and the presenter is checked
    // too. A null from either aborts injection with a NullPointerException.
    RegistFragmentMembersInjector.injectPresenter(instance, Preconditions.checkNotNull(registerModule.provideRegisterPresenter(Preconditions.checkNotNull(registerModule.provideRegisterView(), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  public static final class Builder {
    private RegisterModule registerModule;

    private Builder() {
    }

    public RegisterComponent build() {
      if (registerModule == null) {
        throw new IllegalStateException(RegisterModule.class.getCanonicalName() + " must be set");
      }
      return new PasswordComponentImpl(this);
    }

    public Builder registerModule(RegisterModule registerModule) {
      // A null module is rejected immediately, so build's check only fires when this setter was
      // never called.
      this.registerModule = Preconditions.checkNotNull(registerModule);
      return this;
    }
  }
}
