/*
 * Binds MessageActivity's fields and its back-button click on top of the base activity binding.
 * The constructor runs the base binding first and then looks up this class's views. unbind
 * reverses that order: it clears its own fields and listener, then hands over to the base unbind.
 */
package com.draremex.academy.me;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.draremex.academy.base.BaseAppActivity_ViewBinding;
import com.draremex.academy.view.BoldTextView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class MessageActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private MessageActivity target;

  private View mBackView;

  public MessageActivity_ViewBinding(MessageActivity target) {
    // Uses the window's decor view, so the activity's layout must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", BoldTextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // The back view has only a handler and no field, so mBackView is the only reference kept for
    // detaching it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // A second call throws here, before either this class or the base binding clears anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.txtName = null;
    target.mAppBarLayout = null;
    target.mRecyclerView = null;
    target.line = null;

    mBackView.setOnClickListener(null);
    mBackView = null;

    // The base bindings are cleared last, mirroring the constructor, which bound them first.
    super.unbind();
  }
}
