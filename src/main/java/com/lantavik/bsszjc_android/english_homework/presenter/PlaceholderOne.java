/*
 * Package-private class with an empty body and no declared members.
 */
package com.lantavik.bsszjc_android.english_homework.presenter;

class PlaceholderOne {
}
