/*
 * Builds a single TextView in code that shows a title, the last selected server's name and the
 * length of the last connection.
 */
package com.free.vpn.vpn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.falcon.vpn.free.vpn.proxy.R;
import com.free.vpn.HomeHelper;
import com.free.vpn.base.util.ActivityLauncher;
import com.free.vpn.common.regions.server.bean.ShowServer;
import com.free.vpn.common.tool.TimeFormatter;
import com.free.vpn.common.ui.CommonActivity;

/**
 * The summary of the last connection: its server and how long it lasted.
 */
public class SummaryActivity extends CommonActivity {

    public static void start(Activity activity, Intent launchIntent) {
        ActivityLauncher.launch(activity, new Intent(activity, SummaryActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null server leaves the name line empty.
        ShowServer server = HomeHelper.getLastSelectedServer();
        TextView text = new TextView(this);
        // Converts ms to seconds before formatting, e.g. 125000 ms becomes 125; before any
        // connection has ended the value is 0.
        text.setText(getString(R.string.summary_title) + "\n" + (server == null ? "" : server.name)
                + "\n" + TimeFormatter.format(VpnTimer.getLastDuration() / 1000));
        setContentView(text);
    }
}
