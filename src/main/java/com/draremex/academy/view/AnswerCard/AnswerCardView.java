/*
 * A live-exam answer card: a RelativeLayout that inflates its own layout, builds one row per
 * option of the current question, and drives a countdown button through answering and then showing
 * statistics. setQuestion must be called first; it resets all per-question state, works out the
 * remaining seconds from the question's start time and the session time offset, and builds the
 * rows. Picking options moves the countdown button to SELECTED, and a click on it or the countdown
 * running out calls answer. answer reports the choice to the listener, marks each row right or
 * wrong and restarts the countdown for the statistics wait. When that second countdown ends, the
 * list passed to setStatics is shown as per-option percentages, and in landscape the card can
 * slide right by its card width and back.
 */
package com.draremex.academy.view.AnswerCard;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draremex.academy.common.SharedSession;
import com.draremex.academy.exam.CommonExam;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.databean.LiveExamStatics;
import com.draremex.academy.network.databean.LiveQuestion;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.view.ReboundScrollView;

import java.util.ArrayList;
import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class AnswerCardView extends RelativeLayout {

    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ll_item_wrapper)
    LinearLayout llItemWrapper;
    @BindView(R.id.count_button)
    CircleCountDownButton countButton;
    @BindView(R.id.tv_add_wrong)
    TextView tvAddWrong;
    @BindView(R.id.collect)
    AnswerCardCollectView collect;
    @BindView(R.id.imv_open)
    ImageView imvOpen;
    @BindView(R.id.rl_card)
    RelativeLayout rlCard;
    @BindView(R.id.sv)
    ReboundScrollView sv;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;

    /**
     * Rows in the same order as question.getExamQuestionOptions(); unSelectOther depends on that
     * index match. Reassigned by both initStatus and initChoices, and must be non-null before
     * getUserChoosedItem runs.
     */
    private List<AnswerCardItemView> itemViewList;
    /**
     * Set by answer and cleared by initStatus; the countdown's time-up answers while this is false
     * and shows statistics once it is true.
     */
    private boolean answered;

    public static final int CARD_WIDTH = 130;//答题卡宽度
    public static final int CARD_STATICS_WIDTH = 350;//答题卡统计结果宽度

    public AnswerCardView(Context context) {
        super(context);
        init();
    }

    public AnswerCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnswerCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AnswerCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * The layout is inflated with this view as parent and attached, so the bound ids exist before
     * ButterKnife.bind fills the fields; listeners come last because they use those fields.
     */
    private void init() {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.include_live_answer_card, this, true);
        ButterKnife.bind(this);
        initListener();
    }

    private void initListener() {
        countButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until enough options are picked to reach SELECTED; answer sets
                // COUNTING, so a second click after answering is ignored.
                if (countButton.getStatus() == CircleCountDownButton.Status.SELECTED) {
                    answer(false);
                }
            }
        });
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the whole card; ivClose itself only becomes visible after answering.
                AnswerCardView.this.setVisibility(GONE);
            }
        });
        countButton.setOnCountDonwListener(new CircleCountDownButton.OnCountDonwListener() {
            @Override
            public void OnTimeUp() {
                // Posted to the UI thread. The first expiry is the answer deadline and submits
                // whatever is selected with isTimeUp true; the second follows the extra wait added
                // in answer and shows the stored statistics.
                post(() -> {
                    if (!answered) {
                        answer(true);
                    } else {
                        showStatics(statics);
                    }
                });
            }

            @Override
            public void OnOffsetUp() {
                // Forwarded only while statics is still empty per ListUtils.isEmpty; once
                // setStatics supplies a non-empty list, offset events stop reaching the listener.
                if (onTimeUpListener != null && ListUtils.isEmpty(statics)) {
                    onTimeUpListener.onTimeUp();
                }
            }
        });
        imvOpen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A selected imvOpen means the card is slid away, so each click requests the
                // opposite state.
                setCloseCard(!imvOpen.isSelected());
            }
        });
        collect.setOnCollectListener(new AnswerCardCollectView.OnCollectListener() {

            @Override
            public void onCollect(boolean isCollect) {
                setCollect(isCollect);
            }
        });
    }

    /**
     * Sends the collect or uncollect request for the current question; the collect view changes
     * only in the success callback.
     */
    private void setCollect(boolean isCollect) {
        DataProvider.collectQuestion(getContext(), isCollect, question.getExamQuestionId(), 0, new DataProvider.OnRespondListener<Object>() {
            @Override
            public void onSuccess(Object respond) {
                super.onSuccess(respond);
                collect.collect(isCollect);
            }
        });
    }

    /**
     * The listener gets the selected option names joined in row order and whether that string
     * exactly equals the answer string. Each row is then marked by whether its option name occurs
     * in the answer: with answer "ACD", rows A, C and D are marked true and B false, and selecting
     * A, C, D gives "ACD", which counts as right.
     */
    private void answer(boolean isTimeUp) {
        if (onAnswerClickListener != null)
            onAnswerClickListener.onAnwser(getUserChoosedItem(), getUserChoosedItem().equals(question.getExamQuestionAnswer()));
        ivClose.setVisibility(VISIBLE);
        // Slides the card back into view in landscape; setCloseCard returns at once in portrait.
        setCloseCard(false);
        //答题
        if (itemViewList != null) {
            for (int i = 0; i < itemViewList.size(); i++) {
                itemViewList.get(i).answer(question.getExamQuestionAnswer().contains(itemViewList.get(i).getExamQuestionOptionsEntity().getOptionName()));
            }
        }
        countButton.setStatus(CircleCountDownButton.Status.COUNTING);
        // Restarts the countdown for the statistics wait, e.g. a count time of 30 plus a client
        // wait of 5 gives 35.
        countButton.setTime(countButton.getCountTime() + question.getStatisticClientWait(), 0);

        // On time-up the title text is left as it was. On a manual answer, a correct one hides the
        // add-wrong label, a non-empty wrong one shows it, and an empty selection matches neither
        // branch.
        if (!isTimeUp) {
            tvTitle.setVisibility(VISIBLE);
            if (question.getExamQuestionAnswer().equals(getUserChoosedItem())) {
                tvTitle.setText("棒棒哒，回答正确！");
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.right_answer_card, 0, 0, 0);
                tvAddWrong.setVisibility(INVISIBLE);
            } else if (!TextUtils.isEmpty(getUserChoosedItem())) {
                tvTitle.setText("失误啦，再接再厉！");
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.wrong_answer_card, 0, 0, 0);
                tvAddWrong.setVisibility(VISIBLE);
            }
        }

        // Set last, so the countdown's next time-up shows statistics instead of answering again.
        answered = true;
    }

    /**
     * Builds one row per option, spaced 20dp apart, passing the question type to each row.
     * Single-choice, A1 and A2 reach SELECTED on the first pick and clear the other rows.
     * Multi-choice needs the joined names to reach two characters, which is two options when names
     * are single letters, and uncertain-choice needs any pick. On unselect, multi-choice below two
     * characters and uncertain-choice with nothing left return to NORMAL.
     */
    private void initChoices() {
        itemViewList = new ArrayList<>();
        if (question != null && question.getExamQuestionOptions() != null) {
            for (int i = 0; i < question.getExamQuestionOptions().size(); i++) {
                AnswerCardItemView item = new AnswerCardItemView(getContext(), CommonExam.ExamQuestionType.valueOf(question.getExamQuestionTypeId()));
                item.setExamQuestionOptionsEntity(question.getExamQuestionOptions().get(i));
                itemViewList.add(item);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, DimentionUtils.convertDpToPx(20));
                llItemWrapper.addView(item, params);
                item.setOnSelectListener(new AnswerCardItemView.OnSelectListener() {
                    @Override
                    public void onSelect(LiveQuestion.ExamQuestionOptionsEntity item) {
                        switch (type) {
                            case SINGLE_CHOICE:
                            case A1:
                            case A2:
                                countButton.setStatus(CircleCountDownButton.Status.SELECTED);
                                unSelectOther(item);
                                break;
                            case MULTI_CHOICE:
                                if (getUserChoosedItem().length() >= 2) {
                                    countButton.setStatus(CircleCountDownButton.Status.SELECTED);
                                }
                                break;
                            case UNCERTAIN_CHOICE:
                                countButton.setStatus(CircleCountDownButton.Status.SELECTED);
                                break;
                        }
                    }

                    @Override
                    public void onUnSelect(LiveQuestion.ExamQuestionOptionsEntity item) {
                        switch (type) {
                            case MULTI_CHOICE:
                                if (getUserChoosedItem().length() < 2) {
                                    countButton.setStatus(CircleCountDownButton.Status.NORMAL);
                                }
                                break;
                            case UNCERTAIN_CHOICE:
                                if (StringUtils.isEmpty(getUserChoosedItem())) {
                                    countButton.setStatus(CircleCountDownButton.Status.NORMAL);
                                }
                                break;
                        }
                    }
                });
            }
        }
    }

    /**
     * Clears every row whose option name differs from the picked one, reading names from the
     * question's option list by index, which lines up with itemViewList because both are filled in
     * the same order.
     */
    private void unSelectOther(LiveQuestion.ExamQuestionOptionsEntity item) {
        if (itemViewList != null && item != null) {
            for (int i = 0; i < itemViewList.size(); i++) {
                if (!item.getOptionName().equals(question.getExamQuestionOptions().get(i).getOptionName())) {
                    itemViewList.get(i).setSelected(false);
                }
            }
        }
    }

    public LiveQuestion getQuestion() {
        return question;
    }

    /**
     * initStatus runs before the new question is stored and clears all per-question state.
     * startTime is the start time minus the server-adjusted now in ms, cut to whole seconds and
     * added to the timeout: timeout "60" with a start 5000 ms in the past gives offset -5 and 55.
     * A non-numeric timeout throws NumberFormatException.
     */
    public void setQuestion(LiveQuestion question) {
        initStatus();
        this.question = question;
        type = CommonExam.ExamQuestionType.valueOf(question.getExamQuestionTypeId());
        tvLabel.setText(CommonExam.parseTypeIdToStr(question.getExamQuestionTypeId()));
        long startTime = question.getQuestionStartTime() - (System.currentTimeMillis() + SharedSession.getInstance().getTimeOffset());
        int offset = (int) startTime / 1000;
        countButton.setTime(Integer.parseInt(question.getTimeout()) + offset, Math.abs(question.getStatisticClientWait() - question.getStatisticServiceTime()));
        initChoices();
    }

    /**
     * Must run before new rows are added because it removes every child of llItemWrapper. It
     * resets translationX without animation and clears mIsTranX, so showOpenButton will not slide
     * the card away again.
     */
    private void initStatus() {
        itemViewList = new ArrayList<>();
        llItemWrapper.removeAllViews();
        answered = false;
        statics = null;
        tvTitle.setText("答题卡");
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        setTranslationX(0);
        mIsTranX = false;
        ivClose.setVisibility(INVISIBLE);
        tvAddWrong.setVisibility(GONE);
        collect.setVisibility(GONE);
        countButton.setVisibility(VISIBLE);
        countButton.setStatus(CircleCountDownButton.Status.NORMAL);
        collect.reset();
        sv.setCanScroll(true);
        showShadow(false);
    }

    /**
     * Swaps the countdown for the collect view even when it returns early on null input. Each row
     * takes the percent of the statistic whose answer equals its option name; rows with no match
     * are left alone, and a non-integer percent throws NumberFormatException.
     */
    public void showStatics(List<LiveExamStatics> statics) {
        collect.setVisibility(VISIBLE);
        countButton.setVisibility(GONE);
        if (itemViewList == null || statics == null) {
            Ln.e("showStatics fail!");
            return;
        }
        for (int i = 0; i < itemViewList.size(); i++) {
            AnswerCardItemView item = itemViewList.get(i);
            for (int j = 0; j < statics.size(); j++) {
                if (item.getExamQuestionOptionsEntity().getOptionName().equals(statics.get(j).getAnswer())) {
                    itemViewList.get(i).showStatics(Integer.parseInt(statics.get(j).getPercent()));
                }
            }
        }
    }

    public void setOnAnswerClickListener(OnAnswerClickListener onAnswerClickListener) {
        this.onAnswerClickListener = onAnswerClickListener;
    }

    public void setOnTimeUpListener(OnTimeUpListener onTimeUpListener) {
        this.onTimeUpListener = onTimeUpListener;
    }

    OnAnswerClickListener onAnswerClickListener;
    OnTimeUpListener onTimeUpListener;
    private LiveQuestion question;
    /**
     * Set by setStatics, read at the second time-up and by OnOffsetUp, and cleared to null by
     * initStatus for each question.
     */
    List<LiveExamStatics> statics;
    CommonExam.ExamQuestionType type;

    public void setStatics(List<LiveExamStatics> statics) {
        this.statics = statics;
    }

    public interface OnAnswerClickListener {
        void onAnwser(String answer, boolean isRight);
    }

    public interface OnTimeUpListener {
        void onTimeUp();
    }

    /**
     * Joins the option names of selected rows in row order: rows A, B, C with A and C selected
     * give "AC", and nothing selected gives an empty string.
     */
    public String getUserChoosedItem() {
        StringBuilder answerBuilder = new StringBuilder();
        for (AnswerCardItemView item : itemViewList) {
            if (item.isSelected()) {
                answerBuilder.append(item.getExamQuestionOptionsEntity().getOptionName());
            }
        }
        return answerBuilder.toString();
    }

    /**
     * True while the card is meant to be slid away; showOpenButton reads it to apply the slide
     * again.
     */
    private boolean mIsTranX;

    /**
     * Does nothing in portrait. Closing animates translationX to rlCard's current width over 500
     * ms, moving the card right by that width; opening animates back to 0. imvOpen's selected
     * state and mIsTranX record the requested state at once, before the animation ends.
     */
    public void setCloseCard(boolean isClose) {
        if (ScreenUtils.isScreenPortrait(getContext())) {
            return;
        }
        Ln.e("setCloseCard getTranslationX = " + getTranslationX());
        ObjectAnimator objectAnimator = null;
        if (isClose) {
            imvOpen.setSelected(true);
            Ln.e("setCloseCard getWidth = " + rlCard.getWidth());
            objectAnimator = ObjectAnimator.ofFloat(this, "translationX", rlCard.getWidth());
            mIsTranX = true;
        } else {
            imvOpen.setSelected(false);
            objectAnimator = ObjectAnimator.ofFloat(this, "translationX", 0);
            mIsTranX = false;
        }
        objectAnimator.setDuration(500);
        objectAnimator.start();
    }

    public void showOpenButton(boolean show) {
        Ln.e("showOpenButton show = " + show);
        // When showing, a closed card is slid away again on a later UI-loop pass via post. Hiding
        // snaps it back to 0 without animation but keeps mIsTranX, so a later show closes it
        // again.
        if (show) {
            imvOpen.setVisibility(VISIBLE);
            if (mIsTranX) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        setCloseCard(true);
                    }
                });
            }
        } else {
            imvOpen.setVisibility(GONE);
            if (getTranslationX() > 0) {
                setTranslationX(0);
            }
        }
    }

    public void showShadow(boolean show) {
        rlLeft.setVisibility(show ? VISIBLE : GONE);
    }

    public void showTitle(boolean show) {
        tvTitle.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Drops both listeners, then releases each row and the countdown button; countButton is
     * checked because unbind sets it to null.
     */
    public void release() {
        setOnAnswerClickListener(null);
        setOnTimeUpListener(null);
        if (itemViewList != null) {
            for (int i = 0; i < itemViewList.size(); i++) {
                itemViewList.get(i).release();
            }
        }
        if (countButton != null) {
            countButton.release();
        }
    }
}
