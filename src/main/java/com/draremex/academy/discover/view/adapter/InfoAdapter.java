/*
 * Feeds a RecyclerView with a list of discovery entries followed by one loading footer row. Each
 * non-null entry is drawn through one item layout whose sections are shown or hidden by kind:
 * recommended-course adverts (goods or plain), topic albums, and video or picture-text news. The
 * footer spans the full width of a staggered grid. Binding also installs the click handler for
 * each kind and reports exposure and click events with the 1-based list position. The footer's
 * progress bar and text are captured in adapter fields when its holder is created, and setFootView
 * later changes them.
 */
package com.draremex.academy.discover.view.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.discover.VideoDetailActivity;
import com.draremex.academy.discover.likebutton.Utils;
import com.draremex.academy.discover.model.InfoItemLocalVo;
import com.draremex.academy.discover.util.AdvertReportUtil;
import com.draremex.academy.discover.util.ImgWidthHeightUtil;
import com.draremex.academy.discover.util.InputUtil;
import com.draremex.academy.discover.util.OnMultiClickListener;
import com.draremex.academy.discover.util.SpannableStringUtil;
import com.draremex.academy.main.HomeActivity;
import com.draremex.academy.main.bean.AdNewVo;
import com.draremex.academy.me.info.view.AlbumActivity;
import com.draremex.academy.network.databean.PushModel;
import com.draremex.academy.network.databean.VideoDetailVo;
import com.draremex.academy.utils.ActivityUtils;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.GuideAnimUtil;
import com.draremex.academy.utils.NumberUtils;
import com.draremex.academy.utils.PushAdvertJumpUtil;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.academy.view.CircleImageView;

import java.util.List;

import unnamed.R;

public class InfoAdapter extends RecyclerView.Adapter {

    /**
     * View-type codes returned by getItemViewType; onCreateViewHolder treats any value other than
     * TYPE_ITEM as the footer.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOT = 2;
    private Context mContext;
    private List<InfoItemLocalVo> mList;
    /**
     * Footer widgets, written by FootViewHolder's constructor and read by setFootView. They are
     * null until a footer holder has been created, and each newly created footer holder replaces
     * them.
     */
    ProgressBar mProgressBar;
    TextView mTextView;

    /**
     * Sub-category name passed unchanged into every news exposure and click event.
     */
    private String mSubCategoryName;

    public InfoAdapter(Context context, List<InfoItemLocalVo> list, String subName) {
        this.mContext = context;
        this.mList = list;
        this.mSubCategoryName = subName;
    }

    /**
     * 处理瀑布流页脚item强行占满一行布局的方法
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Only a staggered-grid layout gives the params this type; under any other layout manager
        // the span is left untouched.
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            // The footer spans all columns, and item rows are explicitly set back to a single
            // column.
            p.setFullSpan(getItemViewType(holder.getLayoutPosition()) == TYPE_FOOT);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == TYPE_ITEM) {
            // Both layouts inflate with attachToRoot false, because RecyclerView adds the view
            // itself.
            View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_discovery_news_info, parent, false);
            vh = new InfoViewHolder(view);
        } else {
            View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_recyclerview_footer, parent, false);
            vh = new FootViewHolder(view);
        }
        return vh;

    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The footer position is not bound here; its content comes only from setFootView.
        if (getItemViewType(position) == TYPE_ITEM) {
            final InfoViewHolder itemNewsViewHolder = (InfoViewHolder) holder;
            final InfoItemLocalVo infoItemLocalVo = mList.get(position);

            // A null entry returns at once: no section visibility is set and no image is loaded.
            if (infoItemLocalVo == null)
                return;

            boolean isRecCourse = infoItemLocalVo.isRecCourse();
            if (isRecCourse) {
                // 推荐课程展示处理
                adaptRecCourse(itemNewsViewHolder, infoItemLocalVo, position);

            } else {
                //资讯展示处理
                adaptHiInfo(itemNewsViewHolder, infoItemLocalVo, position);

                // Applies only to news and topics: position 0 shows the small image, and later
                // positions show the big one, e.g. position 3 hides newsSmallIv.
                if (position == 0) {
                    itemNewsViewHolder.newsBigIv.setVisibility(View.GONE);
                    itemNewsViewHolder.newsSmallIv.setVisibility(View.VISIBLE);
                } else {
                    itemNewsViewHolder.newsBigIv.setVisibility(View.VISIBLE);
                    itemNewsViewHolder.newsSmallIv.setVisibility(View.GONE);
                }
            }

            //资讯图片
            ImageLoader.loadWithWidthHeightAndCache(mContext, infoItemLocalVo.getIcon(), itemNewsViewHolder.newsSmallIv,
                    (isRecCourse) ? R.drawable.ic_default_recommend : R.drawable.hx_discover_icon_news_loading, ImgWidthHeightUtil.getRealWidthPx(168), ImgWidthHeightUtil.getRealHeightPx(194));
            // Together with the call above it, five image views receive the same icon URL at width
            // 168, and only the requested heights differ (194, 224, 224, 245, 275). Whichever
            // views the adapt methods left visible show the picture. Recommended courses use a
            // different placeholder.
            ImageLoader.loadWithWidthHeightAndCache(mContext, infoItemLocalVo.getIcon(), itemNewsViewHolder.newsBigIv,
                    (isRecCourse) ? R.drawable.ic_default_recommend : R.drawable.hx_discover_icon_news_loading, ImgWidthHeightUtil.getRealWidthPx(168), ImgWidthHeightUtil.getRealHeightPx(224));
            ImageLoader.loadWithWidthHeightAndCache(mContext, infoItemLocalVo.getIcon(), itemNewsViewHolder.ivRecBg,
                    (isRecCourse) ? R.drawable.ic_default_recommend : R.drawable.hx_discover_icon_news_loading, ImgWidthHeightUtil.getRealWidthPx(168), ImgWidthHeightUtil.getRealHeightPx(224));
            ImageLoader.loadWithWidthHeightAndCache(mContext, infoItemLocalVo.getIcon(), itemNewsViewHolder.ivTopicFaceSmall,
                    (isRecCourse) ? R.drawable.ic_default_recommend : R.drawable.hx_discover_icon_news_loading, ImgWidthHeightUtil.getRealWidthPx(168), ImgWidthHeightUtil.getRealHeightPx(245));
            ImageLoader.loadWithWidthHeightAndCache(mContext, infoItemLocalVo.getIcon(), itemNewsViewHolder.ivTopicFace,
                    (isRecCourse) ? R.drawable.ic_default_recommend : R.drawable.hx_discover_icon_news_loading, ImgWidthHeightUtil.getRealWidthPx(168), ImgWidthHeightUtil.getRealHeightPx(275));
        }
    }

    private void adaptHiInfo(InfoViewHolder itemNewsViewHolder, InfoItemLocalVo infoItemLocalVo, int position) {

        // equals is called on the literal, so a null code falls through to the news branch.
        if ("topicdetail".equals(infoItemLocalVo.getCode())) {
            adaptTopic(itemNewsViewHolder, infoItemLocalVo, position);

        } else {
            // 资讯Item适配处理
            adaptNews(itemNewsViewHolder, infoItemLocalVo, position);
        }
        //日志统计：记录展现出的资讯
        newsExposureUpGio(itemNewsViewHolder.itemView, infoItemLocalVo, position);
    }

    /**
     * Shows the text/video cell and hides the topic and advert cells, fills the title, avatar,
     * author and read count, then installs a click handler that picks its target from the code
     * when the click happens.
     */
    private void adaptNews(InfoViewHolder itemNewsViewHolder, InfoItemLocalVo infoItemLocalVo, int position) {

        itemNewsViewHolder.rlTopic.setVisibility(View.GONE);
        itemNewsViewHolder.rlTxtVideo.setVisibility(View.VISIBLE);
        itemNewsViewHolder.viewCellRealVideoTxtRootView.setVisibility(View.VISIBLE);
        itemNewsViewHolder.viewCellAdvert.setVisibility(View.GONE);

        if ("videodetail".equals(infoItemLocalVo.getCode())) {
            itemNewsViewHolder.newsVideoIv.setVisibility(View.VISIBLE);
        } else {
            itemNewsViewHolder.newsVideoIv.setVisibility(View.GONE);
        }


        itemNewsViewHolder.newsTv.setText(InputUtil.ToDBC(infoItemLocalVo.getTitle()));


        //圆形头像
        ImageLoader.loadWithWidthHeightAndCache(mContext, infoItemLocalVo.getAuthorImageUrl(), itemNewsViewHolder.civHead, R.drawable.ic_default_small_head,
                ImgWidthHeightUtil.getRealWidthPx(15), ImgWidthHeightUtil.getRealHeightPx(15));
        //微媒体用户名
        itemNewsViewHolder.tvName.setText(TextUtils.isEmpty(infoItemLocalVo.getAuthor()) ?
                "乐知" : infoItemLocalVo.getAuthor());
        //阅读量
        itemNewsViewHolder.tvPvCount.setText(Utils.castCount(infoItemLocalVo.getPv()));

        // The listener is replaced on every bind, so a recycled row never keeps the previous
        // entry's handler; the anonymous class captures this entry and position.
        itemNewsViewHolder.itemView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if ("videodetail".equals(infoItemLocalVo.getCode())) {
                    //跳转视频详情
                    Intent intent = new Intent(mContext, VideoDetailActivity.class);
                    // The extra carries a bean built from this entry; the two flags decide which
                    // entry type itemsBean2VideoBean stores in it.
                    intent.putExtra("ITEM_BEAN", itemsBean2VideoBean(infoItemLocalVo, infoItemLocalVo.isSubCategoryIdVideo(), infoItemLocalVo.isFollowVideo()));
                    // mContext must be an Activity here, otherwise the cast throws at click time.
                    ActivityUtils.next((Activity) mContext, intent);

                } else if ("newsdetail".equals(infoItemLocalVo.getCode())) {
                    //跳转图文详情
                    CommonStart.toWebViewActivity(mContext, infoItemLocalVo.getUrl(), "  ");
                    // The opened item's id is saved in SharedConfig after the web page is started.
                    SharedConfig.getInstance().putNewsItemId(infoItemLocalVo.getId());
                } else {
                    // Unknown codes only show a toast, yet the click is still logged below.
                    ToastAlone.longToast("不支持此种资讯类型，请升级APP后重试");
                }
                newsClickUpGio(infoItemLocalVo, position);
            }
        });
    }

    /**
     * Shows the topic cell with the large topic face and hides the text/video section; adaptHiInfo
     * logs the exposure afterwards.
     */
    private void adaptTopic(InfoViewHolder itemNewsViewHolder, InfoItemLocalVo infoItemLocalVo, int position) {

        itemNewsViewHolder.rlTopic.setVisibility(View.VISIBLE);
        itemNewsViewHolder.rlTxtVideo.setVisibility(View.GONE);
        itemNewsViewHolder.ivTopicFaceSmall.setVisibility(View.GONE);
        itemNewsViewHolder.ivTopicFace.setVisibility(View.VISIBLE);
        itemNewsViewHolder.itemView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // 跳转专辑详情
                AlbumActivity.navigateToAlbumActivity(mContext, infoItemLocalVo.getId(), infoItemLocalVo.getTitle(), "发现页");
                newsClickUpGio(infoItemLocalVo, position);
            }
        });
    }

    /**
     * Shows the advert cell inside the text/video section. Goods adverts get price, sales,
     * animation and a goods-detail click; other adverts get a generic advert jump. Exposure is
     * reported for both.
     */
    @SuppressLint("SetTextI18n")
    private void adaptRecCourse(InfoViewHolder itemNewsViewHolder, InfoItemLocalVo infoItemLocalVo, int position) {

        itemNewsViewHolder.rlTxtVideo.setVisibility(View.VISIBLE);
        itemNewsViewHolder.viewCellRealVideoTxtRootView.setVisibility(View.GONE);
        itemNewsViewHolder.viewCellAdvert.setVisibility(View.VISIBLE);
        itemNewsViewHolder.rlTopic.setVisibility(View.GONE);

        if (infoItemLocalVo.isGoodsInAdvert()) {

            itemNewsViewHolder.rlGoodsInfo.setVisibility(View.VISIBLE);
            // The price text starts from String.valueOf(float), e.g. 99.0 gives "99.0", before
            // NumberUtils.removeZeros processes it.
            String priceStr = String.valueOf(infoItemLocalVo.getAmount());
            priceStr = NumberUtils.removeZeros(priceStr);
            SpannableString ss = StringUtils.getRMBString(priceStr);
            itemNewsViewHolder.tvDiscount.setText(ss);
            itemNewsViewHolder.newsTvNewJustTxt.setVisibility(View.VISIBLE);
            // A null or empty course name falls back to the literal label.
            if (TextUtils.isEmpty(infoItemLocalVo.getCourseName())) {
                itemNewsViewHolder.newsTvNewJustTxt.setText(SpannableStringUtil.getSp(
                        mContext, InputUtil.ToDBC("精选课程"), R.drawable.ic_recommend));
            } else {
                itemNewsViewHolder.newsTvNewJustTxt.setText(SpannableStringUtil.getSp(
                        mContext, InputUtil.ToDBC(infoItemLocalVo.getCourseName()), R.drawable.ic_recommend));
            }

            itemNewsViewHolder.tvSaleNum.setText("已有" + infoItemLocalVo.getSoldNum() + "人购买");

            // The face price is hidden when the two amounts are exactly equal.
            if (judgePrice(infoItemLocalVo.getAmount(), infoItemLocalVo.getAmountReal())) {
                itemNewsViewHolder.tvFacePrice.setVisibility(View.GONE);
            } else {
                // The length is measured on the processed discount price, not the face price: e.g.
                // "12345.5" has 7 characters, so the face price is hidden.
                if (priceStr.length() > 5) {
                    itemNewsViewHolder.tvFacePrice.setVisibility(View.GONE);
                } else {
                    itemNewsViewHolder.tvFacePrice.setVisibility(View.VISIBLE);
                    itemNewsViewHolder.tvFacePrice.setText("¥" + NumberUtils.removeZeros(
                            String.valueOf(infoItemLocalVo.getAmountReal())));
                    // setFlags replaces all paint flags with strike-through plus anti-alias, so
                    // any other flags on this TextView's paint are dropped.
                    itemNewsViewHolder.tvFacePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }
            }

            itemNewsViewHolder.itemView.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // The advert bean is read at click time; without it the click does nothing and
                    // nothing is logged.
                    AdNewVo bean = infoItemLocalVo.getAdvertBean();
                    if (bean == null) {
                        return;
                    }
                    String str = bean.getLandPageParam();
                    // The landing-page parameters are JSON parsed into PushModel. A null result
                    // ends the click before any jump or report, and malformed JSON makes fromJson
                    // throw.
                    PushModel pushModel = new Gson().fromJson(str, PushModel.class);
                    if (pushModel == null) {
                        return;
                    }
                    PushAdvertJumpUtil.toGoodsDetailActivityFromAdvert(
                            (Activity) mContext, pushModel, pushModel.getGoodsId(), "AppGoodsCover");
                    AdvertReportUtil.ifNeedReportWaterBurredPoint(mContext, bean);
                    eventAdvertClick(bean, position);
                }
            });
            // Installs the attach listener that replays the scale animation; only goods adverts
            // reach this call.
            setRobAnim(itemNewsViewHolder);

        } else {
            itemNewsViewHolder.rlGoodsInfo.setVisibility(View.GONE);

            itemNewsViewHolder.itemView.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    AdNewVo bean = infoItemLocalVo.getAdvertBean();
                    if (bean == null) {
                        return;
                    }
                    String str = bean.getLandPageParam();
                    // The parsed model goes straight to the jump helper, which requires mContext
                    // to be a HomeActivity for the cast.
                    PushModel pushModel = new Gson().fromJson(str, PushModel.class);
                    PushAdvertJumpUtil.jumpToPushAdvertActivity(
                            (HomeActivity) mContext, pushModel, "-1", true, true, infoItemLocalVo.getId(),
                            "AppGoodsCover", "广告");
                    AdvertReportUtil.ifNeedReportWaterBurredPoint(mContext, bean);
                    eventAdvertClick(bean, position);
                }
            });
        }

        // Exposure is reported on every bind of a recommended course, whether or not it is a goods
        // advert.
        eventAdvertExpose(itemNewsViewHolder.itemView, infoItemLocalVo.getAdvertBean(), position);
    }

    /**
     * Returns true only when the difference is exactly zero. No tolerance is applied, and a NaN
     * amount yields false.
     */
    private boolean judgePrice(float amount, float amountReal) {
        float delta = Math.abs(amount - amountReal);
        if (delta == 0f) {
            return true;
        }
        return false;
    }

    /**
     * 广告曝光统计
     */
    private void eventAdvertExpose(View itemView, AdNewVo adDataVo, int position) {
        // Nothing is reported unless both the advert and its position bean are present.
        if (adDataVo == null) {
            return;
        }
        AdNewVo.AdPositionBean adPositionBean = adDataVo.getAdPosition();
        if (adPositionBean == null) {
            return;
        }
        // position + 1 reports a 1-based rank, e.g. list position 0 is sent as "1".
        AnalyzeUtils.adExpose(itemView, "ad_expose", adDataVo.getName(), String.valueOf(adDataVo.getId()),
                adPositionBean.getPositionName(), SharedConfig.getInstance().getCategoryName(), String.valueOf(position + 1));
    }

    private void eventAdvertClick(AdNewVo adDataVo, int position) {
        if (adDataVo == null) {
            return;
        }
        AdNewVo.AdPositionBean adPositionBean = adDataVo.getAdPosition();
        if (adPositionBean == null) {
            return;
        }
        AnalyzeUtils.adClick("ad_clicked", adDataVo.getName(), String.valueOf(adDataVo.getId()),
                adPositionBean.getPositionName(), SharedConfig.getInstance().getCategoryName(), String.valueOf(position + 1));
    }

    /**
     * The itemView tag holds the listener added by the previous bind. Removing it first keeps a
     * recycled row at one listener instead of one per bind.
     */
    private void setRobAnim(InfoViewHolder itemNewsViewHolder) {

        if (itemNewsViewHolder.itemView.getTag() != null) {
            // The cast assumes nothing else stores a tag on itemView.
            itemNewsViewHolder.itemView.removeOnAttachStateChangeListener(
                    (View.OnAttachStateChangeListener) itemNewsViewHolder.itemView.getTag());
        }

        View.OnAttachStateChangeListener robAnimListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Runs on every attach to the window, so the animation restarts each time the row
                // comes back on screen.
                GuideAnimUtil.setRudeScaleAnim(itemNewsViewHolder.ivRudeAnim);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        };

        itemNewsViewHolder.itemView.addOnAttachStateChangeListener(robAnimListener);

        itemNewsViewHolder.itemView.setTag(robAnimListener);
    }

    /**
     * 资讯展现日志统计
     */
    private void newsExposureUpGio(View itemView, InfoItemLocalVo infoItemLocalVo, int position) {
        // adaptHiInfo calls this only for non-course entries, so there type2 always comes from
        // getNewsType2.
        String type2 = infoItemLocalVo.isRecCourse() ? "推荐课程" : getNewsType2(infoItemLocalVo);
        String subCateName = mSubCategoryName;
        AnalyzeUtils.eventNewsExposure(itemView, infoItemLocalVo.getTitle(), String.valueOf(infoItemLocalVo.getId()),
                infoItemLocalVo.getCode(), infoItemLocalVo.getAuthor(), "发现页",
                type2, String.valueOf(position + 1), subCateName);
    }

    /**
     * 资讯点击日志统计
     */
    private void newsClickUpGio(InfoItemLocalVo infoItemLocalVo, int position) {
        String type2 = infoItemLocalVo.isRecCourse() ? "推荐课程" : getNewsType2(infoItemLocalVo);
        String subCateName = mSubCategoryName;
        // The argument order differs from the exposure call: author comes before code here, and
        // the page name follows the position.
        AnalyzeUtils.eventNewsClick(infoItemLocalVo.getTitle(), String.valueOf(infoItemLocalVo.getId()),
                infoItemLocalVo.getAuthor(), infoItemLocalVo.getCode(), type2,
                String.valueOf(position + 1), "发现页", subCateName);
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the footer, so an empty list still produces a single row, the
        // footer.
        return mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        //如果当前位置等于总数就是页脚的位置
        int totalCount = getItemCount();
        // The footer is the last position: with 3 entries the count is 4, so position 3 is
        // TYPE_FOOT.
        if (totalCount == position + 1) {
            return TYPE_FOOT;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * 转换成跳转详情页时传递的bean对象
     */
    private VideoDetailVo.VideoDetailDataVo itemsBean2VideoBean(InfoItemLocalVo infoItemLocalVo, boolean isSubCategoryIdVideo, boolean isFollowVideo) {
        VideoDetailVo.VideoDetailDataVo bean = new VideoDetailVo.VideoDetailDataVo();
        bean.setId(infoItemLocalVo.getId());
        bean.setTitle(infoItemLocalVo.getTitle());
        bean.setAuthor(infoItemLocalVo.getAuthor());
        bean.setAuthorId(infoItemLocalVo.getAuthorId());
        bean.setAuthorImageUrl(infoItemLocalVo.getAuthorImageUrl());
        bean.setVideoUrl(infoItemLocalVo.getVideoUrl());
        bean.setSubTitle(infoItemLocalVo.getSubTitle());
        bean.setCategoryId(infoItemLocalVo.getCategoryId());
        bean.setCode(infoItemLocalVo.getCode());
        // The follow flag is checked first, so an entry flagged both ways gets type 7 and no
        // sub-category id.
        if (isFollowVideo) {//来自关注列表
            bean.setEnterDetailType(7);
        } else if (isSubCategoryIdVideo) {//来自二级栏目
            bean.setEnterDetailType(5);
            bean.setSubCategoryId(infoItemLocalVo.getSubCategoryId());
        } else {//默认为普通列表
            bean.setEnterDetailType(0);
        }
        return bean;
    }


    /**
     * 根据资讯类型获取分类，用于日志统计
     */
    private String getNewsType2(InfoItemLocalVo infoItemLocalVo) {
        String type2;
        // Any code other than videodetail and topicdetail, including null, counts as picture-text.
        if ("videodetail".equals(infoItemLocalVo.getCode())) {
            type2 = "视频资讯";
        } else if ("topicdetail".equals(infoItemLocalVo.getCode())) {
            type2 = "专辑资讯";
        } else {
            type2 = "图文资讯";
        }
        return type2;
    }

    /**
     * Does nothing until a footer holder exists. State 0 shows the loading text with the bar, 2
     * the error text, 3 hides both widgets, and 4 the end-of-list text. Any other value, e.g. 1,
     * leaves them unchanged.
     */
    public void setFootView(int state) {
        if (mProgressBar != null && mTextView != null) {
            if (state == 0) {
                mProgressBar.setVisibility(View.VISIBLE);
                mTextView.setVisibility(View.VISIBLE);
                mTextView.setText("正在加载...");
            } else if (state == 2) {
                mProgressBar.setVisibility(View.GONE);
                mTextView.setVisibility(View.VISIBLE);
                mTextView.setText("加载出错~");
            } else if (state == 3) {
                mProgressBar.setVisibility(View.GONE);
                mTextView.setVisibility(View.GONE);
            } else if (state == 4) {
                mProgressBar.setVisibility(View.GONE);
                mTextView.setVisibility(View.VISIBLE);
                mTextView.setText("更多精彩内容,敬请期待~");
            }
        }
    }

    /**
     * Declared as an inner (non-static) class so that its constructor can store the footer widgets
     * in the adapter's fields.
     */
    class FootViewHolder extends RecyclerView.ViewHolder {

        public FootViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.we_media_loading);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.we_media_progress);
        }
    }

    /**
     * The fields are filled by InfoAdapter$InfoViewHolder_ViewBinding when ButterKnife.bind runs
     * in the constructor.
     */
    static class InfoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.news_small_iv)
        ImageView newsSmallIv;               //比较小的Iv
        @BindView(R.id.news_big_iv)
        ImageView newsBigIv;                 //比较大的Iv
        @BindView(R.id.news_video_iv)
        ImageView newsVideoIv;               //视频标识
        @BindView(R.id.news_tv_new_just_txt_rec)
        TextView newsTvNewJustTxt;
        @BindView(R.id.rl_goods_bottom_view)
        View rlGoodsInfo;
        @BindView(R.id.tvSaleNum)
        TextView tvSaleNum;
        @BindView(R.id.tvFacePrice)
        TextView tvFacePrice;
        /**
         * Declared as a plain View; it is the target of the scale animation started by
         * setRobAnim's attach listener.
         */
        @BindView(R.id.iv_rude_anim)
        View ivRudeAnim;


        @BindView(R.id.news_big_iv_rec)
        ImageView ivRecBg;
        @BindView(R.id.news_tv)
        TextView newsTv;
        @BindView(R.id.tv_discount_rec)
        TextView tvDiscount;
        @BindView(R.id.ll_bottom_part)
        LinearLayout llBottomPart;


        //圆形头像
        @BindView(R.id.civ_head)
        CircleImageView civHead;
        //微媒体用户名
        @BindView(R.id.tv_name)
        TextView tvName;
        //阅读量
        @BindView(R.id.tv_pv_count)
        TextView tvPvCount;

        //图文或者视频
        @BindView(R.id.rlTxtVideo)
        RelativeLayout rlTxtVideo;

        //专辑
        @BindView(R.id.rlTopic)
        View rlTopic;

        /**
         * Text/video cell root: adaptNews shows it and adaptRecCourse hides it.
         */
        @BindView(R.id.rl_video_txt_cell_root_view)
        View viewCellRealVideoTxtRootView;
        /**
         * Advert cell root: adaptRecCourse shows it and adaptNews hides it.
         */
        @BindView(R.id.rl_rec_course_advert)
        View viewCellAdvert;

        @BindView(R.id.ivTopicFace)
        ImageView ivTopicFace;
        @BindView(R.id.ivTopicFaceSmall)
        ImageView ivTopicFaceSmall;


        InfoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
