/*
 * Dagger module that supplies the LogScreen given at construction. Each providePresenter call
 * returns a new LogPresenter bound to the supplied screen.
 */
package com.lantavik.bsszjc_android.b.logpresenter;

import com.lantavik.bsszjc_android.b.logview.LogScreen;

import dagger.Module;
import dagger.Provides;

@Module
public class LogModule {

    private final LogScreen screen;

    public LogModule(LogScreen screen) {
        this.screen = screen;
    }

    @Provides
    public LogScreen provideScreen() {
        return screen;
    }

    @Provides
    public LogView providePresenter(LogScreen screen) {
        return new LogPresenter(screen);
    }
}
