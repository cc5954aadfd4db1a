/*
 * Dagger factory that returns the DetailView held by a ReciteWordModule on every get, throwing
 * NullPointerException with a message if that view is null.
 */
package com.lantavik.bsszjc_android.recite_word.presenter;

import com.lantavik.bsszjc_android.recite_word.view.DetailView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReciteWordModule_ProvideViewFactory implements Factory<DetailView> {
  private final ReciteWordModule module;

  public ReciteWordModule_ProvideViewFactory(ReciteWordModule module) {
    this.module = module;
  }

  @Override
  public DetailView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for the constructor; the module is stored, not read.
   */
  public static Factory<DetailView> create(ReciteWordModule module) {
    return new ReciteWordModule_ProvideViewFactory(module);
  }
}
