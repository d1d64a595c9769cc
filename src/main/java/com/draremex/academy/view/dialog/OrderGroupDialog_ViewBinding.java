/*
 * Connects the group-buy dialog's layout views to its fields and sends clicks on five views to its
 * single onViewClicked handler. The constructor looks up and casts each required view and attaches
 * debouncing click listeners. unbind nulls the fields, detaches the listeners and may run only
 * once.
 */
package com.draremex.academy.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class OrderGroupDialog_ViewBinding implements Unbinder {
    private OrderGroupDialog target;

    /**
     * Kept so that unbind can remove the click listeners it attached, including those on views
     * that have no field in the dialog.
     */
    private View imvCloseView;
    private View tvPayView;
    private View flOrderSpellTeamView;
    private View rlOrderSpellTeamView;
    private View imOrderSpellHeadView;

    /**
     * findRequiredView throws when an id is missing from source. The text argument names the field
     * or method that needed the view, for that error message.
     */
    public OrderGroupDialog_ViewBinding(final OrderGroupDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.imv_close, "field 'imv_close' and method 'onViewClicked'");
        target.imv_close = Utils.castView(view, R.id.imv_close, "field 'imv_close'", ImageView.class);
        imvCloseView = view;
        // DebouncingOnClickListener filters rapid repeat clicks, so a double tap on pay does not
        // open the order detail twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);

            }
        });
        // These three views get fields but no click handling.
        target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
        target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
        target.tv_fact_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_fact_pay_money, "field 'tv_fact_pay_money'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onViewClicked'");
        target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
        tvPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);

            }
        });
        // Bound only for clicks; the dialog has no field for this view, so it is stored here
        // alone.
        view = Utils.findRequiredView(source, R.id.fl_order_spell_team, "method 'onViewClicked'");
        flOrderSpellTeamView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);

            }
        });
        view = Utils.findRequiredView(source, R.id.rl_order_spell_team, "method 'onViewClicked'");
        rlOrderSpellTeamView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);

            }
        });
        view = Utils.findRequiredView(source, R.id.im_order_spell_head, "method 'onViewClicked'");
        imOrderSpellHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);

            }
        });
    }

    @Override
    public void unbind() {
        OrderGroupDialog target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imv_close = null;
        target.tv_discount = null;
        target.tv_pay_money = null;
        target.tv_fact_pay_money = null;
        target.tv_pay = null;

        // Clearing each listener drops the anonymous listener's reference to the dialog held by
        // views that may outlive it.
        imvCloseView.setOnClickListener(null);
        imvCloseView = null;

        tvPayView.setOnClickListener(null);
        tvPayView = null;

        flOrderSpellTeamView.setOnClickListener(null);
        flOrderSpellTeamView = null;

        rlOrderSpellTeamView.setOnClickListener(null);
        rlOrderSpellTeamView = null;

        imOrderSpellHeadView.setOnClickListener(null);
        imOrderSpellHeadView = null;
    }
}
