/*
 * Renders each module entry of a ModelInfo list as one list row, showing a live or video icon, the
 * module name, the teacher, the class count and a study progress bar. Rows are recycled through a
 * ViewHolder stored as the view tag. One-time setup therefore happens only when a row is inflated,
 * and the per-row values are rebound on every call. The subject name given at construction is
 * shown on every row.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.common.adapter.CustomBaseAdapter;
import cn.dalmevia.android.common.view.BaseViewHolder;

import com.draremex.android.draremex.domain.neo.ModelInfo;
import com.draremex.android.draremex.utils.FontUtil;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class ModelAdapter extends CustomBaseAdapter<ModelInfo.DataEntity.ModuleListEntity>{

    /**
     * Fixed for the adapter's lifetime and written into both course name text views of every row,
     * whatever the position.
     */
    private final String sbujectName;

    public ModelAdapter(Context context, String sbujectName) {
        super(context);
        this.sbujectName = sbujectName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            // Fonts and the progress maximum are set only here because a recycled row keeps them.
            // The tag set below lets the next call reuse this holder instead of binding the views
            // again.
            convertView = inflater.inflate(R.layout.item_model, null);
            viewHolder = new ViewHolder(convertView);
            viewHolder.tvCourseName.setTypeface(FontUtil.getFont(context));
            viewHolder.tvCourseNameTwo.setTypeface(FontUtil.getFont(context));
            // With a maximum of 100 the progress value reads as a percent: a progress of 45 fills
            // 45 percent of the bar, and the label below becomes 45%.
            viewHolder.pbProgress.setMax(100);
            convertView.setTag(viewHolder);
        }
        ModelInfo.DataEntity.ModuleListEntity cource = getData(position);
        // The icon is set in both branches because a recycled row may still show the other type.
        if (cource.isLive()) {
            viewHolder.ivType.setImageResource(cn.dalmevia.resource.R.drawable.type_live);
        } else {
            viewHolder.ivType.setImageResource(cn.dalmevia.resource.R.drawable.type_video);
        }
        viewHolder.tvModelName.setText(cource.getGoodsCatalogName());
        viewHolder.tvCourseName.setText(sbujectName);
        viewHolder.tvCourseNameTwo.setText(sbujectName);
        viewHolder.tvTeacher.setText(context.getResources().getString(
                cn.dalmevia.resource.R.string.teachers1, cource.getTeachersName()));
        viewHolder.pbProgress.setProgress(cource.getProgress());
        viewHolder.tvTime
                .setText(context.getResources().getString(cn.dalmevia.resource.R.string.course_time,
                        cource.getClassNum()));
        viewHolder.tvStudyProgress.setText(context.getString(cn.dalmevia.resource.R.string.studyed,
                String.valueOf(cource.getProgress()).concat("%")));
        return convertView;
    }

    static class ViewHolder extends BaseViewHolder {

        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.iv_type)
        ImageView ivType;
        @Bind(R.id.tv_course_name)
        TextView tvCourseName;
        @Bind(R.id.tv_course_name_two)
        TextView tvCourseNameTwo;
        @Bind(R.id.tv_model_name)
        TextView tvModelName;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_teacher)
        TextView tvTeacher;
        @Bind(R.id.pb_progress)
        ProgressBar pbProgress;
        @Bind(R.id.tv_study_progress)
        TextView tvStudyProgress;
        @Bind(R.id.ll_item_course)
        LinearLayout llItemCourse;

        public ViewHolder(View view) {
            super(view);
        }
    }

}
