/*
 * Dagger component implementing VcodeComponent that sets the presenter of a VcodeFragment. The
 * Builder requires a VcodeModule. inject asks that module for the VcodeView, builds the presenter
 * with provideVcodePresenter, and stores it through VcodeFragmentMembersInjector, creating a new
 * presenter on each call.
 */
package com.lantavik.bsszjc_android.login.presenter;

import com.lantavik.bsszjc_android.login.view.VcodeFragment;
import com.lantavik.bsszjc_android.login.view.VcodeFragmentMembersInjector;

import dagger.internal.Preconditions;

public final class ResetComponentImpl implements VcodeComponent {
  private VcodeModule vcodeModule;

  private ResetComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.vcodeModule = builder.vcodeModule;
  }

  @Override
  public void inject(VcodeFragment vcodeFragment) {
    injectMembers(vcodeFragment);
  }

  private VcodeFragment injectMembers(VcodeFragment instance) {
    // The view and the presenter are each null-checked, and either null ends injection with a
    // NullPointerException.
    VcodeFragmentMembersInjector.injectPresenter(instance, Preconditions.checkNotNull(vcodeModule.provideVcodePresenter(Preconditions.checkNotNull(vcodeModule.provideVcodeView(), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  public static final class Builder {
    private VcodeModule vcodeModule;

    private Builder() {
    }

    public VcodeComponent build() {
      if (vcodeModule == null) {
        throw new IllegalStateException(VcodeModule.class.getCanonicalName() + " must be set");
      }
      return new ResetComponentImpl(this);
    }

    public Builder vcodeModule(VcodeModule vcodeModule) {
      // A null module is rejected here, so build only fails for a builder that was never given a
      // module.
      this.vcodeModule = Preconditions.checkNotNull(vcodeModule);
      return this;
    }
  }
}
