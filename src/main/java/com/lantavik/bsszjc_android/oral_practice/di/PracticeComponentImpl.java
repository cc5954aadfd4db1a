/*
 * Implements PracticeComponent2 for RecordSentenceFragment. A Builder takes a PracticeModule2,
 * build checks that it was given, and the component keeps that module as its only state. Each
 * inject asks the module for its screen and passes it to providePresenter, which creates a new
 * SentencePresenter2. Every injected fragment therefore gets its own presenter over the module's
 * one screen.
 */
package com.lantavik.bsszjc_android.oral_practice.di;

import com.lantavik.bsszjc_android.oral_practice.view.OralPracticeFragmentMembersInjector;
import com.lantavik.bsszjc_android.oral_practice.view.RecordSentenceFragment;

import dagger.internal.Preconditions;

public final class PracticeComponentImpl implements PracticeComponent2 {
    private PracticeModule2 practiceModule2;

    private PracticeComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.practiceModule2 = builder.practiceModule2;
    }

    @Override
    public void inject(RecordSentenceFragment recordSentenceFragment) {
        injectMembers(recordSentenceFragment);
    }

    private RecordSentenceFragment injectMembers(RecordSentenceFragment recordSentenceFragment) {
        // The screen and the presenter are each null-checked; a null at either step throws
        // NullPointerException before injectPresenter sets anything.
        OralPracticeFragmentMembersInjector.injectPresenter(recordSentenceFragment,
                Preconditions.checkNotNull(practiceModule2.providePresenter(Preconditions.checkNotNull(practiceModule2.provideView(),
                        "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method"));
        return recordSentenceFragment;
    }

    public static final class Builder {
        private PracticeModule2 practiceModule2;

        private Builder() {
        }

        public PracticeComponent2 build() {
            if (practiceModule2 == null) {
                throw new IllegalStateException(PracticeModule2.class.getCanonicalName() + " must be set");
            }
            return new PracticeComponentImpl(this);
        }

        public Builder practiceModule(PracticeModule2 practiceModule2) {
            // Rejects null at once, so build's check only covers a setter that was never called.
            this.practiceModule2 = Preconditions.checkNotNull(practiceModule2);
            return this;
        }
    }
}
