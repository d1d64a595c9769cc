/*
 * Shows the user's orders in four tabbed pages, one OrderListFragment per order status (0, 1, 4,
 * -1), with a MagicIndicator navigator kept in step with a ViewPager. loadData fetches the whole
 * order list once and pushes the same list to every fragment registered in mapper; the list, load
 * flag and server time are also exposed through getters. A server time fetched in onStart is
 * advanced by one second each second on the handler. EventBus events trigger reloads, or mark a
 * timed-out order as cancelled locally before asking the server to cancel it. beforeInit creates
 * handler and mapper, which the other callbacks use without null checks.
 */
package com.draremex.academy.order;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.format.DateUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseTitleActivity;
import com.draremex.academy.network.databean.BaseOrderVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.OrderVo;
import com.draremex.academy.event.CouponEvent;
import com.draremex.academy.event.OrderTimeOutEvent;
import com.draremex.academy.event.RefreshOrderListEvent;
import com.draremex.academy.lesson.CommonLesson;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.requests.GetServerTimeRequest;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.PayUtils;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.ThreadMode;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订单列表页面
 */
public class OrderActivity extends BaseTitleActivity {
    /**
     * Intent extra key. initData reads a serializable PayUtils.PayResult under it, and when
     * present shows the result dialog and switches to the second tab.
     */
    final public static String PAY_SUCCESS = "PAY_SUCCESS";

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private PayResultDialog payResultDialog;

    /**
     * Keyed by order status, not by page position. An entry appears only after the adapter has
     * created or restored that page, so lookups can return null.
     */
    private SparseArray<OrderListFragment> mapper;

    private Handler handler;
    private CommonNavigator commonNavigator;
    private PayUtils.PayResult payResult;
    /**
     * Parallel to statusArray: tab index i shows orders of status statusArray[i], so both arrays
     * must keep the same length and order. For example, index 2 maps to status 4 and index 3 maps
     * to -1.
     */
    private static final String[] tabArray = {"待付款", "已付款", "已取消", "全部"};
    private static final int[] statusArray = {0, 1, 4, -1};
    /**
     * Last successful response, or null until the first load succeeds. onOrderTimeOutEvent changes
     * its entries in place.
     */
    private List<BaseOrderVo> orders;
    /**
     * Only ever set to true in this class, on the first successful load.
     */
    private boolean loadSuccess;


    /**
     * Milliseconds, as the ticker adds 1000 per one-second post. Stays 0 until a response arrives
     * and is reset to 0 when the fetch fails.
     */
    private long serverTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        setStatusBarLightMode();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-fetched on every onStart, so the clock resyncs whenever the activity returns to the
        // foreground. A null response or null data leaves both the previous value and the ticking
        // unchanged.
        RequestExcutor.execute(this, new GetServerTimeRequest(), new HxJsonCallBack<Long>(getActivity()) {
            @Override
            public void onSuccess(LzyResponse<Long> response) {
                if (response == null || response.data == null) {
                    return;
                }
                serverTime = response.data;
                handleServerTime();
            }

            @Override
            public void onFail(Throwable e) {
                // Stops the ticker so a zeroed time does not start counting up again.
                handler.removeCallbacks(serverTimeRunnable);
                serverTime = 0;
            }
        });
    }

    @Override
    protected void beforeInit() {
        super.beforeInit();
        EventBus.getDefault().register(this);
        handler = new Handler(Looper.myLooper());
        mapper = new SparseArray<>();
    }

    @Override
    protected void initViews() {
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setEnablePivotScroll(true);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return tabArray == null ? 0 : tabArray.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = CommonLesson.getPagerTitle(context);
                if (simplePagerTitleView == null) {
                    return null;
                }
                simplePagerTitleView.setText(tabArray[index]);
                // The tag holds the tab index, which the click listener reads back to select the
                // matching page.
                simplePagerTitleView.setTag(index);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        viewPager.setCurrentItem((int) view.getTag());
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return CommonLesson.getPagerIndicator(context);
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // With four pages and a limit of 3, every page lies within range of any selected page. All
        // four fragments are therefore created up front and stay in mapper, so a reload reaches
        // every tab.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new OrderPagerAdapter(getSupportFragmentManager()));
        // Forwards pager events so the indicator follows swipes as well as tab clicks.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                commonNavigator.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                commonNavigator.onPageSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                commonNavigator.onPageScrollStateChanged(i);
            }
        });
    }

    @Override
    protected void initData() {
        payResult = (PayUtils.PayResult) getIntent().getSerializableExtra(PAY_SUCCESS);
        if (payResult != null) {
            showPayResultPop();
        }
        // The first load shows the progress dialog. Event-driven reloads pass false and refresh
        // silently.
        loadData(true);
    }

    private void handleServerTime() {
        // 避免重复启动计时
        handler.removeCallbacks(serverTimeRunnable);
        // The first tick comes one second after the server time is set.
        handler.postDelayed(serverTimeRunnable, 1000);
    }

    private Runnable serverTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick adds 1000 and reposts itself. For example, a fetched 1000000 becomes
            // 1003000 after three ticks. Delays in the handler are not corrected until the next
            // onStart fetch.
            serverTime += 1000;
            handler.postDelayed(serverTimeRunnable, 1000);
        }
    };

    /**
     * 刷新订单列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOrderListEvent(RefreshOrderListEvent event) {
        // A delayed refresh waits 5 s and then checks isFinishing. Pending runnables are also
        // cleared in onDestroy.
        if (event != null && event.isDelay()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        loadData(false);
                    }
                }
            }, 5 * DateUtils.SECOND_IN_MILLIS);
        } else {
            loadData(false);
        }
    }

    /**
     * 订单超时事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderTimeOutEvent(OrderTimeOutEvent event) {
        OrderVo orderVo = event.getOrderVo();
        ToastAlone.showToast(getActivity(), "订单" + orderVo.getOrderNo() + "已经超时自动取消", Toast.LENGTH_LONG, Gravity.CENTER);
        // The matching order is updated locally first, so the list changes before the server
        // answers.
        final long orderId = orderVo.getOrderId();
        if (ListUtils.isNotEmpty(orders)) {
            for (BaseOrderVo baseOrderVo : orders) {
                if (baseOrderVo == null) {
                    continue;
                }
                OrderVo order = baseOrderVo.getOrderInfo();
                if (order == null || order.getOrderId() != orderId) {
                    continue;
                }
                // Status 4 is the status of the third tab. Every registered fragment is then given
                // the changed list at once.
                order.setStatus(4);
                for (int status : statusArray) {
                    OrderListFragment fragment = mapper.get(status);
                    if (fragment != null) {
                        fragment.setData(orders, loadSuccess);
                    }
                }
            }
        }
        // Posts CouponEvent and reloads on both success and failure, so the list follows the
        // server state either way.
        DataProvider.cancelOrder(this, orderId, new DataProvider.OnRespondListener<String>() {
            @Override
            public void onSuccess(String response) {
                EventBus.getDefault().post(new CouponEvent());
                if (!isFinish()) {
                    loadData(false);
                }
            }

            @Override
            protected void onFail(String errorNo) {
                EventBus.getDefault().post(new CouponEvent());
                if (!isFinish()) {
                    loadData(false);
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onBackClick(View view) {
        finish();
    }

    /**
     * 显示支付的结果
     * 需要跳转到已支付的页面
     */
    private void showPayResultPop() {
        if (viewPager != null) {
            PagerAdapter pagerAdapter = viewPager.getAdapter();
            if (pagerAdapter != null) {
                int count = pagerAdapter.getCount();
                // Jumps to page 1 (status 1) only when the adapter holds all four pages.
                if (count > 0 && count == statusArray.length) {
                    viewPager.setCurrentItem(1);
                }
            }
        }
        // The dialog is created once and reused for later results.
        if (this.payResultDialog == null) {
            this.payResultDialog = new PayResultDialog(getActivity());
        }
        payResultDialog.setPayResult(payResult);
        payResultDialog.show();
        //1秒后自动关闭
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinish() && payResultDialog != null && payResultDialog.isShowing()) {
                    payResultDialog.dismiss();
                }
            }
        }, 1000L);
    }

    /**
     * The result goes only to fragments already registered in mapper. show controls only whether
     * the progress dialog appears.
     */
    public void loadData(boolean show) {
        if (show) {
            showProgressDialog();
        }
        DataProvider.getUserOrders(this, new DataProvider.OnRespondListener<List<BaseOrderVo>>() {
            @Override
            public void onSuccess(List<BaseOrderVo> response) {
                if (!isFinish()) {
                    loadSuccess = true;
                    closeProgressDialog();
                    // Replaces the whole list. Status filtering for each tab is left to each
                    // fragment, which gets the same full list.
                    orders = response;
                    for (int status : statusArray) {
                        OrderListFragment fragment = mapper.get(status);
                        if (fragment != null) {
                            fragment.setData(orders, true);
                        }
                    }
                }
            }

            @Override
            protected void onFail(String errorNo) {
                if (!isFinish()) {
                    super.onFail(errorNo);
                    closeProgressDialog();
                    //错误提示
                    for (int status : statusArray) {
                        OrderListFragment fragment = mapper.get(status);
                        if (fragment != null) {
                            fragment.loadFail();
                        }
                    }
                }
            }
        });
    }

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
     * Maps page position to status through statusArray. A fragment is registered in mapper both
     * when getItem creates it and in instantiateItem. instantiateItem also covers fragments the
     * FragmentManager restores after recreation, where getItem is not called.
     */
    class OrderPagerAdapter extends FragmentPagerAdapter {

        OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            OrderListFragment fragment = OrderListFragment.newInstance(statusArray[position]);
            mapper.put(statusArray[position], fragment);
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (item instanceof OrderListFragment) {
                mapper.put(statusArray[position], (OrderListFragment) item);
            }
            return item;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged treat every page as changed and rebuild it.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public int getCount() {
            return statusArray == null ? 0 : statusArray.length;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (payResultDialog != null) {
            payResultDialog.dismiss();
            payResultDialog = null;
        }
        // Drops the ticker, delayed reloads and the dialog-dismiss runnable, so none runs after
        // destruction. Unregistering pairs with the register in beforeInit.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }
}
