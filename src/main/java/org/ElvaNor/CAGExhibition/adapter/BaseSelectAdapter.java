/*
 * Abstract RecyclerView adapter over an in-memory item list, with an optional selection mode.
 * Subclasses supply the row layout and bind each item. Rows are inflated into the shared
 * ViewHolder and bound by position from items. selectedItems holds the chosen items and is emptied
 * when selection is switched off.
 */
package org.ElvaNor.CAGExhibition.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSelectAdapter<T> extends RecyclerView.Adapter {
    public List<T> items = new ArrayList<>();
    public List<T> selectedItems = new ArrayList<>();
    public OnItemClickListener listener;
    public abstract int getLayoutId();
    public abstract void bindItem(ViewHolder holder, T item);
    public boolean selectable;

    public ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(getLayoutId(), parent, false);
        return new ViewHolder(view);
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        // Rebinds every row so each can reflect the new mode. Turning selection off also clears
        // the selected items.
        notifyDataSetChanged();
        if (!this.selectable) {
            selectedItems.clear();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The listener is taken from the RecyclerView's context only when that context implements
        // OnItemClickListener; otherwise the field keeps any earlier value.
        if (recyclerView.getContext() instanceof OnItemClickListener) {
            listener = (OnItemClickListener)recyclerView.getContext();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, items.get(position));
    }

    /** The rows' items. */
    public List<T> getData() {
        // Returns the adapter's own list, not a copy, so edits to it change what the rows show
        // once the adapter is notified.
        return items;
    }

    /** The selected items. */
    public List<T> getSelectData() {
        return selectedItems;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position);

        /** The selection now holds [count] items. */
        default void onSelectionChanged(int count) {
            onItemClick(count);
        }
    }
}
