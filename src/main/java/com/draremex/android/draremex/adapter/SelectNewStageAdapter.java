/*
 * Lists goods stages, one GoodsStageInfo.DataEntity per row, showing each stage name. getView
 * inflates the item_stage layout only when no recycled row is passed in, and keeps the row's
 * ViewHolder in its view tag. It colors the title with the select color at selectIndex and with
 * the normal color everywhere else.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.common.adapter.CustomBaseAdapter;
import cn.dalmevia.android.common.view.BaseViewHolder;
import cn.dalmevia.resource.R;

import com.draremex.android.draremex.domain.GoodsStageInfo;

public class SelectNewStageAdapter extends CustomBaseAdapter<GoodsStageInfo.DataEntity> {

  private final int normal;
  private final int select;
  /**
   * Starts at 0, so the first stage is highlighted before any call to setSelectIndex.
   */
  private int selectIndex;

  public SelectNewStageAdapter(Context context) {
    super(context);
    normal = context.getResources().getColor(R.color.title_text_color_skin);
    select = context.getResources().getColor(R.color.tab_text_color_activity);
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    if (convertView != null) {
      holder = (ViewHolder) convertView.getTag();
    } else {
      convertView = inflater.inflate(com.draremex.app.android.DraremexAcademy.h4.R.layout.item_stage, null);
      convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
          context.getResources().getDimensionPixelSize(R.dimen.d_50)));
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    }

    data = getData(position);
    // Both colors are set explicitly because a recycled row may still show the previous highlight.
    if (position == selectIndex) {
      holder.tvStageTitle.setTextColor(select);
    } else {
      holder.tvStageTitle.setTextColor(normal);
    }
    holder.tvStageTitle.setText(data.getStageName());
    return convertView;
  }

  /**
   * Only stores the index; rows pick up the new color the next time getView runs for them.
   */
  public void setSelectIndex(int selectIndex) {
    this.selectIndex = selectIndex;
  }

  static class ViewHolder extends BaseViewHolder {
    @Bind(com.draremex.app.android.DraremexAcademy.h4.R.id.tv_stage_title) TextView tvStageTitle;

    public ViewHolder(View view) {
      super(view);
    }
  }
}
