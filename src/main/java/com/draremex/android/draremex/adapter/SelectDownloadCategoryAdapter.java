/*
 * Lists downloaded DownloadInfo entries as subject categories in a single-choice list. The title
 * of the row at selectIndex gets the highlight colour, and every other title gets the normal one.
 * Each row has a divider below it except the last. Rows are inflated once with a fixed height and
 * reused through the holder stored in the view's tag.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.common.adapter.CustomBaseAdapter;
import cn.dalmevia.android.common.view.BaseViewHolder;
import cn.dalmevia.android.downloader.domain.DownloadInfo;
import cn.dalmevia.resource.R;

import com.draremex.android.draremex.view.ItemTureExamPart;

public class SelectDownloadCategoryAdapter extends CustomBaseAdapter<DownloadInfo> {

    private final int normal;
    private final int select;

    private int selectBg;
    private int normalBg;

    /**
     * Starts at 0, so the first row shows as selected until setSelectIndex moves it.
     */
    private int selectIndex;

    private ItemTureExamPart itemPart;

    public SelectDownloadCategoryAdapter(Context context) {
        super(context);
        normal = context.getResources().getColor(R.color.title_text_color_skin);
        select = context.getResources().getColor(R.color.tab_text_color_activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null)
        {
            // With a null parent the inflated row has no list layout params, so full width and the
            // d_50 height are set here.
            convertView = inflater.inflate(com.draremex.app.android.DraremexAcademy.h4.R.layout.item_exam_category, null);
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

        // The divider is hidden only under the last row: with four entries, position 3 hides it
        // and positions 0 to 2 show it. Both cases are set because rows are recycled.
        if(position == datas.size() - 1)
        {
            holder.vCategoryTitleCut.setVisibility(View.GONE);
        }
        else
        {
            holder.vCategoryTitleCut.setVisibility(View.VISIBLE);
        }

        data = getData(position);
        // Only the text colour marks the selection; the row background is left unchanged here.
        if(position == selectIndex)
        {
            holder.tvCategoryTitle.setTextColor(select);
        }
        else
        {
            holder.tvCategoryTitle.setTextColor(normal);
        }
        holder.tvCategoryTitle.setText(data.getSubjectName());

        return convertView;
    }

    /**
     * Stores the index without redrawing; visible rows change colour on their next getView, such
     * as after notifyDataSetChanged.
     */
    public void setSelectIndex(int selectIndex)
    {
        this.selectIndex = selectIndex;
    }

    static class ViewHolder extends BaseViewHolder
    {
        @Bind(com.draremex.app.android.DraremexAcademy.h4.R.id.tv_category_title)
        TextView tvCategoryTitle;
        @Bind(com.draremex.app.android.DraremexAcademy.h4.R.id.v_category_title_cut)
        View vCategoryTitleCut;
        @Bind(com.draremex.app.android.DraremexAcademy.h4.R.id.rl_category_root_box)
        RelativeLayout rlCategoryRootBox;

        public ViewHolder(View view)
        {
            super(view);
        }
    }
}
