/*
 * An empty package-private class with no fields or methods.
 */
package com.lantavik.bsszjc_android.recite_word.presenter;

class HelperMarker {}
