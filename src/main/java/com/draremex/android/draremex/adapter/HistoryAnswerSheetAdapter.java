/*
 * Renders a grid of numbered answer cells for past exam questions, each coloured by whether the
 * answer was correct. The constructor resolves the cell size and colours once. getView numbers the
 * cells from startPositon and picks a right or wrong background from the entry's analysis. It
 * chooses day or night artwork through the flag set by setSkin.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.common.adapter.CustomBaseAdapter;
import cn.dalmevia.android.common.view.BaseViewHolder;
import cn.dalmevia.resource.R;

import com.draremex.android.draremex.domain.Exam;

public class HistoryAnswerSheetAdapter extends CustomBaseAdapter<Exam> {
    private final int colorWhite;
    private final int d50;
    private final int d40;
    private final int colorNormal;
    /**
     * Offset added to each cell's number, so one adapter can show a later slice of a longer
     * question list. It is zero when the one-argument constructor is used.
     */
    private int startPositon;
    private boolean report;
    private boolean paper;
    /**
     * Starts false, so cells use the night drawables until setSkin(true) is called. setSkin does
     * not refresh the list, so the change reaches only cells bound after it.
     */
    private boolean defaultSkin;
    private int rightCount = 0;

    public HistoryAnswerSheetAdapter(Context context) {
        this(context, 0);
    }

    public HistoryAnswerSheetAdapter(Context context, int startPositon) {
        super(context);
        d50 = context.getResources().getDimensionPixelSize(R.dimen.d_50);
        d40 = context.getResources().getDimensionPixelSize(R.dimen.d_40);
        colorNormal = context.getResources().getColor(R.color.a5a5a5);
        colorWhite = context.getResources().getColor(com.gensee.rtmpresourcelib.R.color.white);
        this.startPositon = startPositon;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder tag;
        if (convertView != null) {
            tag = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(com.draremex.app.android.DraremexAcademy.h4.R.layout.item_answer, null);
            // The d_50 by d_40 size is set only on newly inflated cells. Reused cells keep the
            // params they were given here.
            convertView.setLayoutParams(new AbsListView.LayoutParams(d50, d40));
            tag = new ViewHolder(convertView);
            convertView.setTag(tag);
        }
        data = getData(position);

        // Numbers are one-based: with startPositon 10, position 0 shows 11.
        tag.tvAnswerNum.setText(String.valueOf(startPositon + position + 1));

        if (data.getAnalysisVO().getIsCorrect()) {
            tag.ll_answer_root_box.setBackgroundResource(defaultSkin ? R.drawable.bg_answer_right : R.drawable.answer_right_night);
            tag.tvAnswerNum.setTextColor(colorWhite);
        } else {
            tag.ll_answer_root_box.setBackgroundResource(defaultSkin ? R.drawable.bg_answer_error : R.drawable.answer_error_night);
            tag.tvAnswerNum.setTextColor(colorWhite);
        }
        return convertView;
    }


    public void setSkin(boolean defaultSkin) {
        this.defaultSkin = defaultSkin;
    }

    static class ViewHolder extends BaseViewHolder {
        @Bind(com.draremex.app.android.DraremexAcademy.h4.R.id.tv_answer_num)
        TextView tvAnswerNum;
        @Bind(com.draremex.app.android.DraremexAcademy.h4.R.id.ll_answer_root_box)
        LinearLayout ll_answer_root_box;

        public ViewHolder(View view) {
            super(view);
        }
    }


}
