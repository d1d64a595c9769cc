/*
 * Shows one recycled ItemGroupLiveView per LiveData group, and each group view lists its own live
 * entries. A click inside a group is passed to OnItemLiveClickListener with both the group
 * position and the inner position. getLive turns that pair back into the entry.
 */
package cn.dalmevia.android.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.dalmevia.android.common.utils.SPUtils;
import cn.dalmevia.android.common.view.ItemGroupLiveView;

import com.draremex.android.draremex.domain.Live;
import com.draremex.android.draremex.domain.LiveData;

public class LiveGroupAdapter extends CustomBaseAdapter<LiveData> {
    private final SPUtils spUtils ;

    OnItemLiveClickListener onItemLiveClickListener;

    public void setOnItemLiveClickListener(OnItemLiveClickListener onItemLiveClickListener) {
        this.onItemLiveClickListener = onItemLiveClickListener;
    }

    public LiveGroupAdapter(Context context) {
        super(context);
        spUtils   = SPUtils.getInstance(getContext());
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemGroupLiveView tv = null;
        if (convertView == null) {
            tv = new ItemGroupLiveView(getContext());
        } else {
            tv = (ItemGroupLiveView) convertView;
        }
        // Because views are recycled, a new click listener is passed on every bind. It captures
        // this bind's final position, so a reused view reports the group it now shows.
        tv.setCustomData(getData(position), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int positionC, long id) {
                // If no listener has been set, clicks are ignored.
                if( onItemLiveClickListener != null){
                    onItemLiveClickListener.onLiveItemClick(position, positionC);
                }

            }
        });
        return tv;
    }

    /**
     * Takes the pair that onLiveItemClick reports: (1, 2) returns the third entry of the second
     * group. Both indices must be in range for the two list lookups.
     */
    public Live.DataEntity getLive(int groupPosition, int childPosition){
        Live.DataEntity live = datas.get(groupPosition).getLive().get(childPosition);
        return live;
    }

    public interface OnItemLiveClickListener {
        void onLiveItemClick(int groupPosition, int childPosition);
    }
}
