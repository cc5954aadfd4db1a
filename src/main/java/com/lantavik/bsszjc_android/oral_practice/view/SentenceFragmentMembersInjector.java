/*
 * Sets SentenceFragment's presenter from a provider. injectMembers takes one ViewPagerPresenter
 * from the provider per call and passes it to injectPresenter, which writes the package-visible
 * field directly.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import dagger.MembersInjector;

import com.lantavik.bsszjc_android.oral_practice.di.ViewPagerPresenter;

import javax.inject.Provider;

public final class SentenceFragmentMembersInjector implements MembersInjector<SentenceFragment> {
  private final Provider<ViewPagerPresenter> presenterProvider;

  public SentenceFragmentMembersInjector(Provider<ViewPagerPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SentenceFragment> create(
      Provider<ViewPagerPresenter> presenterProvider) {
    return new SentenceFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SentenceFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns without any check, so whatever presenter is passed, including null, replaces the
   * current one.
   */
  public static void injectPresenter(SentenceFragment instance, ViewPagerPresenter presenter) {
    instance.presenter = presenter;
  }
}
