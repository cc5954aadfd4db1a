/*
 * Replacement for Android-PickerView (com.bigkoo.pickerview 3.x), which is not served: a small
 * working picker with the members the app calls. It shows its wheels (the platform's NumberPicker)
 * in a panel over the bottom of the activity, and hands the choice back to the app's listener.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public abstract class BasePickerView {

    protected final Context context;

    /** The dimmed layer that holds the panel; tapping it closes the picker. */
    private final FrameLayout overlay;

    /** The panel: the title bar or the app's own layout, then the wheels. */
    protected final LinearLayout panel;

    private boolean showing;

    protected BasePickerView(Context context) {
        this.context = context;
        overlay = new FrameLayout(context);
        overlay.setBackgroundColor(0x99000000);
        overlay.setClickable(true);
        overlay.setOnClickListener(v -> dismiss());
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        overlay.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** A title bar with cancel, the title and submit; submit runs onSubmit. */
    protected void addTitleBar(String title, int cancelColor, int submitColor) {
        LinearLayout bar = new LinearLayout(context);
        bar.addView(button("取消", cancelColor, v -> dismiss()));
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(button("确定", submitColor, this::onSubmit));
        panel.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private TextView button(String text, int color, View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setPadding(32, 24, 32, 24);
        button.setOnClickListener(listener);
        return button;
    }

    /** A wheel of the given texts, added to the row. */
    protected static NumberPicker wheel(LinearLayout row, String[] texts, int selected) {
        NumberPicker picker = new NumberPicker(row.getContext());
        setTexts(picker, texts, selected);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        row.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** Puts new texts on a wheel, keeping the selection inside them. */
    protected static void setTexts(NumberPicker picker, String[] texts, int selected) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, texts.length - 1));
        picker.setDisplayedValues(texts.length == 0 ? new String[]{""} : texts);
        picker.setValue(Math.max(0, Math.min(selected, texts.length - 1)));
        picker.setWrapSelectorWheel(false);
    }

    protected abstract void onSubmit(View v);

    public void show() {
        if (showing) {
            return;
        }
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        content.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
    }

    public void dismiss() {
        if (showing) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
            showing = false;
        }
    }
}
