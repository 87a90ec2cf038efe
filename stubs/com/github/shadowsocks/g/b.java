// Stand-in for the VPN core (shadowsocks): the view model the screens observe.
package com.github.shadowsocks.g;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.github.shadowsocks.Core;
import com.github.shadowsocks.aidl.TrafficStats;
import com.github.shadowsocks.bg.BaseService;

import kotlin.Pair;
import kotlin.Triple;

public class b extends ViewModel implements Core.Listener {
    private final MutableLiveData<Object> died = new MutableLiveData<>();
    private final MutableLiveData<ServiceState> bound = new MutableLiveData<>();
    private final MutableLiveData<Object> reset = new MutableLiveData<>();
    private final MutableLiveData<Long> bandwidth = new MutableLiveData<>();
    private final MutableLiveData<Pair<Long, TrafficStats>> traffic = new MutableLiveData<>();
    private final MutableLiveData<Triple<BaseService.State, String, String>> state = new MutableLiveData<>();

    public b() {
        Core.j.addListener(this);
    }

    @Override
    protected void onCleared() {
        Core.j.removeListener(this);
    }

    @Override
    public void onState(BaseService.State s, String msg) {
        state.postValue(new Triple<>(s, Core.j.host, msg == null ? "" : msg));
    }

    @Override
    public void onTraffic(TrafficStats stats) {
        traffic.postValue(new Pair<>(0L, stats));
    }

    @Override
    public void onBound(BaseService.State s) {
        bound.postValue(new ServiceState(s.ordinal()));
    }

    /** The service died. */
    public MutableLiveData<Object> d() {
        return died;
    }

    /** State reported on binding. */
    public MutableLiveData<ServiceState> e() {
        return bound;
    }

    /** Back to idle. */
    public MutableLiveData<Object> f() {
        return reset;
    }

    public MutableLiveData<Long> g() {
        return bandwidth;
    }

    public MutableLiveData<Pair<Long, TrafficStats>> h() {
        return traffic;
    }

    /** State, profile name, message. */
    public MutableLiveData<Triple<BaseService.State, String, String>> i() {
        return state;
    }
}
