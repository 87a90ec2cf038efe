/*
 * A process-wide broadcaster for server lists. It calls each listener synchronously on the posting
 * thread. A null list is passed on unchanged. The copy-on-write list lets listeners subscribe or
 * leave while a post is running.
 */
package com.free.vpn.core.location.server.list;

import com.free.vpn.common.regions.server.bean.ServerList;
import com.free.vpn.core.callback.LiveCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each loaded server list to the lists on screen.
 */
public class RegionNotifier {
    private static final RegionNotifier INSTANCE = new RegionNotifier();
    private final List<LiveCallback<ServerList>> listeners = new CopyOnWriteArrayList<>();

    public static RegionNotifier getInstance() {
        return INSTANCE;
    }

    public void addListener(LiveCallback<ServerList> listener) {
        listeners.add(listener);
    }

    public void removeListener(LiveCallback<ServerList> listener) {
        listeners.remove(listener);
    }

    public void post(ServerList list) {
        for (LiveCallback<ServerList> l : listeners) {
            l.onResult(list);
        }
    }
}
