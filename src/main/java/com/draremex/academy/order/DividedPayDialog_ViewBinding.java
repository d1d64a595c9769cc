/*
 * Looks up every child view that DividedPayDialog uses from a supplied root view, stores each one
 * into the dialog's fields, and clears them all again on unbind. The constructor does all lookups
 * eagerly in one pass. A layout that lacks any listed id, or holds a view of the wrong class,
 * therefore fails when the binding is built rather than later when the field is first used. Unbind
 * nulls the same fields and drops the stored dialog, so a second unbind throws.
 */
package com.draremex.academy.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * Implements ButterKnife's Unbinder. There is no constructor that takes only the dialog, so the
 * caller must pass the root View that contains all of these ids.
 */
public class DividedPayDialog_ViewBinding implements Unbinder {
  /**
   * Holds the bound dialog between construction and unbind. It is null afterwards, which is how
   * unbind detects a repeated call.
   */
  private DividedPayDialog target;

  /**
   * Each lookup uses Utils.findRequiredViewAsType. It throws IllegalStateException naming the
   * field when the id is absent from source or the view cannot be cast to the requested class; the
   * quoted string only feeds that message. Once one lookup throws, the later ones never run, so
   * the dialog can be left with some fields set and others still null.
   */
  public DividedPayDialog_ViewBinding(DividedPayDialog target, View source) {
    this.target = target;

    // The close and confirm controls come first; every line after them belongs to a per-option
    // group.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    // Most options bind three views in a fixed pattern: an icon ImageView, a second ImageView, and
    // the RelativeLayout row around them, for example ivWxIcon, ivWx and rlWxpay. Adding an option
    // means adding the ids to the layout, the fields to the dialog, and matching lines both here
    // and in unbind.
    target.ivWxIcon = Utils.findRequiredViewAsType(source, R.id.iv_wx_icon, "field 'ivWxIcon'", ImageView.class);
    target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    target.rlWxpay = Utils.findRequiredViewAsType(source, R.id.rl_wxpay, "field 'rlWxpay'", RelativeLayout.class);
    target.ivYueYueIcon = Utils.findRequiredViewAsType(source, R.id.iv_yueyuepay_icon, "field 'ivYueYueIcon'", ImageView.class);
    target.ivYueYue = Utils.findRequiredViewAsType(source, R.id.iv_yueyuepay, "field 'ivYueYue'", ImageView.class);
    target.rlYueYue = Utils.findRequiredViewAsType(source, R.id.rl_yueyuepay, "field 'rlYueYue'", RelativeLayout.class);
    target.ivUnionpayWxIcon = Utils.findRequiredViewAsType(source, R.id.iv_unionpay_wx_icon, "field 'ivUnionpayWxIcon'", ImageView.class);
    target.ivUnionpayWx = Utils.findRequiredViewAsType(source, R.id.iv_unionpay_wx, "field 'ivUnionpayWx'", ImageView.class);
    target.rlUnionpayWxpay = Utils.findRequiredViewAsType(source, R.id.rl_unionpay_wxpay, "field 'rlUnionpayWxpay'", RelativeLayout.class);
    target.ivAlipayIcon = Utils.findRequiredViewAsType(source, R.id.iv_alipay_icon, "field 'ivAlipayIcon'", ImageView.class);
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    target.rlAlipay = Utils.findRequiredViewAsType(source, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
    target.ivQuickPassIcon = Utils.findRequiredViewAsType(source, R.id.iv_quickpass_icon, "field 'ivQuickPassIcon'", ImageView.class);
    target.ivQuickPass = Utils.findRequiredViewAsType(source, R.id.iv_quickpass, "field 'ivQuickPass'", ImageView.class);
    target.rlQuickPass = Utils.findRequiredViewAsType(source, R.id.rl_quickpass, "field 'rlQuickPass'", RelativeLayout.class);
    target.ivUnionpayAlipayIcon = Utils.findRequiredViewAsType(source, R.id.iv_unionpay_alipay_icon, "field 'ivUnionpayAlipayIcon'", ImageView.class);
    target.ivUnionpayAlipay = Utils.findRequiredViewAsType(source, R.id.iv_unionpay_alipay, "field 'ivUnionpayAlipay'", ImageView.class);
    target.rlUnionpayAlipay = Utils.findRequiredViewAsType(source, R.id.rl_unionpay_alipay, "field 'rlUnionpayAlipay'", RelativeLayout.class);
    target.ivCafepayIcon = Utils.findRequiredViewAsType(source, R.id.iv_cafepay_icon, "field 'ivCafepayIcon'", ImageView.class);
    target.ivCafepay = Utils.findRequiredViewAsType(source, R.id.iv_cafepay, "field 'ivCafepay'", ImageView.class);
    target.rlCafepay = Utils.findRequiredViewAsType(source, R.id.rl_cafepay, "field 'rlCafepay'", RelativeLayout.class);
    target.ivUmoneyIcon = Utils.findRequiredViewAsType(source, R.id.iv_umoney_icon, "field 'ivUmoneyIcon'", ImageView.class);
    target.ivUmoney = Utils.findRequiredViewAsType(source, R.id.iv_umoney, "field 'ivUmoney'", ImageView.class);
    target.rlUmoney = Utils.findRequiredViewAsType(source, R.id.rl_umoney, "field 'rlUmoney'", RelativeLayout.class);
    target.ivFundshareIcon = Utils.findRequiredViewAsType(source, R.id.iv_fundshare_icon, "field 'ivFundshareIcon'", ImageView.class);
    target.ivFundshare = Utils.findRequiredViewAsType(source, R.id.iv_fundshare, "field 'ivFundshare'", ImageView.class);
    target.rlFundshare = Utils.findRequiredViewAsType(source, R.id.rl_fundshare, "field 'rlFundshare'", RelativeLayout.class);
    target.ivMsBankIcon = Utils.findRequiredViewAsType(source, R.id.iv_ms_bank_icon, "field 'ivMsBankIcon'", ImageView.class);
    target.ivMsBank = Utils.findRequiredViewAsType(source, R.id.iv_ms_bank, "field 'ivMsBank'", ImageView.class);
    target.rlMsBank = Utils.findRequiredViewAsType(source, R.id.rl_ms_bank, "field 'rlMsBank'", RelativeLayout.class);
    target.ivKufenqiIcon = Utils.findRequiredViewAsType(source, R.id.iv_kufenqi_icon, "field 'ivKufenqiIcon'", ImageView.class);
    target.ivKufenqi = Utils.findRequiredViewAsType(source, R.id.iv_kufenqi, "field 'ivKufenqi'", ImageView.class);
    target.rlKufenqi = Utils.findRequiredViewAsType(source, R.id.rl_kufenqi, "field 'rlKufenqi'", RelativeLayout.class);
    target.ivJdIcon = Utils.findRequiredViewAsType(source, R.id.iv_jd_icon, "field 'ivJdIcon'", ImageView.class);
    target.ivJd = Utils.findRequiredViewAsType(source, R.id.iv_jd, "field 'ivJd'", ImageView.class);
    target.rlJd = Utils.findRequiredViewAsType(source, R.id.rl_jd, "field 'rlJd'", RelativeLayout.class);
    target.ivAliPayFqIcon = Utils.findRequiredViewAsType(source, R.id.iv_alipay_fq_icon, "field 'ivAliPayFqIcon'", ImageView.class);
    target.ivAliPayFq = Utils.findRequiredViewAsType(source, R.id.iv_alipay_fq, "field 'ivAliPayFq'", ImageView.class);
    target.rlAliPayFq = Utils.findRequiredViewAsType(source, R.id.rl_alipay_fq, "field 'rlAliPayFq'", RelativeLayout.class);
    // This breaks the row pattern: it binds a RecyclerView placed between the ivAliPayFq group and
    // the FinanceEasy group. The id alipya_fen_listView must match the layout resource exactly as
    // spelled.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.alipya_fen_listView, "field 'recyclerView'", RecyclerView.class);
    target.ivFinanceEasyIcon = Utils.findRequiredViewAsType(source, R.id.iv_finance_easy_icon, "field 'ivFinanceEasyIcon'", ImageView.class);
    target.ivFinanceEasy = Utils.findRequiredViewAsType(source, R.id.iv_finance_easy, "field 'ivFinanceEasy'", ImageView.class);
    target.rlFinanceEasy = Utils.findRequiredViewAsType(source, R.id.rl_finance_easy, "field 'rlFinanceEasy'", RelativeLayout.class);
    // The FtQuxuebei option binds only two views and has no separate icon field, unlike the groups
    // above it.
    target.ivFtQuxuebei = Utils.findRequiredViewAsType(source, R.id.iv_ft_quxuebei, "field 'ivFtQuxuebei'", ImageView.class);
    target.rlFtQuxuebei = Utils.findRequiredViewAsType(source, R.id.rl_ft_quxuebei, "field 'rlFtQuxuebei'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local and clears the field before touching any view. A second call
    // therefore sees null and throws IllegalStateException instead of silently doing nothing.
    DividedPayDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, in the same order, so the dialog stops referencing
    // the views after unbind. A field bound above but left out here would keep its view reachable
    // through the dialog.
    target.ivClose = null;
    target.tvConfirm = null;
    target.ivWxIcon = null;
    target.ivWx = null;
    target.rlWxpay = null;
    target.ivYueYueIcon = null;
    target.ivYueYue = null;
    target.rlYueYue = null;
    target.ivUnionpayWxIcon = null;
    target.ivUnionpayWx = null;
    target.rlUnionpayWxpay = null;
    target.ivAlipayIcon = null;
    target.ivAlipay = null;
    target.rlAlipay = null;
    target.ivQuickPassIcon = null;
    target.ivQuickPass = null;
    target.rlQuickPass = null;
    target.ivUnionpayAlipayIcon = null;
    target.ivUnionpayAlipay = null;
    target.rlUnionpayAlipay = null;
    target.ivCafepayIcon = null;
    target.ivCafepay = null;
    target.rlCafepay = null;
    target.ivUmoneyIcon = null;
    target.ivUmoney = null;
    target.rlUmoney = null;
    target.ivFundshareIcon = null;
    target.ivFundshare = null;
    target.rlFundshare = null;
    target.ivMsBankIcon = null;
    target.ivMsBank = null;
    target.rlMsBank = null;
    target.ivKufenqiIcon = null;
    target.ivKufenqi = null;
    target.rlKufenqi = null;
    target.ivJdIcon = null;
    target.ivJd = null;
    target.rlJd = null;
    target.ivAliPayFqIcon = null;
    target.ivAliPayFq = null;
    target.rlAliPayFq = null;
    target.recyclerView = null;
    target.ivFinanceEasyIcon = null;
    target.ivFinanceEasy = null;
    target.rlFinanceEasy = null;
    target.ivFtQuxuebei = null;
    target.rlFtQuxuebei = null;
  }
}
