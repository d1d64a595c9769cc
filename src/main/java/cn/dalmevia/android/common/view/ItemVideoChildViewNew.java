/*
 * A row for one downloaded item in a list that has an edit mode. It shows a numbered name, the
 * file size for every type except LIVE, and a check icon that follows the item's selected flag.
 * setPosition stores the number that setData puts before the name, so it must be called before
 * setData for the number to be right. showEditModel shows either the check-box area or the padding
 * area, never both.
 */
package cn.dalmevia.android.common.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.downloader.domain.DownloadInfo;
import cn.dalmevia.android.downloader.utils.StringUtils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemVideoChildViewNew extends AbsLinearLayout<DownloadInfo> {
    @Bind(R.id.tv_name)
    TextView tvName;

    @Bind(R.id.tv_video_size)
    TextView tvVideoSize;
    @Bind(R.id.rl_check_box)
    public RelativeLayout rl_check_box;
    @Bind(R.id.rl_padding_box)
    public RelativeLayout rl_padding_box;
    @Bind(R.id.iv_check)
    public ImageView iv_check;

    public ItemVideoChildViewNew(Context context) {
        super(context);
    }

    public ItemVideoChildViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemVideoChildViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ItemVideoChildViewNew(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_downloaded_child;
    }

    @Override
    public void setData(DownloadInfo info) {
        super.setData(info);

        // Example: position 3 and name "Intro" give "3.Intro". If setPosition was never called,
        // the prefix is 0.
        tvName.setText(position + "." + info.getName());

        // Visibility is set in both branches, so a view that last showed a LIVE item shows its
        // size again when given another type.
        if (info.getType() == DownloadInfo.DownloadType.LIVE) {
            tvVideoSize.setVisibility(GONE);
        } else {
            tvVideoSize.setVisibility(VISIBLE);
            tvVideoSize.setText(StringUtils.formatFileSize(info.getSize()));
        }

        // Both branches set the icon, so the icon always matches the current item's selected flag.
        if (info.isSelected()) {
            iv_check.setImageResource(cn.dalmevia.resource.R.drawable.cache_selection);
        } else {
            iv_check.setImageResource(cn.dalmevia.resource.R.drawable.cache_select_default);
        }
    }

    private int position;

    public void setPosition(int position) {
        this.position = position;
    }

    private DownloadInfo downloadInfo;
    private boolean isEditModel;

    /**
     * The two areas are always toggled as a pair, so the row keeps one of them in place in either
     * mode.
     */
    public void showEditModel(boolean b) {
        isEditModel = b;
        if (isEditModel) {
            rl_check_box.setVisibility(VISIBLE);
            rl_padding_box.setVisibility(GONE);
        } else {
            rl_padding_box.setVisibility(VISIBLE);
            rl_check_box.setVisibility(GONE);
        }
    }
}
