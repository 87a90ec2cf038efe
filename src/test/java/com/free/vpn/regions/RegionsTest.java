/*
 * Tests the region list opened from the home screen and the result it hands back. setUp taps pu on
 * home, captures the intent this starts and builds RegionsActivityExt from it. Because the two
 * activities are built separately, returnResult passes the result code and intent back to home
 * itself. The tests check what home saves, shows and starts from that result, and also cover the
 * list's refresh, back and location request actions.
 */
package com.free.vpn.regions;

import static com.free.vpn.AppTestRunner.text;
import static com.free.vpn.AppTestRunner.visible;
import static com.free.vpn.AppTestRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.falcon.vpn.free.vpn.proxy.R;
import com.free.vpn.AppTestRunner;
import com.free.vpn.HomeActivity;
import com.free.vpn.HomeHelper;
import com.free.vpn.common.regions.server.bean.ShowServer;
import com.free.vpn.core.location.server.list.RegionNotifier;
import com.free.vpn.core.api.ApiClient;
import com.free.vpn.data.prefs.PrefsHelper;
import com.github.shadowsocks.Core;
import com.github.shadowsocks.bg.BaseService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import apiserver.ApiServer;

@RunWith(AppTestRunner.class)
public class RegionsTest {
    private HomeActivity home;
    private RegionsActivityExt regions;
    private ShadowActivity.IntentForResult request;

    @Before
    public void setUp() {
        AppTestRunner.reset();
        home = visible(Robolectric.buildActivity(HomeActivity.class).setup().get());
        home.findViewById(R.id.pu).performClick();
        // Robolectric records a started activity instead of opening it, so the intent is captured
        // here and checked to target RegionsActivityExt.
        request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(RegionsActivityExt.class.getName(), request.intent.getComponent().getClassName());
        regions = visible(Robolectric.buildActivity(RegionsActivityExt.class, request.intent).setup().get());
    }

    private View row(int listId, int position) {
        RecyclerView list = regions.findViewById(listId);
        // findViewHolderForAdapterPosition gives null for a position with no bound view, and this
        // helper would then throw.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void returnResult() {
        // The list screen must already be finishing before its result is passed on.
        assertTrue(regions.isFinishing());
        shadowOf(home).receiveResult(request.intent, shadowOf(regions).getResultCode(), shadowOf(regions).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickedServerIsSavedShownAndConnected() {
        assertNotNull(((ImageView) row(R.id.kw, 0).findViewById(R.id.h4)).getDrawable());
        assertNull(((ImageView) row(R.id.kw, 1).findViewById(R.id.h4)).getDrawable());
        row(R.id.kw, 1).performClick();
        assertEquals(10, shadowOf(regions).getResultCode());
        returnResult();
        // Picking row 1 of kw saves de-fr, shows its name and starts connecting at once.
        assertEquals("de-fr", HomeHelper.getLastSelectedServer().id);
        assertEquals("Germany - Frankfurt", text(home.getWindow().getDecorView(), R.id.pr));
        assertEquals(BaseService.State.Connecting, Core.j.getState());
    }

    @Test
    public void vipServerIsMarkedAndReturned() {
        // The VIP row shows the stub's VIP_COST as a negative number, "-50".
        assertEquals("-" + ApiServer.VIP_COST, text(row(R.id.l5, 0), R.id.pf));
        row(R.id.l5, 0).performClick();
        returnResult();
        ShowServer saved = HomeHelper.getLastSelectedServer();
        assertTrue(saved.isVip);
        assertEquals("uk-ld-vip", saved.id);
        assertEquals(saved.name, text(home.getWindow().getDecorView(), R.id.pr));
    }

    @Test
    public void refreshBackAndNewLocationRequest() {
        SwipeRefreshLayout refresh = regions.findViewById(R.id.l3);
        assertFalse(refresh.isRefreshing());
        // setRefreshing(true) does not notify the listener, so the private mListener is read by
        // reflection and called directly. After the idle, refreshing must be off.
        refresh.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(refresh.isRefreshing());
        // A null post to RegionNotifier must leave the list filled.
        RegionNotifier.getInstance().post(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(row(R.id.kw, 0));

        regions.findViewById(R.id.l6).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // With the field empty, the positive button only toasts location_empty and the dialog
        // stays open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(regions.getString(R.string.location_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        findEdit(dialog.getWindow().getDecorView()).setText("Lisbon");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The stub records /location/request only when location is present and not blank, so this
        // report shows that the typed text reached it.
        waitFor(() -> ApiServer.reports.stream().anyMatch(r -> r.startsWith(ApiClient.uid() + " /location/request") && r.contains("Lisbon")));

        regions.findViewById(R.id.oo).performClick();
        assertTrue(regions.isFinishing());
    }

    private static EditText findEdit(View view) {
        // Searches depth-first in child order and returns the first EditText found, or null when
        // the tree has none.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void resultWithoutServerIsIgnoredAndMissingSavedServerFallsBack() {
        regions.finish();
        // Code 9, code 10 with no extras, and code 10 with an empty bundle under current_server
        // must all be ignored, so no connection starts and the state stays Idle.
        shadowOf(home).receiveResult(request.intent, 9, new Intent());
        shadowOf(home).receiveResult(request.intent, 10, new Intent());
        shadowOf(home).receiveResult(request.intent, 10, new Intent().putExtra("current_server", new Bundle()));
        assertEquals(BaseService.State.Idle, Core.j.getState());

        ShowServer gone = new ShowServer();
        gone.id = "gone";
        PrefsHelper.put("sp_key_app_last_select_server", gone);
        // A new HomeActivity whose saved server is not in the list falls back to us-ny, shown as
        // United States - New York.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("us-ny", HomeHelper.getLastSelectedServer().id);
        assertEquals("United States - New York", text(again.getWindow().getDecorView(), R.id.pr));
    }
}
