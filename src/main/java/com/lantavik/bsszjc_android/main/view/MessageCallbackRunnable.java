package com.lantavik.bsszjc_android.main.view;

class MessageCallbackRunnable implements Runnable {
    final MainFragment host;
    final String exerciseId;

    MessageCallbackRunnable(MainFragment host, String exerciseId) {
        this.host = host;
        this.exerciseId = exerciseId;
    }

    @Override
    public void run() {
        // The exercise id is dropped when no host is attached.
        if (host.host != null) {
            host.host.openEnglishHomework(exerciseId);
        }
    }
}
