/*
 * Checks credit rules that depend on the ApiServer stub's calendar days, and dialogs that
 * CreditDialogs opens directly without the credit screen. The streak test moves the server clock
 * through ApiServer.clockOffset and then resyncs the client with TimeProvider. The dialog tests
 * open each dialog on a HomeActivity's fragment manager, idle the main looper and read the newest
 * dialog's views.
 */
package com.free.vpn.credit;

import static com.free.vpn.AppTestRunner.text;
import static com.free.vpn.AppTestRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.falcon.vpn.free.vpn.proxy.R;
import com.free.vpn.AppTestRunner;
import com.free.vpn.HomeActivity;
import com.free.vpn.credit.widget.PointView;
import com.free.vpn.core.callback.ApiResponse;
import com.free.vpn.core.config.TimeProvider;
import com.free.vpn.credit2.CreditManager;
import com.free.vpn.dialog.credit.CreditInfo;
import com.free.vpn.feature.credit.model.CheckInStatus;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(AppTestRunner.class)
public class CreditRulesTest {
    @Before
    public void setUp() {
        AppTestRunner.reset();
        ReflectionHelpers.setStaticField(CreditDialogs.class, "resultDialog", null);
    }

    @After
    public void tearDown() {
        // clockOffset is static, so it is reset after each test; otherwise a test that moved it
        // days ahead would shift the server's today for the next one.
        ApiServer.clockOffset = 0;
    }

    // Same day gives code 7, the next day continues the streak, a skipped day restarts it; the client sees the new day.
    @Test
    public void checkInStreakFollowsServerDays() {
        CreditManager m = CreditManager.getInstance();
        List<ApiResponse<CheckInStatus>> got = new ArrayList<>();
        m.addSignInListener(got::add);
        StringBuilder s = new StringBuilder();
        // By the stub's rules, days 0, 0, 1 and 3 give: a first check-in with streak 1 and +100;
        // the same day, with code 7 and streak still 1; the next day, with streak 2 and +200; then
        // two days later, where the previous day is not lastDate, so the streak restarts at 1 with
        // +100. That totals 100 + 100 + 200 + 100 = 500.
        for (long day : new long[] {0, 0, 1, 3}) {
            ApiServer.clockOffset = day * 86400000L;
            TimeProvider.getInstance().sync();
            // Only the second attempt, after one response on the same day, expects check-in to be
            // unavailable; the other three wait until the client sees the day as open.
            waitFor(() -> m.canCheckIn() == (got.size() != 1));
            // n is taken before the call, so got.get(n) is this attempt's response even though
            // earlier responses stay in the list.
            int n = got.size();
            // checkIn is called even on the blocked same day, so the stub's code 7 reaches the
            // listener.
            m.checkIn(null);
            waitFor(() -> got.size() > n);
            s.append(got.get(n).getCode()).append(':').append(got.get(n).getData().getContinueDays()).append(' ');
        }
        assertEquals("0:1 7:1 0:2 0:1 ", s.toString());
        waitFor(() -> m.getCredit() == 500);
        assertFalse(m.canCheckIn());
    }

    // Check-in days before the index are checked; unfinished dialog modes; a rewarded result starts doubled.
    @Test
    public void dialogModesShowTheirTexts() {
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FragmentManager fm = a.getSupportFragmentManager();
        // With index 2, the first two ids expect b7, the third b6 and the remaining four du; each
        // entry of ids pairs with the drawable at the same position in marks.
        CreditDialogs.showCheckInDialog(fm, 2, ApiServer.CHECK_IN_CREDITS);
        shadowOf(Looper.getMainLooper()).idle();
        View v = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        int[] ids = {R.id.dq, R.id.du, R.id.dt, R.id.do_rr0, R.id.dn, R.id.ds, R.id.dr};
        int[] marks = {R.drawable.b7, R.drawable.b7, R.drawable.b6, R.drawable.du, R.drawable.du, R.drawable.du, R.drawable.du};
        for (int i = 0; i < 7; i++) {
            assertEquals(marks[i], shadowOf(v.findViewById(ids[i]).getBackground()).getCreatedFromResId());
        }
        CreditInfo info = new CreditInfo().setAmount(30);
        info.setState(CreditInfo.RewardMode.MODE_DEFAULT);
        CreditDialogs.showUnfinishDialog(a, info);
        shadowOf(Looper.getMainLooper()).idle();
        // MODE_DEFAULT shows the amount with an upper-case X2, while the rewarded result dialog
        // below uses a lower-case x2. The test pins both exactly.
        assertEquals("+30X2", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.px));
        info = new CreditInfo().setAmount(30).setDoubled(true);
        info.setState(CreditInfo.RewardMode.MODE_VIDEO);
        CreditDialogs.showUnfinishDialog(a, info);
        shadowOf(Looper.getMainLooper()).idle();
        v = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(a.getString(R.string.db), text(v, R.id.ph));
        // A result marked rewarded opens with the box already checked and the amount shown
        // doubled, as "+10x2".
        CreditDialogs.showResultDialog(new CreditInfo().setAmount(10).setRewarded(true), fm);
        shadowOf(Looper.getMainLooper()).idle();
        v = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(((CheckBox) v.findViewById(R.id.ct)).isChecked());
        assertEquals("+10x2", text(v, R.id.px));
    }

    // A check-in dialog rebuilt with its activity shows the same week; a PointView built in code shows its default colour.
    @Test
    public void checkInDialogSurvivesRecreationAndPointViewBuildsInCode() {
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        CreditDialogs.showCheckInDialog(c.get().getSupportFragmentManager(), 2, ApiServer.CHECK_IN_CREDITS);
        shadowOf(Looper.getMainLooper()).idle();
        // After the activity is rebuilt, the newest dialog must still show the seventh day's 900,
        // so the week passed in before the rebuild must survive it.
        c.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("+900", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dr));
        // Built from a context alone, with no layout attributes, so the colour checked is the one
        // the view uses by default.
        PointView view = new PointView(c.get());
        assertEquals(c.get().getColor(R.color.ih), ((TextView) view.findViewById(R.id.q6)).getCurrentTextColor());
    }
}
