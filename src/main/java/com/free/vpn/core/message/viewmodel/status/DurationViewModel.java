/*
 * Relays each (type, value) pair that ServiceMonitor delivers into a LiveData that UI code
 * observes. The listener is registered with the ServiceMonitor singleton when the view model is
 * built and removed in onCleared. A view model that is never cleared therefore stays registered
 * and keeps receiving pairs.
 */
package com.free.vpn.core.message.viewmodel.status;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.free.vpn.common.tool.ServiceMonitor;
import com.free.vpn.core.callback.LiveCallback;

public class DurationViewModel extends AndroidViewModel {
    private MutableLiveData<Pair<Integer, Long>> durationLiveData = new MutableLiveData<>();

    public static final int TYPE_REMAINING = 1;
    public static final int TYPE_ELAPSED = 2;
    public static final int TYPE_LIMIT = 3;
    public static final int TYPE_RESERVED = 4;

    private LiveCallback<Pair<Integer, Long>> listener = new LiveCallback<Pair<Integer, Long>>() {
        @Override
        public void onResult(@NonNull Pair<Integer, Long> integerLongPair) {
            // setValue is a main-thread-only LiveData call, so ServiceMonitor has to invoke this
            // callback on the main thread.
            getDurationLiveData().setValue(integerLongPair);
        }
    };

    public DurationViewModel(@NonNull Application application) {
        super(application);
        // Registration happens in the constructor, so pairs delivered before any observer attaches
        // still set the value, and the first observer then receives the latest one.
        ServiceMonitor.getInstance().addListener(listener);
    }

    public MutableLiveData<Pair<Integer, Long>> getDurationLiveData() {
        return durationLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        ServiceMonitor.getInstance().removeListener(listener);
    }
}
