/*
 * Drives a two-level expandable list of outline nodes. Each group is a chapter node, and its
 * children are shown as rows; both levels show a done/total progress bar. setDatas replaces the
 * node list and refreshes the view, and every getter reads that list by position. Child rows also
 * check the local database for cached exams that match the node id plus the adapter's categoryId
 * and subjectId, so those ids should be set before rows are bound. A tap on a group's download
 * area goes to the chapter listener. A tap on a child row goes to the node listener, together with
 * parallel lists that describe all of its siblings.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * 两级目录，树形看展开的自定义适配器
 */
public class TwoLevelOutLineTreeAdapter extends BaseExpandableListAdapter {
    private final Context context;
    /**
     * Top-level nodes in display order; group positions index this list and child positions index
     * each node's children list.
     */
    List<OutLineTreeNode> datas = new ArrayList<>();
    OnNodeClickListener onNodeClickListener;//跳转监听
    /**
     * Scratch lists refilled on each child click with the ids, names and right rates of the
     * clicked row's siblings, in child order; the same instances are handed to the node listener
     * every time, so a listener that keeps them sees them cleared and refilled on the next click.
     */
    ArrayList<Integer> id_arrayList=new ArrayList<Integer>();
    ArrayList title_arrayList=new ArrayList();
    ArrayList rightRate_arrayList=new ArrayList();

    OnChapterClickListener onChapterClickListener;//下载监听

    private LiteOrm orm;

    /**
     * Combined with a node id to look up cached exams; stays 0 after the one-argument constructor
     * until setIds or the setters change it.
     */
    private int categoryId;
    private int subjectId;


    public TwoLevelOutLineTreeAdapter(Context context){
        this.context = context;
        orm = AppContext.getDb();
    }
    public TwoLevelOutLineTreeAdapter(Context context,int categoryId,int subjectId){
        this.context = context;
        this.categoryId = categoryId;
        this.subjectId = subjectId;
        orm = AppContext.getDb();
    }
    @Override
    public int getGroupCount() {
        return datas.size();
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        return datas.get(groupPosition).getChildren().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return datas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return datas.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions, unique within a group but not stable across data changes.
        // hasStableIds returns false to match.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_exam_parent_group, null);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // Rebinds on every call because a recycled view may still show another group's title,
        // arrow and progress.
        holder.update(isExpanded, datas.get(groupPosition));
        // The listener is replaced on each bind so that it captures this call's groupPosition
        // rather than the position the recycled view was first built for.
        holder.iv_down.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                onChapterClickListener.onChapterDownLoad(datas.get(groupPosition));
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_exam_child_child, null);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // A child is last when its position plus one equals the sibling count; for example, with 3
        // children position 2 is last and its divider line is hidden.
        holder.update(datas.get(groupPosition).getChildren().size() == childPosition + 1, (OutLineTreeNode)getChild(groupPosition, childPosition));
        convertView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if (onNodeClickListener != null) {
                    // Cleared first so the lists hold only the current group's children, with
                    // index i matching child position i.
                    id_arrayList.clear();
                    title_arrayList.clear();
                    rightRate_arrayList.clear();
                    for(int i=0;i<datas.get(groupPosition).getChildren().size();i++){
                        id_arrayList.add(datas.get(groupPosition).getChildren().get(i).getId());
                        title_arrayList.add(datas.get(groupPosition).getChildren().get(i).getName());
                        rightRate_arrayList.add(datas.get(groupPosition).getChildren().get(i).getRightRate());
                    }
                    // The clicked node's index in the three lists equals childPosition.
                    onNodeClickListener.onNodeClick(datas.get(groupPosition).getChildren().get(childPosition),id_arrayList,title_arrayList,rightRate_arrayList);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Copies the given nodes into the adapter's own list, so later changes to the caller's list
     * are not seen until setDatas is called again.
     */
    public void setDatas(List<OutLineTreeNode> list) {
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    class GroupHolder {
        TextView tv_expand_1_title;
        ImageView iv_1_expand_btn;
        LinearLayout iv_down;
        View view_line;
        ProgressBar pb_1_progress;
        TextView tv_do_exam_progress;

        public GroupHolder(View convertView) {
            tv_expand_1_title = (TextView) convertView.findViewById(R.id.tv_expand_1_title);
            iv_1_expand_btn = (ImageView) convertView.findViewById(R.id.iv_1_expand_btn);
            iv_down =  (LinearLayout)convertView.findViewById(R.id.id_exam_linear_down);
            view_line = convertView.findViewById(R.id.view_line);
            pb_1_progress = (ProgressBar) convertView.findViewById(R.id.pb_1_progress);
            tv_do_exam_progress = (TextView) convertView.findViewById(R.id.tv_do_exam_progress);
        }

        public void update(boolean isExpanded, OutLineTreeNode node) {
            tv_expand_1_title.setText(node.getName());
            if (isExpanded) {
                view_line.setVisibility(View.VISIBLE);
                iv_1_expand_btn.setImageResource(cn.dalmevia.resource.R.drawable.icon_1_expand);
            } else {
                view_line.setVisibility(View.INVISIBLE);
                iv_1_expand_btn.setImageResource(cn.dalmevia.resource.R.drawable.icon_1_collapse);
            }
            // The 1.0 factor forces floating-point division, so 3 of 12 exams gives 3.0 / 12 * 100
            // = 25; the int cast truncates, so 2 of 3 shows 66 rather than 67.
            double progress = node.getDoneExamCount() * 1.0 / node.getExamCount() * 100;
            pb_1_progress.setProgress((int) progress);
            tv_do_exam_progress.setText(node.getDoneExamCount() + "/" + node.getExamCount());
        }
    }

    public class ChildHolder {

        private TextView tv_item_title;
        private View view_line;
        private ProgressBar pb_item_progress;
        private TextView tv_do_exam_progress;
        private TextView tv_do_exam_right_rate;
        private ImageView iv_exam_item_do_exam;
        private TextView tv_cache_state;

        public ChildHolder(View convertView) {

            tv_item_title = (TextView) convertView.findViewById(R.id.tv_item_title);
            view_line = convertView.findViewById(R.id.view_line);
            pb_item_progress = (ProgressBar) convertView.findViewById(R.id.pb_item_progress);
            tv_do_exam_progress = (TextView) convertView.findViewById(R.id.tv_do_exam_progress);
            tv_do_exam_right_rate = (TextView) convertView.findViewById(R.id.tv_do_exam_right_rate);
            iv_exam_item_do_exam = (ImageView) convertView.findViewById(R.id.iv_exam_item_do_exam);
            tv_cache_state = (TextView) convertView.findViewById(R.id.tv_cache_state);
        }

        public void update(boolean isLastChild, OutLineTreeNode node) {
            tv_item_title.setText("" + node.getName());
            if (isLastChild) {
                view_line.setVisibility(View.INVISIBLE);
            } else {
                view_line.setVisibility(View.VISIBLE);
            }

            // Same percentage as the group row. The two labels below come from string resources
            // passed through Html.fromHtml, so those resources may carry markup.
            double progress = node.getDoneExamCount() * 1.0 / node.getExamCount() * 100;
            pb_item_progress.setProgress((int) progress);
            String progress_s=context.getString(cn.dalmevia.resource.R.string.done_progress_outline_tree, node.getDoneExamCount(), node.getExamCount());
            tv_do_exam_progress.setText(Html.fromHtml(progress_s));
            String right_rate_s=context.getString(cn.dalmevia.resource.R.string.done_correct_rate_outline_tree, node.getRightRate());
            tv_do_exam_right_rate.setText(Html.fromHtml(right_rate_s));

            //查询本地是否已缓存该节点的试题
            QueryBuilder mQueryBuilder = new QueryBuilder(Exam.class);
            mQueryBuilder.where("categoryId=? and subjectId=? and outlineId=?", new Integer[]{categoryId, subjectId, node.getId()});
            mQueryBuilder.appendOrderAscBy("createAt");
            // This query runs on every bind, so scrolling re-reads the database for each child row
            // that comes into view.
            List<Exam> list = orm.query(mQueryBuilder);
            MyLog.d("Q_M::{}--{}--{}",categoryId,subjectId,node.getId());
            // Any matching row marks the node as cached; a null or empty result shows the uncached
            // label.
            if (list != null && list.size() > 0) {
                tv_cache_state.setText("已缓存");
            } else {
                tv_cache_state.setText("未缓存");
            }

        }

    }

    public void setOnNodeClickListener(OnNodeClickListener onNodeClickListener) {
        this.onNodeClickListener = onNodeClickListener;
    }

    public interface OnNodeClickListener {
        /**
         * Receives the clicked node plus the id, name and right-rate lists built from all children
         * of its group.
         */
        void onNodeClick(OutLineTreeNode node,ArrayList<Integer> id_arrayList,ArrayList<Integer> title_arrayList,ArrayList<Integer> rightRate_arrayList);//传递全部节点过去
    }
    public void setOnChapterClickListener(OnChapterClickListener onChapterClickListener) {
        this.onChapterClickListener = onChapterClickListener;
    }

    public interface OnChapterClickListener {
        /**
         * Called with the group node whose download area was tapped.
         */
        void onChapterDownLoad(OutLineTreeNode node);
    }
    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * Sets both ids together. Rows already on screen keep their old cache label until they are
     * bound again, because the label is only computed when a child row is bound.
     */
    public void setIds(int categoryId, int subjectId) {
        this.categoryId = categoryId;
        this.subjectId = subjectId;
    }

}
