/*
 * Scroll listener that passes every scroll to a callback, records the last visible adapter
 * position, and reports an idle state change only when the list has stopped near its end.
 * onScrolled records the position for the layout manager type found on the first scroll.
 * onScrollStateChanged compares that recorded value against the item count, so the end check
 * relies on onScrolled having run earlier.
 */
package com.free.vpn.base.widget.baserecyclerview;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 列表滚动效果实现
 *
 */
public class OnRecyclerViewScrollImpl extends RecyclerView.OnScrollListener {
    private int scrollState = 0;
    private int lastVisiblePosition;
    protected LAYOUT_MANAGER_TYPE layoutManagerType;
    private int[] spanLastPositions;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (scrollCallback != null) {
            scrollCallback.onScrolled(recyclerView, dx, dy);
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The type is worked out on the first scroll only and reused after that. Any manager
        // outside the three checked types makes that first scroll throw.
        if (layoutManagerType == null) {
            if (layoutManager instanceof LinearLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.LINEAR;
            } else if (layoutManager instanceof GridLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.GRID;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
            } else {
                throw new RuntimeException(
                        "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }

        switch (layoutManagerType) {
            case LINEAR:
                lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case GRID:
                lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case STAGGERED_GRID:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // The array is sized once from the span count, and each span writes its own last
                // visible position into it.
                if (spanLastPositions == null) {
                    spanLastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                staggeredGridLayoutManager.findLastVisibleItemPositions(spanLastPositions);
                // Example: two spans with last positions 7 and 9 give 9, the furthest item shown.
                lastVisiblePosition = findMax(spanLastPositions);
                break;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        scrollState = newState;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int recyclerCount = layoutManager.getChildCount();
        int itemTotalCount = layoutManager.getItemCount();
        // This fires when at most one item lies past the last visible one: with 20 items, last
        // visible 18 passes (18 >= 18) and 17 does not. A list with no attached children never
        // fires. lastVisiblePosition starts at 0, so a list of two or fewer items passes even
        // before any scroll.
        if (recyclerCount > 0 && scrollState == RecyclerView.SCROLL_STATE_IDLE && (lastVisiblePosition >= itemTotalCount - 2)) {
            if (scrollCallback != null) {
                scrollCallback.onScrollStateChanged(recyclerView, newState);
            }
        }
    }

    // 自动获取最大值（最后展示的位置）
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    private ScrollCallback scrollCallback;

    public void setScrollCallback(ScrollCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    public interface ScrollCallback {
        void onScrollStateChanged(RecyclerView recyclerView, int newState);
        void onScrolled(RecyclerView recyclerView, int dx, int dy);
    }

    public enum LAYOUT_MANAGER_TYPE {
        LINEAR,
        GRID,
        STAGGERED_GRID
    }
}
