/*
 * Adapter for VIP server rows built on layout c1. Each row shows a flag and name, a points cost as
 * a negative number, and a selection background. The owner sets the list, the selected server, the
 * click listener, the cost and the cost visibility; only setServers refreshes rows, so the other
 * setters take effect at the next bind. The signal indicator is always hidden and the subtitle
 * always shown. Each bind reads the shared fields, so every row shows the same cost.
 */
package com.free.vpn.regions.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.falcon.vpn.free.vpn.proxy.R;
import com.free.vpn.common.regions.server.bean.ShowServer;
import com.free.vpn.common.tool.ServerItemBinder;
import com.free.vpn.common.tool.SignalView;
import com.free.vpn.regions.ServerSelectListener;

import java.util.ArrayList;
import java.util.List;

public class PingServerAdapter extends RecyclerView.Adapter<PingServerAdapter.SignalViewHolder> {
    private List<ShowServer> servers = new ArrayList<>();
    private ShowServer selectedServer = null;
    private ServerSelectListener listener = null;
    /**
     * Taken from the first parent passed to onCreateViewHolder and reused for drawables in
     * bindItem.
     */
    private Context context;
    /**
     * When true, the container holding the cost text is hidden in every row.
     */
    private boolean signalHidden = false;
    private long pointsCost = 0;

    @NonNull
    @Override
    public SignalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        return new SignalViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.c1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SignalViewHolder holder, int position) {
        bindItem(holder, position);
        bindClickListener(holder, position);
        // Forced visible on every bind, whatever the layout's default.
        holder.subtitleText.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return servers.size();
    }

    private void bindItem(SignalViewHolder holder, int position) {
        ShowServer server = servers.get(position);
        ServerItemBinder.bind(holder.nameText, holder.flagImage, null, context, server, null);
        // This adapter never shows a signal level; SignalServerAdapter binds the same holder with
        // it visible.
        holder.signalView.setVisibility(View.GONE);
        if (signalHidden) {
            holder.container.setVisibility(View.GONE);
        } else {
            holder.container.setVisibility(View.VISIBLE);
        }
        // A cost of 5 shows as "-5"; 0 shows as "-0".
        holder.pointsText.setText("-" + pointsCost);

        if (server.isHighlighted()) {
            holder.nameText.setTypeface(null, Typeface.BOLD);//设置粗体
        } else {
            holder.nameText.setTypeface(null, Typeface.NORMAL);
        }

        // 确定哪个是选中的项目
        if (selectedServer != null) {
            // Rows match by id because callers pass a server read back from preferences rather
            // than a list item; TextUtils.equals counts two null ids as equal.
            if (TextUtils.equals(server.id, selectedServer.id) ) {
                holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.dv));
            } else {
                holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.du));
            }
        }
    }

    private void bindClickListener(SignalViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time and reads the list at click time.
                ShowServer server = servers.get(position);
                if (listener != null) {
                    listener.onServerSelected(server);
                }
            }
        });
    }

    public void setServers(List<ShowServer> servers) {
        // Keeps the caller's list itself and redraws all rows, applying any selection, cost or
        // visibility set before this call.
        this.servers = servers;
        notifyDataSetChanged();
    }

    public void setSelectedServer(ShowServer server) {
        this.selectedServer = server;
    }

    public void setOnServerClickListener(ServerSelectListener listener) {
        this.listener = listener;
    }

    public void setSignalHidden(boolean hidden) {
        this.signalHidden = hidden;
    }

    public void setPointsCost(long pointsCost) {
        this.pointsCost = pointsCost;
    }

    /**
     * Holder shared with SignalServerAdapter; layout c1 must contain every id looked up here.
     */
    public static class SignalViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public ImageView flagImage;
        public TextView nameText;
        public TextView subtitleText;
        public SignalView signalView;
        public TextView pointsText;

        public SignalViewHolder(@NonNull View itemView) {
            super(itemView);
            flagImage = itemView.findViewById(R.id.mi);
            nameText = itemView.findViewById(R.id.mj);
            subtitleText = itemView.findViewById(R.id.ml);
            signalView = itemView.findViewById(R.id.mk);
            pointsText = itemView.findViewById(R.id.pf);
            container = itemView.findViewById(R.id.hr);
        }
    }
}
