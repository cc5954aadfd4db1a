/*
 * Implements SentenceComponent: a Builder collects a SentenceModule, build checks that it was
 * given, and inject then sets the presenter of a SingleSentenceFragment. The module is the only
 * state and is copied from the Builder once in the constructor. Each inject asks the module again
 * rather than caching a presenter here.
 */
package com.lantavik.bsszjc_android.oral_practice.di;

import com.lantavik.bsszjc_android.oral_practice.view.SingleSentenceFragment;
import com.lantavik.bsszjc_android.oral_practice.view.SingleSentenceFragmentMembersInjector;

import dagger.internal.Preconditions;

public final class PracticeViewComponent implements SentenceComponent {
    private SentenceModule sentenceModule;

    private PracticeViewComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.sentenceModule = builder.sentenceModule;

    }

    @Override
    public void inject(SingleSentenceFragment singleSentenceFragment) {
        injectMembers(singleSentenceFragment);
    }

    private SingleSentenceFragment injectMembers(SingleSentenceFragment singleSentenceFragment) {
        // The view from provideView is null-checked, then passed to providePresenter, whose result
        // is checked too; either null throws NullPointerException before setPresenter runs.
        SingleSentenceFragmentMembersInjector.setPresenter(singleSentenceFragment,
                Preconditions.checkNotNull(sentenceModule.providePresenter(Preconditions.checkNotNull(sentenceModule.provideView(),
                        "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method"));
        return singleSentenceFragment;
    }

    public static final class Builder {
        private SentenceModule sentenceModule;

        private Builder() {
        }

        public SentenceComponent build() {
            // Without a sentenceModule call this throws IllegalStateException naming the module
            // class.
            if (sentenceModule == null) {
                throw new IllegalStateException(SentenceModule.class.getCanonicalName() + " must be set");
            }
            return new PracticeViewComponent(this);
        }

        public Builder sentenceModule(SentenceModule sentenceModule) {
            this.sentenceModule = Preconditions.checkNotNull(sentenceModule);
            return this;
        }
    }
}
