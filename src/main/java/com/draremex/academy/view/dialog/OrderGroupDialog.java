/*
 * Shows a full-screen group-buy order dialog with the net price, the original price struck
 * through, the discount and up to three participant avatars. setData stores the avatar URLs,
 * prices and order id, and initView reads them, so the data must be set before initView runs.
 * Paying closes the dialog and opens the order detail for the stored order id.
 */
package com.draremex.academy.view.dialog;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draremex.academy.base.BaseDialogFragment;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.utils.NumberUtils;
import com.draremex.academy.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;

public class OrderGroupDialog extends BaseDialogFragment {

    @BindView(R.id.imv_close) ImageView imv_close;
    @BindView(R.id.tv_discount) TextView tv_discount;/*优惠金额*/
    @BindView(R.id.tv_pay_money) TextView tv_pay_money;/*支付金额*/
    @BindView(R.id.tv_fact_pay_money) TextView tv_fact_pay_money;/*课程原价*/
    @BindView(R.id.tv_pay) TextView tv_pay;
    CircleImageView[] mHeads;
    List<String> activeIcon = new ArrayList<>();/*拼团中的用户头像*/
    float netPayMoney;
    float pay_money;
    long orderId;

    @Override
    public void initView() {
        setCancelable(true);
        mHeads = new CircleImageView[3];
        mHeads[0] = getDialog().findViewById(R.id.civ_head_01);
        mHeads[1] = getDialog().findViewById(R.id.civ_head_02);
        mHeads[2] = getDialog().findViewById(R.id.civ_head_03);

        int color = Color.parseColor("#FED968");
        // Converts 2dp to pixels and rounds half up: at density 3.0 this gives 6.5, which becomes
        // 6.
        int borderWidth = (int) (2 * getResources().getDisplayMetrics().density + 0.5f);
        for (CircleImageView imageView : mHeads) {
            imageView.setBorderWidth(borderWidth);
            imageView.setBorderColor(color);
        }
        // Adds the strike-through flag and keeps the paint's existing flags.
        tv_fact_pay_money.getPaint().setFlags(tv_fact_pay_money.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tv_pay_money.setText(String.format("¥%s", NumberUtils.removeDecimal(netPayMoney)));
        tv_fact_pay_money.setText(String.format("¥%s", NumberUtils.removeDecimal(pay_money)));
        // Discount is original minus net: 99 and 69 display as ¥30, after removeDecimal
        // formatting.
        tv_discount.setText(String.format("¥%s", NumberUtils.removeDecimal(pay_money - netPayMoney)));
        int i = 0;
        for (String url : activeIcon) {
            // Only three avatar slots exist, so loading stops at the fourth URL; returning is safe
            // because nothing follows the loop.
            if (i == 3) {
                return;
            }
            ImageLoader.loadNoCrop(getContext(), url, R.mipmap.header_student,
                    mHeads[i]);
            i++;
        }
    }

    @Override
    public void initWindow(Window window) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_spell_team;
    }

    /**
     * Taps on the inner layout and the head image match no case and do nothing, so they do not
     * close the dialog the way the outer frame does.
     */
    @OnClick({R.id.imv_close, R.id.tv_pay, R.id.fl_order_spell_team, R.id.rl_order_spell_team, R.id.im_order_spell_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_close:
            case R.id.fl_order_spell_team:
                dismiss();
                break;
            case R.id.tv_pay:
                dismiss();
                CommonStart.toOrderDetail(getContext(), orderId, true);
                break;
        }
    }

    public void setData(List<String> lists, float originalPrice, float netPrice, long orderId) {
        // A null or empty list shows no avatars; the prices and the order id are stored all the
        // same.
        this.activeIcon.clear();
        if (lists != null) {
            this.activeIcon.addAll(lists);
        }
        this.pay_money = originalPrice;
        this.netPayMoney = netPrice;
        this.orderId = orderId;
    }
}
