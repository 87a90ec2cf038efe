/*
 * Shows the regular region list with swipe-to-refresh and returns the server the user taps to the
 * calling screen. onCreate wires the views, subscribes to two ViewModels, builds the list, fills
 * the header and starts a load, in that order. The ServerListViewModel's LiveData fills the rows
 * and stops the spinner. Updates from AdDataViewModel only trigger a fresh read of the credit
 * balance. A tap stores the server under the preference key the list reads for its selection mark,
 * then finishes with result code 10 and the server inside a nested Bundle.
 */
package com.free.vpn.regions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.falcon.vpn.free.vpn.proxy.R;
import com.free.vpn.common.regions.server.bean.ServerList;
import com.free.vpn.common.regions.server.bean.ShowServer;
import com.free.vpn.common.ui.CommonActivity;
import com.free.vpn.cloudconfig.RegionServers;
import com.free.vpn.credit2.CreditManager;
import com.free.vpn.core.location.server.list.RegionNotifier;
import com.free.vpn.core.location.server.list.ServerListViewModel;
import com.free.vpn.credit.viewmodel.AdDataViewModel;
import com.free.vpn.data.prefs.PrefsHelper;
import com.free.vpn.regions.adapter.ServerAdapter;
import com.free.vpn.regions.newlocation.RequestNewLocationDialog;

public class RegionsActivityExt extends CommonActivity implements View.OnClickListener {
    private TextView titleText;
    private TextView pointsText;
    /**
     * Starts spinning in initViews and is stopped only by the server-list observer.
     */
    private SwipeRefreshLayout swipeRefresh;
    private ServerAdapter serverAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a7);
        initViews();
        // LiveData delivers values only once the activity is started, after onCreate returns, so
        // the observer can use serverAdapter even though initRecyclerView runs later.
        observeViewModels();
        initRecyclerView();
        // Must follow initRecyclerView, because it installs the click listener on serverAdapter.
        initHeader();
        loadServers();
    }

    private void initViews() {
        pointsText = findViewById(R.id.po);
        titleText = findViewById(R.id.ot);
        swipeRefresh = findViewById(R.id.l3);
        findViewById(R.id.oo).setOnClickListener(this);
        findViewById(R.id.l6).setOnClickListener(this);
        //下拉刷新的图标颜色
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.aq));
        //触发刷新的监听
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                RegionServers.load(getApplicationContext(), false, null);
            }
        });
        // The spinner shows from the start and stays until the observer receives a list that has
        // servers.
        swipeRefresh.setRefreshing(true);
    }

    private void observeViewModels() {
        ViewModelProvider vm = new ViewModelProvider(this);
        AdDataViewModel adDataViewModel = vm.get(AdDataViewModel.class);
        adDataViewModel.getTime().observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                // The emitted value is ignored; the text is rebuilt from CreditManager's current
                // credit, so a credit of 120 gives " POINTS:120".
                pointsText.setText(" POINTS:" + CreditManager.getInstance().getCredit());
            }
        });

        //监听数据变化
        ServerListViewModel serverListViewModel = vm.get(ServerListViewModel.class);
        LiveData<ServerList> serverListLiveData = serverListViewModel.getServerList();
        serverListLiveData.observe(this, new Observer<ServerList>() {
            @Override
            public void onChanged(ServerList allServerList) {
                if (allServerList != null && allServerList.servers != null) {
                    // The spinner is cleared and the rows shown only when both the list and its
                    // servers are present.
                    if (swipeRefresh.isRefreshing()) {
                        swipeRefresh.setRefreshing(false);
                    }
                    // Set before setServers, because only setServers calls notifyDataSetChanged;
                    // the stored server is the one written when a row is tapped.
                    serverAdapter.setSelectedServer((ShowServer) PrefsHelper.get("sp_key_app_last_select_server", null));
                    serverAdapter.setServers(allServerList.servers);
                }
            }
        });
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.kw);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        serverAdapter = new ServerAdapter();
        recyclerView.setAdapter(serverAdapter);
    }

    private void initHeader() {
        titleText.setText(getResources().getString(R.string.je));
        pointsText.setText(" POINTS:" + CreditManager.getInstance().getCredit());

        //设置服务器列表项单击处理
        serverAdapter.setOnServerClickListener(new ServerSelectListener() {
            @Override
            public void onServerSelected(ShowServer server) {
                PrefsHelper.put("sp_key_app_last_select_server", server);
                Intent data = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("current_server_bundle", server);
                data.putExtra("current_server", bundle);
                // The caller finds the server in the "current_server" extra, a Bundle holding it
                // under "current_server_bundle"; VipServerFragment returns the same shape.
                setResult(10, data);
                finish();
            }
        });

        RegionServers.load(getApplicationContext(), false, null);
    }

    private void loadServers() {
       // Hands the list RegionServers already holds to RegionNotifier, alongside the load started
       // in initHeader.
       RegionNotifier.getInstance().post(RegionServers.getServerList());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.l6:
                //请求新地址
                RequestNewLocationDialog.show(getSupportFragmentManager());
                break;
            case R.id.oo:
                // Closing here sets no result, so the caller receives RESULT_CANCELED rather than
                // 10.
                finish();
                break;
        }
    }
}
