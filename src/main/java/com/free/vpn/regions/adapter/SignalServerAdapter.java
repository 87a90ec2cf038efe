/*
 * Variant of PingServerAdapter that reuses its holder and layout c1 but shows the signal indicator
 * on every row, fixed at level 4. Cost text, cost visibility, bold highlighting and the id-based
 * selection background work as in PingServerAdapter and are fed by the same setters. Unlike
 * PingServerAdapter, it leaves the subtitle's visibility as inflated.
 */
package com.free.vpn.regions.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.falcon.vpn.free.vpn.proxy.R;
import com.free.vpn.common.regions.server.bean.ShowServer;
import com.free.vpn.common.tool.ServerItemBinder;
import com.free.vpn.regions.ServerSelectListener;

import java.util.ArrayList;
import java.util.List;

public class SignalServerAdapter extends RecyclerView.Adapter<PingServerAdapter.SignalViewHolder> {
    private List<ShowServer> servers = new ArrayList<>();
    private ShowServer selectedServer = null;
    private ServerSelectListener listener = null;
    private Context context;
    private boolean signalHidden = false;
    private long pointsCost = 0;

    @NonNull
    @Override
    public PingServerAdapter.SignalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        // Same layout as PingServerAdapter, so its holder finds all six views.
        return new PingServerAdapter.SignalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.c1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PingServerAdapter.SignalViewHolder holder, int position) {
        bindItem(holder, position);
        bindClickListener(holder, position);
    }

    @Override
    public int getItemCount() {
        return servers.size();
    }

    private void bindItem(PingServerAdapter.SignalViewHolder holder, int position) {
        ShowServer server = servers.get(position);
        ServerItemBinder.bind(holder.nameText, holder.flagImage, null, context, server, null);
        // Level 4 is used for every server rather than a measured value; postInvalidate asks the
        // view to redraw with it.
        holder.signalView.setSignal(4);
        holder.signalView.postInvalidate();
        holder.signalView.setVisibility(View.VISIBLE);
        // Hides the whole cost container, not just its text, when signalHidden is set.
        if (signalHidden) {
            holder.container.setVisibility(View.GONE);
        } else {
            holder.container.setVisibility(View.VISIBLE);
        }
        // A pointsCost of 10 shows as "-10" on every row.
        holder.pointsText.setText("-" + pointsCost);

        if (server.isHighlighted()) {
            holder.nameText.setTypeface(null, Typeface.BOLD);//设置粗体
        } else {
            holder.nameText.setTypeface(null, Typeface.NORMAL);
        }


        // 确定哪个是选中的项目
        if (selectedServer != null) {
            if (TextUtils.equals(server.id, selectedServer.id)) {
                holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.dv));
            } else {
                holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.du));
            }
        }

    }

    private void bindClickListener(PingServerAdapter.SignalViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks up the server at click time, using the position from bind time.
                ShowServer server = servers.get(position);
                if (listener != null) {
                    listener.onServerSelected(server);
                }
            }
        });
    }

    public void setServers(List<ShowServer> servers) {
        // Keeps the caller's list and redraws all rows; cost and visibility set earlier apply from
        // this redraw.
        this.servers = servers;
        notifyDataSetChanged();
    }

    public void setSelectedServer(ShowServer server) {
        this.selectedServer = server;
    }

    public void setOnServerClickListener(ServerSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Applies at the next bind; no refresh is triggered here.
     */
    public void setSignalHidden(boolean hidden) {
        this.signalHidden = hidden;
    }

    public void setPointsCost(long pointsCost) {
        this.pointsCost = pointsCost;
    }

}
