/*
 * Renders one exam-history row: the record's title plus a hint built from the q_m_history_status
 * format string. The hint is filled with the record's time and a finished or unfinished label
 * chosen from its status code.
 */
package cn.dalmevia.android.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.android.draremex.domain.neo.ExamHistory;
import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * Description 答题记录
 */
public class ItemHistoryView extends AbsLinearLayout<ExamHistory> {

    @Bind(R.id.ll_part_root_box)
    LinearLayout llPartRootBox;

    @Bind(R.id.tv_chapter_title)
    TextView tvChapterTitle;

    @Bind(R.id.tv_chapter_hint1)
    TextView tvChapterHint1;

    @Bind(R.id.ll_part_bottom_box)
    LinearLayout llPartBottomBox;

    public ItemHistoryView(Context context) {
        super(context);
    }

    public ItemHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemHistoryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_exam_history;
    }

    @Override
    public void setData(ExamHistory entity) {
        super.setData(entity);
        tvChapterTitle.setText(entity.getTitle());
        // Only status 101 counts as unfinished, so 101 gives "未做完" and any other number, such as 0
        // or 102, gives "已做完". The Integer result is unboxed for the == comparison, so the test
        // compares values, not references.
        if (Integer.valueOf(entity.getStatu()) == 101) {//未完成
            tvChapterHint1.setText(getContext().getString(cn.dalmevia.resource.R.string.q_m_history_status, entity.getDirectionFlagTime(), "未做完"));
        } else {
            tvChapterHint1.setText(getContext().getString(cn.dalmevia.resource.R.string.q_m_history_status, entity.getDirectionFlagTime(), "已做完"));
        }
    }
}
