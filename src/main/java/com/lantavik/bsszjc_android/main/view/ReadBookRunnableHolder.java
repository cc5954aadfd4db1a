package com.lantavik.bsszjc_android.main.view;

import com.lantavik.bsszjc_android.widget.CityPickerView;

/**
 * Shows the homework deadline picker that the page asked for.
 */
class ReadBookRunnableHolder implements Runnable {
    final MainFragment fragment;

    ReadBookRunnableHolder(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.deadlinePicker = new CityPickerView(fragment.getActivity(), new DeadlinePickerListener(this));
        fragment.deadlinePicker.show();
    }
}
