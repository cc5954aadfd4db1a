/*
 * LogComponent implementation whose inject does nothing, so a LogScreen passed to it gets no
 * fields set. Builder.setModule only rejects a null module and then discards it, and build and
 * create both return a component that holds no state.
 */
package com.lantavik.bsszjc_android.b.logpresenter;

import com.lantavik.bsszjc_android.b.logview.LogScreen;

import dagger.internal.Preconditions;

public final class DaggerLogComponent implements LogComponent {

    private DaggerLogComponent(Builder builder){}

    public static Builder builder() {

        return new Builder();
    }

    public static LogComponent create() {

        return new Builder().build();
    }

    @Override
    public void inject(LogScreen view) {}

    public static final class Builder {

        private Builder() {}

        @Deprecated
        public Builder setModule(LogModule module) {
            Preconditions.checkNotNull(module);
            return this;
        }
        public LogComponent build() {
            return new DaggerLogComponent(this);
        }
    }
}
