// Stand-in for the Carbon library (tk.zielony:carbon, not served): only the members this app calls.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView whose adapter shows groups, each followed by its children while it is expanded. */
public class ExpandableRecyclerView extends RecyclerView {

    public ExpandableRecyclerView(Context context) {
        super(context);
    }

    public ExpandableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Flattens groups and the children of expanded groups into rows.
     *
     * @param <CVH> child view holder
     * @param <C>   child item
     * @param <GVH> group view holder
     * @param <G>   group item
     */
    public abstract static class Adapter<CVH extends RecyclerView.ViewHolder, C, GVH extends RecyclerView.ViewHolder, G>
            extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /** View type of group rows (children use getChildItemViewType). */
        public static final int TYPE_GROUP = Integer.MAX_VALUE;

        private final SparseBooleanArray expandedGroups = new SparseBooleanArray();

        public abstract int getGroupItemCount();

        public abstract int getChildItemCount(int group);

        public abstract G getGroupItem(int group);

        public abstract C getChildItem(int group, int position);

        public abstract GVH onCreateGroupViewHolder(ViewGroup parent);

        public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindGroupViewHolder(GVH holder, int group);

        public void onBindChildViewHolder(CVH holder, int group, int position) {
        }

        public int getChildItemViewType(int group, int position) {
            return 0;
        }

        private SparseBooleanArray getExpandedGroups() {
            return expandedGroups;
        }

        /** Shows the children of a group. */
        public void expand(int group) {
            if (expandedGroups.get(group)) return;
            expandedGroups.put(group, true);
            int count = getChildItemCount(group);
            if (count > 0) notifyItemRangeInserted(groupRow(group) + 1, count);
        }

        /** Hides the children of a group. */
        public void collapse(int group) {
            if (!expandedGroups.get(group)) return;
            expandedGroups.put(group, false);
            int count = getChildItemCount(group);
            if (count > 0) notifyItemRangeRemoved(groupRow(group) + 1, count);
        }

        /** Row of a group's own item. */
        private int groupRow(int group) {
            int row = 0;
            for (int i = 0; i < group; i++) {
                row++;
                if (expandedGroups.get(i)) row += getChildItemCount(i);
            }
            return row;
        }

        /** {group, child} of a row; child is -1 for a group row. */
        private int[] find(int row) {
            int groups = getGroupItemCount();
            for (int group = 0; group < groups; group++) {
                if (row == 0) return new int[]{group, -1};
                row--;
                if (expandedGroups.get(group)) {
                    int children = getChildItemCount(group);
                    if (row < children) return new int[]{group, row};
                    row -= children;
                }
            }
            throw new IndexOutOfBoundsException("row " + row);
        }

        @Override
        public int getItemCount() {
            int count = 0;
            int groups = getGroupItemCount();
            for (int group = 0; group < groups; group++) {
                count++;
                if (expandedGroups.get(group)) count += getChildItemCount(group);
            }
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            int[] item = find(position);
            return item[1] < 0 ? TYPE_GROUP : getChildItemViewType(item[0], item[1]);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == TYPE_GROUP ? onCreateGroupViewHolder(parent) : onCreateChildViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int[] item = find(position);
            if (item[1] < 0) {
                onBindGroupViewHolder((GVH) holder, item[0]);
            } else {
                onBindChildViewHolder((CVH) holder, item[0], item[1]);
            }
        }
    }
}
