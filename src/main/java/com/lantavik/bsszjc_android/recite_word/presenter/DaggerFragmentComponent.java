/*
 * Dagger component implementation that injects a ChapterPresenter into a DetailFragment from a
 * ReciteWordModule. Each inject fetches the module's DetailView and passes it to
 * provideChapterPresenter, which builds a new ChapterPresenterImpl. That presenter is then set
 * through DetailFragmentMembersInjector.
 */
package com.lantavik.bsszjc_android.recite_word.presenter;

import com.lantavik.bsszjc_android.recite_word.view.DetailFragment;
import com.lantavik.bsszjc_android.recite_word.view.DetailFragmentMembersInjector;

import dagger.internal.Preconditions;

public final class DaggerFragmentComponent implements FragmentComponent {
  private ReciteWordModule reciteWordModule;

  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.reciteWordModule = builder.reciteWordModule;
  }

  @Override
  public void inject(DetailFragment detailFragment) {
    injectView(detailFragment);
  }

  private DetailFragment injectView(DetailFragment view) {
    // Both provides results are checked first, so a null view or presenter throws
    // NullPointerException before the fragment is touched.
    DetailFragmentMembersInjector.injectPresenter(
        view,
        Preconditions.checkNotNull(
            reciteWordModule.provideChapterPresenter(
                Preconditions.checkNotNull(
                    reciteWordModule.provideView(), "Cannot return null from a non-@Nullable @Provides method")),
            "Cannot return null from a non-@Nullable @Provides method"));
    return view;
  }

  public static final class Builder {
    private ReciteWordModule reciteWordModule;

    private Builder() {}

    public FragmentComponent build() {
      // Calling build before setReciteWordModule throws IllegalStateException naming the module
      // class.
      if (reciteWordModule == null) {
        throw new IllegalStateException(ReciteWordModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    public Builder setReciteWordModule(ReciteWordModule reciteWordModule) {
      // Null is rejected with NullPointerException, so a module that has been set is never null.
      this.reciteWordModule = Preconditions.checkNotNull(reciteWordModule);
      return this;
    }
  }
}
