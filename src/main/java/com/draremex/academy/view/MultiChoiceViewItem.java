/*
 * A tappable answer option for a multiple-choice question: it inflates the choice_item layout into
 * itself, shows the option label and content from an ExamQuestionOptionVo, and flips between
 * selected and unselected on each tap. Every state change stores choiceState and then repaints
 * three things: the background image, the label text colour and the row background. Each of these
 * is picked from a day or night variant and a regular or not-sure variant. A tap goes through the
 * click listener to changeState, and only Selected and NoSelected changes are reported to the
 * registered listener. Only the constructor that takes an option entity runs init, which inflates
 * the child views that changeState and updateUI use.
 */
package com.draremex.academy.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseActivity;
import com.draremex.academy.network.databean.ExamQuestionVo;
import com.draremex.academy.network.databean.ExamQuestionOptionVo;
import com.draremex.academy.test.CommonExam;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.CommonAppUtils;
import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 问题选项
 * 
 */
public class MultiChoiceViewItem extends ChoiceViewItem {

	LayoutInflater inflater;
	View contentView;
	TextView tv_choiceIcon;
	LinearLayout ll_choiceBody;
	LinearLayout ll_choice_content;
	ExamQuestionOptionVo optionEntity;
	/**
	 * Holds the current visual state. getChoiceState reads it back, and enableNightMode repaints
	 * from it.
	 */
	ChoiceState choiceState = ChoiceState.NoSelected;
	OnStateChangeListenner onStateChangeListenner;
	private ImageView iv_option_background;
	Context context;
	/**
	 * 是否属于不确定答案的题目
	 */
	public boolean isNotSureQuestion;
	/**
	 * 夜间模式
	 */
	public boolean nightMode = false;

	public MultiChoiceViewItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public MultiChoiceViewItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public MultiChoiceViewItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		this.context = context;
	}

	public MultiChoiceViewItem(Context context, ExamQuestionOptionVo optionEntity, boolean isNotSureQuestion) {
		super(context);
		this.context = context;
		this.optionEntity = optionEntity;
		this.isNotSureQuestion = isNotSureQuestion;
		init();
	}

	@Override
	public ChoiceState getChoiceState() {
		return choiceState;
	}

	/**
	 * findView must come first, because changeState and updateUI dereference the inflated
	 * children. updateUI runs last to fill in the label and content once the views exist.
	 */
	private void init() {
		findView();
		changeState(ChoiceState.NoSelected);
		initListenner();
		updateUI();
	}

	private void initListenner() {
		ll_choiceBody.setOnClickListener(new OnClickListener() {

			@Override
			@Instrumented
			public void onClick(View arg0) {
				VdsAgent.onClick(this, arg0);
				// Taps do nothing while the shared CommonExam.isBroswerMode flag is set, and also
				// while canCangeState is false.
				if (!CommonExam.isBroswerMode) {
					if (canCangeState) {
						// A tap toggles NoSelected to Selected and Selected to NoSelected. Tapping
						// a row showing Correct or Wrong changes nothing.
						if (choiceState == ChoiceState.NoSelected) {
							changeState(ChoiceState.Selected);
						} else if (choiceState == ChoiceState.Selected) {
							changeState(ChoiceState.NoSelected);
						}
					}
				}

			}

		});

	}

	@Override
	@TargetApi (Build.VERSION_CODES.JELLY_BEAN)
	public void changeState(ChoiceState state, boolean isNotify) {
		switch (state) {
		case Selected:
			choiceState = state;
			if (!nightMode) {
				// For example, a not-sure question in day mode going to Selected gets
				// bg_notsure_choose, a white label and choice_item_selected_shape.
				iv_option_background.setImageResource(isNotSureQuestion ? R.drawable.bg_notsure_choose : R.drawable.bg_multi_choose);
				tv_choiceIcon.setTextColor(getResources().getColor(R.color.white));
				ll_choiceBody.setBackgroundResource(R.drawable.choice_item_selected_shape);
			} else {
				tv_choiceIcon.setTextColor(getResources().getColor(R.color.night_mode_text_color4));
				iv_option_background.setImageResource(isNotSureQuestion ? R.drawable.bg_notsure_choose_night : R.drawable.bg_multi_choose_night);
				ll_choiceBody.setBackgroundResource(R.drawable.choice_item_selected_shape_night);
			}
			if (null != onStateChangeListenner && isNotify) {
				onStateChangeListenner.onSelected(this);
			}
			break;
		case NoSelected:
			choiceState = state;
			if (!nightMode) {
				iv_option_background.setImageResource(isNotSureQuestion ? R.drawable.bg_notsure_normal : R.drawable.bg_multi_normal);
				tv_choiceIcon.setTextColor(getResources().getColor(R.color.text_title_color));
				ll_choiceBody.setBackgroundResource(R.drawable.choice_item_normal_shape);
			} else {
				// Unlike the other night branches, night NoSelected keeps the day text_title_color
				// for the label.
				tv_choiceIcon.setTextColor(getResources().getColor(R.color.text_title_color));
				iv_option_background.setImageResource(isNotSureQuestion ? R.drawable.bg_notsure_normal_night : R.drawable.bg_multi_normal_night);
				ll_choiceBody.setBackgroundResource(R.drawable.choice_item_normal_shape_night);
			}
			if (null != onStateChangeListenner && isNotify) {
				onStateChangeListenner.onNoSelected(this);
			}
			break;
		// Correct and Wrong only repaint; they never call the listener, even when isNotify is
		// true.
		case Correct:
			choiceState = state;
			if (!nightMode) {
				iv_option_background.setImageResource(isNotSureQuestion ? R.drawable.bg_notsure_right : R.drawable.bg_multi_right);
				tv_choiceIcon.setTextColor(getResources().getColor(R.color.white));
				ll_choiceBody.setBackgroundResource(R.drawable.choice_item_right_shape);
			} else {
				tv_choiceIcon.setTextColor(getResources().getColor(R.color.night_mode_text_color4));
				iv_option_background.setImageResource(isNotSureQuestion ? R.drawable.bg_notsure_right_night : R.drawable.bg_multi_right_night);
				ll_choiceBody.setBackgroundResource(R.drawable.choice_item_right_shape_night);
			}
			break;
		case Wrong:
			choiceState = state;
			if (!nightMode) {
				iv_option_background.setImageResource(isNotSureQuestion ? R.drawable.bg_notsure_wrong : R.drawable.bg_multi_wrong);
				tv_choiceIcon.setTextColor(getResources().getColor(R.color.white));
				ll_choiceBody.setBackgroundResource(R.drawable.choice_item_wrong_shape);
			} else {
				tv_choiceIcon.setTextColor(getResources().getColor(R.color.night_mode_text_color4));
				iv_option_background.setImageResource(isNotSureQuestion ? R.drawable.bg_notsure_wrong_night : R.drawable.bg_multi_wrong_night);
				ll_choiceBody.setBackgroundResource(R.drawable.choice_item_wrong_shape_night);
			}
			break;
		// Any other state leaves choiceState and the visuals unchanged.
		default:
			break;
		}
	}

	private void findView() {
		inflater = LayoutInflater.from(context);
		// The layout is inflated with no parent, so its root layout params are ignored; addView
		// below supplies MATCH_PARENT for both width and height instead.
		contentView = inflater.inflate(R.layout.choice_item, null);
		tv_choiceIcon = (TextView) contentView.findViewById(R.id.tv_choice_icon);
		ll_choice_content = (LinearLayout) contentView.findViewById(R.id.ll_choice_content);
		ll_choiceBody = (LinearLayout) contentView.findViewById(R.id.ll_choice_body);
		iv_option_background = (ImageView) contentView.findViewById(R.id.iv_option_background);
		addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setData(ExamQuestionOptionVo optionEntity) {
		this.optionEntity = optionEntity;
		updateUI();
	}

	/**
	 * Does nothing when no entity is set. The context must be a BaseActivity, because it is cast
	 * to one for the content renderer.
	 */
	private void updateUI() {
		if (null != optionEntity) {
			tv_choiceIcon.setText(optionEntity.getOptionName().trim());
			CommonAppUtils.setTextImgVo((BaseActivity) getContext(), ll_choice_content, optionEntity.getOptionContentArray(), 14, getResources().getColor(R.color.text_body_color));
		}
	}

	@Override
	public ExamQuestionOptionVo getOptionEntity() {
		return optionEntity;
	}

	@Override
	public void setOnStateChangeListenner(OnStateChangeListenner onStateChangeListenner) {
		this.onStateChangeListenner = onStateChangeListenner;
	}

	@Override
	public void enableNightMode(boolean on) {
		nightMode = on;
		changeState(choiceState, false);
	}
}
