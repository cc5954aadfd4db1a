/*
 * Binds the SentenceView passed to the constructor, and for each presenter request supplies a
 * fresh ViewPagerPresenter, typed as PracticeView, around the view the graph provides.
 */
package com.lantavik.bsszjc_android.oral_practice.di;

import com.lantavik.bsszjc_android.oral_practice.view.SentenceView;

import dagger.Module;
import dagger.Provides;

@Module
public class PracticeModule {
    private final SentenceView view;
    
    public PracticeModule(SentenceView view) {
        this.view = view;
    }
    
    @Provides
    public SentenceView provideView() {
        return view;
    }
    
    @Provides
    public PracticeView providePresenter(SentenceView view) {
        return new ViewPagerPresenter(view);
    } 
}
