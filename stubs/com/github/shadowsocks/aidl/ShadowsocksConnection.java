// Stand-in for the VPN core (shadowsocks): the activity's binding to the VPN service.
package com.github.shadowsocks.aidl;

import android.content.Context;
import android.os.Handler;

import com.github.shadowsocks.Core;

public class ShadowsocksConnection {
    private boolean bound;

    public ShadowsocksConnection(Handler handler, boolean listenForDeath) {
    }

    /** Binds to the service; the service reports its state to the view models. */
    public void a(Context context, Object callback) {
        bound = true;
        Core.j.bind();
    }

    /** Unbinds. */
    public void a(Context context) {
        bound = false;
    }

    /** Traffic update interval in ms; 0 stops the updates. */
    public void a(long timeout) {
        if (bound) {
            Core.j.setTrafficInterval(timeout);
        }
    }
}
