/*
 * Bottom-sheet dialog that shows a product's image and price and lets the user pick one of its
 * spec tags. Callers configure it with the chained setSubTitles and setGoods4SaleVo before showing
 * it, since onCreate reads those fields to fill the views and build the tag list. Every tag tap is
 * reported through OnTagChangeListener.onTagClick. The confirm button reports the chosen index
 * through onTagSelected without dismissing the dialog.
 */
package com.draremex.academy.discover;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.NumberUtils;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.utils.StringUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;
import com.zhy.view.flowlayout.TagAdapter;

/**
 * Description:  商品规格弹窗
 */
public class SubTitleDialog extends Dialog {

    @BindView(R.id.tag_flow)
    TagFlowLayout flowLayout;

    @BindView(R.id.iv_goods_img)
    ImageView ivGoodsImg;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.tv_real_price)
    TextView tvRealPrice;

    private int subTitlePosition;
    /**
     * This is the last tapped index. It is seeded from subTitlePosition when the tags are set up,
     * so confirming without a tap reports the preselected index.
     */
    private int subPosition;
    private List<String> subTitles;
    private OnTagChangeListener onTagChangeListener;
    private Goods4SaleVo goods4SaleVo;

    public SubTitleDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            // requestFeature must run before setContentView below; Android throws if content is
            // already added.
            dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
            dialogWindow.setWindowAnimations(R.style.bottomDialogAnim);  //设置窗口弹出动画
            //获取对话框当前的参数值
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Pinned to the bottom edge with wrap-content height and a 0.7 dim behind it; the
            // transparent window background leaves drawing to the layout.
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;   //可设置dialog的位置
            lp.x = 0; //x,y表示相对于原始位置的偏移
            lp.y = 0;
            lp.dimAmount = 0.7f;
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawableResource(
                    R.color.transparent);
        }

        View viewTitle = View.inflate(getContext(), R.layout.dialog_sub_title, null);
        // Binds against the freshly inflated view before it is attached, so the views are found in
        // that tree rather than in the window.
        ButterKnife.bind(this, viewTitle);
        setContentView(viewTitle, new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT));

        // bindData and setAdapter must follow the binding, since both write to bound views.
        bindData(goods4SaleVo);
        setAdapter();
    }

    /**
     * 设置参数
     */
    public SubTitleDialog setSubTitles(int subTitlePosition, List<String> subTitles) {
        // Read in onCreate, which builds the tag list and preselection from these values.
        this.subTitlePosition = subTitlePosition;
        this.subTitles = subTitles;
        return this;
    }

    public SubTitleDialog setGoods4SaleVo(Goods4SaleVo goods4SaleVo) {
        this.goods4SaleVo = goods4SaleVo;
        return this;
    }

    public void bindData(Goods4SaleVo goods4SaleVo) {
        // A null product leaves the image and price views as inflated.
        if (goods4SaleVo == null) {
            return;
        }

        String headImgUrl = goods4SaleVo.getImgUrl();
        List<String> headImgUrls = goods4SaleVo.getHeadImgUrls();
        // Falls back to the first header image when imgUrl is null or empty.
        if (TextUtils.isEmpty(headImgUrl) && ListUtils.isNotEmpty(headImgUrls)) {
            headImgUrl = headImgUrls.get(0);
        }

        ImageLoader.load(getContext(), headImgUrl, ivGoodsImg, R.mipmap.default_place_img, R.mipmap.default_goods_img);

        float price = goods4SaleVo.getAmount();
        SpannableString sprice = StringUtils.getRMBString(price, false);
        tvPrice.setText(sprice);

        float priceReal = goods4SaleVo.getAmountReal();
        // The crossed-out price appears only when it is higher than the sale price. Otherwise
        // tvRealPrice is cleared.
        if (priceReal > price) {
            // E.g. amount 59 and amountReal 99 show a struck-out "¥" price built from 99; with
            // amountReal 59 or lower the text is cleared.
            SpannableString spriceReal = StringUtils.getStrikethroughString("¥" + NumberUtils.removeDecimal(priceReal, false));
            tvRealPrice.setText(spriceReal);
        } else {
            tvRealPrice.setText("");
        }
    }

    private void setAdapter() {
        // Each tag is a new centered TextView: 12sp text, 10dp horizontal and 8dp vertical
        // padding, 10dp right and 15dp bottom margins. The selector background and color state
        // list render the selected state, so no per-tag selection code is needed.
        TagAdapter adapter = new TagAdapter<String>(subTitles) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tvCondition = new TextView(getContext());
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tvCondition.setTextSize(12);

                int pdHeight1 = DimentionUtils.convertDpToPx(8);
                int pdWidth2 = DimentionUtils.convertDpToPx(10);
                tvCondition.setPadding(pdWidth2, pdHeight1, pdWidth2, pdHeight1);
                lp.rightMargin = DimentionUtils.convertDpToPx(10);
                lp.bottomMargin = DimentionUtils.convertDpToPx(15);
                tvCondition.setBackgroundResource(R.drawable.good_subtitle_selector);
                tvCondition.setTextColor(getContext().getResources().getColorStateList(R.color.good_subtitle_text_selector));
                tvCondition.setLayoutParams(lp);
                tvCondition.setText(s);
                tvCondition.setGravity(Gravity.CENTER);
                return tvCondition;
            }
        };

        // Each tap stores the index for confirm and also forwards it at once through onTagClick.
        flowLayout.setOnTagClickListener((view, position, parent) -> {
            subPosition = position;
            if (onTagChangeListener != null) {
                onTagChangeListener.onTagClick(position);
            }
            return false;
        });

        flowLayout.setAdapter(adapter);
        // Preselects the tag at subTitlePosition once the adapter is attached.
        adapter.setSelectedList(subTitlePosition);
        subPosition = subTitlePosition;
    }

    public interface OnTagChangeListener {
        /**
         * onTagSelected fires on confirm with the last tapped index, or the preselected index if
         * none was tapped. onTagClick fires on every tag tap.
         */
        void onTagSelected(int position);

        void onTagClick(int position);
    }

    public void setOnTagChangeListener(OnTagChangeListener onTagChangeListener) {
        this.onTagChangeListener = onTagChangeListener;
    }

    @OnClick(R.id.tv_confirm)
    void onConfirmClick(View view) {
        // Reports subPosition only when a listener is set; the dialog is not dismissed here.
        if (onTagChangeListener != null) {
            onTagChangeListener.onTagSelected(subPosition);
        }
    }

}
