/*
 * Looks up the child views of a VodQAView by resource id, stores them in its fields, and clears
 * those fields again on unbind. The constructor does every lookup at once, so the target's view
 * fields can be used as soon as this object exists. unbind is the only way to release them and may
 * run only once, after which every bound field of the target holds null.
 */
package com.draremex.academy.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.academy.view.CircleImageView;
import com.draremex.academy.view.CountView.CountView;
import com.draremex.academy.view.ExpandableTextView;
import com.draremex.academy.view.custom.CustomGridView;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * ButterKnife Unbinder for VodQAView. It keeps the target only so that unbind can reach it, and a
 * null target means the bindings were already cleared.
 */
public class VodQAView_ViewBinding implements Unbinder {
    private VodQAView target;

    /**
     * Uses the target itself as the root to search. The ids must therefore belong to the
     * VodQAView's own inflated children, not to some outer layout.
     */
    public VodQAView_ViewBinding(VodQAView target) {
        this(target, target);
    }

    /**
     * Every lookup is required. If an id is missing from source, or the view there has another
     * class, ButterKnife throws at once and names the field from the quoted description. A layout
     * change that drops or retypes one of these views fails here, not later as a null field.
     */
    public VodQAView_ViewBinding(VodQAView target, View source) {
        this.target = target;
        target.firstLabelTv = Utils.findRequiredViewAsType(source, R.id.first_label_tv, "field 'firstLabelTv'", ExpandableTextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.gridQuestionImage = Utils.findRequiredViewAsType(source, R.id.grid_question_image, "field 'gridQuestionImage'", CustomGridView.class);
        target.llQuestion = Utils.findRequiredViewAsType(source, R.id.ll_question, "field 'llQuestion'", LinearLayout.class);
        target.gridAnswerImage = Utils.findRequiredViewAsType(source, R.id.grid_answer_image, "field 'gridAnswerImage'", CustomGridView.class);
        target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
        target.txtLike = Utils.findRequiredViewAsType(source, R.id.txt_like, "field 'txtLike'", CountView.class);
        target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayout.class);
        target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
        target.txtCollect = Utils.findRequiredViewAsType(source, R.id.txt_collect, "field 'txtCollect'", CountView.class);
        target.llCollect = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
        target.llAnswerBottom = Utils.findRequiredViewAsType(source, R.id.ll_answer_bottom, "field 'llAnswerBottom'", LinearLayout.class);
        target.llAnswer = Utils.findRequiredViewAsType(source, R.id.ll_answer, "field 'llAnswer'", LinearLayout.class);
        // Bound as a plain View with no type check, so a view of any class may carry this id.
        target.vCollectionDividerLike = Utils.findRequiredView(source, R.id.v_collection_divider_like, "field 'vCollectionDividerLike'");
        target.ivTeacherHead = Utils.findRequiredViewAsType(source, R.id.iv_teacher_head, "field 'ivTeacherHead'", CircleImageView.class);
        target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
        target.tvAnswerContent = Utils.findRequiredViewAsType(source, R.id.tv_answer_content, "field 'tvAnswerContent'", ExpandableTextView.class);
        target.tvAnswerTime = Utils.findRequiredViewAsType(source, R.id.tv_answer_time, "field 'tvAnswerTime'", TextView.class);
        target.rv_audio = Utils.findRequiredViewAsType(source, R.id.rv_audio, "field 'rv_audio'", RecyclerView.class);
        target.rv_video = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rv_video'", RecyclerView.class);
    }

    /**
     * A second call throws IllegalStateException instead of doing nothing, which makes double
     * unbinding visible.
     */
    @Override
    public void unbind() {
        VodQAView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the target reference before clearing the fields is what makes a repeated call
        // fail the check above.
        this.target = null;
        target.firstLabelTv = null;
        target.ivIcon = null;
        target.gridQuestionImage = null;
        target.llQuestion = null;
        target.gridAnswerImage = null;
        target.ivLike = null;
        target.txtLike = null;
        target.llLike = null;
        target.ivCollect = null;
        target.txtCollect = null;
        target.llCollect = null;
        target.llAnswerBottom = null;
        target.llAnswer = null;
        target.vCollectionDividerLike = null;
        target.ivTeacherHead = null;
        target.tvTeacherName = null;
        target.tvAnswerContent = null;
        target.tvAnswerTime = null;
        target.rv_audio = null;
        target.rv_video = null;
    }
}
