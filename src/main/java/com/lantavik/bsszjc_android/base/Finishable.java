/*
 * Single finish() method, which BaseAppCompatActivity satisfies through Activity's own finish().
 */
package com.lantavik.bsszjc_android.base;

public interface Finishable {
    void finish();
}
