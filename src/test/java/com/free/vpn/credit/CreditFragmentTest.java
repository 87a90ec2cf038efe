/*
 * Drives the credit screen of HomeActivity against the ApiServer stub, which starts each user at
 * START_POINTS (100), and checks balances, toasts and the dialogs that follow check-in, the timed
 * reward and reward videos. Each test starts from setUp, which waits for the 100-point balance and
 * then opens the screen through its navigation item. The helpers find a credit row's button or a
 * view in the newest dialog. Conditions that depend on server replies are passed to waitFor rather
 * than checked once.
 */
package com.free.vpn.credit;

import static com.free.vpn.AppTestRunner.text;
import static com.free.vpn.AppTestRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.falcon.vpn.free.vpn.proxy.R;
import com.free.vpn.AppTestRunner;
import com.free.vpn.HomeActivity;
import com.free.vpn.common.ad.AdRewardManager;
import com.free.vpn.core.callback.ApiResponse;
import com.free.vpn.credit2.CreditManager;
import com.free.vpn.feature.credit.model.CreditStatus;
import com.free.vpn.regions.RegionsActivityExt;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import adsdk.internal.core.ad.base.AdItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class CreditFragmentTest {
    /**
     * Read when JUnit builds the instance for each test, before setUp runs, so tearDown can put
     * back the API address that rewardErrorsReachListeners points at a closed port.
     */
    private final String url = System.getProperty("vpn.api.url");
    private HomeActivity a;

    @Before
    public void setUp() {
        AppTestRunner.reset();
        // resultDialog is a static field of CreditDialogs, so it is cleared before each test;
        // otherwise a dialog kept by an earlier test could still be seen.
        ReflectionHelpers.setStaticField(CreditDialogs.class, "resultDialog", null);
        a = AppTestRunner.visible(Robolectric.buildActivity(HomeActivity.class).setup().get());
        // The balance must first read 100, so later values such as " POINTS:200" are measured from
        // a known start.
        waitFor(() -> points(a).equals(" POINTS:100"));
        a.findViewById(R.id.navigation_diet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        System.setProperty("vpn.api.url", url);
    }

    private static String points(Activity act) {
        return text(act.getWindow().getDecorView(), R.id.po);
    }

    /**
     * point is the view id of one credit row, and the clickable view is looked up by R.id.ho
     * inside that row. This lets the same helper serve the check-in, reward and video rows.
     */
    private View button(int point) {
        return a.findViewById(point).findViewById(R.id.ho);
    }

    private static View dialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Gives null while no dialog has been shown yet, so waitFor conditions can test
        // dialog(...) != null without throwing before the first dialog appears.
        return d == null ? null : d.findViewById(id);
    }

    private static String dialogText(int id) {
        return text(dialog(id), id);
    }

    // J8: check-in adds 100 points, shows the week with day 1 current; a second tap the same day toasts and shows it again.
    @Test
    public void checkInAddsPointsAndShowsWeek() {
        AdRewardManager.getInstance().loadAd(a);
        button(R.id.point_check_in).performClick();
        // A new user's first check-in is day 1 of the stub's streak and is worth
        // CHECK_IN_CREDITS[0] = 100, so the balance goes from 100 to 200.
        waitFor(() -> points(a).equals(" POINTS:200") && dialog(R.id.dq) != null);
        assertEquals(R.drawable.b6, shadowOf(dialog(R.id.dq).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.du, shadowOf(dialog(R.id.dr).getBackground()).getCreatedFromResId());
        // 900 is the seventh and last entry of ApiServer.CHECK_IN_CREDITS, and dr is also the
        // seventh id in the list checked by CreditRulesTest.
        assertEquals("+900", dialogText(R.id.dr));
        assertEquals("Checked", text(button(R.id.point_check_in), R.id.px));
        Dialog first = ShadowDialog.getLatestDialog();
        // The stub answers a second check-in on the same day with code 7. The test expects a toast
        // and a new dialog instance, not the one already shown.
        button(R.id.point_check_in).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Try tomorrow...", ShadowToast.getTextOfLatestToast());
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertEquals("+100X2", dialogText(R.id.px));
    }

    // J8: with a reward video ready the check-in dialog shows the double box checked; closing it plays the video.
    @Test
    public void checkInDoubleBoxPlaysRewardVideo() {
        AdRewardManager.getInstance().loadAd(a);
        // Taken before the tap so the test can later check that this exact ad was used; the AdItem
        // stub reports an ad unavailable once show has run on it.
        AdItem ad = AdRewardManager.getInstance().getAvailableAd(a);
        button(R.id.point_check_in).performClick();
        waitFor(() -> dialog(R.id.ct) != null);
        assertTrue(dialog(R.id.ct).isShown() && ((CheckBox) dialog(R.id.ct)).isChecked());
        // In the stub, show calls every listener step at once, so a single idle is enough for the
        // ad to be spent.
        dialog(R.id.pw).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ad.isAvailable(a));
    }

    // J9: the timed reward shows its credit, counts down 300 s and refuses taps meanwhile.
    @Test
    public void timedRewardCountsDown() {
        button(R.id.point_reward).performClick();
        // The stub's reward is 20 + nextInt(81), so 20 to 100 points. The balance therefore always
        // moves away from 100, which makes it safe to wait for any change.
        waitFor(() -> !points(a).equals(" POINTS:100") && dialog(R.id.ct) != null);
        // Subtracting the 100 starting points leaves what this reward added; for example, a
        // balance of 163 gives 63.
        long credit = CreditManager.getInstance().getCredit() - 100;
        // The pattern allows an optional plus and an optional x2 suffix, so "63", "+63" and
        // "+63x2" all pass.
        assertTrue(dialogText(R.id.px).matches("\\+?" + credit + "(x2)?"));
        // The stub sets a 300 s wait, which reads 00:05:00 and then 00:04:59 after a tick, so both
        // 4 and 5 minutes are accepted.
        assertTrue(text(button(R.id.point_reward), R.id.px).matches("00:0[45]:[0-5]\\d s"));
        button(R.id.point_reward).performClick();
        assertEquals("Wait a moment please", ShadowToast.getTextOfLatestToast());
        // Moving the main looper clock by the full 300 s ends the countdown. The row then shows
        // the stub's reward range of 20 to 100.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300));
        assertEquals("+20~100", text(button(R.id.point_reward), R.id.px));
    }

    // J10: a watched video adds 50 points with the result dialog; an unfinished one shows the unfinished dialog.
    @Test
    public void videoRewardShowsCredit() {
        AdRewardManager.getInstance().loadAd(a);
        ((ViewGroup) button(R.id.point_video)).getChildAt(0).performClick();
        // 100 plus ApiServer.VIDEO_CREDIT (50) gives 150. The stub adds this credit only when the
        // request says the video was completed.
        waitFor(() -> points(a).equals(" POINTS:150") && dialog(R.id.px) != null);
        assertEquals("50", dialogText(R.id.px));
        // With false here, the test expects the unfinished dialog. The "+50" it shows equals the
        // amount the stub returns whether or not the video was completed.
        CreditManager.getInstance().requestRewardVideo(a, false);
        waitFor(() -> dialog(R.id.ph) != null);
        assertEquals("+50", dialogText(R.id.px));
        assertEquals(a.getString(R.string.db), dialogText(R.id.ph));
    }

    // J11: both screens' headers follow the balance.
    @Test
    public void pointsHeadersFollowBalance() {
        // Built before the reward so both screens are alive when the balance changes. The test
        // refreshes neither screen itself.
        RegionsActivityExt r = Robolectric.buildActivity(RegionsActivityExt.class).setup().get();
        CreditManager.getInstance().requestRewardVideo(a, true);
        waitFor(() -> points(a).equals(" POINTS:150") && points(r).equals(" POINTS:150"));
    }

    // Server down gives -17 and "Network Error" and allows a retry; asking too soon gives code 8 with the wait.
    @Test
    public void rewardErrorsReachListeners() {
        List<ApiResponse<CreditStatus>> got = new ArrayList<>();
        CreditManager.getInstance().addCreditInfoListener(got::add);
        // Nothing listens on port 1 of the loopback address in these tests, so the reward request
        // fails.
        System.setProperty("vpn.api.url", "http://127.0.0.1:1");
        button(R.id.point_reward).performClick();
        waitFor(() -> got.size() == 1);
        // The stub never sends negative codes, so -17 is the client's own code for the failed
        // request.
        assertEquals(-17, got.get(0).getCode());
        assertEquals("Network Error", ShadowToast.getTextOfLatestToast());
        System.setProperty("vpn.api.url", url);
        // With the address restored, a second tap is accepted, which shows that the failure did
        // not start the 300 s wait. The stub then grants a reward and moves its next time 300 s
        // ahead.
        button(R.id.point_reward).performClick();
        waitFor(() -> got.size() == 2);
        // Asked again at once, the stub answers code 8 with wait_seconds rounded up from the time
        // left. For example, 297,500 ms left gives (297500 + 999) / 1000 = 298, so the check for
        // more than 250 leaves room for slow runs.
        CreditManager.getInstance().requestReward(a);
        waitFor(() -> got.size() == 3);
        assertEquals(8, got.get(2).getCode());
        assertTrue(got.get(2).getData().getWaitSeconds() > 250);
        assertEquals("Wait a moment please", ShadowToast.getTextOfLatestToast());
    }
}
