/*
 * Lists the subjects of a goods menu, one SubjectsEntity per row, in the item_goods_select layout
 * at the d_50 row height. getView reuses rows through the tagged ViewHolder and shows the subject
 * name. It draws the row at selectIndex in the select text color and every other row in the normal
 * one. setSelectIndex only records the index for the next redraw.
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

public class SelectSubjectCategoryAdapter extends CustomBaseAdapter<OldGoodsMenuInfo.DataEntity.GoodsEntity.SubjectsEntity> {

  private final int normal;
  private final int select;
  private int normalBg;
  private int selectBg;
  /**
   * Defaults to 0, highlighting the first subject until a caller sets another index.
   */
  private int selectIndex;
  private boolean goods;

  public SelectSubjectCategoryAdapter(Context context) {
    super(context);
    normal = context.getResources().getColor(R.color.title_text_color_skin);
    select = context.getResources().getColor(R.color.tab_text_color_activity);
    normalBg = context.getResources().getColor(R.color.f2f8fa);
    selectBg = context.getResources().getColor(R.color.title_bar_bg_skin);
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    if (convertView != null) {
      holder = (ViewHolder) convertView.getTag();
    } else {
      convertView = inflater.inflate(com.draremex.app.android.DraremexAcademy.h4.R.layout.item_goods_select, null);
      // The parent is null at inflate, so the row's width and height are set here to match the
      // list width and the d_50 height.
      convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
          context.getResources().getDimensionPixelSize(R.dimen.d_50)));
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    }
    data = getData(position);
    // With selectIndex 1, row 1 gets the select color and every other row, recycled or new, is
    // reset to the normal color.
    if (position == selectIndex) {
      holder.tvItemCourse.setTextColor(select);
    } else {
      holder.tvItemCourse.setTextColor(normal);
    }
    holder.tvItemCourse.setText(data.getSubjectName());
    return convertView;
  }

  public void setSelectIndex(int selectIndex) {
    this.selectIndex = selectIndex;
  }

  static class ViewHolder extends BaseViewHolder {
    @Bind(com.draremex.app.android.DraremexAcademy.h4.R.id.tv_item_course) TextView tvItemCourse;
    @Bind(com.draremex.app.android.DraremexAcademy.h4.R.id.ll_item_course) LinearLayout llItemCourse;

    public ViewHolder(View view) {
      super(view);
    }
  }
}
