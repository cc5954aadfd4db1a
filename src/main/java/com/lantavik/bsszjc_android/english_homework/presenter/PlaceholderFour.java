/*
 * Empty package-private class that declares no fields, constructors or methods.
 */
package com.lantavik.bsszjc_android.english_homework.presenter;

class PlaceholderFour {
}
