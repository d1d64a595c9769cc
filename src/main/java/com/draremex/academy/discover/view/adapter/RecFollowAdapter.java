/*
 * Shows a RecyclerView list of recommended authors, each row with an avatar, name, bio, follow
 * button and up to two of the author's articles as cards. onCreateViewHolder inflates
 * item_rec_follow, and ButterKnife fills the holder's fields. onBindViewHolder then fills them
 * from the list entry at that position and wires clicks that open the author page, a video detail
 * screen or a web page. Follow taps are not handled here. They go to the OnClickFollowCallBack set
 * by the owner, which can call changeFollow to refresh a holder's button. The list is stored as
 * given, not copied.
 */
package com.draremex.academy.discover.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.discover.VideoDetailActivity;
import com.draremex.academy.discover.model.InfoFollowRecForUVo;
import com.draremex.academy.discover.util.OnMultiClickListener;
import com.draremex.academy.me.info.util.TextSizeUtil;
import com.draremex.academy.me.info.view.AuthorActivity;
import com.draremex.academy.me.info.view.FollowView;
import com.draremex.academy.network.databean.VideoDetailVo;
import com.draremex.academy.utils.ActivityUtils;
import com.draremex.academy.utils.AnalyzeUtils;

import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class RecFollowAdapter extends RecyclerView.Adapter {
    /**
     * One author per row. This may be null, which getItemCount treats as an empty list.
     */
    private List<InfoFollowRecForUVo> mList;
    /**
     * Used for inflating, image loading and starting screens. navigateToVideoDetail casts it to
     * Activity.
     */
    private Context mContext;
    public RecFollowAdapter(Context context, List<InfoFollowRecForUVo> list) {
        this.mContext = context;
        this.mList = list;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself, while the
        // parent still supplies the layout params.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.item_rec_follow, parent, false);
        RecFollowViewHolder recFollowViewHolder = new RecFollowViewHolder(itemView);
        return recFollowViewHolder;
    }

    public static class RecFollowViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_rec_for_u) TextView tvRecForU;
        @BindView(R.id.rl_user_info_rec) View rlUserInfo;
        @BindView(R.id.civ_head_rec) ImageView ivHead;
        @BindView(R.id.tv_name_rec) TextView tvName;
        @BindView(R.id.tv_desc_rec) TextView tvDesc;
        @BindView(R.id.view_follow) FollowView followView;
        @BindView(R.id.cv_view) View cardView1;
        @BindView(R.id.cv_view2) View cardView2;

        @BindView(R.id.news_small_iv) ImageView newsSmallIv;
        @BindView(R.id.news_small_iv2) ImageView newsSmallIv2;
        @BindView(R.id.news_video_iv) View iconVideo;
        @BindView(R.id.news_video_iv2) View iconVideo2;
        @BindView(R.id.news_tv_new) TextView newsTvNewJustTxt;
        @BindView(R.id.news_tv_new2) TextView newsTvNewJustTxt2;
        @BindView(R.id.tv_see_pv) TextView tvPvSee;
        @BindView(R.id.tv_see_pv2) TextView tvPvSee2;
        RecFollowViewHolder(View view){
            super(view);
            // Fills the @BindView fields above from the inflated row. A layout missing one of
            // those ids makes this call throw.
            ButterKnife.bind(this,view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RecFollowViewHolder recFollowViewHolder = (RecFollowViewHolder) holder;
        // Only the first row shows the header. Holders are reused, so the else branch must hide it
        // again for every other row.
        if (position == 0) {
            recFollowViewHolder.tvRecForU.setVisibility(View.VISIBLE);
            // Each visibility change is also reported to VdsAgent with the same value.
            VdsAgent.onSetViewVisibility(recFollowViewHolder.tvRecForU, View.VISIBLE);
        }else {
            recFollowViewHolder.tvRecForU.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(recFollowViewHolder.tvRecForU, View.GONE);
        }
        final InfoFollowRecForUVo recForYouVo = mList.get(position);
        // A null entry returns after only the header has been set, so the rest of the row keeps
        // what an earlier bind put there.
        if(recForYouVo == null){
            return;
        }
        // The avatar falls back to header_student_new.
        ImageLoader.load(mContext, recForYouVo.getIcon(), recFollowViewHolder.ivHead, R.drawable.header_student_new);
        recFollowViewHolder.tvName.setText(recForYouVo.getName());
        recFollowViewHolder.tvDesc.setText(recForYouVo.getAbout());

        // The listener captures this entry, so a click opens that author's page by id and logs an
        // author-browse event with the author's name.
        recFollowViewHolder.rlUserInfo.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                AuthorActivity.navigateToAuthorActivity(mContext, recForYouVo.getId());
                AnalyzeUtils.eventAuthorClick("news_author_browse", recForYouVo.getName());
            }
        });
        // The button is set from this entry on every bind, so a recycled row does not keep another
        // author's follow state.
        recFollowViewHolder.followView.initFollowState(recForYouVo.isHasFollow(), false);
        // A tap only forwards the bound position and entry to the callback. With no callback set,
        // the tap does nothing in this adapter.
        recFollowViewHolder.followView.setOnFollowClickListener(v -> {
            if (mOnClickFollowCallBack != null) {
                mOnClickFollowCallBack.onClickFollow(position, recForYouVo);
            }
        });

        List<InfoFollowRecForUVo.InfoPageResponseListBean> infoPageResponseList = recForYouVo.getInfoPageResponseList();
        // An author with no articles hides both cards and returns here.
        if (infoPageResponseList == null || infoPageResponseList.size() == 0) {
            recFollowViewHolder.cardView1.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(recFollowViewHolder.cardView1, View.GONE);
            recFollowViewHolder.cardView2.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(recFollowViewHolder.cardView2, View.GONE);
            return;
        }
        // Card one is made visible explicitly because an earlier bind of this holder may have
        // hidden it.
        recFollowViewHolder.cardView1.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(recFollowViewHolder.cardView1, View.VISIBLE);
        // At most two articles are shown, and index 0 fills card one.
        final InfoFollowRecForUVo.InfoPageResponseListBean responseListBean = infoPageResponseList.get(0);
        if(responseListBean == null){
            return;
        }
        ImageLoader.load(mContext, responseListBean.getIcon(), R.drawable.hx_discover_icon_news_loading, recFollowViewHolder.newsSmallIv);
        recFollowViewHolder.newsTvNewJustTxt.setText(responseListBean.getTitle());
        recFollowViewHolder.tvPvSee.setText(TextSizeUtil.getLimitSize(responseListBean.getPv()));
        // The code videodetail picks the card type. A video card shows the play icon and opens the
        // video screen. Any other card hides the icon and opens a web page with the article id
        // passed as a string.
        if ("videodetail".equals(responseListBean.getCode())) {
            recFollowViewHolder.iconVideo.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(recFollowViewHolder.iconVideo, View.VISIBLE);
            recFollowViewHolder.cardView1.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    navigateToVideoDetail(responseListBean);
                }
            });
        } else {
            recFollowViewHolder.iconVideo.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(recFollowViewHolder.iconVideo, View.GONE);
            recFollowViewHolder.cardView1.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    CommonStart.toWebViewWithIdActivity(mContext, String.valueOf(responseListBean.getId()), "");
                }
            });
        }


        // A single article fills only the first card; the second card is hidden.
        if (infoPageResponseList.size() == 1) {
            recFollowViewHolder.cardView2.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(recFollowViewHolder.cardView2, View.GONE);
            return;
        }
        // Two or more articles reach this point. Card two shows index 1, and any further entries
        // are ignored, so five articles still give two cards.
        recFollowViewHolder.cardView2.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(recFollowViewHolder.cardView2, View.VISIBLE);
        final InfoFollowRecForUVo.InfoPageResponseListBean pageResponseListBean = infoPageResponseList.get(1);
        ImageLoader.load(mContext, pageResponseListBean.getIcon(), R.drawable.hx_discover_icon_news_loading, recFollowViewHolder.newsSmallIv2);
        recFollowViewHolder.newsTvNewJustTxt2.setText(pageResponseListBean.getTitle());
        recFollowViewHolder.tvPvSee2.setText(TextSizeUtil.getLimitSize(pageResponseListBean.getPv()));

        // Card two follows the same rules as card one, applied to the second set of views.
        if ("videodetail".equals(pageResponseListBean.getCode())) {
            recFollowViewHolder.iconVideo2.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(recFollowViewHolder.iconVideo2, View.VISIBLE);
            recFollowViewHolder.cardView2.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    navigateToVideoDetail(pageResponseListBean);
                }
            });
        } else {
            recFollowViewHolder.iconVideo2.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(recFollowViewHolder.iconVideo2, View.GONE);
            recFollowViewHolder.cardView2.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    CommonStart.toWebViewWithIdActivity(mContext, String.valueOf(pageResponseListBean.getId()), "");
                }
            });
        }
    }

    /**
     * Builds a VideoDetailDataVo carrying the article id and enter type 6 and puts it in the
     * intent under ITEM_BEAN. It then starts VideoDetailActivity through ActivityUtils.next.
     * mContext must be an Activity, or the cast throws ClassCastException.
     */
    private void navigateToVideoDetail(InfoFollowRecForUVo.InfoPageResponseListBean bean) {
        VideoDetailVo.VideoDetailDataVo videoDetailDataVo = new VideoDetailVo.VideoDetailDataVo();
        videoDetailDataVo.setId(bean.getId());
        videoDetailDataVo.setEnterDetailType(6);
        Intent intent = new Intent(mContext, VideoDetailActivity.class);
        intent.putExtra("ITEM_BEAN", videoDetailDataVo);
        ActivityUtils.next((Activity) mContext, intent);
    }

    /**
     * Lets the owner handle follow taps. The position passed is the one captured when the row was
     * bound.
     */
    public interface OnClickFollowCallBack {
        void onClickFollow(int position, InfoFollowRecForUVo vo);
    }

    /**
     * Stays null until setOnClickFollowCallBack is called. While it is null, follow taps are
     * ignored.
     */
    private OnClickFollowCallBack mOnClickFollowCallBack;

    public void setOnClickFollowCallBack(OnClickFollowCallBack onClickFollowCallBack) {
        mOnClickFollowCallBack = onClickFollowCallBack;
    }

    /**
     * Updates one row's button from vo.isHasFollow(), switching it to the followed or not-followed
     * look. A null holder is skipped, but vo is dereferenced, so it must not be null.
     */
    public void changeFollow(RecFollowViewHolder holder, InfoFollowRecForUVo vo) {
        if (holder == null) {
            return;
        }
        if (vo.isHasFollow()) {
            holder.followView.changeToIsFollow(holder.followView);
        } else {
            holder.followView.changeToIsNotFollow(holder.followView, false);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, so onBindViewHolder is never asked to read a missing
        // list. Otherwise it returns the list size, so three authors give three rows.
        if (mList == null || mList.size() == 0) {
            return 0;
        }
        return mList.size();
    }
}
