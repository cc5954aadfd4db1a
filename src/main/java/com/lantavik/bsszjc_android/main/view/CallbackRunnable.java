package com.lantavik.bsszjc_android.main.view;

class CallbackRunnable implements Runnable {
    final MainFragment host;
    final String first;
    final String second;
    final String third;
    final String fourth;

    CallbackRunnable(MainFragment host, String first, String second, String third, String fourth) {
        this.host = host;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public void run() {
        if (host.host != null) {
            // The goods id is read when this runs, not when it is created. Does nothing once the
            // host is gone.
            host.host.openOralPractice(this.first, this.second, this.third, host.goodsId, fourth);
        }
    }
}
