/*
 * Dagger members injector for DetailFragment: injectMembers takes one LessonView from the provider
 * and stores it in the fragment's package-visible presenter field. The static injectPresenter sets
 * the field directly without a provider.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import com.lantavik.bsszjc_android.oral_practice.di.LessonView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailFragmentMembersInjector implements MembersInjector<DetailFragment> {
  private final Provider<LessonView> presenterProvider;

  public DetailFragmentMembersInjector(Provider<LessonView> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DetailFragment> create(Provider<LessonView> presenterProvider) {
    return new DetailFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DetailFragment instance) {
    injectFields(instance);
  }

  public void injectFields(DetailFragment instance) {
    // The provider is called on every injection, so whether fragments share a presenter depends on
    // its binding.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DetailFragment fragment, LessonView presenter) {
    fragment.presenter = presenter;
  }
}
