package com.org.wohome.video.module.app.utils;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for linear and grid lists: horizontalSpace between neighbouring columns,
 * verticalSpace between neighbouring rows, and left/top/right/bottom around the whole list.
 * In a grid every column gets the same share of the horizontal space, so all cells keep one width.
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {

    private int horizontalSpace;
    private int verticalSpace;
    private int left;
    private int top;
    private int right;
    private int bottom;

    public CommonItemDecoration(int horizontalSpace, int verticalSpace, int left, int top, int right, int bottom) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (position == RecyclerView.NO_POSITION || count == 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        boolean vertical = true;
        int spanCount = 1;
        int spanIndex = 0;
        int group = position;
        int lastGroup = count - 1;
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            spanCount = grid.getSpanCount();
            spanIndex = lookup.getSpanIndex(position, spanCount);
            group = lookup.getSpanGroupIndex(position, spanCount);
            lastGroup = lookup.getSpanGroupIndex(count - 1, spanCount);
            vertical = grid.getOrientation() == RecyclerView.VERTICAL;
        } else if (layoutManager instanceof LinearLayoutManager) {
            vertical = ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL;
        }
        if (vertical) {
            // columns share the width, rows follow one another
            int start = spanStart(spanIndex, spanCount, left, right, horizontalSpace);
            outRect.left = start;
            outRect.right = spanShare(spanCount, left, right, horizontalSpace) - start;
            outRect.top = group == 0 ? top : verticalSpace;
            outRect.bottom = group == lastGroup ? bottom : 0;
        } else {
            int start = spanStart(spanIndex, spanCount, top, bottom, verticalSpace);
            outRect.top = start;
            outRect.bottom = spanShare(spanCount, top, bottom, verticalSpace) - start;
            outRect.left = group == 0 ? left : horizontalSpace;
            outRect.right = group == lastGroup ? right : 0;
        }
    }

    /**
     * Space each cell of a line gives up: both outer margins and all gaps, spread evenly.
     */
    private static int spanShare(int spanCount, int outerStart, int outerEnd, int space) {
        return (outerStart + outerEnd + (spanCount - 1) * space) / spanCount;
    }

    /**
     * Leading offset of the cell at spanIndex; the first gets outerStart, the last ends with outerEnd.
     */
    private static int spanStart(int spanIndex, int spanCount, int outerStart, int outerEnd, int space) {
        int total = outerStart + outerEnd + (spanCount - 1) * space;
        return outerStart + spanIndex * (space * spanCount - total) / spanCount;
    }
}
