/*
 * Connects BaseLiveInterActiveFragment's view fields to views found by id in the inflated source,
 * and clears them again on unbind. The constructor lets the parent binding run first, then fills
 * each field, failing if a view is missing or of another type. unbind may run only once.
 */
package com.draremex.academy.live;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppFragment_ViewBinding;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class BaseLiveInterActiveFragment_ViewBinding extends BaseAppFragment_ViewBinding {
  private BaseLiveInterActiveFragment target;

  public BaseLiveInterActiveFragment_ViewBinding(BaseLiveInterActiveFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup puts the field name in its error text when the view is absent or has the wrong
    // class.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvChatEmpty = Utils.findRequiredViewAsType(source, R.id.tv_chat_empty, "field 'tvChatEmpty'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.llActive = Utils.findRequiredViewAsType(source, R.id.ll_active, "field 'llActive'", LinearLayout.class);
    target.tvActiveName = Utils.findRequiredViewAsType(source, R.id.tv_active_name, "field 'tvActiveName'", TextView.class);
    target.tvGetRewardButton = Utils.findRequiredViewAsType(source, R.id.tv_get_reward_button, "field 'tvGetRewardButton'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseLiveInterActiveFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tvChatEmpty = null;
    target.llEmpty = null;
    target.llActive = null;
    target.tvActiveName = null;
    target.tvGetRewardButton = null;

    // This class's fields are cleared before the parent binding releases its own.
    super.unbind();
  }
}
