/*
 * Dagger members injector for RecordSentenceFragment: injectMembers takes one SentenceView from
 * the provider and stores it in the fragment's package-visible presenter field. The static
 * injectPresenter sets that field directly when a caller already holds a presenter.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import com.lantavik.bsszjc_android.oral_practice.di.SentenceView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OralPracticeFragmentMembersInjector implements MembersInjector<RecordSentenceFragment> {
  private final Provider<SentenceView> presenterProvider;

  public OralPracticeFragmentMembersInjector(Provider<SentenceView> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RecordSentenceFragment> create(
      Provider<SentenceView> presenterProvider) {
    return new OralPracticeFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RecordSentenceFragment instance) {
    injectFields(instance);
  }

  public void injectFields(RecordSentenceFragment instance) {
    // The provider is called on every injection, so instance sharing depends on the provider's
    // binding.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RecordSentenceFragment fragment, SentenceView presenter) {
    fragment.presenter = presenter;
  }
}
