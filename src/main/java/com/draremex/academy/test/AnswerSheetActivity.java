/*
 * Shows the answer sheet for the current exam. Questions from a shared static list are grouped by
 * type into one titled grid per group, and each cell is coloured by its answer state. A cell tap,
 * the submit flow, a close or the time-up dialog finishes the activity with a result code (2 jump,
 * 1 report, 3 close) and the counter time; the exit dialog finishes with code 5 and no data.
 * initViews reads the launch extras, picks the question list and builds the sheet through
 * initTitle and updateSheet, while initListener wires the title bar. The flags mOnStopped and
 * mTimeUpPending hold back a time-up dialog until the activity is visible again.
 */
package com.draremex.academy.test;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseTitleActivity;
import com.draremex.academy.common.Constants;
import com.draremex.academy.network.databean.ExamQuestionStatisticVo;
import com.draremex.academy.network.databean.ExamQuestionVo;
import com.draremex.academy.common.listener.OnBtnClickListener;
import com.draremex.academy.common.listener.SimpleOnBtnClickListener;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.Const;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.view.ExamTimingView;
import com.draremex.academy.view.ExamTitleBar;
import com.draremex.academy.view.dialog.CommonDialog;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 答题卡Activity
 *
 */
public class AnswerSheetActivity extends BaseTitleActivity {
	@BindView(R.id.sv_wrapper)
	ScrollView sv_wrapper;
	@BindView(R.id.sv_box)
	LinearLayout svBox;// 装答题器的容器
	@BindView(R.id.tv_commit_answer)
	TextView tvCommitAnswer;
	/**
	 * True when the caller launched the sheet with its counter paused; the title bar then stays
	 * paused even after Continue.
	 */
	boolean pauseCounter;
	/**
	 * Counter value handed over by the caller; it is passed to the title bar only when a counter
	 * type was also sent.
	 */
	private long counterStartTime;
	/**
	 * Both counts are -1 when the caller sent none, and -1 in totalCount skips the title-bar exam
	 * counter.
	 */
	int totalCount;
	int notDoCount;
	/**
	 * Refers to Const.mWrongExamData in wrong-answer report mode when that list exists, else to
	 * Const.mExamData; the field shares the list object rather than holding its own.
	 */
	public List<ExamQuestionVo> examData;
	private ExamTitleBar.CounterType counterType;

	@BindView(R.id.rl_exam_root_box)
	RelativeLayout rl_exam_root_box;

	/**
	 * Set from onStop until onResume; while it is set, a countdown finish is only recorded in
	 * mTimeUpPending.
	 */
	private boolean mOnStopped;
	private boolean mTimeUpPending;
	/**
	 * updateSheet builds the sections only while this is true.
	 */
	private boolean sortByType = true;

	// 是否所有题目都已作答
	private boolean isDoAll = true;
	private boolean isWrongList;// 是否是错题报告传来的

	/**
	 * Non-null once a result has been set by a jump; finishThis and goToReport then keep that
	 * earlier result instead of setting their own.
	 */
	Intent resultData;

    @BindView(R.id.title_bar)
    ExamTitleBar titleBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_answer_sheet);
	}

	@Override
	protected void initViews() {
		super.initViews();

		AnalyzeUtils.event("答题卡");

		// Setup runs only while the container is still empty, so a repeated initViews call does
		// not add the grid sections a second time.
		if(svBox.getChildCount() <= 0){

			counterStartTime = getIntent().getLongExtra("COUNTER_TIME", 0);
			counterType = (ExamTitleBar.CounterType) getIntent().getSerializableExtra("COUNTER_TYPE");
			pauseCounter = getIntent().getBooleanExtra("COUNTER_IS_PAUSE", false);
			// The extra is compared by identity with the enum constant, so a missing extra gives
			// null and so false.
			isWrongList = getIntent().getSerializableExtra("EXAM_REPORT_MODE") == CommonExam.ExamReportMode.WrongAnalysis;
			totalCount = getIntent().getIntExtra("TOTAL_COUNT", -1);
			notDoCount = getIntent().getIntExtra("NOTDO_COUNT", -1);

			if(isWrongList && Const.mWrongExamData != null){
				examData = Const.mWrongExamData;
			} else {
				examData = Const.mExamData;
			}

			// Submit ends up hidden in browse mode and for the collection and wrong-list exam
			// types, as the checks below also enforce.
			if (CommonExam.isBroswerMode) {
				tvCommitAnswer.setVisibility(View.GONE);
			} else {
				tvCommitAnswer.setVisibility(View.VISIBLE);
			}
			initTitle();
			updateSheet();

			if (CommonExam.isBroswerMode) {
				tvCommitAnswer.setVisibility(View.GONE);
				titleBar.setShowCounterByNotChangePosition(false);
			}

			if (CommonExam.mExamType == CommonExam.COLLECTION || CommonExam.mExamType == CommonExam.WRONGLIST) {
				tvCommitAnswer.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public void initListener(){
		super.initListener();
		
		titleBar.setOnCloseClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				finishThis();
			}
		});
		titleBar.setOnBackClickListenner(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				showExitDialog();
			}
		});
		// -1 means TOTAL_COUNT was not passed; the counter object reads the fields on every call,
		// so later changes to them show up.
		if(totalCount != -1){
			titleBar.setExamsCounter(new ExamTitleBar.ExamsCounter() {
				@Override
				public int totalCount() {
					return totalCount;
				}

				@Override
				public int notDoCount() {
					return notDoCount;
				}
			});
		}
	}

	/**
	 * System back closes at once with result 3, while the title-bar back button asks first.
	 */
	@Override
	public void onBackPressed() {
		finishThis();
	}

	/**
	 * Starts the title-bar counter at the handed-over time, pauses it if the caller had paused it,
	 * and registers the time-up handler only for countdowns.
	 */
	private void initTitle() {


		if (counterType != null) {
			titleBar.initCounter(counterType, counterStartTime);
		}
		if (pauseCounter) {
			titleBar.pause();
		}

		titleBar.setOnContinueClickListener(new ExamTitleBar.OnContinueClickListener() {
			@Override
			public void onContinueClick() {
				// A counter that arrived paused stays paused when the user taps Continue.
				if (!AnswerSheetActivity.this.pauseCounter) {
					titleBar.resume();
				}
			}
		});

		if (counterType == ExamTitleBar.CounterType.DOWN) {
			titleBar.setCountDownListener(new ExamTimingView.OnTimingListener() {
				@Override
				public void onFinish() {
					// Showing a dialog fragment after onStop can fail with a state-loss error, so
					// the dialog is deferred to onResume.
					if (!mOnStopped) {
						showTimeUpDialog();
					} else {
						mTimeUpPending = true;
					}
				}
			});
		}
		titleBar.setAnswerPaperMode(false);
	}


	/**
	 * One list per type, in order of first appearance until sorted; each group's type id is read
	 * from its first element.
	 */
	List<List<ExamQuestionVo>> typeList;

	/**
	 * Groups material questions by material type id and others by question type id (types 3, 5, 3
	 * give groups [3,3] and [5]), then sorts the groups with TypeListComparator. It adds one
	 * titled grid per group, titled with the first question's material type name or question type
	 * name. Null entries are skipped, and an empty examData leaves the container empty.
	 */
	private void updateSheet() {
		if (sortByType) {
			typeList = new ArrayList<>();
			if (!ListUtils.isEmpty(examData)) {
				for (ExamQuestionVo vo : examData) {
					if (vo != null) {
						if (vo.isMaterial()) {
							List<ExamQuestionVo> list = findListByTypeId(vo.getMaterialTypeId());
							if (list != null) {
								list.add(vo);
							} else {
								List<ExamQuestionVo> newList = new ArrayList<>();
								newList.add(vo);
								typeList.add(newList);
							}
						} else {
							List<ExamQuestionVo> list = findListByTypeId(vo.getExamQuestionTypeId());
							if (list != null) {
								list.add(vo);
							} else {
								List<ExamQuestionVo> newList = new ArrayList<>();
								newList.add(vo);
								typeList.add(newList);
							}
						}
					}
				}

				// One listener serves every grid; it reads the tapped question from that grid's
				// own adapter and jumps to it by its number in the exam.
				AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

					@Override
					@Instrumented
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						VdsAgent.onItemClick(this, parent, view, position, id);
						ExamQuestionVo vo = ((AnswerSheetAdapter) parent.getAdapter()).getData(position);
						if (vo != null) {
							setSelectPage(vo.getNumInExam());
						}
					}
				};
				// 避免数据为空,加上视图没有内容
				// 排除集合中数据为空的
				for (int i = typeList.size() - 1; i >= 0; i--) {
					if (ListUtils.isEmpty(typeList.get(i))) {
						typeList.remove(i);
					}
				}
				// 这里需要对类型进行排序 ,这样也有排好序
				Collections.sort(typeList, new ExamQuestionVo.TypeListComparator());
				// 有序的集合,根据类型 动态更新
				for (List<ExamQuestionVo> list : typeList) {
					if (ListUtils.isNotEmpty(list)) {
						ExamQuestionVo vo = list.get(0);
						if (vo != null) {
							View layout = getLayout(list, vo.isMaterial() ? vo.getMaterialTypeNamee() : vo.getExamQuestionType(), itemClickListener);
							svBox.addView(layout);
						}
					}
				}
			}
		}
	}

	// 根据id查找 集合引用
	private List<ExamQuestionVo> findListByTypeId(int find) {

		// Linear scan over the groups that returns null when none matches. A material group and a
		// plain group with equal ids match the same search, so their questions land in one group.
		if (!ListUtils.isEmpty(typeList)) {
			for (List<ExamQuestionVo> list : typeList) {
				if (!list.isEmpty()) {
					ExamQuestionVo smallVo = list.get(0);
					if (smallVo != null && (smallVo.isMaterial() ? smallVo.getMaterialTypeId() : smallVo.getExamQuestionTypeId()) == find) {
						return list;
					}
				}
			}
		}
		return null;
	}



	/**
	 * Clears the stopped flag and shows any time-up dialog that arrived while the activity was
	 * stopped.
	 */
	@Override
	public void onResume() {
		super.onResume();
		mOnStopped = false;
		if (mTimeUpPending) {
			mTimeUpPending = false;
			showTimeUpDialog();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		mOnStopped = true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		titleBar.pause();
	}

	@Override
	protected void initStyles() {
		super.initStyles();
	}

	@Override
	public void finish() {
		AnalyzeUtils.event("答题卡_关闭");
		super.finish();
		overridePendingTransition(R.anim.still, R.anim.actionsheet_dialog_out);
	}

	/**
	 * 提交答案按钮点击的时候
	 *
	 * @param view
	 */
	@OnClick(R.id.tv_commit_answer)
	public void tv_commit_answer(View view) {
		// Does nothing on an empty list. If every question is unanswered only a hint is shown;
		// otherwise checkDoAllQuestion chooses between submitting and asking first.
		if (!ListUtils.isEmpty(examData)) {
			AnalyzeUtils.event(CommonExam.getExamTypeName(CommonExam.mExamType) + "_答题卡_交卷按钮点击");
			int notDoCount = CommonExam.checkNotDoExamCount(examData);
			if (notDoCount == examData.size()) {
				showNotDoHint();
			} else {
				checkDoAllQuestion();
			}
		}
	}

	/**
	 * 未作答提示 提交是 查询集合中 是否都是未作答,如果是 提示 未作答提示
	 */
	private void showNotDoHint() {
		CommonDialog.create().setMessage("请做题后再提交")
				.setBtnType(CommonDialog.BtnType.SINGLE)
				.show(getSupportFragmentManager());
	}

	/**
	 * 校验是否所有题目都完成,未完成弹出交卷确认框
	 */
	private void checkDoAllQuestion() {
		// Stops at the first question with no statistics or a NOT_DONE state and offers the commit
		// dialog for that index. Only when none is found does it mark the answers committed and go
		// to the report.
		if (!ListUtils.isEmpty(examData)) {
			for (int i = 0; i < examData.size(); i++) {
				ExamQuestionStatisticVo statisticVo = examData.get(i).getExamQuestionStatisticVo();
				if (statisticVo == null || statisticVo.getDoState() == ExamQuestionStatisticVo.DoState.NOT_DONE) {
					isDoAll = false;
					AnalyzeUtils.event(CommonExam.getExamTypeName(CommonExam.mExamType) + "_答题卡_未完成答题交卷弹窗展现");
					showCommitDialog(i);
					break;
				}
			}
			if (isDoAll) {
				Constants.COMMIT_ANSWER = true;
				goToReport();
			}
		}
	}

	/**
	 * 设置 Pager跳转
	 */
	private void setSelectPage(int mSelectedPage) {
		if (!ListUtils.isEmpty(examData)) {
			AnalyzeUtils.event("答题卡_题目跳转");
			// Result 2 carries the counter time; because resultData is set first, the finishThis
			// call below keeps this result.
			resultData = new Intent();

			// 计时器
			resultData.putExtra("COUNTER_TIME", titleBar.getExamTime());
			setResult(2, resultData);
			// Turns the question's number in the exam into its list index, e.g. numbers 10, 11, 12
			// at indexes 0, 1, 2 turn 12 into 2. The loop does not stop, so the last match wins,
			// and with no match the number itself is stored.
			for (int i = 0; i < examData.size(); i++) {
				if (examData.get(i).getNumInExam() == mSelectedPage) {
					mSelectedPage = i;
				}

			}
			Const.mSelectedPage = mSelectedPage;
			finishThis();
		}
	}
	
	/**
	 * Closes with result 3 and the counter time unless a jump has already set a result.
	 */
	private void finishThis(){
		if (resultData == null) {
			resultData = new Intent();
			// 计时器
			resultData.putExtra("COUNTER_TIME", titleBar.getExamTime());
			setResult(3, resultData);
		}
		finish();
	}

	/**
	 * 前往查看答案报告界面
	 */
	private void goToReport() {
		// Sets result 1 with the counter time unless a jump has already set a result, in which
		// case that result stands.
		if (resultData == null) {
			resultData = new Intent();
			// 计时器
			resultData.putExtra("COUNTER_TIME", titleBar.getExamTime());
			setResult(1, resultData);
		}
		finish();
	}

	/**
	 * Inflates one section: the type title above a grid of the group's questions.
	 */
	private View getLayout(List<ExamQuestionVo> list, String charSequence, AdapterView.OnItemClickListener listener) {

		View item = View.inflate(getActivity(), R.layout.item_answer_box, null);

		GridView gv = item.findViewById(R.id.gv_answer_sheet);
		TextView tv = item.findViewById(R.id.tv_exam_type);

		tv.setText(charSequence);

		AnswerSheetAdapter sheetAdapter = new AnswerSheetAdapter(getActivity());
		sheetAdapter.setDatas(list);
		// Each grid gets its section index as its id (0 for the first, 1 for the next), because
		// the count is read before the section is added.
		gv.setId(svBox.getChildCount());
		gv.setAdapter(sheetAdapter);
		gv.setOnItemClickListener(listener);
		return item;
	}

	/**
	 * 显示提交考试的对话框
	 */
	private void showCommitDialog(final int index) {
		// Positive submits and opens the report; negative jumps back to the unanswered question at
		// the given index.
		CommonDialog dialog = CommonDialog.create().setMessage(getString(R.string.confirmCommitHint))
				.setOnBtnClickListener(new OnBtnClickListener() {
					@Override
					public void onPositiveClick() {
						AnalyzeUtils.event(CommonExam.getExamTypeName(CommonExam.mExamType) + "_答题卡_未完成答题交卷弹窗_现在交卷按钮点击");
						Constants.COMMIT_ANSWER = true;
						goToReport();
						AnalyzeUtils.event("答题卡_交卷按钮");
					}

					@Override
					public void onNegativeClick() {
						AnalyzeUtils.event(CommonExam.getExamTypeName(CommonExam.mExamType) + "_答题卡_未完成答题交卷弹窗_继续答题按钮点击");
						setSelectPage(examData.get(index).getNumInExam());
					}
				});
		FragmentManager supportFragmentManager = getSupportFragmentManager();
		// A DialogFragment is shown through VdsAgent.showDialogFragment and anything else
		// directly, both under the same tag.
		if (!(dialog instanceof DialogFragment)) {
			dialog.show(supportFragmentManager, "commit_alert");
		} else {
			VdsAgent.showDialogFragment((DialogFragment) dialog, supportFragmentManager, "commit_alert");
		}
	}

	@Override
	public void onLeftImageClick() {
		super.onLeftImageClick();

		finishThis();
	}

	/**
	 * On confirm, saves the question statistics into the current outline, stores the first
	 * unanswered question as its last page, and finishes with result 5 and no intent data.
	 */
	private void showExitDialog() {
		CommonDialog.create().setMessage("确定退出练习？退出后\n未完成的练习会保存在做题记录中")
				.setOnBtnClickListener(new SimpleOnBtnClickListener() {
					@Override
					public void onPositiveClick() {
						CommonExam.saveStatisticsToOutLine(Const.mCurrentOutline);
						if (Const.mCurrentOutline != null) {
							Const.mCurrentOutline.getOutlineStatisticVo().setLastDoPageIndex(CommonExam.findExamFirstNotDoIndex(Const.mExamData));
						}
						setResult(5);
						finish();
					}
				}).show(getSupportFragmentManager());
	}

	/**
	 * 考试时间到,自动交卷弹窗
	 */
	private void showTimeUpDialog() {
		// The message gets the paper's advised time divided by 60 with integer division (5400
		// gives 90), or 0 when there is no paper; confirming goes to the report.
		CommonDialog dialog = CommonDialog.create().setMessage(getResources().getString(R.string.oe_st_time_up_tip, Const.mCurPaperVo!=null ? Const.mCurPaperVo.getAdviseAnswerTime() / 60 : 0))
				.setBtnType(CommonDialog.BtnType.SINGLE)
				.setPositiveText(getString(R.string.oe_st_time_up_submit))
				.setOnBtnClickListener(new SimpleOnBtnClickListener() {

					@Override
					public void onPositiveClick() {
						goToReport();
					}
				});
		FragmentManager supportFragmentManager = getSupportFragmentManager();
		if (!(dialog instanceof DialogFragment)) {
			dialog.show(supportFragmentManager, "done");
		} else {
			VdsAgent.showDialogFragment((DialogFragment) dialog, supportFragmentManager, "done");
		}
	}

}
