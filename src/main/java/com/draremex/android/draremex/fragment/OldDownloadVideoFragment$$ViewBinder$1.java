package com.draremex.android.draremex.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.jiajixin.nuwa.Hack;

/**
 * Forwards list item clicks to onVideoClick. Only the position is used; the view and id are
 * ignored.
 */
class OldDownloadVideoFragment$$ViewBinder$1 implements AdapterView.OnItemClickListener {
  final OldDownloadVideoFragment$$ViewBinder this$0;
  final OldDownloadVideoFragment val$target;

  OldDownloadVideoFragment$$ViewBinder$1(OldDownloadVideoFragment$$ViewBinder binder, OldDownloadVideoFragment target) {
    this.this$0 = binder;
    this.val$target = target;
    // references the hotfix Hack class
    Class<Hack> c = Hack.class;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    this.val$target.onVideoClick(position);
  }
}
