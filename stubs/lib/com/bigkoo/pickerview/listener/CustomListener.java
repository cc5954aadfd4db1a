/*
 * Part of the Android-PickerView replacement (see com.bigkoo.pickerview.view.BasePickerView): wires
 * the app's own picker layout once it is inflated.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    void customLayout(View v);
}
