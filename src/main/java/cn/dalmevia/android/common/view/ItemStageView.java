/*
 * A row for one StageInfo that inflates item_stage_test and gets five views bound by its generated
 * ViewBinder. setData only hands the data to the base class, so this class writes nothing into the
 * title, hint, status icon or status text, and they show whatever the layout defines.
 */
package cn.dalmevia.android.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.android.draremex.domain.StageInfo;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemStageView extends AbsLinearLayout<StageInfo> {

    @Bind(R.id.tv_chapter_title)
    TextView tvChapterTitle;
    @Bind(R.id.tv_chapter_hint1)
    TextView tvChapterHint1;
    @Bind(R.id.ll_chapter_bottom_box)
    LinearLayout llChapterBottomBox;
    @Bind(R.id.iv_status)
    ImageView ivStatus;
    @Bind(R.id.tv_status)
    TextView tvStatus;

    public ItemStageView(Context context) {
        super(context);
    }

    public ItemStageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemStageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ItemStageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_stage_test;
    }

    @Override
    public void setData(StageInfo stageInfo) {
        // No view is filled here, so a reused row keeps the content its views already show.
        super.setData(stageInfo);
    }

}
