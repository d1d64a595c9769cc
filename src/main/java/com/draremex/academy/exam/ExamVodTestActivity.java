/*
 * Loads the practice questions for a recorded or live lesson and shows them under a title with a
 * colored prefix. loadExam picks the request from CommonExam.mExamType, and both responses go
 * through the same steps. Each step stores the returned record in CommonExam.mLastRecordVo,
 * rebuilds mExamDataList from the returned questions and then calls getStatistics. initName builds
 * the title, and enableNightMode calls it again so the prefix color follows the current mode.
 */
package com.draremex.academy.exam;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.databean.ExamOutlineExamVo;
import com.draremex.academy.network.databean.ExamVo;

import java.util.ArrayList;
import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamVodTestActivity extends ExamActivity{
	
	/**
	 * Number of leading title characters that initName colors with the title color.
	 */
	private static final int BEFORE_TITLE_LENGHT = 4;
	
	@Override
	public void beforeInit()
    {
        super.beforeInit();
    }

	@Override
	protected void initSubjectId() {
		Intent intent = getIntent();
		// A missing extra gives subject id 0.
		mSubjectId = intent.getIntExtra("SUBJECT_ID", 0);
    }

    @Override
    protected void loadExam() {
    	// Only VOD_TEST and LIVE_TEST start a request.
    	showProgressDialog();
		//如果是录播练习
    	if(CommonExam.mExamType == CommonExam.VOD_TEST) {
	        // Recorded-lesson questions are fetched by mBusinessId alone.
	        DataProvider.getExamByVideoId(getActivity(), mBusinessId, new DataProvider.OnRespondListener<ExamOutlineExamVo>() {
	            @Override
	            protected void onSuccess(ExamOutlineExamVo result) {
	                super.onSuccess(result);
	                if (null == result) {
	                    showError(PageErrorStatus.NO_DATA);
	                } else {
	                    List<ExamVo> examVos = result.getExamVos();
	                    // Kept in shared static state so other exam code can read the last record
	                    // for this lesson.
	                    CommonExam.mLastRecordVo = result.getExamRecordVo();
	                    if (mExamDataList == null) {
	                        mExamDataList = new ArrayList<>();
	                    }
	                    // The existing list is reused and emptied, so a reload replaces the old
	                    // questions instead of adding to them.
	                    mExamDataList.clear();
	                    // A null question list is treated as empty, which still reaches
	                    // getStatistics.
	                    if(examVos == null) {
							examVos= new ArrayList<>();
						}
	                    for (int i = 0; i < examVos.size(); i++) {
							CommonExam.saveExamQuestionToList(examVos.get(i), mExamDataList);
	                    }
						getStatistics();
	                }
	            }

	            @Override
	            public void onFail(String message) {
	                super.onFail(message);
	                showError(PageErrorStatus.NET_ERROR);
	            }

	        });
		}
		else if(CommonExam.mExamType == CommonExam.LIVE_TEST){
	        // Live-lesson questions are fetched by mBusinessId together with mSubjectId; the
	        // handling matches the recorded-lesson branch.
	        DataProvider.getExamByLiveId(getActivity(), mBusinessId, mSubjectId, new DataProvider.OnRespondListener<ExamOutlineExamVo>() {
	            @Override
	            protected void onSuccess(ExamOutlineExamVo result) {
	                super.onSuccess(result);
	                if (null == result) {
	                    showError(PageErrorStatus.NO_DATA);
	                } else {
	                    List<ExamVo> examVos = result.getExamVos();
	                    CommonExam.mLastRecordVo = result.getExamRecordVo();
	                    if (mExamDataList == null) {
	                        mExamDataList = new ArrayList<>();
	                    }
	                    mExamDataList.clear();
	                    if(examVos == null) {
							examVos= new ArrayList<>();
						}
	                    for (int i = 0; i < examVos.size(); i++) {
							CommonExam.saveExamQuestionToList(examVos.get(i), mExamDataList);
	                    }
						getStatistics();
	                }
	            }
	            @Override
	            public void onFail(String message) {
	                super.onFail(message);
	                showError(PageErrorStatus.NET_ERROR);
	            }
	        });
		}
    }
    
    @Override
	protected void initName(){
        SpannableString spannableString = new SpannableString("课后练习—" + mExamTitle);
        // Colors characters 0 to 3 of the title. The night or day color is chosen when this runs,
        // so the span must be rebuilt after a mode change.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(CommonExam.isNightMode ? R.color.text_title_color_night : R.color.text_title_color)), 0, BEFORE_TITLE_LENGHT, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tv_outline_name.setText(spannableString);
    }
    
    @Override
    public void enableNightMode(boolean isNightMode) {
    	super.enableNightMode(isNightMode);
    	// Rebuilds the title so the prefix takes the color for the new mode.
    	initName();
    }
    
}
