/*
 * On click, Base64-encodes the UTF-8 bytes of the user name, sends the result to the page's iosfun
 * as a name message, and hides the name view.
 */
package com.lantavik.bsszjc_android.main.view;

import android.util.Base64;
import android.view.View;

import java.io.UnsupportedEncodingException;

class NameBase64ClickListener implements View.OnClickListener {
    final MainFragment fragment;

    NameBase64ClickListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void onClick(View v) {
        String name;
        try {
            // NO_WRAP keeps the output on one line, and Base64 uses only letters, digits, +, / and
            // =, so the result cannot break the double-quoted JavaScript string.
            name = Base64.encodeToString(fragment.getUserName()
                    .getBytes("utf-8"), Base64.NO_WRAP);
            fragment.webView.loadUrl("javascript:iosfun({\"type\":\"name\",\"data\":\"" + name + "\"})");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } finally {
            // This runs in finally, so the name view hides even when encoding throws.
            fragment.hideNameView();
        }
    }
}
