package com.draremex.android.draremex.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.jiajixin.nuwa.Hack;

/**
 * Forwards list item clicks to onLiveClick. Only the position is passed on; the row view and id
 * are ignored.
 */
class OldDownloadLiveFragment$$ViewBinder$1 implements AdapterView.OnItemClickListener {
  final OldDownloadLiveFragment$$ViewBinder this$0;
  final OldDownloadLiveFragment val$target;

  OldDownloadLiveFragment$$ViewBinder$1(OldDownloadLiveFragment$$ViewBinder binder, OldDownloadLiveFragment target) {
    this.this$0 = binder;
    this.val$target = target;
    // references the hotfix Hack class
    Class<Hack> c = Hack.class;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    this.val$target.onLiveClick(position);
  }
}
