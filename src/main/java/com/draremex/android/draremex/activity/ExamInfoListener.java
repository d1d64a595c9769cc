/*
 * Turns the exam-info reply into the question list for ExamDetailActivity. Each examVos entry is
 * either a material, whose child questions each get the material's id, title, type and past-paper
 * fields and an isMaterial of "Yes", or a single question. Every question gets a generated id and
 * a creation time and is passed to activity.setChapterData. After the loop the outline's update
 * time is stored, currentExams is shown and saved through the ORM, and the activity checks whether
 * to open the report. On failure it falls back to questions stored locally.
 */
package com.draremex.android.draremex.activity;

import cn.jiajixin.nuwa.Hack;
import cn.dalmevia.android.common.activity.BaseHandleErrorActivity;
import cn.dalmevia.android.common.callback.CommonHttpListener;
import cn.dalmevia.android.common.utils.MyLog;

import com.draremex.android.draremex.domain.Exam;
import com.draremex.android.draremex.domain.ExamInfo;
import com.draremex.android.draremex.domain.ExamWrapInfo;
import com.draremex.android.draremex.domain.Material;
import com.draremex.android.draremex.utils.ExamUtils;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.response.Response;

import java.util.List;

class ExamInfoListener extends CommonHttpListener<ExamInfo> {
    final ExamDetailActivity activity;

    ExamInfoListener(ExamDetailActivity activity, BaseHandleErrorActivity handleErrorActivity) {
        super(handleErrorActivity);
        this.activity = activity;
        Class<Hack> c = Hack.class;
    }

    @Override
    public void onSuccess(ExamInfo modelJson, Response<ExamInfo> respons) {
        super.onSuccess(modelJson, respons);

        if (isSuccess(modelJson)) {

            if (modelJson.getData() != null) {
                ExamInfo.DataEntity dataEntity = modelJson.getData();
                // recordId is stored before the examVos check, so a reply with no questions still
                // updates it.
                activity.recordId = dataEntity.getRecordId();

                List<ExamWrapInfo> examVos = modelJson.getData().getExamVos();
                int examVoslength = examVos == null ? 0 : examVos.size();
                Exam questionExam = null;

                if (examVos != null && examVoslength > 0) {
                    /**
                     * 问题集合
                     */
                    ExamWrapInfo examWrapInfo;

                    for (int i = 0; i < examVoslength; i++) {
                        examWrapInfo = examVos.get(i);
                        if (ExamUtils.isMaterial(examWrapInfo.getIsMaterial())) { // 材料
                            Material material = examWrapInfo.getExamMaterialVo();
                            List<Exam> qes = material.getExamQuestionVos();
                            int qesSize = qes.size();
                            for (int x = 0; x < qesSize; x++) {
                                // FIXME 这么多冗余的字段，有没有必要？
                                questionExam = qes.get(x);
                                // The fields copied onto each child question are the material id,
                                // title, type name, past-paper flag, past-paper number and
                                // question type id; genId runs after most of these but before the
                                // question type id is copied.
                                questionExam.setMateriaId(material.getMaterialId());
                                questionExam.setMaterialName(material.getTitle());
                                questionExam.setMaterialTypeNamee(material.getTypeName());
                                questionExam.setMaterialIsPastPaper(material.getIsPastPaper());
                                questionExam.setMaterialPastPaperNo(material.getPastPaperNo());
                                questionExam.setIsMaterial("Yes");
                                questionExam.setCreateAt(System.currentTimeMillis());
                                questionExam.genId();
                                questionExam.setQuestionTypeId(material.getQuestionTypeId());
                                activity.setChapterData(questionExam);
                            }
                        } else { // 非材料
                            // A non-material entry carries one question in getExamQuestionVo and
                            // receives only an id and a creation time, with no material fields.
                            questionExam = examWrapInfo.getExamQuestionVo();
                            questionExam.genId();
                            questionExam.setCreateAt(System.currentTimeMillis());
                            activity.setChapterData(questionExam);
                        }
                    }
                    // These steps run only when examVos had entries: the update time is recorded
                    // under outlineId, currentExams is shown before that same list is saved, and
                    // the save result is logged.
                    activity.spUtils.setUpdate(activity.outlineId, activity.lastUpdate);
                    activity.setExamData(activity.currentExams);
                    MyLog.d("Q_M: i === {}", activity.orm.save(activity.currentExams));
                    activity.checkIfEnterExamReport();
                    activity.showNormalStatus();
                } else activity.showEmptyStyle();
            } else activity.showEmptyStyle();// 没有数据
        }
    }

    @Override
    public void onFailure(HttpException e, Response<ExamInfo> respons) {
        // Questions already stored on the device are shown when the request fails; only a null or
        // empty local result shows the network-error view and hides the right button.
        List<Exam> exams = activity.queryExam();
        if (exams != null && exams.size() > 0) {
            activity.setExamData(exams);
        } else {
            activity.showNetworkStyle();
            activity.hiddenRightButton();
        }
    }
}
