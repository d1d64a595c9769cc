/*
 * Feeds an ExpandableListView with ExamRecord rows held in two parallel lists: entry i of
 * childData holds the children shown under group i of groupData. Callers fill both lists through
 * setGroupData and setChildData and then refresh the list themselves. Group rows are drawn by
 * ItemErrorExamGroup and child rows by ItemErrorExamChild, and a recycled row is reused and
 * refilled whenever the list hands one back. clearData empties both lists and refreshes the list
 * in one step.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.draremex.android.draremex.domain.ExamRecord;
import com.draremex.android.draremex.view.ItemErrorExamChild;
import com.draremex.android.draremex.view.ItemErrorExamGroup;
import com.litesuits.orm.LiteOrm;

import java.util.ArrayList;
import java.util.List;

public class ExamCacheAdapter extends BaseExpandableListAdapter {
    /**
     * Group i pairs with childData entry i, so both setters must be given lists of the same length
     * and order.
     */
    private List<ExamRecord> groupData = new ArrayList<ExamRecord>();
    private ArrayList<ArrayList<ExamRecord>> childData = new ArrayList<ArrayList<ExamRecord>>();


    private ItemErrorExamGroup itemChapter;
    private ItemErrorExamChild itemPart;
    private final Context context;
    private LiteOrm orm;

    public ExamCacheAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the elements into the adapter's own list, so later edits to the caller's list are not
     * seen here, and a null argument fails inside addAll. No refresh is triggered, so the caller
     * must call notifyDataSetChanged after setting both lists.
     */
    public void setGroupData(List<ExamRecord> chapters) {
        groupData.clear();
        groupData.addAll(chapters);
    }

    public void setChildData(ArrayList<ArrayList<ExamRecord>> parts) {
        childData.clear();
        childData.addAll(parts);

    }
    @Override
    public int getGroupCount() {
        return groupData.size();
    }

    /**
     * Needs a child list for every group: with 3 groups but only 2 child lists, asking for group 2
     * throws IndexOutOfBoundsException.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return childData.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupData.get(groupPosition);
    }

    public ExamRecord getGroupData(int groupPosition) {
        return groupData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childData.get(groupPosition).get(childPosition);
    }

    /**
     * Ids are plain positions, so they change whenever the data is reordered, which is why
     * hasStableIds returns false.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            itemChapter = new ItemErrorExamGroup(context);
        } else {
            // The cast holds because this adapter only ever creates ItemErrorExamGroup group rows,
            // so any recycled group view is of that type.
            itemChapter = (ItemErrorExamGroup) convertView;
        }
        itemChapter.setCustomData(getGroupData(groupPosition), isExpanded);
        return itemChapter;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            itemPart = new ItemErrorExamChild(context);
        } else {
            itemPart = (ItemErrorExamChild) convertView;
        }
        itemPart.setCustomData(getChildData(groupPosition, childPosition), childPosition);
        return itemPart;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public ExamRecord getChildData(int group, int child) {
        return childData.get(group).get(child);
    }

    public void setOrm(LiteOrm orm) {
        this.orm = orm;
    }

    public LiteOrm getOrm() {
        return orm;
    }

	/**
	 * Unlike the two setters, this refreshes the list itself, so the empty state shows at once.
	 */
	public void clearData(){
		 groupData.clear();
	     childData.clear();
	     notifyDataSetChanged();
	}

}
