/*
 * Lists year strings, one per row of the item_select_year layout, highlighting the row at
 * selectIndex. Its ViewHolder has no bindings. On each call getView looks up the year TextView,
 * stores it in the holder, then sets the view's text and color.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import cn.dalmevia.android.common.adapter.CustomBaseAdapter;
import cn.dalmevia.android.common.view.BaseViewHolder;
import cn.dalmevia.resource.R;

public class SelectYearAdapter extends CustomBaseAdapter<String> {

  /**
   * Public and defaulting to 0, so callers may set it directly or through setSelectIndex; either
   * way the change shows only when rows are redrawn.
   */
  public int selectIndex;
  private final int normal;
  private final int select;

  public SelectYearAdapter(Context ctx) {
    super(ctx);
    Resources resources = ctx.getResources();
    normal = resources.getColor(R.color.title_text_color_skin);
    select = resources.getColor(R.color.tab_text_color_activity);
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    if (convertView == null) {
      convertView = inflater.inflate(com.draremex.app.android.DraremexAcademy.h4.R.layout.item_select_year, null);
      convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT,
          (int) context.getResources().getDimension(R.dimen.d_45)));
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    data = getData(position);

    holder.tvItemYear = (TextView) convertView.findViewById(com.draremex.app.android.DraremexAcademy.h4.R.id.tv_item_select_year);
    holder.tvItemYear.setText(data);

    if (position == selectIndex) {
      holder.tvItemYear.setTextColor(select);
    } else {
      holder.tvItemYear.setTextColor(normal);
    }
    return convertView;
  }

  public void setSelectIndex(int selectIndex) {
    this.selectIndex = selectIndex;
  }

  static class ViewHolder extends BaseViewHolder {
    public TextView tvItemYear;

    public ViewHolder(View view) {
      super(view);
    }
  }
}
