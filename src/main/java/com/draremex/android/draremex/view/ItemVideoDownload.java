/*
 * A download list row for one DownloadInfo, topped by an optional group header with a title and
 * dividers. setData keeps the item, sets the title, calls refresh for the status text, and then
 * picks the check image from the selection state. refresh can be called again for the same item as
 * its status changes, and it stops working after a DELETE status until setData runs again. The
 * header, the header cut box, the divider inset and edit mode are controlled by separate public
 * methods. None of those methods read the stored item, so callers set them per row as needed.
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

import cn.dalmevia.android.common.utils.MyLog;
import cn.dalmevia.android.common.view.AbsLinearLayout;
import cn.dalmevia.android.downloader.domain.DownloadInfo;

import com.draremex.android.draremex.utils.FileUtil;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemVideoDownload extends AbsLinearLayout<DownloadInfo> {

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
    TextView tvDownloadInfo;
    @Bind(R.id.iv_download_check)
    public ImageView ivDownloadCheck;

    @Bind(R.id.vv_cut_line1)
    View vvCutLine1;
    @Bind(R.id.vv_header_cut_box)
    View vvHeaderCutBox;

    @Bind(R.id.ll_download_header_root_box)
    LinearLayout llDownloadHeaderRootBox;
    @Bind(R.id.vv_download_cut_line_box)
    View vvDownloadCutLineBox;
    /**
     * Read by refresh. It is set in setData and cleared to null on DELETE.
     */
    private DownloadInfo downloadInfo;


    public ItemVideoDownload(Context context) {
        super(context);

    }

    public ItemVideoDownload(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ItemVideoDownload(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public ItemVideoDownload(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.item_download;
    }

    @Override
    public void setData(DownloadInfo downloadInfo) {
        super.setData(downloadInfo);
        this.downloadInfo = downloadInfo;
        tvDownloadTitle.setText(downloadInfo.getName());
        // refresh here changes only text, never visibility, so the edit-mode state set through
        // showEditModel is kept.
        refresh();
        // The check image is updated on every bind, even while the icon is hidden outside edit
        // mode, so it is already correct when edit mode turns on.
        if (downloadInfo.isSelected()) {
            ivDownloadCheck.setImageResource(cn.dalmevia.resource.R.drawable.check);
        } else {
            ivDownloadCheck.setImageResource(cn.dalmevia.resource.R.drawable.uncheck);
        }

    }


    public void refresh() {
        if (downloadInfo == null) {
            MyLog.d("refresh downloadInfo is null");
            return;
        }
        // Logs the name, url, progress, size, path and status. getStatus must be non-null here,
        // and in the switch below, or an exception is thrown.
        MyLog.d("refresh download," + downloadInfo.getName() + "," + downloadInfo.getUrl() + "," + downloadInfo.getProgress() + "," + downloadInfo.getSize() + "," +
                "" + downloadInfo.getPath() + "," + downloadInfo.getStatus().name());

        switch (downloadInfo.getStatus()) {
            case WAITING:
                tvDownloadInfo.setText(cn.dalmevia.resource.R.string.wait_download1);
                break;
            case START:
            case LOADING:
                // The percentage text is built by FileUtil.getPercent from the whole item.
                String loadStaus = FileUtil.getPercent(downloadInfo);
                tvDownloadInfo.setText(loadStaus);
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
            // Empties the text and releases the item. Later refresh calls log and return until
            // setData supplies a new one.
            case DELETE:
                tvDownloadInfo.setText("");
                downloadInfo = null;
                break;
        }
    }

    /**
     * Shows or hides the header root box and resets the divider below it. When the header shows,
     * the divider spans the full width. Otherwise it is inset from the left by dimen d_20. Both
     * cases use the d_0_5 height.
     */
    public void showHader(int visibility) {
        llDownloadHeaderRootBox.setVisibility(visibility);
        // Any value other than VISIBLE, including INVISIBLE as well as GONE, takes the inset
        // branch.
        if (visibility == View.VISIBLE) {
            // Fresh params replace earlier ones, so switching back to VISIBLE also drops a
            // previous inset.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(cn.dalmevia.resource.R.dimen.d_0_5));
            vvDownloadCutLineBox.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(cn.dalmevia.resource.R.dimen.d_0_5));
            layoutParams.setMargins(getResources().getDimensionPixelSize(cn.dalmevia.resource.R.dimen.d_20), 0, 0, 0);
            vvDownloadCutLineBox.setLayoutParams(layoutParams);
        }
    }

    public void setHeaderTitle(String Title) {
        tvHeaderTitle.setText(Title);
    }

    /**
     * Toggles only the header cut box and does not depend on showHader.
     */
    public void showHeaderBox(int visibility) {
        vvHeaderCutBox.setVisibility(visibility);
    }

    /**
     * Edit mode swaps the status text for the check icon. The check image itself is chosen in
     * setData.
     */
    public void showEditModel(boolean editModel) {
        if (editModel) {
            ivDownloadCheck.setVisibility(VISIBLE);
            tvDownloadInfo.setVisibility(GONE);

        } else {
            ivDownloadCheck.setVisibility(GONE);
            tvDownloadInfo.setVisibility(VISIBLE);
        }
    }
}
