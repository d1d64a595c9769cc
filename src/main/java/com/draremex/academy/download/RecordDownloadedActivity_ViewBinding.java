/*
 * Binds RecordDownloadedActivity's view fields to the layout by id and routes clicks on the
 * select-all and delete labels to tv_all_select and tv_delete. The two clickable views are kept in
 * fields so unbind can detach their listeners; unbind also nulls every bound field.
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

public class RecordDownloadedActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private RecordDownloadedActivity target;

  private View txtAllSelectView;

  private View txtDeleteView;

  public RecordDownloadedActivity_ViewBinding(RecordDownloadedActivity target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  public RecordDownloadedActivity_ViewBinding(final RecordDownloadedActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups fail with an exception whose message names the field when the id is absent
    // or the view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CacheTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", CustomRecycleView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txt_all_select, "field 'txtAllSelect' and method 'tv_all_select'");
    target.txtAllSelect = Utils.castView(view, R.id.txt_all_select, "field 'txtAllSelect'", TextView.class);
    txtAllSelectView = view;
    // Debouncing listeners drop a click that arrives too soon after a previous one, so a fast
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tv_all_select(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_delete, "field 'txtDelete' and method 'tv_delete'");
    target.txtDelete = Utils.castView(view, R.id.txt_delete, "field 'txtDelete'", TextView.class);
    txtDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tv_delete(clicked);
      }
    });
    target.layoutEdit = Utils.findRequiredViewAsType(source, R.id.layout_edit, "field 'layoutEdit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RecordDownloadedActivity target = this.target;
    // A second unbind throws here instead of failing on the already-nulled fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.txtAllSelect = null;
    target.txtDelete = null;
    target.layoutEdit = null;

    // Listeners are cleared because they capture the activity and would otherwise keep it
    // reachable from its views.
    txtAllSelectView.setOnClickListener(null);
    txtAllSelectView = null;
    txtDeleteView.setOnClickListener(null);
    txtDeleteView = null;

    super.unbind();
  }
}
