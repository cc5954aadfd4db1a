/*
 * Supplies the RegistFragment presenter field from a Provider of RegisterPresenter. It sits in the
 * same package so it can assign the package-private field directly; injectPresenter can also be
 * called on its own with a ready instance.
 */
package com.lantavik.bsszjc_android.login.view;

import com.lantavik.bsszjc_android.login.presenter.RegisterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistFragmentMembersInjector implements MembersInjector<RegistFragment> {
  private final Provider<RegisterPresenter> presenterProvider;

  public RegistFragmentMembersInjector(Provider<RegisterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RegistFragment> create(
      Provider<RegisterPresenter> presenterProvider) {
    return new RegistFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RegistFragment instance) {
    // Asks the provider for a presenter on every injection; whether that is a new or shared object
    // depends on the provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      RegistFragment instance, RegisterPresenter presenter) {
    instance.presenter = presenter;
  }
}
