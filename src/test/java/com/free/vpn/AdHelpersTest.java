/*
 * Tests the ad helpers' load throttles, the weak hold on banners, delivery of native, interstitial
 * and reward-video ads, and the hiding of banners when ads are off.
 */
package com.free.vpn;

import static org.junit.Assert.*;
import static org.robolectric.util.ReflectionHelpers.*;

import android.view.View;
import android.widget.FrameLayout;

import com.free.vpn.common.ad.*;
import com.free.vpn.vpn.SummaryActivity;
import com.google.android.gms.ads.AdView;
import com.yoadx.yoadx.ad.manager.InterstitialAdManager;
import com.yoadx.yoadx.ad.manager.NativeAdManager;
import com.yoadx.yoadx.listener.IAdShowListener;

import java.lang.ref.WeakReference;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class AdHelpersTest {
    /**
     * Records the order of callbacks for the tests to compare against.
     */
    private final List<Object> events = new ArrayList<>();
    private List<?> interstitials;
    private SummaryActivity activity;

    @Before
    public void setUp() {
        // Clears app state first, then zeroes each helper's last-load time below so the first load
        // in a test is never throttled.
        AppTestRunner.reset();
        setStaticField(AdBannerHelper.class, "lastLoadTime", 0L);
        setStaticField(AdBannerHelper.class, "adViews", null);
        setStaticField(AdConnectHelper.class, "lastLoadTime", 0L);
        setStaticField(AdRewardHelper.class, "lastRequestTime", 0L);
        ((List<?>) getField(AdRewardManager.getInstance(), "adList")).clear();
        ((List<?>) getField(NativeAdManager.getInstance(), "adList")).clear();
        // Kept as a field so the tests can count interstitials loaded by AdConnectHelper.
        interstitials = getField(InterstitialAdManager.getInstance(), "adList");
        interstitials.clear();
        // A full lifecycle activity supplies the context that the ad views and helpers need.
        activity = Robolectric.buildActivity(SummaryActivity.class).setup().get();
    }

    @Test
    public void bannersLoadAtMostEveryThreeSeconds() {
        AdView first = new AdView(activity), second = new AdView(activity);
        AdBannerHelper.addBanner(first);
        AdBannerHelper.loadAllBanners();
        AdBannerHelper.addBanner(second);
        // The second load falls inside the throttle window, so only the first banner gets a
        // request.
        AdBannerHelper.loadAllBanners();
        assertNotNull(getField(first, "request"));
        assertNull(getField(second, "request"));
    }

    @Test
    public void bannersOfGoneScreensAreLetGo() {
        WeakReference<AdView> banner = new WeakReference<>(new AdView(activity));
        AdBannerHelper.addBanner(banner.get());
        // Asks for garbage collection up to 50 times; the banner can only be collected if the
        // helper holds it weakly.
        for (int i = 0; i < 50 && banner.get() != null; i++) {
            System.gc();
        }
        assertNull(banner.get());
    }

    @Test
    public void nativeAdAskedForBeforeItsLoadShowsWhenLoaded() {
        FrameLayout parent = new FrameLayout(activity), container = new FrameLayout(activity);
        parent.addView(container);
        // The ad is asked for before any is loaded; the load that follows must fill the waiting
        // container.
        AdNativeHelper.showNativeAd(activity, container, null);
        NativeAdManager.getInstance().loadAd(activity);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void bannersHiddenWhenAdsDisabledEvenWhileThrottled() {
        AdView banner = new AdView(activity);
        AdBannerHelper.addBanner(banner);
        AdBannerHelper.loadAllBanners();
        AdBaseHelper.adEnabled = false;
        AdBannerHelper.loadAllBanners();
        // The banner is hidden even though this second load call was inside the throttle window.
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void interstitialReachesShowListener() {
        AdConnectHelper.loadAd(activity);
        AdConnectHelper.showAd(activity, "test", new IAdShowListener() {
            public void onAdShow(String p, String id) { events.add("show"); }
            public void onAdClose(String p, String id) { events.add("close"); }
            public void onAdClick(String p, String id, int e) { events.add("click"); }
        });
        // Show and then close must arrive in that order, and no click.
        assertEquals(Arrays.asList("show", "close"), events);
    }

    @Test
    public void interstitialLoadRefusedAtExactlyThreeSeconds() {
        long now;
        // Repeats until the load happens in the same millisecond as the stamp, so the gap is
        // exactly 3000 ms.
        do {
            now = System.currentTimeMillis();
            setStaticField(AdConnectHelper.class, "lastLoadTime", now - 3000);
            interstitials.clear();
            AdConnectHelper.loadAd(activity);
        } while (System.currentTimeMillis() != now);
        // A gap of exactly 3000 ms is refused.
        assertEquals(0, interstitials.size());
        setStaticField(AdConnectHelper.class, "lastLoadTime", now - 3001);
        AdConnectHelper.loadAd(activity);
        // A gap of 3001 ms loads one interstitial.
        assertEquals(1, interstitials.size());
    }

    @Test
    public void rewardVideoReportsReward() {
        AdRewardHelper.loadReward(activity);
        // The listener gets rewarded = true after the loaded video is shown.
        AdRewardHelper.showRewardVideo(activity, (rewarded, request, time, a) -> events.add(rewarded));
        assertEquals(Arrays.asList(true), events);
    }

    @Test
    public void rewardVideoWithoutAdStartsLoadAndStaysSilent() {
        // With no video loaded the listener must never run, so fail() would end the test.
        AdRewardHelper.showRewardVideo(activity, (rewarded, request, time, a) -> fail());
        // Availability is true afterward, from the load that the show call started.
        assertTrue(AdRewardHelper.isRewardAvailable(activity));
    }
}
