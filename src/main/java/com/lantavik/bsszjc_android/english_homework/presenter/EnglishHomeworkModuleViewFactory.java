/*
 * Dagger factory that supplies the EnglishHomeworkView held by an EnglishHomeworkModule, so every
 * get() returns the view instance the module was built with.
 */
package com.lantavik.bsszjc_android.english_homework.presenter;

import com.lantavik.bsszjc_android.english_homework.view.EnglishHomeworkView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EnglishHomeworkModuleViewFactory implements Factory<EnglishHomeworkView> {
  private final EnglishHomeworkModule module;

  public EnglishHomeworkModuleViewFactory(EnglishHomeworkModule module) {
    this.module = module;
  }

  @Override
  public EnglishHomeworkView get() {
    return provideView();
  }

  /**
   * A null view from the module fails here with a NullPointerException instead of reaching the
   * presenter.
   */
  public EnglishHomeworkView provideView() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EnglishHomeworkView> create(EnglishHomeworkModule module) {
    return new EnglishHomeworkModuleViewFactory(module);
  }
}
