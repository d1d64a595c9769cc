/*
 * Groups the three roles of the exam-point page. The presenter loads page data by id through the
 * model's callback-based fetch. It then pushes each field into the view, which also shows the
 * video list bound through initAdapter.
 */
package com.draremex.academy.exam.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.exam.net.bean.OutlinePageVo;

import java.util.List;

public interface ExamOutlineContract {
    interface IPresenter extends IBasePresenter {
        void getOutlinePageVoById(long outlineId);
        void initAdapter(RecyclerView recyclerView);
        void gotoOutlineTrain(int exam_type);
    }

    interface IModel extends IBaseModel {
        void getOutlinePageVoById(long outlineId, OnRespondListener<OutlinePageVo> onRespondListener);
    }

    interface IView extends IBaseView {
        void setExamPointName(String name);
        void setAbilityValue(int value);
        void setTestNum(int value);
        void setOutlineDetail(String outlineDetail);
        /**
         * The presenter passes true when there is no network or the fetch fails, and false after
         * any response arrives.
         */
        void netException(boolean isShowTrainDoOther);
        void showOrHideContent(boolean isHasData);
        void refreshVideo(boolean isHave);

        void initRecentThreeYearsRateView(List<OutlinePageVo.QuestionStatistics> questionStatisticsVoList);
    }
}
