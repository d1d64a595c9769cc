/*
 * Binds LoanActivity's order and payment views on top of the views bound by
 * BaseAppActivity_ViewBinding, and releases both sets on unbind. Construction runs the parent's
 * lookups first through super and then its own. Unbind reverses that order: it clears its own
 * fields and then delegates to super.unbind(). Every lookup is required, so a missing id or a
 * wrong view class throws during construction.
 */
package com.draremex.academy.order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;
import com.draremex.academy.view.BoldTextView;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * Extends the base binding instead of implementing Unbinder directly. This lets the base fields on
 * the same activity be bound and released through this one object.
 */
public class LoanActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  /**
   * Kept apart from the parent's reference so this class can clear only the LoanActivity fields;
   * unbind sets it to null.
   */
  private LoanActivity target;

  /**
   * Uses the window's decor view as the root, so lookups search the whole window hierarchy of the
   * activity and not just one content layout.
   */
  public LoanActivity_ViewBinding(LoanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoanActivity_ViewBinding(LoanActivity target, View source) {
    // Java requires super to run first here. It binds the base activity's views from the same
    // source before any field below is assigned.
    super(target, source);

    this.target = target;

    // Several amount and title fields are requested as BoldTextView. The layout must use that
    // class, or a subclass, for those ids, otherwise the cast check throws IllegalStateException.
    target.orderAmount = Utils.findRequiredViewAsType(source, R.id.order_amount, "field 'orderAmount'", BoldTextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.llCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'llCard'", LinearLayout.class);
    target.shadowCard = Utils.findRequiredViewAsType(source, R.id.shadow_card, "field 'shadowCard'", FrameLayout.class);
    target.llFirstPay = Utils.findRequiredViewAsType(source, R.id.ll_first_pay, "field 'llFirstPay'", LinearLayout.class);
    target.tvFirstPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_first_pay_status, "field 'tvFirstPayStatus'", TextView.class);
    target.firstPayExpand = Utils.findRequiredViewAsType(source, R.id.first_pay_expand, "field 'firstPayExpand'", TextView.class);
    target.tvFirstPayPortation = Utils.findRequiredViewAsType(source, R.id.tv_first_pay_portation, "field 'tvFirstPayPortation'", TextView.class);
    target.tvFirstPayWay = Utils.findRequiredViewAsType(source, R.id.tv_first_pay_way, "field 'tvFirstPayWay'", TextView.class);
    target.tvFirstPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_first_pay_amount, "field 'tvFirstPayAmount'", BoldTextView.class);
    target.tvPayFirst = Utils.findRequiredViewAsType(source, R.id.tv_pay_first, "field 'tvPayFirst'", TextView.class);
    target.llFirstDetail = Utils.findRequiredViewAsType(source, R.id.ll_first_detail, "field 'llFirstDetail'", LinearLayout.class);
    target.ivFirstHook = Utils.findRequiredViewAsType(source, R.id.iv_first_hook, "field 'ivFirstHook'", ImageView.class);
    target.llPayFirst = Utils.findRequiredViewAsType(source, R.id.ll_pay_first, "field 'llPayFirst'", LinearLayout.class);
    target.tvPayStage = Utils.findRequiredViewAsType(source, R.id.tv_pay_stage, "field 'tvPayStage'", TextView.class);
    target.rlFirstPayPercent = Utils.findRequiredViewAsType(source, R.id.rl_first_pay_percent, "field 'rlFirstPayPercent'", RelativeLayout.class);
    target.rlFirstPayWay = Utils.findRequiredViewAsType(source, R.id.rl_first_pay_way, "field 'rlFirstPayWay'", RelativeLayout.class);
    target.titleFirstPay = Utils.findRequiredViewAsType(source, R.id.title_first_pay, "field 'titleFirstPay'", BoldTextView.class);
    target.tvStagePayStatus = Utils.findRequiredViewAsType(source, R.id.tv_stage_pay_status, "field 'tvStagePayStatus'", TextView.class);
    target.tvLoanHint = Utils.findRequiredViewAsType(source, R.id.tv_loan_hint, "field 'tvLoanHint'", TextView.class);
    target.tvStagePayType = Utils.findRequiredViewAsType(source, R.id.tv_stage_pay_type, "field 'tvStagePayType'", TextView.class);
    target.tvStagePayAmount = Utils.findRequiredViewAsType(source, R.id.tv_stage_pay_amount, "field 'tvStagePayAmount'", BoldTextView.class);
    target.llStagePayType = Utils.findRequiredViewAsType(source, R.id.ll_stage_pay_type, "field 'llStagePayType'", LinearLayout.class);
    target.redPacketAmountTv = Utils.findRequiredViewAsType(source, R.id.red_packet_amount_tv, "field 'redPacketAmountTv'", TextView.class);
    target.redPacketLl = Utils.findRequiredViewAsType(source, R.id.red_packet_ll, "field 'redPacketLl'", LinearLayout.class);
    target.activityIntoIv = Utils.findRequiredViewAsType(source, R.id.activity_into_iv, "field 'activityIntoIv'", ImageView.class);
    target.payHintTv = Utils.findRequiredViewAsType(source, R.id.pay_hint_tv, "field 'payHintTv'", TextView.class);
    // Uses findRequiredView without a type, so any view class is accepted for first_line_view and
    // the field receives it as a plain View.
    target.firstLineView = Utils.findRequiredView(source, R.id.first_line_view, "field 'firstLineView'");
    target.cofferCodeTv = Utils.findRequiredViewAsType(source, R.id.coffer_code_tv, "field 'cofferCodeTv'", TextView.class);
    target.tvOrderPayMsg = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_msg, "field 'tvOrderPayMsg'", TextView.class);
    target.tvFirstPayRatio = Utils.findRequiredViewAsType(source, R.id.tv_first_pay_ratio, "field 'tvFirstPayRatio'", TextView.class);
    target.tvFirstPayCount = Utils.findRequiredViewAsType(source, R.id.tv_first_pay_count, "field 'tvFirstPayCount'", TextView.class);
  }

  @Override
  public void unbind() {
    // Uses the same clear-once guard as the other bindings: target is nulled before any work, so a
    // repeated unbind throws IllegalStateException.
    LoanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears only the LoanActivity fields; the base fields are left for super.unbind() below.
    target.orderAmount = null;
    target.tvOrderNo = null;
    target.llCard = null;
    target.shadowCard = null;
    target.llFirstPay = null;
    target.tvFirstPayStatus = null;
    target.firstPayExpand = null;
    target.tvFirstPayPortation = null;
    target.tvFirstPayWay = null;
    target.tvFirstPayAmount = null;
    target.tvPayFirst = null;
    target.llFirstDetail = null;
    target.ivFirstHook = null;
    target.llPayFirst = null;
    target.tvPayStage = null;
    target.rlFirstPayPercent = null;
    target.rlFirstPayWay = null;
    target.titleFirstPay = null;
    target.tvStagePayStatus = null;
    target.tvLoanHint = null;
    target.tvStagePayType = null;
    target.tvStagePayAmount = null;
    target.llStagePayType = null;
    target.redPacketAmountTv = null;
    target.redPacketLl = null;
    target.activityIntoIv = null;
    target.payHintTv = null;
    target.firstLineView = null;
    target.cofferCodeTv = null;
    target.tvOrderPayMsg = null;
    target.tvFirstPayRatio = null;
    target.tvFirstPayCount = null;

    // Runs last, after this class's fields are cleared. This mirrors construction, where the
    // parent bound first, and the parent then applies its own already-cleared check.
    super.unbind();
  }
}
