package com.lantavik.bsszjc_android.english_homework.view;

import com.lantavik.bsszjc_android.english_homework.presenter.ExplanationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that writes the fragment's package-private model field, so that field
 * must stay non-private.
 */
public final class ExplanationFragmentMembersInjector implements MembersInjector<ExplanationFragment> {
  private final Provider<ExplanationPresenter> modelProvider;

  public ExplanationFragmentMembersInjector(Provider<ExplanationPresenter> modelProvider) {  
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<ExplanationFragment> create(Provider<ExplanationPresenter> modelProvider) {  
      return new ExplanationFragmentMembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(ExplanationFragment instance) {  
    // Takes a presenter from the provider on every call; whether it is shared depends on the
    // provider's scope.
    injectModel(instance, modelProvider.get());
  }

  public static void injectModel(ExplanationFragment instance, ExplanationPresenter model) {  
    instance.presenter = model;
  }
}
