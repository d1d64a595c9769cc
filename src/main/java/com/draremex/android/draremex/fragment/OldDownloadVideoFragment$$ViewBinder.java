/*
 * Connects an OldDownloadVideoFragment to its inflated layout. bind finds the list and the
 * empty-state container by id, assigns them to the fragment's fields, and sends list item clicks
 * to onVideoClick. unbind sets both fields back to null.
 */
package com.draremex.android.draremex.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import cn.jiajixin.nuwa.Hack;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class OldDownloadVideoFragment$$ViewBinder<T extends OldDownloadVideoFragment> implements ButterKnife.ViewBinder<T> {
  public OldDownloadVideoFragment$$ViewBinder() {
    // references the hotfix Hack class
    Class<Hack> c = Hack.class;
  }

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    android.view.View view;
    // A missing id makes binding fail and report this description.
    view = finder.findRequiredView(source, R.id.lv, "field 'lv' and method 'onVideoClick'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    ((AdapterView<?>) view).setOnItemClickListener(new VideoItemClick(this, target));
    view = finder.findRequiredView(source, R.id.ll_root_no_download, "field 'll_root_no_download'");
    target.ll_root_no_download = finder.castView(view, R.id.ll_root_no_download, "field 'll_root_no_download'");
  }

  @Override
  public void unbind(T target) {
    target.lv = null;
    // Once unbound, the fragment's view fields are null, so its methods that use them must not run
    // afterwards.
    target.ll_root_no_download = null;
  }

  /**
   * Turns list item clicks into onVideoClick calls on the bound fragment, passing only the
   * position.
   */
  static class VideoItemClick implements AdapterView.OnItemClickListener {
    final OldDownloadVideoFragment$$ViewBinder binder;
    final OldDownloadVideoFragment target;

    VideoItemClick(OldDownloadVideoFragment$$ViewBinder binder, OldDownloadVideoFragment target) {
      this.binder = binder;
      this.target = target;
      // references the hotfix Hack class
      Class<Hack> c = Hack.class;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      this.target.onVideoClick(position);
    }
  }
}
