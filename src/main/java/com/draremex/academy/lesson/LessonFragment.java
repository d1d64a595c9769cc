/*
 * Shows the subjects of the user's purchased goods as a swipeable pager with a tab strip, after
 * loading the goods and narrowing them to the saved category. A load comes from the network, an
 * EventBus event or the goods-choice screen, and it runs through onGoodsGot. That method picks the
 * category's goods, saves a default selection, checks expiry, rebuilds the subjects through
 * setSubjectVos and updateTabs, then decides whether the agreement list, the expired view, the
 * no-data view or the normal body is shown. The methods share state through userGoods,
 * mCurCateGoods, subjectVos and allExpired, and through the goods, subject and tab index kept in
 * mSharedConfig by way of CommonLesson.
 */
package com.draremex.academy.lesson;

import android.app.Activity;
import unnamed.R2;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppFragment;
import com.draremex.academy.common.listener.OnBtnClickListener;
import com.draremex.academy.discover.BannerView;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.event.CanShowLessonTabGuideEvent;
import com.draremex.academy.event.ChangeCategoryOrDirectionEvent;
import com.draremex.academy.event.CheckExpireGoodEvent;
import com.draremex.academy.event.GiveExpLessonEvent;
import com.draremex.academy.event.LessonUserGoodsEvent;
import com.draremex.academy.event.NpsActivateEvent;
import com.draremex.academy.event.NpsLiveEvent;
import com.draremex.academy.event.SelectTabEvent;
import com.draremex.academy.event.SignEvent;
import com.draremex.academy.event.SubjectLastPlayEvent;
import com.draremex.academy.main.AdvertManager;
import com.draremex.academy.main.HomeActivity;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.databean.AdVo;
import com.draremex.academy.network.databean.CategoryGoodsVo;
import com.draremex.academy.network.databean.GoodsVo;
import com.draremex.academy.network.databean.SubjectVo;
import com.draremex.academy.network.databean.UserGoodsVo;
import com.draremex.academy.utils.ActivityUtils;
import com.draremex.academy.utils.LayoutUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.view.BoldTextView;
import com.draremex.academy.view.EmptyView;
import com.draremex.academy.view.dialog.CommonDialog;
import com.draremex.academy.view.dialog.NpsModuleDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.ThreadMode;

import com.sankuai.waimai.router.common.DefaultUriRequest;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import org.greenrobot.eventbus.EventBus;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.sankuai.waimai.router.Router;
import org.greenrobot.eventbus.Subscribe;

public class LessonFragment extends BaseAppFragment implements AdvertManager.OnBannerChangListener {


    /**
     * Request codes that onActivityResult uses to tell the goods-choice screen (opened from
     * tvChangeGoods) from the subject-choice screen (opened from ivMore).
     */
    private static final int CHOOSE_GOODS = 300;
    private static final int CHOOSE_SUBJECT = 301;

    /**
     * Created by ButterKnife in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private AgreementsAdapter agreementsAdapter;
    @BindView(R2.id.ll_body)
    LinearLayout llBody;
    @BindView(R2.id.tv_change_goods)
    TextView tvChangeGoods;
    @BindView(R2.id.tv_title)
    BoldTextView tvTitle;
    @BindView(2131429058)
    View rlTb;
    @BindView(R2.id.vp)
    ViewPager vp;
    @BindView(R2.id.bannerView)
    BannerView bannerView;
    @BindView(R2.id.tab)
    MagicIndicator tab;
    @BindView(R2.id.iv_more)
    ImageView ivMore;
    @BindView(R2.id.tv_new)
    TextView tvNew;
    @BindView(R2.id.ll_agreements)
    LinearLayout llAgreements;
    @BindView(R2.id.rv_agreements)
    RecyclerView rvAgreements;
    @BindView(R2.id.lineview)
    View lineview;
    @BindView(R2.id.expired_view)
    EmptyView expiredView;
    @BindView(R2.id.appBar)
    AppBarLayout appBar;
    CommonNavigator commonNavigator;
    CommonDialog expireDialog;
    private LessonAdapter pagerAdapter;
    /**
     * setSubjectVos refills this list in place and never reassigns it, and the navigator adapter
     * reads it directly for its count and titles.
     */
    private List<SubjectVo> subjectVos = new ArrayList<>();
    /**
     * Latest goods payload, taken from the network, a LessonUserGoodsEvent or the goods-choice
     * result. It stays null until the first load succeeds, and several methods return early while
     * it is null.
     */
    public UserGoodsVo userGoods;
    /**
     * Goods list of the category whose id equals mSharedConfig.getCategoryId(). If no category
     * matches, it keeps its earlier value. onCategoryDirectionChange resets it to null.
     */
    private List<GoodsVo> mCurCateGoods;
    /**
     * 全部过期
     */
    private boolean allExpired;

    /**
     * Attached to rlTb and decides whether the more button is needed. A right padding of 0 means
     * space has not been reserved yet. Example: screen 1080 px, tab 1200 px, so 40dp is reserved
     * on the right and ivMore is shown. Once the padding is nonzero, later layouts change nothing
     * until updateTabs sets it back to 0.
     */
    private View.OnLayoutChangeListener onTabLayoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (isAdded() && tab != null && ivMore != null) {
                int rightpadding = tab.getPaddingRight();
                int screenWidth = ScreenUtils.getScreenWidth(mActivity);
                int indictorWidth = tab.getWidth();
                int ivmorewidth = ScreenUtils.dip2px(mActivity, 40);
                if (rightpadding == 0) {//没有加过
                    if (indictorWidth < screenWidth) {    //添加后小于屏幕的大小,不需要
                        ivMore.setVisibility(View.GONE);
                    } else {
                        tab.setPadding(tab.getPaddingLeft(), tab.getPaddingTop(), ivmorewidth, tab.getPaddingBottom());
                        ivMore.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole lifetime and removed in onDestroy, so onChanged can
        // push new banners at any time.
        AdvertManager.getInstance().addOnBannerChangListener(this);
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lesson, null);
    }

    @Override
    public void beforeInit() {
        super.beforeInit();
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        initAdapter();
        initIndicator();
        initExpireView();
        initNoDataView();
        // Starts from the banners AdvertManager already holds; later changes arrive through
        // onChanged.
        setBanners(AdvertManager.getInstance().getBanners());
    }

    @Override
    public void initDatas() {
        super.initDatas();
        loadGoods(true);
    }

    /**
     * Sticky, so an event posted before this fragment registered is still delivered. The reload is
     * delayed 1500 ms and posted through tvChangeGoods, which is why a null view skips it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveGiveLessonEvent(GiveExpLessonEvent event){
        if(tvChangeGoods!=null){
            tvChangeGoods.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadGoods(true);
                }
            },1500);
        }
    }

    /**
     * showDialog only controls the progress dialog. Both callbacks check isAdded first, so no
     * views are touched after the fragment detaches. A failure switches the page to NET_ERROR.
     */
    private void loadGoods(boolean showDialog) {
        if (showDialog) {
            showProgressDialog();
        }
        DataProvider.getGoods(mActivity, new DataProvider.OnRespondListener<UserGoodsVo>() {
            @Override
            public void onSuccess(UserGoodsVo data) {
                if (!isAdded()) {
                    return;
                }
                closeProgressDialog();
                onGoodsGot(data);
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                if (!isAdded()) {
                    return;
                }
                closeProgressDialog();
                refreshGoodsState(PageErrorStatus.NET_ERROR);
            }
        });
    }


    /**
     * Main refresh path, and the order matters. chooseGoods sets mCurCateGoods, the saved
     * selection and allExpired, and getSubjectAfterGetGoods and the state branch below then read
     * them. Null data is ignored and the current screen is left as it is.
     */
    private void onGoodsGot(UserGoodsVo data) {
        if (data == null) {
            return;
        }
        userGoods = data;
        tvNew.setVisibility(userGoods.isHasNew() ? View.VISIBLE : View.GONE);
        //刷选一次商品
        chooseGoods();
        //选择好商品后刷选科目
        getSubjectAfterGetGoods();
        initAgreements();
        // All selected goods expired gives the expired view. An empty or missing category list
        // gives the no-data page. Anything else gives the normal page.
        if (allExpired) {
            showExpireView(true);
        } else if (ListUtils.isEmpty(mCurCateGoods)) {
            showExpireView(false);
            refreshGoodsState(PageErrorStatus.NO_DATA);
        } else {
            showExpireView(false);
            refreshGoodsState(PageErrorStatus.NORMAL);
        }
    }

    private void initAgreements() {
        if (userGoods == null) {
            return;
        }
        List<GoodsVo> datas = CommonLesson.getValidateGoods(userGoods, true);
        // Any valid selected goods with an unsigned protocol hides the course body and shows the
        // agreement list, with app bar scrolling turned off.
        if (hasAgreementNotSign(datas)) {//需要挡住课程tab
            LayoutUtils.enableAppbarScroll(appBar, false);
            llAgreements.setVisibility(View.VISIBLE);
            llBody.setVisibility(View.GONE);
            // The adapter is created once and reused on later calls; only its data is replaced.
            if (agreementsAdapter == null) {
                agreementsAdapter = new AgreementsAdapter(getContext());
                rvAgreements.setWillNotDraw(false);
                rvAgreements.setLayoutManager(new LinearLayoutManager(getContext()));
                rvAgreements.setAdapter(agreementsAdapter);
            }
            agreementsAdapter.setDatas(getGoodsHasAgreements(datas));
        } else {
            LayoutUtils.enableAppbarScroll(appBar, true);
            appBar.setEnabled(true);
            llBody.setVisibility(View.VISIBLE);
            llAgreements.setVisibility(View.GONE);
        }
        // Posted on every call. isShow is true only when the agreement list ended up hidden.
        CanShowLessonTabGuideEvent event = new CanShowLessonTabGuideEvent();
        event.isShow = (llAgreements.getVisibility() == View.VISIBLE ? false : true);
        EventBus.getDefault().post(event);
    }

    /**
     * Keeps each goods that has both a positive protocol id and a positive order id, signed or
     * not, so goods already signed stay in the list. Empty or null input returns a new empty list.
     */
    private List<GoodsVo> getGoodsHasAgreements(List<GoodsVo> datas) {
        List<GoodsVo> goodsList = new ArrayList<>();
        if (ListUtils.isEmpty(datas)) {
            return goodsList;
        }
        for (GoodsVo goods : datas) {
            if (goods != null && goods.getProtocolId() > 0 && goods.getOrderId() > 0) {
                goodsList.add(goods);
            }
        }
        return goodsList;
    }

    /**
     * 是否有未签署的协议
     */
    private boolean hasAgreementNotSign(List<GoodsVo> datas) {
        // Uses the same protocol and order criteria as getGoodsHasAgreements, plus
        // isSignProtocol() being false. Returns at the first match, and a null list gives false.
        if (datas == null) {
            return false;
        }
        boolean hasNotSign = false;
        for (GoodsVo goods : datas) {
            if (goods != null && !goods.isSignProtocol() && goods.getProtocolId() > 0 && goods.getOrderId() > 0) {
                hasNotSign = true;
                break;
            }
        }
        return hasNotSign;
    }

    /**
     * Maps a status to toolbar and divider visibility, the base error overlay and the banner. Only
     * NO_DATA may show the banner. NET_ERROR also sets the title, because no subjects may have
     * been loaded to set it.
     */
    private void refreshGoodsState(PageErrorStatus pageErrorStatus) {

        if (pageErrorStatus == PageErrorStatus.NO_DATA) {
            rlTb.setVisibility(View.GONE);
            lineview.setVisibility(View.GONE);
            showError(PageErrorStatus.NO_DATA);
            showBannerView(true);
        } else if (pageErrorStatus == PageErrorStatus.NET_ERROR) {
            setGoodsName();
            rlTb.setVisibility(View.GONE);
            lineview.setVisibility(View.GONE);
            showError(PageErrorStatus.NET_ERROR);
            showBannerView(false);
        } else {
            lineview.setVisibility(View.VISIBLE);
            rlTb.setVisibility(View.VISIBLE);
            showError(PageErrorStatus.NORMAL);
            showBannerView(false);
        }
    }

    /**
     * After the base class shows the overlay, the no-data page gets a white background.
     */
    @Override
    public void showError(PageErrorStatus pageErrorStatus) {
        super.showError(pageErrorStatus);
        if (pageErrorStatus == PageErrorStatus.NO_DATA && noData != null) {
            noData.setBackResource(R.color.white);
        }
    }


    /**
     * 商品获取后获取当前商品下的所有科目
     */
    private void getSubjectAfterGetGoods() {
        // With no saved goods set, the subject list is emptied. Otherwise it is built from the
        // valid selected goods. Both paths go through setSubjectVos, which also refreshes the
        // title and tabs.
        if (userGoods == null) {
            return;
        }
        if (ListUtils.isEmpty(CommonLesson.getGoodsSet())) {//没有选中商品
            setSubjectVos(null);
        } else {
            setSubjectVos(CommonLesson.getSubjectsFromGoods(CommonLesson.getValidateGoods(userGoods, true)));
        }
    }

    /**
     * 检查过期
     */
    private void checkExpire(List<GoodsVo> goods) {
        // Counts the expired goods and remembers the first expired name. It saves only the goods
        // still in time and recomputes subject ids from them, then sets allExpired. Example: three
        // selected goods, two expired, first expired named A, so allExpired is false and the
        // dialog shows 《A》等2个商品. An empty list gives 0 == 0, so allExpired becomes true whenever
        // mCurCateGoods is not empty.
        int expiredCount = 0;
        String expiredGoodsName = null;
        //计算有没商品过期的商品
        for (GoodsVo vo : goods) {
            if (vo == null) {
                continue;
            }
            if (vo.isOverTime()) {
                if (expiredCount == 0) {
                    expiredGoodsName = vo.getGoodsName();
                }
                expiredCount++;
                continue;
            }
        }
        List<GoodsVo> selectedGoods = CommonLesson.getInTimeGoods(goods);
        //只保存未过期的商品
        CommonLesson.saveGoodsIds(selectedGoods, false);
        //重新更新科目
        CommonLesson.saveSubjectsIds(selectedGoods);
        if (expiredCount == goods.size() && ListUtils.isNotEmpty(mCurCateGoods)) {
            allExpired = true;
        } else if (expiredGoodsName != null && expiredCount > 0) {
            allExpired = false;
            showExpireDialog(expiredGoodsName, expiredCount);
        } else {
            allExpired = false;
        }
    }


    /**
     * 有商品过期的弹窗
     */
    private void showExpireDialog(String expiredGoodsName, int expiredCount) {
        // Skipped when the fragment is detached, when there is no name, or when an expire dialog
        // is already showing, so dialogs do not stack.
        if (!isAdded() || expiredGoodsName == null ||
                (expireDialog != null && expireDialog.getDialog() != null && expireDialog.getDialog().isShowing())) {
            return;
        }
        // The first expired name goes inside 《》. A count suffix is added only when more than one
        // goods expired, and the result is formatted into R.string.expire_goods.
        StringBuilder goodsName = new StringBuilder("《" + expiredGoodsName + "》");
        if (expiredCount > 1) {
            goodsName.append("等" + expiredCount + "个商品");
        }
        String message = String.format(getResources().getString(R.string.expire_goods), goodsName.toString());
        expireDialog = CommonDialog.create()
                .setMessage(message)
                .setBtnType(CommonDialog.BtnType.SINGLE);
        expireDialog.show(getFragmentManager(), "expireGoods");
        // The positive button reloads goods with the progress dialog; the negative button does
        // nothing.
        expireDialog.setOnBtnClickListener(new OnBtnClickListener() {
            @Override
            public void onPositiveClick() {
                loadGoods(true);
            }

            @Override
            public void onNegativeClick() {

            }
        });
    }

    @Override
    public void onNetErrorRefresh() {
        super.onNetErrorRefresh();
        if (userGoods == null) {
            loadGoods(true);
        }
    }

    /**
     * 处理当前分类的商品
     */
    private void chooseGoods() {
        // The first category whose id matches the saved category id wins. Next a default selection
        // is saved, then the selected goods are checked for expiry. An empty category list skips
        // all of this, so allExpired and mCurCateGoods keep their values.
        if (userGoods == null) {
            return;
        }
        List<CategoryGoodsVo> categorys = userGoods.getGoodsInfo();
        if (ListUtils.isNotEmpty(categorys)) {
            for (CategoryGoodsVo categoryGoods : categorys) {
                if (categoryGoods != null && categoryGoods.getCategoryId() == mSharedConfig.getCategoryId()) {
                    mCurCateGoods = categoryGoods.getGoodsList();
                    break;
                }
            }
            checkIfNoGoodsSelect(mCurCateGoods);
            checkExpire(CommonLesson.getSelectGoods(mCurCateGoods));
        }
    }

    /**
     * 当本地没有商品记录的时候，默认保存未过期的商品
     */
    private void checkIfNoGoodsSelect(List<GoodsVo> mCurCateGoods) {
        // Returns early when ids are already saved and still resolve to valid goods. Otherwise it
        // selects every in-time goods of the current category. Example: on first launch nothing is
        // saved, so all unexpired goods become the selection.
        if (ListUtils.isEmpty(mCurCateGoods)) {
            return;
        }
        List<GoodsVo> selectedGoods = CommonLesson.getValidateGoods(userGoods, true);
        if (mSharedConfig.hasSetGoodsIds() && ListUtils.isNotEmpty(selectedGoods)) {
            return;
        }
        List<GoodsVo> tempGoods = CommonLesson.getInTimeGoods(mCurCateGoods);
        CommonLesson.saveGoodsIds(tempGoods, false);
        // Subjects are saved from the full category list here. checkExpire, which chooseGoods
        // calls next, saves them again from the in-time selected goods only.
        CommonLesson.saveSubjectsIds(mCurCateGoods);
    }
    /**
     * The title defaults to the category name plus 课程. It becomes a goods name only when exactly
     * one valid goods is selected.
     */
    private void setGoodsName() {
        String goodsName = mSharedSession.getCategoryName() + "课程";
        if (userGoods != null) {
            List<GoodsVo> selectedGoods = CommonLesson.getValidateGoods(userGoods, true);
            if (selectedGoods.size() == 1) {
                goodsName = selectedGoods.get(0).getGoodsName();

            }
        }
        tvTitle.setText(goodsName);
    }

    @Override
    public void initListener() {
        super.initListener();

        // Forwarding every pager callback keeps the indicator in step with swipes. onPageSelected
        // also saves the index so updateTabs can restore it later.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                commonNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                commonNavigator.onPageSelected(position);
                // A zero offset snaps the indicator onto the selected tab.
                commonNavigator.onPageScrolled(position, 0, 0);
                mSharedConfig.setLessonCurSubjectIndex(position);
                showLastPlayView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                commonNavigator.onPageScrollStateChanged(state);
            }
        });

        tvChangeGoods.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            @Override
            public void onClick(View v) {
                 // Sends the current goods to LessonCheckActivity under USER_GOOD_VO;
                 // onActivityResult reads the reply under the same key. The new badge is hidden
                 // once the screen has been opened.
                 Intent i = new Intent(getContext(), LessonCheckActivity.class);
                i.putExtra("USER_GOOD_VO", userGoods);
                startActivityForResult(i, CHOOSE_GOODS);
                getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.still);
                if (userGoods != null && tvNew.getVisibility() == View.VISIBLE) {
                    tvNew.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Uses the child fragment manager, so the subject pages belong to this fragment. An offscreen
     * limit of 1 keeps one neighbour on each side alive.
     */
    private void initAdapter() {
        pagerAdapter = new LessonAdapter(getChildFragmentManager(), getContext());
        pagerAdapter.setSubjectVos(subjectVos);
        vp.setAdapter(pagerAdapter);
        vp.setOffscreenPageLimit(1);
    }

    /**
     * Setting the right padding to 0 makes the layout listener decide again whether the more
     * button is needed. The navigator is notified before the empty check, so an empty list still
     * clears the tabs. An out-of-range saved index is reset: with index 5 and three subjects, 5 +
     * 1 > 3, so 0 is used and saved.
     */
    private void updateTabs() {
        tab.setPadding(tab.getPaddingLeft(), tab.getPaddingTop(), 0, tab.getPaddingBottom());
        commonNavigator.getAdapter().notifyDataSetChanged();
        int lessonCurSubjectIndex = mSharedConfig.getLessonCurSubjectIndex();
        if (ListUtils.isEmpty(subjectVos)) {
            return;
        }
        if (lessonCurSubjectIndex + 1 > subjectVos.size()) {
            lessonCurSubjectIndex = 0;
            mSharedConfig.setLessonCurSubjectIndex(lessonCurSubjectIndex);
        }
        commonNavigator.onPageSelected(lessonCurSubjectIndex);
        commonNavigator.onPageScrolled(lessonCurSubjectIndex, 0, 0);
        vp.setCurrentItem(lessonCurSubjectIndex);
    }

    private void initIndicator() {
        rlTb.addOnLayoutChangeListener(onTabLayoutChangeListener);
        commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setEnablePivotScroll(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list counts as zero tabs.
                return subjectVos == null ? 0 : subjectVos.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // The title view comes from CommonLesson; if it returns null, this tab has no
                // title view.
                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView simplePagerTitleView = CommonLesson.getPagerTitle(context);
                if (simplePagerTitleView == null) {
                    return null;
                }
                simplePagerTitleView.setText(subjectVos.get(index).getSubjectShortName());
                // The index is kept in the tag because the click listener reads it from the view.
                // A click saves the index and calls updateTabs, which moves the pager there.
                simplePagerTitleView.setTag(index);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Instrumented
                    @Override
                    public void onClick(View v) {
                        int index = (int) v.getTag();
                        mSharedConfig.setLessonCurSubjectIndex(index);
                        updateTabs();
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return CommonLesson.getPagerIndicator(context);
            }
        });
        tab.setNavigator(commonNavigator);
    }

    /**
     * 收到最近学习科目事件后刷新当前页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubjectLastPlayEvent(SubjectLastPlayEvent event) {
        Ln.e("SubjectLastPlayEvent");
        // Runs only while the pager is bound and the fragment is attached.
        if (vp != null && isAdded()) {
            showLastPlayView(vp.getCurrentItem());
        }
    }

    /**
     * 通知有商品返回更新了
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getGoodsEvent(LessonUserGoodsEvent event) {
        // Sends the event's goods through the same path as a network success; a null payload is
        // ignored there.
        onGoodsGot(event.getUserGoodsVo());
    }

    /**
     * @param show 为true时才处理当前页
     */
    public void showLastPlayView(boolean show) {
        // Public entry point; false does nothing.
        if (show && vp != null) {
            showLastPlayView(vp.getCurrentItem());
        }
    }

    /**
     * Casts mActivity to HomeActivity, so this fragment must be hosted there or a
     * ClassCastException is thrown.
     */
    private void showLastPlayView(int index) {
        if (!((HomeActivity) mActivity).checkPayTipsVisible()) {
            if (ListUtils.isEmpty(subjectVos) || index >= subjectVos.size()) {
                return;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here, not in onDestroy, stops the event handlers once the views are
        // unbound.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For CHOOSE_GOODS, a returned payload replaces userGoods and the agreement gate is
        // checked again. The subjects are rebuilt from the saved selection even when no intent
        // data came back. For CHOOSE_SUBJECT, updateTabs only reads the saved index again.
        if (requestCode == CHOOSE_GOODS && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                UserGoodsVo userGoodsVo = (UserGoodsVo) data.getSerializableExtra("USER_GOOD_VO");
                if (userGoodsVo != null) {
                    userGoods = userGoodsVo;
                }
                //保存后返回检查是否还有未阅读和阅读协议
                initAgreements();
            }
            //获取商品后选择商品后处理刷选一次
            //获取后判断过期的科目清除掉
            getSubjectAfterGetGoods();
        } else if (requestCode == CHOOSE_SUBJECT && resultCode == Activity.RESULT_OK) {
            updateTabs();
        }

    }

    /**
     * 学习方向变化，重新筛选商品并刷新界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryDirectionChange(ChangeCategoryOrDirectionEvent event) {
        // Overwrites the saved goods ids and clears mCurCateGoods, so chooseGoods builds the
        // selection fresh for the new category. If nothing has loaded yet, goods are fetched
        // without a progress dialog.
        showLastPlayView(false);
        mSharedConfig.setGoodsIds("");
        if (userGoods == null) {
            loadGoods(false);
        } else {
            mCurCateGoods = null;
            onGoodsGot(userGoods);
        }
    }

    /**
     * Copies into the list this fragment owns; null or empty input leaves it empty. It uses
     * pagerAdapter and commonNavigator, so initAdapter and initIndicator must run first.
     */
    public void setSubjectVos(List<SubjectVo> subjectVos) {
        this.subjectVos.clear();
        if (ListUtils.isNotEmpty(subjectVos)) {
            this.subjectVos.addAll(subjectVos);
        }
        pagerAdapter.setSubjectVos(this.subjectVos);
        commonNavigator.getAdapter().notifyDataSetChanged();
        showLastPlayView(true);
        //科目变化了需要更新课程名称
        setGoodsName();
        //更新科目列表
        updateTabs();
    }

    /**
     * Sends the subject list (an ArrayList, hence the Serializable cast), the saved index and
     * choose mode 0.
     */
    @OnClick(R2.id.iv_more)
    public void subjectChoose() {
        Intent i = new Intent(mActivity, SubjectChooseActivity.class);
        i.putExtra("SUBJECTVOS", (Serializable) subjectVos);
        i.putExtra("SUBJECT_INDEX", mSharedConfig.getLessonCurSubjectIndex());
        i.putExtra("CHOOSE_MODE", 0);
        startActivityForResult(i, CHOOSE_SUBJECT);
        getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.still);
    }

    /**
     * 检查过期涉及弹窗刷新界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkExpireGoods(CheckExpireGoodEvent event) {
        // Runs the same expiry check and may show the dialog. It does not call onGoodsGot, so the
        // page state stays as it is until the next refresh.
        if (event != null) {
            checkExpire(event.getGoodsVos());
        }
    }

    /**
     * 协议签署后刷新协议显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodsSign(SignEvent event) {
        // Ignored when the activity is finishing or the fragment is detached. The signed goods is
        // marked locally first, so initAgreements can reveal the body once no unsigned protocol
        // remains.
        if (ActivityUtils.isFinish(getActivity()) || !isAdded()) {
            return;
        }
        if (!TextUtils.isEmpty(event.goodsId)) {
            setItemSigned(event.goodsId);
        }
        initAgreements();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNpsDialogEvent(NpsActivateEvent event) {
        Log.i("onNpsDialogEvent","课程TAB->NpsActivateEvent");
        // Shows the NPS module only while this fragment is visible.
        if (!isVisible()) {
            return;
        }
        NpsModuleDialog.npsModuleShow(getContext(),7);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNpsDialogEvent(NpsLiveEvent event) {
        Log.i("onNpsDialogEvent","课程TAB->NpsLiveEvent，"+isVisible()+":"+!isPause());
        // The live variant also requires that the fragment is not paused.
        if (!isVisible() || isPause()) {
            return;
        }
        NpsModuleDialog.npsModuleShow(getContext(),2);
    }



    /**
     * The string id is parsed to an int; a non-numeric id prints the stack trace and returns.
     * Every goods in the valid selected list with that id is marked signed.
     */
    public void setItemSigned(String goodsId) {
        if (userGoods == null) {
            return;
        }
        List<GoodsVo> goodLists = CommonLesson.getValidateGoods(userGoods, true);
        if (TextUtils.isEmpty(goodsId) || ListUtils.isEmpty(goodLists)) {
            return;
        }
        int needSignId;
        try{
            needSignId = Integer.parseInt(goodsId);
        }catch (NumberFormatException e){
            e.printStackTrace();
            return;
        }

        GoodsVo vo;
        for (int i = 0; i < goodLists.size(); i++) {
            vo = goodLists.get(i);
            if (vo != null && vo.getGoodsId() == needSignId) {
                vo.setSignProtocol(true);
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the fields to the view the base class returned; the unbinder is released in
        // onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(LessonFragment.this, view);
        return view;
    }

    /**
     * 过期视图初始化
     */
    private void initExpireView() {
        // Characters 3 to 7 of the hint are made clickable, and a click opens the category chooser
        // route with JUST_FINISH_AFTER_CHOOSE set to true. The button posts a sticky
        // SelectTabEvent(0).
        expiredView.setHint("课程已过期");
        SpannableString clickString = new SpannableString("您可以切换课程或");
        expiredView.setClickHint(clickString, 3, 7, new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.text_blue_color));
                ds.setUnderlineText(false);
            }

            @Instrumented
            @Override
            public void onClick(View widget) {
                DefaultUriRequest routeBuilder = new DefaultUriRequest(getActivity(), "/common/sku/category");
                routeBuilder.putExtra("JUST_FINISH_AFTER_CHOOSE", true);
                Router.startUri(routeBuilder);
            }
        });
        expiredView.setVisibleBtn(true);
        expiredView.setBackResource(R.color.white);
        expiredView.setIvEmpty(R.drawable.discover_no_course);
        expiredView.setBtnClick("", new View.OnClickListener() {
            @Instrumented
            @Override
            public void onClick(View view) {
                EventBus.getDefault().postSticky(new SelectTabEvent(0));
            }
        });
    }

    /**
     * 展示过期商品
     */
    private void showExpireView(boolean show) {

        // false restores the toolbar and divider and hides the banner and expired view. true first
        // applies NORMAL to clear the error overlay, then hides the toolbar and divider, shows the
        // expired view and lets the banner show if it has ads.
        if (!show) {
            rlTb.setVisibility(View.VISIBLE);
            lineview.setVisibility(View.VISIBLE);
            expiredView.setVisibility(View.GONE);
            showBannerView(show);
        } else {
            refreshGoodsState(PageErrorStatus.NORMAL);
            rlTb.setVisibility(View.GONE);
            lineview.setVisibility(View.GONE);
            expiredView.setVisibility(View.VISIBLE);
            showBannerView(show);
        }
    }

    /**
     * Built like the expired view, but characters 3 to 9 are clickable and the image is different.
     */
    private void initNoDataView() {
        noData.setHint("当前考试项目暂无课程");
        SpannableString clickString = new SpannableString("您可以切换考试项目或");
        noData.setClickHint(clickString, 3, 9, new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.text_blue_color));
                ds.setUnderlineText(false);
            }

            @Instrumented
            @Override
            public void onClick(View widget) {
                DefaultUriRequest routeBuilder = new DefaultUriRequest(getActivity(), "/common/sku/category");
                routeBuilder.putExtra("JUST_FINISH_AFTER_CHOOSE", true);
                Router.startUri(routeBuilder);
            }
        });
        noData.setVisibleBtn(true);
        noData.setBackResource(R.color.white);
        noData.setIvEmpty(R.drawable.lesson_no_course);
        noData.setBtnClick("", new View.OnClickListener() {
            @Instrumented
            @Override
            public void onClick(View view) {
                EventBus.getDefault().postSticky(new SelectTabEvent(0));
            }
        });
    }


    @Override
    public void onChanged(List<AdVo> banners) {
        setBanners(banners);
    }

    private void setBanners(List<AdVo> adVos) {
        // Null or empty lists are ignored, so the earlier banners stay. Visibility is controlled
        // separately by showBannerView.
        if (adVos == null || ListUtils.isEmpty(adVos)) {
            return;
        }
        bannerView.setAdVos(this, adVos);
    }

    /**
     * true shows the banner only when it already holds ads; false always hides it.
     */
    private void showBannerView(boolean show){
        if (show) {
            if (bannerView.getAdVos() == null || ListUtils.isEmpty(bannerView.getAdVos())) {
                bannerView.setVisibility(View.GONE);
            }else{
                bannerView.setVisibility(View.VISIBLE);
            }
        } else {
            bannerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener added in onCreate.
        AdvertManager.getInstance().removeOnBannerChangListener(this);
    }
}
