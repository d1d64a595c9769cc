/*
 * Renders a three-level outline in an ExpandableListView. Top-level groups are inflated rows with
 * a title, an expand icon and a done/total progress bar. Each child row is a fresh nested
 * ExpandableListView whose ChildOutLineTreeAdapter shows that child node, and that node's children
 * form the third level. Clicks on third-level items go to OnChildTreeViewClickListener along with
 * their siblings' ids, names and right rates. expandListView records a target row that the next
 * getChildView build expands, and the nested lists resize themselves on expand and collapse.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;
import cn.dalmevia.resource.R;

import com.draremex.android.draremex.domain.neo.OutLineTreeNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThreeLevelOutLineTreeAdapter extends BaseExpandableListAdapter {

	Context mContext;
	List<OutLineTreeNode> mParentNodes;

	/**
	 * These four fields hold the target set by expandListView. Until it is called they are all 0,
	 * so the row at group 0, child 0 expands nested group 0 and selects its child 0.
	 */
	private int groupIndex;
	private int index;
	private int childIndex;
	private int childChildIndex;
	private int categoryId;
	private int subjectId;
	private Map<Integer, ExpandableListView> views = new HashMap<Integer, ExpandableListView>();
	OnChildTreeViewClickListener mTreeViewClickListener;
	OnChapterThreeClickListener onChapterClickListener;

	/**
	 * These lists are replaced with new ones on each third-level click, so lists already handed to
	 * the listener are never modified afterwards.
	 */
	ArrayList id_arrayList = new ArrayList();
	ArrayList title_arrayList = new ArrayList();
	ArrayList rightRate_arrayList = new ArrayList();
	public ThreeLevelOutLineTreeAdapter(Context context) {
		mContext = context;
		mParentNodes = new ArrayList<OutLineTreeNode>();
		// reference to the Nuwa hack class
		Class<Hack> c = Hack.class;
	}

	public interface OnChildTreeViewClickListener {
		public void onNodeClick(OutLineTreeNode childNode, ArrayList<Integer> id_arrayList, ArrayList<Integer> title_arrayList, ArrayList<Integer> rightRate_arrayList);

		public void onExpandGroupIndex(int groupPosition, int childPosition, int groupIndex, int childIndex);
	}

	public interface OnChapterThreeClickListener {
		public void onChapterThreeDownLoad(OutLineTreeNode parentNode);
	}

	@Override
	public OutLineTreeNode getChild(int groupPosition, int childPosition) {
		return mParentNodes.get(groupPosition).getChildren().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The child id is just the position, which is consistent with hasStableIds returning
		// false.
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A node whose children list is null counts as having no children rather than throwing.
		return mParentNodes.get(groupPosition).getChildren() == null ? 0 : mParentNodes.get(groupPosition).getChildren().size();

	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		// convertView is ignored, so every call builds a new nested list with new listeners.
		// Expansion state survives a rebuild only through the target recorded by expandListView.
		final ExpandableListView expandableListView = getExpandableListView();
		views.put(groupPosition + childPosition, expandableListView);

		// The nested adapter's data is a one-element list holding only this child node.
		final ArrayList<OutLineTreeNode> list = new ArrayList<OutLineTreeNode>();
		final OutLineTreeNode child = getChild(groupPosition, childPosition);
		list.add(child);
		ChildOutLineTreeAdapter adapter = new ChildOutLineTreeAdapter(mContext, list);

		// 判断是最后一个子如果是则不显示异形线
		adapter.setLastOne(getGroup(groupPosition).getChildren().size() == childPosition + 1);

		adapter.setIds(categoryId, subjectId);

		expandableListView.setAdapter(adapter);
		expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition2, int childPosition2, long id) {

				if (mTreeViewClickListener != null) {
					// The loop collects the id, name and right rate of every sibling of the
					// clicked item, in order, so the clicked item's index in each list is
					// childPosition2. For siblings A, B, C with B clicked, the lists have 3
					// entries and childPosition2 is 1.
					id_arrayList = new ArrayList();
					title_arrayList = new ArrayList();
					rightRate_arrayList = new ArrayList();
					for(int i=0;i<list.get(groupPosition2).getChildren().size();i++){
						id_arrayList.add((list.get(groupPosition2).getChildren().get(i).getId()));
						title_arrayList.add(list.get(groupPosition2).getChildren().get(i).getName());
						//正确率
						rightRate_arrayList.add((list.get(groupPosition2).getChildren().get(i).getRightRate()));
					}
				      mTreeViewClickListener.onNodeClick(list.get(groupPosition2).getChildren().get(childPosition2), id_arrayList, title_arrayList, rightRate_arrayList);
				}

				// The four values reported here are the outer group, outer child, nested group and
				// nested child. They line up, in order, with expandListView's parameters.
				if (mTreeViewClickListener != null) {
					mTreeViewClickListener.onExpandGroupIndex(groupPosition, childPosition, groupPosition2, childPosition2);
				}

				// Returning false leaves the click unconsumed, so the nested list's default
				// handling still runs.
				return false;
			}
		});

		expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

			@Override
			public void onGroupExpand(int groupPosition) {

				// The expanded height is one d_90 row per third-level item plus the d_80 header.
				// For example, 3 items give 3 × d_90 + d_80.
				AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, //
						(child.getChildren().size()) * (int) mContext.getResources().getDimension(R.dimen.d_90) //
								+ (int) mContext.getResources().getDimension(R.dimen.d_80));
				expandableListView.setLayoutParams(params);
			}
		});

		expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

			@Override
			public void onGroupCollapse(int groupPosition) {

				// Collapsing returns the list to the header-only d_80 height, the same height
				// getExpandableListView starts with.
				AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) mContext.getResources().getDimension(R.dimen.d_80));
				expandableListView.setLayoutParams(params);
			}
		});

		// This applies only when the row being built is the recorded target. Its nested group
		// childIndex is expanded and child childChildIndex is selected.
		if (groupPosition == groupIndex && childPosition == index) {
			expandableListView.expandGroup(childIndex);
			expandableListView.setSelectedChild(childIndex, childChildIndex, true);
		}

		return expandableListView;
	}

	/**
	 * Builds a nested list at collapsed height, with no dividers and no group arrow.
	 */
	public ExpandableListView getExpandableListView() {

		ExpandableListView expandableListView = new ExpandableListView(mContext);
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) mContext.getResources().getDimension(R.dimen.d_80));
		expandableListView.setLayoutParams(params);
		expandableListView.setDividerHeight(0);
		expandableListView.setChildDivider(null);
		// 去掉箭头
		expandableListView.setGroupIndicator(null);
		return expandableListView;
	}

	@Override
	public OutLineTreeNode getGroup(int groupPosition) {
		return mParentNodes.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return mParentNodes != null ? mParentNodes.size() : 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		// The holder is created once per inflated view and stored in its tag, so recycled views
		// skip the findViewById lookups.
		GroupHolder groupHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(com.draremex.app.android.DraremexAcademy.h4.R.layout.item_exam_parent_group, null);
			groupHolder = new GroupHolder(convertView);
			convertView.setTag(groupHolder);

		} else {
			groupHolder = (GroupHolder) convertView.getTag();
		}
		groupHolder.update(isExpanded, mParentNodes.get(groupPosition));
		// The click listener is reattached on every bind so it captures the current groupPosition.
		// onChapterClickListener must be set before the download area is tapped, because it is
		// called without a check.
		groupHolder.iv_down.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onChapterClickListener.onChapterThreeDownLoad(mParentNodes.get(groupPosition));
			}
		});
		return convertView;
	}

	/**
	 * This only stores the target. It takes effect when getChildView next builds that row, and
	 * this method does not trigger a refresh itself.
	 */
	public void expandListView(int groupIndex, int index, int childIndex, int childChildIndex) {
		this.groupIndex = groupIndex;
		this.index = index;
		this.childIndex = childIndex;
		this.childChildIndex = childChildIndex;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Outer children are not selectable, because third-level clicks are handled inside each
		// nested list.
		return false;
	}

	public void setOnChildTreeViewClickListener(OnChildTreeViewClickListener listener) {
		this.mTreeViewClickListener = listener;
	}
	public void setOnChapterThreeClickListener(OnChapterThreeClickListener listener) {
		this.onChapterClickListener= listener;
	}

	/**
	 * The nodes are copied into the adapter's own list, so later additions to or removals from
	 * moduleItem do not affect it until setDatas is called again.
	 */
	public void setDatas(List<OutLineTreeNode> moduleItem) {
		mParentNodes.clear();
		mParentNodes.addAll(moduleItem);
		notifyDataSetChanged();
	}

	class GroupHolder {

		TextView tv_expand_1_title;
		ImageView iv_1_expand_btn;
		View view_line;
		ProgressBar pb_1_progress;
		TextView tv_do_exam_progress;
		LinearLayout iv_down;
		public GroupHolder(View view) {
			tv_expand_1_title = (TextView) view.findViewById(com.draremex.app.android.DraremexAcademy.h4.R.id.tv_expand_1_title);
			iv_1_expand_btn = (ImageView) view.findViewById(com.draremex.app.android.DraremexAcademy.h4.R.id.iv_1_expand_btn);
			view_line = view.findViewById(com.draremex.app.android.DraremexAcademy.h4.R.id.view_line);
			pb_1_progress = (ProgressBar) view.findViewById(com.draremex.app.android.DraremexAcademy.h4.R.id.pb_1_progress);
			tv_do_exam_progress = (TextView) view.findViewById(com.draremex.app.android.DraremexAcademy.h4.R.id.tv_do_exam_progress);
			iv_down = (LinearLayout) view.findViewById(com.draremex.app.android.DraremexAcademy.h4.R.id.id_exam_linear_down);
			// reference to the Nuwa hack class
			Class<Hack> c = Hack.class;
		}

		public void update(boolean isExpanded, OutLineTreeNode node) {

			tv_expand_1_title.setText(node.getName());

			if (isExpanded) {

				view_line.setVisibility(View.VISIBLE);
				iv_1_expand_btn.setImageResource(R.drawable.icon_1_expand);

			} else {

				view_line.setVisibility(View.INVISIBLE);
				iv_1_expand_btn.setImageResource(R.drawable.icon_1_collapse);
			}

			// Multiplying by 1.0 forces floating-point division. For example, 3 done of 12 gives
			// 25.0, and the bar is set to 25.
			double progress = (node.getDoneExamCount() * 1.0 / node.getExamCount()) * 100;
			pb_1_progress.setProgress((int) progress);

			// This shows the counts as text, such as "3/12".
			tv_do_exam_progress.setText(node.getDoneExamCount() + "/" + node.getExamCount());

		}

	}
	/**
	 * These ids are passed to every ChildOutLineTreeAdapter built after this call. Rows built
	 * earlier keep the old values until they are rebuilt.
	 */
	public void setIds(int categoryId, int subjectId) {

		this.categoryId = categoryId;
		this.subjectId = subjectId;
	}
}
