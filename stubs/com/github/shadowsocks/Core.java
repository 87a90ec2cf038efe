// Stand-in for the VPN core (shadowsocks): moves through its states and posts traffic stats,
// but carries no traffic. Members keep the names the app calls them by.
package com.github.shadowsocks;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.github.shadowsocks.aidl.TrafficStats;
import com.github.shadowsocks.bg.BaseService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.reflect.KClass;

public final class Core {
    public static final Core j = new Core();

    /** Told of every state change, traffic update and bound connection. */
    public interface Listener {
        void onState(BaseService.State state, String msg);

        void onTraffic(TrafficStats stats);

        void onBound(BaseService.State state);
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private BaseService.State state = BaseService.State.Idle;
    public String host;
    private long trafficInterval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable trafficTick = new Runnable() {
        @Override
        public void run() {
            if (state != BaseService.State.Connected || trafficInterval <= 0) {
                return;
            }
            // No traffic passes through the stand-in, so both rates are zero.
            TrafficStats stats = new TrafficStats(0, 0);
            for (Listener l : listeners) {
                l.onTraffic(stats);
            }
            handler.postDelayed(this, trafficInterval);
        }
    };

    /** Set-up with the app and the screen its notification opens. */
    public void a(Application app, KClass<?> configureClass) {
    }

    /** Notification look, app identity, credentials and the launch intent of the home screen. */
    public void a(int color, int smallIcon, int largeIcon, int appIcon, int title, boolean sticky,
                  String versionName, String packageName, String key, String secret,
                  String launchAction, String launchSrcKey) {
    }

    /** Local proxy and DNS ports. */
    public void a(int socksPort, int dnsPort) {
    }

    /** Configuration change: nothing is shown by the stand-in. */
    public void m() {
    }

    public BaseService.State getState() {
        return state;
    }

    public void addListener(Listener l) {
        listeners.add(l);
    }

    public void removeListener(Listener l) {
        listeners.remove(l);
    }

    /** Starts a connection to the server: Connecting, then Connected a second later. */
    public void startService(String host, int port) {
        this.host = host;
        handler.removeCallbacksAndMessages(null);
        setState(BaseService.State.Connecting, null);
        if (TextUtils.isEmpty(host) || port <= 0) {
            handler.postDelayed(() -> setState(BaseService.State.Stopped, "invalid server"), 500);
            return;
        }
        handler.postDelayed(() -> {
            setState(BaseService.State.Connected, null);
            trafficTick.run();
        }, 1000);
    }

    /** Stops the connection: Stopping, then Stopped. */
    public void l() {
        if (!state.getCanStop()) {
            return;
        }
        setState(BaseService.State.Stopping, null);
        handler.postDelayed(() -> setState(BaseService.State.Stopped, null), 500);
    }

    /** Traffic stats are posted every interval ms while connected; 0 stops them. */
    public void setTrafficInterval(long interval) {
        trafficInterval = interval;
        handler.removeCallbacks(trafficTick);
        trafficTick.run();
    }

    public void bind() {
        for (Listener l : listeners) {
            l.onBound(state);
        }
    }

    private void setState(BaseService.State s, String msg) {
        state = s;
        for (Listener l : listeners) {
            l.onState(s, msg);
        }
    }
}
