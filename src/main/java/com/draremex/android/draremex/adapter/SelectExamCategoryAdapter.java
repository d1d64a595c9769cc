/*
 * Lists exam subject categories, one SubjectInfo.DataEntity per row, with each subject name in a
 * fixed-height row. getView reuses a recycled row through the ViewHolder kept in its view tag. It
 * hides the divider on the final row and paints the row at selectIndex in the highlight color.
 * setSelectIndex only stores the index, so the list must be redrawn before the new highlight
 * shows.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.common.adapter.CustomBaseAdapter;
import cn.dalmevia.android.common.view.BaseViewHolder;
import cn.dalmevia.resource.R;

import com.draremex.android.draremex.domain.SubjectInfo;

public class SelectExamCategoryAdapter extends CustomBaseAdapter<SubjectInfo.DataEntity> {
  /**
   * Defaults to 0, so the first row is highlighted until setSelectIndex is called; a value outside
   * the list, such as -1, highlights nothing.
   */
  private int selectIndex;

  private final int normal;
  private final int select;

  public SelectExamCategoryAdapter(Context ctx) {
    super(ctx);
    Resources resources = ctx.getResources();
    normal = resources.getColor(R.color.c4b4b4b);
    select = resources.getColor(R.color.c4bb5ff);
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    if (convertView != null) {
      holder = (ViewHolder) convertView.getTag();
    } else {
      convertView = inflater.inflate(com.draremex.app.android.DraremexAcademy.h4.R.layout.item_exam_category, null);
      // Inflating with a null parent drops the layout's own root size, so the row height is set
      // here from the d_50 dimension.
      convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
          context.getResources().getDimensionPixelSize(R.dimen.d_50)));
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    }

    // the last item has no divider below it
    if (position == datas.size() - 1) {
      // With 3 items only position 2 gets GONE; both branches set visibility because a recycled
      // row may still carry the other state.
      holder.vCategoryTitleCut.setVisibility(View.GONE);
    } else {
      holder.vCategoryTitleCut.setVisibility(View.VISIBLE);
    }
    data = getData(position);
    if (position == selectIndex) {
      holder.tvCategoryTitle.setTextColor(select);
    } else {
      holder.tvCategoryTitle.setTextColor(normal);
    }
    holder.tvCategoryTitle.setText(data.getSubjectName());

    return convertView;
  }

  public void setSelectIndex(int selectIndex) {
    this.selectIndex = selectIndex;
  }

  static class ViewHolder extends BaseViewHolder {
    @Bind(com.draremex.app.android.DraremexAcademy.h4.R.id.tv_category_title) TextView tvCategoryTitle;
    @Bind(com.draremex.app.android.DraremexAcademy.h4.R.id.v_category_title_cut) View vCategoryTitleCut;
    @Bind(com.draremex.app.android.DraremexAcademy.h4.R.id.rl_category_root_box) RelativeLayout rlCategoryRootBox;

    public ViewHolder(View view) {
      super(view);
    }
  }
}
