/*
 * Stand-in for the zxing Barcode Scanner app's ResultHandlerFactory (app source, not a published
 * library): every code is shown as its text.
 */
package com.google.zxing.client.android.result;

import android.app.Activity;

import com.google.zxing.Result;

public final class ResultHandlerFactory {

    private ResultHandlerFactory() {
    }

    public static ResultHandler makeResultHandler(Activity activity, Result rawResult) {
        return new ResultHandler(rawResult);
    }
}
