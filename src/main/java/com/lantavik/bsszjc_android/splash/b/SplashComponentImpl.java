package com.lantavik.bsszjc_android.splash.b;

import com.lantavik.bsszjc_android.splash.view.SplashActivity;

import dagger.internal.Preconditions;

public final class SplashComponentImpl implements SplashComponent {
    private SplashComponentImpl(Builder builder) {
    }

    /**
     * Does nothing: no fields of the activity are set here.
     */
    @Override
    public void inject(SplashActivity activity) {
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Equivalent to builder().build(). Needs no module.
     */
    public static SplashComponent create() {
        return new Builder().build();
    }

    public static final class Builder {
        private Builder() {
        }

        public SplashComponent build() {
            return new SplashComponentImpl(this);
        }

        /**
         * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
         */
        @Deprecated
        public Builder splashModule(SplashModule splashModule) {
            // Rejects null with a NullPointerException. Otherwise the module is ignored.
            Preconditions.checkNotNull(splashModule);
            return this;
        }
    }
}
