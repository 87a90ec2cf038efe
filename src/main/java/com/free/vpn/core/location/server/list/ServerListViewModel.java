/*
 * Subscribes to RegionNotifier when it is created, so a list posted before then is not seen and
 * the value stays null until the next post.
 */
package com.free.vpn.core.location.server.list;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.free.vpn.common.regions.server.bean.ServerList;
import com.free.vpn.core.callback.LiveCallback;

/**
 * The server list as RegionNotifier last posted it.
 */
public class ServerListViewModel extends ViewModel {
    private final MutableLiveData<ServerList> serverList = new MutableLiveData<>();
    /**
     * Kept in a field so onCleared removes the very instance it added; a new method reference
     * would be a different object and would never be removed.
     */
    private final LiveCallback<ServerList> listener = serverList::postValue;

    public ServerListViewModel() {
        // postValue delivers on the main thread from whatever thread posts, and when several posts
        // arrive before delivery, only the last one is kept.
        RegionNotifier.getInstance().addListener(listener);
    }

    public LiveData<ServerList> getServerList() {
        return serverList;
    }

    @Override
    protected void onCleared() {
        RegionNotifier.getInstance().removeListener(listener);
    }
}
