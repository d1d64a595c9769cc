/*
 * Binds the date and title text views of a message row to MessageHolder's fields and clears them
 * again on unbind. Both ids must exist in the row layout or the lookup throws. unbind may run only
 * once, because the null target check makes a second call throw.
 */
package com.draremex.academy.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class MessageActivity$MessageAdapter$MessageHolder_ViewBinding implements Unbinder {
  private MessageActivity.MessageAdapter.MessageHolder target;

  public MessageActivity$MessageAdapter$MessageHolder_ViewBinding(
      MessageActivity.MessageAdapter.MessageHolder target, View source) {
    this.target = target;

    target.tv_message_date = Utils.findRequiredViewAsType(source, R.id.tv_message_date, "field 'tv_message_date'", TextView.class);
    target.tv_message_title = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tv_message_title'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageActivity.MessageAdapter.MessageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_message_date = null;
    target.tv_message_title = null;
  }
}
