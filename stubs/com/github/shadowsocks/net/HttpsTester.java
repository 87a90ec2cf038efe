// Stand-in for the VPN core (shadowsocks): the connection tester; the stand-in carries no
// traffic, so there is nothing to test.
package com.github.shadowsocks.net;

import android.content.Context;

public final class HttpsTester {
    public static final HttpsTester e = new HttpsTester();

    public void a(Context context, int mode) {
    }
}
