/*
 * Shows the comments of one video topic in a bottom sheet, loading top-level comments page by page
 * as the list scrolls and nesting each comment's replies under it. A process-wide CacheData
 * singleton holds the loaded comments, the draft comment or reply and the video detail, so
 * reopening the sheet for the same topic rebuilds the list from memory without a request. The
 * fragment reacts to two EventBus events: InsertContentEvent, which updates the draft or inserts a
 * posted comment or reply, and ClearDataEvent, which drops blank padding rows. ItemAdapter draws
 * one row per comment plus a trailing footer whose Hidden, Loading or End state drives paging, and
 * Api wraps the network calls. EventBus registration spans onCreate to onDestroy, so events can
 * arrive before the views exist.
 */
package com.draremex.academy.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.discover.likebutton.LikeButton;
import com.draremex.academy.discover.likebutton.OnLikeListener;
import com.draremex.academy.discover.likebutton.Utils;
import com.draremex.academy.event.ClearDataEvent;
import com.draremex.academy.event.CommentCountEvent;
import com.draremex.academy.event.InsertContentEvent;
import com.draremex.academy.main.AppContext;
import com.draremex.academy.network.HxCallBack;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.CommentOrReplyVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.VideoCommentVo;
import com.draremex.academy.network.databean.VideoCountVo;
import com.draremex.academy.network.databean.VideoDetailVo;
import com.draremex.academy.network.databean.VideoReplyVo;
import com.draremex.academy.network.requests.VideoCommentRequest;
import com.draremex.academy.network.requests.VideoDiggRequest;
import com.draremex.academy.network.requests.VideoQueryCommentRequest;
import com.draremex.academy.network.requests.VideoQueryReplyRequest;
import com.draremex.academy.network.requests.VideoReplyRequest;
import com.draremex.academy.network.requests.VideoUnDiggRequest;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.utils.TimeUtils;
import com.draremex.academy.view.CircleImageView;
import com.draremex.academy.view.EmptyView;
import com.draremex.academy.view.MonIndicator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.draremex.app.android.DraremexAcademy.h4.R;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * <p>A fragment that shows the comments of a video topic as a modal bottom sheet.</p>
 */

public class ListBottomSheetDialogFragment extends BottomSheetDialogFragment {
    /**
     * Bundle keys that create writes and onViewCreated reads back for the topic id, the starting
     * comment count and the serialized video detail.
     */
    public static final String TOPIC_ID = "topicId";
    public static final String VIDEO_BEAN_VO = "video_bean_vo";
    public static final String COMMENT_COUNT = "comment_count";
    /**
     * Root of the inflated sheet content; onStart measures it and takes its parent as the view
     * that carries the bottom sheet behavior.
     */
    private View view;
    private RecyclerView recyclerView;
    /**
     * The adapter holds this same list object, so every add, remove or clear here changes what the
     * adapter shows once a notify call follows. Besides real comments it can hold blank padding
     * items whose commentId is 0.
     */
    private List<VideoCommentVo.ItemsBean> list = new ArrayList<>();
    private ItemAdapter itemAdapter;
    private LinearLayoutManager linearLayoutManager;
    private EditText tvSendContentShow;
    /**
     * Number of the last page asked for; requestLevel1Data raises it before sending and lowers it
     * again when the request fails, so a retry asks for the same page.
     */
    private int currentPage = 0;
    private int pageSize = 20;
    /**
     * Page count reported by the last successful response; the scroll listener shows the End
     * footer once currentPage reaches it.
     */
    private int totalPage = 0;
    private InputDialog inputDialog;
    /**
     * Screen height divided by width in pixels, read once in onCreate and compared in onStart.
     */
    private float dpiRatio;
    /**
     * One more than the last completely visible adapter position, so it equals getItemCount
     * exactly when the footer row is fully on screen.
     */
    private int lastLoadDataItemPosition;
    private TextView tvCommentCount;
    /**
     * Count shown in the header; it starts from the argument and only grows, through submit and
     * updateCommentCount.
     */
    private long commentCount;
    private VideoDetailVo.VideoDetailDataVo videoDetailDataVo;
    private MonIndicator loading;
    private EmptyView emptyView;
    private RelativeLayout rlContent;

    /**
     * Process-wide store that outlives the fragment, created lazily by getInstance and dropped by
     * clear. It keeps the topic whose comments are cached, the cached comment page data, the
     * current draft and the video detail.
     */
    public static class CacheData {
        private long topicId;
        private VideoDetailVo.VideoDetailDataVo videoDetailDataVo;
        private VideoCommentVo commentVo;
        private CommentOrReplyVo commentOrReplyVo;
        private static CacheData instance;

        public VideoDetailVo.VideoDetailDataVo getVideoDetailDataVo() {
            return videoDetailDataVo;
        }

        public void setVideoDetailDataVo(VideoDetailVo.VideoDetailDataVo videoDetailDataVo) {
            this.videoDetailDataVo = videoDetailDataVo;
        }

        /**
         * Only the first non-zero topic id is recorded: after setTopicId(5), a later setTopicId(7)
         * leaves 5 in place. A topic change is detected instead by getCommentListByTopicId, which
         * overwrites the field directly.
         */
        public void setTopicId(long topicId) {
            if (this.topicId != 0) {
                return;
            }
            this.topicId = topicId;
        }

        public static CacheData getInstance() {
            if (instance == null) instance = new CacheData();
            return instance;
        }

        // 通过topicId返回缓存的对应评论数据
        public VideoCommentVo getCommentListByTopicId(long topicId) {
            // Returns the cache only when it holds items for the same topic. With nothing cached
            // it just records the topic and returns null. With items cached for another topic, say
            // 3 items for topic 5 and a call for topic 7, it switches to 7, empties the items and
            // returns null, so the caller loads topic 7 from the server.
            if (topicId == 0 || commentVo == null || commentVo.getItems() == null || commentVo.getItems().size() == 0) {
                this.topicId = topicId;
                return null;
            }

            if (topicId == this.topicId) {// 当前的评论缓存对的 topicId
                return commentVo;
            }

            // 缓存内容不是当前评论内容
            this.topicId = topicId;
            commentVo.getItems().clear();
            return null;
        }

        // 缓存对应评论数据
        public void setCacheCommentVo(List<VideoReplyVo.ItemsBean> list, long commentId, VideoCommentVo.ItemsBean itemsBean) {
            // There is nothing to update unless a comment list has been cached first, so a missing
            // list is reported by throwing.
            if (commentVo == null || commentVo.getItems() == null) {
                throw new IllegalStateException("VideoCommentVo is null");
            }

            // Copies the reply paging state, the loaded reply page and the expanded flag, from
            // itemsBean onto the cached comment with the same id, stopping at the first match;
            // with no match the cache is left as it was.
            List<VideoCommentVo.ItemsBean> cacheList = commentVo.getItems();
            for (VideoCommentVo.ItemsBean item : cacheList) {
                if (item.getCommentId() == commentId) {
                    item.currentPage = itemsBean.currentPage;
                    item.isClose = itemsBean.isClose;
                    break;
                }
            }
        }

        public void setCacheCommentVo(List<VideoCommentVo.ItemsBean> list) {
            // Passing -1 for all three paging values merges the items only and keeps the cached
            // page numbers and total.
            setCacheCommentVo(list, -1, -1, -1);
        }

        /**
         * A value of -1 means keep what is cached, which lets callers merge items without touching
         * the paging numbers.
         */
        public void setCacheCommentVo(List<VideoCommentVo.ItemsBean> list, int currentPage, int totalPage, long totalNum) {
            if (commentVo == null) {
                commentVo = new VideoCommentVo();
            }

            if (currentPage != -1)
                commentVo.setCurrentPage(currentPage);
            if (totalPage != -1)
                commentVo.setTotalPage(totalPage);
            if (totalNum != -1)
                commentVo.setTotalNum(totalNum);

            if (commentVo.getItems() == null) {
                commentVo.setItems(new ArrayList<>());
            }
            List<VideoCommentVo.ItemsBean> currentPageCommentList = commentVo.getItems();
            // Items equal to incoming ones are removed first, then the whole incoming list is
            // appended, so nothing is stored twice and the incoming order wins. Cache [A, B]
            // merged with [B, C] becomes [A, C]... then [A, B, C]; cache [A, B, C] merged with [N,
            // A, B, C] becomes [N, A, B, C].
            currentPageCommentList.removeAll(list);
            currentPageCommentList.addAll(list);
        }

        /**
         * Empties the cached items and drops the draft, the video detail and the singleton itself,
         * so the next getInstance builds a fresh, empty store.
         */
        public void clear() {
            if (commentVo != null && commentVo.getItems() != null) {
                commentVo.getItems().clear();
            }
            commentVo = null;
            commentOrReplyVo = null;
            instance = null;
            videoDetailDataVo = null;
            System.gc();
        }

        /**
         * Holds the draft and its target for the next comment or reply; null means there is no
         * draft and the input box shows its hint.
         */
        public void setCacheContent(CommentOrReplyVo title) {
            commentOrReplyVo = title;
        }


        public CommentOrReplyVo getCommentOrReplyVo() {
            return commentOrReplyVo;
        }

        // type: 0 取消赞  1点赞
        public void updateDiggstate(long commentId, long replyId, int type) {
            // Finds the cached top-level comment with commentId. A replyId of 0 changes the
            // comment's own like state, any other value changes every loaded reply under it whose
            // id matches. type is 1 for liked and 0 for not liked.
            VideoCommentVo.ItemsBean parentTmp = null;
            for (int i = 0; i < commentVo.getItems().size(); i++) {
                parentTmp = commentVo.getItems().get(i);
                if (parentTmp.getCommentId() == commentId) {
                    break;
                }
            }

            // This is null only when the cached item list is empty, because otherwise the loop
            // assigns an item on its first pass.
            if (parentTmp == null) {
                return;
            }

            if (replyId == 0) {// 当前更新赞状态数据是1级数据 评论
                parentTmp.setDiggState(type);
            } else {
                // 当前更新赞状态数据是2级数据  回复
                List<VideoReplyVo.ItemsBean> children = parentTmp.getChildren();
                // Each loaded reply with the matching id is updated, so a reply that occurs twice
                // in the list gets the same state in both places.
                for (VideoReplyVo.ItemsBean child : children) {
                    if (child.getCommentId() == replyId) {
                        child.setDiggState(type);
                    }
                }
            }
        }
    }

    /**
     * Puts the arguments in a Bundle so the system can rebuild the fragment with them later; the
     * video detail has to be Serializable for putSerializable.
     */
    public static ListBottomSheetDialogFragment create(long topicId, long commentCount, VideoDetailVo.VideoDetailDataVo videoDetailDataVo) {
        ListBottomSheetDialogFragment dialogFragment = new ListBottomSheetDialogFragment();
        Bundle args = new Bundle();
        args.putLong(TOPIC_ID, topicId);
        args.putLong(COMMENT_COUNT, commentCount);
        args.putSerializable(VIDEO_BEAN_VO, videoDetailDataVo);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before onCreateDialog builds the dialog, for the custom
        // theme to apply.
        setStyle(STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
        // Registered before any view exists and unregistered only in onDestroy, so the event
        // handlers must cope with views that are still null.
        EventBus.getDefault().register(this);
        DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
        // The ratio is taken from the activity's display metrics; a 1080 by 1920 screen gives 1920
        // / 1080 ≈ 1.78.
        dpiRatio = metrics.heightPixels / (float) metrics.widthPixels;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A touch outside the sheet dismisses it.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (null != window) {
            // With SOFT_INPUT_ADJUST_NOTHING the window is neither resized nor panned when the
            // keyboard opens, so the sheet keeps its place while the input dialog is up.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            window.setWindowAnimations(R.style.DialogBottomAnim);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        view = layoutInflater.inflate(R.layout.fragment_item_list_dialog, viewGroup, false);
        // Full width and content height are forced on the root, since inflating without attaching
        // keeps the layout's own root params off the view; onStart measures the content at this
        // height.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        emptyView = view.findViewById(R.id.empty_view);
        // The empty view gets a white background up front; showErrorOrEmptyPage sets it again each
        // time it shows a message.
        emptyView.setBackResource(R.color.white);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The adjustment is skipped on taller screens and when no view was created. At 1080 by
        // 1920 the ratio is about 1.777, which is not above 1.78, so the peek height is set; at
        // 1080 by 2340 it is about 2.17 and nothing changes.
        final float ratio = 1.78f;
        if (null == view || dpiRatio > ratio) return;

        // BottomSheetBehavior.from needs the view whose layout params carry the behavior, which is
        // the sheet container that holds the inflated root, not the root itself.
        View view = (View) this.view.getParent();
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(view);
        // measure(0, 0) passes UNSPECIFIED for both sides, so the measured height is the full
        // height of the content; using it as the peek height opens the sheet at that height.
        this.view.measure(0, 0);
        behavior.setPeekHeight(this.view.getMeasuredHeight());

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (view.getLayoutParams());
        // Pins the sheet container to the top of the coordinator layout and centers it
        // horizontally.
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        view.setLayoutParams(params);
    }

    /**
     * Empties the shared list and resets paging so that a rebuilt view starts from page 0; the
     * list object stays the same because the adapter and the cache merge rely on it.
     */
    private void resetLocalVar() {
        lastLoadDataItemPosition = 0;
        if (list != null && list.size() > 0)
            list.clear();

        // Before the first onViewCreated there is no adapter yet, so the notify is only made when
        // one exists.
        if (itemAdapter != null)
            itemAdapter.notifyDataSetChanged();

        currentPage = 0;
        pageSize = 20;
        totalPage = 0;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The reset runs first so that a view created again for this fragment does not show rows
        // from an earlier view.
        resetLocalVar();
        Bundle arguments = getArguments();
        // Without arguments no view is looked up and no listener is set, so nothing in the sheet
        // is wired up.
        if (arguments == null) return;

        final long topicId = arguments.getLong(TOPIC_ID);
        commentCount = arguments.getLong(COMMENT_COUNT);
        videoDetailDataVo = (VideoDetailVo.VideoDetailDataVo) arguments.getSerializable(VIDEO_BEAN_VO);

        // This records the topic only when none is cached yet; a switch to another topic is caught
        // later by getCommentListByTopicId.
        CacheData.getInstance().setTopicId(topicId);// 缓存评论区当前topicId
        CacheData.getInstance().setVideoDetailDataVo(videoDetailDataVo);

        recyclerView = view.findViewById(R.id.rv);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        tvSendContentShow = view.findViewById(R.id.tv);
        tvCommentCount = view.findViewById(R.id.tv_comment_count);
        loading = view.findViewById(R.id.loading);
        rlContent = view.findViewById(R.id.rl_content);
        // The header shows the count passed in at creation until submit or updateCommentCount
        // raises it.
        tvCommentCount.setText("评论(" + commentCount + ")");
        ivClose.setOnClickListener(v -> dismiss());
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets the fragment's own list, so the later loads into list reach the screen
        // through the notify calls.
        itemAdapter = new ItemAdapter(getContext(), list, topicId);
        recyclerView.setAdapter(itemAdapter);

        // 根据缓存处理 发送的内容
        handleTvSendContentShow();
        // A tap on the input box opens the input dialog, which is created once and then reused. If
        // no draft exists, one holding only the topic id is cached first, so the dialog always
        // finds a target in CacheData.
        tvSendContentShow.setOnClickListener(v -> {
            if (inputDialog == null)
                inputDialog = InputDialog.create();
            if (CacheData.getInstance().getCommentOrReplyVo() == null) {
                CommentOrReplyVo commentOrReplyVo = new CommentOrReplyVo();
                commentOrReplyVo.setTopicId(topicId);
                CacheData.getInstance().setCacheContent(commentOrReplyVo);
            }
            inputDialog.show(getChildFragmentManager());
        });

        // Paging is checked in two places: when scrolling settles and on every scroll step, so a
        // fling that reaches the footer starts the next load without waiting for the scroll to
        // stop.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Once the footer row is fully visible and scrolling stops, either the next page
                // is requested or the End footer is shown when currentPage reaches totalPage.
                // Nothing is done while a page is loading.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastLoadDataItemPosition == itemAdapter.getItemCount()
                        && itemAdapter.footerType != FooterType.Loading) {
                    // Before any page has loaded both values are 0 and the End footer is chosen;
                    // with totalPage 3, pages 1 and 2 still lead to a request, page 3 to End.
                    if (currentPage >= totalPage) {
                        itemAdapter.setIsLoadingFooter(FooterType.End);
                    } else {
                        itemAdapter.setIsLoadingFooter(FooterType.Loading);
                        requestLevel1Data(topicId);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    // firstVisible + (lastCompletelyVisible - firstVisible) + 1 comes down to
                    // lastCompletelyVisible + 1. With 20 comments the adapter has 21 rows, and
                    // once the footer at position 20 is fully visible the value is 21, equal to
                    // getItemCount. When no row is completely visible the position is -1 and the
                    // value is 0.
                    lastLoadDataItemPosition = firstVisibleItemPosition + (lastVisibleItemPosition - firstVisibleItemPosition) + 1;
                }

                // The Loading check stops the steady stream of scroll callbacks from sending a
                // second request while one is still running.
                if (lastLoadDataItemPosition == itemAdapter.getItemCount()
                        && itemAdapter.footerType != FooterType.Loading) {
                    if (currentPage >= totalPage) {
                        itemAdapter.setIsLoadingFooter(FooterType.End);
                    } else {
                        itemAdapter.setIsLoadingFooter(FooterType.Loading);
                        requestLevel1Data(topicId);
                    }
                }
            }
        });

        // A non-null result means the cache already holds comments for this topic, so the list is
        // rebuilt without a network call.
        VideoCommentVo cache = CacheData.getInstance().getCommentListByTopicId(topicId);
        // 当前显示的评论数据是否已经缓存到全局
        if (cache == null) {
            requestLevel1Data(topicId);
        } else {
            // The cached branch hides the loading indicator and the empty view, just as a
            // successful first load would.
            showErrorOrEmptyPage(null, false, 0);
            list.addAll(cache.getItems());
            // The paging numbers come back from the cache, so the next scroll to the footer asks
            // for the page after the last cached one.
            currentPage = cache.getCurrentPage();
            totalPage = cache.getTotalPage();
            itemAdapter.notifyDataSetChanged();
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * A null or empty message shows the list; any other message hides the list and shows it in the
     * empty view. The loading indicator is hidden in both cases. topicId is used only by the retry
     * listener. For example, being offline on the first page gives the retry form, while an empty
     * first page gives the no-comments message with no retry.
     */
    private void showErrorOrEmptyPage(String errorMsg, boolean needReTry, long topicId) {
        loading.setVisibility(View.GONE);
        if (TextUtils.isEmpty(errorMsg)) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setBackResource(R.color.white);
            emptyView.setOnlyText(errorMsg, "#272755", 16);
            if (needReTry) {
                emptyView.setOnClickListener(v -> {
                    loading.setVisibility(View.VISIBLE);
                    emptyView.setHintVisibility(View.GONE);
                    // A retry shows the loader again and repeats the first-page request;
                    // currentPage was not raised by the failed attempt, so the same page is asked
                    // for again.
                    requestLevel1Data(topicId);
                });
            } else {
                // The listener is removed so that a retry set by an earlier error cannot fire
                // under a message that offers no retry.
                emptyView.setOnClickListener(null);
            }
        }
    }

    /**
     * Footer row states. Hidden collapses the footer, Loading shows the indicator and hides the
     * text, End shows the text and hides the indicator.
     */
    public enum FooterType {
        Hidden,
        Loading,
        End
    }

    /**
     * A cached draft is shown in full color with its text. Without a draft the box shows the hint
     * in the eight-digit ARGB form of the same color, which adds an alpha byte.
     */
    private void handleTvSendContentShow() {
        CommentOrReplyVo content = CacheData.getInstance().getCommentOrReplyVo();
        if (content != null) {
            tvSendContentShow.setTextColor(Color.parseColor("#272755"));
            tvSendContentShow.setText(content.getContent());
        } else {
            tvSendContentShow.setTextColor(Color.parseColor("#4d272755"));
            tvSendContentShow.setText("写下你的精彩评论");
        }
        // The cursor goes to the end of whatever text was set, so editing carries on after the
        // draft.
        tvSendContentShow.setSelection(tvSendContentShow.getText().toString().length());
    }

    // 清除掉添加的footer假数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearDate(ClearDataEvent clearDataEvent) {
        // Removes every item whose commentId is 0; these are the blank padding rows added by
        // handleRecycleViewSmoothScroll. removeIf exists only from API 24, so older devices do the
        // same with an iterator.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            list.removeIf(tmp -> tmp.getCommentId() == 0);
        } else {
            Iterator<VideoCommentVo.ItemsBean> iterator = list.iterator();
            while (iterator.hasNext()) {
                VideoCommentVo.ItemsBean next = iterator.next();
                if (next.getCommentId() == 0) {
                    iterator.remove();
                }
            }
        }
        // A full refresh is used because the positions of the removed rows are not kept.
        itemAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void submit(InsertContentEvent insertContentEvent) {
        // A contentId of 0 means the text has not been posted yet: non-empty text is kept as the
        // draft and shown in the box. A posted item or empty text clears the draft and puts the
        // hint back. The null checks cover events that arrive before onViewCreated has found the
        // box.
        if (insertContentEvent.commentOrReplyVo.getContentId() == 0 && !TextUtils.isEmpty(insertContentEvent.commentOrReplyVo.getContent())) {
            CacheData.getInstance().setCacheContent(insertContentEvent.commentOrReplyVo);
            if (tvSendContentShow != null) {
                tvSendContentShow.setTextColor(Color.parseColor("#272755"));
                tvSendContentShow.setText(insertContentEvent.commentOrReplyVo.getContent());
                tvSendContentShow.setSelection(tvSendContentShow.getText().toString().length());
            }
        } else {
            CacheData.getInstance().setCacheContent(null);
            if (tvSendContentShow != null) {
                tvSendContentShow.setTextColor(Color.parseColor("#4d272755"));
                tvSendContentShow.setText("写下你的精彩评论");
            }
        }

        // Draft updates end here; only a posted item, which has a server id, goes on to change the
        // list and the count.
        if (insertContentEvent.commentOrReplyVo.getContentId() == 0) {
            return;
        }

        // The first comment on a topic with none hides the no-comments message and shows the list.
        if (list.size() == 0) {
            showErrorOrEmptyPage(null, false, 0);
        }
        // 点击了发送按钮并且发送成功

        // 更新评论总数
        commentCount += 1;
        // Other subscribers get the new total, and the header shows it too.
        EventBus.getDefault().post(new CommentCountEvent(commentCount));
        tvCommentCount.setText("评论(" + commentCount + ")");

        // A nonzero replyType marks a reply. It is put at the front of the loaded replies of its
        // top-level comment, the reply count rises by one, and that row is redrawn and scrolled to
        // the top. For example, a comment with childCount 3 and one loaded reply ends with two
        // loaded replies and childCount 4. If the comment is not in the list, nothing is inserted,
        // but the total raised above stays raised.
        if (insertContentEvent.commentOrReplyVo.getReplyType() != 0) {// 2级回复
            VideoReplyVo.ItemsBean level2BeanVo = wrapperLevel2Data(insertContentEvent.commentOrReplyVo);
            for (int i = 0; i < list.size(); i++) {
                VideoCommentVo.ItemsBean itemsBeanTmp = list.get(i);
                if (itemsBeanTmp.getCommentId() == insertContentEvent.commentOrReplyVo.getCommentId()) {
                    if (itemsBeanTmp.getChildren() == null) {
                        List<VideoReplyVo.ItemsBean> children = new ArrayList<>();
                        children.add(level2BeanVo);
                        itemsBeanTmp.setChildren(children);
                    } else {
                        // Index 0 puts the newest reply first.
                        itemsBeanTmp.getChildren().add(0, level2BeanVo);
                    }
                    itemsBeanTmp.setChildCount(itemsBeanTmp.getChildCount() + 1);
                    if (itemAdapter != null) {
                        itemAdapter.notifyItemChanged(i);
                        // An offset of 0 aligns the top of the changed row with the top of the
                        // list.
                        linearLayoutManager.scrollToPositionWithOffset(i, 0);
                    }
                    return;
                }
            }
            // 未找到对应的一级评论
            return;
        }

        // replyType = 0 直接提交一级评论
        VideoCommentVo.ItemsBean itemsBeanTmp = wrapperLevel1Data(insertContentEvent.commentOrReplyVo);
        // The new comment goes first and the cache is merged with the whole list. Because the
        // merge appends the incoming list after removing equal items, a cache of [A, B, C] becomes
        // [N, A, B, C], the same order as on screen.
        list.add(0, itemsBeanTmp);
        CacheData.getInstance().setCacheCommentVo(list);

        if (itemAdapter != null) {
            itemAdapter.notifyItemInserted(0);
            recyclerView.smoothScrollToPosition(0);
            // Hiding the footer clears any End or Loading state left from before the insert.
            itemAdapter.setIsLoadingFooter(FooterType.Hidden);
        }
    }

    /**
     * Builds a local reply row from the posted item and the signed-in user, so the reply can
     * appear without reloading. The server-assigned contentId becomes the reply's id, which later
     * likes and replies refer to. Without a user name the nickname falls back to the fixed prefix
     * followed by the user id.
     */
    private VideoReplyVo.ItemsBean wrapperLevel2Data(CommentOrReplyVo commentOrReplyVo) {
        VideoReplyVo.ItemsBean replyBeanVo = new VideoReplyVo.ItemsBean();
        replyBeanVo.setCommentId(commentOrReplyVo.getContentId());
        replyBeanVo.setContent(commentOrReplyVo.getContent());
        replyBeanVo.setIcon(SharedSession.getInstance().getHeaderUrl());
        replyBeanVo.setUserId(SharedSession.getInstance().getUid());

        String userName = SharedSession.getInstance().getUserName();
        replyBeanVo.setNickname(TextUtils.isEmpty(userName) ? "学员" + SharedSession.getInstance().getUid() : userName);
        replyBeanVo.setReleaseTime(commentOrReplyVo.getContentTime());
        replyBeanVo.setReplyType(commentOrReplyVo.getReplyType());
        // The name of the person replied to is kept, so a reply-to-reply row can show that name
        // before the content.
        replyBeanVo.setToUserNickname(commentOrReplyVo.getReplyName());
        return replyBeanVo;
    }

    /**
     * Builds a local top-level comment row from the posted item and the signed-in user. Its id is
     * the server's contentId, which keeps it apart from blank padding rows with id 0. The nickname
     * comes from the user info, with the same fallback to the prefix and user id.
     */
    private VideoCommentVo.ItemsBean wrapperLevel1Data(CommentOrReplyVo commentOrReplyVo) {
        VideoCommentVo.ItemsBean itemsBeanTmp = new VideoCommentVo.ItemsBean();
        itemsBeanTmp.setReleaseTime(commentOrReplyVo.getContentTime());
        itemsBeanTmp.setContent(commentOrReplyVo.getContent());
        String nickName = SharedSession.getInstance().getUserInfo().getNickName();

        itemsBeanTmp.setNickname(TextUtils.isEmpty(nickName) ? "学员" + SharedSession.getInstance().getUid() : nickName);
        itemsBeanTmp.setCommentId(commentOrReplyVo.getContentId());
        itemsBeanTmp.setIcon(SharedSession.getInstance().getHeaderUrl());
        itemsBeanTmp.setUserId(SharedSession.getInstance().getUid());
        return itemsBeanTmp;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register in onCreate.
        EventBus.getDefault().unregister(this);
        // Only the video detail is dropped; the cached comments and the draft stay, so reopening
        // the sheet for the same topic restores them.
        CacheData.getInstance().setVideoDetailDataVo(null);
    }

    // 分页获取1级评论
    private void requestLevel1Data(long topicId) {
        // Connectivity is checked only for the first page, where failure replaces the whole list
        // with the retry message; later pages rely on onFail.
        if (currentPage == 0 && !NetWorkUtils.isNetworkConnected(AppContext.getContext())) {
            showErrorOrEmptyPage("请检查网络设置，点击重试", true, topicId);
            return;
        }

        // currentPage is raised before the call, so the request carries the new page number. The
        // score of the last loaded item is sent as the paging cursor, or 0 when the list is empty
        // or that score is null; if the last item has score 12.5, page 2 is asked for with 12.5.
        Api.queryComment(getContext(), ++currentPage, pageSize,
                list == null || list.size() == 0 || list.get(list.size() - 1).getScore() == null ? 0 : list.get(list.size() - 1).getScore(),
                topicId, new HxJsonCallBack<VideoCommentVo>(getContext()) {
                    @Override
                    public void onFail(Throwable e) {
                        // Only a failure on the first page replaces the list with a retry message.
                        // The page number then drops back, from 1 to 0 here, so a retry or the
                        // next scroll asks for the same page.
                        if (currentPage == 1) {
                            showErrorOrEmptyPage("加载失败,点击重试", true, topicId);
                        }
                        currentPage--;
                        itemAdapter.setIsLoadingFooter(FooterType.Hidden);
                    }

                    @Override
                    public void onSuccess(LzyResponse<VideoCommentVo> response) {
                        // The footer is hidden before the result is checked, so even an empty
                        // response clears the Loading state and lets the scroll listener act
                        // again.
                        itemAdapter.setIsLoadingFooter(FooterType.Hidden);

                        List<VideoCommentVo.ItemsBean> items = response.getData().getItems();
                        // An empty first page shows the no-comments message and clicks the input
                        // box, which opens the input dialog straight away.
                        if (currentPage == 1 && (items == null || items.size() == 0)) {
                            showErrorOrEmptyPage("暂无评论，快来抢沙发", false, 0);
                            tvSendContentShow.performClick();
                            return;
                        }

                        // A null item list on a later page leaves the list and totalPage as they
                        // were, although currentPage stays raised.
                        if (items == null) return;
                        showErrorOrEmptyPage(null, false, 0);
                        // Items equal to incoming ones are removed before the page is appended, so
                        // a comment returned on two pages appears once, in the position of the
                        // later page.
                        list.removeAll(items);
                        list.addAll(items);
                        itemAdapter.notifyDataSetChanged();
                        totalPage = response.getData().getTotalPage();
                        // The cache is merged with the whole list and the server's paging numbers,
                        // so reopening the sheet continues from this page.
                        CacheData.getInstance().setCacheCommentVo(list, response.getData().getCurrentPage(), response.getData().getTotalPage(), response.getData().getTotalNum());
                        updateCommentCount();
                    }
                });
    }

    /**
     * Counts each loaded comment as one plus its childCount and raises the header and the event
     * only when that sum is larger. Two comments with childCount 3 and 0 give 5: a header showing
     * 4 becomes 5, while a header showing 9 stays at 9.
     */
    private void updateCommentCount() {
        long count = 0;
        for (int i = 0; i < list.size(); i++) {
            VideoCommentVo.ItemsBean itemsBean = list.get(i);
            count += 1;
            count += itemsBean.getChildCount();
        }

        if (count > commentCount) {
            commentCount = count;
            tvCommentCount.setText("评论(" + commentCount + ")");
            EventBus.getDefault().post(new CommentCountEvent(commentCount));
        }
    }

    /**
     * Shows one row per item of the shared list, followed by one footer row. Each row's like and
     * reply actions update the item, the cache and the server, and open the input dialog with the
     * reply target filled in.
     */
    class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * View type ids used by getItemViewType and onCreateViewHolder.
         */
        private static final int ITEM_FOOTER = 0;
        private static final int ITEM_DATA = 1;
        private Context context;
        private List<VideoCommentVo.ItemsBean> videoCommentVoList;
        private long topicId;
        /**
         * Current footer state, starting as Hidden and changed only through setIsLoadingFooter.
         */
        private FooterType footerType = FooterType.Hidden;

        ItemAdapter(Context context, List<VideoCommentVo.ItemsBean> list, long topicId) {
            this.context = context;
            this.videoCommentVoList = list;
            this.topicId = topicId;
        }

        /**
         * Redraws only the footer, the last row, and only when the state really changes, so
         * setting the same state again costs nothing.
         */
        public void setIsLoadingFooter(FooterType footerType) {
            if (footerType != this.footerType) {
                this.footerType = footerType;
                notifyItemChanged(getItemCount() - 1);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The last position is always the footer, so even an empty list has one row.
            if (position == getItemCount() - 1) return ITEM_FOOTER;
            return ITEM_DATA;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            switch (type) {
                case ITEM_FOOTER:
                    // Inflating with a null root loses the layout's own root params, so
                    // full-width, content-height params are set by hand.
                    View footerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_footer, null);
                    footerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                    return new FooterViewHolder(footerView);
                case ITEM_DATA:
                    return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()), viewGroup);
            }
            // getItemViewType returns only the two types handled above, so this return is not
            // reached.
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder v, int position) {
            // Blank padding items, with commentId 0, are drawn as INVISIBLE rows that keep their
            // height, so the list has room to scroll a tapped row to the top.
            if (v instanceof MyViewHolder) {
                VideoCommentVo.ItemsBean itemsBean = videoCommentVoList.get(position);
                if (itemsBean.getCommentId() == 0) {
                    ((MyViewHolder) v).llTopContent.setVisibility(View.INVISIBLE);
                    ((MyViewHolder) v).llSecondCommit.setVisibility(View.INVISIBLE);
                    // Returning early leaves the padding row without listeners or data from an
                    // earlier binding.
                    return;
                }

                ((MyViewHolder) v).llTopContent.setVisibility(View.VISIBLE);
                ((MyViewHolder) v).llSecondCommit.setVisibility(View.VISIBLE);

                // set data
                ImageLoader.load(context, itemsBean.getIcon(), ((MyViewHolder) v).civHead, R.drawable.ic_default_head90, R.drawable.ic_default_head90);
                ((MyViewHolder) v).tvName.setText(TextUtils.isEmpty(itemsBean.getNickname()) ? "学员" + itemsBean.getUserId() : itemsBean.getNickname());
                ((MyViewHolder) v).tvFirstMark.setVisibility(itemsBean.isTop() ? View.VISIBLE : View.GONE);// 置顶
                ((MyViewHolder) v).tvSecondMark.setVisibility(itemsBean.isAuthor() ? View.VISIBLE : View.GONE);// 作者
                ((MyViewHolder) v).tvContent.setText(itemsBean.getContent());

                ((MyViewHolder) v).likeBtn.setLiked(itemsBean.getDiggState() == 1);
                // A count of zero is hidden with INVISIBLE, so the row's layout does not shift
                // when the first like arrives.
                if (itemsBean.getDiggs() == 0)
                    ((MyViewHolder) v).tvLikeCount.setVisibility(View.INVISIBLE);
                else
                    ((MyViewHolder) v).tvLikeCount.setVisibility(View.VISIBLE);

                ((MyViewHolder) v).tvLikeCount.setText(Utils.castCount(itemsBean.getDiggs()));
                ((MyViewHolder) v).tvTime.setText(TimeUtils.showVideoCommentTimeStr(itemsBean.getReleaseTime()));
                ((MyViewHolder) v).likeBtn.setOnLikeListener(new OnLikeListener() {
                    @Override
                    public void liked(LikeButton likeButton) {
                        // The like is sent with type 2, used for top-level comments, and the count
                        // is raised locally at once. The Api callback does nothing with the
                        // response, so the local change stands on its own. The cache is updated
                        // with replyId 0 so that it matches.
                        Api.diggRequest(context, topicId, itemsBean.getCommentId(), 2);// 赞一级评论
                        itemsBean.setDiggs(itemsBean.getDiggs() + 1);
                        ((MyViewHolder) v).tvLikeCount.setText(Utils.castCount(itemsBean.getDiggs()));
                        if (itemsBean.getDiggs() == 0)
                            ((MyViewHolder) v).tvLikeCount.setVisibility(View.INVISIBLE);
                        else
                            ((MyViewHolder) v).tvLikeCount.setVisibility(View.VISIBLE);

                        // A replyId of 0 makes the cache update the top-level comment itself.
                        CacheData.getInstance().updateDiggstate(itemsBean.getCommentId(), 0, 1);
                    }

                    @Override
                    public void unLiked(LikeButton likeButton) {
                        // Mirror of liked: the count drops locally by one and the cache stores the
                        // unliked state.
                        Api.undiggRequest(context, topicId, itemsBean.getCommentId(), 2);// 取消赞一级评论
                        itemsBean.setDiggs(itemsBean.getDiggs() - 1);
                        ((MyViewHolder) v).tvLikeCount.setText(Utils.castCount(itemsBean.getDiggs()));
                        if (itemsBean.getDiggs() == 0)
                            ((MyViewHolder) v).tvLikeCount.setVisibility(View.INVISIBLE);
                        else
                            ((MyViewHolder) v).tvLikeCount.setVisibility(View.VISIBLE);
                        CacheData.getInstance().updateDiggstate(itemsBean.getCommentId(), 0, 0);
                    }
                });


                // 展开收起 只有到1级评论回复大于1个才要显示
                if (itemsBean.getChildCount() > 1) {
                    ((MyViewHolder) v).tvExtendOrClose.setVisibility(View.VISIBLE);
                    // The expand or collapse control appears only for comments with more than one
                    // reply; handleTvExtendOrCloseStatus also recomputes isClose from the counts.
                    handleTvExtendOrCloseStatus(((MyViewHolder) v).tvExtendOrClose, itemsBean);
                } else {
                    ((MyViewHolder) v).tvExtendOrClose.setVisibility(View.GONE);
                }

                // 提交回复
                ((MyViewHolder) v).tvContent.setOnClickListener(view -> {
                    // Tapping the comment starts a reply to it. The list is padded when needed,
                    // this row is scrolled to the top, and the cached draft is reused with its
                    // text kept while its target fields are reset. replyType 1 marks a reply to a
                    // top-level comment.
                    handleRecycleViewSmoothScroll(position);
                    // Scrolling by the row's current top offset brings the row to the top of the
                    // list.
                    recyclerView.smoothScrollBy(0, v.itemView.getTop());
                    if (ListBottomSheetDialogFragment.this.inputDialog == null)
                        ListBottomSheetDialogFragment.this.inputDialog = InputDialog.create();
                    CommentOrReplyVo commentOrReplyVo = null;
                    if (CacheData.getInstance().getCommentOrReplyVo() == null) {
                        commentOrReplyVo = new CommentOrReplyVo();
                    } else {
                        commentOrReplyVo = CacheData.getInstance().getCommentOrReplyVo();
                        // resetExceptContent keeps any typed text, so switching the reply target
                        // does not lose the draft.
                        commentOrReplyVo.resetExceptContent();
                    }
                    commentOrReplyVo.setTopicId(topicId);
                    commentOrReplyVo.setCommentId(itemsBean.getCommentId());
                    // For a reply to the comment itself, the reply target id is the comment's own
                    // id.
                    commentOrReplyVo.setReplyId(itemsBean.getCommentId());
                    commentOrReplyVo.setReplyType(1);
                    commentOrReplyVo.setReplyName(TextUtils.isEmpty(itemsBean.getNickname()) ? "学员" + itemsBean.getUserId(): itemsBean.getNickname());
                    CacheData.getInstance().setCacheContent(commentOrReplyVo);
                    ListBottomSheetDialogFragment.this.inputDialog.show(getChildFragmentManager());
                });

                if (itemsBean.getChildren() != null && itemsBean.getChildren().size() > 0) {

                    ((MyViewHolder) v).llSecondCommit.removeViews(0, ((MyViewHolder) v).llSecondCommit.getChildCount() - 1);// 先清空数据 再添加数据
                    ((MyViewHolder) v).llSecondCommit.setVisibility(View.VISIBLE);

                    // Before the loop, every child of the reply container except its last view is
                    // removed, and each new reply view is inserted just before that last view.
                    // With three old rows plus the last view, removeViews(0, 3) keeps only the
                    // last view, and the new rows then go in front of it in order.
                    for (int i = 0; i < itemsBean.getChildren().size(); i++) {
                        VideoReplyVo.ItemsBean childItemBean = itemsBean.getChildren().get(i);
                        // Each reply gets a freshly inflated view on every bind; old views from a
                        // recycled row were removed above.
                        View view = LayoutInflater.from(context).inflate(R.layout.layout_second_commit, null);
                        CircleImageView civHead = view.findViewById(R.id.civ_head);
                        TextView tvName = view.findViewById(R.id.tv_name);
                        TextView tvFirstMark = view.findViewById(R.id.tv_first_mark);
                        TextView tvSecondMark = view.findViewById(R.id.tv_second_mark);
                        TextView tvContent = view.findViewById(R.id.tv_content);
                        TextView tvTime = view.findViewById(R.id.tv_time);
                        TextView tvLikeCount = view.findViewById(R.id.tv_like_count);
                        LikeButton likeBtn = view.findViewById(R.id.likeBtn);

                        ImageLoader.load(context, childItemBean.getIcon(), civHead, R.drawable.ic_default_head66, R.drawable.ic_default_head66);
                        tvName.setText(TextUtils.isEmpty(childItemBean.getNickname()) ? "学员" + childItemBean.getUserId() : childItemBean.getNickname());
                        tvFirstMark.setVisibility(childItemBean.isTop() ? View.VISIBLE : View.GONE);// 置顶
                        tvSecondMark.setVisibility(childItemBean.isAuthor() ? View.VISIBLE : View.GONE);// 作者
                        // replyType 1 shows the content as it is. replyType 2 shows the reply
                        // prefix, the target's name in bold and color, then a colon and the
                        // content. Any other type leaves the content text as the layout inflated
                        // it.
                        if (childItemBean.getReplyType() == 1) {// 回复一级评论 直接显示内容
                            tvContent.setText(childItemBean.getContent());
                        } else if (childItemBean.getReplyType() == 2) { // 二级评论回复二级评论 回复 level2

                            // Without a target nickname, the name falls back to the fixed prefix
                            // followed by the target's user id.
                            SpannableString ss = new SpannableString(TextUtils.isEmpty(childItemBean.getToUserNickname())
                                    ? ("学员" + childItemBean.getToUserId()) : childItemBean.getToUserNickname());
                            // Both spans cover the whole name, so only the name is colored and
                            // bold, not the prefix or the content.
                            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF272755")), 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            tvContent.setText("回复 ");
                            tvContent.append(ss);
                            tvContent.append(": " + childItemBean.getContent());
                        }
                        likeBtn.setLiked(childItemBean.getDiggState() == 1);
                        if (childItemBean.getDiggs() == 0)
                            tvLikeCount.setVisibility(View.INVISIBLE);
                        else
                            tvLikeCount.setVisibility(View.VISIBLE);
                        tvLikeCount.setText(Utils.castCount(childItemBean.getDiggs()));
                        tvTime.setText(TimeUtils.showVideoCommentTimeStr(childItemBean.getReleaseTime()));

                        ((MyViewHolder) v).llSecondCommit.addView(view, ((MyViewHolder) v).llSecondCommit.getChildCount() - 1);
                        // Reply likes work like those on top-level comments, but use type 3 and
                        // pass both the parent id and the reply id, so the cache finds the reply
                        // under its parent.
                        likeBtn.setOnLikeListener(new OnLikeListener() {
                            @Override
                            public void liked(LikeButton likeButton) {
                                Api.diggRequest(context, topicId, childItemBean.getCommentId(), 3);// 赞二级评论
                                childItemBean.setDiggs(childItemBean.getDiggs() + 1);
                                tvLikeCount.setText(Utils.castCount(childItemBean.getDiggs()));
                                if (childItemBean.getDiggs() == 0)
                                    tvLikeCount.setVisibility(View.INVISIBLE);
                                else
                                    tvLikeCount.setVisibility(View.VISIBLE);

                                // The parent comment's id locates the cached parent and the
                                // reply's id selects the reply under it.
                                CacheData.getInstance().updateDiggstate(itemsBean.getCommentId(), childItemBean.getCommentId(), 1);
                            }

                            @Override
                            public void unLiked(LikeButton likeButton) {
                                Api.undiggRequest(context, topicId, childItemBean.getCommentId(), 3);// 取消赞二级评论
                                childItemBean.setDiggs(childItemBean.getDiggs() - 1);
                                tvLikeCount.setText(Utils.castCount(childItemBean.getDiggs()));
                                if (childItemBean.getDiggs() == 0)
                                    tvLikeCount.setVisibility(View.INVISIBLE);
                                else
                                    tvLikeCount.setVisibility(View.VISIBLE);

                                // Mirror of liked: the reply's count drops locally by one and the
                                // cache stores the unliked state for it.
                                CacheData.getInstance().updateDiggstate(itemsBean.getCommentId(), childItemBean.getCommentId(), 0);
                            }
                        });

                        // Tapping a reply starts a reply to that reply: commentId stays the
                        // parent, replyId becomes the tapped reply and replyType is 2.
                        tvContent.setOnClickListener(v1 -> {
                            handleRecycleViewSmoothScroll(position);
                            // The scroll distance adds the row's top, the reply view's top inside
                            // the reply container, the measured height of the top content block
                            // and 24 dp, placing the tapped reply near the top of the list.
                            recyclerView.smoothScrollBy(0, v.itemView.getTop() + view.getTop() + ((MyViewHolder) v).llTopContent.getMeasuredHeight() + DimentionUtils.convertDpToPx(24));
                            if (ListBottomSheetDialogFragment.this.inputDialog == null)
                                ListBottomSheetDialogFragment.this.inputDialog = InputDialog.create();
                            CommentOrReplyVo commentOrReplyVo1 = null;
                            if (CacheData.getInstance().getCommentOrReplyVo() == null) {
                                commentOrReplyVo1 = new CommentOrReplyVo();
                            } else {
                                commentOrReplyVo1 = CacheData.getInstance().getCommentOrReplyVo();
                                commentOrReplyVo1.resetExceptContent();
                            }
                            commentOrReplyVo1.setTopicId(topicId);
                            commentOrReplyVo1.setCommentId(itemsBean.getCommentId());
                            // The reply target is the tapped reply, while commentId above still
                            // ties the new reply to its top-level comment.
                            commentOrReplyVo1.setReplyId(childItemBean.getCommentId());
                            commentOrReplyVo1.setReplyType(2);
                            commentOrReplyVo1.setReplyName(TextUtils.isEmpty(childItemBean.getNickname()) ? "学员" + childItemBean.getUserId() : childItemBean.getNickname());
                            CacheData.getInstance().setCacheContent(commentOrReplyVo1);
                            ListBottomSheetDialogFragment.this.inputDialog.show(getChildFragmentManager());
                        });
                    }

                    ((MyViewHolder) v).tvExtendOrClose.setOnClickListener(view -> {// 展开收起
                        // isClose false means more replies remain, so the next page of replies is
                        // requested with the last loaded reply's score as the cursor and a page
                        // size of 20. This listener is set only when at least one reply is loaded,
                        // so the last child always exists.
                        if (!itemsBean.isClose) {// 展开
                            // 以最后一条回复的 score 加载下一页回复
                            List<VideoReplyVo.ItemsBean> children = itemsBean.getChildren();
                            // The comment's reply page is raised before the call, and onFail
                            // lowers it again so the next tap asks for the same page.
                            Api.queryReply(context, itemsBean.getCommentId(), ++itemsBean.currentPage, 20,
                                    children.get(children.size() - 1).getScore() == null ? 0 : children.get(children.size() - 1).getScore(), topicId, new HxJsonCallBack<VideoReplyVo>(context) {
                                        @Override
                                        public void onFail(Throwable e) {
                                            itemsBean.currentPage--;
                                        }

                                        @Override
                                        public void onSuccess(LzyResponse<VideoReplyVo> response) {
                                            List<VideoReplyVo.ItemsBean> items2 = response.getData().getItems();
                                            // Replies equal to incoming ones are removed and the
                                            // page is appended, then isClose turns true once every
                                            // reply is loaded. With childCount 25 and 1 loaded, a
                                            // page of 20 gives 21 and leaves it expandable; a
                                            // further 4 gives 25 and it becomes collapsible.
                                            itemsBean.getChildren().removeAll(items2);
                                            itemsBean.getChildren().addAll(items2);
                                            if (itemsBean.getChildren().size() == itemsBean.getChildCount()) {
                                                itemsBean.isClose = true;
                                            }
                                            ItemAdapter.this.notifyItemChanged(position);
                                            // The comment's page number and isClose go to the
                                            // matching cached comment, so a reopened sheet
                                            // restores the expand state.
                                            CacheData.getInstance().setCacheCommentVo(itemsBean.getChildren(), itemsBean.getCommentId(), itemsBean);
                                        }
                                    });
                        } else {// 收起
                            // Collapsing trims the loaded replies back to the first one: removeIf
                            // on API 24 and later, an iterator that removes every element after
                            // the first on older versions.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                itemsBean.getChildren().removeIf(child -> itemsBean.getChildren().indexOf(child) != 0);
                            } else {
                                Iterator<VideoReplyVo.ItemsBean> iterator = itemsBean.getChildren().iterator();
                                int flag = 0;
                                while (iterator.hasNext()) {
                                    if (flag != 0) {
                                        iterator.remove();
                                    }
                                    flag++;
                                }
                            }
                            // The rebind started by notifyItemChanged recomputes isClose from the
                            // counts in handleTvExtendOrCloseStatus anyway.
                            itemsBean.isClose = false;
                            CacheData.getInstance().setCacheCommentVo(itemsBean.getChildren(), itemsBean.getCommentId(), itemsBean);
                            notifyItemChanged(position);
                        }
                    });
                } else {
                    ((MyViewHolder) v).llSecondCommit.removeViews(0, ((MyViewHolder) v).llSecondCommit.getChildCount() - 1);
                    ((MyViewHolder) v).llSecondCommit.setVisibility(View.GONE);
                }
            } else if (v instanceof FooterViewHolder) {
                // The footer's visible parts follow the current state; Hidden collapses the whole
                // footer view with GONE.
                switch (footerType) {
                    case Hidden:
                        ((FooterViewHolder) v).rlFooter.setVisibility(View.GONE);
                        break;
                    case Loading:
                        ((FooterViewHolder) v).magicIndicator.setVisibility(View.VISIBLE);
                        ((FooterViewHolder) v).tvFooter.setVisibility(View.GONE);
                        ((FooterViewHolder) v).rlFooter.setVisibility(View.VISIBLE);
                        break;
                    case End:
                        ((FooterViewHolder) v).magicIndicator.setVisibility(View.GONE);
                        ((FooterViewHolder) v).tvFooter.setVisibility(View.VISIBLE);
                        ((FooterViewHolder) v).rlFooter.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }

        /**
         * When the tapped row is within 10 positions of the end, 20 blank items with commentId 0
         * are appended so the list can scroll that row to the top; ClearDataEvent removes them
         * later. With 15 items and position 6, 16 is at least 14, so the list grows to 35; with 30
         * items and position 3, 13 is below 29 and nothing is added.
         */
        private void handleRecycleViewSmoothScroll(int position) {
            int lastItemViewAdapterPosition = position + 10;

            // 点击的 Item 靠近列表末尾时追加空数据，使列表能继续向下滚动
            if (lastItemViewAdapterPosition >= list.size() - 1) {
                List<VideoCommentVo.ItemsBean> empty = new ArrayList<>();
                for (int i = 0; i < 20; i++) {
                    empty.add(new VideoCommentVo.ItemsBean());
                }
                list.addAll(list.size(), empty);
                itemAdapter.notifyDataSetChanged();
            }
        }

        private void handleTvExtendOrCloseStatus(TextView tvExtendOrClose, VideoCommentVo.ItemsBean itemsBean) {
            // isClose is true when every reply is loaded, with null children counted as none.
            // childCount 5 with 5 loaded shows the collapse text and icon; childCount 5 with 1
            // loaded shows the expand text with the 4 remaining.
            itemsBean.isClose = itemsBean.getChildCount() == (itemsBean.getChildren() != null ? itemsBean.getChildren().size() : 0);
            if (itemsBean.isClose) {
                Drawable drawable = getResources().getDrawable(R.drawable.ic_close);
                // setCompoundDrawables draws a drawable only within its bounds, so the bounds are
                // set to the drawable's minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvExtendOrClose.setCompoundDrawables(null, null, drawable, null);
                tvExtendOrClose.setText("收起");
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.ic_extend);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvExtendOrClose.setCompoundDrawables(null, null, drawable, null);
                tvExtendOrClose.setText("展开回复(" + (itemsBean.getChildCount() - (itemsBean.getChildren() != null ? itemsBean.getChildren().size() : 0)) + ")");
            }
        }

        @Override
        public int getItemCount() {
            // The extra row is the footer, which getItemViewType places at the last position.
            return videoCommentVoList.size() + 1;// 添加1个用于显示footerView
        }

        /**
         * Holds the footer's indicator, text and container; ButterKnife fills these fields from
         * the footer layout when the holder is created.
         */
        public class FooterViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_footer)
            TextView tvFooter;
            @BindView(R.id.magic_indicator)
            MonIndicator magicIndicator;
            @BindView(R.id.rl_footer)
            RelativeLayout rlFooter;

            public FooterViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Holds the views of one top-level comment row, which ButterKnife fills when the holder is
         * created; reply views are added to llSecondCommit at bind time.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.civ_head)
            CircleImageView civHead;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_first_mark)
            TextView tvFirstMark;
            @BindView(R.id.tv_second_mark)
            TextView tvSecondMark;
            @BindView(R.id.likeBtn)
            LikeButton likeBtn;
            @BindView(R.id.tv_content)
            TextView tvContent;
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.ll_second_commit)
            LinearLayout llSecondCommit;
            @BindView(R.id.tv_like_count)
            TextView tvLikeCount;
            @BindView(R.id.tv_extend_or_close)
            TextView tvExtendOrClose;
            @BindView(R.id.ll_top_content)
            LinearLayout llTopContent;

            MyViewHolder(LayoutInflater inflater, ViewGroup parent) {
                // Inflating against the RecyclerView without attaching gives the row the layout
                // params that its layout declares.
                super(inflater.inflate(R.layout.fragment_item_list_dialog_item, parent, false));
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Static wrappers that build each request object and pass it to RequestExcutor together with a
     * callback.
     */
    public static class Api {
        /**
         * score is the paging cursor, the last loaded item's score, or 0 when none is known.
         */
        public static void queryComment(Context context, int currentPage, int pageSize, double score, long topicId, HxCallBack hxCallBack) {
            RequestExcutor.execute(context, new VideoQueryCommentRequest(currentPage, pageSize, score, topicId), hxCallBack);
        }

        /**
         * Loads one page of replies under parentCommentId, with the last loaded reply's score as
         * the cursor.
         */
        public static void queryReply(Context context, long parentCommentId, int currentPage, int pageSize, double score, long topicId, HxCallBack hxCallBack) {
            RequestExcutor.execute(context, new VideoQueryReplyRequest(parentCommentId, currentPage, pageSize, score, topicId), hxCallBack);
        }

        public static void commitRequest(Context context, String content, long topicId, HxCallBack hxCallBack) {
            RequestExcutor.execute(context, new VideoCommentRequest(content, topicId), hxCallBack);
        }

        public static void replyRequest(Context context, long topicId, String content, long parentCommentId, int replyType, long replyId, HxCallBack hxCallBack) {
            RequestExcutor.execute(context, new VideoReplyRequest(topicId, content, parentCommentId, replyType, replyId), hxCallBack);
        }

        // type 2 评论 3 回复
        public static void diggRequest(Context context, long topicId, long commentId, int type) {
            // Both handlers are empty, so the adapter's local like count and cache update stand
            // whatever the server answers.
            RequestExcutor.execute(context, new VideoDiggRequest(topicId, commentId, type), new HxJsonCallBack<VideoCountVo>(context, false, true) {
                @Override
                public void onFail(Throwable e) {
                }

                @Override
                public void onSuccess(LzyResponse<VideoCountVo> response) {
                }
            });
        }

        // type 2 评论 3 回复
        public static void undiggRequest(Context context, long topicId, long commentId, int type) {
            // Like diggRequest, the response is ignored; the adapter has already lowered the count
            // and updated the cache.
            RequestExcutor.execute(context, new VideoUnDiggRequest(topicId, commentId, type), new HxJsonCallBack<VideoCountVo>(context, false, true) {
                @Override
                public void onFail(Throwable e) {

                }

                @Override
                public void onSuccess(LzyResponse<VideoCountVo> response) {

                }
            });
        }
    }
}
