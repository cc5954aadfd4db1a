/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.lantavik.bsszjc_android.toast;

class ToastMarker {
}
