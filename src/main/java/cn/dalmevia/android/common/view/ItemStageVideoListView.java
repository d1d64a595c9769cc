/*
 * A list row for one video inside a course stage, with the same views and flow as the module video
 * list row but fed by VideosEntity. setData sets the name and the edit-mode check mark.
 * setIsSelect toggles the marker and colour, and setDownloadData stores a DownloadInfo and calls
 * refresh to map its status to text. The two style methods compute RelativeLayout params from the
 * d_1 and d_25 dimension resources.
 */
package cn.dalmevia.android.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.common.utils.MyLog;
import cn.dalmevia.android.downloader.domain.DownloadInfo;

import com.draremex.android.draremex.domain.CourseStageVideoInfo.DataEntity.VideosEntity;
import com.draremex.android.draremex.utils.FileUtil;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemStageVideoListView extends AbsLinearLayout<VideosEntity> {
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
     * Shared by setDownloadData and refresh; DELETE resets it to null.
     */
    private DownloadInfo downloadInfo;
    private int selectIndex;

    public ItemStageVideoListView(Context context) {
        super(context);
    }

    public ItemStageVideoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemStageVideoListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ItemStageVideoListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        // Shares the layout with ItemModelVideoListView, so both binders expect the same five ids.
        return R.layout.item_course_select;
    }

    @Override
    public void setData(VideosEntity videosEntity) {
        // videosEntity must be non-null, since getVideoName and the edit-mode getters are called
        // on it directly.
        super.setData(videosEntity);

        tvCourseSelect.setText(videosEntity.getVideoName());

        // The checkbox follows the row's edit mode and selection on every bind, with or
        // without a stored DownloadInfo, so a reused row shows no stale state.
        if (videosEntity.isEditModel()) {
            ivCourseCheck.setVisibility(View.VISIBLE);
            if (videosEntity.isSelected()) {
                ivCourseCheck.setImageResource(cn.dalmevia.resource.R.drawable.check);
            } else {
                ivCourseCheck.setImageResource(cn.dalmevia.resource.R.drawable.uncheck);
            }
        } else {
            ivCourseCheck.setVisibility(View.GONE);
        }
    }

    /**
     * Hiding with INVISIBLE keeps the marker's space, so the name text stays in the same place
     * whether or not the row is selected. The two colours come from resources:
     * tab_text_color_activity when selected, c243b3f otherwise.
     */
    public void setIsSelect(boolean isSelect) {
        if (isSelect) {
            ivCourseSelect.setVisibility(VISIBLE);
            tvCourseSelect.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.tab_text_color_activity));

        } else {
            ivCourseSelect.setVisibility(INVISIBLE);
            tvCourseSelect.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.c243b3f));
        }
    }

    public void initDownloadStatus() {
        // Clears the text but keeps the stored info, so refresh can restore the status later.
        tvSecondtitleIsdownload.setText("");
    }

    public void setDownloadData(DownloadInfo downloadInfo) {
        // The order matters: the field is set first because refresh reads the field, not the
        // argument.
        this.downloadInfo = downloadInfo;
        refresh();
    }

    public void refresh() {
        if (downloadInfo == null) {
            MyLog.d("refresh downloadInfo is null");
        } else {
            // The status must be non-null, because both name() here and the switch would throw on
            // null.
            MyLog.d("refresh download," + downloadInfo.getName() + "," + downloadInfo.getUrl() + "," + downloadInfo.getProgress() + "," + downloadInfo.getSize() + "," + downloadInfo.getPath() + "," + downloadInfo.getStatus().name());
            // Statuses not listed keep the current text. DELETE drops the stored info, so later
            // refreshes only log.
            switch (downloadInfo.getStatus()) {
                case DELETE:
                    tvSecondtitleIsdownload.setText("");
                    downloadInfo = null;
                    break;
                case START:
                case LOADING:
                    // For a LOADING update, the text becomes whatever FileUtil.getPercent builds
                    // from this info; a later PAUSE update replaces it with wait_pause.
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
     * 显示头布局样式
     */
    public void showHeaderViewStyle() {
        // the params are built but not applied to any view
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getResources().getDimensionPixelOffset(cn.dalmevia.resource.R.dimen.d_1), ViewGroup.LayoutParams.MATCH_PARENT);
        // Width is d_1 converted to whole pixels, because getDimensionPixelOffset truncates; for
        // example, 1.5 px becomes 1. Height is MATCH_PARENT, and the rule centres the view
        // horizontally in a RelativeLayout parent.
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The header style differs from the normal style only in this top margin of d_25 pixels.
        layoutParams.setMargins(0, getResources().getDimensionPixelOffset(cn.dalmevia.resource.R.dimen.d_25), 0, 0);
    }

    /**
     * 显示普通布局样式
     */
    public void showNormalViewStyle() {
        // the params are built but not applied to any view
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getResources().getDimensionPixelOffset(cn.dalmevia.resource.R.dimen.d_1), ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Every margin is zero here, in contrast with the header style's d_25 top margin.
        layoutParams.setMargins(0, 0, 0, 0);
    }
}
