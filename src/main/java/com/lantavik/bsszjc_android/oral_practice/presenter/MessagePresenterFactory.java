/*
 * Dagger factory that creates a fresh MessagePresenter on each get, with the view obtained from
 * the provider; newInstance wraps a provider in such a factory.
 */
package com.lantavik.bsszjc_android.oral_practice.presenter;

import com.lantavik.bsszjc_android.oral_practice.di.SentenceView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagePresenterFactory implements Factory<MessagePresenter> {
  private final Provider<SentenceView> sentenceViewProvider;

  public MessagePresenterFactory(Provider<SentenceView> sentenceViewProvider) {
    this.sentenceViewProvider = sentenceViewProvider;
  }

  @Override
  public MessagePresenter get() {
    // The provider is asked again on every call, not once.
    return new MessagePresenter(sentenceViewProvider.get());
  }

  public static Factory<MessagePresenter> newInstance(
      Provider<SentenceView> sentenceViewProvider) {
    return new MessagePresenterFactory(sentenceViewProvider);
  }
}
