/*
 * Declares an empty package-private class that has no members at all.
 */
package com.lantavik.bsszjc_android.oral_practice.di;

class PlaceholderThree {
}
