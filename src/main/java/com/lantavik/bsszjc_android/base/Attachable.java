/*
 * Lifecycle pair; LogPresenter leaves attach empty and uses detach to release its model.
 */
package com.lantavik.bsszjc_android.base;

public interface Attachable {

    void attach();

    void detach();
}
