/*
 * Connects ChatView's fields to the views inflated into it: it looks up each required id, casts
 * the view to the field's type and assigns it, then routes clicks and long clicks to ChatView's
 * handlers. Taps on the input stub and the like icon reach onViewClicked through a debouncing
 * listener. unbind reverses this by nulling the fields and detaching the listeners; a second call
 * throws IllegalStateException.
 */
package com.draremex.academy.discover.chat;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.view.GoodsView;
import com.draremex.academy.view.MaxHeightListView;
import com.draremex.academy.view.periscope.LikeView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ChatView_ViewBinding implements Unbinder {
    private ChatView target;

    public ChatView_ViewBinding(ChatView target) {
        this(target, target);
    }

    public ChatView_ViewBinding(ChatView target, View source) {
        this.target = target;

        // A required id missing from the inflated layout makes the lookup fail with an exception
        // that uses the given description.
        target.lvChat = Utils.findRequiredViewAsType(source, R.id.lv_chat, "field 'lvChat'", MaxHeightListView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_input, "field 'tvInput' and method 'onViewClicked'");
        target.tvInput = Utils.castView(view, R.id.tv_input, "field 'tvInput'", TextView.class);
        // The raw views are kept so unbind can detach the listeners set on them here.
        tvInputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
        target.heartLayout = Utils.findRequiredViewAsType(source, R.id.heart_layout, "field 'heartLayout'", LikeView.class);
        view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike', method 'onViewClicked', and method 'onViewLongClicked'");
        target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", ImageView.class);
        ivLikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The result of onViewLongClicked, which is always false, is passed back to the view
        // unchanged.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View clicked) {
                return target.onViewLongClicked(clicked);
            }
        });
        target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", FrameLayout.class);
        target.goodsView = Utils.findRequiredViewAsType(source, R.id.bubble_view, "field 'goodsView'", GoodsView.class);
    }

    @Override
    public void unbind() {
        ChatView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind hit the guard above.
        this.target = null;

        target.lvChat = null;
        target.tvInput = null;
        target.tvLikeCount = null;
        target.heartLayout = null;
        target.ivLike = null;
        target.llLike = null;
        target.goodsView = null;

        tvInputView.setOnClickListener(null);
        tvInputView = null;
        ivLikeView.setOnClickListener(null);
        ivLikeView.setOnLongClickListener(null);
        ivLikeView = null;
    }

    private View tvInputView;
    private View ivLikeView;
}
