/*
 * Binds LiveDownloadingActivity's views for Butter Knife, on top of the bindings its parent class
 * sets up first. The constructor looks up the start-all, stop-all, delete and select-all views and
 * the start layout inside the source view. It stores three of them in the activity's fields and
 * sends clicks on all four to target.onViewClicked through debouncing listeners. unbind undoes
 * this in reverse and hands over to the parent last.
 */
package com.draremex.academy.download;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LiveDownloadingActivity_ViewBinding extends BaseDownloadActivity_ViewBinding {
  /**
   * Non-null only between construction and unbind; unbind uses it as its "still bound" marker.
   */
  private LiveDownloadingActivity target;

  /**
   * Kept only so unbind can detach the click listeners, including for the two views the activity
   * holds no field for.
   */
  private View txtAllStartView;
  private View txtAllStopView;
  private View txtDeleteView;
  private View txtAllSelectView;

  /**
   * The one-argument form binds against the activity window's decor view.
   */
  public LiveDownloadingActivity_ViewBinding(LiveDownloadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveDownloadingActivity_ViewBinding(final LiveDownloadingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.txt_all_start, "field 'txtAllStart' and method 'onViewClicked'");
    target.txtAllStart = Utils.castView(view, R.id.txt_all_start, "field 'txtAllStart'", TextView.class);
    txtAllStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_all_stop, "field 'txtAllStop' and method 'onViewClicked'");
    target.txtAllStop = Utils.castView(view, R.id.txt_all_stop, "field 'txtAllStop'", TextView.class);
    txtAllStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutStart = Utils.findRequiredViewAsType(source, R.id.layout_start, "field 'layoutStart'", LinearLayout.class);
    // Delete and select-all only need a click handler, so nothing is stored on the activity for
    // them.
    view = Utils.findRequiredView(source, R.id.txt_delete, "method 'onViewClicked'");
    txtDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_all_select, "method 'onViewClicked'");
    txtAllSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LiveDownloadingActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAllStart = null;
    target.txtAllStop = null;
    target.layoutStart = null;

    // Removing the listeners stops the views from holding onto the activity after unbinding.
    txtAllStartView.setOnClickListener(null);
    txtAllStartView = null;
    txtAllStopView.setOnClickListener(null);
    txtAllStopView = null;
    txtDeleteView.setOnClickListener(null);
    txtDeleteView = null;
    txtAllSelectView.setOnClickListener(null);
    txtAllSelectView = null;

    super.unbind();
  }
}
