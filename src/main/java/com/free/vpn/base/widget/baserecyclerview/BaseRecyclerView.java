/*
 * RecyclerView with a vertical linear layout that adds scroll reporting and a scroll-to-item
 * helper. setScrollCallback installs an OnRecyclerViewScrollImpl that reports back to this view.
 * This view passes scrolls on at once and passes the listener's end-of-list idle events on 200 ms
 * later. Detaching drops that listener and reattaching restores it, based on the
 * scrollListenerAdded flag.
 */
package com.free.vpn.base.widget.baserecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.free.vpn.base.util.HandlerUtils;

/**
 * 列表 RecyclerView 封装
 */

public class BaseRecyclerView extends RecyclerView implements OnRecyclerViewScrollImpl.ScrollCallback {
    private OnRecyclerViewScrollImpl scrollImpl;
    private OnRecyclerViewScrollImpl.ScrollCallback scrollCallback;
    private boolean scrollListenerAdded;

    public BaseRecyclerView(Context context) {
        this(context, null, 0);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupLayout();
    }

    private void setupLayout() {
        // Fixed size tells RecyclerView that content changes do not alter this view's own size, so
        // it can skip full relayouts.
        setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(layoutManager);
    }

    public BaseRecyclerView setScrollCallback(OnRecyclerViewScrollImpl.ScrollCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
        // A repeat call reuses the same listener object and removes it before adding it again, so
        // it is never registered twice.
        if (scrollImpl == null) {
            scrollImpl = new OnRecyclerViewScrollImpl();
        } else {
            removeOnScrollListener(scrollImpl);
        }
        addOnScrollListener(scrollImpl);
        scrollImpl.setScrollCallback(this);
        scrollListenerAdded = true;

        return this;
    }

    @Override
    public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
        // A null scrollImpl means the list was detached, so nothing is posted. The runnable reads
        // scrollCallback only when it runs 200 ms later, so a callback replaced in the meantime
        // gets the event.
        if (scrollImpl != null) {
            HandlerUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (scrollCallback != null) {
                        scrollCallback.onScrollStateChanged(recyclerView, newState);
                    }
                }
            }, 200L);
        }
    }

    @Override
    public void onScrolled(final RecyclerView recyclerView, int dx, final int dy) {

        if (scrollCallback != null) {
            scrollCallback.onScrolled(recyclerView, dx, dy);
        }
    }

    /**
     * A list attached again after a detach gets its scroll listener back.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrollListenerAdded && scrollImpl == null) {
            setScrollCallback(scrollCallback);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The flag stays true so that onAttachedToWindow can tell a listener existed and rebuild
        // it with the saved callback.
        if (scrollListenerAdded) {
            removeOnScrollListener(scrollImpl);
            scrollImpl = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Retry state for scrollToItem: the position still to reach, and whether a retry is due after
     * the next scroll state change.
     */
    private int pendingPosition;
    private boolean pendingScroll;
    private boolean retryListenerAdded;

    /**
     * Items above the screen are reached with smoothScrollToPosition. A visible item is moved to
     * the top by its child's offset: first visible 10 and position 13 give child index 3, scrolled
     * by its top. Items below the screen are scrolled to, then retried once the next state change
     * arrives. The retry listener is added once.
     */
    public void scrollToItem(int position) {
        if (!retryListenerAdded) {
            retryListenerAdded = true;
            addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (pendingScroll) {
                        pendingScroll = false;
                        scrollToItem(pendingPosition);
                    }
                }
            });
        }
        // The layout positions of the first and last attached children bound the on-screen range
        // that picks the branch below.
        int firstVisible = this.getChildLayoutPosition(this.getChildAt(0));
        int lastVisible = this.getChildLayoutPosition(this.getChildAt(this.getChildCount() - 1));
        if (position < firstVisible) {
            smoothScrollToPosition(position);
        } else if (position <= lastVisible) {
            // 是当前屏幕中的position，计算位置并使用scrollBy进行滑动
            int movePosition = position - firstVisible;
            if (movePosition >= 0 && movePosition < this.getChildCount()) {
                int top = this.getChildAt(movePosition).getTop();
                this.smoothScrollBy(0, top);
            }
        } else {
            // 大于当前屏幕，使用smoothScrollToPosition，
            // 屏幕停止后再判断次一定位置position是在屏幕前面还是后面，这时再调用次方法，进入上一个if情况
            smoothScrollToPosition(position);
            // Example: with 10 to 15 visible, position 20 starts a smooth scroll. When the retry
            // listener sees the next state change it calls this again, which lands in the visible
            // branch if 20 is on screen by then.
            pendingPosition = position;
            pendingScroll = true;
        }
    }
}
