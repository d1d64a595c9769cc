/*
 * An abstract card that keeps references to the child views of a question-and-answer layout. The
 * question part covers type, time, content, images, subject and point. The teacher's answer part
 * covers photo, name, answer time, evaluation, stars, audio and video lists, content and images.
 * There is also a follow-up area with modify and cancel actions. Every constructor calls the
 * subclass's init() right after the LinearLayout super constructor, so a subclass inflates its
 * layout and binds these fields there. The fields are filled by QuestionBaseView_ViewBinding,
 * which assigns them directly.
 */
package com.draremex.academy.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.draremex.academy.exam.StarView;
import com.draremex.academy.view.BoldTextView;
import com.draremex.academy.view.CircleImageView;
import com.draremex.academy.view.ExpandableTextView;
import com.draremex.academy.view.custom.CustomGridView;
import unnamed.R2;

public abstract class QuestionBaseView extends LinearLayout {

    /**
     * Only the one-argument constructor is used when the view is built in code; the other two
     * serve inflation from XML. All three end in init().
     */
    public QuestionBaseView(Context context) {
        super(context);
        init();
    }

    public QuestionBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QuestionBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * 问题类型
     */
    @BindView(R2.id.txt_question_type)
    TextView txtQuestionType;

    /**
     * 问题时间
     */
    @BindView(R2.id.txt_question_time)
    TextView txtQuestionTime;

    /**
     * 问题内容
     */
    @BindView(R2.id.txt_question_content)
    ExpandableTextView txtQuestionContent;

    /**
     * 问题图片
     */
    @BindView(R2.id.grid_question_image)
    CustomGridView gridQuestionImage;

    /**
     * 问题科目
     */
    @BindView(R2.id.txt_subject)
    TextView txtSubject;

    /**
     * Bound like the fields around it; its text and visibility are set only in subclasses.
     */
    @BindView(R2.id.txt_question_point)
    TextView txtQuestionPoint;

    /**
     * 科目布局
     */
    @BindView(R2.id.layout_subject)
    LinearLayout layoutSubject;

    /**
     * 知识点
     */
    @BindView(R2.id.txt_point_view)
    TextView txtPointView;

    /**
     * 知识点布局
     */
    @BindView(R2.id.layout_point_view)
    LinearLayout layoutPointView;

    /**
     * 答疑老师图片
     */
    @BindView(R2.id.imv_teacher)
    CircleImageView imvTeacher;

    /**
     * 老师姓名
     */
    @BindView(R2.id.txt_teacher)
    BoldTextView txtTeacher;

    /**
     * 答疑时间
     */
    @BindView(R2.id.txt_answer_time)
    TextView txtAnswerTime;

    /**
     * 老师评价布局
     */
    @BindView(R2.id.layout_evaluate)
    FrameLayout layoutEvaluate;

    /**
     * 评价
     */
    @BindView(R2.id.txt_evaluate)
    TextView txtEvaluate;

    /**
     * 星级
     */
    @BindView(R2.id.rating_bar)
    StarView starView;

    /**
     * The RecyclerView for the answer's audio items; no adapter or layout manager is set in this
     * class.
     */
    @BindView(R2.id.rv_audio)
    RecyclerView rv_audio;

    /**
     * The RecyclerView for the answer's video items; as with rv_audio, it is configured elsewhere.
     */
    @BindView(R2.id.rv_video)
    RecyclerView rv_video;

    /**
     * 答疑内容
     */
    @BindView(R2.id.txt_answer_content)
    ExpandableTextView txtAnswerContent;

    /**
     * 答疑图片
     */
    @BindView(R2.id.grid_answer_image)
    CustomGridView gridAnswerImage;

    /**
     * 答疑布局
     */
    @BindView(R2.id.layout_answer)
    LinearLayout layoutAnswer;

    /**
     * 答疑提示
     */
    @BindView(R2.id.txt_answer_tips)
    TextView txtAnswerTips;

    /**
     * 追问层
     */
    @BindView(R2.id.layout_question_child)
    LinearLayout layoutQuestionChild;

    /**
     * Declared as a plain View, so the binding fetches it without a type check.
     */
    @BindView(R2.id.child_line)
    View childLine;

    /**
     * 修改追问布局
     */
    @BindView(R2.id.layout_question_child_cancel)
    LinearLayout layoutQuestionChildCancel;

    /**
     * 修改追问
     */
    @BindView(R2.id.txt_question_child_modify)
    TextView txtQuestionChildModify;

    /**
     * 撤销追问
     */
    @BindView(R2.id.txt_question_child_cancel)
    TextView txtQuestionChildCancel;

    /**
     * Runs from inside the base constructor, before a subclass's own field initializers have run.
     * Code here must not rely on subclass fields that are given values in their declarations.
     */
    protected abstract void init();
}
