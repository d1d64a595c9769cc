/*
 * Fills a list with exam outline entries, each showing the outline name, a star rating and an
 * optional page range. Every getView call inflates a new row and ignores convertView, then applies
 * day or night colours and text sizes scaled by the exam text-size setting. The tag text is
 * measured unconstrained, so its height is fixed to its natural height, and its maximum width is
 * what remains of the screen after the star view, the page label and a 45dp allowance. The row's
 * own height is then set to its measured height.
 */
package com.draremex.academy.qa;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.network.databean.ExamOutlineVo;
import com.draremex.academy.test.ExamPointStartView;
import com.draremex.academy.utils.Const;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.List;

public class QuestionTwoColumnTagAdapter extends BaseAdapter {

    private Context mContext;
    private List<ExamOutlineVo> outlineVos;

    public QuestionTwoColumnTagAdapter(Context mContext, List<ExamOutlineVo> outlineVos) {
        this.mContext = mContext;
        this.outlineVos = outlineVos;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows rather than failing.
        return outlineVos == null ? 0 : outlineVos.size();
    }

    @Override
    public Object getItem(int position) {
        return outlineVos == null ? null : outlineVos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ExamOutlineVo outlineVo = outlineVos.get(position);
        // A fresh view is inflated for every position; convertView is never reused.
        View view = View.inflate(mContext, R.layout.item_tag_style_report, null);
        TextView tvTag = (TextView) view.findViewById(R.id.tag);
        TextView tvPage = (TextView) view.findViewById(R.id.tv_page);
        ExamPointStartView mExamPointStartView = (ExamPointStartView) view.findViewById(R.id.star_view);
        View divider = view.findViewById(R.id.divider);

        divider.setBackgroundResource(Const.isNightMode ? R.color.DividerNightColor : R.color.DividerColor);
        mExamPointStartView.setStars(outlineVo.getStarLevel());
        tvTag.setText(outlineVo.getOutlineName());

        // A star level of zero or less hides the star view altogether.
        if (outlineVo.getStarLevel() > 0) {
            mExamPointStartView.setVisibility(View.VISIBLE);
        } else {
            mExamPointStartView.setVisibility(View.GONE);
        }
        // A start page of 12 with an end page of 15 reads "P12-15"; an end page equal to or below
        // the start reads just "P12". A start page of zero or less hides both the label and the
        // divider.
        if (outlineVo.getPageStartNo() > 0) {
            StringBuilder pageSb = new StringBuilder("P" + outlineVo.getPageStartNo());

            if (outlineVo.getPageEndNo() > outlineVo.getPageStartNo()) {
                pageSb.append("-" + outlineVo.getPageEndNo());
            }
            tvPage.setText(pageSb.toString());

            divider.setVisibility(View.VISIBLE);

        } else {
            divider.setVisibility(View.GONE);
            tvPage.setVisibility(View.GONE);
        }
        // Each step of the exam text size adds 2 to the base size, so level 1 gives 16 for the tag
        // and 14 for the page label.
        tvTag.setTextSize(14 + SharedConfig.getInstance().getExamTextSize() * 2);
        tvPage.setTextSize(12 + SharedConfig.getInstance().getExamTextSize() * 2);

        ViewGroup.LayoutParams layoutParams = tvTag.getLayoutParams();
        // Measuring with 0, which is MeasureSpec.UNSPECIFIED, gives the text's natural height at
        // the new size, and that height is then pinned in its layout params.
        tvTag.measure(0, 0);
        layoutParams.height = tvTag.getMeasuredHeight();
        tvTag.setLayoutParams(layoutParams);

        tvTag.setTextColor(Const.isNightMode ?
                mContext.getResources().getColor(R.color.night_mode_text_color1) : mContext.getResources().getColor(R.color.day_mode_text_color1));
        tvPage.setTextColor(Const.isNightMode ?
                mContext.getResources().getColor(R.color.night_mode_text_color2) : mContext.getResources().getColor(R.color.day_mode_text_color2));
        tvTag.setSelected(Const.isNightMode);


        // Both neighbours are measured first so their widths can be subtracted from the screen
        // width for the tag's maximum width.
        mExamPointStartView.measure(0, 0);
        tvPage.measure(0, 0);

        tvTag.setMaxWidth(ScreenUtils.getScreenWidth(mContext) - mExamPointStartView.getMeasuredWidth() - tvPage.getMeasuredWidth() - DimentionUtils.convertDpToPx(45));

        // AbsListView params are needed because the row goes straight into a list; its height is
        // fixed to the measured height after all styling.
        AbsListView.LayoutParams layoutParams2 = new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT);
        view.measure(0, 0);
        layoutParams2.height = view.getMeasuredHeight();
        view.setLayoutParams(layoutParams2);
        return view;
    }
}
