/*
 * Hosts a goods page in one fragment container, choosing between a detail fragment and a sold-out
 * fragment. initData either shows goods passed in the intent at once, or reads a goods id and asks
 * GoodsPresenter to fetch it; the presenter reports back through loading and goods. A
 * PaySuccessEvent triggers the same fetch again, and goods then updates the existing detail
 * fragment instead of adding a new one. Back navigation leads to HomeActivity when the page was
 * opened from the welcome screen.
 */
package com.draremex.academy.discover;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.event.PaySuccessEvent;
import com.draremex.academy.main.HomeActivity;
import com.draremex.academy.network.databean.AdvertParam;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.network.databean.SaveOrderSceneVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import androidx.fragment.app.FragmentTransaction;
import com.draremex.app.android.DraremexAcademy.h4.R;
import org.greenrobot.eventbus.Subscribe;

public class GoodsActivity extends BaseAppActivity implements GoodsPresenter.GoodsView{

    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.transition_img)
    View transitionImg;
    private long goodsId;
    private GoodsPresenter presenter;
    private boolean isFromWelcomeActivity;
    private SaveOrderSceneVo saveOrderSceneVo;
    private AdvertParam advertVo;
    private String from;
    private int position;
    private String callBackUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenter and its view link are set up before super.onCreate, so they exist for
        // anything that runs during it. The EventBus registration below is undone in onDestroy.
        presenter = new GoodsPresenter();
        presenter.setGoodsView(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        setStatusBarLightMode();
        EventBus.getDefault().register(this);
    }

    public GoodsPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        position = intent.getIntExtra("position",0);
        isFromWelcomeActivity = intent.getBooleanExtra("FROM_WELCOME_ACTIVITY", false);
        // The ORDER_SCENE extra becomes saveOrderSceneVo and the ORDER_ADVERT extra becomes
        // advertVo. The casts throw if another type was stored under these keys.
        Serializable orderAdvertVo = intent.getSerializableExtra("ORDER_SCENE");
        Serializable orderScenes = intent.getSerializableExtra("ORDER_ADVERT");
        from = intent.getStringExtra("FROM");
        if (orderScenes!= null) {
            advertVo = (AdvertParam) orderScenes;
        }
        if (orderAdvertVo!= null) {
            saveOrderSceneVo = (SaveOrderSceneVo) orderAdvertVo;
        }

        List<Goods4SaleVo> goods4SaleVos = (List<Goods4SaleVo>) intent.getSerializableExtra("GOODS_SALE_VO");
        callBackUrl = intent.getStringExtra("JAVASCRIPT_CALLBACK_URL");
        // When goods arrive in the intent, the detail fragment is shown at once with no request.
        // goodsId is taken from the first item, so a later payment event can still reload it.
        if (goods4SaleVos != null && !goods4SaleVos.isEmpty()) {
            goodsId = goods4SaleVos.get(0).getGoodsId();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            GoodsDetailFragment goodsDetailFragment = GoodsDetailFragment.newInstance(goods4SaleVos, callBackUrl,from,position);
            // The shared element named "img" is added only from API 21 on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ft.addSharedElement(transitionImg, "img");
            }
            ft.replace(R.id.container, goodsDetailFragment);
            ft.commit();
            return;

        } else {
            // Without a goods list, -1 marks a missing id, and the sold-out page is shown with no
            // goods.
            goodsId = intent.getLongExtra("GOODS_ID", -1);
            if (goodsId == -1) {
                addFragment(SoldOutFragment.newInstance(null));
                return;
            }

            loadDataFromServer();
        }

    }

    private void addFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container, fragment);
        ft.commit();
    }

    void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    private void loadDataFromServer() {
        // -1 means there is no goods id, so nothing is requested.
        if (goodsId == -1) return;
        if (presenter != null) {
            presenter.getGoods(this, goodsId);
        }
    }

    @Override
    public void loading(boolean load) {
        if (load) {
            showProgressDialog();
        } else {
            closeProgressDialog();
        }
    }

    @Override
    public void goods(Goods4SaleVo goods) {
        if (isFinish()) return;

        // A null result shows the sold-out page only when the container is empty, so a detail page
        // already on screen stays.
        if (goods == null) {

            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if (fragment == null) {
                addFragment(SoldOutFragment.newInstance(null));
            }
            return;
        }

        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);

        // sale state 5: goods on sale, show the detail page
        if (goods.getSaleState() == 5) {
            // The first on-sale result attaches the order scene and advert data and creates the
            // detail fragment. Later results refresh the shown fragment in place, if it is a
            // GoodsDetailFragment.
            if (fragment == null) {
                goods.setSaveOrderSceneVo(saveOrderSceneVo);
                goods.setAdvertParamVo(advertVo);
                List<Goods4SaleVo> goods4SaleVos = new ArrayList<>();
                goods4SaleVos.add(goods);
                addFragment(GoodsDetailFragment.newInstance(goods4SaleVos, callBackUrl,from,position));
            } else {
                if (fragment instanceof GoodsDetailFragment)
                    ((GoodsDetailFragment) fragment).updateGoods(goods);
            }
        } else {
            // Goods that are not on sale show the sold-out page only if nothing is shown yet; an
            // already open detail page is not replaced.
            if (fragment == null) {
                addFragment(SoldOutFragment.newInstance(goods));
            }
        }
    }

    /**
     * Runs on the main thread and fetches the goods again after a payment succeeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWatchEndEvent(PaySuccessEvent paySuccessEvent) {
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
        // When the page was opened from the welcome screen, the back key is consumed and leads to
        // HomeActivity through toActivityAfterFinishThis. Otherwise the default back handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && isFromWelcomeActivity) {
            toActivityAfterFinishThis(HomeActivity.class);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

        if (presenter != null) {
            // Clearing the presenter's view reference stops it from holding on to this destroyed
            // activity.
            presenter.setGoodsView(null);
        }
    }
}
