/*
 * Shows the simulation exam papers of the chosen subject in a two-column grid and sends a tapped
 * paper to a report, a resumed exam or a description page. The report path runs in two requests.
 * loadExams fetches the full paper and fills the shared static fields in Const. getStatistics then
 * attaches per-question statistics to Const.mExamData and opens ExamReportActivity. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy, and any RefreshListEvent
 * reloads the list.
 */
package com.draremex.academy.test;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draremex.academy.network.databean.ExamContinuePracticeVo;
import com.draremex.academy.network.databean.ExamQuestionStatisticVo;
import com.draremex.academy.network.databean.ExamQuestionVo;
import com.draremex.academy.network.databean.ExamVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.ExamPaperVo;
import com.draremex.academy.network.databean.ExamPaperCategoryVo;
import com.draremex.academy.network.databean.ExamPaperRecordVo;
import com.draremex.academy.network.databean.ExamPaperPracticeVo;
import com.draremex.academy.network.databean.ExamPaperResultSaveVo;
import com.draremex.academy.network.databean.ExamPaperEntity;
import com.draremex.academy.network.databean.ExamPaperStatisticVo;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.event.RefreshListEvent;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.requests.GetStatisticsRequest;
import com.draremex.academy.network.requests.OeStGetPaperRequest;
import com.draremex.academy.utils.Const;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.academy.view.dialog.CommonDialog;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 模拟试卷
 */
public class SimulationExamListActivity extends BaseSelectSubjectActivity {

	/**
	 * Filled by ButterKnife.bind in onCreate.
	 */
	@BindView(R.id.rv) RecyclerView rv;
	SimulationAdapter adapter;
	GridLayoutManager mGridLayoutManager;
	/**
	 * Kept as a field so updateListUI can switch the header gap on or off after each load.
	 */
	private ExamItemDecoration mDecotation;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_common_exams);
		// Must follow setContentView, because the views are looked up in the content that call
		// installs.
		ButterKnife.bind(this);
		// Paired with the unregister in onDestroy; without it the activity would stay registered
		// after it is destroyed.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void initViews() {
		super.initViews();
		setEnablePullRefresh(true);
		// Two columns. The same 2 is passed to the decoration below, so the two values must change
		// together.
		mGridLayoutManager = new GridLayoutManager(getActivity(), 2);
		rv.setLayoutManager(mGridLayoutManager);
		mDecotation = new ExamItemDecoration(getResources().getDimensionPixelSize(R.dimen.oe_exams_item_gap), 2);
		rv.addItemDecoration(mDecotation);
		adapter = new SimulationAdapter(getActivity());
		rv.setAdapter(adapter);
	}

	@Override public void initListener() {
		super.initListener();
		// The adapter is assigned only in initViews, so that method must have run before this one.
		adapter.setmListener(new SimulationAdapter.OnListItemClickListener() {
			@Override public void onListFragmentItemClick(final ExamPaperEntity mCurPaperVo, int position) {
				// A paper without authority only gets a single-button dialog, and nothing else is
				// stored or opened.
				if (!mCurPaperVo.isHasAuthority()) {
					CommonDialog.create()
							.setMessage(getString(R.string.oe_st_no_authority))
							.setBtnType(CommonDialog.BtnType.SINGLE)
							.show(getSupportFragmentManager());
				} else {
					// These static fields are set before any branch, so whichever screen opens
					// next sees this paper and the simulation type.
					CommonExam.mExamType = CommonExam.SIMULATION_TEST;
					Const.mCurPaperVo = mCurPaperVo;
					ExamPaperStatisticVo paperStatisticVo = mCurPaperVo.getPaperStatisticVo();
					// A paper with no statistics gets a blank one whose done mode is -1, which
					// keeps the resume branch from matching.
					if (paperStatisticVo == null) {
						paperStatisticVo = new ExamPaperStatisticVo();
						paperStatisticVo.setDoneExamMode(-1);
					}
					Ln.d("onListFragmentItemClick: " + paperStatisticVo.toString());
					// Branch order matters. A paper needing correction that is not UNDONE opens
					// the report. An UNDONE paper with a recorded mode resumes. Everything else
					// opens the description page with the star level, done count and average
					// score.
					if (paperStatisticVo.isNeedCorrected() && paperStatisticVo.getPaperStatus() != ExamPaperRecordVo.PaperStatus.UNDONE) {
						startReportPage(mCurPaperVo);
					} else if (paperStatisticVo.getDoneExamMode() != -1 && paperStatisticVo.getPaperStatus() == ExamPaperRecordVo.PaperStatus.UNDONE) {
						//有答题模式（多选一）未完成则继续做
						CommonExam.isPracticeMode = false;
						// The practice flag is cleared before starting, so the exam runs in exam
						// mode.
						CommonExam.doSimulation(getActivity(), mCurPaperVo.getPaperId(), mCurPaperVo.getTitle());
					} else {
						Intent intent = new Intent(getActivity(), PaperDescriptionActivity.class);
						intent.putExtra("PAPER_DESCRIPTION",
								new PaperDescriptionActivity.PaperDescription(mCurPaperVo.getPaperId(),
										mCurPaperVo.getTitle(), mCurPaperVo.getStarLevel(),
										paperStatisticVo.getDoneCustomerCount(),
										paperStatisticVo.getDoneAvgScore()));
						startActivity(intent);
					}
				}
			}
		});
	}

	private void startReportPage(ExamPaperEntity paperVo) {
		// A fresh result object is installed before loading, so the report does not read answers
		// from an earlier paper.
		Const.mPaperResultSave = new ExamPaperResultSaveVo();
		loadExams(paperVo);
	}

	/**
	 * The progress dialog shown here is closed on success, and closed again by getStatistics when
	 * it opens the report or its request fails.
	 */
	private void loadExams(final ExamPaperEntity paperVo) {
		showProgressDialog();
		OeStGetPaperRequest oeStGetPaperRequest = new OeStGetPaperRequest(String.valueOf(paperVo.getCategoryId()), String.valueOf(paperVo.getSubjectId()), String.valueOf(paperVo.getPaperId()));
		RequestExcutor.execute(this, oeStGetPaperRequest, new HxJsonCallBack<ExamPaperVo>(this) {
			@Override
			public void onSuccess(LzyResponse<ExamPaperVo> response) {
				closeProgressDialog();
				ExamPaperVo paperExamVo = response.data;
				// With no data only a toast is shown, and the report chain stops here.
				if (paperExamVo == null) {
					ToastAlone.shortToast(R.string.no_data_retry);
					return;
				}
				Const.mPaperCategoryVos = paperExamVo.getPaperCategoryVos();
				Const.mLastPaperRecordVo = paperExamVo.getPaperRecordVo();
				// The report is reset to null when there is no record, so an earlier paper's
				// report cannot trigger the report page.
				if (Const.mLastPaperRecordVo != null) {
					Const.mPaperReport = Const.mLastPaperRecordVo.getPaperReportVo();
				} else {
					Const.mPaperReport = null;
				}
				List<ExamVo> examVos = new ArrayList<>();
				// If there are no categories, Const.mExamData is left as it was and no statistics
				// are requested.
				if (Const.mPaperCategoryVos != null) {
					for (ExamPaperCategoryVo bean : Const.mPaperCategoryVos) {
						examVos.addAll(bean.getExamVos());
					}
					// getStatistics builds its request from Const.mExamData, so the list is
					// created or emptied here to keep out questions of a previous paper.
					if (Const.mExamData == null){
						Const.mExamData = new ArrayList<>();
					}else {
						Const.mExamData.clear();
					}
					for (ExamVo examVo : examVos) {
						CommonExam.saveExamQuestion(examVo);
					}
					getStatistics();
				}
			}

			@Override
			public void onFail(Throwable t) {
				closeProgressDialog();
			}
		});
	}

	/**
	 * With no questions, it returns before any request, and no report is opened.
	 */
	private void getStatistics(){
		if (ListUtils.isEmpty(Const.mExamData))
			return;
		// Non-null question ids are joined with commas; for ids 11 and 12 the string is "11,12".
		// The length check stops a leading comma.
		StringBuilder examQuestionIds = new StringBuilder();
		for (int i = 0; i < Const.mExamData.size(); i++) {
			ExamQuestionVo mExamQuestionVo = Const.mExamData.get(i);
			if (mExamQuestionVo == null) continue;
			if (examQuestionIds.length() > 0) examQuestionIds.append(",");
			examQuestionIds.append(mExamQuestionVo.getExamQuestionId());
		}
		RequestExcutor.execute(this, new GetStatisticsRequest(examQuestionIds.toString()), new HxJsonCallBack<List<ExamQuestionStatisticVo>>(this) {
			@Override
			public void onSuccess(LzyResponse<List<ExamQuestionStatisticVo>> response) {
				List<ExamQuestionStatisticVo> examQuestionStatisticVos = response.data;
				// Each question is compared with every statistic by id. A question with no match
				// gets an empty statistic, so later code never finds a null statistic.
				if (Const.mExamData != null && examQuestionStatisticVos != null) {
					for (int i = 0; i < Const.mExamData.size(); i++) {
						ExamQuestionVo mExamQuestionVo = Const.mExamData.get(i);
						if (mExamQuestionVo == null) continue;
						for (int j = 0; j < examQuestionStatisticVos.size(); j++) {
							ExamQuestionStatisticVo examQuestionStatisticVo = examQuestionStatisticVos.get(j);
							if (examQuestionStatisticVo == null) continue;
							if (mExamQuestionVo.getExamQuestionId() == examQuestionStatisticVo.getExamQuestionId()) {
								mExamQuestionVo.setExamQuestionStatisticVo(examQuestionStatisticVo);//实时获取最新的数据
								CommonExam.saveNotCommitQuestionStatistics(mExamQuestionVo);
							}
						}
						if (mExamQuestionVo.getExamQuestionStatisticVo() == null)
							mExamQuestionVo.setExamQuestionStatisticVo(new ExamQuestionStatisticVo());
					}
					// Runs only after every question has a statistic attached.
					CommonExam.setIndex();
					// The report page opens only when a report was loaded. Otherwise the flow ends
					// silently.
					if (Const.mPaperReport != null) {
						Intent intent = new Intent(getActivity(), ExamReportActivity.class);
						int durationMinuters = Const.mPaperReport.getDoneDuration();
						int[] time = new int[2];
						// The duration is split by 60 into a two-element array; for example, 135
						// gives {2, 15}.
						time[0] = durationMinuters / 60;
						time[1] = durationMinuters % 60;
						intent.putExtra("EXAM_TIME", time);
						startActivity(intent);
						closeProgressDialog();
					}
				}
			}

			@Override
			public void onFail(Throwable e) {
				closeProgressDialog();
			}
		});
	}

	@Override
	protected void loadData() {
		// Pull refresh calls loadWithOutDialog directly, so only this path shows the progress
		// dialog.
		showProgressDialog();
		loadWithOutDialog();
	}

	private void loadWithOutDialog() {
		// Sends the session category id, the selected subject id and the fixed value 1025.
		DataProvider.getPaperList(this, mSharedSession.getCategoryId(), subjectId, 1025,
				new DataProvider.OnRespondListener<ExamPaperPracticeVo>() {
					@Override protected void onSuccess(ExamPaperPracticeVo paperPracticeVo) {
						super.onSuccess(paperPracticeVo);
						closeProgressDialog();
						// A null result closes the dialog but leaves the list and error state
						// unchanged.
						if (paperPracticeVo != null) {
							List<ExamPaperEntity> paperVos = paperPracticeVo.getPaperVos();
							ExamContinuePracticeVo continuePracticeVo = paperPracticeVo.getContinuePracticeVo();
							// The span lookup and header gap are set before the adapter gets the
							// new data, so the first layout already uses them.
							updateListUI(continuePracticeVo);
							if (ListUtils.isNotEmpty(paperVos)) {
								showError(PageErrorStatus.NORMAL);
								rv.setVisibility(View.VISIBLE);
									adapter.setData(paperPracticeVo);
							} else {
								showError(PageErrorStatus.NO_DATA);
								rv.setVisibility(View.INVISIBLE);
							}
						}
					}

					@Override protected void onFail(String message) {
						super.onFail(message);
						closeProgressDialog();
						showError(PageErrorStatus.NET_ERROR);
						rv.setVisibility(View.INVISIBLE);
					}
				});
	}

	/**
	 * With continue-practice data, item 0 spans both columns as a header and every other item
	 * takes one column. Without it, the default lookup gives every item one column.
	 */
	private void updateListUI(ExamContinuePracticeVo continuePracticeVo) {
		if (continuePracticeVo != null) {
			mDecotation.setHasHeader(true);
			mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
				@Override
				public int getSpanSize(int position) {
					if (position == 0) {
						return mGridLayoutManager.getSpanCount();
					}
					return 1;
				}
			});
		} else {
			mDecotation.setHasHeader(false);
			mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.DefaultSpanSizeLookup());
		}
	}

	@Override
	protected void onPullRefresh() {
		super.onPullRefresh();
		loadWithOutDialog();
	}

	/**
	 * After a network error, the reload shows the progress dialog again.
	 */
	@Override protected void onNetErrorRefresh() {
		super.onNetErrorRefresh();
		loadData();
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		finish();
	}

	/**
	 * Runs on the main thread because loadData touches views and dialogs.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRefreshList(RefreshListEvent event) {
		loadData();
	}

	@Override public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
