/*
 * Empty package-private class whose constructor and body hold no state or logic.
 */
package com.lantavik.bsszjc_android.b.logpresenter;

class LogHelper {


    LogHelper() {

    }

}
