/*
 * Lists the lecture handouts of one course module, lets the user pick handouts that are not yet
 * downloaded in an edit mode and hands them to LectureDownloader, and opens a handout reader on a
 * tap in normal mode. initData takes the video or live source from the intent and builds rows
 * headed by a merged-handout row. It works out each row's file name, type and download state, then
 * builds the adapter and queues size lookups. The activity and its nested adapter share the row
 * lists, and the adapter owns the selection lists. LectureDownloadListener feeds downloader events
 * back into row states, and a static flag makes onResume recheck states after the reader was
 * opened.
 */
package com.draremex.academy.lesson;

import android.app.Activity;
import unnamed.R2;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.download.downloader.LectureDownloader;
import com.draremex.academy.download.downloader.OnLectureDownloadListener;
import com.draremex.academy.network.databean.BaseInfo;
import com.draremex.academy.network.databean.GoodsModuleDetail;
import com.draremex.academy.network.databean.GoodsModuleVo;
import com.draremex.academy.network.databean.LectureDownload;
import com.draremex.academy.network.databean.LiveByTrackVo;
import com.draremex.academy.network.databean.LiveVo;
import com.draremex.academy.network.databean.VideoVo;
import com.draremex.academy.utils.FileUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.view.custom.CustomRecycleView;
import com.draremex.academy.vod.task.QueueTaskAbstract;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * Rows use state 1 for not downloaded, 2 for downloading and 3 for done; mode 1 is normal and mode
 * 2 is edit.
 */
public class LessonDownloadListActivity extends LessonBaseListActivity {
    private final String TAG = "LessonDownload";

    @BindView(R2.id.cb_all_select)
    CheckBox cb_all_select;
    @BindView(R2.id.tv_download_hint)
    TextView tv_download_hint;
    @BindView(R2.id.tv_download)
    TextView tv_download;
    @BindView(R2.id.lv_download)
    View lv_download;
    @BindView(R2.id.header_left)
    ImageView header_left;
    @BindView(R2.id.header_right)
    TextView header_right;

    @BindView(R2.id.mNextLine)
    View mNextLine;

    @BindView(R2.id.mRecyclerView)
    CustomRecycleView mRecyclerView;

    private LessonDownloadAdapter mAdapter;

    /**
     * Row lists for the video and live types. Only the list matching download_type is built, and
     * its index 0 is the merged-handout row.
     */
    private List<VideoVo> mVideoVos;
    private List<LiveVo> mLiveVos;

    /**
     * Set in initData before any setFileType call, because that method builds local paths from it.
     */
    private File mDownloadDir;
    /**
     * Created by setDownloadFileSize at most once. onDestroy checks it for null because initData
     * can return before it is made.
     */
    private QueueTaskAbstract taskSize;

    //编辑模式 1 正常 2编辑
    private int mode = 1;
    /**
     * Static, so the click lambdas in the static adapter class can set it. It is shared by all
     * instances, and onResume reads it and clears it.
     */
    private static boolean isRefresh = false;
    // 1 vod 2 live
    private int download_type = 1;
    /**
     * Used only as a lookup key by setIsDownloadFile, which overwrites its URL before each
     * findLectureDownload call. It is never passed to start.
     */
    private LectureDownload lectureDownload = new LectureDownload();
    /**
     * Kept in a field so that onDestroy unregisters the same instance that onCreate registered.
     */
    private LectureDownloadListener listener = new LectureDownloadListener();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_download_list);
        // Registered before any rows exist. updateState copes with this by returning while the row
        // list is still null.
        LectureDownloader.getInstance().addOnLectureDownloadListener(listener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set after a row opened the reader. refreshState rereads each row's state from the
        // downloader and the disk before the list is redrawn.
        if (isRefresh && mAdapter != null) {
            isRefresh = false;
            refreshState();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts one download per selected row. The row's handout URL and local path are used, with
     * the row id as media id and the module id as goods module id.
     */
    @OnClick({R2.id.tv_download})
    public void onClickNext(View view) {
        if (mAdapter == null) return;
        if (download_type == 1) {
            List<VideoVo> mSelectVideoVoList = mAdapter.getVideoVoSelectList();
            if (ListUtils.isNotEmpty(mSelectVideoVoList)) {
                LectureDownload tmp = null;
                for (VideoVo vo : mSelectVideoVoList) {
                    tmp = new LectureDownload();
                    tmp.setUrl(vo.getLectureUrl());
                    tmp.setPath(vo.getLectureFilePath());
                    // Lecture type 3 marks a single video handout, the same value the adapter
                    // passes to the reader for these rows.
                    tmp.setLectureType("3");
                    tmp.setMediaId(String.valueOf(vo.getVideoId()));
                    tmp.setGoodsModuleId(String.valueOf(mGoodsModuleDetail.getModuleId()));
                    LectureDownloader.getInstance().start(tmp);
                }
                // The count is read before switchMode(1), because that calls cancelAll, which
                // empties this same list. With three rows selected the toast reads 3个讲义缓存中，稍后查看.
                String notify = String.format("%s个讲义缓存中，稍后查看", mSelectVideoVoList.size());
                showNotifyToast(notify);
                // Leaving edit mode hides the download bar and clears the selection. The rows then
                // turn to downloading as onWait events reach updateState.
                switchMode(1);
            }
        } else if (download_type == 2) {
            List<LiveVo> mLiveVoSelectList = mAdapter.getLiveVoSelectList();
            if (ListUtils.isNotEmpty(mLiveVoSelectList)) {
                // Same as the video branch, but with lecture type 4 and the live id.
                LectureDownload tmp = null;
                for (LiveVo vo : mLiveVoSelectList) {
                    tmp = new LectureDownload();
                    tmp.setUrl(vo.getLectureUrl());
                    tmp.setPath(vo.getLectureFilePath());
                    tmp.setLectureType("4");
                    tmp.setMediaId(String.valueOf(vo.getLiveId()));
                    tmp.setGoodsModuleId(String.valueOf(mGoodsModuleDetail.getModuleId()));
                    LectureDownloader.getInstance().start(tmp);
                }
                String notify = String.format("%s个讲义缓存中，稍后查看", mLiveVoSelectList.size());
                showNotifyToast(notify);
                switchMode(1);
            }
        }
    }

    /**
     * Shows or hides the bottom download bar together with its divider, reporting each change to
     * VdsAgent.
     */
    private void showDownloadView(boolean isShow) {
        if (isShow) {
            mNextLine.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mNextLine, View.VISIBLE);
            lv_download.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(lv_download, View.VISIBLE);

        } else {
            mNextLine.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mNextLine, View.GONE);
            lv_download.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(lv_download, View.GONE);
        }
    }

    @Override
    public void initViews() {
        header_left.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The back arrow closes the screen unless isFinish reports that it is already closing.
            if (!isFinish()) {
                finish();
            }
        });
        header_right.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            //切换编辑模式
            if ("取消".equals(header_right.getText().toString())) {
                switchMode(1);
            } else {
                switchMode(2);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Pull-to-refresh is turned off because the rows come from the intent extras and are never
        // reloaded here.
        if (pullRefresh != null) {
            pullRefresh.setEnabled(false);
        }
    }

    @Override
    public void initData() {
        // Type 1 lists video handouts and type 2 lists live handouts. A missing extra falls back
        // to video.
        download_type = getIntent().getIntExtra("key_download_type", 1);
        mGoodsModuleDetail = (GoodsModuleDetail) getIntent().getSerializableExtra("key_data");
        // Without module data there is nothing to list, so no adapter is built. onClickNext and
        // switchMode then return early on the null adapter.
        if (mGoodsModuleDetail == null) {
            showNullHint(2);
            return;
        }
        String download_path = getResources().getString(R.string.download_hxkt);
        // Handouts of both types share this directory, and setFileType places each row's file
        // inside it.
        mDownloadDir = new File(FileUtils.getDraremexDir(), download_path);

        if (download_type == 1) {
            mVideoVos = new ArrayList<>();
            // The merged row comes first. When the module has no merged URL, its URL field holds a
            // message starting with 暂无 instead. The adapter, refreshState and setDownloadFileSize
            // recognise that placeholder by this prefix.
            VideoVo tmpVo = new VideoVo();
            tmpVo.setMergeLecture(true);//整合讲义
            tmpVo.setVideoName("全部讲义下载");
            String mergeLectureUrl = mGoodsModuleDetail.getLectureUrl();
            if (!TextUtils.isEmpty(mergeLectureUrl)) {
                tmpVo.setLectureUrl(mergeLectureUrl);
                setFileType(tmpVo);
                setIsDownloadFile(tmpVo);
            } else {
                tmpVo.setLectureUrl("暂无合并讲义，请下载单节讲义");
            }
            mVideoVos.add(tmpVo);

            List<VideoVo> videos = mGoodsModuleDetail.getVideos();
            if (!ListUtils.isEmpty(videos)) {
                for (VideoVo vo : videos) {
                    // Rows without a handout URL are dropped, so every real row has a URL that
                    // setFileType can parse.
                    if (!TextUtils.isEmpty(vo.getLectureUrl())) {
                        setFileType(vo);
                        setIsDownloadFile(vo);
                        mVideoVos.add(vo);
                    }
                }
            }
            // If only the placeholder is left, there is nothing to show or download. Example: no
            // merged URL and two videos without handouts leave a size of 1, so the list is cleared
            // and the empty hint is shown.
            if (mVideoVos.size() <= 1 && TextUtils.isEmpty(mergeLectureUrl)) {
                mVideoVos.clear();
                showNullHint(2);
                return;
            }
        } else if (download_type == 2) {
            // key_page picks which track of getLives is listed. When the extra is absent the
            // screen closes at once.
            int page = getIntent().getIntExtra("key_page", -1);
            if (page == -1) {
                finish();
                return;
            }
            List<LiveByTrackVo> liveByTrackVos = mGoodsModuleDetail.getLives();
            if (ListUtils.isEmpty(liveByTrackVos)) {
                showNullHint(2);
                return;
            }
            mLiveVos = new ArrayList<>();
            LiveVo tmpVo = new LiveVo();
            tmpVo.setMergeLecture(true);
            tmpVo.setLiveName("全部讲义下载");
            // The live merged URL comes from getLectureUrlMerge, while the video case used
            // getLectureUrl.
            String lectureUrlMerge = mGoodsModuleDetail.getLectureUrlMerge();
            if (!TextUtils.isEmpty(lectureUrlMerge)) {
                tmpVo.setLectureUrl(lectureUrlMerge);
                setFileType(tmpVo);
                setIsDownloadFile(tmpVo);
            } else {
                tmpVo.setLectureUrl("暂无合并讲义，请下载单节讲义");
            }
            mLiveVos.add(tmpVo);

            List<LiveVo> lives = liveByTrackVos.get(page).getCurrentLives();
            if (!ListUtils.isEmpty(lives)) {
                for (LiveVo vo : lives) {
                    if (!TextUtils.isEmpty(vo.getLectureUrl())) {
                        setFileType(vo);
                        setIsDownloadFile(vo);
                        mLiveVos.add(vo);
                    }
                }
            }
            // Same empty rule as the video list: a lone placeholder row means nothing to show.
            if (mLiveVos.size() <= 1 && TextUtils.isEmpty(lectureUrlMerge)) {
                mLiveVos.clear();
                showNullHint(2);
                return;
            }
        }

        // The list for the other type is still null here, and the adapter keeps only the one
        // matching download_type.
        mAdapter = new LessonDownloadAdapter(this, download_type, mVideoVos, mLiveVos, mGoodsModuleDetail.getModuleId());

        // bindView must run before setMode, because setMode unchecks cb_all_select and
        // updateNumber writes into tv_download_hint and tv_download.
        mAdapter.bindView(cb_all_select, tv_download_hint, tv_download);

        mAdapter.setMode(mode);

        mRecyclerView.setAdapter(mAdapter);
        // Size lookups are queued after the adapter exists, so their callback's
        // notifyDataSetChanged reaches a real adapter.
        setDownloadFileSize();

        // Attached after setMode, so the first setChecked(false) does not reach it. It acts only
        // in edit mode.
        cb_all_select.setOnCheckedChangeListener((buttonView, isChecked) -> {
            VdsAgent.lambdaOnCheckedChangedCompoundButton(buttonView, isChecked);
            if (mode == 2 && mAdapter != null) {
                // Tag "1" marks a change made by an item checkbox to mirror the selection. The
                // listener then only clears the tag and leaves the selection alone. Example: with
                // three selectable rows, checking the third sets the tag and calls
                // setChecked(true); here the tag is found and cleared, and selectAll is skipped.
                if (cb_all_select.getTag()!=null&&"1".equals(cb_all_select.getTag().toString())){
                    cb_all_select.setTag(null);
                }else {
                    cb_all_select.setTag(null);
                    if (isChecked) {
                        mAdapter.selectAll();
                    } else {
                        mAdapter.cancelAll();
                    }
                }
            }
        });
        requestStoragePermission();
    }

    /**
     * For each queued live row, gets the handout size through NetWorkUtils.getFileSizeHead and
     * stores it on the row. It then sends message 0 to the task's handler and handles the next
     * queued row by calling itself. A row with an empty URL ends the chain. Being static, it holds
     * no reference to the activity.
     */
    static class LessonLiveVoSizeQueueTask extends QueueTaskAbstract<LiveVo> {
        @Override
        protected void processTask(final LiveVo vo) {
            super.processTask(vo);
            if (!TextUtils.isEmpty(vo.getLectureUrl())) {
                long fileSize = NetWorkUtils.getFileSizeHead(vo.getLectureUrl());
                vo.setLectureSize(fileSize);
                getHandler().sendEmptyMessage(0);
                processTask(getNextTask());
            }
        }
    }

    /**
     * The same size lookup as the live task, for video rows.
     */
    static class LessonVideoVoSizeQueueTask extends QueueTaskAbstract<VideoVo> {
        @Override
        protected void processTask(final VideoVo vo) {
            super.processTask(vo);
            if (!TextUtils.isEmpty(vo.getLectureUrl())) {
                long fileSize = NetWorkUtils.getFileSizeHead(vo.getLectureUrl());
                vo.setLectureSize(fileSize);
                getHandler().sendEmptyMessage(0);
                processTask(getNextTask());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in onCreate. The size task exists only if initData got as
        // far as setDownloadFileSize.
        LectureDownloader.getInstance().removeOnLectureDownloadListener(listener);
        if (taskSize != null) {
            taskSize.onDestroy();
        }
    }

    /**
     * Types 1 and 2 show the empty view with different icons and texts, and type 2 also hides the
     * edit button. Any other value hides the empty view. This class calls it only with 2.
     */
    private void showNullHint(int type) {
        if (type == 1) {
            noData.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(noData, View.VISIBLE);
            noData.setIvEmpty(R.mipmap.empty);
            noData.setHint("本课程无讲义");
        } else if (type == 2) {
            noData.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(noData, View.VISIBLE);
            noData.setIvEmpty(R.mipmap.no_exam);
            noData.setHint("暂时没有讲义，正在准备中....");
            header_right.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(header_right, View.GONE);
        } else {
            noData.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(noData, View.GONE);
        }
    }

    /**
     * Fills in the file name, local path and file type of a row from its handout URL. The cast
     * follows download_type, so the argument must match it.
     */
    private void setFileType(BaseInfo baseInfo) {
        if (download_type == 1) {
            VideoVo vo = (VideoVo) baseInfo;
            // Runs only while the type is still 0, so a row prepared earlier keeps its name, path
            // and type.
            if (vo.getIsLectureFileType() == 0) {
                // The query and fragment are cut off first. Example: …/handouts/unit1.pdf?v=2
                // gives the name unit1.pdf, the path <download dir>/unit1.pdf and type 1.
                // unit1.zip, unit1.PDF or a name with no dot gives type 2, because only a last
                // part equal to lowercase pdf counts.
                String lectureUrl = vo.getLectureUrl().split("[?#]", 2)[0];
                String lectureName = lectureUrl.substring(lectureUrl.lastIndexOf('/') + 1);
                String[] split = lectureName.split("\\.");
                vo.setLectureFileName(lectureName);
                vo.setLectureFilePath(mDownloadDir.getAbsolutePath() + "/" + lectureName);
                if ("pdf".equals(split[split.length - 1])) {
                    vo.setIsLectureFileType(1);
                } else {
                    vo.setIsLectureFileType(2);
                }
            }
        } else if (download_type == 2) {
            LiveVo vo = (LiveVo) baseInfo;
            if (vo.getIsLectureFileType() == 0) {
                String lectureUrl = vo.getLectureUrl().split("[?#]", 2)[0];
                String lectureName = lectureUrl.substring(lectureUrl.lastIndexOf('/') + 1);
                String[] split = lectureName.split("\\.");
                vo.setLectureFileName(lectureName);
                vo.setLectureFilePath(mDownloadDir.getAbsolutePath() + "/" + lectureName);
                if ("pdf".equals(split[split.length - 1])) {
                    vo.setIsLectureFileType(1);
                } else {
                    vo.setIsLectureFileType(2);
                }
            }
        }
    }

    /**
     * A row the downloader already holds gets state 2. Otherwise a file present at the row's path
     * gives state 3, and if neither holds the state is left as it was. setFileType must run first,
     * because the file check uses the path it sets.
     */
    private void setIsDownloadFile(BaseInfo baseInfo) {
        if (download_type == 1) {
            VideoVo vo = (VideoVo) baseInfo;
            lectureDownload.setUrl(vo.getLectureUrl());
            if (LectureDownloader.getInstance().findLectureDownload(lectureDownload)) {
                vo.setLoadDownLoadState(2);
            } else {
                File downloadLectureFile = new File(vo.getLectureFilePath());
                if (downloadLectureFile.exists()) {
                    vo.setLoadDownLoadState(3);
                }
            }
        } else if (download_type == 2) {
            LiveVo vo = (LiveVo) baseInfo;
            lectureDownload.setUrl(vo.getLectureUrl());
            if (LectureDownloader.getInstance().findLectureDownload(lectureDownload)) {
                vo.setLoadDownLoadState(2);
            } else {
                File downloadLectureFile = new File(vo.getLectureFilePath());
                if (downloadLectureFile.exists()) {
                    vo.setLoadDownLoadState(3);
                }
            }
        }
    }

    private void setDownloadFileSize() {
        // The task and its redraw callback are created once per screen, for the current type.
        if (download_type == 1 && taskSize == null) {
            taskSize = new LessonVideoVoSizeQueueTask();
            taskSize.setOnNotifyKnowPointListener(() -> {
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            });
        } else if (download_type == 2 && taskSize == null) {
            taskSize = new LessonLiveVoSizeQueueTask();
            taskSize.setOnNotifyKnowPointListener(() -> {
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            });
        }

        if (download_type == 1) {
            for (VideoVo baseDownloadInfo : mVideoVos) {
                // isLectureDownLoad marks a row already queued, so a second call does not queue it
                // again. The placeholder row is skipped because it has no real URL.
                if (!baseDownloadInfo.getLectureUrl().startsWith("暂无") && !baseDownloadInfo.isLectureDownLoad()) {
                    baseDownloadInfo.setLectureDownLoad(true);
                    taskSize.addTask(baseDownloadInfo);
                }
            }
        } else if (download_type == 2) {
            for (LiveVo baseDownloadInfo : mLiveVos) {
                if (!baseDownloadInfo.getLectureUrl().startsWith("暂无") && !baseDownloadInfo.isLectureDownLoad()) {
                    baseDownloadInfo.setLectureDownLoad(true);
                    taskSize.addTask(baseDownloadInfo);
                }
            }
        }
    }

    /**
     * Rechecks every real row against the downloader and the disk. setIsDownloadFile only ever
     * sets 2 or 3, so this can mark a row as downloading or done but never sets it back to 1.
     */
    private void refreshState() {
        if (download_type == 1) {
            if (!ListUtils.isEmpty(mVideoVos)) {
                for (VideoVo vo : mVideoVos) {
                    if (vo.getLectureUrl().startsWith("暂无")) {
                        continue;
                    }
                    setIsDownloadFile(vo);
                }
            }
        } else if (download_type == 2) {
            if (!ListUtils.isEmpty(mLiveVos)) {
                for (LiveVo vo : mLiveVos) {
                    if (vo.getLectureUrl().startsWith("暂无")) {
                        continue;
                    }
                    setIsDownloadFile(vo);
                }
            }
        }
    }

    //切换模式
    private void switchMode(int mode) {
        // Without an adapter there is nothing to switch. Both directions clear the selection, so
        // each mode change starts with no rows selected.
        if (mAdapter == null) return;
        this.mode = mode;
        if (mode == 2) {
            // In edit mode the header button offers cancel and the download bar shows. In normal
            // mode it offers choosing downloads and the bar hides.
            header_right.setText(R.string.cancel);
            showDownloadView(true);
        } else if (mode == 1) {
            header_right.setText(R.string.choice_download);
            showDownloadView(false);
        }
        // setMode recounts the selectable rows and unchecks select-all. cancelAll then empties the
        // selection and refreshes the bottom summary.
        mAdapter.setMode(mode);
        mAdapter.cancelAll();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Applies a downloader event to every row whose URL equals the event URL. Rows already at
     * state 3 are skipped, so a row shown as done stays done when a later error or delete event
     * arrives for the same URL.
     */
    private void updateState(String url, int state) {
        // Events that arrive after the screen has started finishing are ignored.
        if (isFinish()) return;
        if (download_type == 1) {
            if (mVideoVos == null) return;
            for (VideoVo tmpVo : mVideoVos) {
                if (tmpVo.getLoadDownLoadState() == 3) {
                    continue;
                }

                if (tmpVo.getLectureUrl().equals(url)) {
                    tmpVo.setLoadDownLoadState(state);
                }
            }
        } else if (download_type == 2) {
            if (mLiveVos == null) return;
            for (LiveVo tmpVo : mLiveVos) {
                if (tmpVo.getLoadDownLoadState() == 3) {
                    continue;
                }

                if (tmpVo.getLectureUrl().equals(url)) {
                    tmpVo.setLoadDownLoadState(state);
                }
            }
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the screen for detail's video handouts with request code 1.
     */
    public static void toVodLessonDownload(Activity activity, GoodsModuleVo vo, GoodsModuleDetail detail) {
        Intent intent = new Intent(activity, LessonDownloadListActivity.class);
        intent.putExtra("key_download_type", 1);
        intent.putExtra("key_data", detail);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * page is used directly by initData as an index into detail's live track list, so it must be a
     * valid index there.
     */
    public static void toLiveLessonDownload(Activity activity, GoodsModuleVo vo, GoodsModuleDetail detail, int page) {
        Intent intent = new Intent(activity, LessonDownloadListActivity.class);
        intent.putExtra("key_download_type", 2);
        intent.putExtra("key_data", detail);
        intent.putExtra("key_page", page);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Removes every file ending in .tmp from the handout directory and needs no activity instance.
     * It does nothing when the directory is missing or the listing is empty or null, and it does
     * not check delete results.
     */
    public static void cleanTmpFile(Context context) {
        String download_path = context.getResources().getString(R.string.download_hxkt);
        File downloadDir = new File(FileUtils.getDraremexDir(), download_path);
        if (downloadDir.exists()) {
            File[] files = downloadDir.listFiles((dir, name) -> {
                if (name.endsWith(".tmp") && dir.exists()) {
                    return true;
                }
                return false;
            });
            if (files == null || files.length == 0) {
                return;
            }
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * Supplies the rows for one download type. It owns the selection lists and counts selectable
     * rows in selectAllNumber for the select-all box. It writes the selection summary into the
     * bottom-bar views given to bindView.
     */
    static class LessonDownloadAdapter extends RecyclerView.Adapter<DownloadHolder> {
        List<VideoVo> mVideoVoList;
        List<VideoVo> mVideoVoSelectList;
        List<LiveVo> mLiveVoList;
        List<LiveVo> mLiveVoSelectList;

        LayoutInflater mInflater;
        int download_type;
        int moduleId;

        /**
         * mode is the value last passed to setMode. selectAllNumber is the number of rows
         * selectable in edit mode, and it stays 0 in normal mode.
         */
        int mode, selectAllNumber;
        CheckBox cb_all_select;
        TextView tv_download_hint, tv_download;

        LessonDownloadAdapter(Context context, int type, List<VideoVo> videoVoList, List<LiveVo> liveVoList, int moduleId) {
            mInflater = LayoutInflater.from(context);
            download_type = type;
            this.moduleId = moduleId;
            // Only the list pair for the given type is set and the other stays null, so each
            // method checks download_type before touching a list.
            if (download_type == 1) {
                mVideoVoList = videoVoList;
                mVideoVoSelectList = new ArrayList<>();
            } else if (download_type == 2) {
                mLiveVoList = liveVoList;
                mLiveVoSelectList = new ArrayList<>();
            }
        }

        @Override
        public DownloadHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DownloadHolder(mInflater.inflate(R.layout.activity_lesson_download_item, parent, false));
        }

        @Override
        public void onBindViewHolder(DownloadHolder holder, int position) {
            if (download_type == 1) {
                VideoVo vo = mVideoVoList.get(position);
                onVideoVoBindView(holder, vo, position);
            } else if (download_type == 2) {
                LiveVo vo = mLiveVoList.get(position);
                onLiveVoBindView(holder, vo, position);
            }
        }

        private void onVideoVoBindView(DownloadHolder holder, VideoVo videoVo, int position) {
            if (videoVo.isMergeLecture()) {
                // A merged row without a URL is a message row with no click, checkbox, icon,
                // status or arrow, and its size line shows the placeholder text. Real rows set
                // these views again below, since holders are recycled.
                if (videoVo.getLectureUrl().startsWith("暂无")) {
                    holder.itemView.setOnClickListener(null);
                    holder.iv_file_type.setImageResource(0);
                    holder.iv_file_type.setVisibility(View.GONE);
                    holder.cb_select.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(holder.cb_select, View.GONE);
                    holder.tv_content.setText(videoVo.getVideoName());
                    holder.tv_file_size.setText(videoVo.getLectureUrl());
                    holder.tv_cache_status.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(holder.tv_cache_status, View.GONE);
                    holder.iv_arrow.setVisibility(View.GONE);
                    return;
                }
                // The merged row with a URL shows an arrow, because isSelectCb rejects merged rows
                // and a tap opens it in the reader instead.
                holder.iv_arrow.setVisibility(View.VISIBLE);
            } else {
                holder.iv_arrow.setVisibility(View.GONE);
            }

            if (videoVo.getIsLectureFileType() == 1) {
                holder.iv_file_type.setVisibility(View.VISIBLE);
                holder.iv_file_type.setImageResource(R.mipmap.lesson_icon_pdf);
            } else if (videoVo.getIsLectureFileType() == 2) {
                holder.iv_file_type.setVisibility(View.VISIBLE);
                holder.iv_file_type.setImageResource(R.mipmap.lesson_icon_compress);
            }

            // The old listener is removed before setChecked. Otherwise the recycled holder's
            // previous listener would add this row to, or remove it from, the selection.
            holder.cb_select.setOnCheckedChangeListener(null);
            if (isSelectCb(videoVo.isMergeLecture(), videoVo.getLoadDownLoadState())) {
                holder.cb_select.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.cb_select, View.VISIBLE);
                if (mVideoVoSelectList.contains(videoVo)) {
                    holder.cb_select.setChecked(true);
                } else {
                    holder.cb_select.setChecked(false);
                }
                // Updates the selection and the bottom summary, then syncs select-all. Tag 1 is
                // set before any programmatic change, so the select-all listener leaves the
                // selection alone. When select-all already has the right state no change event
                // follows, so the tag is cleared here instead.
                holder.cb_select.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    VdsAgent.lambdaOnCheckedChangedCompoundButton(buttonView, isChecked);
                    if (isChecked) {
                        mVideoVoSelectList.add(videoVo);
                    } else {
                        mVideoVoSelectList.remove(videoVo);
                    }
                    updateNumber();
                    cb_all_select.setTag(1);
                    if (selectAllNumber == mVideoVoSelectList.size()) {
                        if (cb_all_select.isChecked()) {
                            cb_all_select.setTag(null);
                            return;
                        }
                        cb_all_select.setChecked(true);
                    } else {
                        if (cb_all_select.isChecked()) {
                            cb_all_select.setChecked(false);
                        } else {
                            cb_all_select.setTag(null);
                            return;
                        }
                    }

                });
            } else {
                holder.cb_select.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.cb_select, View.GONE);
            }

            // In edit mode a tap on a selectable row toggles its checkbox, which runs the listener
            // above. In normal mode a tap opens the reader and sets isRefresh, so onResume
            // rechecks the states afterwards.
            holder.itemView.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                if (isSelectCb(videoVo.isMergeLecture(), videoVo.getLoadDownLoadState())) {
                    if (holder.cb_select.isChecked()) {
                        holder.cb_select.setChecked(false);
                    } else {
                        holder.cb_select.setChecked(true);
                    }
                } else {
                    if (mode == 1) {
                        isRefresh = true;
                        String lectureType;
                        String mediaId;
                        if (videoVo.isMergeLecture()) {
                            // Merged handouts use lecture type 5 with the module id as media id.
                            // Single video handouts use type 3 with the video id.
                            lectureType = "5";//5合并藏
                            mediaId = String.valueOf(videoVo.getVideoId());
                            mediaId = String.valueOf(moduleId);
                        } else {
                            lectureType = "3";
                            mediaId = String.valueOf(videoVo.getVideoId());
                        }
                        String lectureModuleId = String.valueOf(moduleId);
                        LessonDownloadReadActivity.toLessonDownloadRead(holder.itemView.getContext(), videoVo.getLectureUrl(), videoVo.getLectureSize(),mediaId, lectureModuleId, lectureType);
                    }
                }

            });
            holder.tv_content.setText(videoVo.getVideoName());

            // State 1 shows 未下载 in gray, 2 shows 正在下载 in orange and 3 shows 下载完成 in blue. Any
            // other value hides the status.
            if (videoVo.getLoadDownLoadState() == 1) {
                holder.tv_cache_status.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.tv_cache_status, View.VISIBLE);
                holder.tv_cache_status.setText("未下载");
                holder.tv_cache_status.setTextColor(Color.parseColor("#999999"));
            } else if (videoVo.getLoadDownLoadState() == 2) {
                holder.tv_cache_status.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.tv_cache_status, View.VISIBLE);
                holder.tv_cache_status.setText("正在下载");
                holder.tv_cache_status.setTextColor(Color.parseColor("#FF9000"));
            } else if (videoVo.getLoadDownLoadState() == 3) {
                holder.tv_cache_status.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.tv_cache_status, View.VISIBLE);
                holder.tv_cache_status.setText("下载完成");
                holder.tv_cache_status.setTextColor(Color.parseColor("#007AFF"));
            } else {
                holder.tv_cache_status.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.tv_cache_status, View.GONE);
            }

            long videoVoLectureSize = videoVo.getLectureSize();
            // A size of -1 shows the error text and 0 shows the computing text. Any other value is
            // shown after 大小, formatted by FileUtils.formatFileSize.
            if (videoVoLectureSize == -1) {
                holder.tv_file_size.setText(R.string.download_file_error);
            } else if (videoVoLectureSize == 0) {
                holder.tv_file_size.setText(R.string.download_info_computing);
            } else {
                holder.tv_file_size.setText("大小" + FileUtils.formatFileSize(videoVoLectureSize));
            }

            // The divider under the last row is hidden.
            if (position == getItemCount() - 1) {
                holder.tv_bottom_line.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.tv_bottom_line, View.GONE);
            } else {
                holder.tv_bottom_line.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.tv_bottom_line, View.VISIBLE);
            }
        }

        /**
         * Mirrors onVideoVoBindView for live rows, using live names and ids.
         */
        private void onLiveVoBindView(DownloadHolder holder, LiveVo liveVo, int position) {
            if (liveVo.isMergeLecture()) {
                if (liveVo.getLectureUrl().startsWith("暂无")) {
                    holder.itemView.setOnClickListener(null);
                    holder.iv_file_type.setImageResource(0);
                    holder.iv_file_type.setVisibility(View.GONE);
                    holder.cb_select.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(holder.cb_select, View.GONE);
                    holder.tv_content.setText(liveVo.getLiveName());
                    holder.tv_file_size.setText(liveVo.getLectureUrl());
                    holder.tv_cache_status.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(holder.tv_cache_status, View.GONE);
                    holder.iv_arrow.setVisibility(View.GONE);
                    return;
                }
                holder.iv_arrow.setVisibility(View.VISIBLE);
            } else {
                holder.iv_arrow.setVisibility(View.GONE);
            }

            if (liveVo.getIsLectureFileType() == 1) {
                holder.iv_file_type.setVisibility(View.VISIBLE);
                holder.iv_file_type.setImageResource(R.mipmap.lesson_icon_pdf);
            } else if (liveVo.getIsLectureFileType() == 2) {
                holder.iv_file_type.setVisibility(View.VISIBLE);
                holder.iv_file_type.setImageResource(R.mipmap.lesson_icon_compress);
            }
            holder.cb_select.setOnCheckedChangeListener(null);
            if (isSelectCb(liveVo.isMergeLecture(), liveVo.getLoadDownLoadState())) {
                holder.cb_select.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.cb_select, View.VISIBLE);
                if (mLiveVoSelectList.contains(liveVo)) {
                    holder.cb_select.setChecked(true);
                } else {
                    holder.cb_select.setChecked(false);
                }
                // Same select-all sync as the video listener, against the live selection list.
                holder.cb_select.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    VdsAgent.lambdaOnCheckedChangedCompoundButton(buttonView, isChecked);
                    if (isChecked) {
                        mLiveVoSelectList.add(liveVo);
                    } else {
                        mLiveVoSelectList.remove(liveVo);
                    }
                    updateNumber();
                    cb_all_select.setTag(1);
                    if (selectAllNumber == mLiveVoSelectList.size()) {
                        if (cb_all_select.isChecked()) {
                            cb_all_select.setTag(null);
                            return;
                        }
                        cb_all_select.setChecked(true);
                    } else {
                        if (cb_all_select.isChecked()) {
                            cb_all_select.setChecked(false);
                        } else {
                            cb_all_select.setTag(null);
                            return;
                        }
                    }

                });
            } else {
                holder.cb_select.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.cb_select, View.GONE);
            }

            holder.itemView.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                if (isSelectCb(liveVo.isMergeLecture(), liveVo.getLoadDownLoadState())) {
                    if (holder.cb_select.isChecked()) {
                        holder.cb_select.setChecked(false);
                    } else {
                        holder.cb_select.setChecked(true);
                    }
                } else {
                    if (mode == 1) {
                        isRefresh = true;
                        String lectureType;
                        String mediaId;
                        if (liveVo.isMergeLecture()) {

                            // Merged live handouts also use type 5 with the module id. Single live
                            // handouts use type 4, as onClickNext does.
                            lectureType = "5";//5合并藏
                            mediaId = String.valueOf(liveVo.getLiveId());
                            mediaId = String.valueOf(moduleId);
                        } else {
                            lectureType = "4";
                            mediaId = String.valueOf(liveVo.getLiveId());
                        }
                        String lectureModuleId = String.valueOf(moduleId);
                        LessonDownloadReadActivity.toLessonDownloadRead(holder.itemView.getContext(), liveVo.getLectureUrl(), liveVo.getLectureSize(), mediaId, lectureModuleId, lectureType);
                    }
                }
            });
            holder.tv_content.setText(liveVo.getLiveName());

            if (liveVo.getLoadDownLoadState() == 1) {
                holder.tv_cache_status.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.tv_cache_status, View.VISIBLE);
                holder.tv_cache_status.setText("未下载");
                holder.tv_cache_status.setTextColor(Color.parseColor("#999999"));
            } else if (liveVo.getLoadDownLoadState() == 2) {
                holder.tv_cache_status.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.tv_cache_status, View.VISIBLE);
                holder.tv_cache_status.setText("正在下载");
                holder.tv_cache_status.setTextColor(Color.parseColor("#FF9000"));
            } else if (liveVo.getLoadDownLoadState() == 3) {
                holder.tv_cache_status.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.tv_cache_status, View.VISIBLE);
                holder.tv_cache_status.setText("下载完成");
                holder.tv_cache_status.setTextColor(Color.parseColor("#007AFF"));
            } else {
                holder.tv_cache_status.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.tv_cache_status, View.GONE);
            }

            long liveVoLectureSize = liveVo.getLectureSize();
            if (liveVoLectureSize == -1) {
                holder.tv_file_size.setText(R.string.download_file_error);
            } else if (liveVoLectureSize == 0) {
                holder.tv_file_size.setText(R.string.download_info_computing);
            } else {
                holder.tv_file_size.setText("大小" + FileUtils.formatFileSize(liveVoLectureSize));
            }

            if (position == getItemCount() - 1) {
                holder.tv_bottom_line.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.tv_bottom_line, View.GONE);
            } else {
                holder.tv_bottom_line.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.tv_bottom_line, View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // Counts only the list of the current type. Any other type gives an empty list.
            if (download_type == 1) {
                return mVideoVoList == null ? 0 : mVideoVoList.size();
            } else if (download_type == 2) {
                return mLiveVoList == null ? 0 : mLiveVoList.size();
            }
            return 0;
        }

        /**
         * Returns the list itself, so clearing it in cancelAll also empties what onClickNext
         * holds.
         */
        List<VideoVo> getVideoVoSelectList() {
            return mVideoVoSelectList;
        }

        List<LiveVo> getLiveVoSelectList() {
            return mLiveVoSelectList;
        }

        /**
         * A row is selectable only in edit mode, when it is a single handout and is in state 1.
         * Example: in mode 2 the merged row and rows in state 2 or 3 get no checkbox.
         */
        boolean isSelectCb(boolean isMergeLecture, int loadDownLoadState) {
            if (mode == 2 && !isMergeLecture && loadDownLoadState == 1) {
                return true;
            }
            return false;
        }

        /**
         * Rebuilds the selection from every selectable row, then redraws so each of their
         * checkboxes shows checked.
         */
        void selectAll() {
            if (download_type == 1) {
                mVideoVoSelectList.clear();
                for (VideoVo tmpVo : mVideoVoList) {
                    if (isSelectCb(tmpVo.isMergeLecture(), tmpVo.getLoadDownLoadState())) {
                        mVideoVoSelectList.add(tmpVo);
                    }
                }
            } else if (download_type == 2) {
                mLiveVoSelectList.clear();
                for (LiveVo tmpVo : mLiveVoList) {
                    if (isSelectCb(tmpVo.isMergeLecture(), tmpVo.getLoadDownLoadState())) {
                        mLiveVoSelectList.add(tmpVo);
                    }
                }

            }

            updateNumber();
            notifyDataSetChanged();

        }

        /**
         * Empties the current type's selection, resets the summary and unchecks every row on
         * redraw.
         */
        void cancelAll() {
            if (download_type == 1) {
                mVideoVoSelectList.clear();
            } else if (download_type == 2) {
                mLiveVoSelectList.clear();
            }
            updateNumber();
            notifyDataSetChanged();
        }

        /**
         * Must run before setMode, updateNumber or any item checkbox change, because all of them
         * use these views.
         */
        void bindView(CheckBox cb_all_select, TextView tv_download_hint, TextView tv_download) {
            this.cb_all_select = cb_all_select;
            this.tv_download_hint = tv_download_hint;
            this.tv_download = tv_download;
        }

        /**
         * Writes the selected count and, when every selected size is known, their total. A
         * selected row with size 0 resets the total to 0 and stops the sum. Example: sizes 1000
         * and 2000 add the formatted 3000 after the count, while sizes 1000 and 0 show the count
         * only.
         */
        void updateNumber() {
            int selectCount = 0;
            long selectFileSize = 0;

            if (download_type == 1) {
                selectCount = mVideoVoSelectList.size();
                for (VideoVo tmpVo : mVideoVoSelectList) {
                    if (tmpVo.getLectureSize() == 0) {
                        selectFileSize = 0;
                        break;
                    }
                    selectFileSize += tmpVo.getLectureSize();
                }
            } else if (download_type == 2) {
                selectCount = mLiveVoSelectList.size();
                for (LiveVo tmpVo : mLiveVoSelectList) {
                    if (tmpVo.getLectureSize() == 0) {
                        selectFileSize = 0;
                        break;
                    }
                    selectFileSize += tmpVo.getLectureSize();
                }
            }


            tv_download_hint.setText(String.format("已选择%s个文件", selectCount));
            // With nothing selected the download button is greyed out and disabled, and the hint
            // ends with 共0M.
            if (selectCount != 0) {
                tv_download.setEnabled(true);
                tv_download.setBackgroundResource(R.drawable.selector_button_blue);
                if (selectFileSize > 0) {
                    tv_download_hint.append(String.format("，共%s", FileUtils.formatFileSize(selectFileSize)));
                }

            } else {
                tv_download.setBackgroundResource(R.drawable.gray_button_background_shape);
                tv_download.setEnabled(false);
                tv_download_hint.append("，共0M");
            }
        }

        /**
         * Resets selectAllNumber and unchecks select-all, which can run the activity's select-all
         * listener, then counts the selectable rows in edit mode. In normal mode the count stays
         * 0, since isSelectCb is false outside mode 2.
         */
        void setMode(int mode) {
            this.mode = mode;
            selectAllNumber = 0;
            cb_all_select.setChecked(false);
            if (mode == 2) {
                if (download_type == 1) {
                    for (VideoVo tmpVo : mVideoVoList) {
                        if (isSelectCb(tmpVo.isMergeLecture(), tmpVo.getLoadDownLoadState())) {
                            selectAllNumber++;
                        }
                    }
                } else if (download_type == 2) {
                    for (LiveVo tmpVo : mLiveVoList) {
                        if (isSelectCb(tmpVo.isMergeLecture(), tmpVo.getLoadDownLoadState())) {
                            selectAllNumber++;
                        }
                    }
                }
            }
            updateNumber();
            notifyDataSetChanged();
        }
    }


    /**
     * The row views are filled in by ButterKnife.bind in the constructor, before onBindViewHolder
     * uses them.
     */
    static class DownloadHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.cb_select)
        CheckBox cb_select;
        @BindView(R2.id.iv_file_type)
        ImageView iv_file_type;
        @BindView(R2.id.iv_arrow)
        ImageView iv_arrow;
        @BindView(R2.id.tv_content)
        TextView tv_content;
        @BindView(R2.id.tv_file_size)
        TextView tv_file_size;
        @BindView(R2.id.tv_cache_status)
        TextView tv_cache_status;
        @BindView(R2.id.tv_bottom_line)
        View tv_bottom_line;

        DownloadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * An inner class, so that it can reach updateState. Waiting maps to state 2, finishing to 3,
     * and delete or error back to 1; start, progress and cancel are only logged.
     */
    class LectureDownloadListener implements OnLectureDownloadListener {

        @Override
        public void onWait(LectureDownload info) {
            Log.e(TAG, "hehc" + " onWait" + info.toString());
            // A queued download counts as downloading, so the row shows 正在下载 before any bytes
            // arrive.
            updateState(info.getUrl(), 2);
        }

        @Override
        public void onStart(LectureDownload info) {
            Log.e(TAG, "hehc" + " onStart" + info.toString());
        }

        @Override
        public void preProgress(LectureDownload info) {
            Log.e(TAG, "hehc" + " preProgress" + info.toString());
        }

        @Override
        public void onProgress(LectureDownload info) {
            Log.e(TAG, "hehc" + " onProgress" + info.toString());
        }

        @Override
        public void onFinish(LectureDownload info) {
            Log.e(TAG, "hehc" + " onFinish" + info.toString());
            updateState(info.getUrl(), 3);
        }

        @Override
        public void onCancel(LectureDownload info) {
            Log.e(TAG, "hehc" + " onCancel" + info.toString());
        }

        @Override
        public void onDelete(LectureDownload info) {
            Log.e(TAG, "hehc" + " onDelete" + info.toString());
            updateState(info.getUrl(), 1);
        }

        @Override
        public void onError(LectureDownload info) {
            Log.e(TAG, "hehc" + " onError" + info.toString());
            // Going back to state 1 makes the row selectable again in edit mode.
            updateState(info.getUrl(), 1);
        }

    }
}
