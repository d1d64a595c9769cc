/*
 * Displays one download entry as a list row with an optional group header above it: a title, a
 * short status line, and a check icon in edit mode. setData stores the DownloadInfo, uses the
 * entry's edit flag to choose between the status line and the check icon, then calls refresh.
 * refresh writes the status line for the current download status and can be rerun as the download
 * progresses. showHader, setHeaderTitle and showHeaderBox control the header and dividers
 * separately from the entry.
 */
package com.draremex.android.draremex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.jiajixin.nuwa.Hack;
import cn.dalmevia.android.common.utils.MyLog;
import cn.dalmevia.android.common.view.AbsLinearLayout;
import cn.dalmevia.android.downloader.domain.DownloadInfo;

import com.draremex.android.draremex.utils.FileUtil;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemVideoDownloading extends AbsLinearLayout<DownloadInfo> {
    @Bind(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @Bind(R.id.tv_header_info)
    TextView tvHeaderInfo;
    @Bind(R.id.iv_header_check)
    ImageView ivHeaderCheck;
    @Bind(R.id.ll_download_header_box)
    LinearLayout llDownloadHeaderBox;
    @Bind(R.id.tv_download_title)
    TextView tvDownloadTitle;
    @Bind(R.id.tv_download_info)
    public TextView tvDownloadInfo;
    @Bind(R.id.iv_download_check)
    public ImageView ivDownloadCheck;
    @Bind(R.id.vv_cut_line1)
    View vvCutLine1;
    @Bind(R.id.ll_download_header_root_box)
    LinearLayout llDownloadHeaderRootBox;
    @Bind(R.id.vv_header_cut_box)
    View vvHeaderCutBox;
    @Bind(R.id.vv_download_cut_line_box)
    View vvDownloadCutLineBox;
    /**
     * Entry shown by this row. setData sets it, and refresh clears it when the status is DELETE.
     */
    private DownloadInfo downloadInfo;

    public ItemVideoDownloading(Context context) {
        super(context);
        Class<Hack> c = Hack.class;
    }

    public ItemVideoDownloading(Context context, AttributeSet attrs) {
        super(context, attrs);
        Class<Hack> c = Hack.class;
    }

    public ItemVideoDownloading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Class<Hack> c = Hack.class;
    }

    public ItemVideoDownloading(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        Class<Hack> c = Hack.class;
    }

    @Override
    protected int getLayoutId() {
        // Layout resource id handed to the base class for this row.
        return R.layout.item_download;
    }

    @Override
    public void setData(DownloadInfo data) {
        super.setData(data);
        this.downloadInfo = data;
        tvDownloadTitle.setText(data.getName());
        // In edit mode the check icon takes the place of the status line. refresh still writes the
        // status text while that view is gone, so the text is current when edit mode ends.
        if (data.isEditModel()) {
            ivDownloadCheck.setVisibility(VISIBLE);
            tvDownloadInfo.setVisibility(GONE);
            if (data.isSelected()) {
                ivDownloadCheck.setImageResource(cn.dalmevia.resource.R.drawable.check);
            } else {
                ivDownloadCheck.setImageResource(cn.dalmevia.resource.R.drawable.uncheck);
            }
        } else {
            ivDownloadCheck.setVisibility(GONE);
            tvDownloadInfo.setVisibility(VISIBLE);
        }
        refresh();
    }

    /**
     * Rewrites only the status line from the stored entry and leaves the title and check icon as
     * setData set them.
     */
    public void refresh() {
        if (downloadInfo == null) {
            MyLog.d("refresh downloadInfo is null");
            return;
        }
        MyLog.d("refresh download," + downloadInfo.getName() + "," + downloadInfo.getUrl() + "," + downloadInfo.getProgress() + "," + downloadInfo.getSize() + "," + downloadInfo.getPath() + "," + downloadInfo.getStatus().name());
        switch (downloadInfo.getStatus()) {
            case START:
            case LOADING:
                // Running downloads show the percentage that FileUtil.getPercent computes from the
                // entry.
                tvDownloadInfo.setText(FileUtil.getPercent(downloadInfo));
                break;
            case WAITING:
                tvDownloadInfo.setText(cn.dalmevia.resource.R.string.wait_download1);
                break;
            case PAUSE:
                tvDownloadInfo.setText(cn.dalmevia.resource.R.string.wait_pause);
                break;
            case ERROR:
                tvDownloadInfo.setText(cn.dalmevia.resource.R.string.download_fail);
                break;
            case DONE:
                tvDownloadInfo.setText(cn.dalmevia.resource.R.string.already_download);
                break;
            // Blanks the status line and drops the stored entry, so later refresh calls log and
            // return without touching the views.
            case DELETE:

                tvDownloadInfo.setText("");
                downloadInfo = null;
                break;
        }
    }

    /**
     * Applies the given visibility constant to the header root. When the header is VISIBLE the
     * divider spans the full width; for any other value, such as GONE or INVISIBLE, it is indented
     * on the left by the d_20 dimension. Both branches keep the divider at d_0_5 height.
     */
    public void showHader(int visible) {
        llDownloadHeaderRootBox.setVisibility(visible);
        if (visible == VISIBLE) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(cn.dalmevia.resource.R.dimen.d_0_5));
            vvDownloadCutLineBox.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(cn.dalmevia.resource.R.dimen.d_0_5));
            params.setMargins(getResources().getDimensionPixelSize(cn.dalmevia.resource.R.dimen.d_20), 0, 0, 0);
            vvDownloadCutLineBox.setLayoutParams(params);
        }
    }

    public void setHeaderTitle(String level) {
        tvHeaderTitle.setText(level);
    }


    /**
     * Takes a View visibility constant and applies it only to the header separator view.
     */
    public void showHeaderBox(int isShow) {
        vvHeaderCutBox.setVisibility(isShow);
    }
}
