/*
 * Binds downloaded videos into an expandable list. Each group is a DownloadInfoWraper: its own
 * DownloadInfo drives the group row, and its getDatas() list supplies the child rows. Every bind
 * reuses or creates a row view, attaches a fresh download callback that wraps that view in a
 * SoftReference, and applies the edit-mode flag. Check-box clicks keep group and child selection
 * consistent, and removal events from either callback go to the optional OnRemoveListener.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.dalmevia.android.common.adapter.CustomExpandableListAdapter;
import cn.dalmevia.android.common.utils.MyLog;
import cn.dalmevia.android.common.view.ItemVideoChildViewNew;
import cn.dalmevia.android.common.view.ItemVideoGroupViewNew;
import cn.dalmevia.android.downloader.DownloadManager;
import cn.dalmevia.android.downloader.callback.AbstractDownloadCallback;
import cn.dalmevia.android.downloader.domain.DownloadInfo;
import cn.dalmevia.android.downloader.service.DownloadService;

import com.draremex.android.draremex.callback.OnRemoveListener;
import com.draremex.android.draremex.domain.neo.DownloadInfoWraper;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.List;

/**
 * 分组
 */
@SuppressWarnings("unchecked")
public class DownloadedVideoAdapter extends CustomExpandableListAdapter<DownloadInfoWraper> {

	private final DownloadManager downloadManager;
	/**
	 * Read on every group and child bind, so it must be changed through setEditModel, which
	 * triggers the rebind that applies it.
	 */
	private boolean isEditModel;

	public void setOnRemoveListener(OnRemoveListener onRemoveListener) {
		this.onRemoveListener = onRemoveListener;
	}

	/**
	 * Optional; while it is null, removal events are only logged.
	 */
	private OnRemoveListener onRemoveListener;

	public DownloadedVideoAdapter(Context context) {
		super(context);
		downloadManager = DownloadService.getDownloadManager(context);
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The child count comes straight from the wrapper's list, so it stays in step with the
		// index getChildView uses on that same list.
		return getData(groupPosition).getDatas().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		ItemVideoGroupViewNew vgvn;
		if (convertView == null) {
			vgvn = new ItemVideoGroupViewNew(getContext());
		} else {
			vgvn = (ItemVideoGroupViewNew) convertView;
		}
		final DownloadInfoWraper data = getData(groupPosition);

		// Each bind sets a new callback that wraps the row view currently showing this group, so a
		// recycled view reports for the group it now shows.
		data.getDownloadInfo().setCallback(new DownloadGroupCallback(new SoftReference<ItemVideoGroupViewNew>(vgvn)));
		vgvn.iv_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 切换分组选中状态，并同步到所有子项
				DownloadInfo g = data.getDownloadInfo();
				g.setSelected(!g.isSelected());
				int count = data.getDatas().size();
				for (int i = 0; i < count; i++) {
					// This re-reads the group flag that was just toggled, so every child copies
					// it. For example, an unselected group with 3 children becomes selected and
					// all 3 children are marked selected.
					if (data.getDownloadInfo().isSelected()) {
						data.getDatas().get(i).setSelected(true);
					} else {
						data.getDatas().get(i).setSelected(false);
					}
				}
				// Rebinds the visible rows so every check box reflects the changed flags.
				notifyDataSetChanged();
			}
		});
		vgvn.setDividerPadding(10);
		// Recycled views keep their previous mode, so the flag is applied again on every bind.
		vgvn.showEditModel(isEditModel);
		vgvn.setData(data);
		return vgvn;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ItemVideoChildViewNew ivcv;
		if (convertView == null) {
			ivcv = new ItemVideoChildViewNew(getContext());
		} else {
			ivcv = (ItemVideoChildViewNew) convertView;
		}
		final DownloadInfoWraper data = getData(groupPosition);
		// childPosition indexes the wrapper's list directly and assumes it is within
		// getChildrenCount.
		final DownloadInfo info = data.getDatas().get(childPosition);
		info.setCallback(new DownloadCallback(new SoftReference<ItemVideoChildViewNew>(ivcv)));
		ivcv.iv_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				info.setSelected(!info.isSelected());
				//通过判断是不是有一个没选中来判断全选是否该点亮
				boolean show = true;
				int count = data.getDatas().size();
				for (int i = 0; i < count; i++) {
					if (!data.getDatas().get(i).isSelected()) {
						// The loop stops at the first unselected child. For example, with
						// [selected, selected, unselected] after the toggle, show ends false and
						// the group check is cleared.
						show = false;
						break;
					}
				}
				if (show) {
					data.getDownloadInfo().setSelected(true);
				} else {
					data.getDownloadInfo().setSelected(false);
				}
				notifyDataSetChanged();
			}
		});
		ivcv.setDividerPadding(10);
		// Numbering shown to the user is 1-based: child 0 displays as 1.
		ivcv.setPosition(childPosition + 1);
		ivcv.showEditModel(isEditModel);
		ivcv.setData(info);

		return ivcv;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Flips every row between normal and edit display on the next rebind.
	 */
	public void setEditModel(boolean isEditModel) {
		this.isEditModel = isEditModel;
		notifyDataSetChanged();
	}

	public boolean isEditModel() {
		return isEditModel;
	}

	/**
	 * Child-row callback. Only removal has behaviour here, and UI refresh is a no-op.
	 */
	class DownloadCallback extends AbstractDownloadCallback {
		private List<DownloadInfo> downloadInfos;

		public DownloadCallback(Reference<ItemVideoChildViewNew> reference) {
			super(reference);
		}

		@Override
		public void onRefreshUI() {
		}

		@Override
		public void onRemoved() {
			MyLog.d("removed download item");
			if (onRemoveListener != null)
				onRemoveListener.onRemove();
			// The listener is told first, and then the base class handles the removal.
			super.onRemoved();
		}
	}

	/**
	 * Group-row twin of DownloadCallback, bound to the group view instead of a child view.
	 */
	class DownloadGroupCallback extends AbstractDownloadCallback {
		private List<DownloadInfo> downloadInfos;

		public DownloadGroupCallback(Reference<ItemVideoGroupViewNew> reference) {
			super(reference);
		}

		@Override
		public void onRefreshUI() {
		}

		@Override
		public void onRemoved() {
			MyLog.d("removed download item");
			if (onRemoveListener != null)
				onRemoveListener.onRemove();
			super.onRemoved();
		}
	}
}
