/*
 * Dagger factory for ThirdPartLoginPresenterImpl's @Inject constructor. Every get() reads
 * viewProvider and returns a new presenter with its own ThirdPartLoginModelImpl, so the WeChat
 * handler belongs to whichever instance last called startWeChatAuth.
 */
package com.lantavik.bsszjc_android.login.presenter;

import com.lantavik.bsszjc_android.login.view.LoginPromptView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThirdPartLoginPresenterImpl_Factory
    implements Factory<ThirdPartLoginPresenterImpl> {
  private final Provider<LoginPromptView> viewProvider;

  public ThirdPartLoginPresenterImpl_Factory(Provider<LoginPromptView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public ThirdPartLoginPresenterImpl get() {
    return newInstance();
  }

  public ThirdPartLoginPresenterImpl newInstance() {
    return new ThirdPartLoginPresenterImpl(viewProvider.get());
  }

  public static Factory<ThirdPartLoginPresenterImpl> create(
      Provider<LoginPromptView> viewProvider) {
    return new ThirdPartLoginPresenterImpl_Factory(viewProvider);
  }
}
