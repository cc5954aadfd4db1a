/*
 * Presenter contract that adds nothing to Releasable beyond the release step.
 */
package com.lantavik.bsszjc_android.oral_practice.presenter;

import com.lantavik.bsszjc_android.base.Releasable;

public interface OralPracticeContract extends Releasable {
}
