/*
 * Runs a practice session over the user's wrong-question set and writes the results back when the
 * user leaves. loadExam flattens the server's type groups into mExamDataList and shares that list
 * through CommonExam.mExamData for the answer sheet. The title-bar remove button deletes the
 * current question on the server and from the list. On exit, prepareExamRecord builds the upload
 * record and collects questions answered correctly with auto-remove on into removedList.
 * removeBatch then deletes those questions in one request before calling uploadExam. The isExit
 * flag, set before each exit path, tells removeBatch whether to finish the activity after
 * uploading.
 */
package com.draremex.academy.exam;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.common.listener.OnBtnClickListener;
import com.draremex.academy.common.listener.SimpleOnBtnClickListener;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.HxStringCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.ExamQuestionStatisticVo;
import com.draremex.academy.network.databean.ExamQuestionVo;
import com.draremex.academy.network.databean.ExamRecordSaveDetailVo;
import com.draremex.academy.network.databean.ExamRecordSaveVo;
import com.draremex.academy.network.databean.ExamRemoveVo;
import com.draremex.academy.network.databean.NewExamQuestionVo;
import com.draremex.academy.network.databean.NewExamTypeQuestionVo;
import com.draremex.academy.network.databean.NewOutLineCardVo;
import com.draremex.academy.network.requests.RemoveWrongExamRequest;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.view.ExamTitleBar;
import com.draremex.academy.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamWrongActivity extends ExamActivity{
	
	/**
	 * Set to true just before an exit path saves the record; removeBatch finishes the activity
	 * only when it is true.
	 */
	private boolean isExit = false;
	public static final String TOTAL_COUNT = "TOTAL_COUNT";
	public static final String NOTDO_COUNT = "NOTDO_COUNT";
	/**
	 * Questions queued for batch removal when the record is prepared. It is created here, and
	 * prepareExamRecord appends to it.
	 */
	private List<ExamQuestionVo> removedList;

	@Override
	public void beforeInit() {
		super.beforeInit();
		removedList = new ArrayList<>();
	}

	@Override
	public void initViews() {
		super.initViews();
		examTitleBar.setShowRemove(true);
	}

	@Override
	public void initListener() {
		super.initListener();
		// The remove button asks for confirmation first; removeExam runs only on the positive
		// button.
		examTitleBar.setOnRemoveClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View view) {
				VdsAgent.onClick(this, view);
				showRemoveDialog();
			}
		});

		// Supplies the title bar with live counts taken from mExamDataList, so the counts reflect
		// removals.
		examTitleBar.setExamsCounter(new ExamTitleBar.ExamsCounter() {
			@Override
			public int totalCount() {
				return getTotalCount();
			}

			@Override
			public int notDoCount() {
				return getNotDoCount();
			}
		});

		vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Each page change re-evaluates the title-bar state for the newly shown question.
				updateTitleAfterRemove();
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	/**
	 * Out-of-range or empty cases return without touching the title bar; this can happen right
	 * after a removal shrinks the list.
	 */
	private void updateTitleAfterRemove() {
		if(ListUtils.isEmpty(mExamDataList)){
			return;
		}
		if(vp.getCurrentItem() >= mExamDataList.size()){
			return;
		}
		ExamQuestionVo questionVo = mExamDataList.get(vp.getCurrentItem());
		if(questionVo != null && questionVo.getExamQuestionStatisticVo() != null) {
			ExamQuestionStatisticVo examQuestionStatisticVo = questionVo.getExamQuestionStatisticVo();
			// A correctly answered question with auto-remove on is shown as removed. Its title-bar
			// actions are disabled, except the answer sheet, and the timer is paused.
			if(examQuestionStatisticVo.getDoState() == ExamQuestionStatisticVo.DoState.CORRECT && mSharedConfig.isAutoRemove()){
				examTitleBar.setCanClick(false);
				examTitleBar.setIsRemoved(true);
				examTitleBar.setAnswerSheetCanClick(true);
				pauseCounter();
			} else {
				//这个地方，根据答题状态设置
				examTitleBar.setCanClick(true);
				examTitleBar.setIsRemoved(false);
				if(examQuestionStatisticVo.getDoState() == ExamQuestionStatisticVo.DoState.NOT_DONE
						|| examQuestionStatisticVo.getDoState() == ExamQuestionStatisticVo.DoState.NOT_SHOW) {
					// The timer resumes only for unanswered or NOT_SHOW questions; a wrong answer
					// leaves it as it was.
					resumeCounter();
				}
			}
		}
	}

	@Override
	protected void loadExam() {
		showProgressDialog();
		DataProvider.getWrongExam(this,
				mSharedSession.getCategoryId(),
				mSubjectId,
				mBusinessId, new DataProvider.OnRespondListener<NewOutLineCardVo>() {
					@Override
					public void onSuccess(NewOutLineCardVo result) {
						// Skips all UI work if the activity is already finishing when the response
						// arrives.
						if(isFinish()){
							return;
						}
						if(null == result) {
							closeProgressDialog();
							showError(PageErrorStatus.NO_DATA);
							return;
						}

						CommonExam.mLastRecordVo = CommonExam.convertToExamRecodeVo(result);
						if(mExamDataList == null) {
							mExamDataList = new ArrayList<>();
						}else{
							mExamDataList.clear();
						}
						List<NewExamTypeQuestionVo> newExamTypeQuestionVos = result.getExamTypeQuestionVos();
						if (!newExamTypeQuestionVos.isEmpty()){
							for(NewExamTypeQuestionVo typeQuestion : newExamTypeQuestionVos){
								List<NewExamQuestionVo> newExamQuestionVos =
										typeQuestion.getExamQuestionVos();
								if (!newExamQuestionVos.isEmpty()){
									for (NewExamQuestionVo questionVo : newExamQuestionVos){
										// Each question takes its group's type id before
										// conversion, because the flattened list no longer keeps
										// the grouping.
										questionVo.setPaperCategoryTypeId(typeQuestion.getTypeId());
										CommonExam.saveAnswerSheetToList(questionVo,mExamDataList,
												mSubjectId);
									}
								}
							}
						}
						//保存当前的题目数据以备答题卡使用
						CommonExam.mExamData = mExamDataList;
						//设置题目的index
						CommonExam.setIndex(mExamDataList);
						updateExam();
						// Title actions are enabled only once questions have loaded successfully.
						setTitleCanClick(true);
					}
					@Override
					public void onFail(String message) {
						super.onFail(message);
						if(isFinish()){
							return;
						}
						closeProgressDialog();
						showError(PageErrorStatus.NET_ERROR);
					}
				});
	}

	private void showRemoveDialog() {
		CommonDialog.create()
				.setMessage("确定将此题从错题集移除？")
				.setOnBtnClickListener(new SimpleOnBtnClickListener(){
					@Override
					public void onPositiveClick() {
						removeExam();
					}
				}).show(getSupportFragmentManager());
	}

	private void removeExam() {
		// The progress dialog is shown before the checks, so each early return below must close
		// it.
		showProgressDialog();
		if(ListUtils.isEmpty(mExamDataList)){
			closeProgressDialog();
			showNotifyToast("当前没有可移除的错题");
			return;
		}
		if(vp.getCurrentItem() >= mExamDataList.size()){
			closeProgressDialog();
			return;
		}
		final ExamQuestionVo questionVo = mExamDataList.get(vp.getCurrentItem());
		if(questionVo == null) {
			closeProgressDialog();
			return;
		}
		final ExamQuestionStatisticVo statisticVo = questionVo.getExamQuestionStatisticVo();
		if(statisticVo == null){
			closeProgressDialog();
			return;
		}
		// The server removal is keyed by question id and material id; the local list changes only
		// after the server succeeds.
		RequestExcutor.execute(this, new RemoveWrongExamRequest(questionVo.getExamQuestionId(),questionVo.getMateriaId()), new HxStringCallBack(this) {
			@Override
			public void onSuccess(String content) {
				if(isFinish()){
					return;
				}
				closeProgressDialog();
				showNotifyToast("移除成功！");
				statisticVo.setRemoved(true);
				// After removal the list is renumbered and handed back to the adapter. An empty
				// list closes the screen; otherwise progress and the title bar are refreshed for
				// the page now shown.
				mExamDataList.remove(questionVo);
				postRefreshList();
				CommonExam.setIndex(mExamDataList);
				mExamPagerAdapter.setData(mExamDataList);
				if(ListUtils.isEmpty(mExamDataList)){
					finish();
				} else {
					updateUIAfterRemove();
				}
			}

			@Override
			public void onFail(Throwable ex) {
				if(isFinish()){
					return;
				}
				closeProgressDialog();
				showNotifyToast("移除失败，请稍后重试!");
			}
		});
	}

	private void updateUIAfterRemove() {
		initProgress();
		updateTitleAfterRemove();
	}

	@Override
	protected void onBack() {
		if (!CommonExam.isBroswerMode) {
			int totalCount = getTotalCount();
			int notDoCount = getNotDoCount();
			if(notDoCount == 0 && getTotalCount() != 0) {
				isExit = true;
				saveAndUploadExamRecord();
			} else if (notDoCount == totalCount) {
				finish();
			} else {
				showExitDialog();
			}
		} else {
			finish();
		}
	}

	@Override
	protected void showExitDialog() {
		// Logs an analytics event named from the exam type, then pauses the title-bar timer while
		// the dialog is open.
		AnalyzeUtils.event(CommonExam.getExamTypeName(CommonExam.mExamType)+"答题页_未完成答题退出弹窗");
		examTitleBar.pause();
		CommonDialog.create()
				.setMessage(String.format(getString(R.string.notDoExamCount),
						Integer.valueOf(getNotDoCount())))
				.setNegativeText("继续做题")
				.setPositiveText("下次再做")
				.setOnBtnClickListener(
						new OnBtnClickListener() {
							@Override
							public void onPositiveClick() {
								isExit = true;
								// Leaving from here saves without committing (status 101); the
								// negative button resumes the timer only when ifResumeCounter
								// allows.
								upLoadExamRecordOnExit();
							}
							@Override
							public void onNegativeClick() {
								if (ifResumeCounter()) {
									examTitleBar.resume();
								}
							}
						}).show(getSupportFragmentManager());
	}

	/**
	 * Counts only NOT_DONE questions; NOT_SHOW questions count as done, and null entries or null
	 * statistics are skipped.
	 */
	private int getNotDoCount(){
		if (mExamDataList == null){
			return 0;
		}
		int notDoCount = 0;
		for (int i = 0;i < mExamDataList.size();i++){
			ExamQuestionVo vo = mExamDataList.get(i);
			if (vo != null){
				ExamQuestionStatisticVo statisticVo = vo.getExamQuestionStatisticVo();
				if (statisticVo != null){
					if (statisticVo.getDoState() == ExamQuestionStatisticVo.DoState.NOT_DONE){
						notDoCount ++;
					}
				}
			}
		}
		return notDoCount;
	}

	private int getTotalCount(){
		return mExamDataList == null?0:mExamDataList.size();
	}

	/**
	 * Touch coordinates from the last ACTION_DOWN and ACTION_UP, kept between dispatchTouchEvent
	 * calls to detect a swipe.
	 */
	float x1 = 0;
	float x2 = 0;
	float y1 = 0;
	float y2 = 0;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Swipe handling applies only once the progress bar is at its maximum.
		if (pb.getProgress() != pb.getMax()) {
			return super.dispatchTouchEvent(ev);
		}

		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			x1 = ev.getX();
			y1 = ev.getY();
		}

		if (ev.getAction() == MotionEvent.ACTION_UP) {
			x2 = ev.getX();
			y2 = ev.getY();
			// A left swipe means the finger moved over 50 px left and drifted under 200 px
			// vertically. For example, down at (400,300) and up at (300,350) gives dx 100 and dy
			// 50, so it triggers. The event is still passed on so the pager keeps working.
			if(x1-x2 > 50 && Math.abs(y2-y1) < 200) {
				if(getNotDoCount() == 0 && getTotalCount() != 0 ){
					//已经完成所有题目，弹框提示提交
					if(!CommonExam.isBroswerMode) {
						showAllDoneDialog();
					}
				} else {
					//未完成所有题目，弹框提示退出
					if(!CommonExam.isBroswerMode) {
						showExitDialog();
					}
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	private void showAllDoneDialog(){
		CommonDialog.create()
				.setMessage("所有错题已答完，立即返回错题集首页?")
				.setOnBtnClickListener(new SimpleOnBtnClickListener(){
					@Override
					public void onPositiveClick() {
						isExit = true;
						saveAndUploadExamRecord();
					}
				}).show(getSupportFragmentManager());
	}

	@Override
	protected void upLoadExamRecordOnExit() {
		setExamTime();
		// isCommit false marks the record with status 101 (not committed).
		prepareExamRecord(false, false);
		isCommitPaper = true;
	}

	@Override
	public void saveAndUploadExamRecord() {
		setExamTime();
		// isCommit true marks the record with status 102 (committed).
		prepareExamRecord(true, false);
		isCommitPaper = true;
	}

	@Override
	protected void prepareExamRecord(boolean isCommit, boolean isSubmitTools) {
		if(mExamDataList == null) {
			return;
		}
		mExamRecordSave = new ExamRecordSaveVo();
		//构造网络请求参数
		mExamRecordSave.setCategoryId(mSharedSession.getCategoryId());
		mExamRecordSave.setSubjectId(mSubjectId);
		mExamRecordSave.setCustomerId((int) mSharedConfig.getUser().getUid());
		// The exam type is sent as the source only when it is nonzero.
		if (CommonExam.mExamType != 0) {
			mExamRecordSave.setTextSourcese(CommonExam.mExamType);
		}
		mExamRecordSave.setOutlineId(mBusinessId);
		mExamRecordSave.setTotalTime((int) getCurrentTime());
		mExamRecordSave.setTextStatus(isCommit? 102: 101);
		ArrayList<ExamRecordSaveDetailVo> savelist = new ArrayList<>();
		ExamRecordSaveDetailVo saveDetailVo;
		int currentPageIndex = 1;
		for (int i = 0;i< mExamDataList.size();i++){
			ExamQuestionVo questionVo = mExamDataList.get(i);
			if(questionVo == null || questionVo.getExamQuestionStatisticVo() == null) {
				continue;
			}
			ExamQuestionStatisticVo statisticVo = questionVo.getExamQuestionStatisticVo();
			saveDetailVo = new ExamRecordSaveDetailVo();
			// Unanswered questions are left out of the upload.
			if (statisticVo.getDoState().equals(ExamQuestionStatisticVo.DoState.NOT_DONE)) {
				continue;
			}
			// NOT_SHOW questions are graded here before saving, unless isSubmitTools is set.
			// Objective questions become CORRECT when the last answer equals the expected result
			// and WRONG otherwise; subjective questions become DONE.
			if (statisticVo.getDoState().equals(ExamQuestionStatisticVo.DoState.NOT_SHOW)){
				if(isSubmitTools) {
					continue;
				}
				if(!CommonExam.isSubjective(questionVo)) {
					if (statisticVo.getLastResult().equals(questionVo.getExamResult())){
						statisticVo.setDoState(ExamQuestionStatisticVo.DoState.CORRECT);
					} else{
						statisticVo.setDoState(ExamQuestionStatisticVo.DoState.WRONG);
					}
				}else {
					statisticVo.setDoState(ExamQuestionStatisticVo.DoState.DONE);
				}
			}

			// Correct answers with auto-remove on are queued for batch removal instead of being
			// uploaded as details.
			if(statisticVo.getDoState() == ExamQuestionStatisticVo.DoState.CORRECT && mSharedConfig.isAutoRemove()){
				//需要将错题移除
				if(removedList == null){
					removedList = new ArrayList<>();
				}
				statisticVo.setRemoved(true);
				removedList.add(questionVo);
				continue;
			}

			boolean isMaterial = questionVo.isMaterial();
			saveDetailVo.setDoneTime(statisticVo.getExamTime());
			saveDetailVo.setExamQuestionTypeId(questionVo.getExamQuestionTypeId());
			saveDetailVo.setAnswer(statisticVo.getLastResult());
			saveDetailVo.setAnswerImgs(statisticVo.getAnswerImgs());
			saveDetailVo.setIsCorrect(statisticVo.getDoState().equals(ExamQuestionStatisticVo.DoState.CORRECT));
			saveDetailVo.setIsMaterial(isMaterial);
			if(isMaterial) {
				saveDetailVo.setMaterialId(questionVo.getMateriaId());
			}
			saveDetailVo.setItemId(questionVo.getExamQuestionId());
			savelist.add(saveDetailVo);
		}
		//找第一个未做的题，取index
		int removeCount = 0;
		for (int i = 0;i< mExamDataList.size();i++){
			ExamQuestionVo questionVo = mExamDataList.get(i);
			if(questionVo != null && questionVo.getExamQuestionStatisticVo() != null) {
				ExamQuestionStatisticVo statisticVo = questionVo.getExamQuestionStatisticVo();
				if(statisticVo.isRemoved()){
					removeCount ++;
				}
				if (statisticVo.getDoState() == ExamQuestionStatisticVo.DoState.NOT_DONE){
					currentPageIndex = i + 1 - removeCount;
					break;
				}
			}
		}
		mExamRecordSave.setCurrPageNo(currentPageIndex);
		mExamRecordSave.setExamRecordSaveDetailVos(savelist);
		// Removal runs before the upload, and the upload happens inside removeBatch.
		removeBatch(removedList);
	}

	private void removeBatch(List<ExamQuestionVo> removedList) {
		// With nothing to remove, the upload and optional finish happen at once.
		if(ListUtils.isEmpty(removedList)){
			uploadExam(true);
			if(isExit) {
				finish();
			}
			return;
		}
		// Builds a comma-separated id list, for ids 12 and 34 giving "12,34". The emptiness check
		// decides whether a comma goes before the next id, and null entries are skipped.
		StringBuilder examids = new StringBuilder();
		for(ExamQuestionVo questionVo : removedList){
			if(questionVo != null){
				if (!TextUtils.isEmpty(examids)){
					examids.append("," + questionVo.getExamQuestionId() );
				} else {
					examids.append(Integer.toString(questionVo.getExamQuestionId()));
				}
			}
		}

		// The upload and optional finish run whether the batch removal succeeds or fails; only
		// success also closes the progress dialog and posts a list refresh.
		DataProvider.removeExamBatch(getActivity(), examids.toString(), new DataProvider.OnRespondListener<String>() {
			@Override
			protected void onSuccess(String result) {
				super.onSuccess(result);
				closeProgressDialog();
				postRefreshList();
				uploadExam(true);
				if(isExit) {
					finish();
				}
			}

			@Override
			public void onFail(String message) {
				super.onFail(message);
				uploadExam(true);
				if(isExit) {
					finish();
				}
			}
		});

	}

	@Override
	protected void toAnswerSheetActivity() {
		// Passes the timer state and both counts to the answer sheet. It also publishes the
		// current list so the answer sheet sees questions removed since loading.
		autoPauseCounter = false;
		Intent intent = new Intent(getActivity(), AnswerSheetActivity.class);
		intent.putExtra("COUNTER_TIME", getCurrentTime());
		intent.putExtra("COUNTER_TYPE", examTitleBar.getCounterType());
		intent.putExtra("COUNTER_IS_PAUSE", examTitleBar.isPause());
		intent.putExtra("EXAM_REPORT_MODE", examReportMode);
		intent.putExtra(TOTAL_COUNT, getTotalCount());
		intent.putExtra(NOTDO_COUNT, getNotDoCount());
		CommonExam.mExamData = mExamDataList;
		startActivityForResult(intent, START_ANSWER_SHEET_ACT);
		overridePendingTransition(R.anim.actionsheet_dialog_in, R.anim.still);
	}

	@Override
	public void showError(PageErrorStatus error) {
		// NO_DATA gets a screen-specific hint, with the net-error view hidden and the visibility
		// change reported to VdsAgent; other errors use the parent handling.
		if (error == PageErrorStatus.NO_DATA) {
			if (netError != null) {
				netError.setVisibility(View.GONE);
			}
			if (noData != null) {
				noData.setVisibility(View.VISIBLE);
				VdsAgent.onSetViewVisibility(noData, View.VISIBLE);
				noData.setHint("暂时没有试题或该考点下的试题被冻结\n去看看别的吧", true);
			}
		} else {
			super.showError(error);
		}
	}
	/**
	 * Runs on the main thread when an auto-remove event is posted. It refreshes the title bar for
	 * the current page, and the toast says the removal takes effect on exit, since removal
	 * actually happens in prepareExamRecord.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAutoRemove(ExamRemoveVo removeVo){
		updateTitleAfterRemove();
		showNotifyToast("试题已移除，退出后生效");
	}

}
