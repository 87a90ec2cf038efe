package com.free.vpn.common.tool;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.falcon.vpn.free.vpn.proxy.R;
import com.free.vpn.common.regions.server.bean.ShowServer;

/**
 * Shows a server in a row: its name, flag, VIP badge and ping. Views passed as null are skipped.
 */
public class ServerItemBinder {

    public static void bind(TextView name, ImageView flag, ImageView icon, Context context,
                            ShowServer server, TextView ping) {
        if (server == null) {
            return;
        }
        name.setText(server.name);
        flag.setImageResource(R.mipmap.a);
        if (icon != null) {
            icon.setVisibility(server.isVip ? View.VISIBLE : View.GONE);
        }
        if (ping != null) {
            ping.setText(server.ping + "ms");
        }
    }
}
