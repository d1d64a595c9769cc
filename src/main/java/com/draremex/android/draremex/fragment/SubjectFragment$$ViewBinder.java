/*
 * Connects a SubjectFragment to its layout. bind finds the module list by id, stores it in
 * lv_model and sends item clicks to onSubjectClick by position. unbind clears that field.
 */
package com.draremex.android.draremex.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import cn.jiajixin.nuwa.Hack;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class SubjectFragment$$ViewBinder<T extends SubjectFragment> implements ButterKnife.ViewBinder<T> {
  public SubjectFragment$$ViewBinder() {
    // references the hotfix Hack class
    Class<Hack> c = Hack.class;
  }

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    android.view.View view;
    // If the layout lacks this id, binding fails and reports the given description.
    view = finder.findRequiredView(source, R.id.lv_model, "field 'lv_model' and method 'onSubjectClick'");
    target.lv_model = finder.castView(view, R.id.lv_model, "field 'lv_model'");
    ((AdapterView<?>) view).setOnItemClickListener(new SubjectItemClick(this, target));
  }

  @Override
  public void unbind(T target) {
    // After this, lv_model is null, so fragment code must not use the list once unbound.
    target.lv_model = null;
  }

  /**
   * Keeps the fragment given to bind and forwards only the clicked position to onSubjectClick.
   */
  static class SubjectItemClick implements AdapterView.OnItemClickListener {
    final SubjectFragment$$ViewBinder binder;
    final SubjectFragment target;

    SubjectItemClick(SubjectFragment$$ViewBinder binder, SubjectFragment target) {
      this.binder = binder;
      this.target = target;
      // references the hotfix Hack class
      Class<Hack> c = Hack.class;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      this.target.onSubjectClick(position);
    }
  }
}
