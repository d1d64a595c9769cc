/*
 * Row view for one group of same-named goods. Each constructor inflates item_sail_adapter into the
 * view itself and binds its children. dataBind then fills picture, name, teachers and prices from
 * the first goods of the group. The coupon line and the sold count are drawn from the whole group.
 * SailAdapter calls dataBind on every bind and reaches the public divider and iv_course fields
 * directly.
 */
package com.draremex.academy.discover;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draremex.academy.base.BaseActivity;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.network.databean.CouponVo;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.network.databean.TeacherVo;
import com.draremex.academy.live.CommonLive;
import com.draremex.academy.order.CommonCoupon;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.NumberUtils;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.view.RoundImageView;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.List;

public class SailItemView extends LinearLayout {

    @BindView(R.id.iv_course)
    public RoundImageView iv_course;
    @BindView(R.id.tv_label_name)
    public TextView tv_label_name;
    @BindView(R.id.tv_discount_intro)
    public TextView tv_discount_intro;
    @BindView(R.id.tv_discount)
    public TextView tv_discount;
    @BindView(R.id.tv_discount_number)
    public TextView tv_discount_number;

    /**
     * dataBind never touches this view; SailAdapter hides it on the last row.
     */
    @BindView(R.id.divider)
    public View divider;

    @BindView(R.id.ll_teacher)
    LinearLayout llTeacher;
    @BindView(R.id.tv_price)
    TextView tv_price;

    public SailItemView(Context context) {
        super(context);
        init(context);
    }

    public SailItemView(Context context,
                        AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SailItemView(Context context,
                        AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.item_sail_adapter, this);
        ButterKnife.bind(this, this);
    }

    public void dataBind(List<Goods4SaleVo> goods4SaleVos, List<CouponVo> couponVos) {

        // A null or empty group returns before any view is touched.
        if (ListUtils.isEmpty(goods4SaleVos)) return;

        // Only this first goods supplies the picture, name, teachers and prices. Its place at the
        // head comes from the sort in SailAdapter.groupByName.
        Goods4SaleVo goods4SaleVo = goods4SaleVos.get(0);
        Context context = getContext();

        if (goods4SaleVo == null) return;

        List<String> headImgUrls = goods4SaleVo.getHeadImgUrls();

        //课程图片
        String imgUrl = goods4SaleVo.getImgUrl();

        // The head image is used only when imgUrl is null.
        if (imgUrl == null && ListUtils.isNotEmpty(headImgUrls))
            imgUrl = headImgUrls.get(0);

        ImageLoader.load(context, imgUrl, iv_course, R.mipmap.default_place_img, R.mipmap.default_goods_img);

        //课程名称
        tv_label_name.setText(goods4SaleVo.getGoodsName());

        CommonUtils.setTextBold(tv_label_name);

        //优惠券折扣
        if (couponVos != null && !couponVos.isEmpty()) {
            // Walks the group in order and stops at the first goods for which
            // CommonCoupon.getAvailableCoupon returns a coupon. Each goods passed over without one
            // hides the intro line, so with no match at all the line ends up hidden.
            for (int i = 0; i < goods4SaleVos.size(); i++) {
                CouponVo couponVo = CommonCoupon.getAvailableCoupon(couponVos, goods4SaleVos.get(i));
                if (couponVo != null) {
                    float nominalAmount = couponVo.getNominalAmount();//优惠券金额
                    if (nominalAmount > 0) {
                        tv_discount_intro.setVisibility(VISIBLE);
                        String cut = String.format(getResources().getString(R.string.sail_coupon_cut), NumberUtils.removeDecimal(nominalAmount));
                        tv_discount_intro.setText(cut);
                    }
                    break;
                } else {
                    tv_discount_intro.setVisibility(GONE);
                }
            }
        }

        //设置老师
        List<TeacherVo> teachers = goods4SaleVo.getTeachers();

        // The cast requires the row's context to be a BaseActivity; any other context throws
        // ClassCastException.
        CommonLive.showTeachers((BaseActivity) context, llTeacher, teachers, false);

        //设置原价
        float amountReal = goods4SaleVo.getAmountReal();

        // A zero or negative original price clears the text rather than showing ¥0.
        if (amountReal > 0) {
            SpannableString spannableString = StringUtils.getStrikethroughString("¥" + NumberUtils.removeDecimal(amountReal));
            tv_price.setText(spannableString);
        } else {
            tv_price.setText(null);
        }

        //设置折扣价
        SpannableString discountPriceStr = StringUtils.getRMBString(goods4SaleVo.getAmount());
        tv_discount.setText(discountPriceStr);

        // INVISIBLE keeps the price's space in the layout. Amount 99 against amountReal 99 hides
        // it, while 79 against 99 shows ¥99 struck through.
        if (goods4SaleVo.getAmount() >= goods4SaleVo.getAmountReal()) {
            tv_price.setVisibility(INVISIBLE);
        } else {
            tv_price.setVisibility(VISIBLE);
        }

        //设置虚拟的销售数据
        long virtualSoldTotal = 0;
        // Sums over every goods in the group, not just the first: sold numbers 120 and 30 give
        // 已有150人购买.
        for (int i = 0; i < goods4SaleVos.size(); i++) {
            virtualSoldTotal += goods4SaleVos.get(i).getVirtualSoldNum();
        }

        tv_discount_number.setText("已有" + virtualSoldTotal + "人购买");
    }
}
