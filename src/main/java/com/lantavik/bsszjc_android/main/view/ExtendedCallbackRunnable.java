package com.lantavik.bsszjc_android.main.view;

class ExtendedCallbackRunnable implements Runnable {
    final MainFragment host;
    final String first;
    final String second;
    final String third;
    final int number;
    final String fifth;
    final String sixth;

    ExtendedCallbackRunnable(MainFragment host, String first, String second, String third, int number, String fifth, String sixth) {
        this.host = host;
        this.first = first;
        this.second = second;
        this.third = third;
        this.number = number;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    @Override
    public void run() {
        if (host.host != null) {
            // The goods id is read when this runs, not when it is created. Does nothing once the
            // host is gone.
            host.host.openReciteWord(this.first, this.second, this.third, this.number, fifth, sixth, host.goodsId);
        }
    }
}
