/*
 * Drives a two-level expandable list of outline tree nodes: each top-level node is a group, and
 * its getChildren list supplies the child rows. Group rows show the name, an expand icon and
 * done/total exam progress. Child rows add a correct-rate line and a cached or not-cached label.
 * That label comes from querying the local LiteOrm database for Exam rows matching categoryId,
 * subjectId and the node id. Callers should call setIds, and setLastOne if needed, before the list
 * renders, because the holders read these fields while binding each row.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.dalmevia.android.common.AppContext;
import cn.dalmevia.android.common.utils.MyLog;

import com.draremex.android.draremex.domain.Exam;
import com.draremex.android.draremex.domain.neo.OutLineTreeNode;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class ChildOutLineTreeAdapter extends BaseExpandableListAdapter{
    private ArrayList<OutLineTreeNode> childNodes;
    private Context mContext;
    private LiteOrm orm;

    /**
     * Both ids feed the cache query in ChildHolder.update. Until they are set they are 0, so the
     * query matches categoryId=0 and subjectId=0.
     */
    public void setIds(int categoryId, int subjectId) {
        this.categoryId = categoryId;
        this.subjectId = subjectId;
    }

    private int categoryId,subjectId;
    /**
     * The list reference is kept as given, so changes the caller makes to it are seen the next
     * time rows are bound.
     */
    public ChildOutLineTreeAdapter(Context context,ArrayList<OutLineTreeNode> datas) {
        this.mContext = context;
        this.childNodes = datas;
        // Database handle from AppContext, used for the per-child cache lookup.
        orm = AppContext.getDb();
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero groups, so the list renders empty.
        return childNodes != null ? childNodes.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns null for a null or empty list; otherwise returns the node at that index.
        return childNodes != null && childNodes.size() > 0 ? childNodes.get(groupPosition) : null;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions and do not follow the data when it changes, so they are reported
        // as not stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_exam_child_group, null);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (GroupHolder) convertView.getTag();
        }
        // Binds the node at this position. Unlike getGroupCount this reads childNodes directly,
        // which holds whenever the list reports at least one group.
        holder.update(isExpanded,childNodes.get(groupPosition));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A node whose children are null counts as having zero children, so it still shows as a
        // group but expands to nothing.
        return childNodes.get(groupPosition).getChildren() != null ? childNodes.get(groupPosition).getChildren().size(): 0;
    }

    @Override
    public OutLineTreeNode getChild(int groupPosition, int childPosition) {
        // Null or empty children give null; otherwise returns the child at childPosition.
        return childNodes.get(groupPosition).getChildren() != null && childNodes.get(groupPosition).getChildren().size() > 0 ? childNodes.get(groupPosition).getChildren().get(childPosition) : null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_exam_child_child,null);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ChildHolder) convertView.getTag();
        }
        // Last-child status is worked out from the node's child count, not from the isLastChild
        // argument. With 3 children, childPosition 2 gives 2+1 == 3, so it is true.
        holder.update((childNodes.get(groupPosition).getChildren().size() == childPosition+1),getChild(groupPosition,childPosition));
        return convertView;
    }

    class GroupHolder {

        TextView tv_expand_2_title;
        ImageView iv_2_expand_btn;
        View view_line;
        ProgressBar pb_2_progress;
        TextView tv_do_exam_progress;

        public GroupHolder(View view) {
            this.tv_expand_2_title = (TextView) view.findViewById(R.id.tv_expand_2_title);
            this.iv_2_expand_btn = (ImageView) view.findViewById(R.id.iv_2_expand_btn);
            this.view_line = view.findViewById(R.id.view_line);
            this.pb_2_progress = (ProgressBar) view.findViewById(R.id.pb_2_progress);
            this.tv_do_exam_progress = (TextView) view.findViewById(R.id.tv_do_exam_progress);
        }

        /**
         * Expanded groups show icon_2_expand and collapsed ones icon_2_collapse. The divider is
         * made visible first because a recycled row may still be INVISIBLE from an earlier bind.
         * It is hidden only for a collapsed group while isLastOne is set.
         */
        public void update(boolean isExpanded,OutLineTreeNode groupData) {
            tv_expand_2_title.setText(groupData.getName());
            if (isExpanded) {
                iv_2_expand_btn.setImageResource(cn.dalmevia.resource.R.drawable.icon_2_expand);
            }else {
                iv_2_expand_btn.setImageResource(cn.dalmevia.resource.R.drawable.icon_2_collapse);
            }
            view_line.setVisibility(View.VISIBLE);
            if (isLastOne && !isExpanded) {
                view_line.setVisibility(View.INVISIBLE);
            }
            // Percentage done: 3 of 4 exams gives 0.75 * 100 = 75. The 1.0d factor forces double
            // division so that, with integer counts, a fraction like 3/4 is not cut to 0. With 0
            // of 0 the result is NaN, which the int cast turns into 0.
            double progress = (1.0d *groupData.getDoneExamCount() /groupData.getExamCount()) * 100;
            pb_2_progress.setProgress((int) progress);
            tv_do_exam_progress.setText(groupData.getDoneExamCount() + "/" + groupData.getExamCount());
        }
    }

    class ChildHolder {
        private TextView tv_item_title;
        private View view_line;
        private ProgressBar pb_item_progress;
        private TextView tv_do_exam_progress;
        private TextView tv_do_exam_right_rate;
        private ImageView iv_exam_item_do_exam;
        private TextView tv_cache_state;

        public ChildHolder(View view) {
            this.tv_item_title = (TextView) view.findViewById(R.id.tv_item_title);
            this.view_line = view.findViewById(R.id.view_line);
            this.pb_item_progress = (ProgressBar) view.findViewById(R.id.pb_item_progress);
            this.tv_do_exam_progress = (TextView) view.findViewById(R.id.tv_do_exam_progress);
            this.tv_do_exam_right_rate = (TextView) view.findViewById(R.id.tv_do_exam_right_rate);
            this.iv_exam_item_do_exam = (ImageView) view.findViewById(R.id.iv_exam_item_do_exam);
            this.tv_cache_state = (TextView) view.findViewById(R.id.tv_cache_state);
        }

        public void update(boolean isLastChild,OutLineTreeNode data) {
            tv_item_title.setText(""+data.getName());
            // The divider under a child is hidden only on the last child, and only when the
            // adapter is flagged isLastOne. Any other case shows it again, which undoes a hidden
            // state left on a recycled row.
            if (isLastChild && isLastOne) {
                view_line.setVisibility(View.INVISIBLE);
            }else {
                view_line.setVisibility(View.VISIBLE);
            }
            double progress = (1.0d * data.getDoneExamCount() / data.getExamCount()) * 100;
            pb_item_progress.setProgress((int) progress);
            // The format string takes the done and total counts, and the result is parsed as HTML
            // so its markup styles the text.
            String string = mContext.getString(cn.dalmevia.resource.R.string.done_progress_outline_tree, data.getDoneExamCount(),data.getExamCount());
            tv_do_exam_progress.setText(Html.fromHtml(string));
            String done_correct_rate_outline_tree = mContext.getString(cn.dalmevia.resource.R.string.done_correct_rate_outline_tree, data.getRightRate());
            tv_do_exam_right_rate.setText(Html.fromHtml(done_correct_rate_outline_tree));

            // Whether this outline node's exams are cached locally
            QueryBuilder<Exam> examQueryBuilder = new QueryBuilder<Exam>(Exam.class);
            // The three placeholders bind in order to categoryId, subjectId and this node's id,
            // and results are sorted by createAt ascending. This query runs each time a child row
            // is bound.
            examQueryBuilder.where("categoryId=? and subjectId=? and outlineId=?", new Integer[]{categoryId,subjectId,data.getId()});
            examQueryBuilder.appendOrderAscBy("createAt");
            List<Exam> examList=  orm.query(examQueryBuilder);
            MyLog.d("Q_M::{}--{}--{}",categoryId,subjectId,data.getId());
            // Any matching Exam row counts as cached (已缓存); a null or empty result shows the
            // not-cached label.
            if (examList != null && examList.size() >0) {
                tv_cache_state.setText("已缓存");
            }else {
                tv_cache_state.setText("未缓存");
            }


        }
    }
    /**最后一个*/
    boolean isLastOne;

    public boolean isLastOne() {
        return isLastOne;
    }

    /**
     * Read by both holders when deciding whether to hide the bottom divider, so set it before the
     * list redraws.
     */
    public void setLastOne(boolean lastOne) {
        isLastOne = lastOne;
    }
}
