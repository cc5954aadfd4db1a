/*
 * Asks the fragment's host to open phone binding, and does nothing when no host is set.
 */
package com.lantavik.bsszjc_android.main.view;

class PresenterCallbackRunnable implements Runnable{

    final MainFragment fragment;

    PresenterCallbackRunnable(MainFragment fragment) {
        this.fragment = fragment;
    }

    public void run(){
        if( fragment.host != null ){
            fragment.host.openBindPhone();
        }
    }
}
