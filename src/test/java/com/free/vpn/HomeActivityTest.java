/*
 * Drives HomeActivity end to end against the API server. setUp resets the shared singletons,
 * builds the activity, makes it visible and keeps its decor view as root for lookups. Each test
 * clicks views by resource id and idles the main looper. It then checks labels, toasts, dialogs,
 * started intents and fragment state. launch delivers a new launch-source code to the running
 * activity, and menuItem opens the drawer and returns one of its rows.
 */
package com.free.vpn;

import static com.free.vpn.AppTestRunner.text;
import static com.free.vpn.AppTestRunner.visible;
import static com.free.vpn.AppTestRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.falcon.vpn.free.vpn.proxy.R;
import com.free.vpn.cloudconfig.RegionServers;
import com.free.vpn.common.webview.WebViewActivity;
import com.free.vpn.core.api.ApiClient;
import com.free.vpn.credit.CreditFragment;
import com.free.vpn.home.HomeFragment;
import com.free.vpn.regions.RegionsActivityExt;
import com.free.vpn.vpn.SummaryActivity;
import com.github.shadowsocks.Core;
import com.github.shadowsocks.bg.BaseService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import apiserver.ApiServer;

@RunWith(AppTestRunner.class)
public class HomeActivityTest {
    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;
    /**
     * Decor view of the current activity; it is refreshed after recreate, since the old one
     * belongs to the destroyed instance.
     */
    private View root;

    @Before
    public void setUp() {
        // Runs before building the activity, so listeners left by the previous test's screens are
        // gone first.
        AppTestRunner.reset();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = visible(controller.get());
        root = activity.getWindow().getDecorView();
    }

    /**
     * Sends the code through onNewIntent of the running activity, unlike the cold start test,
     * which passes it to buildActivity.
     */
    private void launch(int src) {
        controller.newIntent(new Intent(activity, HomeActivity.class).putExtra("home_activity_launch_src", src));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsHomeScreen() {
        // Points arrive from the server through the main looper, so the test waits until the label
        // shows ApiServer.START_POINTS. The label's leading space is part of its text.
        waitFor(() -> text(root, R.id.po).equals(" POINTS:" + ApiServer.START_POINTS));
        assertEquals("Connect", text(root, R.id.dp));
        assertEquals("United States - New York", text(root, R.id.pr));
        assertEquals("0 B/s", text(root, R.id.pv));
        assertEquals("ID: " + ApiClient.uid(), text(root, R.id.pj));
    }

    /**
     * Clicking h_ opens the drawer. Idling for 1 s lets its animation finish before the row is
     * looked up. If the row has not been laid out, findViewHolderForAdapterPosition returns null
     * and this throws.
     */
    private View menuItem(int position) {
        activity.findViewById(R.id.h_).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ((RecyclerView) activity.findViewById(R.id.lm)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void coldStartWithLaunchIntentOpensRegions() {
        // Launch source 1001 on a cold start makes HomeActivity start RegionsActivityExt straight
        // away.
        Intent intent = new Intent(activity, HomeActivity.class).putExtra("home_activity_launch_src", 1001);
        HomeActivity cold = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        assertEquals(RegionsActivityExt.class.getName(), shadowOf(cold).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerLocationsRefusedWhileConnecting() {
        // The row is fetched while idle, then Connect is tapped. Tapping the row during connecting
        // must show toast m1 and start no activity.
        View locations = menuItem(1);
        root.findViewById(R.id.dp).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        locations.performClick();
        assertEquals(activity.getString(R.string.m1), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void drawerOpensMenuPages() {
        DrawerLayout drawer = activity.findViewById(R.id.es);
        root.findViewById(R.id.h_).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        RecyclerView menu = activity.findViewById(R.id.lm);
        // The drawer has seven rows. Row 3 shows a dialog and leaves the drawer open. Row 6 closes
        // the drawer and starts a WebViewActivity, whose title and loaded URL are checked by
        // building that activity from the captured intent.
        assertEquals(7, menu.getAdapter().getItemCount());
        menu.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        menu.findViewHolderForAdapterPosition(6).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        Intent page = shadowOf(activity).getNextStartedActivity();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals(activity.getString(R.string.privacy_policy), web.getTitle());
        WebView view = web.findViewById(R.id.wv_common_webview_webview);
        assertEquals(WebViewActivity.DEFAULT_URL, shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void tabsSwitchAndSurviveRecreation() {
        View creditTab = root.findViewById(R.id.navigation_diet);
        // The credit tab is tapped twice, so a repeat tap on the current tab is covered and must
        // still leave CreditFragment shown and HomeFragment hidden.
        creditTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        creditTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CreditFragment credit = (CreditFragment) activity.getSupportFragmentManager().findFragmentByTag("CreditFragment");
        assertTrue(credit.isVisible());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("HomeFragment").isHidden());
        assertEquals(activity.getColor(R.color.color_14EFB7), ((TextView) root.findViewById(R.id.tv_tab_points)).getCurrentTextColor());
        // After recreation, currentFragment and the tab colour must both be restored.
        activity = visible(controller.recreate().get());
        root = activity.getWindow().getDecorView();
        assertTrue(ReflectionHelpers.getField(activity, "currentFragment") instanceof CreditFragment);
        assertEquals(activity.getColor(R.color.color_14EFB7), ((TextView) root.findViewById(R.id.tv_tab_points)).getCurrentTextColor());
        // The locations row starts an activity for result. The test answers it by hand with result
        // code 10 and the region list's second server, nested as current_server_bundle inside
        // current_server. Picking a server updates the region label and starts connecting.
        menuItem(1).performClick();
        Bundle picked = new Bundle();
        picked.putParcelable("current_server_bundle", RegionServers.loadRegions().servers.get(1));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, 10,
                new Intent().putExtra("current_server", picked));
        assertEquals("Germany - Frankfurt", text(root, R.id.pr));
        assertEquals(BaseService.State.Connecting, Core.j.getState());
        // Switching back to home after recreation must reuse the restored HomeFragment, so exactly
        // one exists.
        menuItem(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((HomeFragment) ReflectionHelpers.getField(activity, "currentFragment")).isVisible());
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).count());
    }

    @Test
    public void launchIntentsOpenPagesReportAndReconnect() {
        // Source 3001 starts SummaryActivity, whose first content child names the current region.
        launch(3001);
        Intent summary = shadowOf(activity).getNextStartedActivity();
        SummaryActivity page = Robolectric.buildActivity(SummaryActivity.class, summary).setup().get();
        String shown = ((TextView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
        assertTrue(shown.contains("United States - New York"));
        // Source 3011 with text index 5 makes the app send a usage report carrying
        // content_txt_index=5. The server records each report prefixed with the uid. The request
        // is asynchronous, so the test waits for it.
        controller.newIntent(new Intent(activity, HomeActivity.class).putExtra("home_activity_launch_src", 3011)
                .putExtra("extra_key_notify_content_txt_index", 5));
        waitFor(() -> ApiServer.reports.stream().anyMatch(r -> r.startsWith(ApiClient.uid() + " /report/usage?content_txt_index=5")));
        // An unknown source such as 42 starts nothing.
        launch(42);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Source 3002 shows toast bb while idle. After Connect is tapped and 5 s pass, the same
        // source shows toast ba and leaves the state at Connecting.
        launch(3002);
        assertEquals(activity.getString(R.string.bb), ShadowToast.getTextOfLatestToast());
        root.findViewById(R.id.dp).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        launch(3002);
        assertEquals(activity.getString(R.string.ba), ShadowToast.getTextOfLatestToast());
        assertEquals(BaseService.State.Connecting, Core.j.getState());
    }

    @Test
    public void backClosesDrawerThenLeavesAppRunning() {
        DrawerLayout drawer = activity.findViewById(R.id.es);
        // The drawer is opened without animation, so the first back press has an open drawer to
        // close. The second back press must not finish the activity.
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }
}
