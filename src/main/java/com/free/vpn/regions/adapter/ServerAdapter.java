/*
 * Adapter for the regular region list built on layout bx, where each row shows a flag and name,
 * and the selected server gets a check icon. The owning activity supplies the list, the selected
 * server and a click listener. A tap passes the row's server to the listener, and the adapter
 * changes none of its own state. Highlighted servers get a bold name.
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
import com.free.vpn.regions.ServerSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址显示列表的适配器
 */
public class ServerAdapter extends RecyclerView.Adapter<ServerAdapter.ServerViewHolder> {

    private List<ShowServer> servers = new ArrayList<>();
    private ShowServer selectedServer = null;
    private ServerSelectListener listener = null;
    /**
     * Captured from the first parent in onCreateViewHolder.
     */
    private Context context;

    @NonNull
    @Override
    public ServerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        return new ServerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bx, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ServerViewHolder holder, int position) {
        bindItem(holder, position);
        bindClickListener(holder, position);
    }

    @Override
    public int getItemCount() {
        return servers.size();
    }

    private void bindItem(ServerViewHolder holder, int position) {
        ShowServer server = servers.get(position);
        ServerItemBinder.bind(holder.nameText, holder.flagImage, null, context, server, null);

        if (server.isHighlighted()) {
            holder.nameText.setTypeface(null, Typeface.BOLD);//设置粗体
        } else {
            holder.nameText.setTypeface(null, Typeface.NORMAL);
        }

        //确定哪个是选中的项
        if (selectedServer != null) {
            // Match is by id: a stored server with the id of row 3 puts the icon on row 3 and
            // clears it on every other row.
            if (TextUtils.equals(server.id, selectedServer.id) ) {
                holder.selectedIcon.setImageResource(R.mipmap.b4);
            } else {
                holder.selectedIcon.setImageDrawable(null);
            }
        }
    }

    private void bindClickListener(ServerViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the list at click time, at the position captured when the row was bound.
                ShowServer server = servers.get(position);
                if (listener != null) {
                    listener.onServerSelected(server);
                }
            }
        });
    }

    public void setServers(List<ShowServer> servers) {
        // Stores the given list itself; setSelectedServer must be called first for its mark to
        // show in this redraw.
        this.servers = servers;
        notifyDataSetChanged();
    }

    public void setSelectedServer(ShowServer server) {
        // Does not refresh rows; the value is used from the next bind.
        this.selectedServer = server;
    }

    public void setOnServerClickListener(ServerSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the views of layout bx; selectedIcon is private but still readable by the enclosing
     * adapter.
     */
    public static class ServerViewHolder extends RecyclerView.ViewHolder {
        public ImageView flagImage;
        public TextView nameText;
        public TextView subtitleText;
        public LinearLayout container;
        private ImageView selectedIcon;

        public ServerViewHolder(@NonNull View itemView) {
            super(itemView);
            flagImage = itemView.findViewById(R.id.mi);
            nameText = itemView.findViewById(R.id.mj);
            subtitleText = itemView.findViewById(R.id.pf);
            selectedIcon = itemView.findViewById(R.id.h4);
            container = itemView.findViewById(R.id.i1);
        }
    }
}
