/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.lantavik.bsszjc_android.splash.b;

class SplashPresenterHelper {
}
