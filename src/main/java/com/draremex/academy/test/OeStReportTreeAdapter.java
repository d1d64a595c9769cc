/*
 * Builds rows for a collapsible outline tree of exam statistics. The tree library calls
 * getNewChildView to create a row and updateView to refresh one. Both choose the layout and the
 * holder from the node level, and updateView looks up each node's outline record in mTreeUtils by
 * node id to fill in names, correct rates and ability values. Each holder is stored as its view's
 * tag, so updateView must get a view that was built for the same level. getItemHeight follows the
 * same level rule as the layouts.
 */
package com.draremex.academy.test;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draremex.academy.network.databean.ExamOutlineStatisticVo;
import com.draremex.academy.network.databean.ExamOutlineTreeVo;
import com.draremex.academy.network.databean.TreeItemIdInfo;
import com.draremex.academy.utils.TreeUtils;
import com.draremex.app.android.DraremexAcademy.h4.R;

import com.belrora.treeviewlist.AbstractTreeViewAdapter;
import com.belrora.treeviewlist.TreeNodeInfo;
import com.belrora.treeviewlist.TreeStateManager;

import java.math.BigDecimal;

/**
 * Tree adapter for the report outline. The row type comes from node.getLevel(): 0 gets a chapter row and
 * 1 a section row. 2 gets a node row only when mLevelNum is above 3; otherwise it is shown like 3,
 * as an info row.
 */
public class OeStReportTreeAdapter extends AbstractTreeViewAdapter<TreeItemIdInfo> {
    /**
     * mLevelNum is the depth passed to the superclass. The test mLevelNum - 1 > 2, true for 4 or
     * more, is what gives level 2 its own node row: with 4, 3 > 2 holds and level 2 gets a node
     * row; with 3, 2 > 2 fails and level 2 gets an info row.
     */
    private int mLevelNum;
    /**
     * Application context taken from the activity, used for inflation and for string and dimension
     * lookups.
     */
    private Context mContext;
    /**
     * Holds the outline records, indexed by node id in updateView and in the last-child checks.
     */
    private TreeUtils mTreeUtils;

    public OeStReportTreeAdapter(Activity activity, TreeStateManager<TreeItemIdInfo> treeData, int levelNum, TreeUtils mTreeUtils) {
        super(activity, treeData, levelNum);
        mContext = activity.getApplicationContext();
        mLevelNum = levelNum;
        this.mTreeUtils = mTreeUtils;
    }

    @Override
    public View getNewChildView(TreeNodeInfo<TreeItemIdInfo> node) {
        View view = null;
        switch (node.getLevel()) {
            case 0:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_tree_1_chapter, null);
                // The holder binds its views in its constructor, and the tag is how updateView
                // finds the holder again.
                view.setTag(new ChapterHolder(view));
                break;
            case 1:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_tree_2_section, null);
                view.setTag(new SectionHolder(view));
                break;
            case 2:
                // Only when this test passes does case 2 break; otherwise control falls through
                // into case 3.
                if (mLevelNum - 1 > 2) {
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_tree_3_node, null);
                    view.setTag(new NodeHolder(view));
                    break;
                }
            case 3:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_tree_4_info, null);
                view.setTag(new NodeInfoHolder(view));
                break;
        }
        // Any other node.getLevel() value leaves view null, and updateView then returns null.
        return updateView(view, node);
    }

    @Override
    public View updateView(View view, TreeNodeInfo<TreeItemIdInfo> node) {
        // Guards levels for which getNewChildView built no view.
        if (view == null) return null;

        ExamOutlineStatisticVo outlineStatisticVo;

        // vo and its statistics object are used without null checks, so every node id must map to
        // a record that has statistics.
        ExamOutlineTreeVo vo = mTreeUtils.getTreeVos().get(node.getId().id);
        outlineStatisticVo = vo.getOutlineStatisticVo();

        // isLeaf is set only on the fall-through from case 2, and it tells the case 3 code which
        // ancestors to check before hiding the bottom bar.
        boolean isLeaf = false;
        switch (node.getLevel()) {
            case 0:
                ChapterHolder chapterHolder = (ChapterHolder) view.getTag();
                chapterHolder.name.setText(vo.getOutlineName());
                if (node.isExpanded()) {
                    chapterHolder.icon.setImageResource(R.drawable.chapter_expand);
                } else {
                    chapterHolder.icon.setImageResource(R.drawable.chapter_collapse);
                }

                // The rate is a fraction, scaled by 100 and truncated, so 0.876
                // shows as 87.
                chapterHolder.rate.setText(mContext.getString(R.string.rightRate, new BigDecimal(String.valueOf(outlineStatisticVo.getCorrectRate())).multiply(BigDecimal.valueOf(100)).intValue()));
                break;
            case 1:
                SectionHolder sectionHolder = (SectionHolder) view.getTag();
                sectionHolder.name.setText(vo.getOutlineName());
                if (node.isExpanded()) {
                    sectionHolder.icon.setImageResource(R.drawable.section_expand);
                    // The section's bottom bar is visible only while the section is expanded.
                    sectionHolder.recBottom.setVisibility(View.VISIBLE);
                } else {
                    sectionHolder.icon.setImageResource(R.drawable.section_collapse);
                    sectionHolder.recBottom.setVisibility(View.INVISIBLE);
                }
                // Passing the rate through String.valueOf and BigDecimal multiplies the printed
                // decimal. A rate of 0.29 gives 29, whereas multiplying the binary double by 100
                // gives 28.999999999999996, which truncates to 28.
                sectionHolder.rate.setText(mContext.getString(R.string.rightRate, new BigDecimal(String.valueOf(outlineStatisticVo.getCorrectRate())).multiply(BigDecimal.valueOf(100)).intValue()));
                break;
            case 2:
                if (mLevelNum - 1 > 2) {
                    NodeHolder nodeHolder = (NodeHolder) view.getTag();
                    nodeHolder.name.setText(vo.getOutlineName());
                    if (node.isExpanded()) {
                        nodeHolder.arrow.setImageResource(R.drawable.expandable_arrow_expanded);
                    } else {
                        nodeHolder.arrow.setImageResource(R.drawable.expandable_arrow_collapsed);
                    }

                    // Hides the bar for a collapsed node that is the last child of its parent,
                    // comparing pos with the parent's child count minus one. For example, pos 2 of
                    // 3 children hides it, but an expanded node keeps it because its children
                    // follow.
                    if (node.getId().pos == mTreeUtils.getTreeVos().get(node.getId().parent.id).getChildren().size() - 1 && !node.isExpanded()) {
                        nodeHolder.recBottom.setVisibility(View.INVISIBLE);
                    } else {
                        nodeHolder.recBottom.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                // shallow tree: level 2 items are shown as info rows
                isLeaf = true;
            case 3:
                NodeInfoHolder infoHolder = (NodeInfoHolder) view.getTag();
                infoHolder.name.setText(vo.getOutlineName());

                // The format arguments are, in order, the number of exams, the number correct and
                // the correct rate as a whole percent.
                infoHolder.correctTip.setText(mContext.getString(R.string.exam_report_data,
                        outlineStatisticVo.getExamCount(),
                        outlineStatisticVo.getCorrectExamCount(),
                        new BigDecimal(String.valueOf(outlineStatisticVo.getCorrectRate())).multiply(BigDecimal.valueOf(100)).intValue()));
                infoHolder.capability.setText(mContext.getString(R.string.exam_point, outlineStatisticVo.getAbilityValue()));
                // A zero change hides the arrow and shows the no-change text; otherwise the text
                // shows the magnitude and the sign chooses the up or down arrow.
                if (outlineStatisticVo.getAbilityChangeValue() == 0) {
                    infoHolder.trendIcon.setVisibility(View.GONE);
                    infoHolder.trendValue.setText(R.string.exam_point_trend_no_change);
                } else {
                    infoHolder.trendValue.setText(mContext.getString(R.string.exam_point_change,
                            Math.abs(outlineStatisticVo.getAbilityChangeValue())));
                    infoHolder.trendIcon.setImageResource(
                            outlineStatisticVo.getAbilityChangeValue() > 0 ? R.drawable.change_arrow_up : R.drawable.change_arrow_down);
                    // The arrow is made visible again here because a row passed back into
                    // updateView may have had it hidden by an earlier zero change.
                    infoHolder.trendIcon.setVisibility(View.VISIBLE);
                }

                if (isLeaf) {
                    // A leaf info row sits directly under a section, so its own position among the
                    // parent's children is all that decides the bar.
                    if (node.getId().pos == mTreeUtils.getTreeVos().get(node.getId().parent.id).getChildren().size() - 1) {
                        infoHolder.recBottom.setVisibility(View.INVISIBLE);
                    } else {
                        infoHolder.recBottom.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A level 3 row hides its bar only when it is the last child of its node and
                    // that node is the last child of its section. For example, info pos 3 of 4
                    // under node pos 1 of 2 is hidden, while info pos 3 of 4 under node pos 0 of 2
                    // stays visible.
                    if (node.getId().parent.pos == mTreeUtils.getTreeVos()
                            .get(node.getId().parent.parent.id).getChildren().size() - 1
                            && node.getId().pos == mTreeUtils.getTreeVos().get(node.getId().parent.id).getChildren().size() - 1) {
                        infoHolder.recBottom.setVisibility(View.INVISIBLE);
                    } else {
                        infoHolder.recBottom.setVisibility(View.VISIBLE);
                    }
                }
                break;

            // Other levels return the view unchanged.
            default:
                break;
        }

        return view;
    }

    @Override
    protected int getItemHeight(TreeNodeInfo<TreeItemIdInfo> node) {
        // Chapter and section rows, and level 2 rows in trees deeper than three levels, use the
        // chapter height; info rows fall through to the superclass default.
        switch (node.getLevel()) {
            case 0:
            case 1:
                return mContext.getResources().getDimensionPixelSize(R.dimen.report_tree_chapter_height);
            case 2:
                if (mLevelNum - 1 > 2) {
                    return mContext.getResources().getDimensionPixelSize(R.dimen.report_tree_chapter_height);
                }
            default:
                return super.getItemHeight(node);
        }
    }


    @Override
    public Drawable getBackgroundDrawable(TreeNodeInfo<TreeItemIdInfo> node) {
        // Every call returns a new white drawable.
        return new ColorDrawable(Color.WHITE);
    }

    @Override
    public long getItemId(int position) {
        // Uses the same id field that updateView uses to index the outline records.
        return getTreeId(position).id;
    }


    /**
     * Views for a level 0 row, created in getNewChildView and read back from the view tag.
     */
    public class ChapterHolder {
        @BindView(R.id.chapter_icon)
        ImageView icon;
        @BindView(R.id.chapter_name)
        TextView name;
        @BindView(R.id.chapter_rate)
        TextView rate;

        public ChapterHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views for a level 1 row; recBottom is toggled by the expand state.
     */
    public class SectionHolder {
        @BindView(R.id.section_icon)
        ImageView icon;
        @BindView(R.id.section_name)
        TextView name;
        @BindView(R.id.section_rate)
        TextView rate;
        @BindView(R.id.section_rec_bottom)
        View recBottom;

        public SectionHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views for a level 2 row, used only when mLevelNum is 4 or more.
     */
    public class NodeHolder {
        @BindView(R.id.node_arrow)
        ImageView arrow;
        @BindView(R.id.node_name)
        TextView name;
        @BindView(R.id.node_rec_bottom)
        View recBottom;


        public NodeHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views for an info row, used for level 3 and for level 2 in shallower trees.
     */
    public class NodeInfoHolder {

        @BindView(R.id.info_name)
        TextView name;
        @BindView(R.id.correct_tip)
        TextView correctTip;
        @BindView(R.id.capability)
        TextView capability;
        @BindView(R.id.trend_value)
        TextView trendValue;
        @BindView(R.id.trend_icon)
        ImageView trendIcon;
        @BindView(R.id.rec_bar_top)
        View recTop;
        @BindView(R.id.rec_bar_bottom)
        View recBottom;
        @BindView(R.id.dot)
        View dot;

        public NodeInfoHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
