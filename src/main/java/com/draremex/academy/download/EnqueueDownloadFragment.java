/*
 * Lists a module's videos or audio for download inside a parent screen and starts downloads when
 * rows are tapped. The arguments from newInstance are read in onViewCreated to build the adapter.
 * A tap with a known positive size saves a study download record, then checks on a background
 * thread that no live download record exists. Back on the main thread it checks storage, free
 * space and network before handing a new VideoDownload to the shared Downloader. Download finish
 * and delete callbacks and VodDeleteEvent all go through refresh, and the registrations made in
 * onViewCreated are undone in onDestroyView.
 */
package com.draremex.academy.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.draremex.academy.base.BaseAppFragment;
import com.draremex.academy.common.listener.OnNetworkOkListener;
import com.draremex.academy.database.DBController;
import com.draremex.academy.download.downloader.Downloader;
import com.draremex.academy.download.downloader.OnDownloadListener;
import com.draremex.academy.error.ErrorReport;
import com.draremex.academy.event.VodDeleteEvent;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.databean.DownloadStatus;
import com.draremex.academy.network.databean.DownloadType;
import com.draremex.academy.network.databean.StudyDownloadRecord;
import com.draremex.academy.network.databean.VideoDownload;
import com.draremex.academy.network.databean.VideoVo;
import com.draremex.academy.network.databean.VodModule;
import com.draremex.academy.utils.FileUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.view.dialog.CommonDialog;
import com.draremex.academy.vod.VodDownloadFragment;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import com.draremex.app.android.DraremexAcademy.h4.R;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EnqueueDownloadFragment extends BaseAppFragment {

    @BindView(R.id.rv)
    RecyclerView recyclerView;

    private EnqueueDownloadAdapter adapter;
    /**
     * The position from the arguments that the list scrolls to once it is shown.
     */
    private int index;
    private DownloadType type;
    private ArrayList<VideoVo> data;
    private VodModule module;

    private Downloader downloader;

    /**
     * Registered with the shared Downloader for this view's lifetime; the finish and delete
     * callbacks both just redraw through refresh.
     */
    private OnDownloadListener listener = new OnDownloadListener.DefaultDownloadListener() {
        @Override
        public void onFinish(VideoDownload videoDownload) {
            // 单个视频下载完成
            refresh();
        }

        @Override
        public void onDelete(VideoDownload videoDownload) {
            // 删除单个视频下载
            refresh();
        }
    };

    /**
     * The data is stored as a Serializable and read back as an ArrayList of VideoVo, so callers
     * must pass that list type; module must be non-null because onViewCreated reads its id.
     */
    public static EnqueueDownloadFragment newInstance(int index, DownloadType type,
                                                      Serializable data,
                                                      VodModule module) {
        Bundle bundle = new Bundle();
        bundle.putInt("FROM_SCAN", index);
        bundle.putSerializable("DOWNLOAD_TYPE", type);
        bundle.putSerializable("VIDEO_DATA", data);
        bundle.putSerializable("VIDEO_MODULE", module);

        EnqueueDownloadFragment fragment = new EnqueueDownloadFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout params are not applied to the
        // root.
        return inflater.inflate(R.layout.fragment_enqueue_download, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        downloader = Downloader.getInstance();
        // Paired with removeOnDownloadListener in onDestroyView, so the singleton does not keep
        // calling this fragment after its view is gone.
        downloader.addOnDownloadListener(listener);

        EventBus.getDefault().register(this);

        Bundle bundle = getArguments();
        // Arguments are required: without them type, data and module stay null, and building the
        // adapter below reads module's id.
        if (bundle != null) {
            index = bundle.getInt("FROM_SCAN");
            type = (DownloadType) bundle.getSerializable("DOWNLOAD_TYPE");
            data = (ArrayList<VideoVo>) bundle.getSerializable("VIDEO_DATA");
            module = (VodModule) bundle.getSerializable("VIDEO_MODULE");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new EnqueueDownloadAdapter(getActivity(), type, module.getModuleId());
        adapter.queryDownloadList();
        adapter.setOnEnqueueListener(new EnqueueDownloadAdapter.OnEnqueueListener() {
            @Override
            public void enqueue(View view, VideoVo videoVo, int pos) {
                // Reads the size the adapter may have cached on the item; a positive size starts a
                // download, 0 asks the user to wait, and a negative size reports an error.
                long size = getSizeByDownloadType(videoVo);
                if (size > 0) {
                    // 获取大小成功
                    addDownload(view, videoVo, pos);
                } else if (size == 0) {
                    // 大小尚未计算出
                    showNotifyToast("正在计算大小，请稍等...");
                } else {
                    // 查询大小失败
                    showNotifyToast(R.string.videoUrlError);
                }
            }
        });
        adapter.setData(data);
        recyclerView.setAdapter(adapter);
        // Scrolls only after the adapter is attached, so the row at index exists.
        recyclerView.scrollToPosition(index);
    }

    //根据下载类型从VideoVo中获取相应文件大小
    private long getSizeByDownloadType(VideoVo videoVo){
        long size = 0;
        // Reads only the item's own fields, without the database fallback the adapter uses; any
        // other type returns 0.
        switch (type){
            case NORMAL:
                size = videoVo.getVideoSize();
                break;
            case AUDIO:
                size = videoVo.getAudioSize();
                break;
        }
        return size;
    }

    public void addDownload(final View view, final VideoVo videoVo, final int pos) {
        // Does nothing when the fragment is not attached or there is no item.
        if (!isAdded() || videoVo == null) {
            return;
        }
        final EnqueueDownloadFragment fragment = this;

        //保存下载记录
        StudyDownloadRecord downloadRecord = new StudyDownloadRecord();
        // Type code "1" marks video and "2" marks audio; for any other type the record is saved
        // without a type.
        if (type == DownloadType.NORMAL) {
            downloadRecord.setDownloadType("1");
        } else if (type == DownloadType.AUDIO) {
            downloadRecord.setDownloadType("2");
        }
        downloadRecord.setDownloadUrl(videoVo.getVideoUrl());
        downloadRecord.setMediaId(String.valueOf(videoVo.getVideoId()));
        downloadRecord.setGoodsModuleId(String.valueOf(module.getModuleId()));
        // The record is sent, with no callback, before the storage, space and network checks, so
        // it is saved even when the download is later refused.
        DataProvider.saveStudyDownloadRecord(downloadRecord, null);

        // 已存在且未删除的下载记录不再发出事件
        Observable.<Boolean>create(emitter -> {
            // Runs on an io thread because it reads the database.
            VideoDownload queryDownload = DBController.getInstance().queryRecordDownload(CommonDownload.getDownloadId(videoVo), type);
            // A record in any state other than DELETE stops here without emitting, so the
            // subscriber never runs and no second download starts.
            if (queryDownload != null && queryDownload.getDownloadStatus() != DownloadStatus.DELETE) {
                return;
            }
            // Emits true when no record exists and false when a DELETE record exists; both go on
            // to the checks below.
            emitter.onNext(queryDownload == null);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    public void accept(Boolean needAdd) throws Exception {

                        // The checks run in order: storage, then free space for the item's size,
                        // then network. The first failure stops the download.
                        if (!FileUtils.sdcardAvailable()) {
                            // SD卡异常
                            showNotifyToast(R.string.sdcard_error);
                            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_SD, "存储卡异常");
                            return;
                        } else if (!FileUtils.checkDownloadSpace(fragment.getSizeByDownloadType(videoVo))) {
                            //空间不足
                            if (isAdded()) {
                                // The result arrives asynchronously, so the dialog is shown only
                                // if the fragment is still attached.
                                fragment.showNoSpaceDialog();
                            }
                            return;
                        }

                        // The download starts only when the network check calls onPositiveClick;
                        // onNegativeClick leaves everything unchanged.
                        mActivity.checkNetwork(true, new OnNetworkOkListener() {
                            @Override
                            public void onPositiveClick() {
                                VideoDownload downloadInfo = new VideoDownload(type, videoVo, module);
                                try {
                                    // A non-numeric exam year is printed, and the download still
                                    // starts without a year.
                                    downloadInfo.setYear(Integer.parseInt(videoVo.getExamYear()));
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                Ln.e("addDownload downloadInfo = " + downloadInfo.toString());
                                downloader.start(downloadInfo);
                                adapter.queryDownloadList();
                                // Redraws only the tapped row, using the position captured when
                                // the row was bound.
                                adapter.notifyItemChanged(pos);

                                Fragment parentFragment = getParentFragment();
                                // When the fragment is hosted in a VodDownloadFragment, that
                                // parent's animation plays from the tapped row's view.
                                if (parentFragment != null && parentFragment instanceof VodDownloadFragment) {
                                    ((VodDownloadFragment) parentFragment).prettyAnimation(view);
                                }
                            }

                            @Override
                            public void onNegativeClick() {
                            }
                        });

                    }
                });
    }

    private void refresh() {
        // Downloader or EventBus callbacks can arrive while the fragment is not attached; in that
        // case neither the list nor the parent is touched.
        if (!isAdded()) {
            return;
        }

        adapter.queryDownloadList();
        // Redraws every row, since a finish, a delete or a delete event can affect any of them.
        adapter.notifyDataSetChanged();

        Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment instanceof VodDownloadFragment) {
            ((VodDownloadFragment) parentFragment).updateBottom();
        }
    }

    /**
     * Delivered on the main thread, so refresh can touch the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVodDeleteEvent(VodDeleteEvent event) {
        refresh();
    }

    private void showNoSpaceDialog() {
        CommonDialog.create()
                .setMessage(getString(R.string.sdcard_no_space))
                .setBtnType(CommonDialog.BtnType.SINGLE)
                .show(mActivity.getSupportFragmentManager());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listener and the EventBus registration added in onViewCreated, so neither
        // keeps calling this fragment after its view is gone.
        downloader.removeOnDownloadListener(listener);

        EventBus.getDefault().unregister(this);
    }
}
