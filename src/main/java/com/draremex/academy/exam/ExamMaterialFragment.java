/*
 * Shows a material-based exam question: the material sits in a resizable scroll area at the top
 * and a child question fragment sits below it. initExamData calls showDatas, which loads outline
 * status, attaches an ExamFragment or a ShortAnswerFragment by question type, and renders the
 * material after layout. Once the material's images finish loading, initSlideButton measures it
 * and caps a tall material at half the exam area. Drags on the slide handle and PopInputEvent
 * events both go through reLayout. totalHeight, totalMargin and elasticBeyond carry state from
 * move events to the release.
 */
package com.draremex.academy.exam;

import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.event.PopInputEvent;
import com.draremex.academy.exam.net.bean.OutlinesStatusVo;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.BitmapUtils;
import com.draremex.academy.utils.CommonAppUtils;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.utils.StatusBarUtilsOld;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import unnamed.R;
import org.greenrobot.eventbus.Subscribe;

public class ExamMaterialFragment extends BaseExamFragment implements View.OnTouchListener {
	@BindView(R.id.iv_slide_button)
	ImageView iv_slide_button;
	@BindView(R.id.ll_background)
	LinearLayout ll_background;
	@BindView(R.id.sv_material)
	ScrollView sv_material;
	@BindView(R.id.ll_material_body)
	LinearLayout ll_material_body;
	@BindView(R.id.rootLayout)
	FrameLayout rootLayout;
	@BindView(R.id.ll_question_wrapper)
	LinearLayout ll_question_wrapper;
	@BindView(R.id.ll_material_wrapper)
	LinearLayout ll_material_wrapper;
	@BindView(R.id.ll_question)
	LinearLayout ll_question;
	@BindView(R.id.ll_title_label)
	LinearLayout ll_title_label;
	/**
	 * This is the square of 20dp in px, so after the sqrt times 5 in onTouch the overshoot stays
	 * at most 100dp. At density 2, this is 1600, and dragging 400px past the limit shows
	 * sqrt(400)*5 = 100px.
	 */
	private static float ELASTIC_OFFSET = (float) Math.pow(DimentionUtils.convertDpToPx(20), 2);
	/**
	 * Zero, so the handle's resting margin is capped at exactly the material height.
	 */
	private static int SLIDE_BUTTON_MAX_OFFSET = DimentionUtils.convertDpToPx(0);
	/**
	 * Space kept free below the material area for the question, whatever the drag.
	 */
	private static int MAX_BOTTOM_DISTANCE = DimentionUtils.convertDpToPx(70);
	/**
	 * Lower bound for the material area, unless the material itself is shorter.
	 */
	private static int MIN_TOP_DISTANCE = DimentionUtils.convertDpToPx(80);
	View fragView;
	int statusBarHeight1;
	int fragHeight;
	int materialHeight;
	int titleHeight;
	/**
	 * The attached child question fragment; it stays null until initType runs with a question, and
	 * refreshOutlineStatus is forwarded to it.
	 */
	BaseExamFragment fragment;
	/**
	 * Last height given to the material area by a drag or by onPopInput. Zero means neither has
	 * happened yet.
	 */
	private int totalHeight;
	private int totalMargin;
	/**
	 * The springy extra margin from the last move, already passed through the square root; a
	 * positive value makes the release animate it back to zero.
	 */
	private double elasticBeyond;

	@Override
	public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fragView = inflater.inflate(R.layout.fragment_exam_material, container, false);
		return fragView;
	}

	FragmentManager fragmentManager;
	FragmentTransaction transaction;
	/**
	 * The four choice types get an ExamFragment; every other type gets a ShortAnswerFragment. Both
	 * get the same listener and the question under "EXAM_DATA". Replacing means a repeat call
	 * swaps out the previous child instead of stacking another one.
	 */
	private void initType() {
		if (mExamQuestionVo == null) {
			return ;
		}
		if (CommonExam.isSingleChoice(mExamQuestionVo.getExamQuestionTypeId())
				|| mExamQuestionVo.getExamQuestionTypeId() == CommonExam.ExamQuestionType.MULTI_CHOICE.value()
				|| mExamQuestionVo.getExamQuestionTypeId() == CommonExam.ExamQuestionType.PEI_WU_CHOICE.value()
				|| mExamQuestionVo.getExamQuestionTypeId() == CommonExam.ExamQuestionType.UNCERTAIN_CHOICE.value()
				) {
			fragmentManager = getChildFragmentManager();
			transaction = fragmentManager.beginTransaction();
			fragment = new ExamFragment();
			fragment.setOnInteractionListener(mOnInteractionListener);
			Bundle bundle = new Bundle();
			bundle.putSerializable("EXAM_DATA", mExamQuestionVo);
			fragment.setArguments(bundle);
			// transaction.replace is evaluated as an argument, so the replace is recorded in the
			// transaction before the VdsAgent call is made.
			VdsAgent.onFragmentTransactionReplace(transaction, R.id.ll_question_wrapper, fragment,
					transaction.replace(R.id.ll_question_wrapper, fragment));
			transaction.commit();
		} else {
			fragmentManager = getChildFragmentManager();
			transaction = fragmentManager.beginTransaction();
			fragment = new ShortAnswerFragment();
			fragment.setOnInteractionListener(mOnInteractionListener);
			Bundle bundle = new Bundle();
			bundle.putSerializable("EXAM_DATA", mExamQuestionVo);
			fragment.setArguments(bundle);
			VdsAgent.onFragmentTransactionReplace(transaction, R.id.ll_question_wrapper, fragment,
					transaction.replace(R.id.ll_question_wrapper, fragment));
			transaction.commit();
		}
	}

	@Override
	public void loadExamDetailSuccess() {
		super.loadExamDetailSuccess();
		// Runs after the parent has processed the loaded details, then adjusts the label margin.
		showExamDetails();
	}

	@Override
	public void loadExamDetailError(Throwable error) {
		super.loadExamDetailError(error);
	}

	@Override
	public void initExamData() {
		// The content is laid out and the background shown before the parent's initExamData runs.
		showDatas();
		ll_background.setVisibility(View.VISIBLE);
		VdsAgent.onSetViewVisibility(ll_background, View.VISIBLE);
		super.initExamData();
	}

	private void showExamDetails() {
		// 这两种考试类型下调整题型标签的上边距
		if (CommonExam.mExamType == CommonExam.DAY_EXAM
				|| CommonExam.mExamType == CommonExam.RIGHT_CHALLENGE) {
			LinearLayout.LayoutParams ll_title_label_params = (LinearLayout.LayoutParams) ll_title_label.getLayoutParams();
			ll_title_label_params.setMargins(0, DimentionUtils.convertDpToPx(10), 0, 0);
		}
	}

	private void showDatas() {
		loadOutlinesStatus(mExamQuestionVo);
		initType();
		// Posted so the material renders after the wrapper's layout pass; the isAdded check skips
		// it if the fragment was detached in between.
		ll_material_wrapper.post(new Runnable() {
			@Override
			public void run() {
				if (!isAdded()) return;
				initQuestionContent();
			}
		});
		tv_question_type_label.setText(mExamQuestionVo.getMaterialTypeNamee());
		super.initDatas();
	}

	@Override
	protected void refreshOutlineStatus(List<OutlinesStatusVo> statusList) {
		// Status that arrives before a child exists is dropped.
		if (fragment != null) {
			fragment.refreshOutlineStatus(statusList);
		}
	}

	@Override
	public void showAnalysis(boolean isShow) {
	}

	/**
	 * At a screen height of 1920, with 102dp = 306px and a status bar of 75, fragHeight is 1539.
	 * With a 60px handle the threshold is 769+60 = 829, so a 1000px material gets a handle margin
	 * of 769 and a scroll height of 829. A shorter material keeps its natural layout.
	 */
	private void initSlideButton() {
		if (!isAdded()) return;
		// 初始化滑动分屏按钮
		iv_slide_button.setOnTouchListener(this);
		statusBarHeight1 = StatusBarUtilsOld.getStatusBarHeight(getContext());
		// 材料的高度
		materialHeight = ll_material_wrapper.getHeight();
		Ln.e("materialHeight = " + materialHeight);
		// 考试界面标题栏的高度
		titleHeight = DimentionUtils.convertDpToPx(102);
		// 考试界面的全高度
		fragHeight = ScreenUtils.getScreenHeight(getContext()) - titleHeight - statusBarHeight1;
		Ln.e("iv_slide_button.getHeight = " + iv_slide_button.getHeight());
		// 如果材料的高度大于 滑动按钮的高度 + 考试材料区域高度的一半
		if (materialHeight > fragHeight / 2 + iv_slide_button.getHeight()) {
			// 调整滑动按钮的 margin
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_slide_button.getLayoutParams();
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
				layoutParams.removeRule(RelativeLayout.BELOW);
			}
			layoutParams.setMargins(0, fragHeight / 2, 0, 0);
			iv_slide_button.setLayoutParams(layoutParams);
			// 调整scroller view 的高度
			RelativeLayout.LayoutParams sv_material_params = (RelativeLayout.LayoutParams) sv_material.getLayoutParams();
			iv_slide_button.measure(0, 0);
			sv_material_params.height = fragHeight / 2 + iv_slide_button.getHeight();
			sv_material.setLayoutParams(sv_material_params);
		}
	}

	@Override
	public void changeTextSizeMode() {
		CommonAppUtils.changeTextSizeMode(ll_material_wrapper);
	}

	@Override
	protected void initTextSize() {
		CommonUtils.initTextSizeMode(ll_background);
	}

	/**
	 * Renders the material's title array into ll_material_body at size 15. initSlideButton waits
	 * for the load callback because the images change the material height it measures.
	 */
	@Override
	protected void initQuestionContent() {
		// 初始化试题详情
		if (mExamQuestionVo == null) {
			return;
		}
		CommonAppUtils.setTextImgVo((BaseAppActivity) mActivity, ll_material_body,
				mExamQuestionVo.getMaterialTitleArray(), 15,
				getResources().getColor(R.color.text_title_color), mExamQuestionVo.getPastPaperNo(), new BitmapUtils.LoadCompleteListener() {
					@Override
					public void onLoadComplete() {
						if (!isAdded()) return;
						// The zero delay queues the measurement behind the layout work that the
						// loaded content triggers.
						ll_material_body.postDelayed(new Runnable() {
							@Override
							public void run() {
								initSlideButton();
							}
						}, 0);
					}
				});
	}

	@Override
	public void enableNightMode(boolean isNightMode) {
		CommonAppUtils.enableNightMode(ll_background, isNightMode);
		tv_question_type_label.setBackground(getResources().getDrawable(isNightMode ? R.drawable.shape_gray_oval_night : R.drawable.shape_gray_oval));
		iv_slide_button.setSelected(isNightMode);
		ll_background.setBackgroundColor(getResources().getColor(CommonExam.isNightMode ? R.color.nightBackGroundColor2 : R.color.list_background_color));
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Masking strips the pointer index so multi-touch events map to the plain actions.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// Each press on the handle logs one analytics event; nothing else happens on down.
				AnalyzeUtils.event("\u9898\u5e93\u7efc\u5408\u6570\u636e_\u4f7f\u7528\u5206\u5c4f\u6309\u94ae");
				break;
			case MotionEvent.ACTION_UP://松开更新imageview位置
				// If the last move overshot, the extra margin is animated from full to 1% over
				// 200ms, springing the handle back while the material height stays at totalHeight.
				if (elasticBeyond > 0) {
					ValueAnimator bottomAnim = ValueAnimator.ofFloat(1, 0.01f);
					bottomAnim.setDuration(200);
					bottomAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						@Override
						public void onAnimationUpdate(ValueAnimator animation) {
							float percent = (float) animation.getAnimatedValue();
							reLayout(totalHeight, (int) (totalMargin+ elasticBeyond*percent));
						}
					});
					bottomAnim.start();
				}
				break;
			case MotionEvent.ACTION_MOVE://滑动时要更新的信息
				// Raw screen Y plus 10dp, minus the title bar and status bar, gives the wanted
				// height inside the exam area.
				int dy = (int) event.getRawY() ;
				dy = dy + DimentionUtils.convertDpToPx(10);
				totalHeight = dy - titleHeight - statusBarHeight1;
				Ln.e("dy:" + dy + "totalHeight:" +  totalHeight + " materialHeight :" + materialHeight + "  fragHeight :" + fragHeight);
				// 取大值
				totalHeight = Math.max(totalHeight, Math.min(MIN_TOP_DISTANCE, materialHeight));
				// While input is popped, the material is held to 4/9 of the area. The host
				// activity must be an ExamActivity, or this cast throws.
				if (((ExamActivity) getActivity()).isPopInput) {
					totalHeight = Math.min(totalHeight, fragHeight* 4/9);
				}
				totalHeight = Math.min(totalHeight, fragHeight - MAX_BOTTOM_DISTANCE);
				// Re-read on each move because loaded images can change the material height after
				// initSlideButton.
				materialHeight = ll_material_wrapper.getHeight();
				totalMargin = Math.min(totalHeight, materialHeight +SLIDE_BUTTON_MAX_OFFSET);
				// At density 2 with a 500px material and a drag to 700, totalMargin is 500 and
				// curDistance is 700. totalHeight falls to 500 and elasticBeyond is 200, which
				// becomes sqrt(200)*5 ≈ 70. The handle goes about 70px past the material's end
				// while the area stays 500.
				float curDistance = Math.min(totalHeight, materialHeight +SLIDE_BUTTON_MAX_OFFSET + ELASTIC_OFFSET);
				totalHeight = Math.min(totalHeight, materialHeight);
				elasticBeyond = curDistance - totalMargin;
				if (elasticBeyond > 0 ) {
					elasticBeyond = Math.sqrt(elasticBeyond)*5.0;
					reLayout(totalHeight,(int) (totalMargin+ elasticBeyond) );
				} else {
					reLayout(totalHeight,totalMargin);
				}
				Ln.e(
						"sv height = "+ sv_material.getLayoutParams().height +
								"  margin = " + ((RelativeLayout.LayoutParams) iv_slide_button.getLayoutParams()).topMargin
				);
				break;
		}
		return true;
	}

	/**
	 * The handle's top margin is totalMargin less 28dp, and removing the BELOW rule (API 17+)
	 * makes that margin count from the parent's top. The scroll view height is set to totalHeight
	 * and the 15dp bottom padding is reapplied on each call.
	 */
	private void reLayout(int totalHeight, int totalMargin) {
		if (!isAdded()) {
			return;
		}
		Ln.e("reLayout:  totalHeight=" + totalHeight + "     totalMargin="+totalMargin);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_slide_button.getLayoutParams();
		if (layoutParams == null) {
			layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
			);
		}
		// 删除该规则
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
		{
			layoutParams.removeRule(RelativeLayout.BELOW);
		}
		layoutParams.setMargins(0,
				totalMargin- DimentionUtils.convertDpToPx(28), 0, 0);
		iv_slide_button.setLayoutParams(layoutParams);

		RelativeLayout.LayoutParams sv_material_params = (RelativeLayout.LayoutParams) sv_material.getLayoutParams();
		sv_material_params.height = totalHeight ;
		sv_material.setLayoutParams(sv_material_params);
		ll_material_wrapper.setPadding(0, 0, 0, DimentionUtils.convertDpToPx(15));
	}

	/**
	 * 弹出输入法， 那么压缩材料区域的高度
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPopInput(PopInputEvent popInputEvent) {
		// Only an attached, visible page reacts, so hidden material pages keep their split when
		// input opens.
		if (isAdded() && mIsVisible) {
			// 高度未设置或超过三分之一时才调整
			if (totalHeight == 0 || totalHeight > fragHeight * 3 / 9) {
				totalHeight = fragHeight * 3 / 9;
				reLayout(totalHeight, SLIDE_BUTTON_MAX_OFFSET + totalHeight);
			}

		}
	}
}
