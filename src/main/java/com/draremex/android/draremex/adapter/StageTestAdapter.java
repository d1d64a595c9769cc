/*
 * Shows each StageInfo as an ItemStageView, creating one only when no recycled view is passed and
 * otherwise reusing the passed view, then filling it through setData.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.dalmevia.android.common.adapter.CustomBaseAdapter;
import cn.dalmevia.android.common.view.ItemStageView;

import com.draremex.android.draremex.domain.StageInfo;

public class StageTestAdapter extends CustomBaseAdapter<StageInfo> {
  /**
   * Holds only the row view from the latest getView call.
   */
  private ItemStageView item;

  public StageTestAdapter(Context context) {
    super(context);
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      item = new ItemStageView(context);
    } else {
      item = (ItemStageView) convertView;
    }
    item.setData(getData(position));
    return item;
  }
}
