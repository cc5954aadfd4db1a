/*
 * Gives each cell of a grid RecyclerView left, right and top offsets that add up to one gap
 * between neighbours, then paints those offset strips in the chosen colour beneath the cells. The
 * builder collects the gap size and a colour resource, and resolves the colour once at build time.
 * It needs a GridLayoutManager, and its column math treats every item as one span wide.
 */
package com.lantavik.bsszjc_android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gaps of one size between the cells of a grid, painted in one colour; the cells share the gaps so
 * that every column keeps the same width. Made with ItemDecorationBuilder.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    private final Paint paint = new Paint();

    private GridItemDecoration(int space, int color) {
        this.space = space;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        // A view that is being removed reports NO_POSITION (-1) and gets no offsets.
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        // Each column gives up column*space/spanCount on its left and keeps the rest for its
        // right, so the gap between neighbouring columns is always space and every cell loses
        // about the same width. For space 12 and spanCount 3, column 0 gets 0 and 8, column 1 gets
        // 4 and 4, and column 2 gets 8 and 0.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        // Only the first row has no top gap.
        outRect.top = position < spanCount ? 0 : space;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            canvas.drawRect(manager.getDecoratedLeft(child), manager.getDecoratedTop(child), child.getLeft(), manager.getDecoratedBottom(child), paint);
            canvas.drawRect(child.getRight(), manager.getDecoratedTop(child), manager.getDecoratedRight(child), manager.getDecoratedBottom(child), paint);
            canvas.drawRect(child.getLeft(), manager.getDecoratedTop(child), child.getRight(), child.getTop(), paint);
        }
    }

    public static class ItemDecorationBuilder {

        private final Context context;

        private int space;

        private int colorRes = android.R.color.transparent;

        public ItemDecorationBuilder(Context context) {
            this.context = context;
        }

        /** The gap in pixels. */
        public ItemDecorationBuilder space(int space) {
            this.space = space;
            return this;
        }

        /** The gap's colour resource. */
        public ItemDecorationBuilder color(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(space, ContextCompat.getColor(context, colorRes));
        }
    }
}
