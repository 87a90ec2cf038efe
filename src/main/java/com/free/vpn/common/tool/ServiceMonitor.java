/*
 * A process-wide broadcaster. Each post wraps the code and value in one Pair and hands that same
 * instance to every listener, synchronously on the posting thread. The copy-on-write list lets a
 * listener add or remove listeners during a post without disturbing the loop.
 */
package com.free.vpn.common.tool;

import androidx.core.util.Pair;

import com.free.vpn.core.callback.LiveCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Carries the connection session's (code, value) pairs to the screens.
 */
public class ServiceMonitor {
    private static final ServiceMonitor INSTANCE = new ServiceMonitor();
    private final List<LiveCallback<Pair<Integer, Long>>> listeners = new CopyOnWriteArrayList<>();

    public static ServiceMonitor getInstance() {
        return INSTANCE;
    }

    /**
     * Duplicates are kept, so a listener added twice is called twice; remove takes out one copy.
     */
    public void addListener(LiveCallback<Pair<Integer, Long>> listener) {
        listeners.add(listener);
    }

    public void removeListener(LiveCallback<Pair<Integer, Long>> listener) {
        listeners.remove(listener);
    }

    public void post(int code, long value) {
        Pair<Integer, Long> pair = new Pair<>(code, value);
        for (LiveCallback<Pair<Integer, Long>> l : listeners) {
            l.onResult(pair);
        }
    }
}
