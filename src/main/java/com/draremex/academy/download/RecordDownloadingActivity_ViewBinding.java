/*
 * Binds the activity's views: it looks up each id, casts the view to the field's type and stores
 * it in the activity, then attaches debouncing click listeners that call the four button methods.
 * The four clickable views are also kept here so unbind can detach their listeners. unbind works
 * only once: it drops the target, nulls the activity's view fields, removes the listeners and then
 * lets the base binding clean up.
 */
package com.draremex.academy.download;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;
import com.draremex.academy.view.CacheTitleBar;
import com.draremex.academy.view.custom.CustomRecycleView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class RecordDownloadingActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  /**
   * Set to null in unbind; a null value means the bindings are already cleared.
   */
  private RecordDownloadingActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the three fields
   * below.
   */
  private View allStartClick;

  private View allStopClick;

  private View allSelectClick;

  private View deleteClick;

  public RecordDownloadingActivity_ViewBinding(RecordDownloadingActivity target) {
    // The one-argument form searches the activity's whole window, through its decor view, for
    // every id.
    this(target, target.getWindow().getDecorView());
  }

  public RecordDownloadingActivity_ViewBinding(final RecordDownloadingActivity target,
      View source) {
    // The base binding fills its own fields before this class looks up any views.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with a message naming the field when the id is missing or the
    // view has another type, so a layout mismatch shows up at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CacheTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", CustomRecycleView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txt_all_start, "field 'txtAllStart' and method 'tv_all_start'");
    target.txtAllStart = Utils.castView(view, R.id.txt_all_start, "field 'txtAllStart'", TextView.class);
    allStartClick = view;
    // DebouncingOnClickListener ignores clicks that come too soon after the previous one, so a
    // quick double tap calls tv_all_start once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_all_start(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_all_stop, "field 'txtAllStop' and method 'tv_all_stop'");
    target.txtAllStop = Utils.castView(view, R.id.txt_all_stop, "field 'txtAllStop'", TextView.class);
    allStopClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_all_stop(v);
      }
    });
    target.layoutStart = Utils.findRequiredViewAsType(source, R.id.layout_start, "field 'layoutStart'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_all_select, "field 'txtAllSelect' and method 'tv_all_select'");
    target.txtAllSelect = Utils.castView(view, R.id.txt_all_select, "field 'txtAllSelect'", TextView.class);
    allSelectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_all_select(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_delete, "field 'txtDelete' and method 'tv_delete'");
    target.txtDelete = Utils.castView(view, R.id.txt_delete, "field 'txtDelete'", TextView.class);
    deleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_delete(v);
      }
    });
    target.layoutEdit = Utils.findRequiredViewAsType(source, R.id.layout_edit, "field 'layoutEdit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RecordDownloadingActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.txtAllStart = null;
    target.txtAllStop = null;
    target.layoutStart = null;
    target.txtAllSelect = null;
    target.txtDelete = null;
    target.layoutEdit = null;

    // Removing the listeners stops the views from holding callbacks that refer to the activity.
    allStartClick.setOnClickListener(null);
    allStartClick = null;
    allStopClick.setOnClickListener(null);
    allStopClick = null;
    allSelectClick.setOnClickListener(null);
    allSelectClick = null;
    deleteClick.setOnClickListener(null);
    deleteClick = null;

    super.unbind();
  }
}
