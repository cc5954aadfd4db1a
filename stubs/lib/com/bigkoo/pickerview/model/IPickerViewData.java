/*
 * Part of the Android-PickerView replacement (see com.bigkoo.pickerview.view.BasePickerView): an
 * item that gives its own text for the wheel.
 */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {

    String getPickerViewText();
}
