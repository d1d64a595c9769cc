/*
 * Shows the cached records of one download type as a list: a header row for records still
 * downloading, then one row for each downloaded group. Data comes from queryData, which reads the
 * database on an IO thread and hands the result to the adapter on the main thread. The downloader
 * listener and the VodAllChildDeleteEvent subscription call queryData again when records of this
 * fragment's type finish, fail, are cancelled or are deleted. Progress updates skip the database
 * and patch the adapter's in-memory downloading items instead.
 */
package com.draremex.academy.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.base.BaseAppFragment;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.database.DBController;
import com.draremex.academy.download.downloader.Downloader;
import com.draremex.academy.download.downloader.OnDownloadListener;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.event.RecordChangedEvent;
import com.draremex.academy.event.VodAllChildDeleteEvent;
import com.draremex.academy.network.databean.DownloadType;
import com.draremex.academy.network.databean.VideoDownload;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.view.custom.CustomLinearLayoutManager;
import com.draremex.academy.view.custom.CustomRecycleView;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.ObservableEmitter;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.ObservableOnSubscribe;
import com.draremex.app.android.DraremexAcademy.h4.R;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.Subscribe;

public class RecordDownloadAdminFragment extends BaseAppFragment {
    @BindView(R.id.recycler_view)
    CustomRecycleView recyclerView;
    private List<VideoDownload> mVideoDownloads;
    private VideoDownload mVideoDownloading;

    /**
     * Read from the arguments in initViews. Listener callbacks and queries compare against it or
     * filter by it, so events for other types leave this list alone.
     */
    private DownloadType type;
    private Downloader downloader;
    private RecordDownloadAdminFragmentAdapter adapter;

    public RecordDownloadAdminFragmentAdapter getAdapter() {
        return adapter;
    }

    public static RecordDownloadAdminFragment newInstance(DownloadType type)
    {
        Bundle bundle = new Bundle();
        bundle.putSerializable("DOWNLOAD_TYPE", type);
        RecordDownloadAdminFragment fragment = new RecordDownloadAdminFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_record_download_manager, null);
    }

    @Override
    public void initDatas() {
        downloader = Downloader.getInstance();
        downloader.addOnDownloadListener(listener);
        queryData();
    }

    @Override
    public void initViews() {
        type = (DownloadType) getArguments().getSerializable("DOWNLOAD_TYPE");
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(getActivity()));
        // The adapter is created once with no list. A later view recreation reuses it with its
        // last data until the next query replaces that data.
        if (adapter == null) {
            adapter = new RecordDownloadAdminFragmentAdapter((BaseAppActivity) getActivity(), null, type);
        }
        recyclerView.setAdapter(adapter);
        // onDestroyView unregisters from the bus, so when the view is created again for the same
        // fragment, registration is restored here instead of in onCreate.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The scroll offset is forwarded to the host activity for its title line, but only while
        // the fragment is still attached.
        recyclerView.setOnScrollYListener(y -> {
            if (isAdded()) {
                ((RecordDownloadAdminActivity) mActivity).setTitleLine(y);
            }
        });

        if (noData != null) {
            noData.setIvEmpty(R.drawable.no_cache);
            noData.setHint("暂无缓存文件");
        }
    }

    /**
     * Callbacks from the shared downloader. Those that change this list first check that the
     * record's type matches this fragment's type.
     */
    private OnDownloadListener listener = new OnDownloadListener.DefaultDownloadListener() {

        @Override
        public void onProgress(VideoDownload videoDownload) {
            if (videoDownload == null || type != videoDownload.getDownloadType()) {
                return;
            }
            if (!isAdded() || adapter == null) {
                return;
            }

            // Progress is applied to the adapter's current downloading wrapper without a re-query.
            // Each child equal to the reported record takes its speed and status, then the whole
            // list redraws. If no downloading header exists, the update is dropped until the next
            // query.
            VideoDownload videoDownloading = adapter.getVideoDownloading();
            if (videoDownloading == null) {
                return;
            }
            List<VideoDownload> downloadings = videoDownloading.getChildList();
            if (ListUtils.isEmpty(downloadings)) {
                return;
            }
            for (VideoDownload item : downloadings) {
                if (item.equals(videoDownload)) {
                    item.setSpeed(videoDownload.getSpeed());
                    item.setDownloadStatus(videoDownload.getDownloadStatus());
                }
            }
            adapter.setVideoDownloading(videoDownloading);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onFinish(VideoDownload videoDownload) {
            if (videoDownload == null) {
                return;
            }
            // Only a matching type reloads the list and refreshes the activity's bottom bar. The
            // change event and the success report are sent for any non-null record.
            if (RecordDownloadAdminFragment.this.type == videoDownload.getDownloadType()) {
                queryData();
                FragmentActivity activity = getActivity();
                if (activity != null && isAdded())
                    ((RecordDownloadAdminActivity) activity).updateBottom();
            }

            EventBus.getDefault().post(new RecordChangedEvent());
            AnalyzeUtils.downloadEvent("success", "video", String.valueOf(videoDownload.getVid()), videoDownload.fileSize);
        }

        @Override
        public void onCancel(VideoDownload videoDownload) {
            if (RecordDownloadAdminFragment.this.type == videoDownload.getDownloadType()) {
                queryData();
            }
        }

        @Override
        public void onDelete(VideoDownload videoDownload) {
            if (RecordDownloadAdminFragment.this.type == videoDownload.getDownloadType()) {
                queryData();
            }
        }

        @Override
        public void onError(VideoDownload videoDownload) {
            if (videoDownload == null) {
                return;
            }
            if (RecordDownloadAdminFragment.this.type == videoDownload.getDownloadType()) {
                queryData();
            }
            AnalyzeUtils.downloadEvent("failure", "video", String.valueOf(videoDownload.getVid()), videoDownload.fileSize);
        }
    };

    /**
     * Delivered on the main thread. When every child of a group of this type is deleted, the list
     * reloads and the change is announced.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVodAllChildDeleteEvent(VodAllChildDeleteEvent event) {
        if (event.getType() == type) {
            queryData();
            EventBus.getDefault().post(new RecordChangedEvent());
        }
    }

    /**
     * Loads both parts of the list in one pass, then shows either the list or the empty page. It
     * reads type and the adapter, so it expects initViews to have run. Each call starts a new
     * query, and the consumer always shows whatever results were stored last.
     */
    private void queryData() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> observableEmitter) throws Exception {
                List<VideoDownload> downloadings = DBController.getInstance().queryRecordDownloadings(SharedSession.getInstance().getCategoryId(), type);
                VideoDownload videoDownloading;
                // With no downloading rows the header is null, and the adapter hides it. Otherwise
                // a synthetic parent record carries the row count and the rows as children, with
                // otherStatus set to 1.
                if (ListUtils.isEmpty(downloadings)) {
                    videoDownloading = null;
                } else {
                    videoDownloading = new VideoDownload();
                    videoDownloading.setDownloadingCount(downloadings.size());
                    videoDownloading.setOtherStatus(1);
                    videoDownloading.setChildList(downloadings);
                }
                List<VideoDownload> videoDownloads = DBController.getInstance().queryRecordDownloadedGroup(SharedSession.getInstance().getCategoryId(), type);
                // The lock on the fragment pairs this IO-thread write with the main-thread read,
                // so both fields come from the same query.
                synchronized (RecordDownloadAdminFragment.this) {
                    mVideoDownloading = videoDownloading;
                    mVideoDownloads = videoDownloads;
                }
                // The emitted string carries nothing; it only tells the main-thread consumer that
                // new results are stored.
                observableEmitter.onNext("");
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String empty) throws Exception {
                // Results that arrive after the fragment is detached are dropped, because its
                // adapter and views may no longer be usable.
                if(!isAdded()){
                    return;
                }
                final VideoDownload videoDownloading;
                final List<VideoDownload> videoDownloads;
                synchronized (RecordDownloadAdminFragment.this) {
                    videoDownloading = mVideoDownloading;
                    videoDownloads = mVideoDownloads;
                }
                adapter.setVideoDownloading(videoDownloading);
                adapter.setList(videoDownloads);
                // The empty page shows only when there is neither a downloading header nor any
                // downloaded group.
                if (ListUtils.isEmpty(videoDownloads) && videoDownloading == null) {
                    recyclerView.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(recyclerView, View.GONE);
                    showError(PageErrorStatus.NO_DATA);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(recyclerView, View.VISIBLE);
                    showError(PageErrorStatus.NORMAL);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The downloader listener and the bus subscription both end with the view, matching their
        // setup in initDatas and initViews.
        downloader.removeOnDownloadListener(listener);
        EventBus.getDefault().unregister(this);
    }

}
