/*
 * Shows one goods item from a group handed in through the fragment arguments, and drives its
 * header, prices, action buttons, subtitle selector, labels, selling points and content tabs. The
 * presenter comes from the hosting GoodsActivity in onAttach and reports back through the
 * DetailView callbacks, which fill in the coupon rows and react to category syncing. initViews
 * builds the tab navigator and pager before initData picks the current goods and calls render,
 * because render's tab step notifies both adapters. Picking another subtitle or calling
 * updateGoods replaces goods4SaleVo and runs render again. The tabs list is shared by the
 * navigator adapter, the pager adapter and the page-change listener, which all read it by the same
 * index.
 */
package com.draremex.academy.discover;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.growingio.android.sdk.collection.GrowingIO;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.lesson.CommonLesson;
import com.draremex.academy.lesson.LessonActivity;
import com.draremex.academy.network.databean.CouponsBatchVo;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.order.CommonCoupon;
import com.draremex.academy.order.OrderCreateActivity;
import com.draremex.academy.utils.ActivityUtils;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.NumberUtils;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.academy.view.Header;
import com.draremex.academy.view.dialog.CategoryChangeDialog;
import com.zhy.view.flowlayout.FlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import androidx.fragment.app.FragmentManager;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.R;
import com.zhy.view.flowlayout.TagAdapter;

/**
 * 商品详情页
 */
public class GoodsDetailFragment extends Fragment implements GoodsPresenter.DetailView {
    /**
     * The fields below are injected by ButterKnife.bind in onCreateView, so they can be used only
     * from onViewCreated onward.
     */
    @BindView(R.id.header) Header header;/* 标题栏 */
    @BindView(R.id.header_img) ImageView headerImg; /* 头图 */
    @BindView(R.id.label_tag_flow) LineLimitTagFlowLayout labelTagFlow; /* 标签 */
    @BindView(R.id.service_tag_flow) LineLimitTagFlowLayout serviceTagFlow; /* 卖点 */
    @BindView(R.id.coupon_layout) View layoutCoupon; /* 优惠券 */
    @BindView(R.id.sub_title_layout) View layoutSubTitle; /* 科目选择 */
    @BindView(R.id.service_layout) View layoutService; /* 卖点 */
    @BindView(R.id.tv_price_header) TextView tvPriceHeader; /* 当前价格 */
    @BindView(R.id.tv_sail_num) TextView tvSailNum; /* 售卖量 */
    @BindView(R.id.tv_sub_title) TextView tvSubTitle; /* 副标题 */
    @BindView(R.id.tv_lable_name) TextView tvLabelName; /* 标签名称 */
    @BindView(R.id.tv_price) TextView tvPrice; /* 当前价格 */
    @BindView(R.id.tv_audition) TextView tvAudition; /* 免费试听 */
    @BindView(R.id.tv_buy_right) TextView tvBuyRight; /* 立即购买 */
    @BindView(R.id.tv_amount) TextView tvAmount;  /* 优惠券 */
    @BindView(R.id.tv_rebate) TextView tvRebate; /* 返利 */
    @BindView(R.id.tv_real_price) TextView tvRealPrice; /* 原价 */
    @BindView(R.id.magic_indicator) MagicIndicator magicIndicator; /* 指示器 */
    @BindView(R.id.view_pager) ViewPager viewPager; /* viewPager */
    @BindView(R.id.app_bar_layout) AppBarLayout appBarLayout; /* header */
    @BindView(R.id.ll_bottom) View llBottom;/* 底部课程操作 */

    /**
     * Taken from the hosting GoodsActivity in onAttach, and stays null under any other host; the
     * uses below check for null before calling it.
     */
    private GoodsPresenter presenter;

    /**
     * Index into goodsGroup read from the arguments; it is used only once, to pick the first
     * goods4SaleVo.
     */
    private int position; /* 商品游标 */
    /**
     * Index of the chosen subtitle. It starts at 0, and the subtitle dialog also uses it as an
     * index into goodsGroup when a new entry is picked.
     */
    private int subTitlePosition; /* 副标题游标 */
    /**
     * Rebuilt by bindTab on every render; its order gives the page order of both the navigator and
     * the pager.
     */
    private List<String> tabs; /* tab源数据 */
    private List<String> subTitles; /* 副标题显示的数据 */
    private Goods4SaleVo goods4SaleVo; /* 当前选中 */
    /**
     * Comes from the arguments; updateGoods swaps single entries in place.
     */
    private List<Goods4SaleVo> goodsGroup; /* 同一商品中的其他商品：用于副标题弹窗 */
    private CommonNavigator commonNavigator; /* tab导航 */
    private GoodsDetailPagerAdapter pagerAdapter; /* tab页适配器 */

    private String from; /* 来源：用于统计 */
    private String callBackUrl; /* 回调H5的地址 */
    /**
     * Carries the delayed dismissal of the category dialog; onDestroy empties its queue.
     */
    private Handler handler = new Handler();
    /**
     * Kept so onDestroy can close the dialog if it is still showing.
     */
    private CategoryChangeDialog categoryDialog;
    /**
     * Root view from onCreateView, also passed to the browse statistic in initData.
     */
    private View view;

    /**
     * 创建详情页
     */
    /**
     * The goods group alone, as GoodsDetailActivity opens it: no JavaScript callback, no source
     * page, position 0.
     */
    public static GoodsDetailFragment newInstance(List<Goods4SaleVo> goodsGroup) {
        return newInstance(goodsGroup, null, null, 0);
    }

    /**
     * Writes the arguments under the keys that initData reads back. The list is cast to
     * Serializable, so the caller must pass a serializable List such as ArrayList, or this throws
     * ClassCastException.
     */
    public static GoodsDetailFragment newInstance(List<Goods4SaleVo> goodsGroup, String callbackUrl
            , String from, int position) {
        GoodsDetailFragment fragment = new GoodsDetailFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("GOODS_SALE_VO", (Serializable) goodsGroup);
        bundle.putString("JAVASCRIPT_CALLBACK_URL", callbackUrl);
        bundle.putString("FROM", from);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * subTitles is created here, before any view exists, so bindSubTitle can clear it on each
     * render. Registering as a detail view lets the presenter deliver coupon and category results
     * here; onDestroy calls clearDetailViews on the same presenter.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        subTitles = new ArrayList<>();

        if (context instanceof GoodsActivity) {
            presenter = ((GoodsActivity) context).getPresenter();
            if (presenter != null) {
                presenter.addDetailView(this);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container
            , Bundle savedInstanceState) {
        view = View.inflate(getContext(), R.layout.fragment_goods_detail, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * initViews must come first: it creates pagerAdapter and commonNavigator, which bindTab,
     * reached through initData and render, notifies.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();
        initData();
    }

    /**
     * Wires the back icon, the tab navigator and the pager. Both adapters read tabs lazily and
     * report zero items while it is null, so nothing shows until bindTab fills it.
     */
    private void initViews() {
        header.setLeftIcon(R.mipmap.title_back_circle, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });

        commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setEnablePivotScroll(true); /* 自适应布局策略 */
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override public int getCount() {
                return tabs == null ? 0 : tabs.size();
            }

            // The tab index is stored as the view's tag, so the click handler can move the pager
            // to that page. A null from CommonLesson.getPagerTitle is returned unchanged.
            @Override public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = CommonLesson.getPagerTitle(context, true, 16);
                if (simplePagerTitleView == null) {
                    return null;
                }
                simplePagerTitleView.setText(tabs.get(index));
                simplePagerTitleView.setTag(index);

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        int position = (int) v.getTag();
                        viewPager.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
            }

            @Override public IPagerIndicator getIndicator(Context context) {
                return CommonLesson.getPagerIndicator(context);
            }
        });

        pagerAdapter = new GoodsDetailPagerAdapter(getChildFragmentManager());
        // bindTab adds at most three tabs, and a limit of 2 keeps every page within two steps of
        // the current one, so all pages stay loaded once created.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                commonNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            // Forwards the selection to the navigator, then logs a click event. Any title other
            // than 简介 or 课表 is logged as the teacher tab; for example, tabs [简介, 老师] with position
            // 1 logs 老师Tab点击量.
            @Override
            public void onPageSelected(int position) {
                commonNavigator.onPageSelected(position);

                String tabEvent;
                // The event name depends on the title of the selected tab.
                if ("简介".equals(tabs.get(position))) {
                    tabEvent = "简介Tab点击量";
                } else if ("课表".equals(tabs.get(position))) {
                    tabEvent = "课表Tab点击量";
                } else {
                    tabEvent = "老师Tab点击量";
                }

                AnalyzeUtils.event(tabEvent);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                commonNavigator.onPageScrollStateChanged(state);
            }
        });

        magicIndicator.setNavigator(commonNavigator);
    }

    /**
     * Reads the arguments written by newInstance. A missing or empty group, or a position past its
     * end (for example position 2 in a group of 2), leaves goods4SaleVo null, so render draws
     * nothing from a goods. Categories are still requested in that case.
     */
    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Unchecked cast of the list that newInstance stored under the same key.
            goodsGroup = (List<Goods4SaleVo>) arguments.getSerializable("GOODS_SALE_VO");
            callBackUrl = arguments.getString("JAVASCRIPT_CALLBACK_URL");
            from = arguments.getString("FROM");
            position = arguments.getInt("position", 0);

            /*下标越界*/
            if (ListUtils.isNotEmpty(goodsGroup) && position < goodsGroup.size()) {
                goods4SaleVo = goodsGroup.get(position);

                /* 商品浏览统计 */
                AnalyzeUtils.goodsDetailBrowse(view, goods4SaleVo.getGoodsName()
                        , String.valueOf(goods4SaleVo.getGoodsId()), from);
            }
        }

        /* 加载分类 */
        if (presenter != null) {
            // Requested on every load, whether or not a goods was found.
            presenter.getCategories(getActivity());
        }

        render();
    }

    /**
     * Redraws every part from goods4SaleVo. It runs on first load, after a subtitle switch and
     * from updateGoods. The coupon rows are not set here: the coupon request's results come back
     * through onCouponList and onEnableCoupon.
     */
    private void render() {
        if (goods4SaleVo == null) return;

        bindData();
        bindSubTitle();
        bindLabel();
        if (presenter != null) {
            presenter.getAvailableCouponsForGoods(getActivity(), goods4SaleVo.getGoodsId());
        }
        bindService();
        bindTab();
        bindGIO(goods4SaleVo);
    }

    /**
     * 设置GIO
     */
    private void bindGIO(Goods4SaleVo goods4SaleVo) {
        if (goods4SaleVo == null) return;

        GrowingIO growingIO = GrowingIO.getInstance();
        growingIO.setPageVariable(this, "good_id", goods4SaleVo.getGoodsId());
        GrowingIO.setViewContent(tvAudition, "商品详情页-免费试听-" + goods4SaleVo.getGoodsId());
        GrowingIO.setViewContent(tvBuyRight, "商品详情页-立即购买-" + goods4SaleVo.getGoodsId());
        GrowingIO.setViewContent(layoutCoupon, "商品详情页-领券-" + goods4SaleVo.getGoodsId());
    }

    /**
     * 绑定基本数据
     */
    private void bindData() {
        String name = goods4SaleVo.getGoodsName();
        if (TextUtils.isEmpty(name)) {
            name = "商品名称";
        }
        /* 商品名称 */
        header.setCenterText(name);

        /* 商品头图 */
        List<String> list = goods4SaleVo.getHeadImgUrls();
        String url = goods4SaleVo.getImgUrl();
        // The single image URL comes first. The first head image is used only when that URL is
        // empty; if both are empty, the empty url is passed to ImageLoader together with the two
        // placeholder resources.
        if (TextUtils.isEmpty(url) && ListUtils.isNotEmpty(list)) {
            url = list.get(0);
        }
        ImageLoader.load(getContext(), url, headerImg,  R.mipmap.default_place_img, R.mipmap.default_goods_img);

        float amount = goods4SaleVo.getAmount();
        CharSequence priceStr = StringUtils.getRMBString(amount, false);

        /* 当前价格 */
        tvPriceHeader.setText(priceStr);

        /* 原价 */
        float amountReal = goods4SaleVo.getAmountReal();
        // The struck-through original price shows only when it is above the current price. For
        // example, amountReal 199 with amount 99 shows ¥199, formatted through removeDecimal; an
        // equal or lower value clears the text.
        if (amountReal > amount) {
            CharSequence priceRealStr = StringUtils.getStrikethroughString("¥" + NumberUtils.removeDecimal(amountReal, false));
            tvRealPrice.setText(priceRealStr);
        } else {
            tvRealPrice.setText("");
        }

        /* 支付人数（虚拟值）*/
        int trueSaleNum = goods4SaleVo.getVirtualSoldNum();
        // Counts above 999 are capped: 1500 shows 999+, while 999 shows 999.
        if (trueSaleNum > 999) {
            tvSailNum.setText("999+");
        } else {
            tvSailNum.setText(String.valueOf(trueSaleNum));
        }

        /* 标签名称 */
        tvLabelName.setText(name);

        /* 课程包中的课表数量 */
        int classNum = goods4SaleVo.getClassNum();
        /* 已经购买，购买信息操作不展示 */
        if (goods4SaleVo.isPurchased()) {
            tvPrice.setVisibility(View.GONE);
            tvAudition.setVisibility(View.GONE);
            tvBuyRight.setVisibility(classNum > 0 ? View.VISIBLE : View.GONE);
            tvBuyRight.setText(classNum > 0 ? "立即上课" : "");
        } else {
            /* 时间失效处理*/
            if (goods4SaleVo.isOverTime()) {
                tvPrice.setText(amount == 0 ? "免费" : priceStr);
                tvBuyRight.setVisibility(View.GONE);
                tvAudition.setVisibility(amount > 0 && classNum > 0 ? View.VISIBLE: View.GONE);
            } else {
                tvPrice.setText(amount == 0 ? "免费" : priceStr);
                tvAudition.setVisibility(amount > 0 && classNum > 0 ? View.VISIBLE: View.GONE);
                tvBuyRight.setVisibility(View.VISIBLE);
                tvBuyRight.setText("立即购买");
            }
        }

        // The bar hides only when all three actions are gone, for example a purchased goods with
        // classNum 0.
        if (tvPrice.getVisibility() == View.GONE &&
                tvAudition.getVisibility() == View.GONE &&
                tvBuyRight.getVisibility() == View.GONE) {
            llBottom.setVisibility(View.GONE);
        } else {
            llBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定标签
     */
    private void bindLabel() {
        if (presenter == null) return;

        List<String> list = presenter.getGoodsLabel(goods4SaleVo);
        if (ListUtils.isNotEmpty(list)) {
            TagAdapter<String> labelAdapter = new TagAdapter<String>(list) {
                @Override
                public View getView(FlowLayout parent, int position, String str) {
                    TextView tv = new TextView(getContext());
                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    tv.setTextSize(12);
                    int paddingVertical = DimentionUtils.convertDpToPx(3);
                    int paddingHorizontal = DimentionUtils.convertDpToPx(5);
                    tv.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
                    params.rightMargin = params.bottomMargin = DimentionUtils.convertDpToPx(10);
                    tv.setBackgroundResource(R.drawable.shape_round_rect_gold);
                    tv.setTextColor(Color.parseColor("#f5a623"));
                    tv.setLayoutParams(params);
                    tv.setText(str);
                    tv.setGravity(Gravity.CENTER);
                    tv.setMaxLines(1);
                    tv.setEllipsize(TextUtils.TruncateAt.END);
                    return tv;
                }
            };
            labelTagFlow.setAdapter(labelAdapter);
        }
    }

    /**
     * 绑定副标题
     */
    private void bindSubTitle() {
        // render runs repeatedly, so the list must start empty each time or subtitles would pile
        // up.
        subTitles.clear();
        /* 大于1才显示所有*/
        if (ListUtils.isNotEmpty(goodsGroup)) {
            // Subtitles are kept in group order, and null goods and empty subtitles are skipped.
            // For example, three goods where one has an empty subtitle give two entries, so the
            // selector row shows.
            for (int i = 0; i < goodsGroup.size(); i++) {
                Goods4SaleVo goods = goodsGroup.get(i);
                if (goods == null) continue;

                String subtitle = goods.getSubTitle();
                if (!TextUtils.isEmpty(subtitle)) {
                    subTitles.add(subtitle);
                }
            }
        }

        int size = subTitles.size();
        if (size <= 1) {
            layoutSubTitle.setVisibility(View.GONE);
        } else {
            layoutSubTitle.setVisibility(View.VISIBLE);
            // The chosen subtitle is shown only when subTitlePosition is within range; otherwise
            // the row keeps its previous text.
            if (subTitlePosition < size) {
                String subtitle = subTitles.get(subTitlePosition);
                tvSubTitle.setText("科目选择:  " + subtitle);
            }
        }
    }

    /**
     * 绑定卖点数据
     */
    private void bindService() {
        serviceTagFlow.setClickable(false);
        serviceTagFlow.setMaxLines(3);

        /* 最多展示三行 */
        if (presenter == null) {
            layoutService.setVisibility(View.GONE);
            return;
        }

        List<String> list = presenter.getGoodsService(goods4SaleVo);
        if (ListUtils.isEmpty(list)) {
            layoutService.setVisibility(View.GONE);
        } else {
            layoutService.setVisibility(View.VISIBLE);
            TagAdapter<String> mAdapter = new TagAdapter<String>(list) {
                @Override
                public View getView(FlowLayout parent, int position, String str) {
                    TextView tv = new TextView(getContext());
                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    tv.setTextSize(14);
                    params.rightMargin = DimentionUtils.convertDpToPx(15);
                    params.bottomMargin = DimentionUtils.convertDpToPx(10);
                    tv.setTextColor(Color.parseColor("#999999"));
                    // Each point gets a blue dot drawn to the left of the text, 5 dp from it.
                    tv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.shape_oval_blue), null, null, null);
                    tv.setCompoundDrawablePadding(DimentionUtils.convertDpToPx(5));
                    tv.setLayoutParams(params);
                    tv.setText(str);
                    tv.setGravity(Gravity.CENTER);
                    tv.setMaxLines(1);
                    tv.setEllipsize(TextUtils.TruncateAt.END);
                    return tv;
                }
            };
            serviceTagFlow.setAdapter(mAdapter);
        }
    }

    /**
     * Tab
     */
    private void bindTab() {
        if (goods4SaleVo == null) return;

        tabs = new ArrayList<>();
        /* 简介 */
        List<?> descriptions = goods4SaleVo.getDescriptionArray();
        if (ListUtils.isNotEmpty(descriptions)) {
            tabs.add("简介");
        }
        /* 课表 */
        int classNum = goods4SaleVo.getClassNum();
        if (classNum > 0) {
            tabs.add("课表");
        }
        /* 老师介绍 */
        List<?> teachers = goods4SaleVo.getTeachers();
        if (ListUtils.isNotEmpty(teachers)) {
            tabs.add("老师");
        }
        /* 加载异常,兜底处理 */
        if (ListUtils.isEmpty(tabs)) {
            tabs.add("简介");
        }

        // getItemPosition returns POSITION_NONE, so this rebuilds every page from the current
        // goods4SaleVo instead of keeping pages made for the previous goods.
        pagerAdapter.notifyDataSetChanged();
        // Goes back to the first tab whenever the goods changes, before the navigator redraws its
        // titles.
        viewPager.setCurrentItem(0);
        commonNavigator.notifyDataSetChanged();
    }

    /**
     * 返回键
     */
    @OnClick(R.id.iv_back) public void onBackClick(View view) {
        back();
    }

    /**
     * activity 关闭
     */
    private void back() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (activity instanceof GoodsActivity) {
                ((GoodsActivity)activity).onBackClick();
            } else {
                activity.finish();
            }
        }
    }

    /**
     * 副标题展示
     */
    @OnClick(R.id.sub_title_layout) void onSubTitleClick(View view) {
        FragmentActivity activity = getActivity();

        if (ActivityUtils.isFinish(getActivity())) return;

        SubTitleDialog dialog = new SubTitleDialog(activity)
                .setSubTitles(subTitlePosition, subTitles)
                .setGoods4SaleVo(goods4SaleVo);

        dialog.setOnTagChangeListener(new SubTitleDialog.OnTagChangeListener() {
            @Override public void onTagSelected(int position) {
                dialog.dismiss();

                // The dialog can outlive the fragment's attachment, so a selection made after
                // detaching is ignored.
                if (!isAdded()) {
                    return;
                }

                /* 数据异常情形下拦截 */
                if (ListUtils.isEmpty(goodsGroup) || position >= goodsGroup.size()) {
                    return;
                }

                /* 选择了不同的副标题 */
                if (subTitlePosition != position) {
                    subTitlePosition = position;
                    goods4SaleVo = goodsGroup.get(position);
                    render();

                    /* 同步当前商品id到Activity */
                    FragmentActivity activity = getActivity();
                    if (activity instanceof GoodsActivity && goods4SaleVo != null) {
                        ((GoodsActivity)activity).setGoodsId(goods4SaleVo.getGoodsId());
                    }
                }
            }

            @Override public void onTagClick(int position) {
                // Previews are dropped once the dialog is closed, for example a click that arrives
                // after onTagSelected has dismissed it.
                if (!dialog.isShowing()) {
                    return;
                }
                if (ListUtils.isEmpty(goodsGroup) || position >= goodsGroup.size()) {
                    return;
                }

                // This local shadows the field, so previewing never changes the current goods.
                Goods4SaleVo goods4SaleVo = goodsGroup.get(position);
                dialog.bindData(goods4SaleVo);
            }
        });

        dialog.show();
    }

    /**
     * 优惠券弹窗
     */
    @OnClick(R.id.coupon_layout) void onCouponClick(View view) {
        GoodsCouponDialog dialog = new GoodsCouponDialog();
        dialog.setPresenter(presenter);
        if (goods4SaleVo != null) {
            dialog.setGoodsId(goods4SaleVo.getGoodsId());
        }
        dialog.show(getChildFragmentManager(), "goods_coupon");
        if (goods4SaleVo != null) {
            AnalyzeUtils.event("商品详情页-领券", goods4SaleVo.getGoodsId());
        }
    }

    /**
     * 服务保障
     */
    @OnClick(R.id.service_layout) void onServiceClick(View view) {
        // Each tap fetches the list again from the presenter; with no presenter the adapter
        // receives null.
        GoodsServiceDialog dialog = new GoodsServiceDialog();

        List<String> list = null;
        if (presenter != null) {
            list = presenter.getGoodsService(goods4SaleVo);
        }

        dialog.setAdapter(new GoodsServiceAdapter(list));
        dialog.show(getChildFragmentManager(), "goods_service");
    }


    /**
     * 免费试听：类别与当前类别不一致时先同步类别，再切换到课表
     */
    @OnClick(R.id.tv_audition) public void tv_audition(View view) {
        // Category sync starts only when the goods category differs from the session category. The
        // header collapse and the tab switch below happen at once, without waiting for the sync
        // result.
        if (goods4SaleVo.getCategoryId() != SharedSession.getInstance().getCategoryId()) {
            if (presenter != null) {
                presenter.syncCategory(getActivity(), goods4SaleVo, true);
            }
        }

        /* 收缩Header */
        appBarLayout.setExpanded(false);

        // The switch is skipped when there is no 课表 tab or it is already the selected page.
        if (tabs != null && tabs.contains("课表")) {
            int i = tabs.indexOf("课表");
            if (i != viewPager.getCurrentItem()) {
                viewPager.setCurrentItem(i);
            }
        }

        AnalyzeUtils.event("GoodDetail_FreeListen", goods4SaleVo.getGoodsId());
    }

    /**
     * 立即购买
     * 1.未购买跳转到订单创建${@link OrderCreateActivity }
     * 2.已购买：进入课程，类别不一致时先同步类别
     */
    @OnClick(R.id.tv_buy_right) public void onBuyRightClick(View view) {
        // Both paths pass the goods under GOODS_SALE_VO, and the lesson path uses course type 212,
        // the same value the course tab receives. For a purchased goods in another category, only
        // the sync is started and no activity opens. Purchase state is read again after navigation
        // to choose the analytics event.
        if (goods4SaleVo == null) {
            return;
        }

        if (goods4SaleVo.isPurchased()) {
            if (goods4SaleVo.getCategoryId() == SharedSession.getInstance().getCategoryId()) {
                Intent intent = new Intent(getContext(), LessonActivity.class);
                intent.putExtra("GOODS_SALE_VO", goods4SaleVo);
                intent.putExtra("COURSE_TYPE", 212);
                startActivity(intent);
            } else {
                if (presenter != null) {
                    presenter.syncCategory(getActivity(), goods4SaleVo, false);
                }
            }
        } else {
            Intent intent = new Intent(getContext(), OrderCreateActivity.class);
            intent.putExtra("GOODS_SALE_VO", goods4SaleVo);
            intent.putExtra("JAVASCRIPT_CALLBACK_URL", callBackUrl);
            startActivity(intent);
        }

        if (goods4SaleVo.isPurchased()) {
            AnalyzeUtils.event("商品详情页-立即上课", goods4SaleVo.getGoodsId());
        } else {
            AnalyzeUtils.event("商品详情页-立即购买", goods4SaleVo.getGoodsId());
        }
        AnalyzeUtils.goodsDetailBuyClick(goods4SaleVo.getGoodsName()
                , String.valueOf(goods4SaleVo.getGoodsId()), from);
    }

    /**
     * Presenter回调
     */

    /* 优惠券是否可用 */
    @Override
    public void onCouponList(List<CouponsBatchVo> list) {
        // Only emptiness matters: the coupon row shows when at least one coupon is returned.
        if (ListUtils.isEmpty(list)) {
            layoutCoupon.setVisibility(View.GONE);
        } else {
            layoutCoupon.setVisibility(View.VISIBLE);
        }
    }

    /* 可领的优惠券金额以及邀请返利 */
    @Override
    public void onEnableCoupon(CouponsBatchVo couponsBatchVo, CouponsBatchVo couponsBatchVoRebate) {
        /* 优惠券与返利同时存在的间隔 */
        if (couponsBatchVo != null && couponsBatchVoRebate != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tvAmount.getLayoutParams();
            params.bottomMargin = DimentionUtils.convertDpToPx(15);
            tvAmount.setLayoutParams(params);
        }

        if (couponsBatchVo != null) {
            tvAmount.setVisibility(View.VISIBLE);
            // The face value goes through removeDecimal, so a coupon worth 50 reads as the highest
            // discount of 50 yuan.
            tvAmount.setText("最高可优惠" + NumberUtils.removeDecimal(couponsBatchVo.getFaceValue(), false) + "元");
        } else {
            tvAmount.setVisibility(View.GONE);
        }

        if (couponsBatchVoRebate != null && goods4SaleVo != null) {
            tvRebate.setVisibility(View.VISIBLE);
            tvRebate.setText("最高可享" + CommonCoupon.getFromCutOff(couponsBatchVoRebate.getFaceValue()));
        } else {
            tvRebate.setVisibility(View.GONE);
        }
    }

    /* 同步科目成功 */
    @Override
    public void syncCategorySuccess(final String title) {
        if (!isAdded()) {
            return;
        }

        final CategoryChangeDialog dialog = new CategoryChangeDialog(getContext());
        categoryDialog = dialog;
        dialog.setCategory(SharedSession.getInstance().getCategoryName(), title);
        dialog.show();

        handler.postDelayed(new Runnable() {
            @Override public void run() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, 2000);
    }

    /* 同步科目失败 */
    @Override
    public void syncCategoryFail() {
        ToastAlone.shortToast("切换类别失败");
    }

    /* 商品领券成功 */
    @Override
    public void onCouponGetSuccess() {
        if (!isAdded()) {
            return;
        }
        ToastAlone.shortToast("领取成功");
    }

    /******************************************************************************************************************
     * Public
     *****************************************************************************************************************/

    /*
     * 必须对商品进行排序
     */
    public void updateGoods(final Goods4SaleVo goodsInfo) {
        int binarySearch = Collections.binarySearch(goodsGroup, goodsInfo, new Comparator<Goods4SaleVo>() {
            @Override public int compare(Goods4SaleVo o1, Goods4SaleVo o2) {
                // A null on either side compares as smaller.
                if (o1 == null || o2 == null) {
                    return -1;
                }
                return o1.getGoodsId() - o2.getGoodsId();
            }
        });

        if (binarySearch >= 0) {
            goodsGroup.remove(binarySearch);
            goodsGroup.add(binarySearch, goodsInfo);
            goods4SaleVo = goodsInfo;
            render();
        }
    }

    /**
     * Drops the pending auto-dismiss, closes a category dialog that is still open and asks the
     * presenter to clear its detail views.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (categoryDialog != null && categoryDialog.isShowing()) {
            categoryDialog.dismiss();
        }
        if (presenter != null) {
            presenter.clearDetailViews();
        }
    }

    /**
     * State-saving pager over tabs. Pages are created from whatever goods4SaleVo is current when
     * getItem runs.
     */
    class GoodsDetailPagerAdapter extends FragmentStatePagerAdapter {

        GoodsDetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Maps a tab title to its page. 老师 shares the default branch, so any other title also gets
         * the teacher page. The lists are cast to ArrayList so the bundle can store them as
         * Serializable.
         */
        @Override public Fragment getItem(int position) {
            String tab = tabs.get(position);
            switch (tab) {
                case "老师":
                default:
                    TeacherTabFragment teacherTabFragment = new TeacherTabFragment();
                    Bundle bundle = new Bundle();
                    if (goods4SaleVo != null) {
                        bundle.putSerializable("extra_data", (ArrayList) goods4SaleVo.getTeachers());
                    }
                    teacherTabFragment.setArguments(bundle);
                    return teacherTabFragment;
                case "课表":
                    CourseFragment courseFragment = new CourseFragment();
                    // The presenter is handed over directly, since it is not put into the bundle.
                    courseFragment.setPresenter(presenter);
                    Bundle arg = new Bundle();
                    arg.putSerializable("GOODS_SALE_VO", goods4SaleVo);
                    arg.putBoolean("IS_CIRCLE_TITLE", true);
                    arg.putInt("COURSE_TYPE", 212);
                    courseFragment.setArguments(arg);
                    return courseFragment;
                case "简介":
                    IntroTabFragment introTabFragment = new IntroTabFragment();
                    Bundle bundle1 = new Bundle();
                    if (goods4SaleVo != null) {
                        bundle1.putSerializable("extra_data", (ArrayList) goods4SaleVo.getDescriptionArray());
                    }
                    introTabFragment.setArguments(bundle1);
                    return introTabFragment;
            }
        }

        @Override
        public int getCount() {
            return tabs == null ? 0 : tabs.size();
        }

        /**
         * 数据变化时重建所有页面
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
