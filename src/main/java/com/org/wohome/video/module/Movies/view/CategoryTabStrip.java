/*
 * Mirrors a ViewPager as a row of tabs in a horizontal scroller. setViewPager subscribes to the
 * pager's page events and to its adapter's data changes; each data change rebuilds one tab per
 * page from getPageTitle. While pages scroll, currentPosition and currentPositionOffset are shared
 * between the page listener and onDraw: the listener keeps the current tab centred, and onDraw
 * slides the underline toward the next tab. Page selection recolours the tabs, and a tap on a tab
 * moves the pager to that page.
 */
package com.org.wohome.video.module.Movies.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.org.wohome.video.R;

/**
 * 分类标签栏：标签取自 ViewPager 适配器的 getPageTitle，跟随翻页，点击标签切换到对应页
 */
public class CategoryTabStrip extends HorizontalScrollView {

    /**
     * Text colour of the selected tab, also used for the underline.
     */
    private static final int COLOR_SELECTED = Color.parseColor("#1E88E5");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    private LayoutInflater inflater;
    private LinearLayout tabsContainer;
    private ViewPager pager;
    private PagerAdapter adapter;
    /**
     * Tab count from the last rebuild; scrollToChild and onDraw check it before touching the
     * children.
     */
    private int tabCount;

    // Page under the left edge while scrolling, and how far the pager has moved past it.
    private int currentPosition = 0;
    private float currentPositionOffset = 0f;
    /**
     * Moves only when a page is selected or the tabs are rebuilt, while currentPosition follows
     * the finger during a drag.
     */
    private int selectedPosition = 0;

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int indicatorHeight;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the page at the left and positionOffset runs from 0 toward 1 as the next
            // page slides in.
            currentPosition = position;
            currentPositionOffset = positionOffset;
            scrollToChild(position, positionOffset);
            // Redraws so onDraw moves the underline to the new offset.
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            updateTabStyles();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When scrolling stops, both scroll and underline snap to the current item with zero
            // offset, so no fractional leftover remains.
            if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) {
                currentPosition = pager.getCurrentItem();
                currentPositionOffset = 0f;
                scrollToChild(currentPosition, 0f);
                invalidate();
            }
        }
    };

    // The adapter's setData/notifyDataSetChanged rebuilds the tabs.
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public CategoryTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        // Stretches the tab container to the full width when the tabs are narrower than the strip.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup skips onDraw by default; the underline is painted in onDraw, so drawing must
        // be enabled.
        setWillNotDraw(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 3dp in pixels, rounded: density 2.0 gives 3*2+0.5 = 6.5, which becomes 6; density 1.5
        // gives 5.
        indicatorHeight = (int) (3 * getResources().getDisplayMetrics().density + 0.5f);
        indicatorPaint.setColor(COLOR_SELECTED);
    }

    /**
     * Attach after pager.setAdapter: the tabs are read from that adapter. Calling it again with a
     * new adapter replaces the old tabs.
     */
    public void setViewPager(ViewPager pager) {
        // Detaches from the previous pager and adapter so their events no longer reach this strip.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        if (adapter != null) {
            adapter.unregisterDataSetObserver(adapterObserver);
        }
        this.pager = pager;
        adapter = pager.getAdapter();
        pager.addOnPageChangeListener(pageListener);
        adapter.registerDataSetObserver(adapterObserver);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds one tab per page from the adapter's count and titles.
     */
    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            addTab(i, adapter.getPageTitle(i));
        }
        // Clamps the pager's item to the new tab range: current item 5 with 3 tabs gives 2, and 0
        // tabs gives 0.
        selectedPosition = Math.min(pager.getCurrentItem(), Math.max(tabCount - 1, 0));
        currentPosition = selectedPosition;
        currentPositionOffset = 0f;
        updateTabStyles();
        // Tab positions are known only after the next layout.
        post(new Runnable() {
            @Override
            public void run() {
                scrollToChild(currentPosition, 0f);
                invalidate();
            }
        });
    }

    private void addTab(final int position, CharSequence title) {
        View tab = inflater.inflate(R.layout.view_category_tab, tabsContainer, false);
        TextView category_text = (TextView) tab.findViewById(R.id.category_text);
        category_text.setText(title);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(position);
            }
        });
        tabsContainer.addView(tab);
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            TextView category_text = (TextView) tab.findViewById(R.id.category_text);
            boolean selected = i == selectedPosition;
            tab.setSelected(selected);
            category_text.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    /**
     * Keeps the tab of the given page (plus the part scrolled past) in the middle of the strip.
     */
    private void scrollToChild(int position, float offset) {
        // Skips the scroll when there are no tabs or the position has no tab, which can happen
        // during a rebuild.
        if (tabCount == 0 || position < 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(position);
        // Example: tab left 200, width 100, offset 0.5 gives 250; with a strip width of 400 it
        // becomes 250 - 150 = 100. HorizontalScrollView clamps the value to its scroll range.
        int newScrollX = tab.getLeft() + (int) (offset * tab.getWidth());
        newScrollX -= (getWidth() - tab.getWidth()) / 2;
        scrollTo(newScrollX, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // No underline in the layout editor, with no tabs, or when the position has no tab.
        if (isInEditMode() || tabCount == 0 || currentPosition >= tabsContainer.getChildCount()) {
            return;
        }
        // The line under the current tab slides towards the next one while the pager scrolls.
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // The last tab has no next tab, so its underline stays put.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            // Example: current tab 0..100, next tab 100..250, offset 0.4 gives a line from 40 to
            // 100 + 0.4*150 = 160.
            lineLeft += currentPositionOffset * (nextTab.getLeft() - lineLeft);
            lineRight += currentPositionOffset * (nextTab.getRight() - lineRight);
        }
        int height = getHeight();
        // Tab coordinates are used as they are, because the canvas is in the scrolled content's
        // coordinates; the line runs along the strip's bottom edge.
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, indicatorPaint);
    }
}
