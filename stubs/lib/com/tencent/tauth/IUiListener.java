/*
 * Stand-in for QQ's Open SDK (see Tencent): how a QQ request ended.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
