/*
 * Dagger factory for VcodePresenterImpl's @Inject constructor. get() reads viewProvider each time
 * and builds a new presenter, which creates its own VcodeModelImpl.
 */
package com.lantavik.bsszjc_android.login.presenter;

import dagger.internal.Factory;

import com.lantavik.bsszjc_android.login.view.VcodeView;

import javax.inject.Provider;

public final class VcodePresenterImpl_Factory implements Factory<VcodePresenterImpl> {
  private final Provider<VcodeView> viewProvider;

  public VcodePresenterImpl_Factory(Provider<VcodeView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public VcodePresenterImpl get() {
    return newInstance();
  }

  public VcodePresenterImpl newInstance() {
    return new VcodePresenterImpl(viewProvider.get());
  }

  public static Factory<VcodePresenterImpl> create(Provider<VcodeView> viewProvider) {
    return new VcodePresenterImpl_Factory(viewProvider);
  }
}
