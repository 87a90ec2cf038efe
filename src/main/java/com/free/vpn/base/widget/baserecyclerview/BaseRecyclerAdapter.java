/*
 * Base list adapter that keeps its items in a mutable list and gives subclasses the host activity
 * and a layout inflater taken from it. The list helpers change data only and never notify the
 * RecyclerView, so callers must signal changes themselves.
 */
package com.free.vpn.base.widget.baserecyclerview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器
 *
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected LayoutInflater inflater = null;
    protected List<T> items = new ArrayList<>();
    protected Activity activity = null;

    public BaseRecyclerAdapter(Activity activity) {
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void addItems(List<T> items) {
        if (items == null)
            return;
        this.items.addAll(items);
    }

    public void clear() {
        items.clear();
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public T getItem(int position) {
        if (items == null)
            return null;
        // Past the end this returns null instead of throwing: 5 items and position 5 give null. A
        // negative position still throws from the list.
        return getItemCount() > position ? items.get(position) : null;
    }

    public void removeItem(int position) {
        items.remove(position);
    }

    public int indexOfItem(T item) {
        return items.indexOf(item);
    }

    public void release() {

    }
}
