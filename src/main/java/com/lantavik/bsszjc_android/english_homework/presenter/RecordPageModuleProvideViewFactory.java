/*
 * Wraps RecordPageModule.provideView as a Factory. Each get returns the module's stored view, or
 * throws a NullPointerException with the non-@Nullable message if that view is null.
 */
package com.lantavik.bsszjc_android.english_homework.presenter;

import com.lantavik.bsszjc_android.english_homework.view.RecordPageView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecordPageModuleProvideViewFactory implements Factory<RecordPageView> {
  private final RecordPageModule module;

  public RecordPageModuleProvideViewFactory(RecordPageModule module) {
    this.module = module;
  }

  @Override
  public RecordPageView get() {
    return provideInstance();
  }

  public RecordPageView provideInstance() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecordPageView> create(RecordPageModule module) {
    return new RecordPageModuleProvideViewFactory(module);
  }
}
