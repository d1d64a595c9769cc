/*
 * Fills every view field of a QuestionBaseView by looking up its id under a source view, and
 * clears the fields again in unbind(). The field list here must match the @BindView fields one to
 * one. A field added there and not here stays null, and one missing from unbind() keeps its view
 * alive. Each instance can be unbound once; a second unbind() throws.
 */
package com.draremex.academy.question;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.academy.exam.StarView;
import com.draremex.academy.view.BoldTextView;
import com.draremex.academy.view.CircleImageView;
import com.draremex.academy.view.ExpandableTextView;
import com.draremex.academy.view.custom.CustomGridView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class QuestionBaseView_ViewBinding implements Unbinder {
    private QuestionBaseView target;

    /**
     * Uses the target itself as the root of the id search, which fits a view that has already
     * inflated its own children.
     */
    public QuestionBaseView_ViewBinding(QuestionBaseView target) {
        this(target, target);
    }

    /**
     * Each lookup throws if the id is missing under source or the view has another type. The
     * quoted field text is only used in that error message, so a failed bind names the field at
     * fault.
     */
    public QuestionBaseView_ViewBinding(QuestionBaseView target, View source) {
        this.target = target;

        // Lookups run in field-declaration order; a failure stops the constructor, and the fields
        // after it stay unset.
        target.txtQuestionType = Utils.findRequiredViewAsType(source, R.id.txt_question_type, "field 'txtQuestionType'", TextView.class);
        target.txtQuestionTime = Utils.findRequiredViewAsType(source, R.id.txt_question_time, "field 'txtQuestionTime'", TextView.class);
        target.txtQuestionContent = Utils.findRequiredViewAsType(source, R.id.txt_question_content, "field 'txtQuestionContent'", ExpandableTextView.class);
        target.gridQuestionImage = Utils.findRequiredViewAsType(source, R.id.grid_question_image, "field 'gridQuestionImage'", CustomGridView.class);
        target.txtSubject = Utils.findRequiredViewAsType(source, R.id.txt_subject, "field 'txtSubject'", TextView.class);
        target.txtQuestionPoint = Utils.findRequiredViewAsType(source, R.id.txt_question_point, "field 'txtQuestionPoint'", TextView.class);
        target.layoutSubject = Utils.findRequiredViewAsType(source, R.id.layout_subject, "field 'layoutSubject'", LinearLayout.class);
        target.txtPointView = Utils.findRequiredViewAsType(source, R.id.txt_point_view, "field 'txtPointView'", TextView.class);
        target.layoutPointView = Utils.findRequiredViewAsType(source, R.id.layout_point_view, "field 'layoutPointView'", LinearLayout.class);
        target.imvTeacher = Utils.findRequiredViewAsType(source, R.id.imv_teacher, "field 'imvTeacher'", CircleImageView.class);
        target.txtTeacher = Utils.findRequiredViewAsType(source, R.id.txt_teacher, "field 'txtTeacher'", BoldTextView.class);
        target.txtAnswerTime = Utils.findRequiredViewAsType(source, R.id.txt_answer_time, "field 'txtAnswerTime'", TextView.class);
        target.layoutEvaluate = Utils.findRequiredViewAsType(source, R.id.layout_evaluate, "field 'layoutEvaluate'", FrameLayout.class);
        target.txtEvaluate =Utils.findRequiredViewAsType(source, R.id.txt_evaluate, "field 'txtEvaluate'", TextView.class);
        // The id here is rating_bar, while the field is named starView; both names have to be kept
        // as they are when either one is renamed.
        target.starView = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'starView'", StarView.class);
        // The audio and video lists are bound only as views; their adapters are set up elsewhere.
        target.rv_audio = Utils.findRequiredViewAsType(source,R.id.rv_audio,"field 'rv_audio'",RecyclerView.class);
        target.rv_video = Utils.findRequiredViewAsType(source,R.id.rv_video,"field 'rv_video'",RecyclerView.class);
        target.txtAnswerContent = Utils.findRequiredViewAsType(source, R.id.txt_answer_content, "field 'txtAnswerContent'", ExpandableTextView.class);
        target.gridAnswerImage = Utils.findRequiredViewAsType(source, R.id.grid_answer_image, "field 'gridAnswerImage'", CustomGridView.class);
        target.layoutAnswer = Utils.findRequiredViewAsType(source, R.id.layout_answer, "field 'layoutAnswer'", LinearLayout.class);
        target.txtAnswerTips = Utils.findRequiredViewAsType(source, R.id.txt_answer_tips, "field 'txtAnswerTips'", TextView.class);
        target.layoutQuestionChild = Utils.findRequiredViewAsType(source, R.id.layout_question_child, "field 'layoutQuestionChild'", LinearLayout.class);
        // findRequiredView skips the cast because childLine is declared as View, so any widget
        // type under that id is accepted.
        target.childLine = Utils.findRequiredView(source,R.id.child_line,"field 'childLine'");
        target.layoutQuestionChildCancel = Utils.findRequiredViewAsType(source, R.id.layout_question_child_cancel, "field 'layoutQuestionChildCancel'", LinearLayout.class);
        target.txtQuestionChildModify = Utils.findRequiredViewAsType(source, R.id.txt_question_child_modify, "field 'txtQuestionChildModify'", TextView.class);
        target.txtQuestionChildCancel = Utils.findRequiredViewAsType(source, R.id.txt_question_child_cancel, "field 'txtQuestionChildCancel'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reads the field into a local first, so the guard and the nulling below work on the same
        // reference.
        QuestionBaseView target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the binder's own reference first marks it as used before any view field is
        // released.
        this.target = null;

        // Setting each field to null drops the card's references to its child views; after this
        // the card must not touch them until it is bound again.
        target.txtQuestionType = null;
        target.txtQuestionTime = null;
        target.txtQuestionContent = null;
        target.gridQuestionImage = null;
        target.txtSubject = null;
        target.txtQuestionPoint = null;
        target.layoutSubject = null;
        target.txtPointView = null;
        target.layoutPointView = null;
        target.imvTeacher = null;
        target.txtTeacher = null;
        target.txtAnswerTime = null;
        target.layoutEvaluate = null;
        target.txtEvaluate = null;
        target.starView = null;
        target.rv_audio = null;
        target.rv_video = null;
        target.txtAnswerContent = null;
        target.gridAnswerImage = null;
        target.layoutAnswer = null;
        target.txtAnswerTips = null;
        target.layoutQuestionChild = null;
        target.childLine = null;
        target.layoutQuestionChildCancel = null;
        target.txtQuestionChildModify = null;
        target.txtQuestionChildCancel = null;
    }
}
