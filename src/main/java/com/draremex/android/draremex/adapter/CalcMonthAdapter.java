/*
 * Shows one row per Month: the text from formatStringMonth, plus the year above it only for month
 * 0. Each new row's height comes from oneHeight, so setOneHeight must be called before rows are
 * first inflated. Until then the height is 0.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.common.adapter.CustomBaseAdapter;
import cn.dalmevia.android.common.view.BaseViewHolder;
import cn.dalmevia.resource.R;

import com.draremex.android.draremex.domain.Month;
import com.draremex.android.draremex.utils.StringUtils;

public class CalcMonthAdapter extends CustomBaseAdapter<Month> {

    public CalcMonthAdapter(Context context) {
        super(context);
    }

    private final int d_500 = getContext().getResources().getDimensionPixelSize(R.dimen.d_250);


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(com.draremex.app.android.DraremexAcademy.h4.R.layout.item_month, null);
            // The height is read only when a row is inflated; a later setOneHeight does not resize
            // rows already created.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getOneHeight());
            convertView.setLayoutParams(params);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        Month data = getData(position);
        // For a Month with year 2024 and month 0, the year view shows "2024". Every other month
        // hides it, so a recycled row never keeps a stale year.
        if (isOneMonth(data.getMonth())) {
            holder.tvCalcYear.setText(String.valueOf(data.getYear()));
            holder.tvCalcYear.setVisibility(View.VISIBLE);
        } else {
            holder.tvCalcYear.setVisibility(View.GONE);
        }

        holder.tvCalcMonth.setText(StringUtils.formatStringMonth(data.getMonth()));

        return convertView;
    }

    private boolean isOneMonth(int newMonth) {
        return newMonth == 0;
    }

    static class ViewHolder extends BaseViewHolder {
        @Bind(com.draremex.app.android.DraremexAcademy.h4.R.id.tv_calc_month)
        TextView tvCalcMonth;
        @Bind(com.draremex.app.android.DraremexAcademy.h4.R.id.tv_calc_year)
        TextView tvCalcYear;

        public ViewHolder(View view) {
            super(view);
        }
    }


    public void setOneHeight(int oneHeight) {
        this.oneHeight = oneHeight;
    }

    public int getOneHeight() {
        return oneHeight;
    }

    /**
     * Defaults to 0 until setOneHeight is called.
     */
    private int oneHeight;
}
