/*
 * Exposes VpnStatusBus messages to the UI as LiveData. The listener is added to the bus when the
 * view model is built and removed in onCleared. dispatch runs on the caller's thread and onStatus
 * uses setValue, so messages have to be dispatched from the main thread.
 */
package com.free.vpn.core.message.viewmodel.status;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.free.vpn.core.message.VpnMessage;

public class VpnStatusViewModel extends AndroidViewModel {
    private VpnStatusBus bus = VpnStatusBus.getInstance();

    private MutableLiveData<VpnMessage> statusLiveData = new MutableLiveData<>();
    private VpnStatusBus.StatusListener listener = new VpnStatusBus.StatusListener() {
        @Override
        public void onStatus(VpnMessage message) {
            // Each message replaces the previous value, so an observer that is not active at that
            // moment sees only the latest message once it becomes active.
            statusLiveData.setValue(message);
        }
    };

    public VpnStatusViewModel(@NonNull Application application) {
        super(application);
        bus.addListener(listener);
    }

    public MutableLiveData<VpnMessage> getStatusLiveData() {
        return statusLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        bus.removeListener(listener);
    }
}
