/*
 * Lists VIP servers and returns the one the user taps to the host activity. It uses the
 * ServerListViewModel instance scoped to the host activity and shows only that list's vipServers.
 * Each emission sets the adapter's selection mark, cost text and cost visibility before swapping
 * in the rows. A tap marks the server as VIP, saves it as the last selection, and finishes the
 * activity with result code 10.
 */
package com.free.vpn.regions;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.falcon.vpn.free.vpn.proxy.R;
import com.free.vpn.common.regions.server.bean.ServerList;
import com.free.vpn.common.regions.server.bean.ShowServer;
import com.free.vpn.core.location.server.list.ServerListViewModel;
import com.free.vpn.data.prefs.PrefsHelper;
import com.free.vpn.home.ConnectionManager;
import com.free.vpn.regions.adapter.PingServerAdapter;

import java.util.List;

public class VipServerFragment extends Fragment {
    private ServerListViewModel viewModel;
    private PingServerAdapter serverAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bp, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so getView() in initRecyclerView is non-null; the adapter must
        // exist before the observer and the listener use it.
        super.onActivityCreated(savedInstanceState);

        initRecyclerView();
        observeServers();
        setupSelectionListener();
    }

    private void setupSelectionListener() {
        serverAdapter.setOnServerClickListener(new ServerSelectListener() {
            @Override
            public void onServerSelected(ShowServer server) {
                // The flag is set on the adapter's own object before it is saved and returned, so
                // both the preference and the result carry it.
                server.isVip = true;
                PrefsHelper.put("sp_key_app_last_select_server", server);
                Intent data = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("current_server_bundle", server);
                data.putExtra("current_server", bundle);
                // getActivity() is read at tap time; the result uses the same code 10 and extra
                // layout as RegionsActivityExt.
                getActivity().setResult(10, data);
                getActivity().finish();
            }
        });
    }

    private void observeServers() {
        // Without a host activity there is no activity-scoped ViewModel, so nothing is observed.
        if (getActivity() == null) {
            return;
        }
        ViewModelProvider serverListViewModelProvider = new ViewModelProvider(getActivity());
        viewModel = serverListViewModelProvider.get(ServerListViewModel.class);
        LiveData<ServerList> serverListLiveData = viewModel.getServerList();
        // The owner is the fragment's view, so a rebuilt view drops the observer of the old one.
        serverListLiveData.observe(getViewLifecycleOwner(), new Observer<ServerList>() {
            @Override
            public void onChanged(ServerList serverList) {
                if (serverList == null)
                    return;

                // A list without vipServers leaves the current rows in place.
                if (serverList.vipServers != null) {
                    showServers(serverList.vipServers);
                }
            }
        });
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = getView().findViewById(R.id.l5);
        serverAdapter = new PingServerAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(serverAdapter);
    }

    private void showServers(List<ShowServer> servers) {
        // Set before setServers, so the rows redrawn by its notifyDataSetChanged already use the
        // stored selection.
        serverAdapter.setSelectedServer((ShowServer) PrefsHelper.get("sp_key_app_last_select_server", null));
        // Both values come from ConnectionManager for the VIP server type and apply to every row
        // alike.
        serverAdapter.setSignalHidden(ConnectionManager.getInstance().isCostHidden(ConnectionManager.SERVER_TYPE_VIP));
        serverAdapter.setPointsCost(ConnectionManager.getInstance().getCost(ConnectionManager.SERVER_TYPE_VIP));
        serverAdapter.setServers(servers);
    }
}
