package com.free.vpn.cloudconfig;

import android.content.Context;

import com.falcon.vpn.free.vpn.proxy.R;
import com.free.vpn.base.util.UtilInit;
import com.free.vpn.common.regions.server.bean.ServerList;
import com.free.vpn.core.api.account.vip.VipInfo;
import com.free.vpn.core.callback.LiveCallback;
import com.free.vpn.core.location.server.list.RegionNotifier;
import com.free.vpn.data.prefs.PrefsHelper;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;

/**
 * The servers, read from the list shipped with the app (res/raw/servers.json).
 */
public class RegionServers {
    private static ServerList serverList;

    /**
     * The list, read on first use.
     */
    public static ServerList loadRegions() {
        if (serverList == null) {
            read(UtilInit.getContext());
        }
        return serverList;
    }

    public static ServerList getServerList() {
        return loadRegions();
    }

    /**
     * Reads the list again and posts it to the lists on screen.
     */
    public static void load(Context context, boolean force, LiveCallback<ServerList> callback) {
        read(context);
        RegionNotifier.getInstance().post(serverList);
        if (callback != null) {
            callback.onResult(serverList);
        }
    }

    /**
     * Like load, but only reads a list not read yet unless forced.
     */
    public static void refreshServers(Context context, boolean force, LiveCallback<ServerList> callback) {
        if (force || serverList == null) {
            load(context, force, callback);
        }
    }

    /**
     * The account's VIP state as the server last gave it.
     */
    public static VipInfo getVipInfo(Context context) {
        VipInfo info = (VipInfo) PrefsHelper.get("vip_info", null);
        return info != null ? info : new VipInfo();
    }

    private static void read(Context context) {
        try (Reader in = new InputStreamReader(context.getResources().openRawResource(R.raw.servers), "UTF-8")) {
            serverList = new Gson().fromJson(in, ServerList.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
