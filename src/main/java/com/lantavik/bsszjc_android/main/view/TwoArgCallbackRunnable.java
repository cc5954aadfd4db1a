/*
 * Opens the English homework screen on the host fragment's host with both stored strings, and does
 * nothing when no host is attached.
 */
package com.lantavik.bsszjc_android.main.view;

class TwoArgCallbackRunnable implements Runnable {
    final MainFragment host;
    final String first;
    final String second;

    TwoArgCallbackRunnable(MainFragment host, String first, String second) {
        this.host = host;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (host.host != null) {
            host.host.openEnglishHomework(this.first, this.second);
        }
    }
}
