/*
 * Hosts a goods detail screen in one container and chooses its content. A list of goods in the
 * intent is shown at once in GoodsDetailFragment; otherwise the goods id is fetched, and the
 * result is shown as detail when the sale state is 5 or as SoldOutFragment otherwise or on
 * failure. The activity registers on EventBus in onCreate and unregisters in onDestroy, and every
 * PaySuccessEvent reloads the goods, updating an existing detail fragment in place. Back goes to
 * HomeActivity when opened from the welcome screen.
 */
package com.draremex.academy.discover;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import com.draremex.app.android.DraremexAcademy.h4.R;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draremex.academy.base.BaseTitleActivity;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.event.PaySuccessEvent;
import com.draremex.academy.main.HomeActivity;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.requests.GoodsDetailRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 商品详情页
 */
public class GoodsDetailActivity extends BaseTitleActivity {

    @BindView(R.id.container)
    FrameLayout container;

    /**
     * -1 marks "no goods id"; loadDataFromServer does nothing while it holds that value.
     */
    private long goodsId;
    private boolean isFromWelcomeActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.draremex.app.android.DraremexAcademy.h4.R.layout.activity_goods_detail);
        setStatusBarLightMode();
        ButterKnife.bind(this);
        // Registration is what lets onWatchEndEvent receive PaySuccessEvent; it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        isFromWelcomeActivity = intent.getBooleanExtra("FROM_WELCOME_ACTIVITY", false);

        // Unchecked cast: the extra must be a serialized List of Goods4SaleVo, or
        // ClassCastException is thrown.
        List<Goods4SaleVo> goodsVos = (List<Goods4SaleVo>) intent.getSerializableExtra("GOODS_SALE_VO");
        if (goodsVos != null && !goodsVos.isEmpty()) {
            // 设置goodsId
            setGoodsId(goodsVos.get(0).getGoodsId());

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            GoodsDetailFragment goodsDetailFragment = GoodsDetailFragment.newInstance(goodsVos);
            // addSharedElement needs API 21, so older devices get the replace without the "img"
            // shared-element transition.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ft.addSharedElement(container, "img");
            }
            ft.replace(R.id.container, goodsDetailFragment);
            // commitAllowingStateLoss lets the commit run even after state is saved, at the cost
            // of it being lost on restore.
            ft.commitAllowingStateLoss();
        } else {
            // 获取goodsId
            setGoodsId(intent.getLongExtra("GOODS_ID", -1));
            // With neither a goods list nor a GOODS_ID extra, the sold-out page is shown with null
            // data and no request is made.
            if (goodsId == -1) {
                addFragment(SoldOutFragment.newInstance(null));
            } else {
                loadDataFromServer();
            }
        }
    }

    /**
     * Shared helper that replaces whatever the container holds; every first fill of the container
     * goes through here.
     */
    private void addFragment(Fragment fragment) {
        FragmentManager soldOutFm = getSupportFragmentManager();
        FragmentTransaction soldOutFt = soldOutFm.beginTransaction();
        soldOutFt.replace(R.id.container, fragment);
        soldOutFt.commitAllowingStateLoss();
    }

    void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    private void loadDataFromServer() {
        // Guards event-driven reloads too, so a PaySuccessEvent does nothing when no id is known.
        if (goodsId != -1) {
            showProgressDialog();
            RequestExcutor.execute(this, new GoodsDetailRequest(goodsId),
                    new HxJsonCallBack<Goods4SaleVo>(this) {

                        @Override
                        public void onSuccess(LzyResponse<Goods4SaleVo> response) {
                            // Once the activity is finishing, the response is dropped with no
                            // fragment changes.
                            if (!isFinish()) {
                                closeProgressDialog();
                                Goods4SaleVo vo = response.data;
                                FragmentManager fm = getSupportFragmentManager();
                                Fragment fragment = fm.findFragmentById(R.id.container);
                                // When the sale state is 5, an empty container gets a new detail
                                // fragment built from a one-item list, and an existing detail
                                // fragment is updated in place; a sold-out fragment already there
                                // is left as is.
                                if (vo != null && vo.getSaleState() == 5) {
                                    if (fragment == null) {
                                        List<Goods4SaleVo> list = new ArrayList<>();
                                        list.add(vo);
                                        addFragment(GoodsDetailFragment.newInstance(list));
                                    } else if (fragment instanceof GoodsDetailFragment) {
                                        ((GoodsDetailFragment) fragment).updateGoods(vo);
                                    }
                                } else {
                                    // Any other state only fills an empty container, so a reload
                                    // never swaps a shown detail page for the sold-out page.
                                    if (fragment == null) {
                                        // 不在售
                                        addFragment(SoldOutFragment.newInstance(vo));
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFail(Throwable t) {
                            if (!isFinish()) {
                                closeProgressDialog();
                                FragmentManager fm = getSupportFragmentManager();
                                Fragment fragment = fm.findFragmentById(R.id.container);
                                // On failure an already shown page stays; only an empty container
                                // gets the sold-out page with null data.
                                if (fragment == null) {
                                    addFragment(SoldOutFragment.newInstance(null));
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Delivered on the main thread because the reload shows a dialog and changes fragments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWatchEndEvent(PaySuccessEvent event) {
        loadDataFromServer();
    }

    void onBackClick() {
        if (isFromWelcomeActivity) {
            toActivityAfterFinishThis(HomeActivity.class);
        } else {
            onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the default back handling does not run after
        // switching to HomeActivity.
        if (keyCode == KeyEvent.KEYCODE_BACK && isFromWelcomeActivity) {
            toActivityAfterFinishThis(HomeActivity.class);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops later PaySuccessEvents from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
