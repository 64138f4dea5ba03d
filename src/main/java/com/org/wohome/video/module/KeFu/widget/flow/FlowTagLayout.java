/*
 * Lays out visible children left to right and starts a new row when the next child would pass the
 * inner width. onMeasure and onLayout apply the same wrap rule to the children's measured widths,
 * so the height found in measuring matches the rows that layout places. GONE children take no
 * space, and no gap is added between children.
 */
package com.org.wohome.video.module.KeFu.widget.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式标签布局：子 View 从左到右排列，一行放不下时换行。
 */
public class FlowTagLayout extends ViewGroup {

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Inner width left after padding. It is only used as a limit when the spec is not
        // UNSPECIFIED; otherwise every child goes on one row.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int lineWidth = 0, lineHeight = 0, usedWidth = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The lineWidth > 0 check keeps a child wider than maxWidth on a row of its own
            // instead of leaving an empty row. Example: maxWidth 300 and widths 120, 120, 100 give
            // 340 > 300 at the third child, so the first row's height is added and the third child
            // starts row two.
            if (bounded && lineWidth > 0 && lineWidth + w > maxWidth) {
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            // With wrap_content the view shrinks to its widest row rather than taking all of
            // maxWidth.
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // The loop adds a row's height only when it wraps, so the last row is added here.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        usedWidth += getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(usedWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right limit in the view's own coordinates, since l and r are relative to the parent.
        int right = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            // This mirrors the measuring rule: a row wraps only once it already holds a child.
            if (x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // Children sit top-aligned in their row, and the tallest child in the row sets where
            // the next row starts.
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
