/*
 * Dagger Factory producing a new VcodeModelImpl per get call, with the VcodePresenter taken from
 * the provider each time.
 */
package com.lantavik.bsszjc_android.login.auth;

import com.lantavik.bsszjc_android.login.presenter.VcodePresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VcodeModelImpl_Factory implements Factory<VcodeModelImpl> {
  private final Provider<VcodePresenter> presenterProvider;

  public VcodeModelImpl_Factory(Provider<VcodePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public VcodeModelImpl get() {
    return new VcodeModelImpl(presenterProvider.get());
  }

  /**
   * Static entry point that returns a factory bound to the given provider.
   */
  public static Factory<VcodeModelImpl> create(Provider<VcodePresenter> presenterProvider) {
    return new VcodeModelImpl_Factory(presenterProvider);
  }
}
