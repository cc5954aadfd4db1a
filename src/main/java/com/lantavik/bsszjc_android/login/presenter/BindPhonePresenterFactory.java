/*
 * Dagger factory for BindPhonePresenterImpl that calls its @Inject constructor directly with the
 * view from the provider, without going through BindPhoneModule. Each get call produces a new
 * presenter, and the view is passed on without a null check.
 */
package com.lantavik.bsszjc_android.login.presenter;

import com.lantavik.bsszjc_android.login.view.BindPhoneView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindPhonePresenterFactory implements Factory<BindPhonePresenterImpl> {
  private final Provider<BindPhoneView> provider;

  public BindPhonePresenterFactory(Provider<BindPhoneView> provider) {
    this.provider = provider;
  }

  @Override
  public BindPhonePresenterImpl get() {
    return provideBindPhonePresenter();
  }

  public BindPhonePresenterImpl provideBindPhonePresenter() {
    return new BindPhonePresenterImpl(provider.get());
  }

  public static Factory<BindPhonePresenterImpl> create(Provider<BindPhoneView> provider) {
    return new BindPhonePresenterFactory(provider);
  }
}
