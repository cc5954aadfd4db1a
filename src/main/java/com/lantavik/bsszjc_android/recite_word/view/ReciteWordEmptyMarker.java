/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.lantavik.bsszjc_android.recite_word.view;

class ReciteWordEmptyMarker {
}
