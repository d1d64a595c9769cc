/*
 * Builds the row view for each node of an exam outline tree shown with the TreeNode library. It
 * picks one of three layouts and holders from a level computed against rootTree. createNodeView
 * inflates the layout, wraps it in an Updatable holder stored as the view's tag, renders it once,
 * and installs a click listener that records the expanded state and renders again. The caller
 * shares expandNodes: the holders read it to restore expansion, and the listener adds or removes
 * outline ids in it. Holder buttons log an analytics event and then open an exam or a progress
 * popup through CommonExam.
 */
package com.draremex.academy.view.nodes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.exam.CommonExam;
import com.draremex.academy.network.databean.ExamOutlineTreeVo;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;

import java.util.List;

import unnamed.R;
import com.unnamed.b.atv.model.TreeNode;

public class OutlineNodeHolder extends TreeNode.BaseNodeViewHolder {


    /**
     * This field is reassigned on every createNodeView call. The click listener and every holder's
     * update() read it at the moment they run, not the holder's own entity.
     */
    private ExamOutlineTreeVo treeVo;
    /**
     * When false, the top spacer of a level-0 row that is a first child is hidden.
     */
    private final boolean topMargin;
    private ExamOutlineTreeVo rootTree;
    /**
     * Holds the outline ids whose nodes should be shown expanded. The caller owns the list and the
     * click listener changes it; the listener skips this bookkeeping when the list is null.
     */
    private List<Integer> expandNodes;

    public OutlineNodeHolder(Context context, ExamOutlineTreeVo rootTree, List<Integer> expandNodes, boolean topMargin) {
        super(context);
        this.rootTree = rootTree;
        this.expandNodes = expandNodes;
        this.topMargin = topMargin;
    }

    @Override
    public View createNodeView(final TreeNode node, Object value) {
        treeVo = (ExamOutlineTreeVo) node.getValue();
        // Level 0 gets the parent-group layout with Chapter3Holder, level 1 the child-group layout
        // with Chapter2Holder, and any other value the child-child layout with Chapter1Holder.
        int level = CommonExam.calculateAscendLevel(rootTree, treeVo);
        Ln.e("updateOutlineUI level = " + level);
        final View convertView;
        final Updatable updatable;
        switch (level) {
            case 0:
                // Each layout is inflated with a null parent, so the layout params declared on the
                // XML root are not generated for the view.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_exam_parent_group, null);
                updatable = new Chapter3Holder(convertView, node);
                convertView.setTag(updatable);
                break;
            case 1:
                convertView = LayoutInflater.from(context).inflate(R.layout.item_exam_child_group, null);
                updatable = new Chapter2Holder(convertView, node);
                convertView.setTag(updatable);
                break;
            default:
                convertView = LayoutInflater.from(context).inflate(R.layout.item_exam_child_child, null);
                updatable = new Chapter1Holder(convertView, node);
                convertView.setTag(updatable);
                break;
        }
        // Renders the row once before it is returned, which also re-expands the node if its id is
        // in expandNodes.
        updatable.update();
        node.setClickListener(new TreeNode.TreeNodeClickListener() {
            @Override
            public void onClick(TreeNode node, Object value) {
                // Rows without children are kept collapsed, and nothing is recorded or redrawn for
                // them.
                if ((node.isLeaf() || ListUtils.isEmpty(treeVo.getChildren()))) {
                    node.setExpanded(false);
                    return;
                }
                // The id is added while the node reports itself expanded at callback time and
                // removed otherwise. The Integer cast selects remove(Object), so the id is removed
                // by value rather than treated as an index.
                if(expandNodes != null){
                    if(node.isExpanded()){
                        expandNodes.add(treeVo.getOutlineId());
                    }else{
                        expandNodes.remove((Integer)treeVo.getOutlineId());
                    }
                }
                // Redraws the row so the expand icon matches the node's current state.
                updatable.update();
            }
        });

        return convertView;
    }

    /**
     * Level-0 row: title, expand icon, progress bar, done/total text, correct rate, and a do-exam
     * button that is hidden for deep subtrees.
     */
    class Chapter3Holder implements Updatable {
        @Override
        public void update() {
            // Restores expansion for ids remembered in expandNodes. This method only ever sets
            // expanded to true.
            if(expandNodes.contains(treeVo.getOutlineId())){
                node.setExpanded(true);
            }
            if (entity == null) return;
            // The spacer shows above every row except a first child when topMargin is false.
            int topSpaceVisibility = node.isFirstChild() && !topMargin ? View.GONE : View.VISIBLE;
            top_space.setVisibility(topSpaceVisibility);
            // Each visibility change is also reported to VdsAgent alongside setVisibility.
            VdsAgent.onSetViewVisibility(top_space, topSpaceVisibility);
            tv_expand_1_title.setText(entity.getName());
            if (!node.isExpanded()) {
                iv_1_expand_btn.setImageResource(R.drawable.chapter_collapse);
            } else {
                iv_1_expand_btn.setImageResource(R.drawable.chapter_expend);
            }
            // The percent is truncated: 7 done of 20 gives 35. With zero exams the quotient is NaN
            // for 0 done, which casts to 0, or Infinity otherwise, which casts to
            // Integer.MAX_VALUE and is clamped by ProgressBar to its max.
            pb_1_progress.setProgress((int) (entity.getOutlineStatisticVo().getDoneExamCount() * 1.0 / entity.getOutlineStatisticVo().getExamCount() * 100));
            // Shows the counts as done/total, for example 7/20.
            tv_do_exam_progress.setText(String.valueOf(entity.getOutlineStatisticVo().getDoneExamCount()) + "/" + entity.getOutlineStatisticVo().getExamCount());
            tv_right_rate.setText(String.format(context.getResources().getString(R.string.rightRate),
                    CommonUtils.convertRate(entity.getOutlineStatisticVo().getCorrectRate())));
            int level = CommonExam.calculateDescendingLevel(treeVo);
            // The button is hidden when calculateDescendingLevel returns more than 2, for example
            // 3.
            iv_do_exam.setVisibility(level > 2 ? View.GONE : View.VISIBLE);
            // Listeners are replaced on every update, and they read entity when clicked.
            iv_do_exam.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    AnalyzeUtils.event("章节精练首页_点击按章做题按钮");
                    CommonExam.doExam(context, entity);
                }
            });
            tv_do_exam_progress.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    AnalyzeUtils.event("章节精练首页_点击做题进度弹窗");
                    // The cast requires the holder's context to be a BaseAppActivity; any other
                    // Context throws ClassCastException on click.
                    CommonExam.popExamProgressWindow((BaseAppActivity) context, convertView, entity);
                }
            });
        }

        /**
         * Looks up the views once from convertView. entity is the node's value, fixed at
         * construction.
         */
        public Chapter3Holder(View convertView, TreeNode node) {
            this.convertView = convertView;
            this.node = node;
            entity = (ExamOutlineTreeVo) node.getValue();
            tv_expand_1_title = convertView.findViewById(R.id.tv_expand_1_title);
            iv_1_expand_btn = convertView.findViewById(R.id.iv_1_expand_btn);
            pb_1_progress = convertView.findViewById(R.id.pb_1_progress);
            tv_do_exam_progress = convertView.findViewById(R.id.tv_do_exam_progress);
            tv_right_rate = convertView.findViewById(R.id.tv_do_exam_right_rate);
            iv_do_exam = convertView.findViewById(R.id.iv_do_exam);
            rl_background = convertView.findViewById(R.id.rl_background);
            top_space = convertView.findViewById(R.id.top_space);
        }

        private final View convertView;
        TreeNode node;
        ExamOutlineTreeVo entity;
        TextView tv_expand_1_title;
        ImageView iv_1_expand_btn;
        ProgressBar pb_1_progress;
        TextView tv_do_exam_progress;
        TextView tv_right_rate;
        ImageView iv_do_exam;
        RelativeLayout rl_background;
        View top_space;
    }

    /**
     * Level-1 row. It uses the same view ids as the level-0 layout, but has no top spacer and no
     * depth check on the do-exam button.
     */
    class Chapter2Holder implements Updatable {
        public Chapter2Holder(View convertView, TreeNode node) {
            this.convertView = convertView;
            this.node = node;
            entity = (ExamOutlineTreeVo) node.getValue();
            tv_item_title = convertView.findViewById(R.id.tv_expand_1_title);
            pb_item_progress = convertView.findViewById(R.id.pb_1_progress);
            tv_do_exam_progress = convertView.findViewById(R.id.tv_do_exam_progress);
            tv_do_exam_right_rate = convertView.findViewById(R.id.tv_do_exam_right_rate);
            iv_do_exam = convertView.findViewById(R.id.iv_do_exam);
            iv_expand_icon = convertView.findViewById(R.id.iv_1_expand_btn);
        }

        @Override
        public void update() {
            if(expandNodes.contains(treeVo.getOutlineId())){
                node.setExpanded(true);
            }
            if (entity == null) return;
            // INVISIBLE keeps the icon's space in the layout.
            if (node.isLeaf()) {
                iv_expand_icon.setVisibility(View.INVISIBLE);
            }

            iv_do_exam.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    AnalyzeUtils.event("章节精练首页_点击按章做题按钮");
                    CommonExam.doExam(context, entity);
                }
            });
            tv_do_exam_progress.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    AnalyzeUtils.event("章节精练首页_点击做题进度弹窗");
                    CommonExam.popExamProgressWindow((BaseAppActivity) context, convertView, entity);
                }
            });

            tv_item_title.setText(entity.getOutlineName());

            // Leaves always get the collapsed icon, whatever their expanded state.
            if (!node.isExpanded() || node.isLeaf()) {
                iv_expand_icon.setImageResource(R.drawable.section_collapse);
            } else {
                iv_expand_icon.setImageResource(R.drawable.section_expand);
            }
            // Rows with zero or fewer exams show the disabled button image, but the click listener
            // above is still set.
            if (entity.getOutlineStatisticVo().getExamCount() <= 0) {
                iv_do_exam.setImageResource(R.drawable.do_exam_button_disenable);
            } else {
                iv_do_exam.setImageResource(R.drawable.do_exam_button);
            }
            pb_item_progress.setProgress((int) (entity.getOutlineStatisticVo().getDoneExamCount() * 1.0 / entity.getOutlineStatisticVo().getExamCount() * 100));
            tv_do_exam_progress.setText(String.valueOf(entity.getOutlineStatisticVo().getDoneExamCount()) + "/"
                    + entity.getOutlineStatisticVo().getExamCount());
            // getString fills the rightRate format with the converted rate, like the String.format
            // call in Chapter3Holder.
            tv_do_exam_right_rate.setText(context.getString(R.string.rightRate, CommonUtils.convertRate(entity.getOutlineStatisticVo().getCorrectRate())));
        }

        TreeNode node;
        ExamOutlineTreeVo entity;
        private final View convertView;
        private TextView tv_item_title;
        private ProgressBar pb_item_progress;
        private TextView tv_do_exam_progress;
        private TextView tv_do_exam_right_rate;
        private ImageView iv_do_exam;
        private ImageView iv_expand_icon;
    }

    /**
     * Deepest row: no expand icon, but connector lines above and below that link siblings.
     */
    class Chapter1Holder implements Updatable {

        @Override
        public void update() {
            if(expandNodes.contains(treeVo.getOutlineId())){
                node.setExpanded(true);
            }
            iv_do_exam.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    AnalyzeUtils.event("章节精练首页_点击按节做题按钮");
                    // Reads the holder's entity at click time, the same field the progress
                    // listener uses.
                    ExamOutlineTreeVo entity = Chapter1Holder.this.entity;
                    CommonExam.doExam(context, entity);
                }
            });
            tv_do_exam_progress.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    AnalyzeUtils.event("章节精练首页_点击做题进度弹窗");
                    CommonExam.popExamProgressWindow((BaseAppActivity) context, convertView, entity);
                }
            });
            tv_item_title.setText("" + entity.getOutlineName());

            // Lines are hidden at the ends of a run of siblings: a first child has no up line, a
            // last child no down line, and an only child neither. INVISIBLE keeps their space.
            int downLineVisibility = node.isLastChild() ? View.INVISIBLE : View.VISIBLE;
            down_line_view.setVisibility(downLineVisibility);
            VdsAgent.onSetViewVisibility(down_line_view, downLineVisibility);
            int upLineVisibility = node.isFirstChild() ? View.INVISIBLE : View.VISIBLE;
            up_line_view.setVisibility(upLineVisibility);
            VdsAgent.onSetViewVisibility(up_line_view, upLineVisibility);

            // Uses the same disabled-image rule as level-1 rows for exam counts of zero or less.
            if (entity.getOutlineStatisticVo().getExamCount() <= 0) {
                iv_do_exam.setImageResource(R.drawable.do_exam_button_disenable);
            } else {
                iv_do_exam.setImageResource(R.drawable.do_exam_button);
            }
            pb_item_progress.setProgress((int) (entity.getOutlineStatisticVo().getDoneExamCount() * 1.0 / entity.getOutlineStatisticVo().getExamCount() * 100));
            tv_do_exam_progress.setText(String.valueOf(entity.getOutlineStatisticVo().getDoneExamCount()) + "/"
                    + entity.getOutlineStatisticVo().getExamCount());
            tv_do_exam_right_rate.setText(context.getString(R.string.rightRate, CommonUtils.convertRate(entity.getOutlineStatisticVo().getCorrectRate())));
        }

        public Chapter1Holder(View convertView, TreeNode node) {
            this.convertView = convertView;
            this.node = node;
            entity = (ExamOutlineTreeVo) node.getValue();
            tv_item_title = convertView.findViewById(R.id.tv_expand_1_title);
            pb_item_progress = convertView.findViewById(R.id.pb_1_progress);
            tv_do_exam_progress = convertView.findViewById(R.id.tv_do_exam_progress);
            tv_do_exam_right_rate = convertView.findViewById(R.id.tv_do_exam_right_rate);
            down_line_view = convertView.findViewById(R.id.down_line_view);
            up_line_view = convertView.findViewById(R.id.up_line_view);
            iv_do_exam = convertView.findViewById(R.id.iv_do_exam);
        }

        private final View convertView;
        TreeNode node;
        ExamOutlineTreeVo entity;
        private TextView tv_item_title;
        private ProgressBar pb_item_progress;
        private TextView tv_do_exam_progress;
        private TextView tv_do_exam_right_rate;
        private View down_line_view;
        private View up_line_view;
        private ImageView iv_do_exam;
    }

}
