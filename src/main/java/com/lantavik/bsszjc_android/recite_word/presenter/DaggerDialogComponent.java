/*
 * Dagger component implementation that injects a presenter into a BaseWordListFragment2.
 * injectView asks the module for a view, passes that view to provideWordListPresenter and hands
 * the result to WordListMembersInjector; a null from either provides method throws
 * NullPointerException.
 */
package com.lantavik.bsszjc_android.recite_word.presenter;

import com.lantavik.bsszjc_android.recite_word.view.BaseWordListFragment2;
import com.lantavik.bsszjc_android.recite_word.view.WordListMembersInjector;

import dagger.internal.Preconditions;

/**
 * Component for DialogComponent. It keeps the one WordListModule2 given to its builder and builds a
 * new presenter on every inject call.
 */
public final class DaggerDialogComponent implements DialogComponent {
  private WordListModule2 dialogModule;

  private DaggerDialogComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.dialogModule = builder.dialogModule;
  }

  @Override
  public void inject(BaseWordListFragment2 fragment) {
    injectView(fragment);
  }

  /**
   * Returns the same fragment it was given, after its presenter is set.
   */
  private BaseWordListFragment2 injectView(BaseWordListFragment2 view) {
    WordListMembersInjector.injectPresenter(
        view,
        Preconditions.checkNotNull(
            dialogModule.provideWordListPresenter(
                Preconditions.checkNotNull(
                    dialogModule.provideView(), "Cannot return null from a non-@Nullable @Provides method")),
            "Cannot return null from a non-@Nullable @Provides method"));
    return view;
  }

  public static final class Builder {
    private WordListModule2 dialogModule;

    private Builder() {}

    /**
     * build fails with IllegalStateException naming WordListModule2 unless setDialogModule was
     * called first.
     */
    public DialogComponent build() {
      if (dialogModule == null) {
        throw new IllegalStateException(
            WordListModule2.class.getCanonicalName() + " must be set");
      }
      return new DaggerDialogComponent(this);
    }

    public Builder setDialogModule(WordListModule2 dialogModule) {
      // A null module throws NullPointerException here, so build's check only catches a setter
      // that was never called.
      this.dialogModule = Preconditions.checkNotNull(dialogModule);
      return this;
    }
  }
}
