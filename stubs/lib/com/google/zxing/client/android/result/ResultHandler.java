/*
 * Stand-in for the zxing Barcode Scanner app's ResultHandler (app source, not a published
 * library): gives a decoded code's text as it is shown.
 */
package com.google.zxing.client.android.result;

import com.google.zxing.Result;

public class ResultHandler {

    private final Result result;

    ResultHandler(Result result) {
        this.result = result;
    }

    /** The decoded text, with its line ends made plain. */
    public CharSequence getDisplayContents() {
        return result.getText().replace("\r", "");
    }
}
