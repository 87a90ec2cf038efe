/*
 * Exposes credit status flags and a counter as LiveData, fed by listeners that are registered with
 * the CreditEventHub singleton in the constructor and removed in onCleared. Two listeners ignore
 * their payload and read the current state from CreditManager instead. One copies the count
 * through, and one only resets the ready flag.
 */
package com.free.vpn.credit.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.free.vpn.core.callback.LiveCallback;
import com.free.vpn.credit2.CreditEventHub;
import com.free.vpn.credit2.CreditManager;

public class CreditStatusViewModel extends AndroidViewModel {
    private MutableLiveData<Boolean> enabled;
    private MutableLiveData<Boolean> visible;
    private MutableLiveData<Boolean> ready;
    private MutableLiveData<Integer> count;
    private MutableLiveData<Boolean> started;

    /**
     * The event's payload is discarded and the flag is recomputed from CreditManager; postValue
     * lets this run off the main thread, with the value applied later on the main thread.
     */
    private LiveCallback enabledListener = new LiveCallback() {
        @Override
        public void onResult(Object result) {
            boolean available = CreditManager.getInstance().isRewardAvailable();
            getEnabled().postValue(available);
        }
    };

    private LiveCallback<Integer> countListener = new LiveCallback<Integer>() {
        @Override
        public void onResult(Integer result) {
            getCount().postValue(result);
        }
    };

    /**
     * Unlike the enabled and count listeners this uses setValue, so the hub must fire it on the
     * main thread.
     */
    private LiveCallback visibleListener = new LiveCallback() {
        @Override
        public void onResult(Object result) {
            boolean visible = CreditManager.getInstance().isSignDateToday();
            getVisible().setValue(visible);
        }
    };

    /**
     * Any started event sets ready to false; nothing in this class sets it true, and it holds no
     * value until the first such event.
     */
    private LiveCallback startedListener = new LiveCallback() {
        @Override
        public void onResult(Object result) {
            getReady().setValue(false);
        }
    };

    public CreditStatusViewModel(Application application) {
        super(application);
        enabled = new MutableLiveData<>();
        visible = new MutableLiveData<>();
        count = new MutableLiveData<>();
        ready = new MutableLiveData<>();
        started = new MutableLiveData<>();

        // started begins as true and is not changed anywhere in this class.
        started.setValue(true);

        CreditEventHub.getInstance().addEnabledListener(enabledListener);
        CreditEventHub.getInstance().addVisibleListener(visibleListener);
        CreditEventHub.getInstance().addStartedListener(startedListener);
        CreditEventHub.getInstance().addCountListener(countListener);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        CreditEventHub.getInstance().removeEnabledListener(enabledListener);
        CreditEventHub.getInstance().removeVisibleListener(visibleListener);
        CreditEventHub.getInstance().removeStartedListener(startedListener);
        CreditEventHub.getInstance().removeCountListener(countListener);
    }

    public MutableLiveData<Integer> getCount() {
        return count;
    }
    public MutableLiveData<Boolean> getEnabled() {
        return enabled;
    }
    public MutableLiveData<Boolean> getStarted() {
        return started;
    }
    public MutableLiveData<Boolean> getVisible() {
        return visible;
    }
    public MutableLiveData<Boolean> getReady() {
        return ready;
    }

}
