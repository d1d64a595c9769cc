/*
 * Runs a chapter training exam. loadExam fetches the question card for the current category,
 * subject and business id. It flattens the card into mExamDataList and publishes it through
 * CommonExam's static fields before calling updateExam. uploadExam sends mExamRecordSave; a reply
 * leads through onUploadSuccess to the report screen, and a failed or offline submission is stored
 * with DBController as a failed request. The load callbacks and the upload success callback return
 * at once when isFinish() is true, before they touch dialogs or views.
 */
package com.draremex.academy.exam;

import android.content.Intent;

import com.draremex.academy.database.DBController;
import com.draremex.academy.error.ErrorReport;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.network.FailRequestWrapper;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.NewExamCommonData;
import com.draremex.academy.network.databean.NewExamQuestionVo;
import com.draremex.academy.network.databean.NewExamRecordVo;
import com.draremex.academy.network.databean.NewExamTypeQuestionVo;
import com.draremex.academy.network.databean.NewOutLineCardVo;
import com.draremex.academy.network.requests.GetNewExamByOutLineIdRequest;
import com.draremex.academy.network.requests.SaveNewExamRecordRequest;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.NetWorkUtils;

import java.util.ArrayList;
import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 章节训练
 */
public class ExamChapterTrainActivity extends ExamActivity {
    @Override
    protected void loadExam() {
        // The dialog opened here is closed in every callback branch that runs past the isFinish()
        // check, including the NO_DATA branch.
        showProgressDialog();
        GetNewExamByOutLineIdRequest request = new GetNewExamByOutLineIdRequest(
            String.valueOf(mCategoryId),
            String.valueOf(mSubjectId),
            String.valueOf(mBusinessId)
        );
        RequestExcutor.execute(this, request, new HxJsonCallBack<NewOutLineCardVo>(this) {
            @Override
            public void onFail(Throwable e) {
                if (isFinish()) {
                    return;
                }

                closeProgressDialog();
                showError(PageErrorStatus.NET_ERROR);
            }

            @Override
            public void onSuccess(LzyResponse<NewOutLineCardVo> response) {
                if (isFinish()) {
                    return;
                }

                closeProgressDialog();
                NewOutLineCardVo data = response.getData();
                if (null == data) {
                    showError(PageErrorStatus.NO_DATA);
                    return;
                }

                // The previous record is taken from the whole card before any flattening, so it is
                // set even when the card holds no questions.
                CommonExam.mLastRecordVo = CommonExam.convertToExamRecodeVo(data);

                // The same list object is reused rather than replaced, so CommonExam.mExamData
                // from an earlier load, which points to it, sees the new questions; clear() drops
                // the old ones.
                if (mExamDataList == null) {
                    mExamDataList = new ArrayList<>();
                } else {
                    mExamDataList.clear();
                }

                List<NewExamTypeQuestionVo> examTypeQuestionVos = data
                    .getExamTypeQuestionVos();
                // Questions arrive grouped by type. Each one is tagged with its group's type id
                // before it is handed to CommonExam.saveAnswerSheetToList, so the resulting order
                // is by group, then by question within the group.
                if (!examTypeQuestionVos.isEmpty()) {
                    for (NewExamTypeQuestionVo typeQuestionVo : examTypeQuestionVos) {
                        List<NewExamQuestionVo> examQuestionVos = typeQuestionVo
                            .getExamQuestionVos();
                        if (!examQuestionVos.isEmpty()) {
                            for (NewExamQuestionVo questionVo : examQuestionVos) {
                                questionVo
                                        .setPaperCategoryTypeId(typeQuestionVo.getTypeId());
                                CommonExam.saveAnswerSheetToList(questionVo, mExamDataList,
                                    mSubjectId);
                            }
                        }
                    }
                }

                // The list is published to CommonExam and indexed first, then updateExam runs,
                // then the title becomes clickable. A NO_DATA or NET_ERROR outcome never reaches
                // setTitleCanClick(true).
                CommonExam.mExamData = mExamDataList;
                CommonExam.setIndex(mExamDataList);
                updateExam();
                setTitleCanClick(true);
            }
        });
    }

    /**
     * isFinish marks an upload made as the screen closes: no progress dialog is shown and
     * onUploadSuccess is skipped, but postRefreshList still runs. Nothing is sent when there is no
     * record or the record has no detail rows.
     */
    @Override
    void uploadExam(final boolean isFinish) {
        if (null == mExamRecordSave
                || ListUtils.isEmpty(mExamRecordSave.getExamRecordSaveDetailVos())) {
            return;
        }

        final SaveNewExamRecordRequest saveExamRecordRequest = new SaveNewExamRecordRequest(
            mExamRecordSave);

        if (NetWorkUtils.isNetworkConnected(getActivity())) {
            // The dialog is also suppressed for DAY_EXAM, for which onUploadSuccess does not open
            // the report either.
            if (!isFinish && CommonExam.mExamType != CommonExam.DAY_EXAM) {
                showProgressDialog();
            }

            RequestExcutor.execute(this, saveExamRecordRequest,
                    new HxJsonCallBack<NewExamRecordVo>(this, true) {
                @Override
                public void onSuccess(LzyResponse<NewExamRecordVo> response) {
                    // isFinish() here is the inherited method, not the captured isFinish parameter
                    // tested a few lines below.
                    if (isFinish()) {
                        return;
                    }
                    closeProgressDialog();
                    if (!isFinish) {
                        onUploadSuccess(response.getData());
                    }
                    postRefreshList();
                }

                @Override
                public void onFail(Throwable e) {
                    // Unlike onSuccess, this callback does not return when the screen has
                    // finished, so the error report and the local save still happen.
                    if (!isFinish()) {
                        closeProgressDialog();
                    }
                    // A failure is reported and saved locally only when the exam type is non-zero
                    // and the request holds a record; otherwise nothing more is done with it.
                    if (CommonExam.mExamType != 0
                            && saveExamRecordRequest.getExamRecordSaveVo() != null) {
                        String examType = "做题类型："
                                + CommonExam.getExamTypeName(CommonExam.mExamType);
                        String subjectId = "科目："
                                + saveExamRecordRequest.getExamRecordSaveVo().getSubjectId();
                        String businessId = "业务ID："
                                + saveExamRecordRequest.getExamRecordSaveVo().getOutlineId();
                        String errorInfo = "错误信息:" + e.getMessage();
                        ErrorReport.getInstance().errorReport(
                            1,
                            "交卷失败!"
                                    + examType
                                    + subjectId
                                    + businessId
                                    + errorInfo);
                        // 本地保存失败的交卷记录
                        DBController.getInstance().saveFailRequest(
                                new FailRequestWrapper(saveExamRecordRequest));
                    }
                }
            });
        } else {
            // When offline, no request is sent and the record goes through the same
            // saveFailRequest path, whatever the exam type.
            showNotifyToast(R.string.error_net);
            // 本地保存失败的交卷记录
            DBController.getInstance()
                        .saveFailRequest(
                                new FailRequestWrapper(saveExamRecordRequest));
        }
    }

    /**
     * Both a null reply and a reply missing the record report or the trends show the network error
     * toast; the outline tree may be null and is copied as it is.
     */
    protected void onUploadSuccess(NewExamRecordVo data) {
        if (data == null) {
            showNotifyToast(R.string.error_net);
            return;
        }

        if (data.getRecordReportVo() == null || data.getTrendVos() == null) {
            showNotifyToast(R.string.error_net);
            return;
        }

        NewExamCommonData newExamCommonData = new NewExamCommonData();
        newExamCommonData.setTrendVos(data.getTrendVos());
        newExamCommonData.setRecordReportVo(data.getRecordReportVo());
        newExamCommonData.setOutlineTreeVo(data.getOutlineTreeVo());

        // The assembled data and the paper report derived from it stay in CommonExam's static
        // fields. For DAY_EXAM they are stored, but no report screen opens.
        CommonExam.newExamCommonData = newExamCommonData;
        CommonExam.mPaperReport = CommonExam.getPaperReport(CommonExam.newExamCommonData);

        if (CommonExam.mExamType != CommonExam.DAY_EXAM) {
            goToExamReport();
        }
    }

    @Override
    protected void goToExamReport() {
        // The title bar is paused before leaving. finish() after startActivity removes this exam
        // from the back stack, so Back from the report does not return to it.
        examTitleBar.pause();
        Intent intent = new Intent(getActivity(), NewExamReportActivity.class);
        setExamReportParams(intent);
        startActivity(intent);
        finish();
    }
}
