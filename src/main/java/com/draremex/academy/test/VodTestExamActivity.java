/*
 * Exam screen for practice questions attached to a video. `beforeInit` sets the shared static exam
 * type and practice mode in `CommonExam`. `loadExam` fetches the exam by `mBusinessId` and saves
 * each question through `CommonExam.saveExamQuestion`. It then calls `getStatistics`. The title
 * gets a colored prefix, and the first slide button restarts the same test.
 */
package com.draremex.academy.test;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.draremex.academy.network.databean.ExamVo;
import com.draremex.academy.network.databean.ExamOutlineExamVo;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.utils.Const;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.ArrayList;
import java.util.List;

public class VodTestExamActivity extends ExamActivity {

    @Override
    protected void beforeInit() {
        super.beforeInit();
        // 课后练习考试类型
        CommonExam.mExamType = CommonExam.VOD_TEST;
        CommonExam.isPracticeMode = true;
    }

    @Override
    protected void initSubjectId() {
        // Without the extra, the subject id falls back to 0.
        mSubjectId = getIntent().getIntExtra("SUBJECT_ID", 0);
    }

    @Override
    protected void loadExam() {
        showProgressDialog();
        DataProvider.getExamByVideoId(getActivity(), mBusinessId, new DataProvider.OnRespondListener<ExamOutlineExamVo>() {
            @Override
            protected void onSuccess(ExamOutlineExamVo vo) {
                super.onSuccess(vo);
                // A null response is shown as a no-data error and nothing is saved.
                if (vo == null) {
                    showError(PageErrorStatus.NO_DATA);
                    return;
                }

                List<ExamVo> examVos = vo.getExamVos();
                Const.mLastRecordVo = vo.getExamRecordVo();

                // The shared list is created on first use and emptied on each load, so entries
                // from an earlier exam do not remain.
                if (Const.mExamData == null) {
                    Const.mExamData = new ArrayList<>();
                }
                Const.mExamData.clear();
                // A null question list is treated as empty, so the loop is skipped but
                // `getStatistics` still runs.
                if (examVos == null) {
                    examVos = new ArrayList<>();
                }
                for (int i = 0; i < examVos.size(); i++) {
                    CommonExam.saveExamQuestion(examVos.get(i));
                }
                getStatistics();
            }

            @Override
            protected void onFail(String errMsg) {
                super.onFail(errMsg);
                showError(PageErrorStatus.NET_ERROR);
            }
        });
    }

    @Override
    protected void initName() {
        SpannableString oeName = new SpannableString("课后练习—" + mExamTitle);
        // `"课后练习".length()` is 4, so only the prefix is colored; the dash and the title keep the
        // default color.
        oeName.setSpan(new ForegroundColorSpan(getResources().getColor(Const.isNightMode ? R.color.night_mode_text_color3 : R.color.day_mode_text_color3)),
                0, "课后练习".length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        tv_outline_name.setText(oeName);
    }

    @Override
    protected void enableNightMode(boolean isNightMode) {
        super.enableNightMode(isNightMode);
        // `initName` is rebuilt after the mode switch so the prefix color matches the new day or
        // night mode.
        initName();
    }

    @Override
    protected void onSlideFirstButtonClick() {
        // Starts the test again with the same business id, subject id and title.
        CommonExam.doVodTest(getActivity(), mBusinessId, mSubjectId, mExamTitle);
    }
}
