package com.draremex.android.draremex.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.jiajixin.nuwa.Hack;

/**
 * Forwards list item clicks to onSubjectClick, passing only the position.
 */
class SubjectFragment$$ViewBinder$1 implements AdapterView.OnItemClickListener {
  final SubjectFragment$$ViewBinder this$0;
  final SubjectFragment val$target;

  SubjectFragment$$ViewBinder$1(SubjectFragment$$ViewBinder binder, SubjectFragment target) {
    this.this$0 = binder;
    this.val$target = target;
    // references the hotfix Hack class
    Class<Hack> c = Hack.class;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    this.val$target.onSubjectClick(position);
  }
}
