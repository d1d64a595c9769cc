/*
 * Lists the unfinished downloads of one DownloadType for the current category, loaded from the
 * database, and keeps the list in step with the shared Downloader through a listener that is
 * registered in onCreate and removed in onDestroy. Tapping a row starts or cancels that download,
 * and the bottom bar starts or stops all of them. The title bar switches to an edit mode that
 * swaps that bar for select-all and delete controls. Download callbacks ignore other types, update
 * or remove the matching row, and close the screen once no rows remain. initData and initListener
 * both use the adapter that initViews creates.
 */
package com.draremex.academy.download;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.listener.OnNetworkOkListener;
import com.draremex.academy.common.listener.OnScrollYListener;
import com.draremex.academy.common.listener.OnSelectChangeListener;
import com.draremex.academy.common.listener.OnVideoClickListener;
import com.draremex.academy.database.DBController;
import com.draremex.academy.download.downloader.Downloader;
import com.draremex.academy.download.downloader.OnDownloadListener;
import com.draremex.academy.event.VodDeleteEvent;
import com.draremex.academy.network.databean.DownloadStatus;
import com.draremex.academy.network.databean.DownloadType;
import com.draremex.academy.network.databean.VideoDownload;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.view.CacheTitleBar;
import com.draremex.academy.view.custom.CustomLinearLayoutManager;
import com.draremex.academy.view.custom.CustomRecycleView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class RecordDownloadingActivity extends BaseAppActivity {

    /**
     * The view fields below are assigned by RecordDownloadingActivity_ViewBinding from the ids in
     * these annotations, and unbind sets them back to null.
     */
    @BindView(R.id.title_bar)
    CacheTitleBar titleBar;
    @BindView(R.id.recycler_view)
    CustomRecycleView recyclerView;
    @BindView(R.id.txt_all_start)
    TextView txtAllStart;
    @BindView(R.id.txt_all_stop)
    TextView txtAllStop;
    @BindView(R.id.layout_start)
    LinearLayout layoutStart;
    @BindView(R.id.txt_all_select)
    TextView txtAllSelect;
    @BindView(R.id.txt_delete)
    TextView txtDelete;
    @BindView(R.id.layout_edit)
    LinearLayout layoutEdit;
    /**
     * Read from the intent in initData; it filters both the database query and every download
     * callback, so it must be set before any rows load.
     */
    private DownloadType type;
    /**
     * Holds the select-all state read from the adapter at the last select-all tap, then flipped;
     * only tv_all_select reads it.
     */
    private boolean isSelectAll;

    private RecordDownloadingAdapter adapter;
    private Downloader downloader;
    /**
     * updateBottom sets it true when at least one row is in a status other than PAUSE, ERROR or
     * NOT_DOWNLOAD; it decides whether stop-all or start-all shows. startAll and tv_all_stop flip
     * it instead of recounting.
     */
    private boolean allPause;

    /**
     * Selections saved across a reload, so queryData can mark the fresh database objects by
     * matching vid.
     */
    private List<VideoDownload> selected = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Downloader is a shared instance; the listener attached here refers to this activity, so
        // it has to be removed in onDestroy.
        downloader = Downloader.getInstance();
        downloader.addOnDownloadListener(listener);

        setContentView(R.layout.activity_live_downloading);
        setStatusBarLightMode();
    }

    @Override
    public void initViews() {
        super.initViews();
        titleBar.setTitle(R.string.current_download);
        titleBar.setRightTxt(R.string.vd_edit);
        titleBar.setOnActionListener(new CacheTitleBar.OnActionListener() {
            @Override
            public void onAction(int action) {
                // Only action 3 from the title bar is handled here; it toggles edit mode, and the
                // visibility of the edit bar serves as the current state.
                if (action == 3) {
                    if (layoutEdit.getVisibility() == View.VISIBLE) {

                        // Leaving edit mode forgets the saved selections, restores the edit label
                        // and the start/stop bar, and clears every row's selected flag.
                        selected.clear();
                        titleBar.setRightTxt(R.string.vd_edit);
                        layoutEdit.setVisibility(View.GONE);
                        layoutStart.setVisibility(View.VISIBLE);
                        exitEditModel();
                    } else {
                        // Entering edit mode shows the current count on the delete button and
                        // installs a listener, so each row toggle refreshes both the count and the
                        // select-all label.
                        setSelectNumber();

                        adapter.setOnSelectListener(new OnSelectChangeListener() {
                            @Override
                            public void onSelectChange() {
                                checkSelectAll();
                                setSelectNumber();
                            }
                        });

                        titleBar.setRightTxt(R.string.vd_cancle);
                        layoutEdit.setVisibility(View.VISIBLE);
                        layoutStart.setVisibility(View.GONE);
                        adapter.setEditModel(true);
                    }
                }
            }

            @Override
            public void onBack() {
                finish();
            }
        });

        CustomLinearLayoutManager l = new CustomLinearLayoutManager(this);
        recyclerView.setLayoutManager(l);
        // The adapter starts with a null list that queryData fills; each method here that reads
        // adapter.mList checks it for null first.
        adapter = new RecordDownloadingAdapter(this, null);
        recyclerView.setAdapter(adapter);

        if (noData != null) noData.setIvEmpty(R.drawable.no_cache);
    }

    /**
     * Counts the selected rows and writes the count onto the delete button; with none selected the
     * bare label shows, and three selected rows give 删除(3).
     */
    private void setSelectNumber() {
        int number = 0;
        if (adapter.mList != null) {
            for (VideoDownload videoDownload : adapter.mList) {
                if (videoDownload.isSelected()) {
                    number++;
                }
            }
        }
        txtDelete.setText(number == 0 ? "删除" : "删除(" + number + ")");
    }

    @Override
    public void initData() {
        super.initData();
        // The type has to be set before queryData runs. updateBottom then picks stop-all or
        // start-all from the rows just loaded.
        type = (DownloadType) getIntent().getSerializableExtra("DOWNLOAD_TYPE");
        queryData();
        updateBottom();
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnVideoClickListener(new OnVideoClickListener() {
            @Override
            public void onItemClick(final VideoDownload currentData) {
                // A tap toggles the row. A waiting, started or loading download is cancelled; a
                // not-started, paused or failed one starts only after checkNetwork's positive
                // callback. Statuses not listed do nothing.
                DownloadStatus status = currentData.getDownloadStatus();
                switch (status) {
                    case WAITING:
                    case START:
                    case LOADING:
                        downloader.cancel(currentData);
                        break;
                    case NOT_DOWNLOAD:
                    case PAUSE:
                    case ERROR:
                        checkNetwork(true, new OnNetworkOkListener() {
                            @Override
                            public void onPositiveClick() {
                                downloader.start(currentData);
                            }

                            @Override
                            public void onNegativeClick() {

                            }
                        });
                        break;
                }

                // Recounts from the statuses the rows hold at this moment, so the buttons reflect
                // the list as it stands when the tap is handled.
                updateBottom();
            }
        });

        recyclerView.setOnScrollYListener(new OnScrollYListener() {
            @Override
            public void onScrollY(int y) {
                // The title bar divider shows only while the list is scrolled away from the top,
                // that is, while y is not 0.
                if (isFinish()) return;
                if (y == 0) {
                    titleBar.setLineVisible(false);
                } else {
                    titleBar.setLineVisible(true);
                }
            }
        });
    }

    /**
     * Reloads from the database and carries selections across. First the selected list is synced
     * with the current rows' flags: selected rows are added, unselected ones removed. Then rows in
     * the new data with a matching vid are marked selected again. An empty result hides the list
     * and closes the activity.
     */
    private void queryData() {
        if (isFinish()) return;
        if (adapter.mList != null) {
            for (VideoDownload videoDownload : adapter.mList) {
                if (videoDownload.isSelected()) {
                    if (!selected.contains(videoDownload))
                        selected.add(videoDownload);
                } else {
                    if (selected.contains(videoDownload)) {
                        selected.remove(videoDownload);
                    }
                }
            }
        }
        DBController dbController = DBController.getInstance();
        List<VideoDownload> data = dbController.queryRecordDownloadings(mSharedSession.getCategoryId(), type);
        if (data != null && !data.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);

            // Compares every saved selection against every new row; two saved selections over ten
            // rows make twenty vid comparisons.
            for (int i = 0; i < selected.size(); i++) {
                for (int j = 0; j < data.size(); j++) {
                    if (selected.get(i).getVid() == data.get(j).getVid()) {
                        data.get(j).setSelected(true);
                    }
                }
            }

            adapter.setList(data);

        } else {
            recyclerView.setVisibility(View.GONE);
            // With nothing left to download, the screen closes rather than showing an empty list.
            finish();
        }

        // After a reload in edit mode, tv_all_stop cancels the active downloads; the null view
        // argument is never read there.
        if (adapter.isEditModel()) {
            tv_all_stop(null);
        }
    }

    @OnClick(R.id.txt_all_select)
    public void tv_all_select(View v) {
        // The adapter's own all-selected state is used rather than the field, because single row
        // toggles change the selection without passing through here. The field is then flipped to
        // the new state to pick the label.
        isSelectAll = adapter.getIsSelectAll();
        if (isSelectAll) {
            cancelSelectAll();
            // Deselecting everything also clears the saved selections, so a later reload does not
            // mark them again.
            selected.clear();
        } else
            selectAll();

        isSelectAll = !isSelectAll;
        setSelectNumber();

        if (isSelectAll) {
            txtAllSelect.setText(R.string.cancel_all_select);
        } else {
            txtAllSelect.setText(R.string.all_select);
        }
    }

    /**
     * Called from the row selection listener to keep the select-all label matched to the adapter
     * after a single toggle.
     */
    protected void checkSelectAll() {
        if (adapter.getIsSelectAll()) {
            txtAllSelect.setText(R.string.cancel_all_select);
        } else {
            txtAllSelect.setText(R.string.all_select);
        }
    }

    @OnClick(R.id.txt_delete)
    public void tv_delete(View v) {

        // Gathers the selected rows and hands them to the downloader in one call. This method
        // never removes rows from the adapter itself; the listener's onDelete removes a row when
        // one is reported. With nothing selected, only a toast shows and edit mode stays on.
        if (adapter.mList != null) {

            List<VideoDownload> removeVideos = new ArrayList<>();
            for (int i = 0; i < adapter.mList.size(); i++) {
                if (adapter.mList.get(i).isSelected()) {
                    removeVideos.add(adapter.mList.get(i));
                }
            }

            if (!removeVideos.isEmpty()) {
                downloader.delete(removeVideos);
                titleBar.setRightTxt(R.string.vd_edit);
                layoutEdit.setVisibility(View.GONE);
                layoutStart.setVisibility(View.VISIBLE);
                // Edit mode ends after the delete request, and a VodDeleteEvent is posted on the
                // default EventBus for subscribers elsewhere.
                checkIfExitEditModel();

                EventBus.getDefault().post(new VodDeleteEvent());
            } else {
                showNotifyToast("请选择要删除的视频");
            }
        }
    }

    @OnClick(R.id.txt_all_start)
    public void tv_all_start(View v) {
        // Start-all waits for checkNetwork's positive callback; a negative choice leaves every
        // download as it is.
        checkNetwork(true, new OnNetworkOkListener() {
            @Override
            public void onPositiveClick() {
                startAll();
            }

            @Override
            public void onNegativeClick() {

            }
        });
    }

    /**
     * Starts each non-null row whose status is neither DONE nor DELETE, rows already running
     * included, then redraws the whole list and shows stop-all.
     */
    private void startAll() {
        if (adapter.mList != null) {
            for (int i = 0; i < adapter.mList.size(); i++) {
                VideoDownload currentData = adapter.mList.get(i);
                if (currentData != null) {
                    DownloadStatus status = currentData.getDownloadStatus();
                    if (status != DownloadStatus.DONE
                            && status != DownloadStatus.DELETE) {
                        downloader.start(currentData);
                    }
                }
            }
        }

        adapter.notifyDataSetChanged();
        allPause = !allPause;
        txtAllStop.setVisibility(View.VISIBLE);
        txtAllStart.setVisibility(View.GONE);
    }

    /**
     * Cancels each non-null row whose status is not DONE, DELETE or PAUSE, then redraws the list
     * and shows start-all.
     */
    @OnClick(R.id.txt_all_stop)
    public void tv_all_stop(View v) {

        if (adapter.mList != null) {
            for (int i = 0; i < adapter.mList.size(); i++) {
                VideoDownload currentData = adapter.mList.get(i);
                if (currentData != null) {
                    DownloadStatus status = currentData.getDownloadStatus();
                    if (status != DownloadStatus.DONE
                            && status != DownloadStatus.DELETE
                            && status != DownloadStatus.PAUSE) {
                        downloader.cancel(currentData);
                    }
                }
            }
        }

        adapter.notifyDataSetChanged();
        allPause = !allPause;
        txtAllStop.setVisibility(View.GONE);
        txtAllStart.setVisibility(View.VISIBLE);
    }

    /**
     * Counts idle rows (PAUSE, ERROR, NOT_DOWNLOAD) and compares the count with the adapter's item
     * count. Five items with two paused give 5 - 2 = 3 > 0, so stop-all shows; five paused items
     * give 0, so start-all shows. Null rows are not counted as idle.
     */
    private void updateBottom() {
        // Guards against calls made before initViews has built the adapter.
        if (adapter == null) return;

        int size = 0;
        if (!ListUtils.isEmpty(adapter.mList)) {
            for (int i = 0; i < adapter.mList.size(); i++) {
                VideoDownload videoDownload = adapter.mList.get(i);
                if (videoDownload != null) {
                    DownloadStatus status = videoDownload.getDownloadStatus();
                    if (status == DownloadStatus.PAUSE || status == DownloadStatus.ERROR || status == DownloadStatus.NOT_DOWNLOAD) {
                        size++;
                    }
                }
            }
        }

        if (adapter.getItemCount() - size > 0) {
            allPause = true;
        } else {
            allPause = false;
        }

        if (allPause) {
            txtAllStop.setVisibility(View.VISIBLE);
            txtAllStart.setVisibility(View.GONE);
        } else {
            txtAllStop.setVisibility(View.GONE);
            txtAllStart.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike checkIfExitEditModel, this runs whether or not the adapter is in edit mode.
     */
    public void exitEditModel() {
        changeSelectStatus(false, false);
        adapter.setEditModel(false);
    }

    public void checkIfExitEditModel() {
        if (adapter.isEditModel()) {
            changeSelectStatus(false, false);
            adapter.setEditModel(false);
        }
    }

    public void cancelSelectAll() {
        changeSelectStatus(false, true);
    }

    public void selectAll() {
        changeSelectStatus(true, true);
    }

    /**
     * Sets every row's selected flag. The exit paths pass false for the refresh because
     * setEditModel follows; select-all and deselect-all refresh at once. A null list is left
     * untouched.
     */
    private void changeSelectStatus(boolean select, boolean notifyDataSetChanged) {
        if (adapter.mList == null) return;
        for (int i = 0; i < adapter.mList.size(); i++) {
            adapter.mList.get(i).setSelected(select);
        }
        if (notifyDataSetChanged) adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        downloader.removeOnDownloadListener(listener);
    }

    /**
     * Each callback first drops downloads of another type. Rows match on both id and download
     * type, and only the first match is changed.
     */
    private OnDownloadListener listener =
            new OnDownloadListener.DefaultDownloadListener() {
                @Override
                public void onWait(VideoDownload currentData) {
                    if (type == currentData.getDownloadType()) {
                        changeElement(currentData);
                    }
                }

                @Override
                public void onStart(VideoDownload currentData) {
                    if (type == currentData.getDownloadType()) {
                        changeElement(currentData);
                    }
                }

                @Override
                public void onProgress(VideoDownload currentData) {

                    // Copies progress, speed and status onto the matching row and redraws just
                    // that row.
                    if (adapter.mList == null) return;
                    if (type != currentData.getDownloadType()) return;

                    for (VideoDownload videoDownload : adapter.mList) {
                        if (videoDownload == null) continue;

                        if (videoDownload.getId() == currentData.getId()
                                && videoDownload.getDownloadType() == currentData.getDownloadType()) {
                            videoDownload.setDownloadProgress(currentData.getDownloadProgress());
                            videoDownload.setSpeed(currentData.getSpeed());
                            videoDownload.setDownloadStatus(currentData.getDownloadStatus());

                            // indexOf gives the row's position for a single-item refresh instead
                            // of a full redraw.
                            int position = adapter.mList.indexOf(videoDownload);
                            adapter.notifyItemChanged(position);
                            break;
                        }
                    }
                }

                @Override
                public void onCancel(VideoDownload currentData) {
                    if (type == currentData.getDownloadType()) {
                        changeElement(currentData);
                    }
                }

                @Override
                public void onFinish(VideoDownload currentData) {
                    // Finished downloads leave this list, and once it is empty the activity
                    // closes.
                    if (type == currentData.getDownloadType()) {
                        removeElement(currentData);

                        if (adapter.mList == null || adapter.mList.isEmpty()) {
                            finish();
                        }
                    }
                }

                @Override
                public void onDelete(VideoDownload currentData) {
                    if (type == currentData.getDownloadType()) {
                        removeElement(currentData);

                        if (adapter.mList == null || adapter.mList.isEmpty()) {
                            finish();
                        }
                    }
                }

                @Override
                public void onError(VideoDownload currentData) {
                    if (type == currentData.getDownloadType()) {
                        changeElement(currentData);
                    }
                }

                // Copies only the status onto the matching row and redraws that row, for the wait,
                // start, cancel and error callbacks.
                private void changeElement(VideoDownload currentData) {
                    if (adapter.mList == null) return;

                    for (VideoDownload videoDownload : adapter.mList) {
                        if (videoDownload == null) continue;

                        if (videoDownload.getId() == currentData.getId()
                                && videoDownload.getDownloadType() == currentData.getDownloadType()) {
                            videoDownload.setDownloadStatus(currentData.getDownloadStatus());
                            adapter.notifyItemChanged(adapter.mList.indexOf(videoDownload));
                            break;
                        }
                    }
                }

                // notifyItemRemoved is sent inside the loop, but the row is taken out of the list
                // only after the loop exits, so the for-each iterator is never changed
                // mid-iteration, which would throw ConcurrentModificationException. If no row
                // matches, the position stays -1 and nothing is removed.
                private void removeElement(VideoDownload currentData) {
                    if (adapter.mList == null) return;

                    int position = -1;
                    for (VideoDownload videoDownload : adapter.mList) {
                        if (videoDownload == null) continue;

                        if (videoDownload.getId() == currentData.getId()
                                && videoDownload.getDownloadType() == currentData.getDownloadType()) {
                            position = adapter.mList.indexOf(videoDownload);
                            adapter.notifyItemRemoved(position);
                            break;
                        }
                    }

                    if (position > -1) {
                        adapter.mList.remove(position);
                    }
                }
            };

    @Override
    public void onResume() {
        super.onResume();
        // Starts analytics page timing here and ends it in onPause, so each period the screen is
        // visible is recorded under the same page name.
        MobclickAgent.onPageStart("正在下载视频");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("正在下载视频");
    }
}
