/*
 * Coupon list page with two modes chosen by its arguments. With a Goods4SaleVo it shows the
 * coupons passed in and lets the user pick one. Otherwise it fetches coupons for the session's
 * category and supports pull and error refresh. Every list, whether passed in, fetched or received
 * in a CouponEvent, goes through couponDataProcess, which sorts it and hands it to the adapter.
 */
package com.draremex.academy.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.draremex.academy.base.BaseAppFragment;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.event.CouponEvent;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.databean.CouponVo;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.utils.ListUtils;

import java.util.Collections;
import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;
import org.greenrobot.eventbus.Subscribe;

/**
 * 优惠券列表
 *
 * 1. 传入商品对象时为选择模式，带有以下参数
 * a) isChoose 为 true
 * b) mCoupons 为可用优惠券列表
 * c) mSaleVo 为 商品对象
 * d) mSelectedCoupon 为 之前选择的优惠券
 * 2. 否则 isChoose 为 false，需要重新加载网络请求
 *
 */

public class CouponFragment extends BaseAppFragment {

    @BindView(R.id.rv)
    RecyclerView rv;

    private List<CouponVo> mCoupons;
    private Goods4SaleVo mSaleVo;
    private CouponVo mSelectedCoupon;

    private CouponAdapter adapter;

    private boolean isChoose;

    /**
     * Set by the host through setOnChooseClickListener. If it stays null, choices from the adapter
     * are dropped.
     */
    CouponAdapter.OnChooseClickListener onChooseClickListener;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coupon_list, null);
    }

    @Override
    public void beforeInit() {
        super.beforeInit();

        Bundle args = getArguments();
        // getArguments must be non-null, so a fragment created without arguments throws here. Each
        // value is read as Serializable and cast without checks.
        mCoupons = (List<CouponVo>) args.getSerializable("COUPON_CHOOSE");
        mSaleVo = (Goods4SaleVo) args.getSerializable("GOODS_SALE_VO");
        // Choose mode depends only on the goods object. A missing COUPON_CHOOSE list just leads to
        // the no-data page.
        isChoose = mSaleVo != null;
        mSelectedCoupon = (CouponVo) args.getSerializable("COUPON_ENTRY");
    }

    @Override
    public void initViews() {
        super.initViews();
        if (noData != null) {
            noData.setIvEmpty(R.drawable.no_coupon);
        }
    }

    @Override
    public boolean isPullRefreshEnable() {
        // 在选择模式下，不能使用下拉刷新
        return !isChoose;
    }

    @Override
    public void initDatas() {
        super.initDatas();

        adapter = new CouponAdapter(getActivity());

        // The adapter's own choose mode also needs non-empty data, so it only settles once
        // couponDataProcess calls setDatas.
        if (mSaleVo != null) {
            adapter.setGoods4SaleVo(mSaleVo);
        }
        adapter.setSelectedCoupon(mSelectedCoupon);

        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);

        if (!isChoose) {
            // Only list mode uses the network; choose mode shows the passed list directly.
            loadData(true);
        } else {
            couponDataProcess(mCoupons);
        }
    }


    @Override
    public void initListener() {
        super.initListener();

        adapter.setOnChooseClickListener(new CouponAdapter.OnChooseClickListener() {
            @Override
            public void onChoose(CouponVo couponVo) {
                // Choices that arrive after the fragment is detached are ignored.
                if (!isAdded()) {
                    return;
                }
                if (onChooseClickListener != null) {
                    onChooseClickListener.onChoose(couponVo);
                }
            }
        });
    }

    private void loadData(boolean loading) {

        if (loading) {
            showProgressDialog();
        }

        DataProvider.getCouponList(getActivity() , mSharedSession.getCategoryId(), 0 , new DataProvider.OnRespondListener<List<CouponVo>>() {
            @Override
            public void onSuccess(List<CouponVo> data) {
                if (!isAdded()) {
                    return;
                }
                closeProgressDialog();
                couponDataProcess(data);
            }

            @Override
            public void onFail(String message) {
                // super.onFail runs before the isAdded check, so it runs even for a detached
                // fragment.
                super.onFail(message);
                if (!isAdded()) {
                    return;
                }
                closeProgressDialog();
                showError(PageErrorStatus.NET_ERROR);
            }
        });
    }

    private void couponDataProcess(List<CouponVo> data) {
        // mCoupons now refers to the same list that is sorted in place and given to the adapter.
        mCoupons = data;
        adapter.setDatas(sortCoupons(mCoupons));
        // The adapter reports zero rows for null or empty data, which shows the no-data state.
        if (adapter.getItemCount() == 0) {
            this.showError(PageErrorStatus.NO_DATA);
        }
    }

    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        // 在选择模式下，不能使用下拉刷新
        if (!isChoose) {
            loadData(false);
        }
    }

    @Override
    public void onNetErrorRefresh() {
        super.onNetErrorRefresh();
        if (!isChoose) {
            loadData(true);
        }
    }

    private List<CouponVo> sortCoupons(List<CouponVo> coupons) {

        if (coupons == null) {
            return null;
        }

        // Sorts in place, so the caller's list, such as one from the arguments or an event, is
        // reordered too.
        Collections.sort(coupons, new CouponVo.CouponComparator());
        return coupons;
    }


    /**
     * Receives CouponEvent through EventBus. A non-empty list replaces the current coupons in
     * either mode, and an empty one is ignored.
     */
    @Subscribe
    public void onCouponEvent(CouponEvent couponEvent) {
        if (!isAdded()) {
            return;
        }

        List<CouponVo> couponVos = couponEvent.getCouponVos();
        if (ListUtils.isNotEmpty(couponVos)) {
            couponDataProcess(couponVos);
        }
    }

    public void setOnChooseClickListener(CouponAdapter.OnChooseClickListener onChooseClickListener) {
        this.onChooseClickListener = onChooseClickListener;
    }
}
