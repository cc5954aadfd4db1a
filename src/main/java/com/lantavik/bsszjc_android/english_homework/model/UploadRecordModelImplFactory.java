/*
 * Dagger-style factory: get delegates to provideInstance, which builds a fresh
 * UploadRecordModelImpl from whatever view the provider yields at that moment. Nothing is cached
 * between calls.
 */
package com.lantavik.bsszjc_android.english_homework.model;

import com.lantavik.bsszjc_android.english_homework.view.UploadRecordView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadRecordModelImplFactory implements Factory<UploadRecordModelImpl> {
  private final Provider<UploadRecordView> viewProvider;

  public UploadRecordModelImplFactory(Provider<UploadRecordView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public UploadRecordModelImpl get() {
    return provideInstance();
  }

  public UploadRecordModelImpl provideInstance() {
    return new UploadRecordModelImpl(viewProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<UploadRecordModelImpl> create(Provider<UploadRecordView> viewProvider) {
    return new UploadRecordModelImplFactory(viewProvider);
  }
}
