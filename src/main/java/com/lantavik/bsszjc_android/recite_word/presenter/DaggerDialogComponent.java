package com.lantavik.bsszjc_android.recite_word.presenter;

import com.lantavik.bsszjc_android.recite_word.view.WordListDialogFragment;
import com.lantavik.bsszjc_android.recite_word.view.WordListMembersInjector;

import dagger.internal.Preconditions;

/**
 * Component for DialogComponent. It keeps the one DialogModule given to its builder and builds a
 * new presenter on every inject call.
 */
public final class DaggerDialogComponent implements DialogComponent {
  private DialogModule dialogModule;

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
  public void inject(WordListDialogFragment fragment) {
    injectView(fragment);
  }

  /**
   * Order matters: provideView runs first and its result feeds provideWordListPresenter. A null
   * from either throws before the fragment gets a presenter.
   */
  private WordListDialogFragment injectView(WordListDialogFragment view) {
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
    private DialogModule dialogModule;

    private Builder() {}

    public DialogComponent build() {
      // Fails fast when setDialogModule was never called, so injectView never sees a null module.
      if (dialogModule == null) {
        throw new IllegalStateException(
            DialogModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerDialogComponent(this);
    }

    public Builder setDialogModule(DialogModule dialogModule) {
      this.dialogModule = Preconditions.checkNotNull(dialogModule);
      return this;
    }
  }
}
