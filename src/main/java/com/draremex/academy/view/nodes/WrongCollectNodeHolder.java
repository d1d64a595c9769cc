/*
 * Builds the rows of an exam outline tree for the TreeNode tree view. createNodeView picks a
 * layout and an Updatable holder from the node's depth below the root, binds it once, and installs
 * a click listener that records expand state and rebinds. Each of the three holders fills a title,
 * counts, a cancel marker and an exam button from the node's ExamOutlineTreeVo; they differ in the
 * expand indicator or connector lines they draw. The treeVo field and the caller's expandNodes
 * list of outline ids are shared by all holders and listeners, and the static CommonExam.mExamType
 * switches both the count display and which exam-start call the button makes.
 */
package com.draremex.academy.view.nodes;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.exam.CommonExam;
import com.draremex.academy.network.databean.ExamOutlineTreeVo;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;

import java.util.List;

import com.unnamed.b.atv.model.TreeNode;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class WrongCollectNodeHolder extends TreeNode.BaseNodeViewHolder {
    /**
     * Root of the outline, used only as the reference point for computing each node's depth in
     * createNodeView.
     */
    private ExamOutlineTreeVo rootTree;

    /**
     * Overwritten on every createNodeView call with that node's value; the click listener and
     * every holder's update read this field, not their own entity, to get the outline id and
     * children.
     */
    private ExamOutlineTreeVo treeVo;
    /**
     * Outline ids of nodes to show expanded. This is the same list object the caller passed in, so
     * ids added or removed on click are seen by the caller. Holders' update calls contains on it
     * without a null check, so it must be non-null whenever a node view is created.
     */
    private List<Integer> expandNodes;

    public WrongCollectNodeHolder(Context context, ExamOutlineTreeVo root, List<Integer> expandNodes) {
        super(context);
        this.rootTree = root;
        this.expandNodes = expandNodes;
    }

    @Override
    public View createNodeView(TreeNode node, Object value) {
        treeVo = (ExamOutlineTreeVo) node.getValue();
        int outlineLevel = CommonExam.calculateAscendLevel(rootTree, treeVo);
        Ln.e("updateOutlineUI level = " + outlineLevel);
        View vi;
        Updatable timeHolder;
        // The level from CommonExam.calculateAscendLevel picks the row style: 0 gives the
        // parent-group layout with Wrong3Holder, 1 the child-group layout with Wrong2Holder, and
        // any other value, negatives included, the innermost layout with Wrong1Holder.
        switch (outlineLevel) {
            case 0:
                vi = LayoutInflater.from(context).inflate(R.layout.item_exam_wronglist_parent_group,null);
                Wrong3Holder wrong3Holder = new Wrong3Holder(vi, node);
                timeHolder = wrong3Holder;
                // The holder is stored as the view's tag so code holding only the view can reach
                // it.
                vi.setTag(wrong3Holder);
                break;
            case 1:
                vi = LayoutInflater.from(context).inflate(R.layout.item_exam_wronglist_child_group, null);
                Wrong2Holder wrong2Holder = new Wrong2Holder(vi, node);
                timeHolder = wrong2Holder;
                vi.setTag(wrong2Holder);
                break;
            default:
                vi = LayoutInflater.from(context).inflate(R.layout.item_exam_wronglist_child_child, null);
                Wrong1Holder wrong1Holder = new Wrong1Holder(vi, node);
                timeHolder = wrong1Holder;
                vi.setTag(wrong1Holder);
                break;
        }
        // Binds the row once before it is returned; later rebinds come only from the click
        // listener below.
        timeHolder.update();
        // Copied into a local so the anonymous listener can capture it; timeHolder is assigned in
        // several branches and so is not effectively final.
        Updatable finalTimeHolder = timeHolder;
        node.setClickListener(new TreeNode.TreeNodeClickListener() {

            @Override
            public void onClick(TreeNode node, Object data) {
                // Clicks on rows that cannot open force the node collapsed and skip both the id
                // list and the rebind. This covers a leaf node, an outline whose children are
                // empty per ListUtils.isEmpty, or an outline with status 1 when mExamType is 105.
                // For example, a status-1 chapter in a type-105 session stays closed even if it
                // has children.
                if (node.isLeaf() || ListUtils.isEmpty(treeVo.getChildren()) ||
                        CommonExam.mExamType == 105 && treeVo.getStatus() == 1) {
                    node.setExpanded(false);
                    return;
                }

                // Keeps the shared id list in step with the node's expanded flag: the id is added
                // for an expanded node and removed otherwise.
                if(expandNodes != null){
                    if(node.isExpanded()){
                        expandNodes.add(treeVo.getOutlineId());
                    }else{
                        // Integer.valueOf selects List.remove(Object), which removes the first
                        // matching id; passing the int directly would call remove(int) and delete
                        // by position.
                        expandNodes.remove(Integer.valueOf(treeVo.getOutlineId()));
                    }
                }

                // Rebinds so the row's icons match the new state.
                finalTimeHolder.update();
            }
        });

        return vi;
    }

    /**
     * Common binding entry point, so createNodeView and the click listener can refresh any of the
     * three row holders the same way.
     */
    interface Updatable{
        void update();
    }

    /**
     * Innermost row, used for any level other than 0 or 1. It has no expand icon and instead draws
     * connector lines above and below the row.
     */
    class Wrong1Holder implements Updatable{

        TreeNode node;
        ExamOutlineTreeVo entity;


        private TextView tv_item_title;
        private TextView tv_total_num;
        private TextView tv_do_num;
        private ImageView iv_has_cancel;

        private View down_line_view;
        private ImageView iv_do_exam;
        private View up_line_view;

        private final View view;

        /**
         * Looks up every child view once so update can rebind without further findViewById calls;
         * entity stays tied to this holder's own node.
         */
        private Wrong1Holder(View view, TreeNode node) {
            this.view = view;

            this.node = node;
            entity = (ExamOutlineTreeVo) node.getValue();


            tv_item_title = (TextView) view.findViewById(R.id.tv_expand_1_title);
            tv_total_num = (TextView) view.findViewById(R.id.tv_total_num);
            tv_do_num = (TextView) view.findViewById(R.id.tv_do_num);
            iv_has_cancel = (ImageView) view.findViewById(R.id.iv_has_cancel);
            down_line_view = view.findViewById(R.id.down_line_view);
            iv_do_exam = (ImageView) view.findViewById(R.id.iv_do_exam);
            up_line_view = view.findViewById(R.id.up_line_view);
        }

        @Override
        public void update(){
            // Restores expansion for ids remembered in expandNodes. The id comes from the shared
            // treeVo field, and update only ever sets a node expanded, never collapsed.
            if(expandNodes.contains(treeVo.getOutlineId())){
                node.setExpanded(true);
            }

            // Concatenating with an empty string turns a null name into the text "null" instead of
            // passing null to setText.
            tv_item_title.setText("" + entity.getOutlineName());

            // The line below is hidden on the last sibling and the line above on the first, so a
            // run of sibling rows shows one continuous line; a single child hides both.
            if (node.isLastChild()) {
                down_line_view.setVisibility(View.INVISIBLE);
                // Each visibility change is also reported to the GrowingIO VdsAgent.
                VdsAgent.onSetViewVisibility(down_line_view, View.INVISIBLE);
            } else {
                down_line_view.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(down_line_view, View.VISIBLE);
            }

            int upLineVisibility = node.isFirstChild() ? View.INVISIBLE : View.VISIBLE;
            up_line_view.setVisibility(upLineVisibility);
            VdsAgent.onSetViewVisibility(up_line_view, upLineVisibility);

            // A count of zero or less only swaps in the disabled button image; the click listener
            // is still attached below.
            if (entity.getOutlineStatisticVo().getExamCount() <= 0) {
                iv_do_exam.setImageResource(R.drawable.do_exam_button_disenable);
            } else {
                iv_do_exam.setImageResource(R.drawable.do_exam_button);
            }

            iv_has_cancel.setVisibility((entity.getStatus() == 1) ? View.VISIBLE : View.GONE);
            // Type 105 hides the correct-answer count and formats the favorite-total string with
            // the exam count; other types fill both the total and the correct count. Each string
            // resource is a format template whose result is parsed by Html.fromHtml, so markup in
            // it renders as styling.
            if (CommonExam.mExamType == 105) {
                tv_do_num.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tv_do_num, View.GONE);
                tv_total_num.setText(Html.fromHtml(String.format(context.getString(R.string.totalFavoriteExamNum), entity.getOutlineStatisticVo().getExamCount())));
            } else {
                tv_total_num.setText(Html.fromHtml(String.format(context.getString(R.string.totalExamNum), entity.getOutlineStatisticVo().getExamCount())));
                tv_do_num.setText(Html.fromHtml(String.format(context.getString(R.string.doRightExamNum), entity.getOutlineStatisticVo().getCorrectExamCount())));
            }

            // The listener is replaced on every update. Type 104 passes this row's entity to
            // CommonExam.doWrongExam, and any other type passes it to doCollectExam.
            iv_do_exam.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (CommonExam.mExamType == 104) {
                        CommonExam.doWrongExam(context, entity);
                    } else {
                        CommonExam.doCollectExam(context, entity);
                    }
                }
            });
        }
    }

    /**
     * Row for level 1. It shows an expand arrow instead of connector lines and otherwise binds the
     * same counts, cancel marker and exam button as the innermost row.
     */
    class Wrong2Holder implements Updatable{
        TreeNode node;
        ExamOutlineTreeVo entity;

        private TextView tv_item_title;
        private TextView tv_total_num;
        private TextView tv_do_num;
        private ImageView iv_has_cancel;


        private ImageView iv_do_exam;
        private ImageView iv_expand_icon;

        private final View view;

        private Wrong2Holder(View view, TreeNode node) {
            this.view = view;

            this.node = node;
            entity = (ExamOutlineTreeVo) node.getValue();


            tv_item_title = (TextView) view.findViewById(R.id.tv_expand_1_title);
            tv_total_num = (TextView) view.findViewById(R.id.tv_total_num);
            tv_do_num = (TextView) view.findViewById(R.id.tv_do_num);
            iv_has_cancel = (ImageView) view.findViewById(R.id.iv_has_cancel);
            iv_do_exam = (ImageView) view.findViewById(R.id.iv_do_exam);
            iv_expand_icon = (ImageView) view.findViewById(R.id.iv_1_expand_btn);
        }

        @Override
        public void update(){

            if(expandNodes.contains(treeVo.getOutlineId())){
                node.setExpanded(true);
            }

            // INVISIBLE keeps the icon's space so titles stay aligned, and nothing in update makes
            // the icon visible again.
            if (node.isLeaf()) {
                iv_expand_icon.setVisibility(View.INVISIBLE);
            }
            tv_item_title.setText(entity.getOutlineName());
            // A leaf always gets the collapse image, even if it is flagged expanded.
            if (node.isExpanded() && !node.isLeaf()) {
                iv_expand_icon.setImageResource(R.drawable.section_expand);
            } else {
                iv_expand_icon.setImageResource(R.drawable.section_collapse);
            }

            if (entity.getOutlineStatisticVo().getExamCount() <= 0) {
                iv_do_exam.setImageResource(R.drawable.do_exam_button_disenable);
            } else {
                iv_do_exam.setImageResource(R.drawable.do_exam_button);
            }


            iv_has_cancel.setVisibility((entity.getStatus() == 1) ? View.VISIBLE : View.GONE);
            if (CommonExam.mExamType == 105) {
                tv_do_num.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tv_do_num, View.GONE);
                tv_total_num.setText(Html.fromHtml(String.format(context.getString(R.string.totalFavoriteExamNum), entity.getOutlineStatisticVo().getExamCount())));
            } else {
                tv_total_num.setText(Html.fromHtml(String.format(context.getString(R.string.totalExamNum), entity.getOutlineStatisticVo().getExamCount())));
                tv_do_num.setText(Html.fromHtml(String.format(context.getString(R.string.doRightExamNum), entity.getOutlineStatisticVo().getCorrectExamCount())));
            }

            iv_do_exam.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (CommonExam.mExamType == 104) {
                        CommonExam.doWrongExam(context, entity);
                    } else {
                        CommonExam.doCollectExam(context, entity);
                    }
                }
            });

        }
    }

    /**
     * Top-level row for level 0, with a chapter expand button. Its title comes from getName rather
     * than getOutlineName, and unlike the other two holders it never switches to the disabled
     * exam-button image.
     */
    class Wrong3Holder implements Updatable{
        TreeNode node;
        ExamOutlineTreeVo entity;

        TextView tv_expand_1_title;
        ImageView iv_1_expand_btn;
        TextView tv_total_num, tv_do_num;
        ImageView iv_has_cancel;
        ImageView iv_do_exam;
        RelativeLayout rl_background;
        View top_space;

        private final View view;

        private Wrong3Holder(View view, TreeNode node) {
            this.view = view;

            this.node = node;
            entity = (ExamOutlineTreeVo) node.getValue();

            tv_expand_1_title = (TextView) view.findViewById(R.id.tv_expand_1_title);
            iv_1_expand_btn = (ImageView) view.findViewById(R.id.iv_1_expand_btn);
            tv_total_num = (TextView) view.findViewById(R.id.tv_total_num);
            tv_do_num = (TextView) view.findViewById(R.id.tv_do_num);
            iv_has_cancel = (ImageView) view.findViewById(R.id.iv_has_cancel);
            iv_do_exam = (ImageView) view.findViewById(R.id.iv_do_exam);
            rl_background = (RelativeLayout) view.findViewById(R.id.rl_background);
            top_space = view.findViewById(R.id.top_space);
        }

        @Override
        public void update(){

            if(expandNodes.contains(treeVo.getOutlineId())){
                node.setExpanded(true);
            }

            if (node.isExpanded()) {
                iv_1_expand_btn.setImageResource(R.drawable.chapter_expend);
            } else {
                iv_1_expand_btn.setImageResource(R.drawable.chapter_collapse);
            }


            // Status -1 removes the expand button from the layout entirely (GONE), while status 1
            // keeps it and shows the cancel marker.
            if (entity.getStatus() == -1) {
                iv_1_expand_btn.setVisibility(View.GONE);
            } else {
                iv_1_expand_btn.setVisibility(View.VISIBLE);
            }
                tv_expand_1_title.setText(entity.getName());
                iv_has_cancel.setVisibility((entity.getStatus() == 1) ? View.VISIBLE : View.GONE);

            // Same count display rule as the other holders, keyed on mExamType 105.
            if (CommonExam.mExamType == 105) {
                tv_do_num.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tv_do_num, View.GONE);
                tv_total_num.setText(Html.fromHtml(String.format(context.getString(R.string.totalFavoriteExamNum), entity.getOutlineStatisticVo().getExamCount())));
            } else {
                tv_total_num.setText(Html.fromHtml(String.format(context.getString(R.string.totalExamNum), entity.getOutlineStatisticVo().getExamCount())));
                tv_do_num.setText(Html.fromHtml(String.format(context.getString(R.string.doRightExamNum), entity.getOutlineStatisticVo().getCorrectExamCount())));
            }

            // Same exam-start choice as the other holders: 104 calls doWrongExam, and anything
            // else calls doCollectExam.
            iv_do_exam.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (CommonExam.mExamType == 104) {
                        CommonExam.doWrongExam(context, entity);
                    } else {
                        CommonExam.doCollectExam(context, entity);
                    }
                }
            });
        }
    }
}
