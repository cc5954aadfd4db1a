/*
 * Empty package-private class; nothing is declared inside its body.
 */
package com.lantavik.bsszjc_android.english_homework.presenter;

class PlaceholderThree {
}
