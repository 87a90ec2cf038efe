/*
 * Callback the region list adapters use to report the server a user tapped.
 */
package com.free.vpn.regions;

import com.free.vpn.common.regions.server.bean.ShowServer;

public interface ServerSelectListener {

    void onServerSelected(ShowServer server);
}
