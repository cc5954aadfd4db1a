/*
 * Fills ExplanationFragment's presenter from a Provider. create wraps the provider, and
 * injectMembers calls get once per injection and hands the result to the static injectPresenter,
 * which can also be called directly with a presenter already in hand.
 */
package com.lantavik.bsszjc_android.english_homework.view;

import com.lantavik.bsszjc_android.english_homework.presenter.ExplanationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that writes the fragment's package-private presenter field, so that field
 * must stay non-private.
 */
public final class ExplanationFragmentMembersInjector implements MembersInjector<ExplanationFragment> {
  private final Provider<ExplanationPresenter> presenterProvider;

  public ExplanationFragmentMembersInjector(Provider<ExplanationPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ExplanationFragment> create(Provider<ExplanationPresenter> presenterProvider) {  
      return new ExplanationFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ExplanationFragment instance) {  
    // Each call asks the provider again, so whether fragments share one presenter depends on that
    // provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ExplanationFragment instance, ExplanationPresenter presenter) {  
    instance.presenter = presenter;
  }
}
