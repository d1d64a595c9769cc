/*
 * Shows one status tab of the order list, using orders that the hosting OrderListActivity loads
 * and pushes in rather than loading them itself. The activity hands results over through setData
 * or loadFail. Pull-to-refresh, the network-error retry and a successful cancel all ask the
 * activity to reload. Adapter callbacks send a cancel to a confirm dialog and then a server
 * request, an open to the order detail screen, and a payment either to the loan screen or to a pay
 * dialog. The last filtered list stays in orders, so a later failed load can tell whether rows are
 * already shown.
 */
package com.draremex.academy.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.growingio.android.sdk.collection.GrowingIO;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.base.BaseAppFragment;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.listener.SimpleOnBtnClickListener;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.databean.BaseOrderVo;
import com.draremex.academy.network.databean.InvoiceStateVo;
import com.draremex.academy.network.databean.OrderGoodsInfoVo;
import com.draremex.academy.network.databean.OrderVo;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 订单列表
 */

public class OrderListFragment extends BaseAppFragment {
    /**
     * Bundle key that newInstance writes the status filter under and initDatas reads back.
     */
    private static final String ORDER_STATUS = "ORDER_STATUS";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
        /** 订单状态 */
    private int orderStatus = -1;
    private OrderListAdapter adapter;
    /**
     * Last filtered list from setData; it is null when filter gets an empty list for a specific
     * status, and loadFail reads it to choose between the error page and the rows already shown.
     */
    private List<BaseOrderVo> orders;
    /**
     * Pay dialog opened from onPay, kept so that setData can dismiss it when new data arrives.
     */
    private PayDialog mPayDialog;

    /**
     * A status of -1 shows all orders, 1 shows the awaiting-shipment group, and any other value
     * keeps only orders with exactly that status.
     */
    public static OrderListFragment newInstance(int orderStatus) {
        Bundle args = new Bundle();
        args.putInt(ORDER_STATUS, orderStatus);
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(getContext(), R.layout.fragment_order_list, null);
    }

    @Override
    public boolean isPullRefreshEnable() {
        return true;
    }

    @Override
    public void initViews() {
        super.initViews();
        Context context = getContext();
        if (context != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new OrderListAdapter((BaseAppActivity) mActivity, new ArrayList<>());
            adapter.setMinExpandChild(2);
            adapter.setOnOrderListener(new OrderListAdapter.OnOrderListener() {
                @Override
                public void onCancel(BaseOrderVo orderVo) {
                    showCancelDialog(orderVo);
                }

                @Override
                public void onEnter(BaseOrderVo orderVo) {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        CommonStart.toOrderDetail(activity, orderVo);
                        GrowingIO.getInstance().track("AndroidNativeOrderDetail");
                    }
                }

                @Override
                public void onPay(BaseOrderVo baseOrderVo) {
                    // A click can arrive after detach, or for an order without order info; either
                    // way nothing opens.
                    if (getActivity() == null) {
                        return;
                    }
                    if (baseOrderVo == null) {
                        return;
                    }
                    final OrderVo orderVo = baseOrderVo.getOrderInfo();
                    if (orderVo == null) {
                        return;
                    }
                    // child stays 0 when the count is missing or not a number, which sends the
                    // order to the pay dialog. Example: status 0, pay type 4 and count "2" open
                    // the loan screen, while count "3" or "x" opens the pay dialog.
                    int child = 0;
                    try {
                        child = Integer.valueOf(orderVo.getChildOrderPayNum());
                    } catch (Exception e) {
                        Ln.e(e.getMessage());
                    }
                    //2.去借钱
                    // 0-待付款 4-借钱支付
                    if (orderVo.getStatus() == 0 && orderVo.getPayType() == 4 && child > 0 && child <= 2) {
                        getPayAccountAndToLoanActivity(orderVo);
                    } else {
                        //1.去支付
                        mPayDialog = PayDialog.create(getActivity())
                                .setOrderVo(orderVo)
                                .setOnPayEventListener(new PayDialog.OnPayEventListener() {
                                    @Override
                                    public void onNeedToPayOnPc(OrderVo orderVo) {
                                        // The dialog can report back after the fragment is
                                        // detached, and then the list is left as it is.
                                        if (!isAdded()) {
                                            return;
                                        }
                                        if (orderVo != null) {
                                            // The order object is changed in place, so a full
                                            // redraw is enough to show it as payable only on PC.
                                            orderVo.setNeedPayOnPc(true);
                                            adapter.notifyDataSetChanged();
                                        }
                                    }

                                    @Override
                                    public void onClose(OrderVo orderVo) {

                                    }
                                })
                                .show(getChildFragmentManager());
                    }
                }
            });
            recyclerView.setAdapter(adapter);
            noData.setIvEmpty(R.drawable.no_order);
        }
    }

    private void getPayAccountAndToLoanActivity(OrderVo orderVo) {
        CommonStart.toLoanActivity(mActivity, orderVo.getOrderId(), orderVo.getOrderNo(), orderVo.getActiveOrderVo().isActiveOrder());
    }

    @Override
    public void initDatas() {
        // Needs initViews to have created the adapter. The status goes to the adapter before the
        // first rows are set.
        Bundle arguments = getArguments();
        if (arguments != null) {
            orderStatus = arguments.getInt(ORDER_STATUS);
        }
        adapter.setStatus(orderStatus);
        // A tab created after the activity has loaded takes the current orders and load result at
        // once.
        OrderListActivity activity = getOrderActivity();
        if (activity != null) {
            List<BaseOrderVo> allOredrs = activity.getOrders();
            boolean loadSuccess = activity.isLoadSuccess();
            setData(allOredrs, loadSuccess);
        }
    }

    @Override
    public void onPullRefresh() {
        OrderListActivity activity = getOrderActivity();
        if (activity != null) {
            // The activity does the reload and returns the result through setData or loadFail.
            activity.loadData(false);
        }
    }

    @Override
    public void onNetErrorRefresh() {
        super.onNetErrorRefresh();
        // Pull-to-refresh stays off during this retry; setData and loadFail turn it back on.
        if (pullRefresh != null) {
            pullRefresh.setEnabled(false);
        }
        OrderListActivity activity = getOrderActivity();
        if (activity != null) {
            activity.loadData(true);
        }
    }

    private OrderListActivity getOrderActivity() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof OrderListActivity) {
            return (OrderListActivity)activity;
        }
        return null;
    }

    public void setData(List<BaseOrderVo> data, boolean loadSuccess) {
        // Runs first on every data push, so the refresh spinner stops and pulling is enabled again
        // even when the list is empty.
        if (pullRefresh != null) {
            pullRefresh.setEnabled(true);
            pullRefresh.setRefreshing(false);
        }
        // Allowing state loss lets the dismiss run even if data arrives after the fragment state
        // was saved.
        if (mPayDialog != null) {
            mPayDialog.dismissAllowingStateLoss();
        }
        orders = filter(data);
        if (ListUtils.isEmpty(orders)) {
            // An empty result from a failed load leaves the current rows and page state unchanged.
            if (loadSuccess) {
                // The rows of the last list go too, so a cancelled order no longer shows under the
                // no-data view.
                adapter.setParentList(new ArrayList<>(), true);
                showError(PageErrorStatus.NO_DATA);
            }
        } else {
            showError(PageErrorStatus.NORMAL);
            generateOrderGroup(orders);
        }
    }

    /**
     * 过滤出指定orderStatus状态的数据
     */
    private List<BaseOrderVo> filter(List<BaseOrderVo> list) {
        // -1 returns the given list itself, not a copy. Example: with orderStatus 1, orders with
        // status 1, 11 and 12 are kept; with orderStatus 0, only status 0 is kept. Null entries
        // and orders without order info are dropped.
        if (orderStatus == -1) {
            return list;
        } else if (!ListUtils.isEmpty(list)) {
            List<BaseOrderVo> newList = new ArrayList<>();
            for (BaseOrderVo baseOrderVo : list) {
                if (baseOrderVo != null) {
                    final OrderVo orderVo = baseOrderVo.getOrderInfo();
                    if (orderVo != null) {
                        int status = orderVo.getStatus();
                        //1、待发货：1-待审核、11-审核中、12-待发货
                        if (orderStatus == 1) {
                            if (status == 1 || status == 11 || status == 12) {
                                newList.add(baseOrderVo);
                            }
                        } else {
                            if (orderStatus == status) {
                                newList.add(baseOrderVo);
                            }
                        }
                    }
                }
            }
            return newList;
        }
        // Reached when a specific status is set but the input is null or empty; setData treats
        // this null as an empty result.
        return null;
    }

    /**
     * Wraps each order in an OrderGroup and replaces the adapter's groups. Before that, each
     * order's goods list is reordered in place on the order object.
     */
    private void generateOrderGroup(List<BaseOrderVo> list) {
        if (!ListUtils.isEmpty(list)) {
            List<OrderGroup> parentList = new ArrayList<>();
            for (BaseOrderVo ordervo : list) {
                if (ordervo != null) {
                    List<OrderGoodsInfoVo> orderGoodsInfo = ordervo.getOrderGoodsInfo();
                    List<OrderGoodsInfoVo> freeList = new ArrayList<>();
                    List<OrderGoodsInfoVo> paidList = new ArrayList<>();
                    for (OrderGoodsInfoVo orderGoodsInfoVo : orderGoodsInfo) {
                        // Stable split: goods with net paid 30, 0, 15, 0 end up as 30, 15, 0, 0,
                        // with the relative order inside each part kept.
                        if (orderGoodsInfoVo.getOrderGoods().getNetPayMoney() == 0) {
                            freeList.add(orderGoodsInfoVo);
                        } else {
                            paidList.add(orderGoodsInfoVo);
                        }
                    }
                    paidList.addAll(freeList);
                    ordervo.setOrderGoodsInfo(paidList);//实付金额为0的商品排在后面
                    parentList.add(new OrderGroup(ordervo));
                }
            }
            if (adapter != null) {
                adapter.setParentList(parentList, true);
            }
        }
    }

    public void loadFail() {
        if (pullRefresh != null) {
            pullRefresh.setEnabled(true);
            pullRefresh.setRefreshing(false);
        }
        // Rows from an earlier successful load stay visible after a failed refresh; only a tab
        // with no orders shows the network-error page.
        if (ListUtils.isEmpty(orders)) {
            showError(PageErrorStatus.NET_ERROR);
        } else {
            showError(PageErrorStatus.NORMAL);
        }
    }

    private void showCancelDialog(final BaseOrderVo baseOrderVo) {
        OrderListActivity activity = getOrderActivity();
        if (activity != null) {
            // No dialog is shown while the activity is finishing.
            if (activity.isFinish()) {
                return;
            }
            CommonDialog.create()
                    .setMessage("您确定要取消订单吗？取消订单后不能恢复")
                    .setNegativeText("返回")
                    .setOnBtnClickListener(new SimpleOnBtnClickListener() {
                        @Override
                        public void onPositiveClick() {
                            showProgressDialog();
                            // The progress dialog stays open until the cancel request answers, and
                            // closeProgressDialog is called on both success and failure.
                            DataProvider.cancelOrder(getActivity(), baseOrderVo.getOrderInfo().getOrderId(), new DataProvider.OnRespondListener<String>() {
                                @Override
                                public void onSuccess(String data) {
                                    closeProgressDialog();
                                    showNotifyToast("取消成功");
                                    OrderListActivity activity = getOrderActivity();
                                    if (activity != null) {
                                        // After a cancel every tab has to be rebuilt, so the
                                        // activity reloads all orders and not just this one.
                                        activity.loadData(true);
                                    }
                                }

                                @Override
                                public void onFail(String msg) {
                                    super.onFail(msg);
                                    closeProgressDialog();
                                    // A failure toast is shown here only when the response carries
                                    // no message.
                                    if (TextUtils.isEmpty(msg)) {
                                        showNotifyToast("取消失败");
                                    }
                                }
                            });
                        }
                    })
                    .show(activity.getSupportFragmentManager(), "cancelOrder");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On an OK result, the shared invoice state takes the auto-invoice text, and the list
        // redraws so the rows show it.
        if (requestCode == 3301 && resultCode == Activity.RESULT_OK) {
            InvoiceStateVo invoiceStateVo = CommonInvoice.getInvoiceStateVo();
            if (invoiceStateVo != null) {
                invoiceStateVo.setTypeDesc(CommonInvoice.getAutoInvoiceText());
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

}
