/*
 * Shows the user's orders in four swipeable tabs, each an OrderListFragment for one order status,
 * and keeps them all fed from one shared order list fetched from the server. loadData fetches that
 * list and pushes it into every fragment registered in mapper, which OrderPagerAdapter fills as
 * pages are created or restored. EventBus events, order time-outs and activity results all lead
 * back into loadData. A server clock is fetched on each start and advanced locally once a second,
 * and is exposed with the orders through public getters. After a load it may pop up an
 * OrderGroupDialog for an unpaid group order, and a pay result passed in the intent is shown
 * briefly on the paid tab.
 */
package com.draremex.academy.order;

import unnamed.R2;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.event.NpsActivateEvent;
import com.draremex.academy.event.OrderTimeOutEvent;
import com.draremex.academy.event.RefreshOrderEvent;
import com.draremex.academy.lesson.CommonLesson;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.BaseOrderVo;
import com.draremex.academy.network.databean.GoodsVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.OrderGoodsInfoVo;
import com.draremex.academy.network.databean.OrderTips;
import com.draremex.academy.network.databean.OrderVo;
import com.draremex.academy.network.databean.UserInfo;
import com.draremex.academy.network.requests.GetServerTimeRequest;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.PayUtils;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.academy.view.dialog.NpsModuleDialog;
import com.draremex.academy.view.dialog.OrderGroupDialog;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.lang.ref.WeakReference;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.greenrobot.eventbus.ThreadMode;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import org.greenrobot.eventbus.EventBus;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import org.greenrobot.eventbus.Subscribe;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * OrderListActivity
 * 我的订单
 */
public class OrderListActivity extends BaseAppActivity {

    /**
     * Intent extra keys read in initData: ORDER_INDEX picks a starting tab and PAY_SUCCESS carries
     * a serializable PayUtils.PayResult.
     */
    public static final String ORDER_INDEX = "ORDER_INDEX";
    public static final String PAY_SUCCESS = "PAY_SUCCESS";

    @BindView(R2.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;

    private boolean isUnpaidEmpty = false;

    /**
     * The two arrays run in parallel: tab position i shows tabArray[i] and lists orders of status
     * statusArray[i], so position 3 maps to -1 for the all-orders tab. Their lengths must stay
     * equal, because the navigator counts tabArray while the pager adapter counts statusArray.
     */
    private static final String[] tabArray = {"待付款", "已付款", "已取消", "全部"};
    private static final int[] statusArray = {0, 1, 4, -1};

    private CommonNavigator commonNavigator;

    /**
     * 支付结果对象
     */
    private PayUtils.PayResult payResult;

    private PayResultDialog payResultDialog;
    /**
     * Carries the one-second clock tick, the delayed reload and the pay-dialog dismissal;
     * onDestroy removes all of them at once.
     */
    private Handler handler;

    private OrderGroupDialog orderGroupDialog;

    /**
     * Starts at 0 and grows by 1000 per one-second tick after a successful fetch.
     */
    private long serverTime;
    /**
     * Because this is 0, initData accepts any non-negative ORDER_INDEX; the default -1 leaves the
     * tab chosen by PAGE_INDEX.
     */
    private static final int TO_UNPAID_TAB = 0;
    // 外部指定的页签下标
    private int intentPageIndex = -1;

    /**
     * Weak so that holders can reach the latest instance without keeping a finished activity in
     * memory; get() may return null once it is collected.
     */
    public static WeakReference<Activity> sRef;
    /**
     * Last successfully loaded list, shared by all tabs; it stays null until the first success and
     * is left unchanged by a failed load.
     */
    private List<BaseOrderVo> orders;
    /**
     * Keyed by order status value, not by tab position. It is filled when OrderPagerAdapter creates
     * or restores a page, and a later page for the same status replaces the entry.
     */
    private SparseArray<OrderListFragment> mapper;

    private int pageIndex;


    /**
     * Set true on the first successful load; a later failure does not reset it.
     */
    private boolean loadSuccess;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_order);
        sRef = new WeakReference<>(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fetched on every onStart, so coming back to the screen resyncs the local clock with the
        // server.
        RequestExcutor.execute(this, new GetServerTimeRequest(), new HxJsonCallBack<Long>(getActivity()) {
            @Override
            public void onSuccess(LzyResponse<Long> response) {
                // A null response or null data leaves both the previous value and any running tick
                // untouched.
                if (response != null && response.getData() != null) {
                    serverTime = response.getData();
                    handleServerTime();
                }
            }

            @Override
            public void onFail(Throwable e) {
                // Failure resets the clock to 0 and stops the one-second tick.
                handler.removeCallbacks(serverTimeRunnable);
                serverTime = 0;
            }
        });
    }

    @Override
    public void beforeInit() {
        super.beforeInit();
        // Paired with unregister in onDestroy; the three @Subscribe handlers below all run on the
        // main thread.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        handler = new Handler(Looper.myLooper());
        // Created here because the pager adapter's page callbacks write fragments into it.
        mapper = new SparseArray<>();
        pageIndex = intent.getIntExtra("PAGE_INDEX", 0);
        isUnpaidEmpty = intent.getBooleanExtra("IS_UNPAIDEMPTY", false);
    }


    @Override
    public void initViews() {
        header.setCenterText("我的订单");
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setEnablePivotScroll(true);
        // Adjust mode makes the four titles share the indicator's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabArray.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Each tab is a badge-capable wrapper around the shared styled title; if
                // CommonLesson supplies no title, null is returned for that tab.
                BadgePagerTitleView pagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = CommonLesson.getCTPagerTitle(context);
                if (simplePagerTitleView == null) {
                    return null;
                }
                simplePagerTitleView.setText(tabArray[index]);
                // The index is stored as the view tag so the click listener can read back which
                // page to select.
                simplePagerTitleView.setTag(index);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        viewPager.setCurrentItem((int) v.getTag());
                    }
                });
                pagerTitleView.setInnerPagerTitleView(simplePagerTitleView);


                // Only position 3 can carry a badge, and only when isUnpaidEmpty() is false, that
                // is when cached OrderTips report a non-zero refund-apply count. loadData's
                // notifyDataSetChanged rebuilds the titles, so the badge is re-checked after every
                // successful load.
                if (index == 3) {
                    if (!isUnpaidEmpty()) {
                        showBadge(context, pagerTitleView);
                    }
                }
                // With auto-cancel off, selecting the tab does not remove its badge.
                pagerTitleView.setAutoCancelBadge(false);
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return CommonLesson.getPagerIndicator(context);
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        // The navigator is not bound to the pager any other way, so each pager callback is
        // forwarded to keep the indicator moving with swipes.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                commonNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                commonNavigator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                commonNavigator.onPageScrollStateChanged(state);
            }
        });
        // With four pages and a limit of 3, every page stays alive once created, so mapper entries
        // remain usable for later setData pushes.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new OrderPagerAdapter(getSupportFragmentManager()));
        viewPager.setCurrentItem(pageIndex);
    }


    @Override
    public void initData() {
        payResult = (PayUtils.PayResult) getIntent().getSerializableExtra(PAY_SUCCESS);
        intentPageIndex = getIntent().getIntExtra(ORDER_INDEX, -1);
        // A pay result first switches to tab 1, then a valid ORDER_INDEX overrides it; for example
        // PAY_SUCCESS with ORDER_INDEX 2 ends on tab 2.
        if (payResult != null) {
            showPayResultPop();
        }
        if (intentPageIndex >= TO_UNPAID_TAB) {
            viewPager.setCurrentItem(intentPageIndex);
        }
        loadData(true);
    }

    private void handleServerTime() {
        // Removing before posting keeps at most one tick pending, even when several fetches
        // succeed across repeated onStart calls.
        handler.removeCallbacks(serverTimeRunnable);
        handler.postDelayed(serverTimeRunnable, 1000);
    }


    private Runnable serverTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposts itself each run, so the clock keeps advancing until a failed fetch, a new
            // successful fetch or onDestroy removes it.
            serverTime = serverTime + 1000;
            handler.postDelayed(serverTimeRunnable, 1000);
        }
    };


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOrderListEvent(RefreshOrderEvent refreshOrderEvent) {
        // A delayed refresh shows the progress dialog at once and reloads 500 ms later with
        // visible false, so no second dialog is opened; the reload is skipped if the activity is
        // finishing. A null event takes the immediate path.
        if (refreshOrderEvent != null && refreshOrderEvent.isDelay()) {
            showProgressDialog();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinish())
                        loadData(false);
                }
            }, 500);
        } else {
            loadData(true);
        }


    }

    /**
     * 订单超时事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderTimeOutEvent(OrderTimeOutEvent orderTimeOutEvent) {
        // The event's order is dereferenced directly, so it must be non-null.
        OrderVo orderVo = orderTimeOutEvent.getOrderVo();
        ToastAlone.shortToast("订单" + orderVo.getOrderNo() + "已经超时自动取消");
        long orderId = orderVo.getOrderId();
        // Each matching cached order is set to status 4, the status of the cancelled tab, and the
        // list is pushed to every registered fragment before the server is asked, so the tabs
        // update at once.
        if (ListUtils.isNotEmpty(orders)) {
            for (BaseOrderVo baseOrderVo : orders) {

                if (baseOrderVo != null) {
                    OrderVo order = baseOrderVo.getOrderInfo();
                    if (order != null && order.getOrderId() == orderId) {
                        order.setStatus(4);
                        for (int status : statusArray) {
                            OrderListFragment fragment = mapper.get(status);
                            if (fragment != null)
                                fragment.setData(orders, loadSuccess);
                        }
                    }
                }
            }
        }

        // Success and failure both reload quietly, so the local status 4 is then replaced by
        // whatever the server reports.
        DataProvider.cancelOrder(this, orderId, new DataProvider.OnRespondListener<String>() {
            @Override
            public void onSuccess(String data) {
                if (isFinish()) {
                    return;
                }
                loadData(false);
            }

            @Override
            public void onFail(String error) {
                if (isFinish()) {
                    return;
                }
                loadData(false);
            }
        });

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNpsDialogEvent(NpsActivateEvent event) {
        Log.i("onNpsDialogEvent", "订单列表页->NpsActivateEvent");
        if (!isFinish()) {
            NpsModuleDialog.npsModuleShow(OrderListActivity.this, 7);
        }
    }

    private void showPayResultPop() {
        if (viewPager != null) {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null) {
                int count = adapter.getCount();
                // Moves to the paid tab only when an adapter is set and holds exactly the four
                // status pages.
                if (count > 0 && count == statusArray.length) {
                    viewPager.setCurrentItem(1);
                }
            }
        }
        // One dialog instance is reused across calls and released in onDestroy.
        if (payResultDialog == null) {
            payResultDialog = new PayResultDialog(getActivity());
        }
        payResultDialog.setPayResult(payResult);
        payResultDialog.show();
        VdsAgent.showDialog((Dialog) payResultDialog);

        // Closes the dialog after one second unless the activity is finishing or the dialog was
        // already released.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinish() || payResultDialog == null) {
                    return;
                }
                if (payResultDialog.isShowing()) {
                    payResultDialog.dismiss();
                }
            }
        }, 1000);
    }

    /**
     * visible only controls whether a progress dialog is opened; callers that already show one
     * pass false, and both outcomes close it.
     */
    public void loadData(boolean visible) {
        if (visible) {
            showProgressDialog();
        }

        //我的订单数据加载前，把发票的数据给清空。
        CommonInvoice.destroy();
        DataProvider.getUserOrders(this, new DataProvider.OnRespondListener<List<BaseOrderVo>>() {
            @Override
            public void onSuccess(List<BaseOrderVo> orderList) {
                if (isFinish()) {
                    return;
                }
                loadSuccess = true;
                closeProgressDialog();
                OrderListActivity.this.orders = orderList;
                // Runs before the fragments get the data and may show the group dialog over them.
                showActiveTeam(orderList);
                for (int status : statusArray) {
                    OrderListFragment fragment = mapper.get(status);
                    if (fragment != null) {
                        // Fragments not created yet are skipped here; they are registered in
                        // mapper when the adapter creates them.
                        fragment.setData(orders, true);
                    }
                }
                if (commonNavigator != null) {
                    // Rebuilds the tab titles so the badge on the last tab is evaluated again.
                    commonNavigator.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String error) {
                if (isFinish()) {
                    return;
                }
                // The listener's default failure handling runs first; cached orders and
                // loadSuccess are left as they were.
                super.onFail(error);
                closeProgressDialog();

                for (int status : statusArray) {
                    OrderListFragment fragment = mapper.get(status);
                    if (fragment != null) {
                        fragment.loadFail();
                    }
                }

            }

        });
    }


    /**
     * getServerTime returns 0 before the first successful fetch and after a failed one.
     */
    public long getServerTime() {
        return serverTime;
    }

    public List<BaseOrderVo> getOrders() {
        return orders;
    }

    public boolean isLoadSuccess() {
        return loadSuccess;
    }


    /**
     * Pages are identified by status through statusArray, so mapper is keyed by status rather than
     * position.
     */
    class OrderPagerAdapter extends FragmentPagerAdapter {

        OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Called only when the FragmentManager holds no fragment for this position yet.
            OrderListFragment fragment = OrderListFragment.newInstance(statusArray[position]);
            mapper.put(statusArray[position], fragment);
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // When the activity is recreated the superclass hands back fragments already in the
            // FragmentManager without calling getItem, so registering here as well keeps mapper
            // pointing at the live fragments.
            Object item = super.instantiateItem(container, position);
            if (item instanceof OrderListFragment) {
                mapper.put(statusArray[position], (OrderListFragment) item);
            }
            return item;
        }

        @Override
        public int getCount() {
            return statusArray.length;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes a notifyDataSetChanged on this adapter treat every page as
            // changed; loadData only notifies the navigator.
            return POSITION_NONE;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (payResultDialog != null) {
            payResultDialog.dismiss();
            payResultDialog = null;
        }
        // A null token removes every pending runnable and message, including the tick, a delayed
        // reload and the dialog dismissal.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        CommonInvoice.destroy();
    }

    private void showBadge(Context context, BadgePagerTitleView pagerTitleView) {
        ImageView badgeImageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.badgeimageview, null);
        pagerTitleView.setBadgeView(badgeImageView);
        // The badge sits at the right edge of the title text, shifted by 5 dp, and aligned with
        // the top of the text.
        pagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context, 5.0)));
        pagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
    }

    private boolean isUnpaidEmpty() {
        SharedSession sharedSession = SharedSession.getInstance();
        OrderTips orderTips = sharedSession.getOrderTips();
        // Missing OrderTips count as empty, so no badge is shown until tips are cached.
        if (orderTips == null) {
            return true;
        }
        return orderTips.getRefundApplySpotNum() == 0;
    }

    /**
     * Looks for the first unpaid order that is an active group order and shows OrderGroupDialog
     * for it; nothing is shown when the list is null or empty or the current tab is 1 or 2.
     */
    private void showActiveTeam(List<BaseOrderVo> orderList) {
        if (orderList != null && !orderList.isEmpty()) {
            int currentItem = viewPager.getCurrentItem();
            if (currentItem == 1 || currentItem == 2) {
                return;
            }

            BaseOrderVo orderVo = null;
            List<String> imageUrls = null;
            for (BaseOrderVo baseOrderVo : orderList) {
                OrderVo order = baseOrderVo.getOrderInfo();
                // An order qualifies only with status 0, a non-null active info whose type list
                // contains 1, and active status 0; any other order is skipped.
                if (order != null && order.getStatus() == 0) {
                    OrderVo.ActiveOrderVo activeOrderVo = order.getActiveOrderVo();
                    if (activeOrderVo == null) {
                        continue;
                    }
                    List<Integer> activeType = activeOrderVo.getActiveType();
                    if (activeType == null || !activeType.contains(1)) {
                        //拼团类型
                        continue;
                    }
                    if (activeOrderVo.getActiveStatus() != 0) {
                        //拼团状态
                        continue;
                    }
                    imageUrls = activeOrderVo.getActiveIcon();
                    orderVo = baseOrderVo;
                    List<OrderGoodsInfoVo> orderGoodsInfoVos = baseOrderVo.getOrderGoodsInfo();
                    if (orderGoodsInfoVos != null && !orderGoodsInfoVos.isEmpty()) {
                        // Sums the real amount of every goods entry, skipping entries without
                        // goods info; for example goods of 10.5 and 20 give a total of 30.5.
                        float total = 0;
                        for (OrderGoodsInfoVo orderGoodsInfoVo : orderGoodsInfoVos) {
                            GoodsVo goodsVo = orderGoodsInfoVo.getGoodsInfo();
                            if (goodsVo != null) {
                                total = total + goodsVo.getAmountReal();
                            }
                        }
                        baseOrderVo.setOrderAmountRealTotal(total);
                    }
                    // Only the first qualifying order is used.
                    break;
                }
            }
            if (imageUrls == null || orderVo == null) {
                return;
            }
            OrderVo order = orderVo.getOrderInfo();
            if (order != null && order.getStatus() == 0) {
                UserInfo userInfo = mSharedSession.getUserInfo();
                if (userInfo != null) {
                    String headImageUrl = userInfo.getHeadImageUrl();
                    // When present, the user's head image is inserted as the third icon, or
                    // appended when the icon list holds fewer than two entries.
                    imageUrls.add(Math.min(2, imageUrls.size()), headImageUrl);
                }
                // The dialog is created once and reused, with fresh data on each successful load.
                if (orderGroupDialog == null) {
                    orderGroupDialog = new OrderGroupDialog();
                }
                float netPayMoney = order.getNetPayMoney();
                orderGroupDialog.setData(imageUrls, orderVo.getOrderAmountRealTotal(), netPayMoney, order.getOrderId());
                orderGroupDialog.show(getSupportFragmentManager());
            }
        }
    }

    public static int CODE_REQUEST_CANCEL = 100;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 100 reloads for any request code and is checked before the 3301 branch.
        if (resultCode == CODE_REQUEST_CANCEL) {
            loadData(true);
        } else if (requestCode == 3301 && resultCode == RESULT_OK) {
            if (mapper == null || mapper.size() == 0) {
                return;
            }
            // The current position is mapped to its status to find the fragment; for example
            // position 2 looks up status 4, and the result is forwarded only if that fragment is
            // registered.
            OrderListFragment fragment = mapper.get(statusArray[viewPager.getCurrentItem()]);
            if (fragment != null)
                fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
