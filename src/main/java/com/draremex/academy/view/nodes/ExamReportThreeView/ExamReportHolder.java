/*
 * Builds and refreshes the rows of an exam-report outline tree of TreeNode objects, picking one of
 * four row layouts from the descending level that CommonExam computes for each node's
 * ExamOutlineTreeVo. createNodeView inflates the layout, binds a holder with ButterKnife, keeps it
 * in the view's tag and fills it through updateView. The node's click listener calls updateView on
 * that same view and logs an analytics event. Levels 3 and 2 show a name and an expand icon, and
 * level 1 also toggles connector bars and records a level-end flag. Level-0 leaves read that flag
 * from their parent and show statistics.
 */
package com.draremex.academy.view.nodes.ExamReportThreeView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.math.BigDecimal;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.event.ExamFocusEvent;
import com.draremex.academy.exam.CommonExam;
import com.draremex.academy.network.databean.ExamOutlineStatisticVo;
import com.draremex.academy.network.databean.ExamOutlineTreeVo;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.DimentionUtils;

import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;
import com.unnamed.b.atv.model.TreeNode;
import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 树结构适配器
 */

public class ExamReportHolder extends TreeNode.BaseNodeViewHolder {

    /**
     * The context handed to super is the inherited context field, which is used below to inflate
     * layouts, format strings and start screens.
     */
    public ExamReportHolder(Context context) {
        super(context);
    }

    /**
     * The returned view is captured by the click listener, so later refreshes rewrite this same
     * row in place rather than building a new one.
     */
    @Override
    public View createNodeView(TreeNode node, Object itemData) {
        // Levels map to layouts as follows: 3 is the chapter row, 2 the section row, 1 the node
        // row and 0 the leaf row with statistics.
        final int level = CommonExam.calculateDescendingLevel((ExamOutlineTreeVo) node.getValue());
        View view = null;

        // A level outside 0 to 3 leaves view null; updateView then returns at once and null is
        // returned.
        switch (level){
            case 0:
                // Inflating with a null parent gives the root no layout params from the XML, and
                // updateView sets explicit ones for levels 1 to 3.
                view = LayoutInflater.from(context).inflate(R.layout.item_exam_tree_4_info,null);
                NodeInfoHolder infoHolder = new NodeInfoHolder(view);
                // updateView casts getTag() back to the holder type of the same level, so each
                // level and its layout must stay paired.
                view.setTag(infoHolder);
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.item_exam_tree_3_node,null);
                NodeHolder nodeHolder = new NodeHolder(view);
                view.setTag(nodeHolder);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.item_exam_tree_2_section,null);
                SectionHolder sectionHolder = new SectionHolder(view);
                view.setTag(sectionHolder);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.item_exam_tree_1_chapter,null);
                ChapterHolder chapterHolder = new ChapterHolder(view);
                view.setTag(chapterHolder);
                break;
        }

        updateView(view,level,node);
        final View finalView = view;
        // The listener captures this view and level; the icons and the analytics label both follow
        // clickedNode.isExpanded() as it stands when the listener runs.
        node.setClickListener(new TreeNode.TreeNodeClickListener() {
            // The event name joins the current exam type's name with a fixed report-page label and
            // one of two suffixes, chosen by the expanded state.
            @Override
            public void onClick(TreeNode clickedNode, Object itemData) {
                //更新树数据
                updateView(finalView,level,clickedNode);

                //数据统计
                AnalyzeUtils.event(CommonExam.getExamTypeName(CommonExam.mExamType)
                        + "报告页_考点掌握情况_" + (clickedNode.isExpanded() ? "展开" : "收起"));
            }
        });
        return view;
    }

    /**
     * Writes node data into the holder stored by createNodeView. node.getValue() must be an
     * ExamOutlineTreeVo. statisticVo may be null and is read only for level 0.
     */
    private void updateView(View view,int level,TreeNode node){

        // Guards against the null view that createNodeView produces for an unknown level.
        if (view == null){
            return;
        }

        final ExamOutlineTreeVo data = (ExamOutlineTreeVo) node.getValue();
        ExamOutlineStatisticVo statisticVo = data.getOutlineStatisticVo();

        switch (level){
            // Chapter rows only swap the name and the expand icon on each refresh.
            case 3:
                ChapterHolder chapterHolder = (ChapterHolder) view.getTag();
                chapterHolder.name.setText(data.getOutlineName());

                if (node.isExpanded()){
                    chapterHolder.icon.setImageResource(R.drawable.chapter_expend);
                }else {
                    chapterHolder.icon.setImageResource(R.drawable.chapter_collapse);
                }
                // Full width and 40 dp height, given as RelativeLayout params; the same call is
                // repeated for section rows and level-1 rows.
                view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimentionUtils.convertDpToPx(40)));
                break;
            case 2: SectionHolder sectionHolder = (SectionHolder) view.getTag();
                sectionHolder.name.setText(data.getOutlineName());

                if (node.isExpanded()){
                    sectionHolder.icon.setImageResource(R.drawable.section_expand);
                }else {
                    sectionHolder.icon.setImageResource(R.drawable.section_collapse);
                }
                view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimentionUtils.convertDpToPx(40)));
                break;
            case 1: NodeHolder nodeHolder = (NodeHolder) view.getTag();
                nodeHolder.name.setText(data.getOutlineName());

                boolean top = false,bottom = false;
                // top becomes true when the preceding node is at another level; for example a
                // section (2) before this node (1) gives true, which hides the upper connector.
                TreeNode previous = node.getPrevious();
                if (previous != null){
                    ExamOutlineTreeVo previousData = (ExamOutlineTreeVo) previous.getValue();
                    if (previousData != null){
                        int level1 = CommonExam.calculateDescendingLevel(previousData);
                        int level2 = CommonExam.calculateDescendingLevel(data);
                        top = level1 != level2;
                    }
                }
                // bottom compares with the next node in the same way: a next node at level 1 gives
                // false, while a next node at level 0 or 2 gives true.
                TreeNode next = node.getNext();
                if (next != null){
                    ExamOutlineTreeVo nextData = (ExamOutlineTreeVo) next.getValue();
                    if (nextData != null){
                        int level1 = CommonExam.calculateDescendingLevel(nextData);
                        int level2 = CommonExam.calculateDescendingLevel(data);
                        bottom = level1 != level2;
                        // The flag is stored because level-0 children read it through
                        // parent.isLevelEnd(); it changes only when a next node with data exists,
                        // and otherwise the earlier value stays.
                        node.setLevelEnd(bottom);
                    }
                }

                // INVISIBLE rather than GONE keeps the connector's space, so the row content does
                // not shift.
                int topVisibility = node.isFirstChild() || top ? View.INVISIBLE : View.VISIBLE;
                nodeHolder.node_rec_top.setVisibility(topVisibility);
                // Each visibility change is also reported to the GrowingIO agent.
                VdsAgent.onSetViewVisibility(nodeHolder.node_rec_top, topVisibility);
                int bottomVisibility = node.isLastChild() || bottom ? View.INVISIBLE : View.VISIBLE;
                nodeHolder.recBottom.setVisibility(bottomVisibility);
                VdsAgent.onSetViewVisibility(nodeHolder.recBottom, bottomVisibility);


                if (node.isExpanded()){
                    nodeHolder.arrow.setImageResource(R.drawable.arrow_up);
                }else {
                    nodeHolder.arrow.setImageResource(R.drawable.arrow_down);
                }
                view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimentionUtils.convertDpToPx(40)));
                break;
            case 0:
                NodeInfoHolder infoHolder = (NodeInfoHolder) view.getTag();
                infoHolder.name.setText(data.getOutlineName());
                // Without statistics, the name colour, the click listener and the count texts keep
                // whatever an earlier refresh or the layout gave them.
                if (statisticVo != null){
                    // The selected state and the color_007AFF colour both mark names that have an
                    // analysis or video behind them.
                    infoHolder.name.setSelected(statisticVo.isHasAnalysisOrVideo());
                    infoHolder.name.setTextColor(ContextCompat.getColor(infoHolder.name.getContext(),statisticVo.isHasAnalysisOrVideo() ? R.color.color_007AFF : R.color.text_body_color));
                    //统计数据 领悟要义 点击跳转到知识点解析页
                    if (statisticVo.isHasAnalysisOrVideo()){
                        // data is final and captured, so a click opens the outline of the node
                        // bound here, after clearing the reminder flag and posting ExamFocusEvent.
                        infoHolder.name.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                // Reports the click to the GrowingIO agent before the app's own
                                // handling runs.
                                VdsAgent.onClick(this, v);
                                //隐藏考点掌握情况提醒
                                SharedConfig.getInstance().setNeedExamFocusRemind(false);
                                //发送隐藏提醒通知
                                EventBus.getDefault().post(new ExamFocusEvent());
                                //调到知识点解析页
                                CommonStart.toExamOutLineActivity(context,data.getOutlineId());
                            }
                        });
                    }else {
                        // Removes a listener left by an earlier refresh, so this name no longer
                        // opens the outline screen.
                        infoHolder.name.setOnClickListener(null);
                    }


                    ///统计数据
                    infoHolder.tvTotalCount.setText(context.getString(R.string.exam_report_data_total_count,statisticVo.getExamCount()));
                    infoHolder.tvCorrectCount.setText(context.getString(R.string.exam_report_data_correct_count,statisticVo.getCorrectExamCount()));
                    // The rate passes through its decimal string, so 0.29 becomes 29 instead of 28
                    // from binary multiplication (0.29 * 100 = 28.999…); intValue truncates, so
                    // 0.555 gives 55.
                    infoHolder.tvCorrectRate.setText(context.getString(R.string.exam_report_data_correct_rate,new BigDecimal(String.valueOf(statisticVo.getCorrectRate())).multiply(BigDecimal.valueOf(100)).intValue()));

                    infoHolder.tvCapability.setText(context.getString(R.string.exam_point,statisticVo.getAbilityValue()));  //能力值

                    // A change of zero hides the arrow and shows the no-change text in place of a
                    // number.
                    if (statisticVo.getAbilityChangeValue() == 0){
                        infoHolder.trendIcon.setVisibility(View.GONE);
                        infoHolder.trendValue.setText(R.string.exam_point_trend_no_change);    //偏移值
                    }else {
                        // The text gets only the magnitude, and the sign goes to the arrow and the
                        // trend's selected state: -3 shows 3 with the down arrow, unselected, and
                        // 5 shows 5 with the up arrow, selected.
                        infoHolder.trendValue.setText(context.getString(R.string.exam_point_change,Math.abs(statisticVo.getAbilityChangeValue())));    //偏移值
                        infoHolder.trendIcon.setImageResource(statisticVo.getAbilityChangeValue() > 0 ? R.drawable.change_arrow_up : R.drawable.change_arrow_down);
                        infoHolder.trend.setSelected(statisticVo.getAbilityChangeValue() > 0);
                    }
                }
                TreeNode parent = node.getParent();
                // Leaves under a non-root parent get the connector column and 10 dp of vertical
                // padding; top-level leaves hide that column and are indented 15 dp on the left
                // instead.
                if (parent != null && !parent.isRoot()){
                    infoHolder.llLine.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(infoHolder.llLine, View.VISIBLE);
                    infoHolder.rlBody.setPadding(0,DimentionUtils.convertDpToPx(10),0,DimentionUtils.convertDpToPx(10));
                    // The top bar is hidden when the parent is the last child or was flagged as
                    // level end by its own level-1 refresh.
                    if (node.getParent().isLastChild() || parent.isLevelEnd()){
                        infoHolder.line.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(infoHolder.line, View.GONE);
                    }
                }else {
                    infoHolder.llLine.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(infoHolder.llLine, View.GONE);
                    infoHolder.rlBody.setPadding(DimentionUtils.convertDpToPx(15),DimentionUtils.convertDpToPx(10),0,DimentionUtils.convertDpToPx(10));
                }
                break;
        }
    }


    /**
     * Compares ids with the parent's first child; it needs a non-null parent with at least one
     * child, or getParent() or get(0) throws.
     */
    private boolean isFirst(TreeNode node){
        return ((TreeNode) node.getParent().getChildren().get(0)).getId() == node.getId();
    }


    /**-----------------------------------------------ViewHolder-----------------------------------------------------------------**/
    public static class ChapterHolder{
        /**
         * These fields stay non-private so that the generated
         * ExamReportHolder$ChapterHolder_ViewBinding can assign them.
         */
        @BindView(R.id.chapter_icon)
        ImageView icon;
        @BindView(R.id.chapter_name)
        TextView name;

        public ChapterHolder(View view) {
            // bind finds the matching _ViewBinding class and fills the fields; the Unbinder it
            // returns is not kept.
            ButterKnife.bind(this,view);
        }
    }
    public static  class SectionHolder{
        @BindView(R.id.section_icon)
        ImageView icon;
        @BindView(R.id.section_name)
        TextView name;

        public SectionHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
    /**
     * Holder for level-1 rows; updateView toggles its two rec views as the upper and lower
     * connector bars.
     */
    public static  class NodeHolder{
        @BindView(R.id.node_arrow)
        ImageView arrow;
        @BindView(R.id.node_name)
        TextView name;
        @BindView(R.id.node_rec_bottom)
        View recBottom;
        @BindView(R.id.node_rec_top)
        View node_rec_top;

        public NodeHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
    /**
     * Holder for level-0 leaf rows, which updateView fills with statistics and connector state.
     */
    public static  class NodeInfoHolder{
        @BindView(R.id.info_name)
        TextView name;
        @BindView(R.id.trend_value)
        TextView trendValue;
        @BindView(R.id.trend_icon)
        ImageView trendIcon;
        /**
         * line maps to rec_bar_top, the bar that is hidden for leaves whose parent is a last child
         * or a level end.
         */
        @BindView(R.id.rec_bar_top)
        View line;
        @BindView(R.id.ll_line)
        LinearLayout llLine;
        @BindView(R.id.rl_body)
        RelativeLayout rlBody;
        @BindView(R.id.trend)
        LinearLayout trend;
        @BindView(R.id.tv_total_count)
        TextView tvTotalCount;
        @BindView(R.id.tv_correct_count)
        TextView tvCorrectCount;
        @BindView(R.id.tv_correct_rate)
        TextView tvCorrectRate;
        @BindView(R.id.tv_capability)
        TextView tvCapability;
        @BindView(R.id.ll_statistic)
        LinearLayout llStatistic;

        public NodeInfoHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
