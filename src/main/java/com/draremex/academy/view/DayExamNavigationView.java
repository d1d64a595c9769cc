/*
 * A horizontal strip that inflates the day_exam_navigation layout into itself and gives its `top`
 * child a fixed height of yOffSet pixels with full parent width. Only the (Context, float)
 * constructor sets yOffSet before init runs. The XML constructors leave it at 0f, so `top` is
 * sized to zero height there. ButterKnife binding must finish before the height is applied,
 * because that is what fills `top`.
 */
package com.draremex.academy.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import com.draremex.app.android.DraremexAcademy.h4.R;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

@Deprecated
public class DayExamNavigationView extends LinearLayout {

	@BindView(R.id.top)
	LinearLayout top;

	/**
	 * Height in pixels for `top`. It is read once in init; changing it later has no effect.
	 */
	float yOffSet;

	public DayExamNavigationView(Context context, float yOffSet) {
		super(context);
		this.yOffSet = yOffSet;
		init(context);
	}

	public DayExamNavigationView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DayExamNavigationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public DayExamNavigationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(com.draremex.app.android.DraremexAcademy.h4.R.layout.day_exam_navigation, this, true);

        ButterKnife.bind(this, view);

        // The cast truncates the float, so a yOffSet of 48.7f gives a height of 48 px.
        top.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) yOffSet));

	}
}
