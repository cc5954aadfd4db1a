/*
 * Stand-in for io.weichao.widget.CustomLineBreakTextView, from a widget library that is not served:
 * a TextView that breaks its lines between words, which TextView does for English text.
 */
package io.weichao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomLineBreakTextView extends TextView {

    public CustomLineBreakTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
