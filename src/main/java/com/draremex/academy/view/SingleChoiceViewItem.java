/*
 * Builds one exam answer option as a view: it inflates a choice layout into itself, shows the
 * option's label and content, and paints itself in one of four states (NoSelected, Selected,
 * Correct, Wrong) with day or night drawables. The two-argument constructor runs init, which finds
 * the child views, attaches the tap handler, paints the unselected look and fills the text. A tap
 * can only move the item from NoSelected to Selected. The listener hears only changes into
 * Selected or NoSelected, and only when notify is true.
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
import com.draremex.academy.utils.Const;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class SingleChoiceViewItem extends ChoiceViewItem {

	LinearLayout ll_choiceBody;// 选项主布局

	/**
	 * Chooses between the day and night drawables in changeState; enableNightMode sets it and
	 * repaints at once.
	 */
	public boolean nightMode=false;

	ChoiceViewItem.OnStateChangeListenner onStateChangeListenner;//选项状态改变事件监听器
	
	/**
	 * Current state, starting at NoSelected and written only inside changeState.
	 */
	ChoiceState choiceState = ChoiceState.NoSelected;
	LayoutInflater inflater;
	TextView tv_choiceIcon;
	LinearLayout ll_choice_content;
	ImageView iv_option_background;
	
	Context context;
	
	View contentView;
	
	ExamQuestionOptionVo optionEntity;
	
	/**
	 * The attribute-set constructors store the context only; they neither inflate the layout nor
	 * call init, so the child view fields stay unset.
	 */
	public SingleChoiceViewItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
	}

	public SingleChoiceViewItem(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public SingleChoiceViewItem(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		this.context=context;
	}
	@Override
	public ChoiceState getChoiceState() {
		return choiceState;
	}
	public SingleChoiceViewItem(Context context, ExamQuestionOptionVo optionEntity) {
		super(context);
		this.context=context;

		this.optionEntity=optionEntity;
		init();
	}

	/**
	 * findView must run first, because the click handler and changeState use the child views it
	 * assigns. Since choiceState already starts at NoSelected, the state call here only paints the
	 * unselected look.
	 */
	private void init() {
		findView();
		initListenner();
		changeState(ChoiceState.NoSelected);
		updateUI();
	}

	
	private void initListenner() {
		ll_choiceBody.setOnClickListener(new OnClickListener() {
			
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				// A tap selects only from NoSelected, outside browser mode, and while
				// canCangeState allows it. Tapping an already selected option does nothing, so
				// deselecting has to come from a changeState call elsewhere.
				if(choiceState==ChoiceState.NoSelected&&!CommonExam.isBroswerMode&&canCangeState){
					changeState(ChoiceState.Selected);
				}
				
			}
		});
		
	}

	@Override
	public void setOnStateChangeListenner(ChoiceViewItem.OnStateChangeListenner onStateChangeListenner){
		this.onStateChangeListenner=onStateChangeListenner;
	}
	

	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void changeState(ChoiceState choiceState,boolean notify){
		// Every branch repaints even when the state is unchanged, which lets enableNightMode
		// redraw the current state in the other style.
		switch (choiceState) {
		case Selected://选中状态
			 if(!nightMode){
			 	iv_option_background.setImageResource(R.drawable.bg_option_choose);
				 tv_choiceIcon.setTextColor(getResources().getColor(R.color.white));
				 ll_choiceBody.setBackgroundResource(R.drawable.choice_item_selected_shape);
			 }else {
				 tv_choiceIcon.setTextColor(getResources().getColor(R.color.night_mode_text_color4));
				 iv_option_background.setImageResource(R.drawable.bg_option_choose_night);
				 ll_choiceBody.setBackgroundResource(R.drawable.choice_item_selected_shape_night);
			 }

			 // The listener fires only on a real change. For example, two calls of
			 // changeState(Selected, true) in a row give one onSelected.
			 if(choiceState!=this.choiceState){
				 this.choiceState=choiceState;

				 if(this.onStateChangeListenner!=null&&notify){
					 this.onStateChangeListenner.onSelected(this);
				 }
			 }

			break;

		case NoSelected://默认状态
			if(!nightMode){
				iv_option_background.setImageResource(R.drawable.bg_option_normal);
				tv_choiceIcon.setTextColor(getResources().getColor(R.color.text_title_color));
				ll_choiceBody.setBackgroundResource(R.drawable.choice_item_normal_shape);
			}else {
				tv_choiceIcon.setTextColor(getResources().getColor(R.color.text_title_color));
				iv_option_background.setImageResource(R.drawable.bg_option_normal_night);
				ll_choiceBody.setBackgroundResource(R.drawable.choice_item_normal_shape_night);
			}

			if(choiceState!=this.choiceState){
				this.choiceState=choiceState;

				if(this.onStateChangeListenner!=null&&notify){
					this.onStateChangeListenner.onNoSelected(this);
				}
			}
			break;

		case Correct://答案正确
			if(!nightMode){
				iv_option_background.setImageResource(R.drawable.bg_option_right);
				tv_choiceIcon.setTextColor(getResources().getColor(R.color.white));
				ll_choiceBody.setBackgroundResource(R.drawable.choice_item_right_shape);
			}else{
				tv_choiceIcon.setTextColor(getResources().getColor(R.color.night_mode_text_color4));
				iv_option_background.setImageResource(R.drawable.bg_option_right_night);
				ll_choiceBody.setBackgroundResource(R.drawable.choice_item_right_shape_night);
			}

			// Correct and Wrong store the state but never notify the listener, so marking answers
			// raises no selection events.
			this.choiceState=choiceState;
			break;

		case Wrong://答案错误
			if(!nightMode){
				iv_option_background.setImageResource(R.drawable.bg_option_wrong);
				tv_choiceIcon.setTextColor(getResources().getColor(R.color.white));
				ll_choiceBody.setBackgroundResource(R.drawable.choice_item_wrong_shape);
			}else{
				tv_choiceIcon.setTextColor(getResources().getColor(R.color.night_mode_text_color4));
				iv_option_background.setImageResource(R.drawable.bg_option_wrong_night);
				ll_choiceBody.setBackgroundResource(R.drawable.choice_item_wrong_shape_night);
			}

			this.choiceState=choiceState;
			break;
		}
	}
	private void findView() {
		inflater=LayoutInflater.from(context);
		// The layout is inflated without a parent and then added with MATCH_PARENT params, so the
		// item's own layout decides the size.
		contentView= inflater.inflate(R.layout.choice_item, null);

		tv_choiceIcon=(TextView) contentView.findViewById(R.id.tv_choice_icon);
		ll_choice_content = (LinearLayout) contentView.findViewById(R.id.ll_choice_content);
		ll_choiceBody=(LinearLayout) contentView.findViewById(R.id.ll_choice_body);

		iv_option_background = (ImageView) contentView.findViewById(R.id.iv_option_background);

		this.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
	public void setData(ExamQuestionOptionVo optionEntity){
		this.optionEntity=optionEntity;
		updateUI();
	}

	private void updateUI() {
		// A null option leaves whatever label and content were shown before.
		if(optionEntity!=null)
		{
			tv_choiceIcon.setText(optionEntity.getOptionName().trim());
			// Casts the context to BaseActivity, so the item must be created with that activity as
			// its context. Content is drawn at size 14 in the body text colour.
			CommonAppUtils.setTextImgVo((BaseActivity) getContext(), ll_choice_content, optionEntity.getOptionContentArray(), 14,
					getResources().getColor(R.color.text_body_color));

		}
	}


	@Override
	public void enableNightMode(boolean enabled) {
		this.nightMode = enabled;

		// Repaints with notify false, so switching night mode never fires the listener and never
		// changes the state.
		changeState(choiceState, false);
	}

	@Override
	public ExamQuestionOptionVo getOptionEntity() {
		return optionEntity;
	}
}
