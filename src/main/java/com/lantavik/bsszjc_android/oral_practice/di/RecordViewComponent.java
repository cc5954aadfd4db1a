/*
 * Implements ResultComponent for ScoreFragment: the Builder must be given a ResultModule. Each
 * inject asks that module for a view and then for a presenter built from it, which setPresenter
 * places on the fragment. The module is copied from the Builder in the constructor and is the only
 * state kept.
 */
package com.lantavik.bsszjc_android.oral_practice.di;

import com.lantavik.bsszjc_android.oral_practice.view.ResultFragmentMembersInjector;
import com.lantavik.bsszjc_android.oral_practice.view.ScoreFragment;

import dagger.internal.Preconditions;

public final class RecordViewComponent implements ResultComponent {
    private ResultModule resultModule;

    private RecordViewComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.resultModule = builder.resultModule;

    }

    @Override
    public void inject(ScoreFragment scoreFragment) {
        injectMembers(scoreFragment);
    }

    private ScoreFragment injectMembers(ScoreFragment scoreFragment) {
        // Both results are null-checked in order, view first, so a null from either throws
        // NullPointerException and leaves the fragment untouched.
        ResultFragmentMembersInjector.setPresenter(scoreFragment,
                Preconditions.checkNotNull(resultModule.providePresenter(Preconditions.checkNotNull(resultModule.provideView(),
                        "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method"));
        return scoreFragment;
    }

    public static final class Builder {
        private ResultModule resultModule;

        private Builder() {
        }

        public ResultComponent build() {
            if (resultModule == null) {
                throw new IllegalStateException(ResultModule.class.getCanonicalName() + " must be set");
            }
            return new RecordViewComponent(this);
        }

        public Builder resultModule(ResultModule resultModule) {
            // A null argument throws at once, so build's check only catches a missing call.
            this.resultModule = Preconditions.checkNotNull(resultModule);
            return this;
        }
    }
}
