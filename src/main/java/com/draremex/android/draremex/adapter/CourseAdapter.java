/*
 * Shows subjects as course tiles, each with a background taken in turn from eleven drawables and
 * the subject name in two labels. getView inflates new rows and sets their fonts. Then, on every
 * call, it sets the background and both labels from the item at that position, so recycled rows
 * are fully refreshed.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.common.adapter.CustomBaseAdapter;
import cn.dalmevia.android.common.view.BaseViewHolder;
import cn.dalmevia.resource.R;

import com.draremex.android.draremex.domain.neo.GoodsInfo;
import com.draremex.android.draremex.utils.FontUtil;

public class CourseAdapter extends CustomBaseAdapter<GoodsInfo.DataEntity.SubjectEntity> {

    /**
     * Backgrounds are used in rotation by position. Adding or removing entries changes the length
     * of the cycle, and getView needs no other change.
     */
    private int[] bg = new int[]{
            R.drawable.goods_bg1,
            R.drawable.goods_bg2,
            R.drawable.goods_bg3,
            R.drawable.goods_bg4,
            R.drawable.goods_bg5,
            R.drawable.goods_bg6,
            R.drawable.goods_bg7,
            R.drawable.goods_bg8,
            R.drawable.goods_bg9,
            R.drawable.goods_bg10,
            R.drawable.goods_bg11
    };

    public CourseAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Fonts are applied only when the row is first inflated; a recycled row keeps what it
            // already had.
            convertView = inflater.inflate(com.draremex.app.android.DraremexAcademy.h4.R.layout.item_course_new, null);
            holder = new ViewHolder(convertView);
            holder.tv_course_name.setTypeface(FontUtil.getFont(context));
            holder.tv_course_name_two.setTypeface(FontUtil.getFont(context));
            convertView.setTag(holder);
        }
        // Cycles through bg by position: position 13 gives 13 % 11 = 2, which is goods_bg3.
        // Positions 0 and 11 both get goods_bg1.
        holder.ll_course_box.setBackgroundResource(bg[position % bg.length]);
        GoodsInfo.DataEntity.SubjectEntity data = getData(position);
        holder.tv_course_name.setText(data.getSubjectName());
        // Both labels receive the same subject name.
        holder.tv_course_name_two.setText(data.getSubjectName());
        return convertView;
    }

    class ViewHolder extends BaseViewHolder {
        @Bind(com.draremex.app.android.DraremexAcademy.h4.R.id.tv_course_name)
        TextView tv_course_name;

        @Bind(com.draremex.app.android.DraremexAcademy.h4.R.id.tv_course_name_two)
        TextView tv_course_name_two;

        @Bind(com.draremex.app.android.DraremexAcademy.h4.R.id.ll_course_box)
        RelativeLayout ll_course_box;

        public ViewHolder(View view) {
            super(view);
        }
    }

}
