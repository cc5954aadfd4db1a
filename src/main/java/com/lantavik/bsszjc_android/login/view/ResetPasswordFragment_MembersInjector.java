/*
 * Injector for ResetPasswordFragment: each injectMembers call takes a ResetPasswordPresenter from
 * the provider and writes it into the fragment's package-private presenter field.
 */
package com.lantavik.bsszjc_android.login.view;

import dagger.MembersInjector;

import com.lantavik.bsszjc_android.login.presenter.ResetPasswordPresenter;

import javax.inject.Provider;

public final class ResetPasswordFragment_MembersInjector implements MembersInjector<ResetPasswordFragment> {
  private final Provider<ResetPasswordPresenter> presenterProvider;

  public ResetPasswordFragment_MembersInjector(Provider<ResetPasswordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ResetPasswordFragment instance) {
    injectFields(instance);
  }

  public static MembersInjector<ResetPasswordFragment> create(Provider<ResetPasswordPresenter> presenterProvider) {
    return new ResetPasswordFragment_MembersInjector(presenterProvider);
  }

  public void injectFields(ResetPasswordFragment instance) {
    // get() runs once per injection, so whether fragments share a presenter depends on the
    // provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so callers can set the field without an injector instance; it needs same-package access
   * because presenter is not public.
   */
  public static void injectPresenter(ResetPasswordFragment instance, ResetPasswordPresenter presenter) {
    instance.presenter = presenter;
  }
}
