/*
 * Package-private class that declares no members of any kind.
 */
package com.lantavik.bsszjc_android.english_homework.presenter;

class PlaceholderTwo {
}
