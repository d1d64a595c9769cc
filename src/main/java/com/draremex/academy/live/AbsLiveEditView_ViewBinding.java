/*
 * Binds AbsLiveEditView's view fields by looking up each layout id in a source view, and clears
 * them again on unbind. The one-argument constructor uses the view itself as the source. Each
 * lookup goes through findRequiredViewAsType, which throws if the id is missing or the view has a
 * different type. unbind sets target to null first, so the binding can be cleared only once.
 */
package com.draremex.academy.live;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class AbsLiveEditView_ViewBinding implements Unbinder {
    private AbsLiveEditView target;

    public AbsLiveEditView_ViewBinding(AbsLiveEditView target) {
        this(target, target);
    }

    public AbsLiveEditView_ViewBinding(AbsLiveEditView target, View source) {
        this.target = target;

        // The field-name strings are used only in the exception message if a lookup fails.
        target.edInput = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'edInput'", EditText.class);
        target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
        target.tvWarn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tvWarn'", TextView.class);
        target.rvEmoji = Utils.findRequiredViewAsType(source, R.id.rv_emoji, "field 'rvEmoji'", RecyclerView.class);
        target.rlEmoji = Utils.findRequiredViewAsType(source, R.id.rl_emoji, "field 'rlEmoji'", RelativeLayout.class);
        target.llBackground = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'llBackground'", LinearLayout.class);
        target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
        target.ivFlower = Utils.findRequiredViewAsType(source, R.id.iv_flower, "field 'ivFlower'", ImageView.class);
        target.ivEmoji = Utils.findRequiredViewAsType(source, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
    }

    @Override
    public void unbind() {
        AbsLiveEditView target = this.target;
        // A second unbind call throws, because target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edInput = null;
        target.tvSend = null;
        target.tvWarn = null;
        target.rvEmoji = null;
        target.rlEmoji = null;
        target.llBackground = null;
        target.ivGoods = null;
        target.ivFlower = null;
        target.ivEmoji = null;
    }
}
