/*
 * Drives the side panel of the video player screen: a horizontal playlist of videos, a horizontal
 * row of AR items tied to time ranges of the current video, an advert slot, and a vertical list
 * that shows exam points for the playing video or, when there are none, related questions and
 * answers. The host activity supplies the VOD presenter and the current PlaybackInfo, while a
 * PlaylistPresenter created by this fragment builds the playlist and answers through the
 * Contract.PlaylistView methods. mIndex is the shared cursor into the playlist; switching video by
 * tap or by auto-advance moves it, rebuilds playback info and reloads the AR list and the exam
 * point panel. The player reports progress through onVideoPositionChanged and switchOutline, which
 * mark the AR item and exam point that cover the current second and scroll the outline list to it.
 */
package com.draremex.academy.vod;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.growingio.android.sdk.collection.GrowingIO;
import com.draremex.academy.ar.beans.ArListVo;
import com.draremex.academy.ar.view.ARManager;
import com.draremex.academy.ar.view.ViewClickOnSubscribe;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.DynamicServerConfig;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.common.guideview.ArGuideComponent;
import com.draremex.academy.common.guideview.GuideBuilder;
import com.draremex.academy.common.guideview.GuideUtil;
import com.draremex.academy.common.listener.SimpleOnBtnClickListener;
import com.draremex.academy.download.CommonDownload;
import com.draremex.academy.download.downloader.Downloader;
import com.draremex.academy.download.downloader.OnDownloadListener;
import com.draremex.academy.duration.StatisticsHelper;
import com.draremex.academy.event.AdVoStatisticsEvent;
import com.draremex.academy.event.VodDeleteEvent;
import com.draremex.academy.main.AdvertManager;
import com.draremex.academy.me.info.util.LiveEventBusUtil;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.AdVo;
import com.draremex.academy.network.databean.ExamPointQAListVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.QuestionAnswerVo;
import com.draremex.academy.network.databean.VideoDownload;
import com.draremex.academy.network.databean.VideoVo;
import com.draremex.academy.network.databean.VodModule;
import com.draremex.academy.network.requests.ExamAndQuestionRequest;
import com.draremex.academy.network.requests.GetVideoArListRequest;
import com.draremex.academy.network.requests.VodQAListRequest;
import com.draremex.academy.question.AudioPlayerManager;
import com.draremex.academy.question.VodQAAdapter;
import com.draremex.academy.question.VodQAAdapterPlaylist;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.utils.TimeUtils;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.academy.view.EmptyView;
import com.draremex.academy.view.NetErrorView;
import com.draremex.academy.view.custom.CustomRecycleViewDivider;
import com.draremex.academy.view.dialog.CommonDialog;
import com.draremex.academy.view.dialog.QuestionDialog;
import com.draremex.academy.view.layoutManager.OutlineLinearLayoutManager;
import com.draremex.academy.vod.util.VideoEventCollection;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Func0;
import com.lzy.okgo.cache.CacheMode;
import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;
import unnamed.R;
import io.reactivex.Observable;
import org.greenrobot.eventbus.Subscribe;

/**
 * Must be attached to a VodPlayerActivity, since onAttach casts the context to that type.
 */
public class PlaylistFragment extends Fragment implements Contract.PlaylistView {
    public static final String REALQUESTIONSOURCEID = "REALQUESTIONSOURCEID";
    /**
     * One main-thread handler for all instances; it posts the AR guide after a 100 ms delay, and
     * onDestroy removes the pending post.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    @BindView(R.id.bim_guide)
    BimGuideView bimGuide;
    /**
     * Index into the playlist of the video now playing; the adapter compares rows with it to style
     * the playing row, and every presenter call that takes an index gets it.
     */
    int mIndex;
    Contract.PlaylistPresenter mPresenter;
    Contract.VodPresenter mVodPresenter;

    VodPlayerActivity mActivity;

    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.tv_point_QA_title)
    TextView mTvPointQATitle;
    @BindView(R.id.outlineRecyclerView)
    RecyclerView outlineRecyclerView;
    @BindView(R.id.mAdvertImg)
    ImageView mAdvertImg;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mAdvert)
    View mAdvert;
    @BindView(R.id.mArTitle)
    TextView mArTitle;
    @BindView(R.id.mArRecyclerView)
    RecyclerView mArRecyclerView;
    @BindView(R.id.mNetErrorView)
    NetErrorView mNetErrorView;
    @BindView(R.id.mEmptyView)
    EmptyView mEmptyView;
    @BindView(R.id.mgotoQARoot)
    TextView mgotoQARoot;
    @BindView(R.id.mllEmptyRoot)
    LinearLayout mllEmptyRoot;
    /**
     * Read once in onViewCreated from the VOD presenter; when true, exam counts render as 0 and
     * the download button stays hidden.
     */
    private boolean formScan;
    /**
     * Each advert trigger fires at most once until resetAdvertFlag: the first for positions more
     * than 30000 before the end, the second for the rest.
     */
    private boolean firstAdvertised;
    private boolean secondAdvertised;
    PlaylistAdapter mAdapter = new PlaylistAdapter();
    private OutlineLinearLayoutManager linearLayoutManager = new OutlineLinearLayoutManager(getContext());
    VideoOutlineAdapter videoOutlineAdapter;
    private ArListAdapter mArAdapter;
    /**
     * Created on the first non-empty AR result and then refilled in place, so the adapter and the
     * player control view keep sharing the same list object.
     */
    List<ArListVo> mArList;
    private VodQAAdapter relativeQAadapter;
    /**
     * Stops this fragment from posting the AR guide twice; whether it was ever shown is kept in
     * SharedConfig.
     */
    private boolean isArGuideShowing;
    /**
     * Set through setVideoGuide; while true, showArList does not start the AR guide.
     */
    private boolean isVideoGuideShowing;

    public List<ArListVo> getArList() {
        return mArList;
    }

    /**
     * Any host other than VodPlayerActivity fails the cast with ClassCastException. The VOD
     * presenter is taken for playback info, and the playlist presenter is created here, before any
     * view callback can reach it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (VodPlayerActivity) context;
        if (mActivity != null) {
            mVodPresenter = mActivity.getPresenter();
        }

        mPresenter = new PlaylistPresenterImpl(this);
    }

    /**
     * Converts the player position from milliseconds to whole seconds and tests it against the
     * inclusive range; an empty or reversed range is never matched. Example: position 65400 ms
     * gives 65, so range 60..90 matches and 66..90 does not.
     */
    public boolean isInSomeSection(long startTime, long endTime) {
        if (startTime >= endTime) return false;
        long l = mVodPresenter.getPlaybackInfo().position / 1000;

        if (startTime <= l && l <= endTime) {
            return true;

        }
        return false;

    }

    /**
     * Called by the player as playback moves; only the AR selection is refreshed here.
     */
    public void onVideoPositionChanged() {
        autoChangeArList();
    }

    /**
     * Marks each AR item selected exactly when the current second falls in its range, so
     * overlapping items can be selected together, then redraws the whole AR row.
     */
    private void autoChangeArList() {
        if (ListUtils.isEmpty(mArList)) return;
        for (int i = 0; i < mArList.size(); i++) {
            ArListVo arListVo = mArList.get(i);
            // 正在播放
            if (isInSomeSection(arListVo.getStartTime(), arListVo.getEndTime())) {
                arListVo.setSelected(true);
            } else {
                arListVo.setSelected(false);
            }
        }
        // mArAdapter is set whenever mArList is non-empty, because showArList creates both
        // together.
        mArAdapter.notifyDataSetChanged();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_play_list, null);
        // Fills every @BindView field and wires the two @OnClick handlers from the inflated view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and removed in onDestroy, so download start, finish and delete events
        // reach the presenter while the fragment lives.
        Downloader.getInstance().addOnDownloadListener(mOnDownloadListener);

        // The playlist and the AR row both scroll horizontally.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        mArRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));

        mRecyclerView.setAdapter(mAdapter);
        // Retry on the network error view asks the presenter to fetch the playlist again.
        mNetErrorView.setOnRefreshListener(() -> mPresenter.requestPlaylist());
        Contract.VodPresenter presenter = mActivity.getPresenter();
        // A missing presenter counts as not from scan.
        formScan = presenter != null && presenter.isFromScan();
        List<VideoVo> playlist = (presenter == null) ? null : presenter.getPlaylist();

        // The list passed is null when the activity has no presenter.
        mPresenter.makePlaylist(playlist, formScan);
        // Enables the two @Subscribe handlers; onDestroy unregisters them.
        EventBus.getDefault().register(this);

        outlineRecyclerView.setLayoutManager(linearLayoutManager);
        // Spaces outline rows 10 dp apart with a transparent divider.
        outlineRecyclerView.addItemDecoration(new CustomRecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, DimentionUtils.convertDpToPx(10), ContextCompat.getColor(getActivity(), R.color.transparent)));
        // Second step of smoothScrollToPosition for a target below the visible rows. When the
        // first scroll settles, this scrolls again to the requested target, so it lines up with
        // the top.
        outlineRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // mShouldScroll is set only by the third branch of smoothScrollToPosition; it is
                // cleared first so the follow-up scroll does not start yet another one.
                if (mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mShouldScroll = false;
                    smoothScrollToPosition(mToPosition);
                }
            }

        });

        // The exam point panel loads only when the host has a current video; a subject id of 0
        // defers the load inside initExamQADataWrapper.
        PlaybackInfo playbackInfo = initPlayBackData();
        if (playbackInfo != null && playbackInfo.currentVideoVo != null) {
            initExamQADataWrapper(getActivity(), playbackInfo.videoId, playbackInfo.currentVideoVo.getCategoryId(), playbackInfo.subjectId);
        }
        initListener();

        mPresenter.bimGuideHandle(playbackInfo.videoId);
    }

    /**
     * Reloads the exam point or Q&A panel for the current video, used after the question dialog
     * reports success.
     */
    public void refreshAfterQAcommit() {
        PlaybackInfo playbackInfo = initPlayBackData();
        initExamQADataWrapper(getActivity(), playbackInfo.videoId, playbackInfo.currentVideoVo.getCategoryId(), playbackInfo.subjectId);
    }

    /**
     * The ask button opens the question dialog for the playlist entry at mIndex, passing its
     * subject id and googscategoryVideoId narrowed to int; nothing opens when no entry matches
     * mIndex.
     */
    public void initListener() {
        mgotoQARoot.setOnClickListener(v -> {
            QuestionDialog questionDialog = new QuestionDialog();

            PlaylistVo playlistVo = getCurrentPlayInfo();
            if (playlistVo != null) {
                VideoVo videoVo = playlistVo.getVideoVo();
                long googscategoryVideoId = videoVo.getGoogscategoryVideoId();
                questionDialog.setParameter(videoVo.getSubjectId(), 0, (int) googscategoryVideoId, 1);
                questionDialog.setSuccessListener(new QuestionDialog.SendOnSuccessListener() {
                    @Override
                    public void onSuccess() {
                        refreshAfterQAcommit();
                    }
                });
                questionDialog.show(getFragmentManager());
            }
        });
    }

    /**
     * Returns the host's PlaybackInfo, or null when detached or hosted by another activity type.
     */
    public PlaybackInfo initPlayBackData() {
        FragmentActivity activity = getActivity();
        if (activity instanceof VodPlayerActivity) {
            PlaybackInfo playbackInfo = ((VodPlayerActivity) activity).getPlayBackInfo();
            Ln.d("playBackInfo" + playbackInfo);
            return playbackInfo;
        }
        return null;
    }

    /**
     * A subject id of 0 means it is not known yet: the load waits for a video info value observed
     * through LiveEventBusUtil and takes the subject id from it. Example: subjectId 0 defers the
     * request, subjectId 12 sends it at once.
     */
    public void initExamQADataWrapper(Activity activity, final int videoId, final int categoryId, final int subjectId) {
        if (subjectId == 0) {
            LiveEventBusUtil.observeVideoInfoVo(this, videoInfoVo -> {
                initExamQAData(activity, videoId, categoryId, videoInfoVo.getSubjectId());
            });
        } else {
            initExamQAData(activity, videoId, categoryId, subjectId);
        }
    }

    /**
     * Resets the panel to the exam point state, then requests exam points; an empty result falls
     * back to the related Q&A list and a failure shows the empty state. isHasExamPoint records
     * which mode the panel ended in, which switchOutline checks.
     */
    public void initExamQAData(Activity activity, final int videoId, final int categoryId, final int subjectId) {
        mTvPointQATitle.setText("相关考点");
        mgotoQARoot.setVisibility(View.INVISIBLE);
        outlineRecyclerView.setVisibility(View.VISIBLE);

        // 实考试题入口视频id
        Intent intent = getActivity().getIntent();
        // -1 means the screen was not opened from the real exam entry.
        int realQuestionSourceId = intent.getIntExtra(REALQUESTIONSOURCEID, -1);
        long googscategoryVideoId = 0;
        // Only a current entry whose googscategoryVideoId is 0 or less takes the id from the
        // intent; an existing positive id is kept.
        if (realQuestionSourceId != -1) {
            if (getCurrentPlayInfo() != null && getCurrentPlayInfo().getVideoVo().getGoogscategoryVideoId() <= 0) {
                if (getCurrentPlayInfo() != null) {
                    getCurrentPlayInfo().getVideoVo().setGoogscategoryVideoId(realQuestionSourceId);
                }
            }
        }

        initEmptyView();
        PlaylistVo playlistVo = getCurrentPlayInfo();
        if (playlistVo != null) {
            googscategoryVideoId = playlistVo.getVideoVo().getGoogscategoryVideoId();
        }

        // googscategoryVideoId stays 0 when there is no current playlist entry.
        ExamAndQuestionRequest examAndQuestionRequest = new ExamAndQuestionRequest(videoId, categoryId, subjectId, (int) googscategoryVideoId);
        // NO_CACHE sends every request to the network.
        RequestExcutor.execute(getActivity(), CacheMode.NO_CACHE, examAndQuestionRequest, new HxJsonCallBack<ArrayList<ExamPointQAListVo.DataBean>>(activity) {
            @Override
            public void onFail(Throwable e) {
                Ln.e("exception" + e);
                isHasExamPoint = false;
                manageEmptyView();
            }

            @Override
            public void onSuccess(LzyResponse<ArrayList<ExamPointQAListVo.DataBean>> body) {
                Ln.d("body", body);
                if (ListUtils.isEmpty(body.getData())) {
                    isHasExamPoint = false;
                    manageRelativeQAData();
                } else {
                    manageExamPointQA(body.getData());
                    isHasExamPoint = true;
                }
            }
        });
    }

    /**
     * Shows the Q&A header with a count of 0 until the response arrives, plus the ask button. The
     * video id comes from the playlist entry, else from the playback info; with no playback info
     * no request is sent and the header stays at 0.
     */
    private void manageRelativeQAData() {
        mTvPointQATitle.setText("相关问答(" + 0 + ")");
        mgotoQARoot.setVisibility(View.VISIBLE);

        PlaybackInfo playbackInfo = initPlayBackData();
        int videoId = 0;

        PlaylistVo playlistVo = getCurrentPlayInfo();
        if (playlistVo != null) {
            videoId = playlistVo.getVideoVo().getVideoId();
        } else if (playbackInfo != null) {
            videoId = playbackInfo.videoId;
        }
        long outlineVideoId = 0;
        if (playbackInfo != null) {
            if (playbackInfo.outLinePointVo != null) {
                outlineVideoId = playbackInfo.outLinePointVo.getOutlineVideoId();
            }


            // The outline video id is 0 when the playback info has no outline point.
            VodQAListRequest request = new VodQAListRequest(videoId, (int) outlineVideoId, 1, 3);
            RequestExcutor.execute(getActivity(), request, new HxJsonCallBack<ArrayList<QuestionAnswerVo>>(getActivity()) {
                @Override
                public void onFail(Throwable e) {
                    Ln.d("onFail" + e);
                }

                @Override
                public void onSuccess(LzyResponse<ArrayList<QuestionAnswerVo>> body) {
                    manageRelativeQAView(body);
                }
            });
        }
    }


    /**
     * Hides the empty state while a new load runs and sets its icon.
     */
    public void initEmptyView() {
        mEmptyView.setIvEmpty(R.drawable.qa_null_empty_icon);
        mEmptyView.setBackResource(0);
        mllEmptyRoot.setVisibility(View.GONE);
    }

    /**
     * The empty state replaces the outline list instead of sitting under it.
     */
    public void manageEmptyView() {
        outlineRecyclerView.setVisibility(View.GONE);
        mllEmptyRoot.setVisibility(View.VISIBLE);
        mEmptyView.setBackResource(0);
        mEmptyView.setIvEmpty(R.drawable.qa_null_empty_icon);
    }

    /**
     * The header count updates whenever the response has pagination; the list is shown only when
     * there is both data and pagination, otherwise the empty state.
     */
    private void manageRelativeQAView(LzyResponse<ArrayList<QuestionAnswerVo>> body) {
        List<QuestionAnswerVo> answerVo = body.getData();
        if (body.getPagination() != null) {
            mTvPointQATitle.setText("相关问答(" + body.getPagination().getTotalCount() + ")");
        }
        if (ListUtils.isEmpty(answerVo) || body.getPagination() == null) {
            manageEmptyView();
            return;
        }
        // A new adapter per response replaces whatever the outline list showed, including the exam
        // point adapter.
        relativeQAadapter = new VodQAAdapterPlaylist((BaseAppActivity) getActivity(), answerVo, true,PlaylistFragment.this, body.getPagination().getTotalCount());
        outlineRecyclerView.setAdapter(relativeQAadapter);
    }

    /**
     * Outline row now highlighted, -1 for none; sparseArray holds true for that row and false for
     * rows highlighted earlier.
     */
    private int prePosition = -1;
    private SparseArray<Boolean> sparseArray = new SparseArray<>();
    // 提交答案后请求数据回来考点Item自动滚到该位置
    private int commitAnswerPosition = -1;

    /**
     * Installs a new exam point adapter. Tapping a row other than the highlighted one highlights
     * it and seeks the player to the row's start time. A pending commitAnswerPosition above 0 is
     * scrolled to once and then cleared.
     */
    private void manageExamPointQA(final List<ExamPointQAListVo.DataBean> data) {
        videoOutlineAdapter = new VideoOutlineAdapter(data, getActivity(),this);
        videoOutlineAdapter.setOnItemClickListener(new VideoOutlineAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter ryv, int position, int startTime) {
                if (prePosition == position) {
                    return;
                }
                switchOutlineItem(position);
                if (mActivity != null) {
                    mActivity.switchOutlineTime(startTime);
                }
            }
        });
        outlineRecyclerView.setAdapter(videoOutlineAdapter);

        if (commitAnswerPosition > 0) {
            smoothScrollToPosition(commitAnswerPosition);
            commitAnswerPosition = -1;
        }
    }

    /**
     * Moves the highlight and redraws only the old and new rows. Example: prePosition 2 and
     * position 5 store 2 as false and 5 as true, notify rows 5 and 2, and leave prePosition at 5.
     */
    private void switchOutlineItem(int position) {
        if (position == prePosition) {
            return;
        }

        if (prePosition != -1) {
            sparseArray.put(prePosition, false);
        }
        sparseArray.put(position, true);
        videoOutlineAdapter.notifyItemChanged(position);
        if (prePosition != -1) {
            videoOutlineAdapter.notifyItemChanged(prePosition);
        }
        prePosition = position;
    }

    /**
     * Tags the advert image view with the ad id for analytics.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdVoStatisticsEvent(AdVoStatisticsEvent event) {
        if (event.adVo != null) {
            GrowingIO.setViewContent(mAdvertImg, "广告id-" + event.adVo.getAdId());
        }
    }

    /**
     * A deleted download makes the presenter refresh the whole download set, as the listener's
     * onDelete does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVodDeleteEvent(VodDeleteEvent event) {
        if (mPresenter != null) {
            mPresenter.notifyDownloadSetChanged();
        }
    }

    /**
     * Start and finish refresh one item, delete refreshes the whole set. onStart and onFinish use
     * mPresenter without a check; it is set in onAttach, before onViewCreated registers this
     * listener.
     */
    private OnDownloadListener mOnDownloadListener = new OnDownloadListener.DefaultDownloadListener() {
        @Override
        public void onStart(VideoDownload download) {
            mPresenter.notifyDownloadItemChanged(download);
        }

        @Override
        public void onFinish(VideoDownload download) {
            mPresenter.notifyDownloadItemChanged(download);
        }

        @Override
        public void onDelete(VideoDownload download) {
            if (mPresenter != null) {
                mPresenter.notifyDownloadSetChanged();
            }
        }
    };


    // region  *********the following methods implements interface Contract.PlaylistView****

    @Override
    public VodPlayerActivity getVodPlayerActivity() {
        return mActivity;
    }

    @Override
    public void setCurrentIndex(int index) {
        this.mIndex = index;
    }

    @Override
    public void openMediaSource() {
        mActivity.delegateOpen();
    }

    @Override
    public void scrollToPosition(int position) {
        // Each view callback checks isAdded, so presenter replies that arrive after detaching
        // touch no views.
        if (isAdded()) {
            mRecyclerView.scrollToPosition(mIndex);
        }
    }

    @Override
    public void notifyPlaylist(List<PlaylistVo> playlist) {
        if (isAdded()) {
            mAdapter.setList(playlist);
        }
    }

    /**
     * With no course the playlist empties, a dialog that finishes the activity on confirm appears,
     * and downloads are hidden.
     */
    @Override
    public void onNoCourse() {
        if (isAdded()) {
            mAdapter.setList(null);
            showNoCourseDialog();
            setDownloadVisible(false);
        }
    }

    @Override
    public void onNetSuccess() {
        if (isAdded()) {
            mNetErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetError() {
        if (isAdded()) {
            mNetErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDownloadButton(boolean visible) {
        if (isAdded()) {
            // Scanned videos keep downloads hidden whatever the presenter asks.
            setDownloadVisible(visible && !formScan);
        }
    }

    /**
     * The download button lives on the activity's video fragment; nothing happens if the activity
     * or that fragment is missing.
     */
    private void setDownloadVisible(boolean visible) {
        if (mActivity != null) {
            BusinessVideoFragment videoFragment = mActivity.getVideoFragment();
            if (videoFragment != null) {
                videoFragment.setDownloadVisible(visible);
            }
        }
    }

    @Override
    public void showAdvert(String url) {
        // Only a call made while the advert is hidden loads an image; calls while it is visible
        // are ignored.
        if (isAdded() && mAdvert.getVisibility() == View.GONE) {
            mAdvert.setVisibility(View.VISIBLE);
            ImageLoader.load(this, url, mAdvertImg);
        }
    }

    @Override
    public void showNoSpaceDialog() {
        if (isAdded()) {
            CommonDialog.create()
                    .setMessage(getString(R.string.sdcard_no_space))
                    .show(mActivity.getSupportFragmentManager());
        }
    }

    @Override
    public void bimGuideView(boolean is) {
        if (is) {
            bimGuide.setVisibility(View.VISIBLE);
        } else {
            bimGuide.setVisibility(View.GONE);
        }
    }
    // endregion****the previous methods implements interface Contract.PlaylistView****


    @OnClick(R.id.mAdvertImg)
    void onAdvertClick(View v) {
        AdVo vo = mPresenter.getAdVo();
        // The advert hides and the presenter is told only when AdvertManager handled the route.
        if (AdvertManager.getInstance().dispatchRoute(mActivity, vo)) {
            mAdvert.setVisibility(View.GONE);
            mPresenter.onAdvertClick();
        }
    }

    @OnClick(R.id.mAdvertCloseImg)
    void onAdvertCloseClick(View v) {
        // Closing reports through the same presenter call as a handled click.
        mAdvert.setVisibility(View.GONE);
        mPresenter.onAdvertClick();
    }


    /**
     * Highlights the AR title with a rounded frame and shows the AR guide images to its right;
     * skipped if the fragment was detached during the 100 ms delay. The shown and dismissed
     * callbacks do nothing.
     */
    private Runnable guideShowRunnable = () -> {
        if (!isAdded()) {
            return;
        }

        GuideUtil.getInstance().defaultConfigBuild(new ArGuideComponent())
                .setTargetView(mArTitle)
                .setHighTargetCorner(DimentionUtils.convertDpToPx(5))
                .setHighTargetGraphStyle(1)
                .setAnchor(3)
                .loadRes(R.drawable.ic_arrow_ar_right, R.drawable.ic_hit_ar, R.drawable.ic_btn_ok)
                .loadMargin(0, 12, 36)
                .loadOffSetRight(mArTitle.getWidth() * 2)
                .show(mActivity, new GuideBuilder.OnVisibilityChangedListener() {
                    @Override
                    public void onShown() {
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
    };

    /**
     * the following methods are made available to build
     * the next playback information when playing ends
     * 播放器需要的一些方法
     **/
    int getCurrentExamCount() {
        return mPresenter.getExamCount(mIndex);
    }

    /**
     * Fetches info for the entry after mIndex. On success it advances mIndex, rebuilds playback
     * info, redraws the playlist, reloads the exam point panel, requests AR items in landscape
     * when the video is model 2, and runs the callback last. On failure only a toast appears and
     * the callback is not run.
     */
    void buildNextPlaybackInfo(final Func0<Void> callback) {
        mPresenter.getVideoInfo(mIndex + 1, (info, e) -> {
            if (e != null) {
                ToastAlone.shortToast("切换失败");
                return null;
            }

            mIndex++;
            mPresenter.buildPlaybackInfo(mIndex, info);
            mAdapter.notifyDataSetChanged();

            PlaybackInfo playbackInfo = initPlayBackData();
            initExamQADataWrapper(getActivity(), playbackInfo.videoId, playbackInfo.currentVideoVo.getCategoryId(), playbackInfo.subjectId);

            if (!ScreenUtils.isScreenPortrait(mActivity)) {
                if (mVodPresenter.getPlaybackInfo().isVideoModel2) {
                    getArListRequest();
                }
            }
            callback.call();
            return null;
        });
    }

    void buildNetUri() {
        mPresenter.buildNetUri(mIndex);
    }

    /**
     * True while mIndex is before the last row. Example: with 5 rows, mIndex 3 gives true and
     * mIndex 4 gives false.
     */
    boolean hasNextPlayback() {
        return mAdapter != null && mIndex < mAdapter.getItemCount() - 1;
    }

    String getNextTitle() {
        return mPresenter.getVideoName(mIndex + 1);
    }

    void enterExam() {
        mPresenter.enterExam(mIndex);
    }

    /**
     * Example: duration 600000 puts the split at 570000; position 100000 fires the first advert
     * once, position 580000 fires the second once, and resetAdvertFlag re-arms both.
     */
    void onAdvertise(int position, int duration) {
        if (position < duration - 30000) {
            if (!firstAdvertised) {
                mPresenter.onAdvertise();
                firstAdvertised = true;
            }

        } else {
            if (!secondAdvertised) {
                mPresenter.onAdvertise();
                secondAdvertised = true;
            }
        }
    }

    void onModelChanged() {
        mPresenter.notifyDownloadSetChanged();
    }

    void resetAdvertFlag() {
        firstAdvertised = false;
        secondAdvertised = false;
    }

    void hideAdvert() {
        if (mAdvert != null) {
            mAdvert.setVisibility(View.GONE);
        }
    }

    public int getIndex() {
        return mIndex;
    }

    /**
     * These getters return null or 0 before onAttach creates the presenter.
     */
    public List<VideoVo> getVideoVos() {
        return mPresenter == null ? null : mPresenter.getVideoVos();
    }

    int getWatchEnd() {
        return mPresenter == null ? 0 : mPresenter.getWatchEnd();
    }

    int getDuration() {
        return mPresenter == null ? 0 : mPresenter.getDuration();
    }

    /**
     * Copies the index from the presenter and redraws the playlist so the playing row is restyled.
     */
    void onIndexChanged() {
        mIndex = mPresenter.getIndex();
        mAdapter.notifyDataSetChanged();
    }
    // endregion end of the methods are made available to the player

    // region the routine methods of this fragment
    private void showNoCourseDialog() {
        CommonDialog.create()
                .setMessage(getString(R.string.course_empty_hint_dialog))
                .setBtnType(CommonDialog.BtnType.SINGLE)
                .setOnBtnClickListener(new SimpleOnBtnClickListener() {
                    @Override
                    public void onPositiveClick() {
                        mActivity.finish();
                    }
                })
                .show(mActivity.getSupportFragmentManager());
    }

    /**
     * Changes every point in status 1 to status 2 and redraws those rows; managePlayUI makes the
     * reverse change. Status 1 is what managePlayStatus gives the point covering the position.
     */
    public void managePauseUI() {
        if (videoOutlineAdapter != null) {
            List<ExamPointQAListVo.DataBean> examPointQAListVoList = videoOutlineAdapter.getList();
            if (!ListUtils.isEmpty(examPointQAListVoList)) {
                for (int i = 0; i < examPointQAListVoList.size(); i++) {
                    if (examPointQAListVoList.get(i).getPointStutas() == 1) {
                        examPointQAListVoList.get(i).setPointStutas(2);
                        videoOutlineAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    public void managePlayUI() {
        if (videoOutlineAdapter != null) {
            List<ExamPointQAListVo.DataBean> examPointQAListVoList = videoOutlineAdapter.getList();
            if (!ListUtils.isEmpty(examPointQAListVoList)) {
                for (int i = 0; i < examPointQAListVoList.size(); i++) {
                    if (examPointQAListVoList.get(i).getPointStutas() == 2) {
                        examPointQAListVoList.get(i).setPointStutas(1);
                        videoOutlineAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * Returns the first exam point whose start..end range, converted to seconds by TimeUtils,
     * contains the position inclusively, or -1. Example: ranges 10..40 and 40..60 with position 40
     * give 0, because the first match wins.
     */
    private int getPositionByProgress(int position) {
        List<ExamPointQAListVo.DataBean> examPointQAListVoList = videoOutlineAdapter.getList();
        int pos = -1;
        for (int i = 0; i < examPointQAListVoList.size(); i++) {
            long startTimeSecond = TimeUtils.getSecondByString(examPointQAListVoList.get(i).getStartTime());
            long endTimeSecond = TimeUtils.getSecondByString(examPointQAListVoList.get(i).getEndTime());
            if (position >= startTimeSecond && position <= endTimeSecond) {
                pos = i;
                return pos;
            }
        }
        return pos;
    }

    /**
     * Sets status 1 on points whose range strictly contains the position and 0 on all others, so a
     * position on a boundary counts as outside here, unlike in getPositionByProgress. The copy
     * holds the same item objects, so the adapter's items change too.
     */
    private void managePlayStatus(int position) {
        List<ExamPointQAListVo.DataBean> examPointQAListVoList = videoOutlineAdapter.getList();
        List<ExamPointQAListVo.DataBean> copyExamPointQAListVoList = new ArrayList<>();
        copyExamPointQAListVoList.addAll(examPointQAListVoList);
        if (ListUtils.isEmpty(copyExamPointQAListVoList)) {
            return;
        }
        for (int i = 0; i < copyExamPointQAListVoList.size(); i++) {
            ExamPointQAListVo.DataBean examPointQAListVo = copyExamPointQAListVoList.get(i);
            if (position > TimeUtils.getSecondByString(copyExamPointQAListVoList.get(i).getStartTime()) && position < TimeUtils.getSecondByString(copyExamPointQAListVoList.get(i).getEndTime())) {
                examPointQAListVo.setPointStutas(1);
            } else {
                examPointQAListVo.setPointStutas(0);
            }
        }


    }

    /**
     * True only after exam points loaded with data; switchOutline does nothing otherwise, for
     * example while the Q&A list is shown.
     */
    boolean isHasExamPoint = false;

    /**
     * Takes the playback position in seconds. When the covering point changes it is highlighted
     * and scrolled to; then statuses are recomputed, and the list is redrawn if any point's status
     * differs from its saved prePointStutas, which is updated to match.
     */
    public void switchOutline(int position) {
        if (!isHasExamPoint) {
            return;
        }
        // 1，手动得滚动，需要修改状态
        // 2.播放的滚动，需要修改状态
        Ln.e("switchOutline ---- position ---- : " + position);
        int pos = getPositionByProgress(position);
        if (prePosition != pos && videoOutlineAdapter != null) {
            if (pos >= 0) {
                switchOutlineItem(pos);
                smoothScrollToPosition(pos);
            }
        }
        // Resetting to -1 lets the same point be highlighted and scrolled to again when playback
        // re-enters it.
        if (pos == -1) {
            prePosition = -1;
        }

        managePlayStatus(position);
        List<ExamPointQAListVo.DataBean> examPointQAListVoList = videoOutlineAdapter.getList();

        if (!ListUtils.isEmpty(examPointQAListVoList)) {
            for (int i = 0; i < examPointQAListVoList.size(); i++) {
                ExamPointQAListVo.DataBean examPointQAListVo = examPointQAListVoList.get(i);
                if (examPointQAListVo.getPointStutas() != examPointQAListVo.getPrePointStutas()) {
                    videoOutlineAdapter.notifyDataSetChanged();
                    examPointQAListVo.setPrePointStutas(examPointQAListVo.getPointStutas());
                }
            }
        }
    }


    /**
     * Set before an answer commit reloads exam points; manageExamPointQA scrolls to it after the
     * new adapter is installed.
     */
    public void setCommitAnswerPosition(int commitAnswerPosition) {
        this.commitAnswerPosition = commitAnswerPosition;
    }

    /**
     * State for the two-step scroll shared by smoothScrollToPosition and the scroll listener added
     * in onViewCreated.
     */
    private boolean mShouldScroll;
    private int mToPosition;

    /**
     * Brings an outline row to the top. Above the visible rows it smooth-scrolls straight there;
     * visible, it scrolls by the row's top offset; below, it scrolls until the row appears and the
     * listener scrolls again when idle. Example: rows 3-7 visible and target 5 scrolls by the top
     * of child 2. Negative targets are ignored.
     */
    public void smoothScrollToPosition(int targetIndex) {
        if (targetIndex < 0) {
            return;
        }

        LinearLayoutManager llm = (LinearLayoutManager) outlineRecyclerView.getLayoutManager();
        int firstItem = llm.findFirstVisibleItemPosition();
        int lastItem = llm.findLastVisibleItemPosition();
        if (targetIndex < firstItem) {
            outlineRecyclerView.smoothScrollToPosition(targetIndex);
        } else if (targetIndex <= lastItem) {
            int movePosition = targetIndex - firstItem;
            if (movePosition >= 0 && movePosition < outlineRecyclerView.getChildCount()) {
                int top = outlineRecyclerView.getChildAt(movePosition).getTop();
                // scroll the visible target item up to the top
                outlineRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            outlineRecyclerView.smoothScrollToPosition(targetIndex);
            mToPosition = targetIndex;
            mShouldScroll = true;
        }
    }

    /**
     * Undoes the listener and event bus registrations, saves the last watched index for the
     * subject through the presenter, and cancels any pending AR guide.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Downloader.getInstance().removeOnDownloadListener(mOnDownloadListener);
        EventBus.getDefault().unregister(this);

        Contract.VodPresenter presenter = mActivity.getPresenter();
        if (presenter != null) {
            VodModule vodModule = presenter.getVodModule();

            if (mPresenter != null && vodModule != null) {
                mPresenter.setSubjectLastWatch(mIndex, vodModule);
            }
        }
        handler.removeCallbacks(guideShowRunnable);
        GuideUtil.getInstance().destroy();
    }

    /**
     * @see #showArList(List)
     */
    final void getArListRequest() {
        // A server config value of "0" turns AR off; any other value, with "1" as the default,
        // lets the request run.
        if ("0".equals(DynamicServerConfig.getInstance().getString("isAllowAR", "1"))) {
            return;
        }

        GetVideoArListRequest arListRequest = new GetVideoArListRequest(mVodPresenter.getPlaybackInfo().videoId);
        // Served from cache first and then refreshed; a failure shows an empty list, which hides
        // the AR row.
        RequestExcutor.execute(getActivity(), CacheMode.FIRST_CACHE_THEN_REQUEST, arListRequest
                , new HxJsonCallBack<ArrayList<ArListVo>>(getActivity()) {

                    @Override
                    public void onFail(Throwable e) {
                        showArList(new ArrayList<>());
                    }

                    @Override
                    public void onSuccess(LzyResponse<ArrayList<ArListVo>> body) {
                        ArrayList<ArListVo> arListVos = body.getData();
                        showArList(arListVos);
                    }
                });
    }

    /**
     * Starts the AR guide once AR items exist and it was never shown; the shown flag is saved
     * before posting, so it appears at most once. Unlike showArList, this path does not check
     * isVideoGuideShowing.
     */
    public void onArGuidListener() {
        if (!isArGuideShowing && ListUtils.isNotEmpty(mArList) && !SharedConfig.getInstance().isArGuideShown()) {
            isArGuideShowing = true;
            SharedConfig.getInstance().setArGuideShow();
            handler.postDelayed(guideShowRunnable, 100);
        }
    }

    public void setVideoGuide(boolean videoGuideShowing) {
        isVideoGuideShowing = videoGuideShowing;
    }

    /**
     * Empties the shared list in place, so both the adapter and the player controls see it empty;
     * the adapter exists whenever mArList does.
     */
    public void clearArList() {
        if (mArList != null) {
            mArList.clear();
            mArAdapter.notifyDataSetChanged();
            mActivity.getVideoFragment().mPlayerControlView.setArList(mArList);
        }
    }

    /**
     * Holds the activity and fragment through weak references; a click after either was collected
     * does nothing.
     */
    static class ArListAdapter extends RecyclerView.Adapter<ArListAdapter.ArListHolder> {
        private WeakReference<Activity> activityRef;
        private WeakReference<PlaylistFragment> playlistFragmentRef;
        private List<ArListVo> mList;


        ArListAdapter(Activity context, List<ArListVo> list, PlaylistFragment fragment) {
            mList = list;
            this.activityRef = new WeakReference<>(context);
            this.playlistFragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public ArListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ArListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ar_play_list, parent, false));
        }

        @Override
        public void onBindViewHolder(ArListHolder holder, int position) {
            // The first row gets a 7.5 dp left margin, the last a 7.5 dp right margin, the rest
            // none, rounded by adding 0.5 before truncating. Every branch sets both margins
            // because holders are recycled; a single row gets only the left margin.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            if (lp != null) {
                if (position == 0) {
                    lp.leftMargin = (int) (DimentionUtils.convertDpToPx(7.5f) + 0.5f);
                    lp.rightMargin = 0;
                } else if (position == getItemCount() - 1) {
                    lp.leftMargin = 0;
                    lp.rightMargin = (int) (DimentionUtils.convertDpToPx(7.5f) + 0.5f);
                } else {
                    lp.leftMargin = 0;
                    lp.rightMargin = 0;
                }
                holder.itemView.setLayoutParams(lp);
            }

            ArListVo arListVo = mList.get(position);
            holder.tv_name.setText(arListVo.getArModelName());
            holder.tv_name.setSelected(arListVo.isSelected());
            // Each bind subscribes a click stream on the row that keeps only the first click in
            // each 1000 ms window.
            Observable.create(new ViewClickOnSubscribe(holder.itemView)).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(o -> {
                if (ARManager.isNotSupport()) {
                    ToastAlone.shortToast(R.string.os_version_hint);
                    return;
                }
                Activity activity = activityRef.get();
                PlaylistFragment playlistFragment = playlistFragmentRef.get();
                if (activity == null || playlistFragment == null) {
                    return;
                }
                // When the item's range is not playing, the player seeks to its start unless
                // playback has finished, and only this item is marked selected. In every case VOD
                // audio stops and the float window opens for the item.
                if (!playlistFragmentRef.get().isInSomeSection(arListVo.getStartTime(), arListVo.getEndTime())) {
                    VodPlayerActivity playerActivity = (VodPlayerActivity) activity;
                    if (!playerActivity.isPlayFinish()) {
                        playerActivity.switchOutlineTime((int) arListVo.getStartTime());
                    }
                    // 设置选中AR的Item的状态
                    for (int i = 0; i < mList.size(); i++) {
                        ArListVo vo = mList.get(i);
                        if (i == position) {
                            vo.setSelected(true);
                        } else {
                            vo.setSelected(false);
                        }
                    }
                    notifyDataSetChanged();
                }
                AudioPlayerManager.getInstance().stopPlaybackByVod();
                ARManager.getInstance().showFloatWindows(1, arListVo);

            });

        }


        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }

        /**
         * tv_name is filled by the generated binding class.
         */
        static class ArListHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_name)
            TextView tv_name;

            ArListHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Null or empty input hides the AR title and row and gives the emptied list to the player
     * controls. Otherwise the first call creates the list and adapter, later calls refill the same
     * list in place, and the AR guide is posted once unless the video guide or an AR guide is
     * already showing.
     */
    private void showArList(List<ArListVo> list) {
        if (ListUtils.isEmpty(list)) {
            if (mArList != null) {
                mArList.clear();
            }
            if (mArAdapter != null) {
                mArAdapter.notifyDataSetChanged();
            }
            mArTitle.setVisibility(View.GONE);
            mArRecyclerView.setVisibility(View.GONE);
            if (mActivity != null && mActivity.getVideoFragment() != null && mActivity.getVideoFragment().mPlayerControlView != null) {
                mActivity.getVideoFragment().mPlayerControlView.setArList(mArList);
            }
            return;
        }
        mArTitle.setVisibility(View.VISIBLE);
        mArRecyclerView.setVisibility(View.VISIBLE);
        if (mArAdapter == null) {
            mArList = new ArrayList<>();
            mArList.addAll(list);
            mArAdapter = new ArListAdapter(mActivity, mArList, this);
            mArRecyclerView.setAdapter(mArAdapter);
        } else {
            mArList.clear();
            mArList.addAll(list);
            mArAdapter.notifyDataSetChanged();
        }

        // The player controls get the same list object the adapter uses.
        mActivity.getVideoFragment().mPlayerControlView.setArList(mArList);

        // guidance
        if (!isVideoGuideShowing && !isArGuideShowing && !SharedConfig.getInstance().isArGuideShown()) {
            isArGuideShowing = true;
            SharedConfig.getInstance().setArGuideShow();
            handler.postDelayed(guideShowRunnable, 100);
        }
    }

    /**
     * Returns the entry at mIndex, or null while the playlist is empty or mIndex is past its end.
     */
    public PlaylistVo getCurrentPlayInfo() {
        if (mAdapter != null) {
            List<PlaylistVo> list = mAdapter.mList;
            if (!ListUtils.isEmpty(list) && mIndex < list.size()) {
                PlaylistVo playlistVo = list.get(mIndex);
                return playlistVo;
            }
        }
        return null;
    }

    /**
     * Inner class, so rows read the fragment's mIndex and formScan directly.
     */
    class PlaylistAdapter extends RecyclerView.Adapter {
        private List<PlaylistVo> mList;

        private PlaylistAdapter() {
        }

        private void setList(List<PlaylistVo> list) {
            mList = list;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PlaylistHolder(new PlaylistItemView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            onBindView(holder, position, false);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
            // A first payload of true, sent by notifyItemRangeChanged after a tap, animates the
            // exam count on the playing row.
            boolean playAnimation = payloads != null && !payloads.isEmpty() && (boolean) payloads.get(0);
            onBindView(holder, position, playAnimation);
        }

        private void onBindView(RecyclerView.ViewHolder holder, int position, boolean playAnimation) {
            if (!(holder instanceof PlaylistHolder)) {
                return;
            }

            PlaylistHolder viewHolder = (PlaylistHolder) holder;
            viewHolder.mPlaylistItemView.setTag(position);

            PlaylistVo info = mList.get(position);
            VideoVo videoVo = null;
            if (info != null) {
                videoVo = info.getVideoVo();
                // Binding the playing row also requests the AR list, so each redraw of that row
                // refreshes AR items.
                if (mIndex == position) {
                    viewHolder.mPlaylistItemView.renderPlayStyle(true);

                    // Scanned videos and rows without a video show 0 exams.
                    int examCount = (videoVo == null || formScan) ? 0 : videoVo.getExamCount();
                    viewHolder.mPlaylistItemView.setExamCount(examCount, playAnimation);
                    getArListRequest();
                } else {
                    viewHolder.mPlaylistItemView.renderPlayStyle(false);

                    viewHolder.mPlaylistItemView.setExamCount(0, false);
                }

                viewHolder.mPlaylistItemView.setData(videoVo);
            }

            // Same edge margins as the AR rows, applied to the item's shadow layout.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) viewHolder.mPlaylistItemView.layoutShadow.getLayoutParams();
            if (lp != null) {
                if (position == 0) {
                    lp.leftMargin = (int) (DimentionUtils.convertDpToPx(7.5f) + 0.5f);
                    lp.rightMargin = 0;
                } else if (position == getItemCount() - 1) {
                    lp.leftMargin = 0;
                    lp.rightMargin = (int) (DimentionUtils.convertDpToPx(7.5f) + 0.5f);
                } else {
                    lp.leftMargin = 0;
                    lp.rightMargin = 0;
                }
                viewHolder.mPlaylistItemView.layoutShadow.setLayoutParams(lp);
            }

        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }

        class PlaylistHolder extends RecyclerView.ViewHolder {

            PlaylistItemView mPlaylistItemView;

            PlaylistHolder(View itemView) {
                super(itemView);
                mPlaylistItemView = (PlaylistItemView) itemView;
                // Locked videos show a toast. Otherwise the presenter fetches video info; a failed
                // fetch continues only when the video has a local downloaded path.
                mPlaylistItemView.setPlaylistItemListener(new PlaylistItemView.PlaylistItemListener() {
                    @Override
                    public void onItemClick(int position) {
                        VideoVo videoVo = getVideoVos().get(position);
                        if (videoVo.isLock()) {
                            ToastAlone.shortToast("完成第一天打卡可获得全部课程");
                            return;
                        }
                        mPresenter.getVideoInfo(position, (info, e) -> {
                            if (e != null) {
                                VideoVo videoVo2 = mPresenter.getVideoVo(position);
                                String localPath = mActivity.getPresenter().hasLocalPath(CommonDownload.getDownloadId(videoVo2));
                                if (TextUtils.isEmpty(localPath)) {
                                    ToastAlone.shortToast("切换失败");
                                    return null;
                                }
                            }
                            // AR items of the old video are cleared before switching.
                            if (mArList != null) {
                                mArList.clear();
                                mActivity.getVideoFragment().mPlayerControlView.setArList(mArList);
                            }
                            int newIndex = position;
                            int itemCount = mAdapter.getItemCount();
                            // Tapping the playing row stops here.
                            if (mIndex != position && newIndex < itemCount) {
                                // buildPlaybackInfo reads the new mIndex and delegateOpen opens
                                // what it built, so the old stream stops first and these steps
                                // keep this order.
                                mActivity.stopPlayback();
                                mPresenter.encrypt();
                                mIndex = newIndex;
                                mPresenter.buildPlaybackInfo(mIndex, info);

                                if (mActivity.getPresenter().getPlaybackInfo().currentVideoVo != null) {
                                    VideoEventCollection.trackVideoDetailBrowse("内部点击播放",
                                            mActivity.getPresenter().getPlaybackInfo().currentVideoVo.getVideoName(),
                                            String.valueOf(mActivity.getPresenter().getPlaybackInfo().videoId),
                                            StatisticsHelper.channelString(mVodPresenter.getFromType()),
                                            SharedConfig.getInstance().getCategoryName());
                                }
                                mActivity.delegateOpen();

                                // Redraws every row with payload true so the new playing row
                                // animates its exam count.
                                mAdapter.notifyItemRangeChanged(0, itemCount, true);
                                AnalyzeUtils.event("播放页_课程切换");
                                ARManager.getInstance().hidFloatWindows();
                                getArListRequest();
                                PlaybackInfo playbackInfo = initPlayBackData();
                                initExamQADataWrapper(getActivity(), playbackInfo.videoId, playbackInfo.currentVideoVo.getCategoryId(), playbackInfo.subjectId);
                            }
                            return null;
                        });
                    }

                    @Override
                    public void onReDownloadClick(VideoDownload videoVo) {
                        mPresenter.reDownload(mActivity, videoVo);
                    }

                    @Override
                    public void onExamClick() {
                        mPresenter.enterExam(mIndex);
                    }
                });
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(PlaylistVo info);
    }
    // endregion end of the routine methods of this fragment

}
