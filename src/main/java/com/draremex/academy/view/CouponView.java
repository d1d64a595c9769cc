/*
 * A compound view that inflates coupon_item into itself, binds the child views with ButterKnife,
 * and fills them from a CouponVo in bindData. Coupon type 1 shows a currency amount; any other
 * type shows a discount number followed by 折. The status chooses the name logo, the label
 * background and the seal image. goodsVo only decides whether the check mark is shown, and select
 * toggles that mark's selected state.
 */
package com.draremex.academy.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draremex.academy.network.databean.CouponVo;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.utils.DateUtil;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.NumberUtils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class CouponView extends LinearLayout {

    private LayoutInflater inflater;

    @BindView(R.id.tv_prefix)
    BoldTextView tvPrefix;
    @BindView(R.id.tv_suffix)
    BoldTextView tvSuffix;
    @BindView(R.id.tv_limit_amount)
    TextView tvLimitAmount;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.iv_seal)
    ImageView ivSeal;
    @BindView(R.id.ll_label)
    LinearLayout llLabel;

    public CouponView(Context context) {
        super(context);
        init();
    }

    public CouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CouponView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        inflater = LayoutInflater.from(getContext());
        // With attachToRoot true, the layout's views become children of this LinearLayout.
        // ButterKnife.bind must come after inflation because it finds those views by id.
        inflater.inflate(R.layout.coupon_item, this, true);

        ButterKnife.bind(this, this);
    }

    public void bindData(CouponVo couponVo, Goods4SaleVo goodsVo) {
        // A null coupon leaves every child view showing whatever was bound before.
        if (couponVo == null) {
            return;
        }

        float couponAmount = couponVo.getNominalAmount();
        // The limit amount is truncated to an int before it is put into the couponLimitPrice
        // format string.
        tvLimitAmount.setText(String.format(getResources().getString(R.string.couponLimitPrice), (int) couponVo.getLimitAmount()));
        tvTime.setText(DateUtil.formatDate(couponVo.getLimitStartDate(), "yyyy.MM.dd") + "-" + DateUtil.formatDate(couponVo.getLimitEndDate(), "yyyy.MM.dd"));

        int nameLeftLogoRecId = 0;
        // Type 1 puts a small ¥ prefix before a large amount. Other types swap the sizes: a large
        // discount number, then a small 折 suffix.
        if (couponVo.getCouponType() == 1) {
            llLabel.setBackgroundResource(R.drawable.coupon_amount_label);
            tvPrefix.setTextSize(17);
            tvPrefix.setText("¥");
            tvSuffix.setTextSize(32);
            tvSuffix.setText(String.valueOf(NumberUtils.removeDecimal(couponAmount, false)));

            if (couponVo.getCouponStatus() == 1) {
                nameLeftLogoRecId = R.drawable.coupon_amount_logo;
            } else {
                nameLeftLogoRecId = R.drawable.coupon_amount_disable_logo;
            }
        } else {
            llLabel.setBackgroundResource(R.drawable.coupon_rebate_label);

            String discount = "";
            // A zero fractional part drops the decimals: 8.0 shows "8" and 8.5 shows "8.5".
            if (NumberUtils.isDoubleZero(couponAmount % 1)) {
                discount = String.valueOf((long) couponAmount);
            } else {
                discount = String.valueOf(couponAmount);
            }

            tvPrefix.setTextSize(32);
            tvPrefix.setText(discount);
            tvSuffix.setTextSize(17);
            tvSuffix.setText("折");

            if (couponVo.getCouponStatus() == 1) {
                nameLeftLogoRecId = R.drawable.coupon_rebate_logo;
            } else {
                nameLeftLogoRecId = R.drawable.coupon_rebate_disable_logo;
            }
        }

        String couponDesc = "";
        // The "all goods" text is used only when both the goods id list and the category id list
        // are empty. Otherwise the "some goods" text is shown.
        if (ListUtils.isEmpty(couponVo.getGoodsIds()) && ListUtils.isEmpty(couponVo.getCategoryIds())) {
            couponDesc = "全部商品可用";
        } else {
            couponDesc = "部分商品可用";
        }
        // The first of the two leading spaces is covered by the image span (range 0 to 1). The
        // second leaves a gap before the text.
        couponDesc = "  " + couponDesc;

        SpannableStringBuilder style = new SpannableStringBuilder(couponDesc);
        VerticalImageSpan span = new VerticalImageSpan(this.getContext(), nameLeftLogoRecId);
        style.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvName.setText(style);

        // For statuses other than 1, this switch replaces the type's label background with the
        // disabled one. Status 1 hides the seal but keeps its space, 2 shows the used seal, and 3
        // to 5 show the disabled seal. Any other status leaves the seal's visibility and image
        // from the previous bind.
        switch (couponVo.getCouponStatus()) {
            case 1:
                ivSeal.setVisibility(INVISIBLE);
                break;
            case 2:
                llLabel.setBackgroundResource(R.drawable.coupon_disable_label);
                ivSeal.setVisibility(VISIBLE);
                ivSeal.setImageResource(R.drawable.coupon_seal_used);
                break;
            case 3:
                llLabel.setBackgroundResource(R.drawable.coupon_disable_label);
                ivSeal.setVisibility(VISIBLE);
                ivSeal.setImageResource(R.drawable.coupon_seal_disable);
                break;
            case 4:
                llLabel.setBackgroundResource(R.drawable.coupon_disable_label);
                ivSeal.setVisibility(VISIBLE);
                ivSeal.setImageResource(R.drawable.coupon_seal_disable);
                break;
            case 5:
                llLabel.setBackgroundResource(R.drawable.coupon_disable_label);
                ivSeal.setVisibility(VISIBLE);
                ivSeal.setImageResource(R.drawable.coupon_seal_disable);
                break;
            default:
                llLabel.setBackgroundResource(R.drawable.coupon_disable_label);
                break;
        }

        if (goodsVo == null) {
            ivCheck.setVisibility(GONE);
        } else {
            ivCheck.setVisibility(VISIBLE);
        }
    }

    /**
     * Only sets the check image's selected state. The image is visible only if bindData last
     * received a non-null goodsVo.
     */
    public void select(boolean selected) {
        ivCheck.setSelected(selected);
    }
}
