/*
 * Dagger factory that builds a new HomeworkModelImpl on each get(). It passes the
 * HomeworkPresenter its provider supplies at that call.
 */
package com.lantavik.bsszjc_android.english_homework.model;

import com.lantavik.bsszjc_android.english_homework.presenter.HomeworkPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeworkModelFactory implements Factory<HomeworkModelImpl> {
  private final Provider<HomeworkPresenter> presenterProvider;

  public HomeworkModelFactory(Provider<HomeworkPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public HomeworkModelImpl get() {
    return new HomeworkModelImpl(presenterProvider.get());
  }

  public static Factory<HomeworkModelImpl> create(Provider<HomeworkPresenter> presenterProvider) {
    return new HomeworkModelFactory(presenterProvider);
  }
}
