/*
 * A list row for one course module video: its name, a check mark shown in edit mode, a selection
 * marker with a text colour, and a download status line. setData binds the DataEntity, and the
 * caller drives setIsSelect separately for the chosen row. setDownloadData stores a DownloadInfo
 * and calls refresh, which turns its status into text; refresh reads the stored info each time, so
 * calling it again redraws the current progress. The views come from the generated ViewBinder, so
 * binding must happen before any of these methods run.
 */
package cn.dalmevia.android.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.common.utils.MyLog;
import cn.dalmevia.android.downloader.domain.DownloadInfo;

import com.draremex.android.draremex.domain.CourseModuleInfo;
import com.draremex.android.draremex.utils.FileUtil;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemModelVideoListView extends AbsLinearLayout<CourseModuleInfo.DataEntity> {

    @Bind(R.id.iv_course_select)
    ImageView ivCourseSelect;
    @Bind(R.id.tv_Course_select)
    TextView tvCourseSelect;
    @Bind(R.id.iv_course_check)
    ImageView ivCourseCheck;
    @Bind(R.id.tv_secondtitle_isdownload)
    TextView tvSecondtitleIsdownload;
    @Bind(R.id.rl_download_controller)
    public RelativeLayout rlDownloadController;
    /**
     * Holds the info last passed to setDownloadData and is shared with refresh, which sets it back
     * to null on DELETE.
     */
    private DownloadInfo downloadInfo;
    private int selectIndex;

    public ItemModelVideoListView(Context context) {
        super(context);
    }

    public ItemModelVideoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemModelVideoListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ItemModelVideoListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     *
     * 获取布局条目布局
     */
    @Override
    protected int getLayoutId() {
        // ItemStageVideoListView uses this same layout, so every id bound here must exist in it
        // for both classes.
        return R.layout.item_course_select;
    }

    /**
     *
     * 绑定数据
     */
    @Override
    public void setData(CourseModuleInfo.DataEntity dataEntity) {
        // dataEntity must be non-null, because its getters are called below without a check.
        super.setData(dataEntity);

        tvCourseSelect.setText(dataEntity.getVideoName());

        // The checkbox follows the row's edit mode and selection on every bind, with or
        // without a stored DownloadInfo, so a reused row shows no stale state.
        if (dataEntity.isEditModel()) {
            ivCourseCheck.setVisibility(View.VISIBLE);
            if (dataEntity.isSelected()) {
                ivCourseCheck.setImageResource(cn.dalmevia.resource.R.drawable.check);
            } else {
                ivCourseCheck.setImageResource(cn.dalmevia.resource.R.drawable.uncheck);
            }
        } else {
            ivCourseCheck.setVisibility(View.GONE);
        }
    }

    /**
     *
     * 设置选中的标志
     */
    public void setIsSelect(boolean isSelect) {
        // True shows the marker and the tab_text_color_activity colour. False uses INVISIBLE
        // rather than GONE, so the marker keeps its space and the name does not shift between
        // selected and unselected rows.
        if (isSelect) {
            ivCourseSelect.setVisibility(VISIBLE);
            tvCourseSelect.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.tab_text_color_activity));

        } else {
            ivCourseSelect.setVisibility(INVISIBLE);
            tvCourseSelect.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.c243b3f));
        }
    }

    /**
     *
     * 初始化下载状态
     */
    public void initDownloadStatus() {
        // Only the text is cleared and the stored downloadInfo is kept, so a later refresh writes
        // its status back.
        tvSecondtitleIsdownload.setText("");
    }

    /**
     *
     * 设置下载信息进行刷新
     */
    public void setDownloadData(DownloadInfo downloadInfo) {
        // Passing null stores null, so refresh only logs and the current status text stays.
        this.downloadInfo = downloadInfo;
        refresh();
    }

    /**
     *
     * 刷新下载数据进度
     */
    public void refresh() {
        if (downloadInfo == null) {
            MyLog.d("refresh downloadInfo is null");
        } else {
            // getStatus() must be non-null here, because both this log line and the switch below
            // call methods on it.
            MyLog.d("refresh download," + downloadInfo.getName() + "," + downloadInfo.getUrl() + "," + downloadInfo.getProgress() + "," + downloadInfo.getSize() + "," + downloadInfo.getPath() + "," + downloadInfo.getStatus().name()+ "," + tvSecondtitleIsdownload.toString());
            // START and LOADING share the percentage text from FileUtil.getPercent. Any status not
            // listed leaves the text as it was. For example, a LOADING update shows the
            // percentage, and a later DONE update replaces it with already_download.
            switch (downloadInfo.getStatus()) {
                case DELETE:
                    tvSecondtitleIsdownload.setText("");
                    // Dropping the info makes any refresh without new data only log, so the
                    // cleared text stays empty.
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

}
