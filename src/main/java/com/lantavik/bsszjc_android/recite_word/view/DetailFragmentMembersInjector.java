/*
 * Dagger members injector for DetailFragment: each injectMembers call asks the provider for a
 * presenter and writes it into the fragment's presenter field. The static injectPresenter does the
 * same assignment with a presenter supplied by the caller, and create wraps a provider in a new
 * injector.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import com.lantavik.bsszjc_android.recite_word.presenter.ChapterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailFragmentMembersInjector implements MembersInjector<DetailFragment> {
  private final Provider<ChapterPresenter> presenterProvider;

  public DetailFragmentMembersInjector(Provider<ChapterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DetailFragment> create(Provider<ChapterPresenter> presenterProvider) {
    return new DetailFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DetailFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DetailFragment instance, ChapterPresenter presenter) {
    instance.presenter = presenter;
  }
}
