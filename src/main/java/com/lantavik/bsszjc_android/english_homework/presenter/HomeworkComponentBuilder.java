/*
 * Hand-wired EnglishHomeworkComponent. The Builder needs a non-null EnglishHomeworkModule before
 * build. inject then gets the view from the module, passes it to providePresenter, and hands the
 * resulting presenter to EnglishHomeworkActivityInjector.injectPresenter along with the activity.
 * A new presenter is made on every inject call.
 */
package com.lantavik.bsszjc_android.english_homework.presenter;

import com.lantavik.bsszjc_android.english_homework.view.EnglishHomeworkActivity;
import com.lantavik.bsszjc_android.english_homework.view.EnglishHomeworkActivityInjector;

import dagger.internal.Preconditions;

public final class HomeworkComponentBuilder implements EnglishHomeworkComponent {
  private EnglishHomeworkModule module;

  private HomeworkComponentBuilder(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.module = builder.module;
  }

  @Override
  public void inject(EnglishHomeworkActivity activity) {
    injectEnglishHomeworkActivity(activity);
  }

  private EnglishHomeworkActivity injectEnglishHomeworkActivity(EnglishHomeworkActivity instance) {
    // Both checkNotNull calls throw a NullPointerException with the message if the module returns
    // null.
    EnglishHomeworkActivityInjector.injectPresenter(
        instance,
        Preconditions.checkNotNull(
            module.providePresenter(
                Preconditions.checkNotNull(
                    module.provideView(),
                    "Cannot return null from a non-@Nullable @Provides method")),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  public static final class Builder {
    private EnglishHomeworkModule module;

    private Builder() {}

    public EnglishHomeworkComponent build() {
      // Stops build from running before a module is set; the error names EnglishHomeworkModule.
      if (module == null) {
        throw new IllegalStateException(EnglishHomeworkModule.class.getCanonicalName() + " must be set");
      }
      return new HomeworkComponentBuilder(this);
    }

    public Builder module(EnglishHomeworkModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
