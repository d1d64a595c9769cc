/*
 * Shows an album's news items in a RecyclerView, followed by one footer row that reports the
 * loading state. getItemCount adds one to the list size and getItemViewType marks the last
 * position as the footer, so positions 0 to size-1 map straight to list indices. Item rows load
 * cover and author images, show title, author and view count, and mark video items. A click opens
 * a video detail screen or a web page, and exposure and click events go to analytics. The footer
 * holder writes its progress bar and text into adapter fields, so setFootView works only once a
 * footer holder exists, and in a staggered grid the footer spans every column.
 */
package com.draremex.academy.me.info.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.discover.VideoDetailActivity;
import com.draremex.academy.discover.likebutton.Utils;
import com.draremex.academy.discover.util.ImgWidthHeightUtil;
import com.draremex.academy.me.info.bean.AuthorWorksBean;
import com.draremex.academy.network.databean.VideoDetailVo;
import com.draremex.academy.utils.ActivityUtils;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.view.CircleImageView;

import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * Extends the raw adapter type, so onBindViewHolder casts the holder itself after checking the
 * view type.
 */
public class AlbumAdapter extends RecyclerView.Adapter {

    //底部FootView布局 带进度条
    private static final int TYPE_FOOT = 2;
    //普通布局
    private static final int TYPE_ITEM = 1;
    /**
     * Passed along only inside the video detail data built by getItemBean.
     */
    private int topicId;

    private Context mContext;
    private List<AuthorWorksBean.ItemsBean> list;
    /**
     * These two fields are null until a FootViewHolder is constructed, and each new footer holder
     * overwrites them.
     */
    ProgressBar mProgressBar;
    TextView mTextView;

    public AlbumAdapter(Context context, List<AuthorWorksBean.ItemsBean> list, int topicId) {
        mContext = context;
        this.list = list;
        this.topicId = topicId;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Only staggered-grid layout params carry a span flag, so other layout managers skip this
        // step.
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;

            int position = holder.getLayoutPosition();
            // Example: with 3 items the count is 4, so position 3 is the footer and gets full
            // span, while positions 0 to 2 are set to a single column.
            p.setFullSpan(getItemViewType(position) == TYPE_FOOT);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than TYPE_ITEM gets the footer layout, and getItemViewType returns only
        // these two.
        if (viewType == TYPE_ITEM) {
            View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_album_news, parent, false);
            AlbumViewHolder largeHolder = new AlbumViewHolder(view);
            return largeHolder;
        } else {
            View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_recyclerview_footer, parent, false);
            FootViewHolder smallHolder = new FootViewHolder(view);
            return smallHolder;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            AlbumViewHolder holder = (AlbumViewHolder) viewHolder;
            // Position 0 shows the small image with a label, position 1 the big image with a
            // visible empty label, and later rows the big image with the label hidden.
            if (position == 0) {
                holder.newsBigIv.setVisibility(View.GONE);
                holder.newsSmallIv.setVisibility(View.VISIBLE);
                holder.tvIntroduce.setVisibility(View.VISIBLE);
                // Each VdsAgent call reports the same visibility change to the analytics SDK that
                // the line before applied to the view.
                VdsAgent.onSetViewVisibility(holder.tvIntroduce, View.VISIBLE);
                holder.tvIntroduce.setText("推荐");
            }else {
                holder.newsBigIv.setVisibility(View.VISIBLE);
                holder.newsSmallIv.setVisibility(View.GONE);
                if (position == 1){
                    holder.tvIntroduce.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(holder.tvIntroduce, View.VISIBLE);
                    holder.tvIntroduce.setText("");
                }else {
                    holder.tvIntroduce.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(holder.tvIntroduce, View.GONE);
                }
            }

            // The footer is the last position, so any item position is below list.size() and this
            // get stays in range. A null entry returns before any content or listener is set for
            // this row.
            AuthorWorksBean.ItemsBean bean = list.get(position);
            if (bean == null) {
                return;
            }
            // Both images load the same icon at different target sizes, 168x224 for the big one
            // and 168x194 for the small one, and the position rule above shows only one of them.
            ImageLoader.loadWithWidthHeightAndCache(
                    mContext,
                    bean.getIcon(),
                    holder.newsBigIv,
                   R.drawable.hx_discover_icon_news_loading,
                   ImgWidthHeightUtil.getRealWidthPx(168),
                   ImgWidthHeightUtil.getRealHeightPx(224));
            ImageLoader.loadWithWidthHeightAndCache(
                    mContext,
                    bean.getIcon(),
                    holder.newsSmallIv,
                   R.drawable.hx_discover_icon_news_loading,
                   ImgWidthHeightUtil.getRealWidthPx(168),
                   ImgWidthHeightUtil.getRealHeightPx(194));
            ImageLoader.loadWithWidthHeightAndCache(
                    mContext,
                    bean.getAuthorImageUrl(),
                    holder.civHead,
                   R.drawable.ic_default_small_head,
                   ImgWidthHeightUtil.getRealWidthPx(15),
                   ImgWidthHeightUtil.getRealHeightPx(15));
            holder.tvDesc.setText(bean.getTitle());
            holder.tvName.setText(bean.getAuthor());
            // Formats the page-view count through castCount before display.
            holder.tvPvCount.setText(com.draremex.academy.discover.likebutton.Utils.castCount(bean.getPv()));
            // Exact match on "videodetail"; a null code throws a NullPointerException here.
            if (bean.getCode().equals("videodetail")) {
                holder.ivVideoIcon.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.ivVideoIcon, View.VISIBLE);
            } else {
                holder.ivVideoIcon.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.ivVideoIcon, View.GONE);
            }
            // This label feeds the exposure event below, and the click handler works out the same
            // label again on its own.
            String newsType = bean.getCode().equals("videodetail") ? "视频资讯" : "图文资讯";
            // The listener captures this bind's bean and position, and each rebind replaces it.
            holder.itemView.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                String newsTypes;
                if (bean.getCode().equals("videodetail")) {
                    newsTypes = "视频资讯";
                    Intent intent = new Intent(mContext, VideoDetailActivity.class);
                    intent.putExtra("ITEM_BEAN", getItemBean(bean));
                    // The cast requires the adapter's context to be an Activity, or the click
                    // throws a ClassCastException.
                    ActivityUtils.next(((Activity) this.mContext), intent);
                } else {
                    newsTypes = "图文资讯";
                    CommonStart.toWebViewActivity(mContext, bean.getUrl(), "  ");
                    // Stores the id of the opened article in shared config.
                    SharedConfig.getInstance().putNewsItemId(bean.getId());
                }
                //专辑页面
                try {
                    AnalyzeUtils.eventNewsTopicExposeViewImpression(holder.itemView, "news_topic_expose", String.valueOf(bean.getId()), bean.getTitle());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    AnalyzeUtils.eventNewsClick(bean.getTitle(), String.valueOf(bean.getId()),
                            bean.getAuthor(), bean.getCode(), newsTypes, String.valueOf(position + 1), "专辑页", "无");
                } catch (Exception e) {
                    Ln.e(e);
                }
            });
            // Sent on every bind, so a row scrolled back into view reports its exposure again.
            AnalyzeUtils.eventNewsExposure(holder.itemView, bean.getTitle(), String.valueOf(bean.getId()), bean.getCode(), bean.getAuthor(),"专辑页", newsType, String.valueOf(position + 1), "无");
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer, so even an empty list shows one footer row.
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 2 items the count is 3, so position 2 is the footer and positions 0 and 1
        // are items.
        if (getItemCount() == position + 1) {
            return TYPE_FOOT;
        }
        return TYPE_ITEM;
    }

    @SuppressLint("SetTextI18n")
    public void setFootView(int loadState) {
        if (loadState == LoadingState.LOADING) {
            mProgressBar.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mProgressBar, View.VISIBLE);
            mTextView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mTextView, View.VISIBLE);
            mTextView.setText("正在加载...");
        } else if (loadState == LoadingState.LOADING_ERROR) {
            mProgressBar.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mProgressBar, View.GONE);
            mTextView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mTextView, View.VISIBLE);
            mTextView.setText("加载出错~");
        } else if (loadState == LoadingState.LOADING_COMPLETE) {
            // When loading is complete, both views are hidden and the footer row stays as blank
            // space.
            mProgressBar.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mProgressBar, View.GONE);
            mTextView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mTextView, View.GONE);
        } else if (loadState == LoadingState.LOADING_NO_MORE) {
            mProgressBar.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mProgressBar, View.GONE);
            mTextView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mTextView, View.VISIBLE);
            mTextView.setText("更多精彩内容,敬请期待~");
        }

    }

    /**
     * Static, so it holds no adapter reference, and it looks up each view once per created holder.
     */
    static class AlbumViewHolder extends RecyclerView.ViewHolder {
        TextView tvPvCount;
        View ivVideoIcon;
        TextView tvName,tvIntroduce;
        TextView tvDesc;
        CircleImageView civHead;
        ImageView newsBigIv;
        ImageView newsSmallIv;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            tvPvCount = (TextView) itemView.findViewById(R.id.tv_pv_count);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            civHead = (CircleImageView) itemView.findViewById(R.id.civ_head);
            newsBigIv = (ImageView) itemView.findViewById(R.id.news_big_iv);
            newsSmallIv = (ImageView) itemView.findViewById(R.id.news_small_iv);
            tvDesc = (TextView) itemView.findViewById(R.id.news_tv_new);
            tvIntroduce = itemView.findViewById(R.id.tvIntroduce);
            ivVideoIcon = itemView.findViewById(R.id.news_video_iv);
        }

    }


    /**
     * Non-static, so its constructor can write the adapter's footer fields, and setFootView then
     * acts on the most recently created footer.
     */
    class FootViewHolder extends RecyclerView.ViewHolder {
        public FootViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.we_media_loading);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.we_media_progress);
        }
    }

    /**
     * Copies the list item's fields into the detail object sent as the intent extra, adding this
     * adapter's topicId and a fixed enter type of 4, where AuthorWorksAdapter uses 1.
     */
    private VideoDetailVo.VideoDetailDataVo getItemBean(AuthorWorksBean.ItemsBean itemBean) {
        VideoDetailVo.VideoDetailDataVo videoDetailDataVo = new VideoDetailVo.VideoDetailDataVo();
        videoDetailDataVo.setId(itemBean.getId());
        videoDetailDataVo.setTopicId(topicId);
        videoDetailDataVo.setAuthor(itemBean.getAuthor());
        videoDetailDataVo.setAuthorId(itemBean.getAuthorId());
        videoDetailDataVo.setAuthorImageUrl(itemBean.getAuthorImageUrl());
        videoDetailDataVo.setCategoryId(itemBean.getCategoryId());
        videoDetailDataVo.setCode(itemBean.getCode());
        videoDetailDataVo.setDuration(itemBean.getDuration());
        videoDetailDataVo.setIcon(itemBean.getIcon());
        videoDetailDataVo.setLabel(itemBean.getLabel());
        videoDetailDataVo.setPublishTime(itemBean.getPublishTime());
        videoDetailDataVo.setPv(itemBean.getPv());
        videoDetailDataVo.setSubTitle(itemBean.getSubTitle());
        videoDetailDataVo.setTitle(itemBean.getTitle());
        videoDetailDataVo.setVideoIcon(itemBean.getVideoIcon());
        videoDetailDataVo.setVideoUrl(itemBean.getVideoUrl());
        videoDetailDataVo.setEnterDetailType(4);
        return videoDetailDataVo;
    }
}
