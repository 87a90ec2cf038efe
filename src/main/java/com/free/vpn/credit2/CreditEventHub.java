package com.free.vpn.credit2;

import android.view.View;

import com.free.vpn.core.callback.LiveCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the credit screen when the timed reward counts down (count) and is ready again
 * (enabled), and how the check-in stands (visible: checked in today; started: check-in done).
 */
public class CreditEventHub {
    private static final CreditEventHub INSTANCE = new CreditEventHub();
    private final List<LiveCallback> enabledListeners = new CopyOnWriteArrayList<>();
    private final List<LiveCallback> visibleListeners = new CopyOnWriteArrayList<>();
    private final List<LiveCallback> startedListeners = new CopyOnWriteArrayList<>();
    private final List<LiveCallback<Integer>> countListeners = new CopyOnWriteArrayList<>();
    private Runnable countdown;

    public static CreditEventHub getInstance() {
        return INSTANCE;
    }

    /**
     * Ticks each second on the view until endTime (ElapsedClock ms), then tells that the reward is
     * ready. A new countdown replaces a running one.
     */
    public void startCountdown(final View view, final long endTime) {
        if (countdown != null) {
            view.removeCallbacks(countdown);
        }
        countdown = new Runnable() {
            @Override
            public void run() {
                long remaining = CreditManager.getInstance().getRewardRemaining();
                if (remaining > 0) {
                    dispatch(countListeners, (int) remaining);
                    view.postDelayed(this, 1000);
                } else {
                    dispatch(enabledListeners, true);
                }
            }
        };
        CreditManager.getInstance().setRewardReadyAt(endTime);
        countdown.run();
    }

    /**
     * Tells the check-in state again.
     */
    public void refresh() {
        dispatch(visibleListeners, null);
        if (!CreditManager.getInstance().canCheckIn()) {
            dispatch(startedListeners, null);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> void dispatch(List<? extends LiveCallback> listeners, T value) {
        for (LiveCallback l : listeners) {
            l.onResult(value);
        }
    }

    public void addEnabledListener(LiveCallback l) {
        enabledListeners.add(l);
    }

    public void removeEnabledListener(LiveCallback l) {
        enabledListeners.remove(l);
    }

    public void addVisibleListener(LiveCallback l) {
        visibleListeners.add(l);
    }

    public void removeVisibleListener(LiveCallback l) {
        visibleListeners.remove(l);
    }

    public void addStartedListener(LiveCallback l) {
        startedListeners.add(l);
    }

    public void removeStartedListener(LiveCallback l) {
        startedListeners.remove(l);
    }

    public void addCountListener(LiveCallback<Integer> l) {
        countListeners.add(l);
    }

    public void removeCountListener(LiveCallback<Integer> l) {
        countListeners.remove(l);
    }
}
