/*
 * Lays adapter items from left to right and keeps attached only the items that cross the visible
 * width. Scrolling happens only in onLayout: drags change mNextX, flings run the Scroller, and
 * both then request a layout. onLayout clamps the target to [0, mMaxX] and moves views that left
 * either side into a recycle queue. It then fills both ends from the adapter, reusing queued
 * views, and shifts every child by the difference. mLeftViewIndex, mRightViewIndex and
 * mDisplayOffset record which adapter range is attached and where it starts.
 */
package com.org.wohome.video.module.Movies.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 横向列表：子项从左到右排列，可拖动、甩动滚动，点击子项回调 OnItemClickListener
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    // Adapter position just left of the first child, and of the next child to add on the right.
    private int mLeftViewIndex = -1;
    private int mRightViewIndex = 0;
    // Scroll position laid out now, the one to reach at the next layout, and the largest one.
    private int mCurrentX;
    private int mNextX;
    /**
     * Stays at MAX_VALUE until the last item has been attached once, so scrolling to the right has
     * no upper bound until then.
     */
    private int mMaxX = Integer.MAX_VALUE;
    // Left edge of the first child relative to this view (0 or less).
    private int mDisplayOffset = 0;
    /**
     * Set by the observer and consumed by the next onLayout.
     */
    private boolean mDataChanged = false;

    private Scroller mScroller;
    private GestureDetector mGesture;
    /**
     * Views removed from either end wait here and are passed to getView as convertView.
     */
    private final Queue<View> mRemovedViewQueue = new LinkedList<View>();

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // The rebuild is left to onLayout, which checks this flag.
            mDataChanged = true;
            invalidate();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            // An invalidated adapter drops every child and returns to the start.
            reset();
        }
    };

    /**
     * Posted from onLayout so the next step of a fling or a range fix starts after the current
     * layout pass.
     */
    private final Runnable mRequestLayout = new Runnable() {
        @Override
        public void run() {
            requestLayout();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mGesture = new GestureDetector(context, mOnGesture);
    }

    /**
     * Resets indices and scroll state only; callers remove the children themselves.
     */
    private void initView() {
        mLeftViewIndex = -1;
        mRightViewIndex = 0;
        mDisplayOffset = 0;
        mCurrentX = 0;
        mNextX = 0;
        mMaxX = Integer.MAX_VALUE;
    }

    private void reset() {
        initView();
        removeAllViewsInLayout();
        mRemovedViewQueue.clear();
        requestLayout();
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        mDataChanged = false;
        // Removes the old adapter's children and starts again from position 0.
        reset();
    }

    /**
     * This list keeps no selection; taps go to the OnItemClickListener.
     */
    @Override
    public View getSelectedView() {
        return null;
    }

    /**
     * Scrolls so that the item at position starts at the left edge.
     */
    @Override
    public void setSelection(int position) {
        if (mAdapter == null) {
            return;
        }
        int x = 0;
        // Sums the widths of the items before position, each built without a convertView: widths
        // 80 and 120 with position 2 give x = 200. onLayout clamps the result to [0, mMaxX].
        for (int i = 0; i < position && i < mAdapter.getCount(); i++) {
            View child = mAdapter.getView(i, null, this);
            measureChild(child);
            x += child.getMeasuredWidth();
        }
        // Stops a running fling, which would otherwise overwrite mNextX at the next layout.
        mScroller.forceFinished(true);
        mNextX = x;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Without a fixed height the list is as high as its first item.
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY && mAdapter != null && mAdapter.getCount() > 0) {
            // Item 0 decides the height and may reuse a queued view.
            View child = mAdapter.getView(0, mRemovedViewQueue.peek(), this);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            int childHeightSpec = params != null && params.height > 0
                    ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
            int height = child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            // Example: item height 60 with padding 4 + 4 gives 68, and an AT_MOST limit of 50
            // reduces it to 50.
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) {
            return;
        }
        if (mDataChanged) {
            // Rebinds every item, then returns to the same scroll position.
            int oldCurrentX = mCurrentX;
            initView();
            removeAllViewsInLayout();
            // With mCurrentX at 0, dx becomes minus the old position, so filling starts at item 0
            // and goes on until the right edge passes old position + width. Items that end up left
            // of the view stay attached until a later layout removes them.
            mNextX = oldCurrentX;
            mDataChanged = false;
        }
        // While a fling runs, the Scroller supplies the position.
        if (mScroller.computeScrollOffset()) {
            mNextX = mScroller.getCurrX();
        }
        if (mNextX <= 0) {
            mNextX = 0;
            mScroller.forceFinished(true);
        }
        // Reaching either end also stops the fling.
        if (mNextX >= mMaxX) {
            mNextX = mMaxX;
            mScroller.forceFinished(true);
        }

        // Example: mCurrentX 100 and mNextX 130 give dx = -30, so every child moves 30 pixels
        // left.
        int dx = mCurrentX - mNextX;
        // Removal comes first so its views can be reused by the fill. Both steps compare unshifted
        // edges plus dx, and positionItems applies dx only at the end.
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);
        mCurrentX = mNextX;

        // A fling moves on at the next frame; a list that got shorter moves back into range.
        if (!mScroller.isFinished() || mCurrentX > mMaxX) {
            post(mRequestLayout);
        }
    }

    private void fillList(int dx) {
        // mDisplayOffset is where the first child starts, or where the next one goes when a long
        // jump removed them all.
        int edge = mDisplayOffset;
        // Right edge of the last child, or mDisplayOffset when no child is left.
        View child = getChildAt(getChildCount() - 1);
        if (child != null) {
            edge = child.getRight();
        }
        fillListRight(edge, dx);
        fillListLeft(mDisplayOffset, dx);
    }

    private void fillListRight(int rightEdge, int dx) {
        // Adds items while the next item's left edge, after the shift, is still inside the width.
        while (rightEdge + dx < getWidth() && mRightViewIndex < mAdapter.getCount()) {
            View child = mAdapter.getView(mRightViewIndex, mRemovedViewQueue.poll(), this);
            addAndMeasureChild(child, -1);
            rightEdge += child.getMeasuredWidth();
            // Example: mCurrentX 100, last item's right edge 700 and width 400 give mMaxX = 100 +
            // 700 - 400 = 400; a list that ends inside the view gives 0.
            if (mRightViewIndex == mAdapter.getCount() - 1) {
                // The last item is on screen: the scroll range ends where it touches the right.
                mMaxX = Math.max(mCurrentX + rightEdge - getWidth(), 0);
            }
            mRightViewIndex++;
        }
    }

    private void fillListLeft(int leftEdge, int dx) {
        // Prepends earlier items while the first child's left edge, after the shift, is right of
        // 0, and moves mDisplayOffset left by each added width.
        while (leftEdge + dx > 0 && mLeftViewIndex >= 0) {
            View child = mAdapter.getView(mLeftViewIndex, mRemovedViewQueue.poll(), this);
            addAndMeasureChild(child, 0);
            leftEdge -= child.getMeasuredWidth();
            mLeftViewIndex--;
            mDisplayOffset -= child.getMeasuredWidth();
        }
    }

    private void removeNonVisibleItems(int dx) {
        View child = getChildAt(0);
        // A child whose right edge would be at or left of 0 is removed, and its width is added to
        // mDisplayOffset so the offset stays at the new first child's left edge.
        while (child != null && child.getRight() + dx <= 0) {
            mDisplayOffset += child.getMeasuredWidth();
            mRemovedViewQueue.offer(child);
            removeViewInLayout(child);
            mLeftViewIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        while (child != null && child.getLeft() + dx >= getWidth()) {
            mRemovedViewQueue.offer(child);
            removeViewInLayout(child);
            // Moving mRightViewIndex back makes the removed item the next one added when the list
            // scrolls back.
            mRightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void positionItems(int dx) {
        if (getChildCount() > 0) {
            // The shift is applied once here, and the children are then placed edge to edge from
            // that offset.
            mDisplayOffset += dx;
            int left = mDisplayOffset;
            int top = getPaddingTop();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int childWidth = child.getMeasuredWidth();
                child.layout(left, top, left + childWidth, top + child.getMeasuredHeight());
                left += childWidth;
            }
        }
    }

    private void addAndMeasureChild(View child, int viewPos) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            // Without layout params, an item wraps its width and fills the height.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // preventRequestLayout is true so adding views during layout does not start another
        // layout.
        addViewInLayout(child, viewPos, params, true);
        measureChild(child);
    }

    private void measureChild(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        // Height available to a child; it is 0 before the first layout.
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // A positive width is used exactly; otherwise the child is unbounded and chooses its own
        // width.
        int widthSpec = params != null && params.width > 0
                ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightSpec;
        if (params != null && params.height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
        } else if (params != null && params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else {
            // A wrap_content height may use up to the available height.
            heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        }
        child.measure(widthSpec, heightSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        // Children get the event first, and the detector sees every event even when a child
        // consumed it, so dragging works over clickable items.
        handled |= mGesture.onTouchEvent(ev);
        return handled;
    }

    private final GestureDetector.OnGestureListener mOnGesture = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onDown(MotionEvent e) {
            // A touch stops a running fling; returning true lets the detector receive the rest of
            // the gesture.
            mScroller.forceFinished(true);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // The velocity is negated because a leftward swipe, with negative velocity, must raise
            // the scroll position; the fling stays within 0..mMaxX.
            mScroller.fling(mNextX, 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
            requestLayout();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // A sideways drag belongs to this list, not to a scrolling parent.
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            // distanceX is the previous x minus the current x, so dragging left increases mNextX.
            mNextX += (int) distanceX;
            requestLayout();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Rect viewRect = new Rect();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.getHitRect(viewRect);
                if (viewRect.contains((int) e.getX(), (int) e.getY())) {
                    // Child i holds adapter position mLeftViewIndex + 1 + i: with mLeftViewIndex
                    // 4, the third child (i = 2) is position 7.
                    int position = mLeftViewIndex + 1 + i;
                    performItemClick(child, position, mAdapter.getItemId(position));
                    break;
                }
            }
            return true;
        }
    };
}
