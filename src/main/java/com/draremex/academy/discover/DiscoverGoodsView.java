/*
 * Renders one sale-goods card on a discover list: a cover image, the goods name, the best coupon
 * saving, the current price, a struck-through original price, and up to three teacher avatars with
 * their names. Each constructor inflates the view's own layout and binds its child views, so the
 * card can be created from code or from XML. Callers fill it through dataBind, which reads only
 * the first goods of the list and then calls showTeachers. Each bind sets the visibility of every
 * optional part again, so a reused card does not keep a previous item's state.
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

import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.network.databean.CouponVo;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.network.databean.TeacherVo;
import com.draremex.academy.order.CommonCoupon;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.NumberUtils;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.view.CircleImageView;
import com.draremex.academy.view.RoundImageView;

import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class DiscoverGoodsView extends LinearLayout {
    @BindView(R.id.iv_course)
    public RoundImageView iv_course;
    @BindView(R.id.tv_label_name)
    public TextView tv_label_name;
    @BindView(R.id.tv_discount)
    public TextView tv_discount;
    @BindView(R.id.tv_discount_intro)
    public TextView tv_discount_intro;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_discount_number)
    public TextView tv_discount_number;
    @BindView(R.id.divider)
    public View divider;


    @BindView(R.id.ll_teacher)
    LinearLayout llTeacher;
    @BindView(R.id.imv_header)
    CircleImageView imvHeader;
    @BindView(R.id.imv_header_1)
    CircleImageView imvHeader1;
    @BindView(R.id.imv_header_2)
    CircleImageView imvHeader2;
    @BindView(R.id.txt_teacher)
    TextView txtTeacher;
    @BindView(R.id.bottom_line_view)
    View bottomLineView;
    /**
     * All three constructors end in init, so the bound child fields are set whichever way the view
     * is created.
     */
    public DiscoverGoodsView(Context context) {
        super(context);
        init(context);
    }

    public DiscoverGoodsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DiscoverGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout. Binding has to come after inflating, because the ids only exist once the
        // layout is inflated.
        inflate(context, R.layout.item_discover_goods, this);
        ButterKnife.bind(this, this);
    }

    /**
     * Binds the first goods of sale4Schools and picks the best applicable coupon out of couponVos.
     * isEnd hides the bottom separator for the last card.
     */
    public void dataBind(List<Goods4SaleVo> sale4Schools, List<CouponVo> couponVos, boolean isEnd) {

        // A null or empty list leaves the card untouched, including the bottom line, so it keeps
        // whatever an earlier bind showed.
        if (ListUtils.isEmpty(sale4Schools)) {
            return;
        }
        if(isEnd){
            bottomLineView.setVisibility(View.GONE);
        }else{
            bottomLineView.setVisibility(View.VISIBLE);
        }

        // Only the first goods is displayed; any further items in the list do not change the card.
        Goods4SaleVo goodsVo = sale4Schools.get(0);


        Context context = getContext();
        if (goodsVo == null) {
            return;
        }

        List<String> headImgUrls = goodsVo.getHeadImgUrls();
        String imgUrl = goodsVo.getImgUrl();
        // Falls back to the first head image when the goods has no cover URL. If both are missing,
        // imgUrl is still null when it is passed to the loader.
        if (imgUrl == null && ListUtils.isNotEmpty(headImgUrls)) {
            imgUrl = headImgUrls.get(0);
        }

        ImageLoader.load(context, imgUrl, iv_course, R.mipmap.hx_discover_img_no_sales, R.mipmap.hx_discover_img_no_sales);
        tv_label_name.setText(goodsVo.getGoodsName());
        CommonUtils.setTextBold(tv_label_name);

        // The intro text shows only when there are coupons, one of them applies to this goods, and
        // its computed saving is positive; every other path hides it. Example: a best coupon worth
        // 20 fills the sail_coupon_cut format with removeDecimal(20, false).
        if (couponVos != null && !couponVos.isEmpty()) {
            List<CouponVo> couponVoList = CommonCoupon.getAvailableCoupons(couponVos, goodsVo);
            CouponVo bestCoupon = CommonCoupon.findBestCoupon(couponVoList, goodsVo);
            if (bestCoupon != null) {
                float couponMoney = CommonCoupon.getCouponMoney(bestCoupon, goodsVo);
                if (couponMoney > 0) {
                    tv_discount_intro.setVisibility(View.VISIBLE);
                    tv_discount_intro.setText(String.format(getResources().getString(R.string.sail_coupon_cut), NumberUtils.removeDecimal(couponMoney, false)));
                } else {
                    tv_discount_intro.setVisibility(View.GONE);
                }
            } else {
                tv_discount_intro.setVisibility(View.GONE);
            }
        } else {
            tv_discount_intro.setVisibility(View.GONE);
        }

        showTeachers(goodsVo.getTeachers());

        // amountReal is shown as the original price. When it is positive it gets a ¥ prefix and
        // strikethrough; otherwise the text is cleared.
        float priceOld = goodsVo.getAmountReal();
        if (priceOld > 0) {
            String priceOldText = "¥" + NumberUtils.removeDecimal(priceOld, true);
            SpannableString priceOldString = StringUtils.getStrikethroughString(priceOldText);
            tv_price.setText(priceOldString);
        } else {
            tv_price.setText(null);
        }

        SpannableString priceNowString = StringUtils.getRMBString(goodsVo.getAmount(), true);
        tv_discount.setText(priceNowString);
        // The original price is hidden with INVISIBLE rather than GONE, so its space in the layout
        // is kept. Example: amount 99 with amountReal 199 shows it, while amount 199 with
        // amountReal 199 hides it.
        if (goodsVo.getAmount() >= goodsVo.getAmountReal()) {
            tv_price.setVisibility(INVISIBLE);
        } else {
            tv_price.setVisibility(VISIBLE);
        }

        for (int i = 0; i < sale4Schools.size(); i++) {
            Goods4SaleVo item = sale4Schools.get(i);
            long virtualSoldNum = item.getVirtualSoldNum();
        }
    }

    /**
     * Shows one, two or three teacher avatars and joins their names with "/". With more than three
     * teachers, only the first three appear; for example, teachers A, B, C and D give three
     * avatars and the text "A/B/C".
     */
    public void showTeachers(List<TeacherVo> teachers) {
        // With no teachers, the first avatar gets a placeholder drawable and a fixed credit text,
        // and the other two avatars are hidden.
        if (ListUtils.isEmpty(teachers)) {
            imvHeader1.setVisibility(View.GONE);
            imvHeader2.setVisibility(View.GONE);
            imvHeader.setImageResource(R.drawable.draremex_placeholder);
            txtTeacher.setText("星课出品");
            return;
        }
        // All three avatars are hidden first and then shown again according to the count. This way
        // a card reused after a three-teacher item does not keep stale avatars.
        imvHeader.setVisibility(View.GONE);
        imvHeader1.setVisibility(View.GONE);
        imvHeader2.setVisibility(View.GONE);
        if (teachers.size() == 1) {
            imvHeader.setVisibility(View.VISIBLE);
            ImageLoader.load(getContext(), teachers.get(0).getImgUrl(), R.mipmap.header_teacher, imvHeader);
            txtTeacher.setText(teachers.get(0).getTeacherName());
        } else if (teachers.size() == 2) {
            imvHeader.setVisibility(View.VISIBLE);
            ImageLoader.load(getContext(), teachers.get(0).getImgUrl(), R.mipmap.header_teacher, imvHeader);
            imvHeader1.setVisibility(View.VISIBLE);
            ImageLoader.load(getContext(), teachers.get(1).getImgUrl(), R.mipmap.header_teacher, imvHeader1);
            txtTeacher.setText(teachers.get(0).getTeacherName() + "/" + teachers.get(1).getTeacherName());

        } else if (teachers.size() >= 3) {
            imvHeader.setVisibility(View.VISIBLE);
            ImageLoader.load(getContext(), teachers.get(0).getImgUrl(), R.mipmap.header_teacher, imvHeader);
            imvHeader1.setVisibility(View.VISIBLE);
            ImageLoader.load(getContext(), teachers.get(1).getImgUrl(), R.mipmap.header_teacher, imvHeader1);
            imvHeader2.setVisibility(View.VISIBLE);
            ImageLoader.load(getContext(), teachers.get(2).getImgUrl(), R.mipmap.header_teacher, imvHeader2);
            txtTeacher.setText(teachers.get(0).getTeacherName() + "/" + teachers.get(1).getTeacherName() + "/" + teachers.get(2).getTeacherName());
        }
    }
}
