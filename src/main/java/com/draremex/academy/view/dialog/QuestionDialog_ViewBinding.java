/*
 * Connects QuestionDialog's view fields to views in an inflated layout and sends clicks on the
 * send view to onViewClicked through a debouncing listener. The constructor looks up all four
 * views as required views. unbind clears the fields and the click listener, and a second call
 * throws IllegalStateException.
 */
package com.draremex.academy.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class QuestionDialog_ViewBinding implements Unbinder {
  private QuestionDialog target;

  private View tvSendView;

  public QuestionDialog_ViewBinding(final QuestionDialog target,View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source,R.id.recycler_view,"field 'recyclerView'",RecyclerView.class);
    target.et_content = Utils.findRequiredViewAsType(source,R.id.et_content,"field 'et_content'",EditText.class);
    target.tv_content_sum = Utils.findRequiredViewAsType(source,R.id.tv_content_sum,"field 'tv_content_sum'",TextView.class);
    // The send view is kept in tvSendView so unbind can detach its click listener later.
    View view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onViewClicked'");
    target.tv_send = Utils.castView(view,R.id.tv_send, "field 'tv_send'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionDialog target = this.target;
    // A null target means unbind already ran once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;
    target.et_content = null;
    target.tv_content_sum = null;
    target.tv_send = null;

    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
