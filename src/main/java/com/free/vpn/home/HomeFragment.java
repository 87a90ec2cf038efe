/*
 * Runs the home screen, showing the selected server, the connect button's status, the upload and
 * download speeds and a connection chronometer, and it reacts to service state. onViewCreated
 * wires everything in order: it finds the views, binds the listeners, observes the view models,
 * loads the ad banner, restores the last server and then attaches the ConnectStatusController.
 * State updates flow through onStateChanged, which records the state field that connectServer and
 * openRegions check before acting. The connectRequested flag separates connections the user asked
 * for, which get a delayed onConnected with an ad and reports, from connections started elsewhere.
 */
package com.free.vpn.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.falcon.vpn.free.vpn.proxy.R;
import com.free.vpn.HomeHelper;
import com.free.vpn.base.base.BaseFragment;
import com.free.vpn.base.util.ActivityLauncher;
import com.free.vpn.base.util.LogUtils;
import com.free.vpn.base.util.NetworkUtils;
import com.free.vpn.base.util.ToastUtils;
import com.free.vpn.common.ad.AdBannerHelper;
import com.free.vpn.common.ad.AdConnectHelper;
import com.free.vpn.common.regions.server.bean.ServerList;
import com.free.vpn.common.regions.server.bean.ShowServer;
import com.free.vpn.common.tool.ServerItemBinder;
import com.free.vpn.common.tool.TimeFormatter;
import com.free.vpn.common.ui.ConnectView;
import com.free.vpn.cloudconfig.RegionServers;
import com.free.vpn.core.stats.connect.ConnectStats;
import com.free.vpn.core.stats.report.StatsReporter2;
import com.free.vpn.data.prefs.PrefsHelper;
import com.free.vpn.infra.time.ElapsedClock;
import com.free.vpn.regions.RegionsActivityExt;
import com.free.vpn.vpn.VpnTimer;
import com.github.shadowsocks.Core;
import com.github.shadowsocks.aidl.TrafficStats;
import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.g.b;
import com.google.android.gms.ads.AdView;

import tools.os.thread.main.MainHandler;

public class HomeFragment extends BaseFragment implements View.OnClickListener {
    private static String TAG = HomeFragment.class.getSimpleName();

    private AdView adView;
    private ImageView serverIcon;
    private ImageView serverFlag;
    private TextView uploadText;
    private TextView downloadText;
    private TextView serverName;
    private Chronometer timer;
    private ConnectView connectView;
    private ConnectStatusController statusController;
    private TextView serverPingText;
    /**
     * connectServer sets this to true, and onStateChanged and onConnected read it to tell a
     * connection the user asked for from one started elsewhere. Nothing in this class sets it back
     * to false.
     */
    private boolean connectRequested = false;
    /**
     * Holds the last state passed to onStateChanged. It starts as Idle, and initViews sets it to
     * Idle again.
     */
    public BaseService.State state = BaseService.State.Idle;

    /**
     * Shows zero bytes per second for both directions, using the platform's locale-aware file-size
     * format plus "/s".
     */
    private void resetSpeedText() {
        uploadText.setText(Formatter.formatFileSize(getContext(), 0) + "/s");
        downloadText.setText(Formatter.formatFileSize(getContext(), 0) + "/s");
    }

    @Override
    public void onClick(View v) {
        // The region row opens the server list. The connect view acts on the last selected server,
        // with bypassAd false so the normal ad path applies.
        switch (v.getId()) {
            case R.id.pu: {
                openRegions();
                break;
            }
            case R.id.dp: {
                connectServer(HomeHelper.getLastSelectedServer(), false);
                break;
            }
        }
    }

    /**
     * While a connection is in progress the region cannot change, so a toast is shown. Otherwise
     * the region screen starts with request code 10.
     */
    public void openRegions() {
        if (this.state == BaseService.State.Connecting) {
            // tip cannot change region
            ToastUtils.show(R.string.m1);
            return;
        }
        ActivityLauncher.startForResult(getActivity(), new Intent(getActivity(), RegionsActivityExt.class), 10);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check is on resultCode, not requestCode: the region screen has to finish with result
        // code 10 for its choice to be applied.
        if (resultCode != 10) {
            return;
        }
        // A missing intent, or a missing nested bundle below, ends the handling without touching
        // the current server.
        if (data == null) {
            return;
        }
        Bundle bundle = data.getBundleExtra("current_server");
        if (bundle == null) {
            return;
        }
        ShowServer server = bundle.getParcelable("current_server_bundle");
        // The server row is updated before connecting, so it shows the new pick even if
        // connectServer then declines with a toast.
        applyServer(server);

        // 跳过广告，直接连接。
        connectServer(server, true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bn, container, false);
    }

    @Override
    public void onResume() {
        // Ads are set up again only when already connected, while the controller's timer restarts
        // on every resume and is stopped again in onStop.
        super.onResume();
        if (state == BaseService.State.Connected) {
            HomeHelper.initAds(getActivity());
        }
        statusController.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        statusController.stop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The order matters. initViews must find the views before bindListeners, observeViewModel
        // and restoreLastServer use them. The controller is created last, and onResume, which
        // calls start on it, runs after this method in the fragment lifecycle.
        super.onViewCreated(view, savedInstanceState);
        initViews();
        bindListeners();
        initExtras();
        observeViewModel();
        loadAd();
        restoreLastServer(RegionServers.loadRegions());
        statusController = new ConnectStatusController();
        statusController.observeStatus(getActivity(), getView().findViewById(R.id.pt));
    }

    /**
     * Keeps the saved server only if an entry with the same id is still in the region list. With
     * no saved server, or one no longer listed, the first server becomes the saved choice and is
     * written back to prefs. The list must hold at least one server, since get(0) is called
     * without a check.
     */
    private void restoreLastServer(ServerList list) {
        // The pref holds a ShowServer object, which is cast back here; null means nothing was
        // saved yet.
        ShowServer currentServer = (ShowServer) PrefsHelper.get("sp_key_app_last_select_server", null);
        // A null argument is replaced by a fresh load from RegionServers.
        if (null == list) {
            list = RegionServers.loadRegions();
        }

        if (null == currentServer) {
            // 如果没有保存的节点，就默认选择第一个节点
            currentServer = list.servers.get(0);
            PrefsHelper.put("sp_key_app_last_select_server", currentServer);
        }

        // 如果找到了匹配当前节点的节点
        for (ShowServer showServer : list.servers) {
            if (TextUtils.equals(showServer.id, currentServer.id)) {
                // Binds the saved object rather than the matching list entry, so the row shows the
                // stored fields even if the list's copy differs in fields other than the id.
                ServerItemBinder.bind(serverName, serverFlag, serverIcon, getContext(), currentServer, serverPingText);
                return;
            }
        }

        // 如果当前节点已经不存在
        currentServer = list.servers.get(0);
        PrefsHelper.put("sp_key_app_last_select_server", currentServer);
        ServerItemBinder.bind(serverName, serverFlag, serverIcon, getContext(), currentServer, serverPingText);
    }

    private void applyServer(ShowServer server) {
        ServerItemBinder.bind(serverName, serverFlag, serverIcon, getContext(), server, serverPingText);
    }

    /**
     * Keeps the chronometer continuous across calls: VpnTimer's start time is reused when it is
     * positive, and only a value of zero or less is replaced by the current elapsed-realtime clock
     * and saved. The ad and both reports run only for connections the user asked for.
     */
    private void onConnected() {
        showConnected();
        long base = VpnTimer.getStartTime();
        if (base <= 0) {
            base = SystemClock.elapsedRealtime();
        }
        VpnTimer.setStartTime(base);
        startTimer(base);
        if (connectRequested) {
            AdConnectHelper.showAd(getContext(), "connect", null);
            ConnectStats.reportConnect(getContext());
            StatsReporter2.report(getContext());
        }
    }

    private void startTimer(long base) {
        // The base comes from the elapsedRealtime time base, which is the clock Chronometer
        // measures against.
        timer.setBase(base);
        // Note that setting the base doesn't change the running
        // state of the Chronometer. If it was stopped, it
        // remains stopped, and if it was running, it
        // continues running.
        timer.start();
    }

    /**
     * Works as a toggle keyed on state. When idle or stopped with no network, a toast ends it.
     * While connecting, a toast refuses the change. When the current state can be stopped, the
     * existing connection is switched or stopped. Otherwise a new connection starts through
     * HomeHelper without bypassing the ad.
     */
    public void connectServer(ShowServer server, boolean bypassAd) {
        // The flag is set before any check, so even a refused attempt marks later Connected
        // updates as user-started.
        connectRequested = true;
        // not connected
        if ((state == BaseService.State.Idle
                || state == BaseService.State.Stopped)
                && (!NetworkUtils.isConnected(getContext()))) {
            ToastUtils.show(R.string.h7);
            return;
        }
        if (state == BaseService.State.Connecting) {
            // tip cannot change region
            ToastUtils.show(R.string.m1);
            return;
        }
        // With bypassAd true, it switches straight to the given server. Otherwise Core.j.l() runs
        // at once if an ad is ready, or after the disconnecting status is shown and 3000 ms have
        // passed.
        if (state.getCanStop()) {
            if (bypassAd) {
                HomeHelper.connectServer(getActivity(), server, true);
                // 跳过广告，直接连接。
            } else if (AdConnectHelper.isAdReady(getContext())) {
                Core.j.l();
            } else {
                showDisconnecting();
                MainHandler.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Core.j.l();
                    }
                }, 3000);
            }
            return;
        }

        HomeHelper.connectServer(getActivity(), server, false);
    }

    private void initViews() {
        // Views are looked up by id, and the UI is then put into its zero-speed, reset-timer idle
        // look before any service state arrives.
        uploadText = (TextView) findView(R.id.pv);
        downloadText = (TextView) findView(R.id.ps);
        serverName = (TextView) findView(R.id.pr);
        serverFlag = (ImageView) findView(R.id.l1);
        serverIcon = (ImageView) findView(R.id.h1);
        timer = (Chronometer) findView(R.id.ii);
        connectView = (ConnectView) findView(R.id.dp);
        serverPingText = (TextView) findView(R.id.pq);
        resetSpeedText();
        onStateChanged(BaseService.State.Idle, "");
    }

    private void loadAd() {
        // Any Throwable from finding or filling the banner is printed and ignored, so the rest of
        // onViewCreated still runs.
        try {
            adView = (AdView) findView(R.id.b9);
            AdBannerHelper.addBanner(adView);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void bindListeners() {
        findView(R.id.pu).setOnClickListener(this);
        connectView.setOnClickListener(this);
        // Each tick computes the elapsed milliseconds since the base and leaves the text alone
        // below 900 ms. For example, 65400 ms gives 65 s, which is formatted onto both the
        // chronometer and the connect view. The (int) cast applies to diff before the division by
        // 1000.
        timer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // 这里隐藏一些频繁的回调
                long diff = ElapsedClock.elapsedRealtime() - timer.getBase();
                if (diff >= 900) {
                    timer.setText(TimeFormatter.format((int) diff / 1000));
                    connectView.setConnectedText(TimeFormatter.format((int) diff / 1000));
                }
            }
        });
    }

    private void initExtras() {
    }

    private void observeViewModel() {
        // Each stream is observed with the view's lifecycle owner, so its updates stop when the
        // fragment's view is destroyed; the view model itself is scoped to this fragment.
        b model = new ViewModelProvider(this).get(b.class);
        // update state
        model.i().observe(getViewLifecycleOwner(), it -> onStateChanged(it.getFirst(), it.getThird()));
        // update traffic stats
        model.h().observe(getViewLifecycleOwner(), it -> {
            // The speeds come from the pair's second element, and any failure while reading or
            // formatting them is printed and ignored.
            TrafficStats data = it.getSecond();
            try {
                uploadText.setText(Formatter.formatFileSize(getContext(), data.l()) + "/s");
                downloadText.setText(Formatter.formatFileSize(getContext(), data.j()) + "/s");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        });
        // update bandwidth
        model.g().observe(getViewLifecycleOwner(), it -> {
        });
        // sync state reported by the service
        model.e().observe(getViewLifecycleOwner(), it -> {
            // The service sends the state as an ordinal. An out-of-range value makes the array
            // lookup throw; the exception is caught, so the UI falls back to Idle.
            BaseService.State s = BaseService.State.Idle;
            try {
                s = BaseService.State.values()[it.getState()];
            } catch (Throwable e) {
                e.printStackTrace();
            }
            onStateChanged(s, "");
        });
        // reset to idle
        model.f().observe(getViewLifecycleOwner(), it -> {
            // Every emission resets the UI to idle, whatever its value.
            onStateChanged(BaseService.State.Idle, "");
        });
    }

    private void resetTimer() {
        // Moving the base to now and stopping the chronometer makes it read zero until startTimer
        // runs again.
        timer.setBase(SystemClock.elapsedRealtime());
        timer.stop();
    }

    private void onStateChanged(BaseService.State s, String msg) {
        // The state is stored before dispatching, so the delayed Connected callbacks,
        // connectServer and openRegions all see the latest value.
        this.state = s;
        switch (state) {
            case Idle:
                onIdle();
                break;
            case Connecting:
                onConnecting();
                break;
            case Connected:
                // 可能被别的地方触发连接，这里初始化一下广告
                HomeHelper.initAds(getActivity());
                // A user-started connection waits 1000 ms if an ad is ready, or 3000 ms if not,
                // before onConnected, which runs only if the state is still Connected then.
                if (connectRequested) {
                    // 说明是主动发起的连接
                    if (AdConnectHelper.isAdReady(getContext())) {
                        MainHandler.getHandler().postDelayed(() -> {
                            if (state == BaseService.State.Connected) onConnected();
                        }, 1000);
                    } else {
                        MainHandler.getHandler().postDelayed(() -> {
                            if (state == BaseService.State.Connected) onConnected();
                        }, 3000);
                    }
                } else {
                    // 系统触发的连接
                    onConnected();
                }
                break;
            case Stopping:
                onStopping();
                break;
            case Stopped:
                // A stop is reported only when the update carries a message. The state-sync stream
                // always passes an empty one, so only the first stream can trigger a report.
                if (!TextUtils.isEmpty(msg)) {
                    ConnectStats.reportStop(getContext(), msg);
                }
                onStopped();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the disconnected look and then moves straight to idle, so idle is what stays on
     * screen. It then clears the speeds and the chronometer and resets VpnTimer.
     */
    private void onStopped() {
        showDisconnected();
        onIdle();
        resetSpeedText();
        resetTimer();
        VpnTimer.reset();
    }

    private void onIdle() {
        showIdle();
    }

    /**
     * connectView status codes used in this class: 0 idle, 1 connecting, 2 connected, 3
     * disconnecting, 4 disconnected.
     */
    private void showIdle() {
        connectView.setConnectStatus(0);
        LogUtils.log(TAG, "vpn do idle");
    }


    private void onStopping() {
        showDisconnecting();
    }

    private void onConnecting() {
        // A new attempt clears the speed text, the chronometer and VpnTimer before any Connected
        // update arrives.
        showConnecting();
        resetSpeedText();
        resetTimer();
        VpnTimer.reset();
    }

    private void showConnecting() {
        connectView.setConnectStatus(1);
        LogUtils.log(TAG, "vpn do connecting");
    }

    private void showDisconnecting() {
        connectView.setConnectStatus(3);
        LogUtils.log(TAG, "vpn do disconnecting");
    }

    private void showConnected() {
        connectView.setConnectStatus(2);
        LogUtils.log(TAG, "vpn do connected");
        // Besides changing the UI, every showConnected call asks ConnectionManager to connect for
        // the last selected server.
        ConnectionManager.getInstance().requestConnect(getContext(), HomeHelper.getLastSelectedServer());
    }

    private void showDisconnected() {
        connectView.setConnectStatus(4);
        LogUtils.log(TAG, "vpn do disconnected");
    }
}
