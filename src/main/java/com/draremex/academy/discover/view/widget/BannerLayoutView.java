/*
 * Shows a banner carousel on the discover screen. It starts hidden and is filled from two
 * asynchronous sources, one after the other. Loading first asks AdManager for "AppFinderBanner"
 * ads for the current category and user. Every ad outcome then triggers an NPS lookup, so the NPS
 * request always runs after the ad result. When the NPS status is 3, a marker item is put at the
 * front of the stored ad list and the carousel is rebuilt. bannerData is the state both steps
 * share, and AdVoHolder draws each item and sends its clicks either to the NPS web page or to an
 * ad jump event.
 */
package com.draremex.academy.discover.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.discover.util.OnMultiClickListener;
import com.draremex.academy.error.ErrorReport;
import com.draremex.academy.event.MessageJumpEvent;
import com.draremex.academy.event.NpsUpdateEvent;
import com.draremex.academy.main.AdManager;
import com.draremex.academy.main.bean.AdNewVo;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.databean.NpsInfoBean;
import com.draremex.academy.network.requests.AppDataCollectionAdRequest;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.DimentionUtils;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;

import com.zhpan.bannerview.holder.ViewHolder;
import org.greenrobot.eventbus.EventBus;
import unnamed.R;

/**
 * 描述：Banner view
 */
public class BannerLayoutView extends RelativeLayout {

    private Context mContext;

    // 需要显示的广告实体集合
    private ArrayList<AdNewVo> bannerData;
    /**
     * Inflated root of the banner layout. It stays GONE until a callback has items to show, and
     * each visibility change is also passed to VdsAgent.
     */
    private View mBannerView;

    private BannerViewPager mBannerViewPager;

    public BannerLayoutView(Context context) {
        this(context, null);
    }

    public BannerLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Views must exist before loading starts, because the load callbacks show and hide
        // mBannerView.
        initViews();
        loadBannerData();
    }

    private void initViews() {
        removeAllViews();
        // Inflated with attachToRoot false and then added explicitly, so the layout parameters
        // built against this parent are kept.
        mBannerView = LayoutInflater.from(getContext()).inflate(R.layout.item_delegate_discover_banner, this, false);
        addView(mBannerView);
        mBannerViewPager = mBannerView.findViewById(R.id.bvp_promotion);
        mBannerView.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(mBannerView, GONE);
    }

    /**
     * 重新刷新view
     */
    public void refreshView() {
        // Runs the whole ad-then-NPS sequence again, starting from a fresh bannerData list.
        loadBannerData();
    }


//===============================加载广告===============================================

    /**
     * 加载广告view
     */
    private void loadBannerData() {

        // A new list per load drops the previous load's items, including any earlier NPS marker.
        bannerData = new ArrayList<>();

        AdManager.getInstance().getAdData(mContext, String.valueOf(SharedConfig.getInstance().getCategoryId()), String.valueOf(SharedSession.getInstance().getUid()),
                "AppFinderBanner", new AdManager.AdDataCallBack() {
                    @Override
                    public void onSuccess(ArrayList<AdNewVo> adVos) {

                        if (adVos != null && adVos.size() != 0) {
                            mBannerView.setVisibility(VISIBLE);
                            VdsAgent.onSetViewVisibility(mBannerView, VISIBLE);

                            // The same AdNewVo objects go into bannerData and the callback list,
                            // so the setNps(false) loop below also affects the items the NPS step
                            // later reuses.
                            bannerData.addAll(adVos);

                            for (AdNewVo vo : adVos) {
                                vo.setNps(false);  // 转换为不是显示nps
                            }

                            // The carousel is built from the callback list here. If the NPS status
                            // later turns out to be 3, it is rebuilt from bannerData instead.
                            adaptBanner(adVos);

                        } else {
                            // With no ads, bannerData is emptied, so an NPS marker, if added,
                            // becomes the only page.
                            bannerData.clear();
                            mBannerView.setVisibility(GONE);
                            VdsAgent.onSetViewVisibility(mBannerView, GONE);
                        }

                        // The NPS request is chained after every ad outcome, including failure and
                        // cache clearing, so the marker is always added on top of the final ad
                        // list.
                        loadNpsData();

                    }

                    @Override
                    public void onFail(String msg) {
                        mBannerView.setVisibility(GONE);
                        VdsAgent.onSetViewVisibility(mBannerView, GONE);
                        bannerData.clear();
                        loadNpsData();
                    }

                    @Override
                    public void onNeedClearCacheData() {
                        // Handled like a failure: no ads are kept, the banner hides, and NPS is
                        // still checked.
                        bannerData.clear();
                        mBannerView.setVisibility(GONE);
                        VdsAgent.onSetViewVisibility(mBannerView, GONE);
                        loadNpsData();
                    }
                });
    }

    /**
     * 获取广告数据集合，为空时创建
     *
     * @return  广告数据集合
     */
    private ArrayList<AdNewVo> getBannerData() {
        // Creating the list on demand lets the NPS step run even if no list exists yet.
        if (bannerData == null) {
            bannerData = new ArrayList<>();
        }
        return bannerData;
    }


//===============================加载NPS===============================================

    /**
     * 加载nps view
     */
    private void loadNpsData() {

        DataProvider.getNpsInfo(mContext, new DataProvider.OnRespondListener<NpsInfoBean>() {

            @Override
            protected void onSuccess(NpsInfoBean npsInfoBean) {
                super.onSuccess(npsInfoBean);

                // A null bean leaves the session and the banner untouched; onFail only calls
                // through to the base listener.
                if (npsInfoBean == null) {
                    return;
                }

                int status = npsInfoBean.getStatus();

                //把nps状态和url同步到sharedSession 上
                SharedSession.getInstance().setNpsStatus(status);
                // The URL saved here is the one AdVoHolder opens when the NPS page is tapped, and
                // it is stored before the update event is posted.
                SharedSession.getInstance().setNpsUrl(npsInfoBean.getUrl());

                //通知其他页面更新nps状态
                EventBus.getDefault().post(new NpsUpdateEvent());

                // Only status 3 adds the NPS entry. Example: with two ads loaded, bannerData is
                // [ad1, ad2]; inserting the marker at index 0 gives [nps, ad1, ad2], and the
                // carousel is rebuilt with three pages.
                if(status == 3){
                    ArrayList<AdNewVo> npsCaheData = getBannerData();
                    AdNewVo npsItem = new AdNewVo();
                    npsItem.setNps(true); // nps的标志状态
                    npsCaheData.add(0, npsItem);
                    adaptBanner(npsCaheData);
                }


            }

            @Override
            public void onFail(String msge) {
                super.onFail(msge);

            }
        });


    }

//===============================设置banner===============================================

    /**
     * 展示view并用adVos配置banner
     *
     * @param adVos 广告数据
     */
    private void adaptBanner(final ArrayList<AdNewVo> adVos) {
        // Can run twice per load, once for ads and once with the NPS marker. Each call fully
        // reconfigures the pager and replaces its listener and holder factory before create.
        mBannerView.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(mBannerView, VISIBLE);
        // Looping is off and autoplay advances every 5000 ms; the corner and indicator sizes below
        // are converted from dp to pixels.
        mBannerViewPager.setCanLoop(false);
        mBannerViewPager.setInterval(5000);
        mBannerViewPager.setAutoPlay(true);
        mBannerViewPager.setRoundCorner(DimentionUtils.convertDpToPx(8, mContext));
        mBannerViewPager.setIndicatorSlideMode(2);
        mBannerViewPager.setIndicatorColor(Color.parseColor("#FFDDDDDD"), Color.parseColor("#FFFFFFFF"));
        mBannerViewPager.setIndicatorWidth(DimentionUtils.convertDpToPx(6, mContext));
        mBannerViewPager.setIndicatorHeight(DimentionUtils.convertDpToPx(6, mContext));
        mBannerViewPager.setIndicatorGravity(0);
        // Each created page gets a fresh holder, because AdVoHolder keeps its image view in a
        // field.
        mBannerViewPager.setHolderCreator(() -> new AdVoHolder());

        mBannerViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    if (adVos == null || adVos.size() == 0) {
                        return;
                    }

                    // Positions above the list size are folded back. For example, with three
                    // items, position 5 gives 5 % 3 - 1 = 1.
                    if (position > adVos.size()) {

                        position = position % adVos.size() - 1;

                    }
                    AdNewVo adVo = adVos.get(position);
                    if (adVo != null) {
                        AdNewVo.AdPositionBean adPositionBean = adVo.getAdPosition();
                        if (adPositionBean != null) {
                            // An exposure is logged only for items that carry an ad position. The
                            // slot number is one-based, so position 0 is reported as "1".
                            AnalyzeUtils.adExpose(
                                    mBannerView,
                                    "ad_expose",
                                    adVo.getName(),
                                    String.valueOf(adVo.getId()),
                                    adPositionBean.getPositionName(),
                                    SharedConfig.getInstance().getCategoryName(),
                                    String.valueOf(position + 1));
                        }

                    }
                } catch (Exception E) {
                    // Any exception from the lookup or the logging is sent to ErrorReport under
                    // the discover type, so it does not escape the page callback.
                    ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_DISCOVER, E);
                }
            }
        });

        // Hands the list to the pager, which builds the pages through the holder factory set
        // above.
        mBannerViewPager.create(adVos);
    }


//===============================holder处理===============================================

    /**
     * 轮播ViewHolder类
     */
    static class AdVoHolder implements ViewHolder<AdNewVo> {

        /**
         * Holds the image view of the single page this holder created, so createView must run
         * before onBind.
         */
        private ImageView mImageView;

        @Override
        public View createView(ViewGroup container, Context context, int viewType) {
            View adView = LayoutInflater.from(context).inflate(R.layout.layout_discover_banner, container, false);
            mImageView = adView.findViewById(R.id.iv_adVo);
            return adView;
        }

        @Override
        public void onBind(Context context, final AdNewVo adVo, final int position, int size) {
            // NPS markers show a bundled drawable. Ads load their image URL with bg_banner as
            // placeholder, and an ad with an empty URL gets no new image load.
            if (adVo.isNps()) {
                Glide.with(context).load(R.drawable.icon_nps_in_banner).into(mImageView);
            } else {

                if (!TextUtils.isEmpty(adVo.getImgUrl())) {

                    ImageLoader.loadNoCrop(context, adVo.getImgUrl(), R.drawable.bg_banner, mImageView);

                    GrowingIO.setViewContent(mImageView, "广告id:"+adVo.getId());
                }
            }

            // A new listener is set on each bind, replacing the previous one, so clicks act on the
            // item last bound to this view.
            mImageView.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View view) {

                    // NPS clicks open the URL stored by loadNpsData. Other clicks post a
                    // MessageJumpEvent carrying the landing parameter, the ad id and the same
                    // position code used for loading.
                    if (adVo.isNps()) {
                        //跳转nps链接
                        CommonStart.toWebViewActivityFromNps(context, SharedSession.getInstance().getNpsUrl(), null, true, true, null);
                    } else {
                        MessageJumpEvent messageJumpEvent = new MessageJumpEvent();
                        messageJumpEvent.extra = adVo.getLandPageParam();
                        messageJumpEvent.isFromAdvert = true;
                        messageJumpEvent.adId = adVo.getId();
                        messageJumpEvent.adPositionCode = "AppFinderBanner";
                        EventBus.getDefault().post(messageJumpEvent);

                        // Click analytics use the same one-based slot number as the exposure log.
                        AdNewVo.AdPositionBean adPositionBean = adVo.getAdPosition();
                        if (adPositionBean != null) {
                            AnalyzeUtils.adClick("ad_clicked", adVo.getName(), String.valueOf(adVo.getId()), adPositionBean.getPositionName(), SharedConfig.getInstance().getCategoryName(), String.valueOf(position + 1));
                        }

                        // 上报
                        if (adVo.isReportToChishui()) {
                            // The extra report needs both the flag and an ad position, and builds
                            // its contents from the session's user and category.
                            AdNewVo.AdPositionBean adPosition = adVo.getAdPosition();

                            if (adPosition != null) {
                                AppDataCollectionAdRequest.ContentsBean contentsBean = new AppDataCollectionAdRequest.ContentsBean(System.currentTimeMillis(),
                                        SharedSession.getInstance().getUid(), SharedSession.getInstance().getCategoryId(),
                                        adVo.getId(), adVo.getName(), adVo.getPositionCode(), adPosition.getPositionName(),
                                        SharedSession.getInstance().getCategoryName());

                                // The context is cast to Activity, so this holder must be bound
                                // with an Activity context for the report to be sent.
                                DataProvider.appDatCollectionAd((Activity) context,
                                        SharedSession.getInstance().getUidStr(), 6
                                        , System.currentTimeMillis(), 2
                                        , "YOUR_ENCRYPT_KEY"
                                        , 6
                                        , contentsBean
                                );
                            }


                        }

                    }

                }
            });

        }
    }

}
