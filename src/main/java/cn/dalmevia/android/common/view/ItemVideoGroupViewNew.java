/*
 * A group row for the downloaded items of one course. It shows the parent and subject names taken
 * from the wrapper's own DownloadInfo, a type icon, a count line and a check icon. setData goes
 * through the wrapper's item list once to count the items and add up their sizes. It then picks
 * the live or video icon and format from the wrapper's DownloadInfo type. showEditModel switches
 * the check-box area and the padding area in the same way as ItemVideoChildViewNew.
 */
package cn.dalmevia.android.common.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.downloader.domain.DownloadInfo;
import cn.dalmevia.android.downloader.utils.StringUtils;

import com.draremex.android.draremex.domain.neo.DownloadInfoWraper;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.List;

/**
 * 视频分组对象，代表课程信息
 */
public class ItemVideoGroupViewNew extends AbsLinearLayout<DownloadInfoWraper> {
    @Bind(R.id.tv_course_name)
    TextView tvCourseName;

    @Bind(R.id.tv_model_name)
    TextView tvModelName;

    @Bind(R.id.tv_time)
    TextView tvTime;

    @Bind(R.id.tv_teacher)
    TextView tvTeacher;
    @Bind(R.id.rl_check_box)
    public RelativeLayout rl_check_box;
    @Bind(R.id.rl_padding_box)
    public RelativeLayout rl_padding_box;
    @Bind(R.id.iv_icon)
    ImageView ivIcon;

    @Bind(R.id.iv_type)
    ImageView ivType;

    @Bind(R.id.iv_check)
    public ImageView iv_check;
    @Bind(R.id.ll_item_course)
    LinearLayout llItemCourse;

    public ItemVideoGroupViewNew(Context context) {
        super(context);
    }

    public ItemVideoGroupViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemVideoGroupViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ItemVideoGroupViewNew(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_download_group;
    }

    @Override
    public void setData(DownloadInfoWraper infoWraper) {
        super.setData(infoWraper);
        tvModelName.setText(infoWraper.getDownloadInfo().getParentName());
        tvCourseName.setText(infoWraper.getDownloadInfo().getSubjectName());
        // The list must be non-null. An empty list gives a count of 0 and a total size of 0.
        List<DownloadInfo> datas = infoWraper.getDatas();
        int size = datas.size();
        // The sum is kept in a long. Example: items of sizes 300 and 500 give size 2 and size2
        // 800.
        long size2 = 0;
        for (int i = 0; i < size; i++) {
            size2 += datas.get(i).getSize();
        }

        // Selection comes from the wrapper's own DownloadInfo, not from the items in datas.
        if (infoWraper.getDownloadInfo().isSelected()) {
            iv_check.setImageResource(cn.dalmevia.resource.R.drawable.cache_selection);
        } else {
            iv_check.setImageResource(cn.dalmevia.resource.R.drawable.cache_select_default);
        }
        // LIVE passes only the count to its format string. Other types pass the count and the
        // formatted total size, so size2 is used only in the else branch.
        if (infoWraper.getDownloadInfo().getType() == DownloadInfo.DownloadType.LIVE) {
            ivType.setImageResource(cn.dalmevia.resource.R.drawable.type_live);
            tvTime.setText(getContext().getString(cn.dalmevia.resource.R.string.live_download_count_info, size));
        } else {
            ivType.setImageResource(cn.dalmevia.resource.R.drawable.type_video);
            tvTime.setText(getContext().getString(cn.dalmevia.resource.R.string.video_download_count_info, size, StringUtils.formatFileSize(size2)));
        }
    }

    /**
     * Exactly one of the two areas is visible after each call.
     */
    public void showEditModel(boolean editModel) {
        if (editModel) {
            rl_check_box.setVisibility(VISIBLE);
            rl_padding_box.setVisibility(GONE);
        } else {
            rl_padding_box.setVisibility(VISIBLE);
            rl_check_box.setVisibility(GONE);
        }
    }
}
