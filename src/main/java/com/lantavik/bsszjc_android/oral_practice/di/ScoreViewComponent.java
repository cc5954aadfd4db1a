/*
 * Implements PracticeComponent for NormalFragment. The Builder must receive a PracticeScreenModule
 * before build, and the component keeps only that module. Each inject call asks the module for a
 * view and for a presenter made from that view, and injectPresenter stores the presenter on the
 * fragment.
 */
package com.lantavik.bsszjc_android.oral_practice.di;

import com.lantavik.bsszjc_android.oral_practice.view.NormalFragmentMembersInjector;
import com.lantavik.bsszjc_android.oral_practice.view.NormalFragment;

import dagger.internal.Preconditions;

/**
 * Injects the presenter of a NormalFragment from PracticeScreenModule.
 */
public final class ScoreViewComponent implements PracticeComponent {
    /**
     * Set once from the Builder; build guarantees it is not null.
     */
    private PracticeScreenModule practiceScreenModule;

    private ScoreViewComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.practiceScreenModule = builder.practiceScreenModule;

    }

    @Override
    public void inject(NormalFragment practiceFragment) {
        injectMembers(practiceFragment);
    }

    private NormalFragment injectMembers(NormalFragment practiceFragment) {
        // Order matters: provideView runs and is checked first, then providePresenter gets that
        // view; a null at either step throws NullPointerException.
        NormalFragmentMembersInjector.injectPresenter(practiceFragment,
                Preconditions.checkNotNull(practiceScreenModule.providePresenter(Preconditions.checkNotNull(practiceScreenModule.provideView(),
                        "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method"));
        return practiceFragment;
    }

    public static final class Builder {
        private PracticeScreenModule practiceScreenModule;

        private Builder() {
        }

        public PracticeComponent build() {
            // Reached when practiceScreenModule was never called; the message names the module
            // class.
            if (practiceScreenModule == null) {
                throw new IllegalStateException(PracticeScreenModule.class.getCanonicalName() + " must be set");
            }
            return new ScoreViewComponent(this);
        }

        public Builder practiceScreenModule(PracticeScreenModule practiceScreenModule) {
            this.practiceScreenModule = Preconditions.checkNotNull(practiceScreenModule);
            return this;
        }
    }
}
