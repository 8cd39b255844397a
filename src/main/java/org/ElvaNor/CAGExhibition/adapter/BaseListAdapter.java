package org.ElvaNor.CAGExhibition.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One view type only: every row inflates getLayoutId(), and binding is delegated to bindItem.
 */
public abstract class BaseListAdapter<T> extends ListAdapter<T, ViewHolder> {
    /**
     * Both callback checks always return false, so no old and new item are ever reported as
     * matching.
     */
    public BaseListAdapter() {
        super(new DiffUtil.ItemCallback<T>() {
            @Override
            public boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem) {
                return false;
            }

            @Override
            public boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem) {
                return false;
            }
        });
    }

    public BaseListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    /** Row layout; subclasses give it here, as getItemLayoutId or as layoutId. */
    public int getLayoutId() {
        return getItemLayoutId();
    }

    public int getItemLayoutId() {
        return layoutId();
    }

    public int layoutId() {
        return getLayoutId();
    }

    /** Binds one row; subclasses do it here, in onBindItem or in bind. */
    public void bindItem(ViewHolder holder, T item) {
        onBindItem(holder, item);
    }

    public void onBindItem(ViewHolder holder, T item) {
        bind(holder, item);
    }

    public void bind(ViewHolder holder, T item) {
        bindItem(holder, item);
    }

    /** The item shown at the position (public for the row click listeners). */
    @Override
    public T getItem(int position) {
        return super.getItem(position);
    }

    /** Shows the given list (diffed against the current one). */
    @SuppressWarnings("unchecked")
    public void setData(java.util.List<? extends T> list) {
        submitList((java.util.List<T>) list);
    }

    public void setItems(java.util.List<T> list) {
        submitList(list);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(getLayoutId(), parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // g.f is the differ's current item list
        bindItem((ViewHolder) holder, getItem(position));
    }
}
