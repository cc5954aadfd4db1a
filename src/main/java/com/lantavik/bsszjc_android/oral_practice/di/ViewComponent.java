/*
 * Implements PracticeComponent3 for SentenceFragment: a Builder takes a PracticeModule, build
 * checks that it was given, and each inject places a presenter on the fragment. Unlike the other
 * components here, the presenter is constructed directly as a ViewPagerPresenter around the
 * module's view instead of being asked from the module.
 */
package com.lantavik.bsszjc_android.oral_practice.di;

import com.lantavik.bsszjc_android.oral_practice.view.SentenceFragment;
import com.lantavik.bsszjc_android.oral_practice.view.SentenceFragmentMembersInjector;

import dagger.internal.Preconditions;

public final class ViewComponent implements PracticeComponent3 {
    private PracticeModule practiceModule;

    private ViewComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.practiceModule = builder.practiceModule;
    }

    @Override
    public void inject(SentenceFragment pager) {
        injectMembers(pager);
    }

    private SentenceFragment injectMembers(SentenceFragment sentenceFragment) {
        // A new ViewPagerPresenter is built on every injection from the module's view. A null view
        // throws before anything is injected.
        SentenceFragmentMembersInjector.injectPresenter(sentenceFragment,
                new ViewPagerPresenter(Preconditions.checkNotNull(practiceModule.provideView(),
                        "Cannot return null from a non-@Nullable @Provides method")));
        return sentenceFragment;
    }

    public static final class Builder {
        private PracticeModule practiceModule;

        private Builder() {
        }

        public PracticeComponent3 build() {
            // A builder with no practiceModule call fails here with IllegalStateException naming
            // PracticeModule.
            if (practiceModule == null) {
                throw new IllegalStateException(PracticeModule.class.getCanonicalName() + " must be set");
            }
            return new ViewComponent(this);
        }

        public Builder practiceModule(PracticeModule practiceModule) {
            // Null is refused at once with NullPointerException, so the module field is never null
            // once build succeeds.
            this.practiceModule = Preconditions.checkNotNull(practiceModule);
            return this;
        }
    }
}
