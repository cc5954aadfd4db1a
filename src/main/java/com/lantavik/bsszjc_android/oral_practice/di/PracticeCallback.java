package com.lantavik.bsszjc_android.oral_practice.di;

/**
 * Two navigation callbacks. Implementers decide what previous and next mean.
 */
public interface PracticeCallback {
    void onPrevious();

    void onNext();
}
