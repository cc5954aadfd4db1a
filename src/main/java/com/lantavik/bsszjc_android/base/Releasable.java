/*
 * Single release() method, which LogModelImpl uses to drop presenter and cancel its request.
 */
package com.lantavik.bsszjc_android.base;

public interface Releasable {
    void release();
}
