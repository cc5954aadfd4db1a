/*
 * Dagger component implementation that injects a presenter into a BaseWordListFragment from a
 * WordListModule. The builder must receive the module before build, and each inject uses it to
 * fetch the view and create a fresh presenter.
 */
package com.lantavik.bsszjc_android.recite_word.presenter;

import com.lantavik.bsszjc_android.recite_word.view.BaseWordListFragment;
import com.lantavik.bsszjc_android.recite_word.view.ReciteFragmentMembersInjector;

import dagger.internal.Preconditions;

public final class DaggerActivityComponent implements ActivityComponent {
  private WordListModule wordListModule;

  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.wordListModule = builder.wordListModule;
  }

  @Override
  public void inject(BaseWordListFragment baseWordListFragment) {
    injectView(baseWordListFragment);
  }

  /**
   * The view from provideView feeds provideWordListPresenter, and the result goes to
   * ReciteFragmentMembersInjector; a null from either throws NullPointerException with this
   * message.
   */
  private BaseWordListFragment injectView(BaseWordListFragment view) {
    ReciteFragmentMembersInjector.injectPresenter(
        view,
        Preconditions.checkNotNull(
            wordListModule.provideWordListPresenter(
                Preconditions.checkNotNull(
                    wordListModule.provideView(), "Cannot return null from a non-@Nullable @Provides method")),
            "Cannot return null from a non-@Nullable @Provides method"));
    return view;
  }

  public static final class Builder {
    private WordListModule wordListModule;

    private Builder() {}

    public ActivityComponent build() {
      // Building without setWordListModule fails here rather than at the first inject.
      if (wordListModule == null) {
        throw new IllegalStateException(WordListModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    public Builder setWordListModule(WordListModule wordListModule) {
      // A null module is rejected at once with NullPointerException.
      this.wordListModule = Preconditions.checkNotNull(wordListModule);
      return this;
    }
  }
}
