/*
 * Fills NoScrollViewPagerFragment's presenter from a Provider: create wraps the provider,
 * injectMembers takes one presenter from it per injection, and the static injectPresenter writes
 * the package-private field, which therefore must not become private.
 */
package com.lantavik.bsszjc_android.english_homework.view;

import com.lantavik.bsszjc_android.english_homework.presenter.ViewPagerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoScrollViewPagerFragmentMembersInjector implements MembersInjector<NoScrollViewPagerFragment> {
  private final Provider<ViewPagerPresenter> presenterProvider;

  public NoScrollViewPagerFragmentMembersInjector(Provider<ViewPagerPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NoScrollViewPagerFragment> create(Provider<ViewPagerPresenter> presenterProvider) {  
      return new NoScrollViewPagerFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NoScrollViewPagerFragment instance) {  
    // A fresh get call per injection means the provider decides whether pages share a
    // ViewPagerPresenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(NoScrollViewPagerFragment instance, ViewPagerPresenter presenter) {  
    instance.presenter = presenter;
  }
}
