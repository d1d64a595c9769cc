/*
 * Binds an author's works into rows of a single layout, using the BaseQuickAdapter base, which
 * calls convert for each item with a holder that caches view lookups. Each row gets cover images,
 * a title, a video marker and a formatted view count. A click opens video detail or a web page,
 * and exposure and click events go to analytics. An item counts as video when its code contains
 * "video", a substring test rather than the exact match that AlbumAdapter uses.
 */
package com.draremex.academy.me.info.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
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

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * Desc: 作者主页
 */
public class AuthorWorksAdapter extends BaseQuickAdapter<AuthorWorksBean.ItemsBean, BaseViewHolder> {

    /**
     * The base adapter keeps the list and inflates this layout for every row.
     */
    public AuthorWorksAdapter(List<AuthorWorksBean.ItemsBean> itemsBeans) {
        super(R.layout.item_works_news, itemsBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuthorWorksBean.ItemsBean item) {
        // The adapter position, not a list index, drives both the image choice below and the rank
        // sent to analytics, which is passed unchanged rather than plus one.
        int position = helper.getAdapterPosition();
        View nvs = helper.getView(R.id.news_video_iv);
        String code = item.getCode();
        ImageView bigImg = helper.getView(R.id.news_big_iv);
        ImageView smallImg = helper.getView(R.id.news_small_iv);
        // Only the row at position 1 shows the small image, and every other row shows the big one.
        if (position == 1){
            bigImg.setVisibility(View.GONE);
            smallImg.setVisibility(View.VISIBLE);
        }else {
            bigImg.setVisibility(View.VISIBLE);
            smallImg.setVisibility(View.GONE);
        }
        // Both images load the same icon, at 168x224 for the big one and 168x194 for the small
        // one, whichever is visible.
        ImageLoader.loadWithWidthHeightAndCache(
                getContext(),
                item.getIcon(),
                bigImg,
               R.drawable.hx_discover_icon_news_loading,
               ImgWidthHeightUtil.getRealWidthPx(168),
               ImgWidthHeightUtil.getRealHeightPx(224));
        ImageLoader.loadWithWidthHeightAndCache(
                getContext(),
                item.getIcon(),
                smallImg,
               R.drawable.hx_discover_icon_news_loading,
               ImgWidthHeightUtil.getRealWidthPx(168),
               ImgWidthHeightUtil.getRealHeightPx(194));
        TextView newsTvNew = helper.getView(R.id.news_tv_new);
        newsTvNew.setText(item.getTitle());
        // isVideo calls contains on the code, so a null code throws here.
        if (isVideo(code)) {
            nvs.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(nvs, View.VISIBLE);
        } else {
            nvs.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(nvs, View.GONE);
        }
        TextView tvSeePv = helper.getView(R.id.tv_see_pv);
        tvSeePv.setText(Utils.castCount(item.getPv()));
        // The listener captures this bind's item, code and position, and each rebind replaces it.
        helper.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            Context context = getContext();
            String newsTypes;
            if (isVideo(code)) {
                newsTypes = "视频资讯";
                Intent intent = new Intent(context, VideoDetailActivity.class);
                intent.putExtra("ITEM_BEAN", getItemBean(item));
                // The cast requires the adapter's context to be an Activity.
                ActivityUtils.next(((Activity) context), intent);
            } else {
                newsTypes = "图文资讯";
                CommonStart.toWebViewActivity(context, item.getUrl(), "  ");
                SharedConfig.getInstance().putNewsItemId(item.getId());
            }
            //作者页
            try {
                // Only the analytics call is guarded, so a failure in navigation above propagates
                // out of the click.
                AnalyzeUtils.eventNewsClick(item.getTitle(), String.valueOf(item.getId()),
                        item.getAuthor(), item.getCode(), newsTypes, String.valueOf(position), "作者页", "无");
            } catch (Exception e) {
                Ln.e(e);
            }
        });
        String newsType = isVideo(code) ? "视频资讯" : "图文资讯";
        // Sent on every bind, with the same label the click handler works out.
        AnalyzeUtils.eventNewsExposure(helper.itemView, item.getTitle(), String.valueOf(item.getId()), item.getCode(), item.getAuthor(), "作者页", newsType, String.valueOf(position), "无");
    }

    /**
     * Unlike AlbumAdapter's copy, this one sets no topic id and uses enter type 1.
     */
    private VideoDetailVo.VideoDetailDataVo getItemBean(AuthorWorksBean.ItemsBean itemBean) {
        VideoDetailVo.VideoDetailDataVo videoDetailDataVo = new VideoDetailVo.VideoDetailDataVo();
        videoDetailDataVo.setId(itemBean.getId());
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
        videoDetailDataVo.setEnterDetailType(1);
        return videoDetailDataVo;
    }


    private boolean isVideo(String code) {
        // Any code containing "video", such as "videodetail", counts as video.
        return code.contains("video");
    }


}
