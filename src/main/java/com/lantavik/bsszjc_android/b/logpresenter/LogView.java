/*
 * Presenter contract that records an action and receives the model's error or success result.
 */
package com.lantavik.bsszjc_android.b.logpresenter;

import com.lantavik.bsszjc_android.base.Attachable;

public interface LogView extends Attachable {

    void recordLog(String action, String other);

    void showError(String error);

    void onSuccess();
}
