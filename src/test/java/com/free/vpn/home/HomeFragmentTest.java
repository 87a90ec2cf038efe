/*
 * Exercises the home screen's connect button against the ApiServer stub, which grants 3600 s
 * sessions and charges VIP_COST for VIP servers. It checks the button label, the timers, the
 * BaseService.State asserted through Core.j and the reports the stub records. The main looper
 * clock is moved with idle so that connect and disconnect steps taking seconds can finish. Some
 * tests point the API at a closed port, pick an unknown server or run out of points so that the
 * connection fails on purpose.
 */
package com.free.vpn.home;

import static com.free.vpn.AppTestRunner.text;
import static com.free.vpn.AppTestRunner.visible;
import static com.free.vpn.AppTestRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.falcon.vpn.free.vpn.proxy.R;
import com.free.vpn.AppTestRunner;
import com.free.vpn.HomeActivity;
import com.free.vpn.cloudconfig.RegionServers;
import com.free.vpn.common.regions.server.bean.ShowServer;
import com.free.vpn.common.tool.ServiceMonitor;
import com.free.vpn.common.ui.LoadingDialogFragment;
import com.free.vpn.core.api.ApiClient;
import com.free.vpn.data.prefs.PrefsHelper;
import com.free.vpn.dialog.credit.CreditLimitDialogFragment;
import com.github.shadowsocks.Core;
import com.github.shadowsocks.bg.BaseService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import apiserver.ApiServer;

@RunWith(AppTestRunner.class)
public class HomeFragmentTest {
    /**
     * Kept so tests can pause, stop or recreate the same activity; activity and root are
     * reassigned after a recreate.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;
    private View root;

    @Before
    public void setUp() {
        AppTestRunner.reset();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = visible(controller.get());
        root = activity.getWindow().getDecorView();
    }

    private void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private boolean reported(String path) {
        // The stub stores each report as uid, request URI and body joined by spaces, so this
        // prefix matches only reports that this app's uid sent to that path.
        return ApiServer.reports.stream().anyMatch(r -> r.startsWith(ApiClient.uid() + " " + path));
    }

    private void connect() {
        root.findViewById(R.id.dp).performClick();
        idle(5);
        // A new session lasts SESSION_SECONDS, 3600 s or 01:00:00. After 5 s of idling the timer
        // may already read 00:59:ss, so both forms are accepted.
        waitFor(() -> text(root, R.id.pt).matches("0(0:59|1:00):\\d\\d"));
    }

    @Test
    public void connectAndDisconnect() {
        root.findViewById(R.id.dp).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A single idle is enough for the label to read Connecting..., before the session exists.
        assertEquals("Connecting...", text(root, R.id.dp));
        connect();
        idle(3);
        assertNotEquals("00:00", text(root, R.id.ii));
        waitFor(() -> reported("/report/connect") && reported("/report/usage"));
        root.findViewById(R.id.dp).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Disconnecting...", text(root, R.id.dp));
        // Four seconds are enough for the disconnect to finish, after which the label returns to
        // Connect and the timer to 00:00.
        idle(4);
        assertEquals("Connect", text(root, R.id.dp));
        assertEquals("00:00", text(root, R.id.ii));
        assertEquals(BaseService.State.Stopped, Core.j.getState());
    }

    @Test
    public void connectionStoppedBeforeItsConnectedLookShowsStaysStopped() {
        root.findViewById(R.id.dp).performClick();
        // The second tap comes 1 s after the first, while setup is still under way. The connection
        // must end stopped rather than later turn into a connected screen.
        idle(1);
        root.findViewById(R.id.dp).performClick();
        idle(4);
        assertEquals("Connect", text(root, R.id.dp));
        assertEquals("00:00", text(root, R.id.ii));
    }

    @Test
    public void connectRefusedWithoutNetworkOrWhileConnecting() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network, the tap must only toast and leave the state Idle. The saved
        // NetworkInfo is put back afterwards.
        shadowOf(cm).setActiveNetworkInfo(null);
        root.findViewById(R.id.dp).performClick();
        assertEquals(activity.getString(R.string.h7), ShadowToast.getTextOfLatestToast());
        assertEquals(BaseService.State.Idle, Core.j.getState());
        shadowOf(cm).setActiveNetworkInfo(network);
        root.findViewById(R.id.dp).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A second tap while connecting gives its own toast. Tapping pu, which in RegionsTest's
        // setUp starts RegionsActivityExt, starts nothing here.
        root.findViewById(R.id.dp).performClick();
        assertEquals(activity.getString(R.string.m1), ShadowToast.getTextOfLatestToast());
        root.findViewById(R.id.pu).performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void sessionEndsWhenTimeIsUpWhileTheScreenIsStopped() {
        connect();
        controller.pause().stop();
        // 3601 s is one second more than a full session, and the activity is stopped, so the
        // session must end while the screen is not running.
        idle(ApiServer.SESSION_SECONDS + 1);
        assertEquals(BaseService.State.Stopped, Core.j.getState());
    }

    @Test
    public void runningSessionIsKeptWhenTheScreenIsRebuilt() {
        connect();
        // After the 5 s in connect, 120 s here and 1 s below, about 3600 - 126 = 3474 s are left,
        // that is 57 min 54 s, so the rebuilt screen must read 00:57: and stay connected.
        idle(120);
        activity = visible(controller.recreate().get());
        root = activity.getWindow().getDecorView();
        idle(1);
        assertTrue(text(root, R.id.pt).startsWith("00:57:"));
        assertEquals(BaseService.State.Connected, Core.j.getState());
    }

    @Test
    public void failedSessionRequestEndsTheConnection() {
        // The address is saved through ApiClient and restored in finally, so a failing wait does
        // not leave later tests on the closed port.
        String url = ApiClient.baseUrl();
        System.setProperty("vpn.api.url", "http://127.0.0.1:1");
        try {
            root.findViewById(R.id.dp).performClick();
            idle(5);
            waitFor(() -> Core.j.getState() == BaseService.State.Stopped);
        } finally {
            System.setProperty("vpn.api.url", url);
        }
    }

    @Test
    public void vipSessionRefusedWhenPointsAreShort() {
        ShowServer vip = RegionServers.loadRegions().vipServers.get(0);
        PrefsHelper.put("sp_key_app_last_select_server", vip);
        // From 100 points at 50 each, the loop runs twice: 100 leaves 50, and 50 leaves 0. Each
        // round connects, waits for the lower balance and then disconnects.
        for (int points = ApiServer.START_POINTS; points >= ApiServer.VIP_COST; points -= ApiServer.VIP_COST) {
            connect();
            String left = " POINTS:" + (points - ApiServer.VIP_COST);
            waitFor(() -> text(root, R.id.po).equals(left));
            root.findViewById(R.id.dp).performClick();
            idle(4);
        }
        // At 0 points the stub answers code 1, since 0 < 50. The test then expects the credit
        // limit dialog and a stopped connection.
        root.findViewById(R.id.dp).performClick();
        idle(5);
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CreditLimitDialogFragment));
        idle(1);
        assertEquals(BaseService.State.Stopped, Core.j.getState());
    }

    @Test
    public void failedConnectionReportsItsStop() {
        // A server with only an id, which the region list does not contain, must fail within a
        // second, and its connect report must carry "invalid server".
        ShowServer broken = new ShowServer();
        broken.id = "broken";
        PrefsHelper.put("sp_key_app_last_select_server", broken);
        root.findViewById(R.id.dp).performClick();
        idle(1);
        assertEquals("Connect", text(root, R.id.dp));
        waitFor(() -> ApiServer.reports.stream().anyMatch(r -> r.startsWith(ApiClient.uid() + " /report/connect")
                && r.contains("invalid server")));
    }

    @Test
    public void statusCodesShowAndHideLoading() {
        // Status 0 shows the loading dialog and status 3 hides it. get() fails the test if no
        // LoadingDialogFragment was added.
        ServiceMonitor.getInstance().post(0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        LoadingDialogFragment loading = (LoadingDialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LoadingDialogFragment).findFirst().get();
        assertTrue(loading.isShowing());
        ServiceMonitor.getInstance().post(3, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());
        // No idle follows these posts, so the text must change on the call itself. A value of 1000
        // shows R.string.ii, while 65400 ms, which is 65 s once the 400 ms are dropped, shows
        // 00:01:05.
        ServiceMonitor.getInstance().post(4, 1000);
        assertEquals(activity.getString(R.string.ii), text(root, R.id.pt));
        ServiceMonitor.getInstance().post(4, 65400);
        assertEquals("00:01:05", text(root, R.id.pt));
    }
}
