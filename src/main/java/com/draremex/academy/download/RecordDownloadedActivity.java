/*
 * Lists the downloaded videos of one module, identified by the module id and download type read
 * from the intent, and lets the user select and delete them. initData loads the rows from
 * DBController into a RecordDownloadedAdapter. A download-finish listener and a watch-record event
 * reload the same query while the activity is alive; both are registered in onCreate and removed
 * in onDestroy. The title bar's right text toggles edit mode, which shows the bottom bar with
 * select-all and delete. Deleting removes database rows and files on an IO thread, then updates
 * the list on the main thread and posts events for other screens.
 */
package com.draremex.academy.download;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.listener.OnScrollYListener;
import com.draremex.academy.common.listener.OnSelectChangeListener;
import com.draremex.academy.database.DBController;
import com.draremex.academy.download.downloader.Downloader;
import com.draremex.academy.download.downloader.OnDownloadListener;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.event.DownloadWatchRecordEvent;
import com.draremex.academy.event.VodAllChildDeleteEvent;
import com.draremex.academy.event.VodDeleteEvent;
import com.draremex.academy.network.databean.DownloadType;
import com.draremex.academy.network.databean.VideoDownload;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.view.CacheTitleBar;
import com.draremex.academy.view.custom.CustomLinearLayoutManager;
import com.draremex.academy.view.custom.CustomRecycleView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import androidx.recyclerview.widget.DefaultItemAnimator;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import com.draremex.app.android.DraremexAcademy.h4.R;
import org.greenrobot.eventbus.Subscribe;

public class RecordDownloadedActivity extends BaseAppActivity
{

    @BindView(R.id.title_bar)
    CacheTitleBar      titleBar;

    @BindView(R.id.recycler_view)
    CustomRecycleView  recyclerView;

    @BindView(R.id.txt_all_select)
    TextView           txtAllSelect;
    @BindView(R.id.txt_delete)
    TextView           txtDelete;

    @BindView(R.id.layout_edit)
    LinearLayout       layoutEdit;

    /**
     * Module whose downloads are listed; together with type it is the key for every database query
     * here, and it is set in initData from the intent.
     */
    private int                  moduleId;

    private DownloadType         type;

    /**
     * Current rows; replaced by each requery and trimmed after a delete, while each item's
     * selected flag carries the edit-mode selection.
     */
    private List<VideoDownload>  downloads = new ArrayList<VideoDownload>();
    /**
     * True while the title bar's right text reads cancel and the bottom edit bar is visible.
     */
    private boolean              isEdit;

    private RecordDownloadedAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_downloaded);
        // Removed again in onDestroy, so finished downloads refresh this list only while the
        // activity exists.
        Downloader.getInstance().addOnDownloadListener(listener);
        EventBus.getDefault().register(this);
        //沉浸式状态栏
        setStatusBarLightMode();
    }

    /**
     * Only onFinish is overridden: any finished download reloads this module's rows, skipping the
     * work until initData has built the adapter.
     */
    private OnDownloadListener listener       = new OnDownloadListener.DefaultDownloadListener()
                                              {
                                                  @Override
                                                  public void onFinish(VideoDownload download)
                                                  {
                                                      if (adapter == null)
                                                      {
                                                          return;
                                                      }
                                                      downloads = DBController.getInstance()
                                                              .queryRecordDownloadedsByModuleId(
                                                                      moduleId, type);
                                                      adapter.setList(downloads);
                                                      maybeNoData();
                                                  }
                                              };
    @Override
    public void initViews()
    {
        super.initViews();
        initTitleBar();

        if (noData != null)
        {
            noData.setIvEmpty(R.drawable.no_cache);
        }

        recyclerView.setOnScrollYListener(new OnScrollYListener()
        {
            @Override
            public void onScrollY(int scrollY)
            {
                // Scroll callbacks can still arrive after finish, so the title bar is then left
                // untouched.
                if (isFinish())
                {
                    return;
                }

                // The divider under the title bar shows only once the list has scrolled away from
                // the top.
                if (scrollY == 0)
                {
                    titleBar.setLineVisible(false);
                }
                else
                {
                    titleBar.setLineVisible(true);
                }
            }
        });
    }
    
    /**
     * EventBus delivers this on the main thread; reloading keeps the watch positions shown under
     * each row current.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWatchEndEvent(DownloadWatchRecordEvent event) {
        if (adapter == null) {
            return;
        }
        downloads = DBController.getInstance().queryRecordDownloadedsByModuleId(moduleId, type);
        adapter.setList(downloads);
        maybeNoData();
    }

    protected void initTitleBar()
    {
        titleBar.setRightTxt(R.string.vd_edit);
        titleBar.setOnActionListener(new CacheTitleBar.OnActionListener()
        {
            @Override
            public void onAction(int action)
            {
                if (adapter == null)
                {
                    return;
                }

                // 3: right text of the title bar
                if (action == 3)
                {
                    // Leaving edit mode clears every selection, so the next edit session starts
                    // empty, then resets the select-all label to match.
                    if (isEdit)
                    {
                        isEdit = false;
                        adapter.setEditModel(isEdit);
                        layoutEdit.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(layoutEdit, View.GONE);
                        titleBar.setRightTxt(R.string.vd_edit);
                        cancelSelectAll();
                        checkSelectAll();
                    }
                    else
                    {
                        isEdit = true;
                        // The count is shown before the bar appears; the select listener then
                        // keeps the count and the select-all label in step with each check toggle.
                        setSelectNumber();
                        adapter.setOnSelectListener(new OnSelectChangeListener()
                        {
                            @Override
                            public void onSelectChange()
                            {
                                checkSelectAll();
                                setSelectNumber();
                            }
                        });
                        adapter.setEditModel(isEdit);
                        layoutEdit.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(layoutEdit, View.VISIBLE);
                        titleBar.setRightTxt(R.string.vd_cancle);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onBack()
            {
                finish();
            }
        });
    }

    @Override
    public void initData()
    {
        super.initData();
        // Without this extra the adapter is never created, and the title-bar and download
        // callbacks stop at their null checks.
        VideoDownload videoDownload = (VideoDownload) getIntent().getSerializableExtra("DOWNLOAD_INFO");
        if (videoDownload != null)
        {
            moduleId = videoDownload.getModuleId();
            type = (DownloadType) getIntent().getSerializableExtra("DOWNLOAD_TYPE");
            // A missing module name gives an empty title instead of passing null.
            titleBar.setTitleString(videoDownload.getModuleName() == null ? "" : videoDownload.getModuleName());
            downloads = DBController.getInstance().queryRecordDownloadedsByModuleId(moduleId, type);

            recyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
            recyclerView.setHasFixedSize(false);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            adapter = new RecordDownloadedAdapter(this, downloads);
            recyclerView.setAdapter(adapter);

            // Switches between the empty-state page and the list according to whether any rows
            // were found.
            maybeNoData();
        }
    }
    
    /**
     * Counts selected rows for the delete label: 3 of 5 selected gives 删除(3), and none leaves
     * plain 删除.
     */
    private void setSelectNumber() {
        if (downloads == null) {
            return;
        }

        int selectCount = 0;
        for (VideoDownload d : downloads) {
            if (d.isSelected()) {
                selectCount++;
            }
        }
        txtDelete.setText(selectCount == 0 ? "删除" : "删除" + "(" + selectCount + ")");
    }

    /**
     * 全选
     */
    @OnClick(R.id.txt_all_select)
    public void tv_all_select(View v)
    {
        // An empty list counts as all selected, so it takes the clear branch; otherwise a full
        // selection is cleared and a partial or empty one becomes full.
        if (adapter.isAllSelect())
        {
            cancelSelectAll();
        }
        else
        {
            selectAll();
        }
        setSelectNumber();
        checkSelectAll();
    }
    
    protected void checkSelectAll() {
        if (adapter.isAllSelect()) {
            txtAllSelect.setText(R.string.cancel_all_select);
        } else {
            txtAllSelect.setText(R.string.all_select);
        }
    }

    /**
     * 删除
     */
    @OnClick(R.id.txt_delete)
    public void tv_delete(View v)
    {
        // Selected rows are gathered first; with none selected a toast is shown and nothing is
        // deleted.
        final ArrayList<VideoDownload> list = new ArrayList<VideoDownload>();
        for (VideoDownload d : downloads)
        {
            if (d.isSelected())
            {
                list.add(d);
            }
        }

        if (list.isEmpty())
        {
            showNotifyToast("请选择要删除的视频");
            return;
        }
        
        // Database rows and local files are removed on an IO thread; the list and views are
        // updated back on the main thread in the consumer.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                DBController.getInstance().deleteRecordDownload(list);
                for (VideoDownload download : list) {
                    // A file that no longer exists is skipped, so its database row is still
                    // deleted.
                    File file = new File(download.getPath());
                    if (file.exists()) {
                        file.delete();
                    }
                }
                // This runs before the main thread removes items from downloads, so deleting 4 of
                // 4 rows still compares equal and tells listeners this type has no downloads left
                // in the module.
                if (list.size() == downloads.size()) {
                    EventBus.getDefault().post(new VodAllChildDeleteEvent(type));
                }
                e.onNext("success");
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // The activity may have finished while the IO work ran; its views are then
                        // left alone.
                        if (isFinish()) {
                            return;
                        }
                        downloads.removeAll(list);
                        adapter.notifyDataSetChanged();
                        maybeNoData();
                        // A delete also ends edit mode, restoring the edit label and hiding the
                        // bottom bar.
                        isEdit = false;
                        adapter.setEditModel(false);
                        titleBar.setRightTxt(R.string.vd_edit);
                        layoutEdit.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(layoutEdit, View.GONE);
                        // Posted after every successful delete, whether or not the module became
                        // empty.
                        EventBus.getDefault().post(new VodDeleteEvent());
                    }
                });
    }

    private void selectAll()
    {
        changeSelectStatus(true);
    }

    private void cancelSelectAll()
    {
        changeSelectStatus(false);
    }

    /**
     * Sets every row's flag and redraws the whole list so each check box reflects it.
     */
    private void changeSelectStatus(boolean b)
    {
        for (int i = 0; i < downloads.size(); i++)
        {
            downloads.get(i).setSelected(b);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Called after each load or delete so the empty-state page tracks the list.
     */
    private void maybeNoData()
    {
        if (ListUtils.isEmpty(downloads))
        {
            showError(PageErrorStatus.NO_DATA);
        }
        else
        {
            showError(PageErrorStatus.NORMAL);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page name is ended in onPause, keeping the analytics start and end calls
        // paired.
        MobclickAgent.onPageStart("已下载视频");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("已下载视频");
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Pairs with the registrations in onCreate so neither the downloader nor EventBus keeps
        // calling a destroyed activity.
        Downloader.getInstance().removeOnDownloadListener(listener);
        EventBus.getDefault().unregister(this);
    }
}
