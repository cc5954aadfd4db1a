/*
 * Runnable that copies the fragment's stored text into its text view; setText posts it to the UI
 * thread.
 */
package com.lantavik.bsszjc_android.recite_word.view;

class ChineseTextUpdater implements Runnable {
    final ChineseFragment view;

    ChineseTextUpdater(final ChineseFragment view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.textView.setText(this.view.text);
    }
}
