/*
 * Shows and cancels the app's toasts from any thread by posting messages to a handler on the main
 * looper. Each public post method packs its arguments into a Bundle; ToastHandler unpacks them and
 * calls the matching private method on the singleton, so the two Toast fields are touched only on
 * the main thread. One Toast of each kind is created lazily and reused for every later message.
 */
package com.lantavik.bsszjc_android.toast;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;

/**
 * 通过 Handler 显示和取消 Toast 的单例.
 */
public class ToastManager {
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * manager.
     */
    private volatile static ToastManager instance;

    /**
     * Message codes matched in ToastHandler.handleMessage; the Bundle keys below carry the
     * arguments.
     */
    private static final int WHAT_SHOW_NECESSARY = 1, WHAT_SHOW_CUSTOM = 2, WHAT_CANCEL = 3;

    private static final String KEY_CONTENT = "content", KEY_IS_NECESSARY = "is_necessary",
            KEY_LENGTH = "length";

    private Handler handler;

    private Toast necessaryToast, customToast;

    private ToastManager() {
        handler = new ToastHandler();
    }

    public static ToastManager getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // creating two managers.
            synchronized(ToastManager.class) {
                if (instance == null) {
                    instance = new ToastManager();
                }
            }
        }
        return instance;
    }

    /**
     * length goes straight to Toast.setDuration, so it should be Toast.LENGTH_SHORT or
     * LENGTH_LONG; with isNecessary false the message is still sent but nothing is shown.
     */
    public void postNecessaryToast(CharSequence content, boolean isNecessary, int length) {
        Message msg = Message.obtain(handler, WHAT_SHOW_NECESSARY);
        Bundle bundle = new Bundle();
        bundle.putCharSequence(KEY_CONTENT, content);
        bundle.putBoolean(KEY_IS_NECESSARY, isNecessary);
        bundle.putInt(KEY_LENGTH, length);
        msg.setData(bundle);
        msg.sendToTarget();
    }

    public void postCustomToast(CharSequence content, int length) {
        Message msg = Message.obtain(handler, WHAT_SHOW_CUSTOM);
        Bundle bundle = new Bundle();
        bundle.putCharSequence(KEY_CONTENT, content);
        bundle.putInt(KEY_LENGTH, length);
        msg.setData(bundle);
        msg.sendToTarget();
    }

    public void postCancel() {
        Message.obtain(handler, WHAT_CANCEL).sendToTarget();
    }

    /**
     * 仅当 isNecessary 为 true 时显示, 复用同一个 Toast.
     */
    private void showNecessaryToastInternal(CharSequence content, boolean isNecessary, int length) {
        if (content == null) {
            return;
        }

        if (isNecessary) {
            if (necessaryToast == null) {
                // Made with LENGTH_SHORT, but every call then resets text and duration.
                necessaryToast = Toast.makeText(App.getAppContext(), content, Toast.LENGTH_SHORT);
            }

            necessaryToast.setText(content);
            necessaryToast.setDuration(length);
            necessaryToast.show();
        }
    }

    /**
     * 使用 R.layout.toast 布局显示自定义 Toast, 复用同一个 Toast.
     */
    private void showCustomToastInternal(CharSequence content, int length) {
        if (content == null) {
            return;
        }

        if (customToast == null) {
            customToast = new Toast(App.getAppContext());
            // The layout must hold a TextView with id message, which each call looks up to set the
            // text.
            View view = View.inflate(App.getAppContext(), R.layout.toast, null);
            customToast.setView(view);
            // Gravity.FILL with zero offsets stretches the custom view over the whole screen.
            customToast.setGravity(Gravity.FILL, 0, 0);
        }

        TextView text = (TextView) customToast.getView().findViewById(R.id.message);
        text.setText(content);

        customToast.setDuration(length);
        customToast.show();
    }

    private void cancelToasts() {
        // Cancels both kinds; the fields are kept, so the next show reuses the same Toast.
        if (necessaryToast != null) {
            necessaryToast.cancel();
        }

        if (customToast != null) {
            customToast.cancel();
        }
    }

    private static final class ToastHandler extends Handler {
        // Toasts are shown on the main thread, whichever thread first asks for the manager.
        ToastHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_SHOW_NECESSARY:
                    Bundle bundle = msg.getData();
                    CharSequence content = bundle.getCharSequence(KEY_CONTENT);
                    boolean isNecessary = bundle.getBoolean(KEY_IS_NECESSARY);
                    int length = bundle.getInt(KEY_LENGTH);

                    // The handler keeps no reference to the manager and reaches it through
                    // getInstance, which is already set because only the manager's own methods
                    // send these messages.
                    ToastManager.getInstance().showNecessaryToastInternal(content, isNecessary, length);
                    break;
                case WHAT_SHOW_CUSTOM:
                    bundle = msg.getData();
                    content = bundle.getCharSequence(KEY_CONTENT);
                    length = bundle.getInt(KEY_LENGTH);

                    ToastManager.getInstance().showCustomToastInternal(content, length);
                    break;
                case WHAT_CANCEL:
                    ToastManager.getInstance().cancelToasts();
                    break;
            }
        }
    }
}
