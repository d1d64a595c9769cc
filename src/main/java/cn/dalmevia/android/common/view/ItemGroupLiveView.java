/*
 * Shows one day of the live schedule: a date label plus either a nested list of that day's lives
 * or a no-live hint. Callers fill it through setCustomData, which builds a fresh LiveAdapter for
 * the day and wires the click listener. setData only stores the entity in the base class.
 */
package cn.dalmevia.android.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.common.adapter.LiveAdapter;

import com.draremex.android.draremex.domain.LiveData;
import com.draremex.android.draremex.utils.TimeUtils;
import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * Description 每天直播Item
 */
public class ItemGroupLiveView extends AbsLinearLayout<LiveData> {

    @Bind(R.id.tv_day)
    TextView tvDay;

    @Bind(R.id.tv_not_live_hint)
    TextView tvNotLiveHint;

    @Bind(R.id.lv_live_item)
    WrapContentListView lvLiveItem;

    public ItemGroupLiveView(Context context) {
        super(context);
    }

    public ItemGroupLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemGroupLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemGroupLiveView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_group_live;
    }

    @Override
    public void setData(LiveData entity) {
        super.setData(entity);
    }

    /**
     * 显示日期和当天的直播列表
     *
     * @param entity
     * @param listener
     */
    public void setCustomData(LiveData entity, AdapterView.OnItemClickListener listener) {
        tvDay.setText(TimeUtils.monthDay(entity.getDate().getTime(), TimeUtils.getToday()));
        // A null or empty live list counts as no lives and only toggles visibility, leaving any
        // adapter from an earlier call on the hidden list.
        if (entity.getLive() != null && entity.getLive().size() > 0) {
            LiveAdapter adapter = new LiveAdapter(getContext());
            // A new adapter is created on every call, and the listener receives positions within
            // this day's list.
            lvLiveItem.setAdapter(adapter);
            lvLiveItem.setOnItemClickListener(listener);
            adapter.setDatas(entity.getLive());
            tvNotLiveHint.setVisibility(GONE);
            lvLiveItem.setVisibility(VISIBLE);
        } else {//无直播
            tvNotLiveHint.setVisibility(VISIBLE);
            lvLiveItem.setVisibility(GONE);
        }
        // TimeUtils.isToday is a static flag shared across callers, read here after monthDay has
        // run for this entry; today's label gets the highlight color.
        if (TimeUtils.isToday) {//今天显示的时间
            tvDay.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.c1db1f8_skin));
        } else {
            tvDay.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.title_text_color_skin));
        }
    }
}
