/*
 * Lists free courses in a vlayout RecyclerView and shows coupon savings on them. initViews
 * installs one DelegateAdapter, and initData starts the coupon request and the goods request side
 * by side. The goods result puts either a goods adapter or an empty-state adapter into adapterMap
 * under SAIL or EMPTY. rebuildAdapters turns that map into the DelegateAdapter's ordered list, and
 * coupons reach the list through the goods adapter kept in the map.
 */
package com.draremex.academy.discover;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.discover.adapter.DiscoverGoodsAdapter;
import com.draremex.academy.discover.adapter.EmptyAdapter;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.CouponVo;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.requests.FreeCourseRequest;
import com.draremex.academy.order.CommonCoupon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class FreeCourseActivity extends BaseAppActivity {
    private static final String SAIL = "sail";
    private static final String EMPTY = "empty";

    @BindView(R.id.list_view)
    RecyclerView recyclerView;

    /**
     * Holds at most one adapter per key. After each goods response, exactly one of SAIL and EMPTY
     * maps to a non-null adapter.
     */
    private Map<String, DelegateAdapter.Adapter> adapterMap = new HashMap<>();
    private DelegateAdapter delegateAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_course);
    }

    @Override
    public void initViews() {
        super.initViews();
        // The DelegateAdapter is built on this same VirtualLayoutManager, which lays out its
        // sub-adapters, so both must be the same instance.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    public void onNetErrorRefresh() {
        super.onNetErrorRefresh();
        loadDataFromServer();
    }

    @Override
    public void initData() {
        super.initData();

        DataProvider.getCouponList(FreeCourseActivity.this, mSharedSession.getCategoryId(), 1,
                new DataProvider.OnRespondListener<List<CouponVo>>() {
                    @Override
                    public void onSuccess(List<CouponVo> data) {
                        // Null entries and coupons of any type other than 1 are dropped. An empty
                        // or null result leaves the list unchanged.
                        if (data == null || data.isEmpty()) return;

                        List<CouponVo> couponVos = new ArrayList<>();
                        for (CouponVo couponVo : data) {
                            if (couponVo == null)
                                continue;

                            if (couponVo.getCouponType() == 1) {
                                couponVos.add(couponVo);
                            }
                        }
                        if (couponVos.isEmpty())
                            return;

                        CommonCoupon.sort(couponVos);

                        // The coupons are handed to the goods adapter only if one is already in
                        // the map when this response arrives.
                        DelegateAdapter.Adapter sailAdapter = adapterMap.get(SAIL);
                        if (sailAdapter != null && sailAdapter instanceof DiscoverGoodsAdapter) {
                            ((DiscoverGoodsAdapter) sailAdapter).setCouponVos(couponVos);
                        }
                    }
                });

        loadDataFromServer();

    }

    private void loadDataFromServer() {
        showProgressDialog();

        RequestExcutor.execute(FreeCourseActivity.this, new FreeCourseRequest(mSharedSession.getCategoryId()), new HxJsonCallBack<ArrayList<Goods4SaleVo>>(FreeCourseActivity.this) {

            @Override
            public void onSuccess(LzyResponse<ArrayList<Goods4SaleVo>> response) {
                // If the activity is finishing by the time the response arrives, the views are
                // left alone.
                if (isFinish()) return;

                showError(PageErrorStatus.NORMAL);
                closeProgressDialog();

                List<Goods4SaleVo> data = response.getData();
                // Sorts the response list in place by the natural order of Goods4SaleVo, before
                // the adapter gets it.
                if (data != null) Collections.sort(data);

                if (data == null || data.isEmpty()) {
                    // Putting null under the other key stops a reload from showing both the old
                    // state and the new one.
                    adapterMap.put(SAIL, null);
                    adapterMap.put(EMPTY, new EmptyAdapter());
                } else {
                    DiscoverGoodsAdapter discoverGoodsAdapter = new DiscoverGoodsAdapter(data);
                    adapterMap.put(SAIL, discoverGoodsAdapter);
                    adapterMap.put(EMPTY, null);
                }
                rebuildAdapters();
            }

            @Override
            public void onFail(Throwable t) {
                if (isFinish()) return;

                closeProgressDialog();
                showError(PageErrorStatus.NET_ERROR);
            }
        });

    }

    private void rebuildAdapters() {
        if (delegateAdapter != null) {
            // The old list is cleared before the new one is set, and the goods adapter always
            // comes before the empty adapter.
            delegateAdapter.clear();

            LinkedList<DelegateAdapter.Adapter> adapters = new LinkedList<>();

            DelegateAdapter.Adapter sailAdapter = adapterMap.get(SAIL);
            if (sailAdapter != null) {
                adapters.add(sailAdapter);
            }

            DelegateAdapter.Adapter emptyAdapter = adapterMap.get(EMPTY);
            if (emptyAdapter != null) {
                adapters.add(emptyAdapter);
            }

            delegateAdapter.setAdapters(adapters);
        }
    }

    @OnClick(R.id.back)
    public void back(View view) {
        finish();
    }
}
