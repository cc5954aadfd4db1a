/*
 * Dagger factory that returns the EssayView stored in an EssayModule. The view is checked for
 * null, so a missing view fails with a NullPointerException at injection time.
 */
package com.lantavik.bsszjc_android.english_homework.presenter;

import com.lantavik.bsszjc_android.english_homework.view.EssayView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EssayModuleViewFactory implements Factory<EssayView> {
  private final EssayModule module;

  public EssayModuleViewFactory(EssayModule module) {
    this.module = module;
  }

  @Override
  public EssayView get() {
    return provideView();
  }

  public EssayView provideView() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EssayView> create(EssayModule module) {
    return new EssayModuleViewFactory(module);
  }
}
