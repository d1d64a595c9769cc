/*
 * Exam screen for the user's favorited questions. beforeInit marks the shared exam type as
 * COLLECTION. loadExam fetches the questions, stores each one into the shared Const.mExamData
 * through CommonExam.saveExamQuestion and then calls getStatistics. A left swipe on the last
 * question, or the back action, counts the unanswered questions and chooses between an all-done
 * dialog, an exit dialog or a plain finish. Upload paths first go through prepareExamRecord, which
 * builds Const.mExamRecordSave from the answer state kept on each shared question.
 */
package com.draremex.academy.test;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.view.MotionEvent;

import com.growingio.android.sdk.agent.VdsAgent;
import com.draremex.academy.network.databean.ExamQuestionStatisticVo;
import com.draremex.academy.network.databean.ExamQuestionVo;
import com.draremex.academy.network.databean.ExamRecordSaveDetailVo;
import com.draremex.academy.network.databean.ExamRecordSaveVo;
import com.draremex.academy.network.databean.ExamVo;
import com.draremex.academy.network.databean.ExamOutlineExamVo;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.common.listener.OnBtnClickListener;
import com.draremex.academy.common.listener.SimpleOnBtnClickListener;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.utils.Const;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.view.ExamTitleBar;
import com.draremex.academy.view.dialog.CommonDialog;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.ArrayList;
import java.util.List;

public class CollectExamActivity extends ExamActivity {
    /**
     * Touch coordinates from the last ACTION_DOWN and ACTION_UP, used by dispatchTouchEvent to
     * detect a left swipe.
     */
    float x1 = 0;
    float x2 = 0;
    float y1 = 0;
    float y2 = 0;
	/**
	 * Set when every question is answered; prepareExamRecord reads it to choose the saved status.
	 */
	private boolean allDone;

	@Override
	protected void beforeInit() {
		super.beforeInit();
        CommonExam.mExamType = CommonExam.COLLECTION;
	}

	@Override
	protected void initViews() {
		super.initViews();
		examTitleBar.setShowRemove(false);
	}

	@Override
	public void initListener() {
		super.initListener();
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
			public void onPageScrolled(int i, float v, int i2) {

			}

			@Override
			public void onPageSelected(int position) {
				if (ListUtils.isEmpty(Const.mExamData)
						|| position >= Const.mExamData.size()) {
					return;
				}
				// Reads the question at the progress bar value minus one; for example, progress 3
				// reads index 2.
				int maxFace = pb.getProgress() - 1;
				ExamQuestionVo item = Const.mExamData.get(maxFace);
				if (item == null || item.getExamQuestionStatisticVo() == null) {
					return;
				}
				examTitleBar.setCanClick(true);
				// Because of operator precedence, this is true when the state is NOT_DONE with
				// non-null statistics or when it is NOT_SHOW. Null statistics already returned
				// above, so in effect the timer resumes for NOT_DONE or NOT_SHOW questions.
				if (item.getExamQuestionStatisticVo() != null && item.getExamQuestionStatisticVo().getDoState() == ExamQuestionStatisticVo.DoState.NOT_DONE
						|| item.getExamQuestionStatisticVo().getDoState() == ExamQuestionStatisticVo.DoState.NOT_SHOW) {
					resumeCounter();
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	@Override
	protected void loadExam() {
		showProgressDialog();
		DataProvider.getFavoriteOutlineExam(this, mSharedSession.getCategoryId(),
				mSubjectId, mBusinessId,
				new DataProvider.OnRespondListener<ExamOutlineExamVo>() {
					@Override
					protected void onSuccess(ExamOutlineExamVo vo) {
						super.onSuccess(vo);
						if (isFinish()) {
							return;
						}
						List<ExamVo> mExamVoTemp = vo == null ? null : vo.getExamVos();
						if (!ListUtils.isEmpty(mExamVoTemp)) {
							Const.mLastRecordVo = vo.getExamRecordVo();
							// The shared list is reused and cleared, so questions from an earlier
							// exam do not remain; saveExamQuestion then refills it.
							if (Const.mExamData == null) {
								Const.mExamData = new ArrayList<>();
							}
							Const.mExamData.clear();
							for (int i = 0; i < mExamVoTemp.size(); i++) {
								// 保存习题数据
								CommonExam.saveExamQuestion(mExamVoTemp.get(i));
							}
							getStatistics();
						} else {
							// An empty or missing question list closes the progress dialog here
							// and shows the no-data page instead of fetching statistics.
							closeProgressDialog();
							showError(PageErrorStatus.NO_DATA);
						}
					}

					@Override
					protected void onFail(String info) {
						super.onFail(info);
						if (isFinish()) {
							return;
						}
						closeProgressDialog();
						showError(PageErrorStatus.NET_ERROR);
					}
				});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Swipe detection runs only on the last question, when the progress equals the maximum.
		if (pb.getProgress() != pb.getMax()) {
			return super.dispatchTouchEvent(ev);
		}
		if(ev.getAction()==MotionEvent.ACTION_DOWN){
			x1 = ev.getX();
			y1 = ev.getY();
		}
		if(ev.getAction()==MotionEvent.ACTION_UP) {
	        x2 = ev.getX();
	        y2 = ev.getY();
	        // A left swipe needs more than 50 px of horizontal travel and less than 200 px of
	        // vertical drift. For example, a down at x=400 and an up at x=300 with 20 px vertical
	        // movement qualifies.
	        if(x1 - x2 > 50 && Math.abs(y2 - y1) < 200){
	        	int total = getTotalCount();
	        	int notDoCount = getNotDoCount();
	        	if (notDoCount == 0 && total > 0) {
	        		allDone = true;
	        		// In browse mode the swipe is detected, but no dialog appears.
	        		if (!CommonExam.isBroswerMode)
	        			showAllDoneDialog();
	        	} else {
	        		if (!CommonExam.isBroswerMode)
	        			showExitDialog();
	        	}
	        }
	    }
		// The event is always passed on, so the pager still receives the swipe.
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Counts every slot, including null entries that getNotDoCount skips.
	 */
	private int getTotalCount() {
		return Const.mExamData == null ? 0 : Const.mExamData.size();
	}

	/**
	 * Counts questions with no statistics or with state NOT_DONE; NOT_SHOW counts as answered. For
	 * example, 10 questions with 3 NOT_DONE and 1 without statistics give 4.
	 */
	private int getNotDoCount() {
		int num = 0;
		if (Const.mExamData != null) {
			for (int i = 0; i < Const.mExamData.size(); i++) {
				ExamQuestionVo item = Const.mExamData.get(i);
				if (item != null) {
					if (item.getExamQuestionStatisticVo() == null
							|| item.getExamQuestionStatisticVo().getDoState() == ExamQuestionStatisticVo.DoState.NOT_DONE) {
						num++;
					}
				}
			}
		}
		return num;
	}

	@Override
	protected void onBack() {
		if (!CommonExam.isBroswerMode) {
			int total = getTotalCount();
			int notDoCount = getNotDoCount();
			if (notDoCount == 0 && getTotalCount() > 0) {
				allDone = true;
				upLoadExamRecordOnExit();
				finish();
			} else {
				if (notDoCount == total) {
					this.finish();
				} else {
					showExitDialog();
				}
			}
		} else {
			finish();
		}
	}

	@Override
	protected void showExitDialog() {
        // The title bar timer is paused while the dialog is open; only the continue button may
        // resume it, depending on ifResumeCounter.
        examTitleBar.pause();
        CommonDialog dialog = CommonDialog.create()
                .setMessage(String.format(this
                        .getString(R.string.notDoExamCount), getNotDoCount()))
                .setPositiveText("下次再做")
                .setNegativeText("继续做题")
                .setOnBtnClickListener(new OnBtnClickListener() {
                    @Override
                    public void onPositiveClick() {
                        upLoadExamRecordOnExit();
                        finish();
                    }

                    @Override
                    public void onNegativeClick() {
                        if(ifResumeCounter()){
                            examTitleBar.resume();
                        }
                    }
                });
        FragmentManager fm = getSupportFragmentManager();
        // When the dialog is a DialogFragment, it is shown through the VdsAgent helper instead of
        // calling show directly.
        if (!(dialog instanceof DialogFragment)){
            dialog.show(fm, "exit_alert");
        }else {
            VdsAgent.showDialogFragment((DialogFragment) dialog, fm, "exit_alert");
        }
	}

	/**
	 * Offered after a final swipe with every question answered; the confirm button uploads the
	 * record and then closes the screen.
	 */
	private void showAllDoneDialog() {
		CommonDialog dialog = CommonDialog.create()
				.setMessage("所有试题已答完，立即返回收藏夹首页?")
				.setOnBtnClickListener(
						new SimpleOnBtnClickListener() {
							@Override
							public void onPositiveClick() {
								upLoadExamRecordOnExit();
								finish();
							}
						});
		FragmentManager fm = getSupportFragmentManager();
		if (!(dialog instanceof DialogFragment)){
			dialog.show(fm, "");
		}else {
			VdsAgent.showDialogFragment((DialogFragment) dialog, fm, "");
		}
	}

	@Override
	protected void prepareExamRecord(boolean isInterrupt) {
		// The shared record object is created on first use and then reused. With no question data,
		// only its category id is updated.
		if (Const.mExamRecordSave == null)
			Const.mExamRecordSave = new ExamRecordSaveVo();
		Const.mExamRecordSave.setCategoryId(mSharedSession.getCategoryId());
		if (Const.mExamData == null) {
			return;
		}

		// Resume position is the 1-based index of the first NOT_DONE question, or 1 if there is
		// none; for example, the first NOT_DONE at index 4 gives page 5.
		int currPageNo = 1;
		for (int i = 0; i < Const.mExamData.size(); i++) {
			ExamQuestionVo item = Const.mExamData.get(i);
			if (item != null && item.getExamQuestionStatisticVo() != null) {
				if (item.getExamQuestionStatisticVo().getDoState()== ExamQuestionStatisticVo.DoState.NOT_DONE){
					currPageNo = i+1;
					break;
				}
			}
		}

		Const.mExamRecordSave.setCurrPageNo(currPageNo);
		Const.mExamRecordSave.setSubjectId(mSubjectId);
		// The user id is narrowed to int for the record.
		Const.mExamRecordSave.setCustomerId((int) mSharedConfig.getUser().getUid());
		Const.mExamRecordSave.setTextSourcese(CommonExam.mExamType);
		Const.mExamRecordSave.setOutlineId(mBusinessId);
		// 保存进度状态：如果全部做完，状态为已做完，否则，就是正在做
		Const.mExamRecordSave.setTextStatus(allDone ? 102 : 101);
		// 题的数据
		ArrayList<ExamRecordSaveDetailVo> praceExamRecordDetailTempList = new ArrayList<ExamRecordSaveDetailVo>();
		for (int i = 0; i < Const.mExamData.size(); i++) {
			ExamQuestionVo item = Const.mExamData.get(i);
			// Questions without statistics produce no detail entry.
			if (item != null && item.getExamQuestionStatisticVo() != null) {
				ExamRecordSaveDetailVo examRecordDetailSave = new ExamRecordSaveDetailVo();
				// 过滤无作答的题
				if (item.getExamQuestionStatisticVo().getDoState().equals(ExamQuestionStatisticVo.DoState.NOT_DONE)) {
					continue;
				} else if (item.getExamQuestionStatisticVo().getDoState().equals(ExamQuestionStatisticVo.DoState.NOT_SHOW)) {
				// 如果没有展示过答案，重新计算对错
					if (!CommonExam.isSubjective(item)) {
						// This rewrites the state on the shared question itself, so later screens
						// see CORRECT or WRONG in place of NOT_SHOW.
						if (item.getExamQuestionStatisticVo().getLastResult().equals(item.getExamResult())) {
							item.getExamQuestionStatisticVo().setDoState(ExamQuestionStatisticVo.DoState.CORRECT);
						} else {
							item.getExamQuestionStatisticVo().setDoState(ExamQuestionStatisticVo.DoState.WRONG);
						}
					} else {
						item.getExamQuestionStatisticVo().setDoState(ExamQuestionStatisticVo.DoState.DONE);
					}
				}
				boolean isMaterial = item.isMaterial();
				examRecordDetailSave
				.setExamQuestionTypeId(item.getExamQuestionTypeId());
				examRecordDetailSave.setAnswer(item
		                .getExamQuestionStatisticVo().getLastResult());
				examRecordDetailSave.setAnswerImgs(item
		                .getExamQuestionStatisticVo().getAnswerImgs());
				// Only CORRECT is sent as correct; DONE (subjective) and WRONG are both sent as
				// not correct.
				examRecordDetailSave.setIsCorrect(item
                        .getExamQuestionStatisticVo().getDoState().equals(ExamQuestionStatisticVo.DoState.CORRECT));
				examRecordDetailSave.setIsMaterial(isMaterial);
				// The material id is attached only to material questions.
				if (isMaterial) {
					examRecordDetailSave.setMaterialId(item.getMateriaId());
				}
				examRecordDetailSave.setItemId(item.getExamQuestionId());
	            praceExamRecordDetailTempList.add(examRecordDetailSave);
			}
		}
		Const.mExamRecordSave
				.setExamRecordSaveDetailVos(praceExamRecordDetailTempList);
	}
}
