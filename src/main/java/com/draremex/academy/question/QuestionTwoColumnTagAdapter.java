/*
 * Feeds a list or grid with one row per exam outline entry. Each row shows the outline name, stars
 * when the level is above zero, and a page label when a start page is set. Colours follow the
 * night-mode flag, and text sizes follow the stored exam text size. Rows whose entry has analysis
 * or video are links: a tap turns off the focus reminder, posts an ExamFocusEvent and opens the
 * outline screen for that entry's id. Every row is inflated and measured anew in getView, and its
 * size is fixed through explicit layout params.
 */
package com.draremex.academy.question;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.event.ExamFocusEvent;
import com.draremex.academy.exam.CommonExam;
import com.draremex.academy.exam.StarView;
import com.draremex.academy.network.databean.ExamOutlineVo;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.ScreenUtils;

import java.util.List;

import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class QuestionTwoColumnTagAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * May be null; getCount then reports zero, so getView is never asked for a row.
     */
    private List<ExamOutlineVo> outlineVos;

    /**
     * Only swaps the reference; the adapter does not notify its observers here, so the caller has
     * to refresh the list.
     */
    public void setOutlineVos(List<ExamOutlineVo> outlineVos) {
        this.outlineVos = outlineVos;
    }

    public QuestionTwoColumnTagAdapter(Context mContext, List<ExamOutlineVo> outlineVos) {
        this.mContext = mContext;
        this.outlineVos = outlineVos;
    }

    @Override
    public int getCount() {
        return outlineVos == null ? 0 : outlineVos.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions are not checked and fail inside List.get.
        return outlineVos == null ? null : outlineVos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ExamOutlineVo outlineVo = outlineVos.get(position);

        // convertView is ignored and a new row is inflated each time, so no listener, colour or
        // visibility from an earlier row can carry over.
        final View view = View.inflate(mContext, R.layout.item_exam_tag, null);
        TextView tagView = (TextView) view.findViewById(R.id.tag);
        TextView tvPage = (TextView) view.findViewById(R.id.tv_page);
        StarView starView = (StarView) view.findViewById(R.id.star_view);
        View dividerView = view.findViewById(R.id.divider);

       dividerView.setBackgroundResource(CommonExam.isNightMode? R.color.DividerNightColor:R.color.line_color);
        starView.setStars(outlineVo.getStarLevel(), CommonExam.isNightMode);
        tagView.setText(outlineVo.getOutlineName());
        // Stars are shown only for a level above zero; for zero or a negative level they are
        // removed from the layout.
        if (outlineVo.getStarLevel() > 0) {
            starView.setVisibility(View.VISIBLE);
            // Each visibility change is paired with a VdsAgent call that reports it to the
            // GrowingIO SDK.
            VdsAgent.onSetViewVisibility(starView, View.VISIBLE);
        } else {
            starView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(starView, View.GONE);
        }
        // Page label example: start 12 and end 15 give "P12-15"; start 12 with end 12 or less
        // gives "P12". A start of zero or below hides both the label and the divider.
        if (outlineVo.getPageStartNo() > 0) {
            StringBuilder builder = new StringBuilder("P" + outlineVo.getPageStartNo());
            if (outlineVo.getPageEndNo() > outlineVo.getPageStartNo()) {
                builder.append("-" + outlineVo.getPageEndNo());
            }
            tvPage.setText(builder.toString());
            dividerView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(dividerView, View.VISIBLE);
        } else {
            dividerView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(dividerView, View.GONE);
            tvPage.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvPage, View.GONE);
        }

        // Example: a stored size of 1 gives 16 for the name and 14 for the page; a size of 0 gives
        // 14 and 12.
        tagView.setTextSize(SharedConfig.getInstance().getExamTextSize() * 2 + 14);
        tvPage.setTextSize(SharedConfig.getInstance().getExamTextSize() * 2 + 12);

        ViewGroup.LayoutParams tagViewParam = tagView.getLayoutParams();
        // measure(0,0) measures with an unspecified size, and the result pins the tag's height at
        // the new text size before the maximum width is set.
        tagView.measure(0,0);
        tagViewParam.height = tagView.getMeasuredHeight();
        tagView.setLayoutParams(tagViewParam);
        if (outlineVo.isHasAnalysisOrVideo()) {
            tagView.setTextColor(ContextCompat.getColor(mContext, CommonExam.isNightMode ? R.color.text_blue_color_night : R.color.color_007AFF));
            tagView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.relative_point_grid_clickable_selector));
            // Selected state follows night mode, so the selector drawable can pick its night
            // appearance.
            tagView.setSelected(CommonExam.isNightMode);
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Turns the focus reminder off before the event is posted, so listeners see
                    // the setting already changed.
                    SharedConfig.getInstance().setNeedExamFocusRemind(false);
                    EventBus.getDefault().post(new ExamFocusEvent());
                    CommonStart.toExamOutLineActivity(mContext, outlineVo.getOutlineId());
                }
            });
        } else {
            tagView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.relative_point_grid_item_selector));
            tagView.setTextColor(CommonExam.isNightMode ? mContext.getResources().getColor(R.color.text_body_color_night) : mContext.getResources().getColor(R.color.text_body_color));
            tagView.setSelected(CommonExam.isNightMode);
            // setOnClickListener marks the view clickable even with null, so it still takes
            // touches, but nothing happens.
            tagView.setOnClickListener(null);
        }

        tvPage.setTextColor(CommonExam.isNightMode ? mContext.getResources().getColor(R.color.night_mode_text_color2) : mContext.getResources().getColor(R.color.day_mode_text_color2));


        starView.measure(0, 0);
        tvPage.measure(0, 0);
        // Example: on a 1080px screen with stars 120px wide, a page label 90px wide and 45dp equal
        // to 135px, the name may take up to 735px.
        tagView.setMaxWidth(ScreenUtils.getScreenWidth(mContext) - starView.getMeasuredWidth() - tvPage.getMeasuredWidth() - DimentionUtils.convertDpToPx(45));

        // The row was inflated with no parent, so it has no layout params until these are set.
        // AbsListView params are the type a list or grid parent expects, and the height is fixed
        // to the measured height.
        final AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.measure(0, 0);
        params.height = view.getMeasuredHeight();
        view.setLayoutParams(params);

        return view;
    }
}
