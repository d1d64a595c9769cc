/*
 * Shows a list of either course-video records or exam records, chosen once by the isVideo flag.
 * The constructor runs initDate, which marks the first record of each formatted creation date.
 * onCreateViewHolder and onBindViewHolder then use that flag to pick the row layout, holder type
 * and record cast. A marked row shows its date header instead of a divider. Clicks either open the
 * related exam or, after a can-ask check, open the question-add screen for the video.
 */
package com.draremex.academy.question;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.R;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.base.BaseRecyclerCommonAdapter;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.network.databean.QuestionExamRecord;
import com.draremex.academy.network.databean.QuestionVideoRecord;
import com.draremex.academy.exam.CommonExam;
import com.draremex.academy.utils.DateUtil;
import com.draremex.academy.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class QuestionSelectionAdapter<T> extends BaseRecyclerCommonAdapter {

    /**
     * Every element of the list must match this flag, QuestionVideoRecord when true and
     * QuestionExamRecord when false, or the casts in binding and initDate throw.
     */
    private boolean isVideo;
    /**
     * Holds each formatted date already seen by initDate. It is filled once in the constructor and
     * never cleared.
     */
    private List<String> mDateList = new ArrayList<>();

    public QuestionSelectionAdapter(BaseAppActivity activity, List<T> list, boolean isVideo) {
        super(activity, list);
        this.isVideo = isVideo;
        // Must run before any row is bound, because binding reads the isFirst flags that initDate
        // sets.
        before();
    }

    private void before() {
        initDate();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // viewType is not consulted, so every row in one adapter uses the same layout.
        if (isVideo) {
            View vHeader = LayoutInflater.from(mActivity).inflate(R.layout.item_question_selection_course, parent, false);
            holder = new QuestionSelectionVideoHolder(vHeader);
        } else {
            View vHeader = LayoutInflater.from(mActivity).inflate(R.layout.item_question_selection_test, parent, false);
            holder = new QuestionSelectionTestHolder(vHeader);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isVideo) {
            setCourseData((QuestionSelectionVideoHolder) holder, position);
        } else {
            setTestData((QuestionSelectionTestHolder) holder, position);
        }
    }

    private void setTestData(QuestionSelectionTestHolder holder, int position) {
        final QuestionExamRecord questionExamRecord = (QuestionExamRecord) mList.get(position);

        // createDate must hold epoch milliseconds as a decimal string, otherwise parseLong throws.
        String time = DateUtil.formatDate(new Date(Long.parseLong(questionExamRecord.getCreateDate())));


        // Only the first record of a date shows the date text. Later ones show a divider instead,
        // so rows of one day appear under one header.
        if (questionExamRecord.isFirst()) {
            holder.tvTestDate.setVisibility(View.VISIBLE);
            holder.tvTestDate.setText(time);
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.tvTestDate.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
        }

        //标题内容是否为文字
        boolean isText = false;
        // If any title element has type text, the whole title counts as text. Either branch then
        // shows only element 0, so the title array must not be empty.
        for (QuestionExamRecord.TitleArrayBean titleArrayBean : questionExamRecord.getTitleArray()) {
            if (titleArrayBean.getType().equals("text")) {
                isText = true;
                break;
            }
        }

        if (isText) {
            holder.tvTestContent.setVisibility(View.VISIBLE);
            holder.ivTest.setVisibility(View.GONE);
            holder.tvTestContent.setText(questionExamRecord.getTitleArray().get(0).getContent());
        } else {
            holder.tvTestContent.setVisibility(View.GONE);
            holder.ivTest.setVisibility(View.VISIBLE);
            // Here element 0's content is loaded as an image location without cropping.
            ImageLoader.loadNoCrop(mActivity, questionExamRecord.getTitleArray().get(0).getContent(), holder.ivTest);
        }

        String isCorrect = questionExamRecord.getIsCorrect();
        // For a blank isCorrect, the label is hidden and the row has no click listener. A value
        // other than Yes, No or Subject also leaves the label hidden.
        holder.ivIsCorrect.setVisibility(View.GONE);
        // Reset on every bind because holders are recycled. Without it, a row with a blank
        // isCorrect could keep a previous record's label or click listener.
        holder.flTestContent.setOnClickListener(null);
        if (!StringUtils.isBlank(isCorrect)) {
            if (isCorrect.equals("Yes")) {
                holder.ivIsCorrect.setVisibility(View.VISIBLE);
                holder.ivIsCorrect.setImageResource(R.drawable.question_right_answer_label);
            } else if (isCorrect.equals("No")) {
                holder.ivIsCorrect.setVisibility(View.VISIBLE);
                holder.ivIsCorrect.setImageResource(R.drawable.question_wrong_answer_label);
            } else if (isCorrect.equals("Subject")) {
                holder.ivIsCorrect.setVisibility(View.GONE);
            }

            // Any non-blank isCorrect, even an unknown value, makes the row open the related exam
            // with the record's source and help ids.
            holder.flTestContent.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    CommonExam.toRelativeExam(mActivity, questionExamRecord.getSourceId(), false,
                            questionExamRecord.getHelpId());
                }
            });
        }

    }

    private void setCourseData(QuestionSelectionVideoHolder holder, int position) {
        final QuestionVideoRecord questionVideoRecord = (QuestionVideoRecord) mList.get(position);

        String time = DateUtil.formatDate(new Date(Long.parseLong(questionVideoRecord.getCreateDate())));

        if (questionVideoRecord.isFirst()) {
            holder.tvVedioDate.setVisibility(View.VISIBLE);
            holder.tvVedioDate.setText(time);
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.tvVedioDate.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
        }

        // Progress may carry a percent sign. For example, "45%" becomes "45", the circle gets 0.45
        // and the text shows 45, while a blank value becomes 0.
        String strProgress = questionVideoRecord.getProgress();
        if (StringUtils.isNotBlank(strProgress)) {
            strProgress = strProgress.replace("%", "");
        } else {
            strProgress = "0";
        }
        float progress = Float.parseFloat(strProgress) / 100;
        holder.circleProgress.setProgress(progress);
        // The text is capped at 100, but the circle still gets the raw ratio. For example, "150%"
        // shows text 100 with a circle value of 1.5.
        if (Float.parseFloat(strProgress) > 100) {
            holder.txtProgress.setText("100");
        } else {
            holder.txtProgress.setText(strProgress);
        }
        //设置是录播还是直播
        if (questionVideoRecord.isLive()) {
            holder.ivVideoType.setImageResource(R.drawable.lesson_item_live);
            holder.tvVideoType.setText("直播");
        } else {
            holder.ivVideoType.setImageResource(R.drawable.lesson_item_record);
            holder.tvVideoType.setText("录播");
        }

        holder.tvCourseName.setText(questionVideoRecord.getSubjectName());
        holder.tvVideoTitle.setText(questionVideoRecord.getName());

        // The question-add screen opens only through the callback passed to checkCanAsk for this
        // subject. Live records send resource type 5 and all others send 1.
        holder.rlCourseContent.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                CommonQuestion.checkCanAsk(mActivity, questionVideoRecord.getSubjectId(),
                        () -> {
                            int resourceType = 1;
                            int btnId = 121;
                            int uploadType = 1;
                            if (questionVideoRecord.isLive()) {
                                resourceType = 5;
                            }
                            CommonStart.toQuestionAddActivity(mActivity, 0, uploadType,
                                    questionVideoRecord.getSourceId(), resourceType,
                                    questionVideoRecord.getHelpId(),
                                    questionVideoRecord.getName(), null, null, 0, btnId);
                        });
            }
        });
    }

    /**
     * Walks the list in order and marks a record as first only when its formatted date has not
     * been seen yet. For example, dates A, A, B give true, false, true, while A, B, A give true,
     * true, false, so headers group rows correctly only when the list is already ordered by date.
     */
    private void initDate() {
        if (isVideo) {
            for (int i = 0; i < mList.size(); i++) {
                QuestionVideoRecord questionVideoRecord = (QuestionVideoRecord) mList.get(i);
                String time = DateUtil.formatDate(new Date(Long.parseLong(questionVideoRecord.getCreateDate())));
                if (mDateList.contains(time)) {
                    ((QuestionVideoRecord) mList.get(i)).setFirst(false);
                } else {
                    mDateList.add(time);
                    ((QuestionVideoRecord) mList.get(i)).setFirst(true);
                }
            }
        } else {
            for (int i = 0; i < mList.size(); i++) {
                QuestionExamRecord questionExamRecord = (QuestionExamRecord) mList.get(i);
                String time = DateUtil.formatDate(new Date(Long.parseLong(questionExamRecord.getCreateDate())));
                if (mDateList.contains(time)) {
                    ((QuestionExamRecord) mList.get(i)).setFirst(false);
                } else {
                    mDateList.add(time);
                    ((QuestionExamRecord) mList.get(i)).setFirst(true);
                }
            }
        }
    }

}
