/*
 * A row for one course module video, showing its title, watch status, duration and a download
 * status line. setData fills these from a DataEntity and resets the download line to a fixed text.
 * setDownloadData stores a DownloadInfo and refresh maps its status to text, so the download line
 * reflects the download only after setDownloadData or refresh follows setData. initDownloadStatus
 * writes the not_download resource string instead of the literal.
 */
package cn.dalmevia.android.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.common.utils.MyLog;
import cn.dalmevia.android.downloader.domain.DownloadInfo;

import com.draremex.android.draremex.domain.CourseModuleInfo;
import com.draremex.android.draremex.utils.FileUtil;
import com.draremex.android.draremex.utils.TimeUtils;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemModelVideoView extends AbsLinearLayout<CourseModuleInfo.DataEntity> {

    @Bind(R.id.tv_secondtitle_title)
    TextView tvSecondtitleTitle;
    @Bind(R.id.tv_secondtitle_hint1)
    TextView tvSecondtitleHint1;
    @Bind(R.id.tv_secondtitle_hint2)
    TextView tvSecondtitleHint2;
    @Bind(R.id.tv_secondtitle_hint3)
    TextView tvSecondtitleHint3;
    @Bind(R.id.ll_secondtitle_bottom_box)
    LinearLayout llSecondtitleBottomBox;
    @Bind(R.id.tv_secondtitle_isdownload)
    TextView tvSecondtitleIsdownload;
    /**
     * The info last given to setDownloadData. setData does not clear it, and refresh sets it to
     * null on DELETE.
     */
    private DownloadInfo downloadInfo;

    public ItemModelVideoView(Context context) {
        super(context);
    }

    public ItemModelVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemModelVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ItemModelVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_secondtitle;
    }

    @Override
    public void setData(CourseModuleInfo.DataEntity data) {
        super.setData(data);
        tvSecondtitleTitle.setText(data.getVideoName());
        // hint1 shows the raw watch status text, and its selected state below drives any selector
        // styling in the layout.
        tvSecondtitleHint1.setText(data.getWatchStatus());

        // The reset is needed because rows are reused: without it, a row that once showed a
        // watched status would keep its selected look. It becomes true only for exactly "已观看" or
        // "已看完"; any other value, including null, leaves it false.
        tvSecondtitleHint1.setSelected(false);
        if ("已观看".equals(data.getWatchStatus()) || "已看完".equals(data.getWatchStatus())) {
            tvSecondtitleHint1.setSelected(true);
        }

        int duration = data.getDuration();
        tvSecondtitleHint3.setText(TimeUtils.getTime(duration));
        // This literal overwrites any status an earlier refresh wrote. The stored downloadInfo
        // survives, so a later refresh() draws its status over this text.
        tvSecondtitleIsdownload.setText("未缓存");
    }

    public void initDownloadStatus() {
        // Uses the resource string, while setData uses a hard-coded literal, so the two can show
        // different text.
        tvSecondtitleIsdownload.setText(cn.dalmevia.resource.R.string.not_download);
    }

    public void refresh() {
        if (downloadInfo == null) {
            MyLog.d("refresh downloadInfo is null");
        } else {
            MyLog.d("refresh download," + downloadInfo.getName() + "," + downloadInfo.getUrl() + "," + downloadInfo.getProgress() + "," + downloadInfo.getSize() + "," + downloadInfo.getPath() + "," + downloadInfo.getStatus().name());
            // Same mapping as the list rows: START and LOADING show the percentage, and other
            // listed statuses show resource strings. Statuses not listed keep the current text.
            switch (downloadInfo.getStatus()) {
                case DELETE:
                    tvSecondtitleIsdownload.setText("");
                    // After this, refresh only logs until setDownloadData supplies new info.
                    downloadInfo = null;
                    break;
                case START:
                case LOADING:
                    tvSecondtitleIsdownload.setText(FileUtil.getPercent(downloadInfo));
                    break;
                case WAITING:
                    tvSecondtitleIsdownload.setText(cn.dalmevia.resource.R.string.wait_download1);
                    break;
                case PAUSE:
                    tvSecondtitleIsdownload.setText(cn.dalmevia.resource.R.string.wait_pause);
                    break;
                case ERROR:
                    tvSecondtitleIsdownload.setText(cn.dalmevia.resource.R.string.download_fail);
                    break;
                case DONE:
                    tvSecondtitleIsdownload.setText(cn.dalmevia.resource.R.string.already_download);
                    break;
            }
        }
    }

    /**
     * Storing null is allowed; refresh then only logs and leaves the text unchanged.
     */
    public void setDownloadData(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
        refresh();
    }
}
