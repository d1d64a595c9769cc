/*
 * Fills the download list screen's header, list, select-all checkbox, hint and download button
 * fields, on top of what the LessonBaseListActivity binding sets, and routes taps on the download
 * button to onClickNext. unbind nulls these fields, removes the button's listener and then lets
 * the parent binding clear its own fields.
 */
package com.draremex.academy.lesson;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.view.custom.CustomRecycleView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LessonDownloadListActivity_ViewBinding extends LessonBaseListActivity_ViewBinding {
  private LessonDownloadListActivity target;

  private View viewTvDownload;

  public LessonDownloadListActivity_ViewBinding(LessonDownloadListActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LessonDownloadListActivity_ViewBinding(final LessonDownloadListActivity target,
      View source) {
    // The parent binding runs first, so its fields are filled before this class's own.
    super(target, source);

    this.target = target;

    View view;
    target.header_left = Utils.findRequiredViewAsType(source, R.id.header_left, "field 'header_left'", ImageView.class);
    target.header_right = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'header_right'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", CustomRecycleView.class);
    target.mNextLine = Utils.findRequiredView(source, R.id.tv_next_line, "field 'mNextLine'");
    target.lv_download = Utils.findRequiredView(source, R.id.lv_download, "field 'lv_download'");
    target.cb_all_select = Utils.findRequiredViewAsType(source, R.id.cb_all_select, "field 'cb_all_select'", CheckBox.class);
    target.tv_download_hint = Utils.findRequiredViewAsType(source, R.id.tv_download_hint, "field 'tv_download_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tv_download' and method 'onClickNext'");
    target.tv_download = Utils.castView(view, R.id.tv_download, "field 'tv_download'", TextView.class);
    // Kept so unbind can remove the listener after the field on the activity is nulled.
    viewTvDownload = view;
    // The debouncing listener suppresses rapid repeated taps, so a quick double tap calls
    // onClickNext only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNext(v);
      }
    });
  }

  @Override
  public void unbind() {
    LessonDownloadListActivity target = this.target;
    // A second unbind throws, as the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_left = null;
    target.header_right = null;
    target.mRecyclerView = null;
    target.mNextLine = null;
    target.lv_download = null;
    target.cb_all_select = null;
    target.tv_download_hint = null;
    target.tv_download = null;

    viewTvDownload.setOnClickListener(null);
    viewTvDownload = null;

    // The parent is cleared last, after this class has released its own views and listener.
    super.unbind();
  }
}
