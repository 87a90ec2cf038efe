/*
 * Shows a list of integer mode codes in a RecyclerView, each as an icon and a label chosen by its
 * code, and reports the code of a tapped item to the ItemSelectListener. onBindViewHolder stores
 * the code as the item view's tag, and bindItem and the click handler both read it back from
 * there. The context is captured from the parent in onCreateViewHolder, which runs before any
 * holder is bound, so bindItem can use it.
 */
package com.free.vpn.mode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.falcon.vpn.free.vpn.proxy.R;
import com.free.vpn.mode.ItemSelectListener;

import java.util.ArrayList;
import java.util.List;

public class ModeAdapter extends RecyclerView.Adapter<ModeAdapter.ModeViewHolder> {
    /**
     * Starts empty, so the adapter shows nothing until setItems is called.
     */
    private List<Integer> items = new ArrayList<>();
    private ItemSelectListener listener;
    private Context context;

    @NonNull
    @Override
    public ModeAdapter.ModeViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // Only the first parent's context is kept, and later holders reuse it for their resources.
        if (null == context) {
            context = parent.getContext();
        }
        return new ModeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bw, parent, false));
    }

    /**
     * The caller's list is kept as it is, not copied, and the adapter is not notified here, so the
     * caller has to notify it for the change to show.
     */
    public void setItems(List<Integer> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ModeViewHolder holder, int position) {
        // Storing the code on the view means a recycled holder reports the item it is bound to
        // now, not the one it showed before.
        holder.itemView.setTag(this.items.get(position));
        bindItem(holder);

        // Each bind replaces the previous click listener, so only one listener is attached per
        // item view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClicked(holder);
            }
        });
    }

    private void onItemClicked(ModeAdapter.ModeViewHolder holder) {
        if (null != listener) {
            // The tag holds an Integer, which the cast unboxes back to the mode code.
            listener.onSelect((int) holder.itemView.getTag());
        }
    }

    private void bindItem(final ModeViewHolder holder) {
        // A code outside 0–6 leaves the holder's earlier label and icon in place. Only mode 0 has
        // its own text colour.
        holder.label.setTextColor(context.getResources().getColor(R.color.ih));
        switch ((int) holder.itemView.getTag()) {
            case 0: {
                holder.label.setText(context.getResources().getText(R.string.dr));
                holder.label.setTextColor(context.getResources().getColor(R.color.cl));
                holder.icon.setImageResource(R.mipmap.ag);
                break;
            }
            case 1: {
                holder.label.setText(context.getResources().getText(R.string.dj));
                holder.icon.setImageResource(R.mipmap.x);
                break;
            }
            case 2: {
                holder.label.setText(context.getResources().getText(R.string.dm));
                holder.icon.setImageResource(R.mipmap.a9);
                break;
            }
            case 3: {
                holder.label.setText(context.getResources().getText(R.string.do_rr0));
                holder.icon.setImageResource(R.mipmap.b1);
                break;
            }
            case 4: {
                holder.label.setText(context.getResources().getText(R.string.dp));
                holder.icon.setImageResource(R.mipmap.b9);
                break;
            }
            case 5: {
                holder.label.setText(context.getResources().getText(R.string.dl));
                holder.icon.setImageResource(R.mipmap.a7);
                break;
            }
            case 6: {
                holder.label.setText(context.getResources().getText(R.string.di));
                holder.icon.setImageResource(R.mipmap.w);
                break;
            }
        }
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the icon and label views once per holder, so binding does not search the item
     * layout again.
     */
    class ModeViewHolder extends RecyclerView.ViewHolder {

        TextView label;
        ImageView icon;

        ModeViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.gx);
            label = itemView.findViewById(R.id.pi);
        }
    }
}
