/*
 * Binds one VideoDetailDataVo to each full-screen page and handles the user actions on it locally.
 * Likes and shares change the bean and its counters at once, then fire requests whose responses
 * are not read back. onBindViewHolder first resets any state left on a recycled holder, then calls
 * the notify methods. The page can also call those methods on their own to repaint one part, and
 * the position-based ones ignore positions outside the list. Follow, topic and goods taps go to
 * listeners set by the page, and playPos decides which item hides its cover.
 */
package com.draremex.academy.discover.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.discover.likebutton.LikeButton;
import com.draremex.academy.discover.likebutton.OnLikeListener;
import com.draremex.academy.discover.likebutton.Utils;
import com.draremex.academy.me.info.bean.FollowsBean;
import com.draremex.academy.me.info.view.AuthorActivity;
import com.draremex.academy.me.info.view.FollowView;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.VideoDetailVo;
import com.draremex.academy.network.databean.VideoGoodsVo;
import com.draremex.academy.network.databean.VideoTopicVo;
import com.draremex.academy.network.requests.ShareAddRequest;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.view.ExtensibleTextView;
import com.draremex.academy.view.dialog.ListBottomSheetDialogFragment;
import com.draremex.academy.view.dialog.ShareVideoDialog;

import java.util.List;

import kotlin.Unit;
import unnamed.R;

/**
 * Pages of the vertical short-video list in {@link com.draremex.academy.discover.VideoDetailActivity}:
 * one full-screen item per video, holding the player container, the author/title block, the goods
 * card and topic entrance, the link button and the like/comment/share column. The page plays the
 * video into {@link ViewVideoHolder#layoutContainer} and drives the holder's parts through the
 * notify methods as follow states, goods and topics arrive.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewVideoHolder> {

    /** topicType of a like on the video itself (2 and 3 are comments and replies). */
    private static final int DIGG_TYPE_TOPIC = 1;

    /**
     * Used for inflation, image loading and navigation. The comment and share sheets open only
     * when it is a FragmentActivity.
     */
    private final Context mContext;
    /**
     * The constructor stores the caller's list itself. The adapter writes diggs, diggState, shares
     * and showed into its beans, so later rebinds show the changed values.
     */
    private final List<VideoDetailVo.VideoDetailDataVo> mList;
    /**
     * -1 means nothing is playing, so every bound item shows its cover.
     */
    private int playPos = -1;

    private OnFollowListener onFollowListener;
    private OnAboutTopicClickListener onAboutTopicClickListener;
    private OnListListener onListListener;

    public VideoAdapter(Context context, List<VideoDetailVo.VideoDetailDataVo> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * The click lambdas read these listener fields at tap time, so a listener set after binding is
     * still used. Each listener may stay null, and the handlers check before calling.
     */
    public void setOnFollowListener(OnFollowListener onFollowListener) {
        this.onFollowListener = onFollowListener;
    }

    public void setOnAboutTopicClickListener(OnAboutTopicClickListener onAboutTopicClickListener) {
        this.onAboutTopicClickListener = onAboutTopicClickListener;
    }

    public void setOnListListener(OnListListener onListListener) {
        this.onListListener = onListListener;
    }

    /** The index now playing; its cover is hidden once rebound, the others keep theirs. */
    public void setPlayPos(int playPos) {
        // Only stores the index. Covers change only on the next bind of the affected items.
        this.playPos = playPos;
    }

    @NonNull
    @Override
    public ViewVideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, since RecyclerView adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_video_detail, parent, false);
        return new ViewVideoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewVideoHolder holder, int position) {
        // Every listener below captures this bean, so rebinding the holder to another position
        // replaces all of them.
        VideoDetailVo.VideoDetailDataVo videoVo = mList.get(position);

        // Example: with playPos 2, item 2's cover is GONE while items 1 and 3 show theirs.
        holder.ivCover.setVisibility(position == playPos ? View.GONE : View.VISIBLE);
        // videoIcon is preferred, and icon is the fallback when videoIcon is null or empty.
        ImageLoader.load(mContext, TextUtils.isEmpty(videoVo.getVideoIcon()) ? videoVo.getIcon() : videoVo.getVideoIcon(), holder.ivCover);

        // A null author still renders as a bare "@".
        holder.tvName.setText("@" + (videoVo.getAuthor() == null ? "" : videoVo.getAuthor()));
        holder.extensibleTextView.setShowExText(videoVo.getTitle() == null ? "" : videoVo.getTitle());

        // A recycled holder starts with the goods cover and card put away and the title in place.
        holder.viewStub.setVisibility(View.GONE);
        // Checked because it stays null on a holder whose stub was never inflated.
        if (holder.viewBgCard != null) {
            holder.viewBgCard.setVisibility(View.GONE);
        }
        holder.rlGoodsCard.setVisibility(View.GONE);
        holder.llTitleAndContent.setVisibility(View.VISIBLE);
        // The translation is reset because hideCardShowContent and the page's slide move this
        // block, and a recycled holder would otherwise keep the offset.
        holder.llTitleAndContent.setTranslationY(0);
        // The share button goes back to its plain look: unselected, tip hidden, count shown.
        holder.viewShare.setSelected(false);
        holder.tvShareTip.setVisibility(View.GONE);
        holder.tvShareCount.setVisibility(View.VISIBLE);

        // The notify calls run after the reset, so they decide the final visibility of the follow
        // button, goods entry, topic and link.
        notifyRightPartRender(holder, position);
        notifyFollowsState(holder, position);
        notifyGoodsWindowRender(holder, position);
        notifyTopicWindowRender(holder, position);
        notifyLinkUrlView(holder, videoVo);

        // One listener serves both the avatar and the name.
        View.OnClickListener toAuthor = v -> AuthorActivity.navigateToAuthorActivity(mContext, videoVo.getAuthorId());
        holder.ivAuthorAvatar.setOnClickListener(toAuthor);
        holder.tvName.setOnClickListener(toAuthor);

        // The page decides what a follow tap does. notifyFollowOrCancelFollowSuccess is how it
        // repaints the button afterwards.
        holder.followView.setOnFollowClickListener(v -> {
            if (onFollowListener != null) {
                onFollowListener.onFollow(v, videoVo);
            }
        });

        holder.likeBtn.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // The bean and label change before the request is sent, and its result is not
                // checked here. Example: diggs 9 becomes 10, and the label shows castCount(10).
                videoVo.setDiggState(1);
                videoVo.setDiggs(videoVo.getDiggs() + 1);
                holder.tvLikeCount.setText(Utils.castCount(videoVo.getDiggs()));
                ListBottomSheetDialogFragment.Api.diggRequest(mContext, videoVo.getId(), 0, DIGG_TYPE_TOPIC);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                videoVo.setDiggState(0);
                // Clamped at 0, so unliking at a count of 0 keeps 0 instead of showing -1.
                videoVo.setDiggs(Math.max(0, videoVo.getDiggs() - 1));
                holder.tvLikeCount.setText(Utils.castCount(videoVo.getDiggs()));
                ListBottomSheetDialogFragment.Api.undiggRequest(mContext, videoVo.getId(), 0, DIGG_TYPE_TOPIC);
            }
        });

        // Opens the comment sheet with the bean's current comment count. The tap does nothing when
        // mContext is not a FragmentActivity.
        holder.viewComment.setOnClickListener(v -> {
            if (mContext instanceof FragmentActivity) {
                ListBottomSheetDialogFragment.create(videoVo.getId(), videoVo.getComments(), videoVo)
                        .show(((FragmentActivity) mContext).getSupportFragmentManager(), "comment");
            }
        });

        holder.viewShare.setOnClickListener(v -> {
            if (mContext instanceof FragmentActivity) {
                ShareVideoDialog.create(videoVo).setFunctionCallback(() -> {
                    // A share WeChat accepted is counted once on the server and on screen.
                    videoVo.setShares(videoVo.getShares() + 1);
                    holder.tvShareCount.setText(Utils.castCount(videoVo.getShares()));
                    // The response is not read back. The on-screen count was already raised just
                    // above, and the callback flags go unchanged to HxJsonCallBack.
                    RequestExcutor.execute(mContext, new ShareAddRequest(videoVo.getId()),
                            new HxJsonCallBack<Object>(mContext, false, true) {
                                @Override
                                public void onFail(Throwable e) {
                                }

                                @Override
                                public void onSuccess(LzyResponse<Object> response) {
                                }
                            });
                    // Unit.INSTANCE is the value the Kotlin function type of the callback has to
                    // return.
                    return Unit.INSTANCE;
                }).show(((FragmentActivity) mContext).getSupportFragmentManager());
            }
        });

        // The goods card and the goods entry share this handler. When the bean has no goods, a tap
        // does nothing.
        View.OnClickListener toGoods = v -> {
            if (onListListener != null && videoVo.getVideoGoodsVo() != null) {
                onListListener.playItem(videoVo, holder);
            }
        };
        holder.rlGoodsCard.setOnClickListener(toGoods);
        holder.tvGoodsEntry.setOnClickListener(toGoods);

        holder.tvAboutTopic.setOnClickListener(v -> {
            VideoTopicVo topicVo = videoVo.getVideoTopicVo();
            if (onAboutTopicClickListener != null && topicVo != null) {
                // The position is read at tap time, so it reflects moves since binding, and it is
                // -1 (NO_POSITION) for a holder already removed. The sub-category is always passed
                // as "".
                onAboutTopicClickListener.onClickAboutTopic(holder.getAdapterPosition(), topicVo.getTopicName(),
                        topicVo.getTopicId(), SharedConfig.getInstance().getCategoryName(), "");
            }
        });

        holder.tvLinkUrl.setOnClickListener(v -> {
            // Guarded again at tap time, although notifyLinkUrlView already hides the button when
            // productUrl is empty.
            if (!TextUtils.isEmpty(videoVo.getProductUrl())) {
                CommonStart.toWebNoTitleActivity(mContext, videoVo.getProductUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero pages.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids are the video ids, so this throws for a position outside the list like the
        // other lookups.
        return mList.get(position).getId();
    }

    /** Repaints the follow button from the video's follow bean; without one the button is hidden. */
    public void notifyFollowsState(ViewVideoHolder holder, int position) {
        // Out-of-range positions are ignored, so the page can call this with a stale index.
        if (position < 0 || position >= mList.size()) {
            return;
        }
        FollowsBean follows = mList.get(position).getFollowsBean();
        if (follows == null) {
            holder.followView.setVisibility(View.GONE);
            return;
        }
        holder.followView.setVisibility(View.VISIBLE);
        holder.followView.initFollowState(follows.isIsFollow(), true);
    }

    /** After a follow or unfollow went through: the button shows the new state and can be tapped again. */
    public void notifyFollowOrCancelFollowSuccess(ViewVideoHolder holder, View view, FollowsBean follows) {
        // A null bean leaves the button exactly as it was.
        if (follows == null) {
            return;
        }
        holder.followView.setVisibility(View.VISIBLE);
        // Only the follow flag of the returned bean picks which of the two button states is shown.
        if (follows.isIsFollow()) {
            holder.followView.changeToIsFollow(holder.followView);
        } else {
            holder.followView.changeToIsNotFollow(holder.followView, true);
        }
    }

    /** The action column: author avatar, like state and the like, comment and share counts. */
    public void notifyRightPartRender(ViewVideoHolder holder, int position) {
        if (position < 0 || position >= mList.size()) {
            return;
        }
        VideoDetailVo.VideoDetailDataVo videoVo = mList.get(position);
        ImageLoader.load(mContext, videoVo.getAuthorImageUrl(), holder.ivAuthorAvatar);
        // Only diggState 1 counts as liked; any other value shows the button unliked.
        holder.likeBtn.setLiked(videoVo.getDiggState() == 1);
        holder.tvLikeCount.setText(Utils.castCount(videoVo.getDiggs()));
        holder.tvCommitCount.setText(Utils.castCount(videoVo.getComments()));
        holder.tvShareCount.setText(Utils.castCount(videoVo.getShares()));
    }

    /** The link button shows only for a video with a product page, in its changed look once switched. */
    public void notifyLinkUrlView(ViewVideoHolder holder, VideoDetailVo.VideoDetailDataVo videoVo) {
        // A null bean also hides the button.
        if (videoVo == null || TextUtils.isEmpty(videoVo.getProductUrl())) {
            holder.tvLinkUrl.setVisibility(View.GONE);
            return;
        }
        holder.tvLinkUrl.setVisibility(View.VISIBLE);
        // isUrlButtonChanged false means the first look, so the flag is inverted to give
        // isDefault.
        notifyUrlBtnChanged(holder, !videoVo.isUrlButtonChanged());
    }

    /**
     * Switches the link button between its first look (isDefault) and the highlighted one the page
     * turns it to a few seconds into the video.
     */
    public void notifyUrlBtnChanged(ViewVideoHolder holder, boolean isDefault) {
        // The selected state is the inverse of isDefault. The background takes the first constant
        // for the default look and the second for the changed one.
        holder.tvLinkUrl.setSelected(!isDefault);
        holder.tvLinkUrl.setBackgroundColor(isDefault ? 0x33FFFFFF : 0xFFFF5A5F);
    }

    /** Fills the goods card and the goods entry from the video's goods; without goods both stay hidden. */
    public void notifyGoodsWindowRender(ViewVideoHolder holder, int position) {
        if (position < 0 || position >= mList.size()) {
            return;
        }
        // Only the entry's visibility changes here. The card's texts and image are filled but its
        // visibility is left alone, so it stays hidden until the page shows it.
        VideoGoodsVo goodsVo = mList.get(position).getVideoGoodsVo();
        if (goodsVo == null) {
            holder.tvGoodsEntry.setVisibility(View.GONE);
            holder.rlGoodsCard.setVisibility(View.GONE);
            return;
        }
        holder.tvGoodsEntry.setVisibility(View.VISIBLE);
        holder.tvGoodsEntry.setText(goodsVo.getGoodName());
        holder.tvGoodsCardName.setText(goodsVo.getGoodName());
        holder.tvGoodsCardPrice.setText(StringUtils.getRMBStringNew(goodsVo.getPrice(), true));
        ImageLoader.load(mContext, goodsVo.getIcon(), holder.ivGoodsCardIcon, R.drawable.goods_bg_big);
    }

    /** Shows the topic entrance when the video belongs to a topic. */
    public void notifyTopicWindowRender(ViewVideoHolder holder, int position) {
        if (position < 0 || position >= mList.size()) {
            return;
        }
        VideoTopicVo topicVo = mList.get(position).getVideoTopicVo();
        // A topic with an empty name is treated the same as no topic.
        if (topicVo == null || TextUtils.isEmpty(topicVo.getTopicName())) {
            holder.tvAboutTopic.setVisibility(View.GONE);
            return;
        }
        holder.tvAboutTopic.setVisibility(View.VISIBLE);
        holder.tvAboutTopic.setText(topicVo.getTopicName());
    }

    /**
     * The reverse of the page's showCardHideContent: the goods card slides up and away while the
     * title block slides back, both in 300 ms. The card then counts as shown for this video.
     */
    public void hideCardShowContent(ViewVideoHolder holder, int position) {
        // The showed flag is set only for an in-range position, but the animations run either way.
        if (position >= 0 && position < mList.size()) {
            mList.get(position).setShowed(true);
        }
        // Animates from the block's current offset back to 0, so it also works when called partway
        // through a slide.
        ObjectAnimator animator = ObjectAnimator.ofFloat(holder.llTitleAndContent, "translationY",
                holder.llTitleAndContent.getTranslationY(), 0);
        animator.setDuration(300);
        animator.start();

        // The card moves up by its own measured height. If it was never measured, that height is
        // 0, and the card simply disappears at the end.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(holder.rlGoodsCard, "translationY",
                0, -holder.rlGoodsCard.getMeasuredHeight());
        animator1.setDuration(300);
        animator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hiding the card and resetting its translation at the end lets the next show
                // start from its laid-out place.
                holder.rlGoodsCard.setVisibility(View.GONE);
                holder.rlGoodsCard.setTranslationY(0);
            }
        });
        animator1.start();
    }

    /** Callbacks of the follow button. */
    public interface OnFollowListener {
        void onFollow(View view, VideoDetailVo.VideoDetailDataVo videoVo);
    }

    /** Callback of the topic entrance. */
    public interface OnAboutTopicClickListener {
        /**
         * subCategoryName always arrives empty from this adapter.
         */
        void onClickAboutTopic(int position, String topicName, int topicId, String categoryName, String subCategoryName);
    }

    /** Callback of the goods card and goods entry: the page opens the order for the video's goods. */
    public interface OnListListener {
        void playItem(VideoDetailVo.VideoDetailDataVo videoVo, ViewVideoHolder viewHolder);
    }

    /**
     * One video page. The goods cover fields (viewBgCard, bgCard*, *CoverGoods*) stay null until the
     * page inflates {@link #viewStub} at the end of the video.
     */
    public static class ViewVideoHolder extends RecyclerView.ViewHolder {

        public FrameLayout layoutContainer;
        public ImageView ivCover;
        public ViewStub viewStub;
        public View viewBgCard;
        public View bgCardRlAll;
        public View bgCardIvClose;
        public View bgCardLlContent;
        public View bgCardTvNext;
        public ImageView ivCoverGoodsBg;
        public TextView tvCoverGoodsName;
        public TextView tvCoverGoodsPrice;

        public RelativeLayout rlBottomAllView;
        public LinearLayout llBottomContent;
        public LinearLayout llTitleAndContent;
        public RelativeLayout rlGoodsCard;
        public ImageView ivGoodsCardIcon;
        public TextView tvGoodsCardName;
        public TextView tvGoodsCardPrice;
        public TextView tvGoodsEntry;
        public TextView tvAboutTopic;
        public TextView tvName;
        public FollowView followView;
        public ExtensibleTextView extensibleTextView;
        public TextView tvLinkUrl;

        public LinearLayout llRight;
        public ImageView ivAuthorAvatar;
        public LikeButton likeBtn;
        public TextView tvLikeCount;
        public View viewComment;
        public TextView tvCommitCount;
        public View viewShare;
        public TextView tvShareCount;
        public TextView tvShareTip;

        public ViewVideoHolder(View itemView) {
            super(itemView);
            // Only the views that are always present are looked up here. Whoever inflates viewStub
            // must assign viewBgCard and the bgCard and cover fields.
            layoutContainer = itemView.findViewById(R.id.layout_video_container);
            ivCover = itemView.findViewById(R.id.iv_video_cover);
            viewStub = itemView.findViewById(R.id.view_stub_goods_cover);
            rlBottomAllView = itemView.findViewById(R.id.rl_bottom_all_view);
            llBottomContent = itemView.findViewById(R.id.ll_bottom_content);
            llTitleAndContent = itemView.findViewById(R.id.ll_title_and_content);
            rlGoodsCard = itemView.findViewById(R.id.rl_goods_card);
            ivGoodsCardIcon = itemView.findViewById(R.id.iv_goods_card_icon);
            tvGoodsCardName = itemView.findViewById(R.id.tv_goods_card_name);
            tvGoodsCardPrice = itemView.findViewById(R.id.tv_goods_card_price);
            tvGoodsEntry = itemView.findViewById(R.id.tv_goods_entry);
            tvAboutTopic = itemView.findViewById(R.id.tv_about_topic);
            tvName = itemView.findViewById(R.id.tv_author_name);
            followView = itemView.findViewById(R.id.follow_view);
            extensibleTextView = itemView.findViewById(R.id.extensible_text_view);
            tvLinkUrl = itemView.findViewById(R.id.tv_link_url);
            llRight = itemView.findViewById(R.id.ll_right);
            ivAuthorAvatar = itemView.findViewById(R.id.iv_author_avatar);
            likeBtn = itemView.findViewById(R.id.like_btn);
            tvLikeCount = itemView.findViewById(R.id.tv_like_count);
            // The comment and share buttons are held as plain Views, because only their click
            // listeners and selected state are used.
            viewComment = itemView.findViewById(R.id.iv_comment);
            tvCommitCount = itemView.findViewById(R.id.tv_commit_count);
            viewShare = itemView.findViewById(R.id.iv_video_share);
            tvShareCount = itemView.findViewById(R.id.tv_share_count);
            tvShareTip = itemView.findViewById(R.id.tv_share_tip);
        }
    }
}
