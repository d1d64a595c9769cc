/*
 * Shows one exam history entry as a title plus a status line. The status line is built from a
 * format string, the entry's time and a finished or unfinished label.
 */
package cn.dalmevia.android.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.android.draremex.domain.neo.TrueExamHistory;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class TrueExamItemHistoryView extends AbsLinearLayout<TrueExamHistory> {

	public TrueExamItemHistoryView(Context context) {
		super(context);
	}

	public TrueExamItemHistoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TrueExamItemHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public TrueExamItemHistoryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * Filled in by the matching view binder even though these fields are declared after the
	 * constructors; setData reads only the two text views.
	 */
	@Bind(R.id.tv_chapter_title)
	TextView tvChapterTitle;

	@Bind(R.id.tv_chapter_hint1)
	TextView tvChapterHint1;

	@Bind(R.id.ll_part_bottom_box)
	LinearLayout llPartBottomBox;

	@Bind(R.id.ll_part_root_box)
	LinearLayout llPartRootBox;

	@Override
	protected int getLayoutId() {
		return R.layout.item_exam_history;
	}

	@Override
	public void setData(TrueExamHistory data) {
		super.setData(data);
		tvChapterTitle.setText(data.getTitle());
		// A record flag of exactly 101 labels the entry as not finished ("未做完"). Any other value,
		// such as 100 or 102, labels it finished ("已做完").
		if (data.getRecordFlag() == 101) {
			tvChapterHint1.setText(getContext().getString(cn.dalmevia.resource.R.string.q_m_history_status, data.getDirectionFlagTime(), "未做完"));
		}else {
			tvChapterHint1.setText(getContext().getString(cn.dalmevia.resource.R.string.q_m_history_status, data.getDirectionFlagTime(), "已做完"));
		}
	}


}
