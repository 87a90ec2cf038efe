/*
 * Tests list adapters and recycler widgets on their own, creating and binding view holders by hand
 * instead of through a full screen. picked collects what the listeners and scroll callbacks
 * report, and each test compares it at the end. Some tests rebind one holder to a second position,
 * to check that the first binding's state is overwritten.
 */
package com.free.vpn;

import static com.free.vpn.AppTestRunner.text;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.*;

import com.falcon.vpn.free.vpn.proxy.R;
import com.free.vpn.base.widget.baserecyclerview.*;
import com.free.vpn.common.regions.server.bean.ShowServer;
import com.free.vpn.common.tool.SignalView;
import com.free.vpn.mode.adapter.ModeAdapter;
import com.free.vpn.regions.adapter.*;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(AppTestRunner.class)
public class ListWidgetsTest {
    /**
     * Empty at the start of each test, because JUnit creates a new instance for every test method.
     */
    private final List<Object> picked = new ArrayList<>();

    /**
     * Uses view type 0 for every adapter and a throwaway FrameLayout as the parent.
     */
    private static RecyclerView.ViewHolder bind(RecyclerView.Adapter adapter, int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void modeAdapterShowsLabelAndReportsModeCode() {
        ModeAdapter adapter = new ModeAdapter();
        // Items are mode codes: 3 shows "Rate Us" and 0 shows "Home". The listener receives the
        // code, not the position.
        adapter.setItems(Arrays.asList(3, 0));
        adapter.setListener(picked::add);
        RecyclerView.ViewHolder row = bind(adapter, 0);
        row.itemView.performClick();
        assertEquals("Rate Us", text(row.itemView, R.id.pi));
        ((RecyclerView.Adapter) adapter).onBindViewHolder(row, 1);
        row.itemView.performClick();
        assertEquals("Home", text(row.itemView, R.id.pi));
        assertEquals(Arrays.asList(3, 0), picked);
    }

    @Test
    public void serverAdapterMarksSelectedRowByIdAndReportsClick() {
        ServerAdapter adapter = new ServerAdapter();
        ShowServer one = new ShowServer(), two = new ShowServer(), selected = new ShowServer();
        // one and two are different objects, and selected only shares two's id. The check mark in
        // h4 therefore comes from an id match, not from object identity. Rebinding the holder to
        // one's row clears it, and the click reports the row's own object.
        two.id = selected.id = "2";
        adapter.setSelectedServer(selected);
        adapter.setServers(Arrays.asList(one, two));
        adapter.setOnServerClickListener(picked::add);
        RecyclerView.ViewHolder row = bind(adapter, 1);
        row.itemView.performClick();
        assertNotNull(((ImageView) row.itemView.findViewById(R.id.h4)).getDrawable());
        ((RecyclerView.Adapter) adapter).onBindViewHolder(row, 0);
        assertNull(((ImageView) row.itemView.findViewById(R.id.h4)).getDrawable());
        assertEquals(Arrays.asList(two), picked);
    }

    @Test
    public void pingAdapterShowsNegativeCostAndHidesContainer() {
        PingServerAdapter adapter = new PingServerAdapter();
        // A cost of 3 is shown as "-3", and hiding the signal makes container hr GONE.
        adapter.setPointsCost(3);
        adapter.setSignalHidden(true);
        adapter.setServers(Arrays.asList(new ShowServer()));
        View row = bind(adapter, 0).itemView;
        assertEquals("-3", text(row, R.id.pf));
        assertEquals(View.GONE, row.findViewById(R.id.hr).getVisibility());
    }

    @Test
    public void signalAdapterShowsFullSignal() {
        // A default ShowServer gives SignalView a signal of 4 and leaves it visible.
        SignalServerAdapter adapter = new SignalServerAdapter();
        adapter.setServers(Arrays.asList(new ShowServer()));
        SignalView signal = bind(adapter, 0).itemView.findViewById(R.id.mk);
        assertEquals(4, (int) ReflectionHelpers.getField(signal, "signal"));
        assertEquals(View.VISIBLE, signal.getVisibility());
    }

    @Test
    public void baseAdapterGetItemPastEndIsNull() {
        // The holder methods are stubs, since only the item list is tested. getItem past the last
        // index returns null rather than throwing.
        BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>(Robolectric.buildActivity(Activity.class).get()) {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int t) { return null; }
            public void onBindViewHolder(RecyclerView.ViewHolder h, int p) { }
        };
        adapter.addItems(Arrays.asList("a", "b"));
        assertEquals("b", adapter.getItem(1));
        assertNull(adapter.getItem(2));
    }

    @Test
    public void baseRecyclerViewReportsScrollsAfterReattach() {
        // The list is attached, detached and attached again before scrolling, so the callback must
        // survive reattachment. An exact 100×100 layout gives scrollBy room to move and report dy
        // 10.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseRecyclerView list = new BaseRecyclerView(activity);
        ModeAdapter adapter = new ModeAdapter();
        adapter.setItems(Collections.nCopies(20, 0));
        list.setAdapter(adapter);
        list.setScrollCallback(new OnRecyclerViewScrollImpl.ScrollCallback() {
            public void onScrollStateChanged(RecyclerView v, int state) { }
            public void onScrolled(RecyclerView v, int dx, int dy) { picked.add(dy); }
        });
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        parent.addView(list);
        parent.removeView(list);
        parent.addView(list);
        int size = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 100, 100);
        list.scrollBy(0, 10);
        assertTrue(picked.contains(10));
    }

    @Test
    public void scrollImplForwardsIdleNearEndOnly() {
        // The scroll impl is not attached to the list. Each round scrolls to 0, 17 and then 18 of
        // 20 rows, lays out, and calls onScrolled and the two state changes itself. Across all
        // three rounds only a single IDLE is forwarded, and SETTLING never is.
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        ModeAdapter adapter = new ModeAdapter();
        adapter.setItems(Collections.nCopies(20, 0));
        list.setAdapter(adapter);
        OnRecyclerViewScrollImpl scroll = new OnRecyclerViewScrollImpl();
        scroll.setScrollCallback(new OnRecyclerViewScrollImpl.ScrollCallback() {
            public void onScrollStateChanged(RecyclerView v, int state) { picked.add(state); }
            public void onScrolled(RecyclerView v, int dx, int dy) { }
        });
        int size = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        for (int position : new int[] {0, 17, 18}) {
            list.scrollToPosition(position);
            list.measure(size, size);
            list.layout(0, 0, 100, 100);
            scroll.onScrolled(list, 0, 0);
            scroll.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_SETTLING);
            scroll.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        }
        assertEquals(Arrays.asList(RecyclerView.SCROLL_STATE_IDLE), picked);
        // With a layout manager that is not a LinearLayoutManager, onScrolled throws.
        list.setLayoutManager(new RecyclerView.LayoutManager() {
            public RecyclerView.LayoutParams generateDefaultLayoutParams() { return null; }
        });
        assertThrows(RuntimeException.class, () -> new OnRecyclerViewScrollImpl().onScrolled(list, 0, 0));
    }
}
