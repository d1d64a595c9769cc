/*
 * Processes the graded result after a real exam paper is submitted. On a success reply it keeps
 * the paperResultId as a string, marks the paper as updated in spUtils and stores the score in
 * Consts.PAPER_SCORE. It then walks every paper category and its examVos, flattening materials
 * into their child questions, adding each question to currentExams and passing it with its
 * category to setPaperData. Once the walk is done, currentExams is saved through the ORM and shown
 * with setExamData. A failed request does nothing.
 */
package com.draremex.android.draremex.activity;

import cn.jiajixin.nuwa.Hack;
import cn.dalmevia.android.common.activity.BaseHandleErrorActivity;
import cn.dalmevia.android.common.callback.CommonHttpListener;

import com.draremex.android.draremex.domain.Exam;
import com.draremex.android.draremex.domain.ExamWrapInfo;
import com.draremex.android.draremex.domain.Material;
import com.draremex.android.draremex.domain.TrueExamWrap;
import com.draremex.android.draremex.domain.TrueExamWrapInfo;
import com.draremex.android.draremex.utils.ExamUtils;
import com.litesuits.http.data.Consts;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.response.Response;

import java.util.List;

class TrueExamSubmitListener extends CommonHttpListener<TrueExamWrapInfo> {
    final ExamDetailActivity activity;

    TrueExamSubmitListener(ExamDetailActivity activity, BaseHandleErrorActivity handleErrorActivity) {
        super(handleErrorActivity);
        this.activity = activity;
        Class<Hack> c = Hack.class;
    }

    @Override
    public void onSuccess(TrueExamWrapInfo modelJson, Response<TrueExamWrapInfo> respons) {
        if (isSuccess(modelJson)) {
            activity.paperResultId = String.valueOf(modelJson.getData().getPaperResultId());
            activity.spUtils.setUpdateExam(activity.paperId);
            Consts.PAPER_SCORE = modelJson.getData().getScore();
            List<TrueExamWrap> paperCategoryVos = modelJson.getData().getPaperCategoryVos();
            // When there are no categories, nothing is added, saved or shown, although
            // paperResultId, the update mark and the score have already been set.
            if (paperCategoryVos != null && paperCategoryVos.size() > 0) {
                int pcSize = paperCategoryVos.size();
                int evsSize;
                for (int i = 0; i < pcSize; i++) {
                    TrueExamWrap trueWrap = paperCategoryVos.get(i);
                    List<ExamWrapInfo> examVos = trueWrap.getExamVos();
                    evsSize = examVos.size();

                    for (int j = 0; j < evsSize; j++) {
                        Exam exam = null;
                        ExamWrapInfo ews = examVos.get(j);
                        if (ExamUtils.isMaterial(ews.getIsMaterial())) { // 材料题
                            Material material = ews.getExamMaterialVo();
                            List<Exam> qes = material.getExamQuestionVos();
                            int mesSize = qes.size();
                            // For a material, setPaperData runs on each child before genId, and
                            // the call after the branch runs once more with exam holding the last
                            // child, so that question goes through setPaperData twice.
                            for (int x = 0; x < mesSize; x++) {
                                exam = qes.get(x);
                                exam.setMateriaId(material.getMaterialId());
                                exam.setMaterialName(material.getTitle());
                                exam.setMaterialTypeNamee(material.getTypeName());
                                exam.setMaterialIsPastPaper(material.getIsPastPaper());
                                exam.setMaterialPastPaperNo(material.getPastPaperNo());
                                exam.setIsMaterial("Yes");
                                exam.setQuestionTypeId(material.getQuestionTypeId());
                                exam.setCreateAt(System.currentTimeMillis());
                                activity.setPaperData(modelJson, trueWrap, exam);
                                exam.genId();
                                activity.currentExams.add(exam);
                            }
                        } else {
                            // A plain question gets its id and creation time, is added to the
                            // list, and goes through setPaperData only in the call after the
                            // branch.
                            exam = ews.getExamQuestionVo();
                            exam.genId();
                            exam.setCreateAt(System.currentTimeMillis());
                            activity.currentExams.add(exam);
                        }
                        activity.setPaperData(modelJson, trueWrap, exam);
                    }
                }
                // currentExams is appended to and never cleared here, so saving and display cover
                // whatever it already held plus the questions from this reply.
                activity.orm.save(activity.currentExams);
                activity.setExamData(activity.currentExams);
            }

        }
    }

    @Override
    public void onFailure(HttpException e, Response<TrueExamWrapInfo> respons) {
    }
}
