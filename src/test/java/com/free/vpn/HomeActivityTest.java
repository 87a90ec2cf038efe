package com.free.vpn;

import static com.free.vpn.AppTestRunner.text;
import static com.free.vpn.AppTestRunner.waitFor;
import static org.junit.Assert.assertEquals;

import com.falcon.vpn.free.vpn.proxy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class HomeActivityTest {
    @Test
    public void startShowsHomeScreen() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.po).equals(" POINTS:100"));
        assertEquals("Connect", text(activity.getWindow().getDecorView(), R.id.dp));
        assertEquals("United States - New York", text(activity.getWindow().getDecorView(), R.id.pr));
    }
}
