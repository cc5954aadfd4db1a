/*
 * Model contract that sends a log string and frees its resources through Releasable.
 */
package com.lantavik.bsszjc_android.b.log;

import com.lantavik.bsszjc_android.base.Releasable;

public interface LogModel extends Releasable {

    void sendLog(String logs);
}
