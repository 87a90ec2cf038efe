package com.free.vpn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.falcon.vpn.free.vpn.proxy.R;
import com.free.vpn.base.util.ActivityLauncher;
import com.free.vpn.base.util.ToastUtils;
import com.free.vpn.common.ad.AdBannerHelper;
import com.free.vpn.common.ad.AdConnectHelper;
import com.free.vpn.common.regions.server.bean.ShowServer;
import com.free.vpn.common.webview.WebViewActivity;
import com.free.vpn.core.api.ApiClient;
import com.free.vpn.credit2.CreditManager;
import com.free.vpn.data.prefs.PrefsHelper;
import com.free.vpn.home.HomeFragment;
import com.free.vpn.vpn.SummaryActivity;
import com.github.shadowsocks.Core;

/**
 * What the home screen asks of the app: the chosen server, connecting, the drawer's pages, ads and
 * the start-up prompts.
 */
public class HomeHelper {
    /**
     * True while HomeActivity is paused.
     */
    public static boolean sPaused = false;

    public static ShowServer getLastSelectedServer() {
        return (ShowServer) PrefsHelper.get("sp_key_app_last_select_server", null);
    }

    /**
     * Starts the VPN core with the server; a running connection is replaced.
     */
    public static void connectServer(Activity activity, ShowServer server, boolean bypassAd) {
        if (server == null) {
            return;
        }
        if (!bypassAd) {
            AdConnectHelper.loadAd(activity);
        }
        Core.j.startService(server.host, server.port);
    }

    public static void initAds(Activity activity) {
        if (activity == null || isAdFree()) {
            return;
        }
        AdConnectHelper.loadAd(activity);
        AdBannerHelper.loadAllBanners();
    }

    /**
     * Opens the page of a drawer item (a ModeProvider code).
     */
    public static void openMenuPage(int mode, Activity activity) {
        switch (mode) {
            case 0:
                activity.findViewById(R.id.navigation_home).performClick();
                break;
            case 1:
                // The server row's path, which refuses a change while connecting.
                ((HomeFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                        .findFragmentByTag(HomeFragment.class.getSimpleName())).openRegions();
                break;
            case 2:
                SummaryActivity.start(activity, null);
                break;
            case 3:
                new RatePromptDialog().show(((FragmentActivity) activity).getSupportFragmentManager(), "rate");
                break;
            case 4:
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, "market://details?id=" + BuildConfig.APPLICATION_ID);
                ActivityLauncher.launch(activity, Intent.createChooser(share, activity.getString(R.string.dp)));
                break;
            case 5:
                ActivityLauncher.launch(activity, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                        .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.b9) + " " + ApiClient.uid()));
                break;
            case 6:
                WebViewActivity.start(activity, WebViewActivity.DEFAULT_URL);
                break;
            default:
                break;
        }
    }

    public static void showUid(TextView titleView) {
        titleView.setText("ID: " + ApiClient.uid());
    }

    /**
     * Back closes an open drawer, else sends the app to the background, the connection running on.
     */
    public static void returnToHome(Activity activity) {
        DrawerLayout drawer = activity.findViewById(R.id.es);
        if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            activity.moveTaskToBack(true);
        }
    }

    /**
     * On the first start, welcomes the user to the points they start with.
     */
    public static void showWelcomeReward(Activity activity) {
        if (PrefsHelper.get("welcome_shown", null) == null) {
            PrefsHelper.put("welcome_shown", true);
            ToastUtils.show(R.string.welcome_reward);
        }
    }

    /**
     * Keeps the first version installed; older versions than it get no ads.
     */
    public static void saveThreshold(int versionCode) {
        if (PrefsHelper.get("ad_threshold", null) == null) {
            PrefsHelper.put("ad_threshold", versionCode);
        }
    }

    public static boolean isAdBlocked(int versionCode) {
        return versionCode < (int) PrefsHelper.get("ad_threshold", 0);
    }

    /**
     * Asks for a rating once, on the third start.
     */
    public static void checkFiveStarPrompt(Context context, FragmentManager fragmentManager) {
        int starts = (int) PrefsHelper.get("start_count", 0) + 1;
        PrefsHelper.put("start_count", starts);
        if (starts == 3) {
            new RatePromptDialog().show(fragmentManager, "rate");
        }
    }

    /**
     * Asks the server whether this user is on the ad-free list.
     */
    public static void checkWhiteUser(Activity activity) {
        CreditManager.getInstance().requestVip(activity);
    }

    public static boolean isAdFree() {
        return (boolean) PrefsHelper.get("ad_free", false);
    }

    /**
     * Asks for five stars and opens the store page.
     */
    public static class RatePromptDialog extends DialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(requireContext())
                    .setMessage(R.string.rate_prompt)
                    .setPositiveButton(R.string.do_rr0, (d, w) -> ActivityLauncher.launch(requireActivity(),
                            new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID))))
                    .create();
        }
    }
}
