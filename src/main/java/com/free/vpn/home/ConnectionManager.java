package com.free.vpn.home;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.free.vpn.common.regions.server.bean.ShowServer;
import com.free.vpn.common.tool.ServiceMonitor;
import com.free.vpn.core.api.ApiClient;
import com.free.vpn.core.api.account.points.PointsInfo;
import com.free.vpn.credit2.CreditManager;
import com.free.vpn.infra.time.ElapsedClock;
import com.github.shadowsocks.Core;
import com.github.shadowsocks.bg.BaseService;

import java.util.HashMap;
import java.util.Map;

import tools.os.thread.main.MainHandler;

/**
 * The connection session: asks the server for it once connected and counts its time down. Its
 * codes reach the screen through ServiceMonitor: 0 asking, 1 points short, 2 granted, 3 failed, 4
 * remaining ms, 5 and 6 time up.
 */
public class ConnectionManager {
    public static final int SERVER_TYPE_VIP = 1;
    private static final ConnectionManager INSTANCE = new ConnectionManager();
    private final Map<Integer, Integer> costs = new HashMap<>();
    private long sessionEnd;
    private String sessionServer;
    private boolean ticking;
    /**
     * The session's clock: runs once a second from the grant until the connection stops or the
     * time is up, which ends the connection whether or not a screen shows the countdown.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (sessionEnd <= 0) {
                return;
            }
            long remaining = sessionEnd - ElapsedClock.elapsedRealtime();
            if (Core.j.getState() != BaseService.State.Connected) {
                sessionEnd = 0;
                ServiceMonitor.getInstance().post(5, 0);
            } else if (remaining <= 0) {
                sessionEnd = 0;
                ServiceMonitor.getInstance().post(5, 0);
                ServiceMonitor.getInstance().post(6, 0);
                Core.j.l();
            } else {
                if (ticking) {
                    ServiceMonitor.getInstance().post(4, remaining);
                }
                MainHandler.getHandler().postDelayed(this, 1000);
            }
        }
    };

    public static ConnectionManager getInstance() {
        return INSTANCE;
    }

    public void requestConnect(Context context, ShowServer server) {
        if (server == null) {
            return;
        }
        // A session still running for the connected server is kept, e.g. for a rebuilt screen.
        if (sessionEnd > ElapsedClock.elapsedRealtime() && TextUtils.equals(server.id, sessionServer)) {
            ServiceMonitor.getInstance().post(2, sessionEnd - ElapsedClock.elapsedRealtime());
            return;
        }
        ServiceMonitor.getInstance().post(0, 0);
        Map<String, Object> body = new HashMap<>();
        body.put("server_id", server.id);
        body.put("vip", server.isVip);
        ApiClient.<PointsInfo>post("/connect/session", body, PointsInfo.class, response -> {
            PointsInfo info = response.getData();
            if (info != null && server.isVip) {
                costs.put(SERVER_TYPE_VIP, info.costPoint);
            }
            CreditManager.getInstance().sync(context);
            if (response.isSuccess()) {
                sessionEnd = ElapsedClock.elapsedRealtime() + info.remainTime * 1000L;
                sessionServer = server.id;
                ServiceMonitor.getInstance().post(2, info.remainTime * 1000L);
                MainHandler.getHandler().removeCallbacks(tick);
                tick.run();
            } else {
                // Without a granted session the connection ends: refused (points short) or failed.
                ServiceMonitor.getInstance().post(response.getCode() == 1 ? 1 : 3, 0);
                Core.j.l();
            }
        });
    }

    /**
     * Starts or stops showing the countdown of the session's remaining time.
     */
    public void showRestTimer(boolean show, TextView timeText) {
        MainHandler.getHandler().removeCallbacks(tick);
        ticking = show;
        tick.run();
    }

    /**
     * Points a connection to this type of server costs; the server's last word, or 50 for VIP.
     */
    public int getCost(int serverType) {
        Integer cost = costs.get(serverType);
        return cost != null ? cost : serverType == SERVER_TYPE_VIP ? 50 : 0;
    }

    /**
     * Free servers have no cost to show.
     */
    public boolean isCostHidden(int serverType) {
        return getCost(serverType) == 0;
    }
}
