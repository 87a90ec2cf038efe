package com.free.vpn;

import static com.free.vpn.AppTestSupport.text;
import static com.free.vpn.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import com.falcon.vpn.free.vpn.proxy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    static {
        new AppTestSupport();
    }

    @Test
    public void startShowsHomeScreen() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.po).equals(" POINTS:100"));
        assertEquals("Connect", text(activity.getWindow().getDecorView(), R.id.dp));
        assertEquals("United States - New York", text(activity.getWindow().getDecorView(), R.id.pr));
    }
}
