/*
 * Stand-in for QQ's Open SDK (see Tencent): why a QQ request failed; the app's listeners read
 * nothing of it.
 */
package com.tencent.tauth;

public class UiError {
}
