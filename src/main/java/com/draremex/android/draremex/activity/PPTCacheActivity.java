/*
 * Shows finished and in-progress PPT downloads from the download manager as two tabs. It offers a
 * batch edit mode for selecting and removing items, and a bottom dialog for opening the files
 * inside a finished download. initDatas fetches both lists through setData, gives each to its
 * adapter and opens the finished tab. The tab handlers swap which list is visible, and the other
 * handlers treat lvDownloaded being VISIBLE as meaning the finished tab is active. Edit and
 * selection state lives in each DownloadInfo's editModel and selected flags, and a change is
 * followed by notifyDataSetChanged on the matching adapter.
 */
package com.draremex.android.draremex.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jiajixin.nuwa.Hack;
import cn.dalmevia.android.common.utils.FileUtils;
import cn.dalmevia.android.common.utils.ScreenUtils;
import cn.dalmevia.android.downloader.DownloadManager;
import cn.dalmevia.android.downloader.domain.DownloadInfo;
import cn.dalmevia.android.downloader.service.DownloadService;

import com.draremex.android.draremex.adapter.ListPPTAdapter;
import com.draremex.android.draremex.adapter.PPTDownloadAdapter;
import com.draremex.android.draremex.adapter.PPTDownloadingAdapter;
import com.draremex.android.draremex.callback.OnRemoveListener;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * PPT界面
 */
public class PPTCacheActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener, OnRemoveListener {

    @Bind(R.id.tv_navi_title_left)
    TextView tvNaviTitleLeft;
    @Bind(R.id.tv_navi_indicate_left)
    View tvNaviIndicateLeft;
    @Bind(R.id.rl_left_menu)
    RelativeLayout rlLeftMenu;
    @Bind(R.id.tv_navi_title_right)
    TextView tvNaviTitleRight;
    @Bind(R.id.tv_navi_indicate_right)
    View tvNaviIndicateRight;
    @Bind(R.id.rl_right_menu)
    RelativeLayout rlRightMenu;
    @Bind(R.id.lv_downloaded)
    ListView lvDownloaded;
    @Bind(R.id.lv_downloading)
    ListView lvDownloading;
    @Bind(R.id.ll_download_box)
    LinearLayout llDownloadBox;
    @Bind(R.id.ll_download_controller)
    LinearLayout llDownloadController;
    @Bind(R.id.include_no_download_view)
    View no_download_view;
    /**
     * True while every finished item has been selected through the toolbar image; showNormalStatus
     * and tv_cancel_edit reset it.
     */
    private boolean isSelectAll;
    private DownloadManager downloadManager;
    private PPTDownloadAdapter pptDownloadAdapter;
    /**
     * Finished downloads. This is null until setData runs and is reassigned from the manager on
     * every setData call.
     */
    private List<DownloadInfo> downloadInfos;

    private PPTDownloadingAdapter pptDownloadingAdapter1;
    private List<DownloadInfo> downloadingInfo;
    /**
     * Static, so a single list is shared by every instance of this activity. onItemClick clears it
     * before getListPPT fills it for a new dialog.
     */
    private static List<File> filelist = new ArrayList<>();

    public PPTCacheActivity() {
        Class<Hack> c = Hack.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pptcache);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tb.showCacheTitle();
        tb.setTitle(cn.dalmevia.resource.R.string.ppt_cache_title);
        tb.setRightImageButton(cn.dalmevia.resource.R.drawable.uncheck);
        tb.setRightButtonText(cn.dalmevia.resource.R.string.edit);
    }

    /**
     * Needs the views already bound, since it dereferences lvDownloaded and lvDownloading. It
     * registers this activity as the remove listener of both adapters, so their removals reach
     * onRemove. Only lvDownloaded gets an item click listener, so rows of the in-progress list
     * open nothing here.
     */
    @Override
    protected void initDatas() {
        super.initDatas();
        downloadManager = DownloadService.getDownloadManager(getActivity());
        pptDownloadAdapter = new PPTDownloadAdapter(getActivity(), downloadManager);
        lvDownloaded.setAdapter(pptDownloadAdapter);
        pptDownloadAdapter.setOnRemoveListener(this);
        lvDownloaded.setOnItemClickListener(this);

        pptDownloadingAdapter1 = new PPTDownloadingAdapter(getActivity(), downloadManager);
        lvDownloading.setAdapter(pptDownloadingAdapter1);
        pptDownloadingAdapter1.setOnRemoveListener(this);
        setData();
        // Runs after setData, so the downloaded tab opens showing the loaded list, or the empty
        // view when it has none.
        rl_left_menu(null);
    }

    /**
     * Reloads both lists from the manager and clears every edit and selection flag before handing
     * the lists to the adapters, so a reload always leaves edit mode. exitEditModel also hides the
     * batch box and resets the toolbar, so that happens twice per call.
     */
    private void setData() {
        //正在下载
        downloadingInfo = downloadManager.getDownloadingInfo();
        exitEditModel(downloadingInfo);
        pptDownloadingAdapter1.setDatas(downloadingInfo);

        //下载完成
        downloadInfos = downloadManager.getDownloadInfo();
        exitEditModel(downloadInfos);
        pptDownloadAdapter.setDatas(downloadInfos);
    }

    /**
     * Toggles select-all over the finished list only; on the in-progress tab the click does
     * nothing beyond the parent call. Example: with isSelectAll false, every finished item becomes
     * selected and the image switches to check, and a second click reverses both.
     */
    @Override
    public void onRightImageClick() {
        super.onRightImageClick();
        if (lvDownloaded.getVisibility() == View.VISIBLE) {
            if (isSelectAll) {
                exitSelectAll(downloadInfos);
                pptDownloadAdapter.notifyDataSetChanged();
                tb.setRightImageButton(cn.dalmevia.resource.R.drawable.uncheck);
                isSelectAll = false;
            } else {
                enterSelectAll(downloadInfos);
                pptDownloadAdapter.notifyDataSetChanged();
                tb.setRightImageButton(cn.dalmevia.resource.R.drawable.check);
                isSelectAll = true;
            }
        }
    }

    /**
     * Enters edit mode on the visible tab's list, but only when that list has items. The
     * controller bar below is shown even for an empty list, while the batch box is shown only
     * through enterEditModel.
     */
    @Override
    public void onRightButtonClick() {
        super.onRightButtonClick();
        if (lvDownloaded.getVisibility() == View.VISIBLE) {
            if (downloadInfos.size() > 0) {
                enterEditModel(downloadInfos);
                pptDownloadAdapter.notifyDataSetChanged();
            }
        } else {
            if (downloadingInfo.size() > 0) {
                enterEditModel(downloadingInfo);
                pptDownloadingAdapter1.notifyDataSetChanged();
            }
        }
        llDownloadController.setVisibility(View.VISIBLE);
    }

    /**
     * Marks each item for editing and shows the batch box and the toolbar's select image. The
     * caller refreshes the adapter.
     */
    private void enterEditModel(List<DownloadInfo> downloadInfos) {
        llDownloadBox.setVisibility(View.VISIBLE);//显示批量操作栏
        tb.showRightImageButton();//显示右侧选择框
        int size = downloadInfos.size();
        for (int i = 0; i < size; i++) {
            downloadInfos.get(i).setEditModel(true);
        }
    }

    /**
     * Leaves edit mode and also deselects each item. It notifies no adapter, so callers afterwards
     * either call notifyDataSetChanged or pass the list to setDatas.
     */
    private void exitEditModel(List<DownloadInfo> downloadInfos) {
        llDownloadBox.setVisibility(View.GONE);//隐藏编辑模式
        tb.setRightImageButton(cn.dalmevia.resource.R.drawable.uncheck);
        tb.showRightTextButton();
        int size = downloadInfos.size();
        for (int i = 0; i < size; i++) {
            downloadInfos.get(i).setEditModel(false);
            downloadInfos.get(i).setSelected(false);
        }
    }

    /**
     * enterSelectAll and exitSelectAll change only each item's selected flag, leaving editModel
     * and the toolbar to the caller.
     */
    private void enterSelectAll(List<DownloadInfo> downloadInfos) {
        int size = downloadInfos.size();
        for (int i = 0; i < size; i++) {
            downloadInfos.get(i).setSelected(true);
        }
    }

    private void exitSelectAll(List<DownloadInfo> downloadInfos) {
        int size = downloadInfos.size();
        for (int i = 0; i < size; i++) {
            downloadInfos.get(i).setSelected(false);
        }
    }


    /**
     * Switches to the finished tab: it shows that list, moves the indicator and highlight colour
     * to the left header, and clears edit state on the in-progress list. The view argument is not
     * read, which is why initDatas can pass null. When downloadInfos is null or empty, the list is
     * hidden and the empty view is shown instead, so lvDownloaded ends up GONE.
     */
    @OnClick(R.id.rl_left_menu)
    public void rl_left_menu(View view) {
        lvDownloaded.setVisibility(View.VISIBLE);
        lvDownloading.setVisibility(View.GONE);
        no_download_view.setVisibility(View.GONE);
        tvNaviIndicateRight.setVisibility(View.INVISIBLE);
        tvNaviIndicateLeft.setVisibility(View.VISIBLE);
        tvNaviTitleLeft.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.tab_text_color_activity));
        tvNaviTitleRight.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.title_text_color_skin));
        if (downloadingInfo != null) {
            //将正在下载数据选择清除
            exitEditModel(downloadingInfo);
            showNormalStatus();
        }
        if (downloadInfos == null || downloadInfos.size() == 0) {
            lvDownloaded.setVisibility(View.GONE);
            no_download_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Works like rl_left_menu but for the in-progress tab. It leaves edit mode on downloadInfos
     * without a null check, so setData must have run before this handler is clicked.
     */
    @OnClick(R.id.rl_right_menu)
    public void rl_right_menu(View view) {
        lvDownloaded.setVisibility(View.GONE);
        lvDownloading.setVisibility(View.VISIBLE);
        tvNaviIndicateLeft.setVisibility(View.INVISIBLE);
        tvNaviIndicateRight.setVisibility(View.VISIBLE);
        tvNaviTitleRight.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.tab_text_color_activity));
        tvNaviTitleLeft.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.title_text_color_skin));
        no_download_view.setVisibility(View.GONE);
        if (downloadingInfo == null || downloadingInfo.size() == 0) {
            lvDownloading.setVisibility(View.GONE);
            no_download_view.setVisibility(View.VISIBLE);
        }
        exitEditModel(downloadInfos);
        showNormalStatus();
    }

    /**
     * Reloads both lists, and setData's exitEditModel calls also drop edit mode after a removal.
     */
    @Override
    public void onRemove() {
        setData();
    }

    /**
     * Leaves edit mode on whichever list is visible and hides the controller. isSelectAll is
     * cleared so the next image click selects all again.
     */
    @OnClick(R.id.tv_cancel_edit)
    public void tv_cancel_edit(View view) {
        isSelectAll = false;
        if (lvDownloaded.getVisibility() == View.VISIBLE) {
            exitEditModel(downloadInfos);//退出批量模式
            pptDownloadAdapter.notifyDataSetChanged();
        } else {
            exitEditModel(downloadingInfo);//退出批量模式
            pptDownloadingAdapter1.notifyDataSetChanged();
        }

        llDownloadController.setVisibility(View.GONE);
        tb.showRightTextButton();
    }

    /**
     * Removes through the manager only the selected items of the visible tab's list, and skips the
     * call when none are selected, then resets the controller. It does not itself reload the lists
     * or clear the items' edit flags.
     */
    @OnClick(R.id.tv_remove)
    public void tv_remove(View view) {
        if (lvDownloaded.getVisibility() == View.VISIBLE) {
            ArrayList<DownloadInfo> removeList = getRemoveList(downloadInfos);
            if (removeList.size() > 0) {
                downloadManager.removeAll(removeList);
            }
        } else {
            ArrayList<DownloadInfo> removeList = getRemoveList(downloadingInfo);
            if (removeList.size() > 0) {
                downloadManager.removeAll(removeList);
            }
        }
        showNormalStatus();
    }

    /**
     * Returns a new, never-null list of the items whose selected flag is set, in list order.
     * Example: three items with only the second selected give a one-item list, and none selected
     * gives an empty list.
     */
    @NonNull
    private ArrayList<DownloadInfo> getRemoveList(List<DownloadInfo> downloadInfos) {
        int size = downloadInfos.size();
        ArrayList<DownloadInfo> removeList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            if (downloadInfos.get(i).isSelected())
                removeList.add(downloadInfos.get(i));
        }
        return removeList;
    }

    /**
     * Resets only the toolbar and controller state; the items' editModel and selected flags are
     * left as they are.
     */
    @Override
    public void showNormalStatus() {
        isSelectAll = false;
        llDownloadController.setVisibility(View.GONE);
        tb.showRightTextButton();
    }

    /**
     * position indexes downloadInfos directly, so the adapter's rows must follow that list's
     * order. A PDF download opens in the preview screen, and any other download opens the
     * file-list dialog.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DownloadInfo downloadInfo = downloadInfos.get(position);
        if (FileUtils.isPdf(downloadInfo.getPath())) {
            FileUtils.toPreviewPdfActivity(getActivity(), downloadInfo.getPath(), downloadInfo.getName(), downloadInfo);
        } else {
            filelist.clear();
            showListPPTDialog(downloadInfo, null);
        }
    }

    /**
     * Builds a bottom sheet listing the files of a finished download, where both buttons only
     * dismiss it. Tapping a row dismisses the dialog first. It then opens a file that
     * FileUtils.isWord accepts through the share path, and anything else in the PDF preview.
     */
    public void showListPPTDialog(DownloadInfo data, DownloadInfo.DownloadType type) {

        final Dialog dialog = new Dialog(getActivity(), cn.dalmevia.resource.R.style.ActionSheetDialogStyle);

        View contentView = View.inflate(getActivity(), R.layout.dialog_list_ppt, null);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) contentView.findViewById(R.id.tv_confirm);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            {
                Class<Hack> c = Hack.class;
            }
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            {
                Class<Hack> c = Hack.class;
            }
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        ListView lv_list_ppt = (ListView) contentView.findViewById(R.id.lv_list_ppt);
        final ListPPTAdapter adapter = new ListPPTAdapter(getActivity());
        lv_list_ppt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            {
                Class<Hack> c = Hack.class;
            }
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                File file = adapter.getData(position);
                if (FileUtils.isWord(file.getPath())) {
                    FileUtils.toShareOpen(getActivity(), file.getPath());
                } else {
                    FileUtils.toPreviewPdfActivity(getActivity(), file.getPath(), file.getName());
                }
            }
        });
        lv_list_ppt.setAdapter(adapter);
        adapter.setDatas(getListPPT(data, type));
        // The content is as wide as the screen, and the window is pinned to the bottom with no
        // offset. It is then given half the screen height: for example, 1920 px tall gives 960 px,
        // with integer division dropping any odd pixel.
        dialog.setContentView(contentView, new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getActivity()), ViewGroup.LayoutParams.MATCH_PARENT));
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        /*计算0.5屏幕的高度*/
        lp.height = ScreenUtils.getScreenHeight(getActivity()) / 2;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Passes the shared filelist and the download's external path to FileUtils.getPdfFiles and
     * returns that same static list. The result therefore relies on onItemClick having cleared the
     * list first.
     */
    private List<File> getListPPT(DownloadInfo info, DownloadInfo.DownloadType type) {
        String exterPath = info.getExterPath();
        FileUtils.getPdfFiles(filelist, exterPath);
        return filelist;
    }

}
