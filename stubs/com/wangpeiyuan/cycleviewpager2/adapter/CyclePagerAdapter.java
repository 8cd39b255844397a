// Stand-in for com.wangpeiyuan:cycleviewpager2 (not served): only the members the app calls.
package com.wangpeiyuan.cycleviewpager2.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter of a CycleViewPager2: subclasses give the real page count and bind real positions; with
 * more than one real page the pager holds two extra copies (last page first, first page last).
 */
public abstract class CyclePagerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract int getRealItemCount();

    public abstract void onBindRealViewHolder(@NonNull VH holder, int position);

    public boolean isCycling() {
        return getRealItemCount() > 1;
    }

    /** Real page shown at the pager position. */
    public int getRealPosition(int position) {
        int count = getRealItemCount();
        if (!isCycling()) return position;
        return ((position - 1) % count + count) % count;
    }

    @Override
    public int getItemCount() {
        return isCycling() ? getRealItemCount() + 2 : getRealItemCount();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindRealViewHolder(holder, getRealPosition(position));
    }
}
