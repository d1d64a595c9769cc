/*
 * Lists goods entries as a single-choice menu. The row at selectIndex is drawn with the highlight
 * text and background colours, and every other row with the normal pair. The four colours are
 * resolved once in the constructor, and getView only picks between them per row. Callers move the
 * highlight with setSelectIndex and must then have the list rebind its rows for the change to
 * show.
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

import com.draremex.android.draremex.domain.OldGoodsMenuInfo;

public class SelectCourseCategoryAdapter extends CustomBaseAdapter<OldGoodsMenuInfo.DataEntity.GoodsEntity>
{

    private final int normal;
    private final int select;

    private int normalBg;
    private int selectBg;

    /**
     * Defaults to 0, so the first row is highlighted until setSelectIndex is called; an index
     * outside the list highlights no row.
     */
    private int selectIndex;

    private boolean goods;

    public SelectCourseCategoryAdapter(Context context) {
        super(context);
        normal = context.getResources().getColor(R.color.title_text_color_skin);
        select = context.getResources().getColor(R.color.tab_text_color_activity);

        normalBg = context.getResources().getColor(R.color.f2f8fa);
        selectBg = context.getResources().getColor(R.color.title_bar_bg_skin);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        if(convertView == null)
        {
            // Inflating with a null parent leaves the row without list layout params, so full
            // width and a fixed d_50 height are set explicitly.
            convertView = inflater.inflate(com.draremex.app.android.DraremexAcademy.h4.R.layout.item_goods_select, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    context.getResources().getDimensionPixelSize(R.dimen.d_50)
                    ));
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        data = getData(position);

        // Both branches set the text colour and the background, because a recycled row may still
        // carry the highlight from another position.
        if(position == selectIndex)
        {
            holder.tvItemCourse.setTextColor(select);
            holder.llItemCourse.setBackgroundColor(selectBg);
        }
        else
        {
            holder.tvItemCourse.setTextColor(normal);
            holder.llItemCourse.setBackgroundColor(normalBg);
        }
        holder.tvItemCourse.setText(data.getGoodsName());

        return convertView;
    }

    /**
     * Only stores the index; rows already on screen keep their colours until getView runs again,
     * for example after notifyDataSetChanged.
     */
    public void setSelectIndex(int selectIndex)
    {
        this.selectIndex = selectIndex;
    }

    static class ViewHolder extends BaseViewHolder
    {
        @Bind(com.draremex.app.android.DraremexAcademy.h4.R.id.ll_item_course)
        LinearLayout llItemCourse;
        @Bind(com.draremex.app.android.DraremexAcademy.h4.R.id.tv_item_course)
        TextView tvItemCourse;

        public ViewHolder(View view)
        {
            super(view);
        }
    }
}
