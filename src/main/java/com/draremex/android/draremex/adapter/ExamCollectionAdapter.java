/*
 * Shows CollectionInfo entries in an ExpandableListView, keeping a group list and a parallel list
 * of child lists in which entry i holds the children of group i. Both lists are replaced through
 * setGroupData and setChildData, which do not refresh the view, so the caller calls
 * notifyDataSetChanged afterwards. Rows are drawn with the same ItemErrorExamGroup and
 * ItemErrorExamChild views as for records, filled here through their setCollectionData methods,
 * and recycled rows are reused. clearData empties both lists and refreshes the list.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.draremex.android.draremex.domain.CollectionInfo;
import com.draremex.android.draremex.view.ItemErrorExamChild;
import com.draremex.android.draremex.view.ItemErrorExamGroup;
import com.litesuits.orm.LiteOrm;

import java.util.ArrayList;
import java.util.List;

public class ExamCollectionAdapter extends BaseExpandableListAdapter {
    private List<CollectionInfo> groupData = new ArrayList<CollectionInfo>();
    /**
     * Indexed by group position, so its size must be at least the number of groups or
     * getChildrenCount throws.
     */
    private ArrayList<ArrayList<CollectionInfo>> childData = new ArrayList<ArrayList<CollectionInfo>>();


    private ItemErrorExamGroup itemChapter;
    private ItemErrorExamChild itemPart;
    private final Context context;
    private LiteOrm orm;

    public ExamCollectionAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the elements in, so the caller may reuse or change its list afterwards. A null list
     * fails in addAll.
     */
    public void setGroupData(List<CollectionInfo> chapters) {
        groupData.clear();
        groupData.addAll(chapters);
    }

    public void setChildData(ArrayList<ArrayList<CollectionInfo>> parts) {
        childData.clear();
        childData.addAll(parts);

    }
    @Override
    public int getGroupCount() {
        return groupData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // With 4 groups and only 3 child lists, group 3 throws IndexOutOfBoundsException here.
        return childData.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupData.get(groupPosition);
    }

    public CollectionInfo getGroupData(int groupPosition) {
        return groupData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childData.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Only the child position is returned, so children of different groups share ids; stable ids
     * are turned off below.
     */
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
            // A recycled group view can only be an ItemErrorExamGroup, since no other group view
            // type is ever created here.
            itemChapter = (ItemErrorExamGroup) convertView;
        }
        // isExpanded lets the row show its open or closed state.
        itemChapter.setCollectionData(getGroupData(groupPosition), isExpanded);
        return itemChapter;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            itemPart = new ItemErrorExamChild(context);
        } else {
            itemPart = (ItemErrorExamChild) convertView;
        }
        // The child position goes along with the data, so the row can use its place in the group.
        itemPart.setCollectionData(getChildData(groupPosition, childPosition), childPosition);
        return itemPart;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public CollectionInfo getChildData(int group, int child) {
        return childData.get(group).get(child);
    }

    public void setOrm(LiteOrm orm) {
        this.orm = orm;
    }

    public LiteOrm getOrm() {
        return orm;
    }

	/**
	 * Empties both lists and refreshes at once, unlike the setters.
	 */
	public void clearData(){
		 groupData.clear();
	     childData.clear();
	     notifyDataSetChanged();
	}

}
