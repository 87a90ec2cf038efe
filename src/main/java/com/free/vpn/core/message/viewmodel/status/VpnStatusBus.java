/*
 * A process-wide singleton that fans each VpnMessage out to every registered StatusListener,
 * synchronously on the caller's thread. Listeners live in a CopyOnWriteArrayList, so adding or
 * removing one during a dispatch is allowed. The running loop keeps iterating over the snapshot
 * taken when it began.
 */
package com.free.vpn.core.message.viewmodel.status;

import com.free.vpn.core.message.VpnMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStatusBus {
    private List<StatusListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * The holder class defers building the instance until getInstance first runs, and the JVM's
     * class initialisation guarantees it is built exactly once.
     */
    private static class SingletonHolder {
        private static final VpnStatusBus INSTANCE = new VpnStatusBus();
    }

    private VpnStatusBus() {
    }

    public static VpnStatusBus getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void addListener(StatusListener callback) {
        // Duplicates are kept: a listener added twice gets each message twice, and one remove call
        // drops only its first copy.
        listeners.add(callback);
    }

    public void removeListener(StatusListener callback) {
        listeners.remove(callback);
    }

    public void dispatch(VpnMessage message) {
        for (StatusListener l : listeners) {
            l.onStatus(message);
        }
    }

    public interface StatusListener {
        void onStatus(VpnMessage message);
    }
}
