/*
 * Releasable model whose one request checks a cookie with the server.
 */
package com.lantavik.bsszjc_android.login.auth;

import com.lantavik.bsszjc_android.base.Releasable;

public interface TimeoutView extends Releasable {

    void checkTimeout(String cookie);

}
