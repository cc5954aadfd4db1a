/*
 * Component implementation whose builder accepts an AppUpdateModule only to null-check it and
 * keeps no reference to it. Both build and create return a component whose inject method has an
 * empty body, so the SplashActivity passed in is left as it was.
 */
package com.lantavik.bsszjc_android.appupdate.presenter;

import com.lantavik.bsszjc_android.splash.view.SplashActivity;

import dagger.internal.Preconditions;

public final class DaggerAppUpdateComponent implements AppUpdateComponent {
  private DaggerAppUpdateComponent(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static AppUpdateComponent create() {
    return new Builder().build();
  }

  @Override
  public void inject(SplashActivity activity) {
  }

  public static final class Builder {
    private Builder() {}

    public AppUpdateComponent build() {
      return new DaggerAppUpdateComponent(this);
    }

    @Deprecated
    public Builder setModule(AppUpdateModule module) {
      // A null module still throws here even though the builder stores nothing.
      Preconditions.checkNotNull(module);
      return this;
    }
  }
}
