/*
 * Shows each lesson as a row with its name and a selection mark. Tapping a row flips that lesson's
 * selected flag. After every bind and every tap, the adapter counts all selected lessons and
 * passes the total to the activity's submit label. The list is the activity's own object, so the
 * flipped flags are what the activity returns. The constructor casts the activity it is given to
 * OrderApplyLessonActivity.
 */
package com.draremex.academy.order.apply;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseActivity;
import com.draremex.academy.base.BaseRecyclerAdapter;
import com.draremex.academy.network.databean.OrderApplyLessonVo;

import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class OrderApplyLessonAdapter extends BaseRecyclerAdapter<OrderApplyLessonVo, OrderApplyLessonAdapter.ViewHolder> {


    private OrderApplyLessonActivity mActivity;
    private List<OrderApplyLessonVo> orderApplyLessonVos;

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView lessonName;
        private TextView rightMark;
        private LinearLayout llItem;


        public ViewHolder(View view) {
            super(view);
            lessonName = view.findViewById(R.id.tv_lesson_name);
            rightMark = view.findViewById(R.id.cb_right_mark);
            llItem = view.findViewById(R.id.ll_item);

        }

    }

    @Override
    protected ViewHolder initViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void setData(final ViewHolder holder, final int position) {
        holder.lessonName.setText(orderApplyLessonVos.get(position).getLessonName());
        // The mark is reset from the stored flag, so a recycled row does not keep the previous
        // lesson's state.
        holder.rightMark.setSelected(orderApplyLessonVos.get(position).isSelected());
        // Recounting on each bind makes the label correct as soon as the rows first appear, before
        // any tap.
        setActivityNumber();
        initListener(holder, position);
    }

    private void initListener(final ViewHolder holder, final int position) {
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The mark is set to the opposite of the current flag, and the flag is flipped on
                // the next statement, so both agree afterward; for example, a false flag makes the
                // mark selected, and then the flag becomes true.
                if (orderApplyLessonVos.get(position).isSelected()) {
                    holder.rightMark.setSelected(false);
                } else {
                    holder.rightMark.setSelected(true);
                }
                orderApplyLessonVos.get(position).setSelected(!orderApplyLessonVos.get(position).isSelected());
                setActivityNumber();
            }
        });
    }

    /**
     * Scans the whole list on every call; for example, five lessons with two selected send 2 to
     * the activity.
     */
    private void setActivityNumber() {
        int checkNumber = 0;
        for (OrderApplyLessonVo orderApplyLessonVo : orderApplyLessonVos) {
            if (orderApplyLessonVo.isSelected()) {
                checkNumber++;
            }
        }
        mActivity.setCheckedNumber(checkNumber);
    }

    public OrderApplyLessonAdapter(BaseActivity activity, List<OrderApplyLessonVo> list, int layoutResId) {
        super(activity, list, layoutResId);
        this.orderApplyLessonVos = list;
        // Passing any other activity type throws ClassCastException here.
        this.mActivity = (OrderApplyLessonActivity) activity;
    }


}
