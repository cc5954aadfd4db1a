/*
 * Stand-in for io.weichao.widget.FlowLayout, from a widget library that is not served: it lays the
 * views that its listener gives out in rows, left to right, wrapping when a row is full, with the
 * listener's divider view under each row. The listener's members keep the names its callers use.
 */
package io.weichao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

    /** What the layout shows, and its spacing in pixels. */
    public interface a {
        /** A new divider view, laid under each row. */
        View a();

        /** The views to lay out. */
        List<View> b();

        /** The divider's thickness. */
        int c();

        /** The gap between a row and its divider. */
        int d();

        /** The gap between two views of a row. */
        int e();

        /** The left padding. */
        int f();

        /** The right padding. */
        int g();

        /** The height of a row. */
        int h();
    }

    private a listener;

    private List<View> shown;

    private View divider;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(a listener) {
        this.listener = listener;
        requestLayout();
    }

    /** Adds the listener's views when it hands over a new list. */
    private void refresh() {
        List<View> views = listener == null ? null : listener.b();
        if (views == shown) {
            return;
        }
        shown = views;
        removeAllViews();
        if (views != null) {
            for (View view : views) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                addView(view);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        refresh();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (listener != null && getChildCount() > 0) {
            int rowHeight = listener.h();
            int childSpec = MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                measureChild(getChildAt(i), MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), childSpec);
            }
            height = rows(width).size() * (rowHeight + listener.d() + listener.c());
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (listener == null) {
            return;
        }
        int top = 0;
        for (List<View> row : rows(r - l)) {
            int left = listener.f();
            for (View view : row) {
                view.layout(left, top, left + view.getMeasuredWidth(), top + listener.h());
                left += view.getMeasuredWidth() + listener.e();
            }
            top += listener.h() + listener.d() + listener.c();
        }
    }

    @Override
    protected void dispatchDraw(android.graphics.Canvas canvas) {
        super.dispatchDraw(canvas);
        if (listener == null || getChildCount() == 0) {
            return;
        }
        if (divider == null) {
            divider = listener.a();
        }
        int rowCount = rows(getWidth()).size();
        for (int i = 1; i <= rowCount; i++) {
            int top = i * (listener.h() + listener.d() + listener.c()) - listener.c();
            divider.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(listener.c(), MeasureSpec.EXACTLY));
            divider.layout(0, 0, getWidth(), listener.c());
            canvas.save();
            canvas.translate(0, top);
            divider.draw(canvas);
            canvas.restore();
        }
    }

    private List<List<View>> rows(int width) {
        List<List<View>> rows = new ArrayList<>();
        List<View> row = new ArrayList<>();
        int left = listener.f();
        int right = width - listener.g();
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (!row.isEmpty() && left + view.getMeasuredWidth() > right) {
                rows.add(row);
                row = new ArrayList<>();
                left = listener.f();
            }
            row.add(view);
            left += view.getMeasuredWidth() + listener.e();
        }
        if (!row.isEmpty()) {
            rows.add(row);
        }
        return rows;
    }
}
