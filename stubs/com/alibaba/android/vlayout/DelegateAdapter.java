package com.alibaba.android.vlayout;

import android.graphics.Rect;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for vlayout's DelegateAdapter (com.alibaba.android.vlayout, not served by any
 * registry): shows several sub-adapters one after another in one list, each laid out by its own
 * {@link LayoutHelper} (row width shares, margins, gaps between rows). Changes a sub-adapter
 * reports show up in the whole list.
 */
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final VirtualLayoutManager mLayoutManager;
    private final List<Adapter> mAdapters = new ArrayList<>();
    private final List<LayoutHelper> mHelpers = new ArrayList<>();
    /** For each view type handed to the list: the sub-adapter and its own view type. */
    private final List<int[]> mViewTypes = new ArrayList<>();
    private final boolean mHasConsistItemType;
    /** With consistent types: for each sub-adapter view type, the sub-adapter that last showed it. */
    private final SparseIntArray mConsistTypes = new SparseIntArray();

    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };

    private final RecyclerView.ItemDecoration mDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int[] local = locate(position);
            if (local == null) {
                return;
            }
            LayoutHelper helper = mHelpers.get(local[0]);
            int columns = helper.getColumnCount();
            int count = mAdapters.get(local[0]).getItemCount();
            int row = local[1] / columns;
            int column = local[1] % columns;
            int lastRow = (count - 1) / columns;
            outRect.left = column == 0 ? helper.mMarginLeft : 0;
            outRect.right = column == columns - 1 || local[1] == count - 1 ? helper.mMarginRight : 0;
            outRect.top = row == 0 ? helper.mMarginTop : helper.getVGap();
            outRect.bottom = row == lastRow ? helper.mMarginBottom : 0;
        }
    };

    /**
     * @param hasConsistItemType whether the sub-adapters' view types mean the same views across
     *                           them; then, as in vlayout, a sub-adapter's own view type is the
     *                           list's, so a kept holder still fits its type after the sub-adapters
     *                           change; otherwise each sub-adapter's types are kept apart
     */
    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        mLayoutManager = layoutManager;
        mHasConsistItemType = hasConsistItemType;
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int[] local = locate(position);
                if (local == null) {
                    return VirtualLayoutManager.SPANS;
                }
                LayoutHelper helper = mHelpers.get(local[0]);
                int column = local[1] % helper.getColumnCount();
                int percent = helper.getColumnPercent(column);
                if (column == helper.getColumnCount() - 1) {
                    // The last column takes what the others left, so a row never spills over.
                    int used = 0;
                    for (int i = 0; i < column; i++) {
                        used += helper.getColumnPercent(i);
                    }
                    percent = VirtualLayoutManager.SPANS - used;
                }
                return Math.max(1, Math.min(VirtualLayoutManager.SPANS, percent));
            }
        });
    }

    public void setAdapters(List<Adapter> adapters) {
        clear();
        if (adapters != null) {
            for (Adapter adapter : adapters) {
                adapter.registerAdapterDataObserver(mObserver);
                mAdapters.add(adapter);
                mHelpers.add(adapter.onCreateLayoutHelper());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Takes away all sub-adapters.
     */
    public void clear() {
        for (Adapter adapter : mAdapters) {
            adapter.unregisterAdapterDataObserver(mObserver);
        }
        mAdapters.clear();
        mHelpers.clear();
        mViewTypes.clear();
    }

    /** The index of the sub-adapter showing the position and the position within it, or null. */
    private int[] locate(int position) {
        if (position < 0) {
            return null;
        }
        int start = 0;
        for (int i = 0; i < mAdapters.size(); i++) {
            int count = mAdapters.get(i).getItemCount();
            if (position < start + count) {
                return new int[]{i, position - start};
            }
            start += count;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Adapter adapter : mAdapters) {
            count += adapter.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] local = locate(position);
        int[] key = {local[0], mAdapters.get(local[0]).getItemViewType(local[1])};
        if (mHasConsistItemType) {
            mConsistTypes.put(key[1], key[0]);
            return key[1];
        }
        for (int i = 0; i < mViewTypes.size(); i++) {
            int[] known = mViewTypes.get(i);
            if (known[0] == key[0] && known[1] == key[1]) {
                return i;
            }
        }
        mViewTypes.add(key);
        return mViewTypes.size() - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHasConsistItemType) {
            return mAdapters.get(mConsistTypes.get(viewType)).onCreateViewHolder(parent, viewType);
        }
        int[] key = mViewTypes.get(viewType);
        return mAdapters.get(key[0]).onCreateViewHolder(parent, key[1]);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] local = locate(position);
        mAdapters.get(local[0]).onBindViewHolder(holder, local[1]);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.removeItemDecoration(mDecoration);
        recyclerView.addItemDecoration(mDecoration);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        recyclerView.removeItemDecoration(mDecoration);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * A sub-adapter: an ordinary adapter that also names the helper laying out its items.
     */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

        public abstract LayoutHelper onCreateLayoutHelper();
    }
}
