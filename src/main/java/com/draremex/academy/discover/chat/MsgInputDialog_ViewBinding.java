/*
 * Binds the dialog's seven view fields by id and releases them again. The one-argument constructor
 * looks the views up under the dialog window's decor view. unbind nulls every field and the stored
 * target, so calling it a second time throws.
 */
package com.draremex.academy.discover.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.academy.view.GoodsView;
import com.draremex.academy.view.MaxHeightListView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class MsgInputDialog_ViewBinding implements Unbinder {
  private MsgInputDialog target;

  public MsgInputDialog_ViewBinding(MsgInputDialog target) {
    // The dialog's decor view serves as the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  public MsgInputDialog_ViewBinding(MsgInputDialog target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.tvWarn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tvWarn'", TextView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    target.lvChat = Utils.findRequiredViewAsType(source, R.id.lv_chat, "field 'lvChat'", MaxHeightListView.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", RelativeLayout.class);
    target.goodsView = Utils.findRequiredViewAsType(source, R.id.goods_view, "field 'goodsView'", GoodsView.class);
  }

  @Override
  public void unbind() {
    MsgInputDialog target = this.target;
    // Clearing the target first makes unbind one-shot: the second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;
    target.tvWarn = null;
    target.tvSend = null;
    target.llInput = null;
    target.lvChat = null;
    target.llParent = null;
    target.goodsView = null;
  }
}
