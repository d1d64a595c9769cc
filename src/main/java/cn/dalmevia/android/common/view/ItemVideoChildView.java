/*
 * A list row for one course video showing its name, watch status, duration and a cache-status
 * label. setData fills the text views from a VideosEntity and resets the label. setDownloadData
 * stores a DownloadInfo and calls refresh, which turns that download's status into the label text.
 * The stored DownloadInfo is the only state kept between calls, and the bound view fields must be
 * set before any of these methods touches them.
 */
package cn.dalmevia.android.common.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.common.utils.MyLog;
import cn.dalmevia.android.downloader.domain.DownloadInfo;

import com.draremex.android.draremex.domain.CourseStageVideoInfo.DataEntity.VideosEntity;
import com.draremex.android.draremex.utils.FileUtil;
import com.draremex.android.draremex.utils.TimeUtils;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemVideoChildView extends AbsLinearLayout<VideosEntity> {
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
     * The download whose status the label shows. It is null until setDownloadData is called and is
     * set back to null when refresh sees a DELETE status.
     */
    private DownloadInfo downloadInfo;

    public ItemVideoChildView(Context context) {
        super(context);
    }

    public ItemVideoChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemVideoChildView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ItemVideoChildView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_secondtitle;
    }

    @Override
    public void setData(VideosEntity videoInfo) {
        super.setData(videoInfo);

        tvSecondtitleTitle.setText(videoInfo.getVideoName());
        tvSecondtitleHint1.setText(videoInfo.getWatchStatus());

        // Cleared before the check, so a view that earlier showed a watched video does not keep
        // the selected state when it is given an unwatched one.
        tvSecondtitleHint1.setSelected(false);
        // Only these two exact status strings select the hint. The literal is the receiver of
        // equals, so a null status just leaves it unselected.
        if ("已观看".equals(videoInfo.getWatchStatus()) || "已看完".equals(videoInfo.getWatchStatus())) {
            tvSecondtitleHint1.setSelected(true);
        }

        int duration = videoInfo.getDuration();
        tvSecondtitleHint3.setText(TimeUtils.getTime(duration));

        // setData always puts the uncached text here, so setDownloadData has to be called after
        // setData for a real download state to show.
        tvSecondtitleIsdownload.setText("未缓存");
    }

    public void initDownloadStatus() {
        tvSecondtitleIsdownload.setText(cn.dalmevia.resource.R.string.not_download);
    }

    public void refresh() {
        if (downloadInfo == null) {
            MyLog.d("refresh downloadInfo is null");
            return;
        }
        // The status must be non-null, because name() is called on it here and it is switched on
        // below.
        MyLog.d("refresh download," + downloadInfo.getName() +
                "," + downloadInfo.getUrl() + "," + downloadInfo.getProgress() +
                "," + downloadInfo.getSize() + "," + downloadInfo.getPath() +
                "," + downloadInfo.getStatus().name());
        // START and LOADING both show the percentage from FileUtil.getPercent, and the other cases
        // show a fixed string resource. A status with no case leaves the label as it was.
        switch (downloadInfo.getStatus()) {
            case DELETE:
                tvSecondtitleIsdownload.setText("");
                // Dropping the reference makes later refresh calls only log and return until a new
                // DownloadInfo is set.
                downloadInfo = null;
                break;
            case START:
                tvSecondtitleIsdownload.setText(FileUtil.getPercent(downloadInfo));
                break;
            case WAITING:
                tvSecondtitleIsdownload.setText(cn.dalmevia.resource.R.string.wait_download1);
                break;
            case LOADING:
                tvSecondtitleIsdownload.setText(FileUtil.getPercent(downloadInfo));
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

    /**
     * Replaces any earlier download and updates the label at once. Passing null keeps the current
     * label text, because refresh returns early.
     */
    public void setDownloadData(DownloadInfo downInfo) {
        this.downloadInfo = downInfo;
        refresh();
    }
}
