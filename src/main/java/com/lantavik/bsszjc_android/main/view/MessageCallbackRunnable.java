package com.lantavik.bsszjc_android.main.view;

class MessageCallbackRunnable implements Runnable {
    final MainFragment host;
    final String message;

    MessageCallbackRunnable(MainFragment host, String message) {
        this.host = host;
        this.message = message;
    }

    @Override
    public void run() {
        // The message is dropped when no host is attached.
        if (host.host != null) {
            host.host.showToast2(message);
        }
    }
}
