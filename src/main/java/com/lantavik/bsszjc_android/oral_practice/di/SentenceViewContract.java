/*
 * Presenter contract with a single request: load the saved sentence entries.
 */
package com.lantavik.bsszjc_android.oral_practice.di;

import com.lantavik.bsszjc_android.base.Attachable;

public interface SentenceViewContract extends Attachable {
    void loadSentences();
}
