/*
 * Shows a list of local files as rows with name, size and modification date, and reports taps to
 * one registered listener. Each bound row stores its position as the row view's tag and uses this
 * adapter as its click listener. onClick reads that tag back, looks up the file in mList and hands
 * both to the listener.
 */
package com.draremex.academy.download;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.base.BaseRecyclerCommonAdapter;
import com.draremex.academy.utils.FileUtils;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

class RecordDownloadManagerLocalAdapter extends BaseRecyclerCommonAdapter<File> implements View.OnClickListener {

	public RecordDownloadManagerLocalAdapter(BaseAppActivity context, List<File> list) {
		super(context, list);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Passing the parent with attach set to false gives the row the list's layout parameters
		// without adding it to the parent twice.
		return new VideoCachedHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_video_old_local, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		VideoCachedHolder vHolder = (VideoCachedHolder) holder;
		File mFile = mList.get(position);

		// The tag is set again on every bind, so a recycled row reports the position it now shows,
		// not the one it was created for.
		vHolder.itemView.setTag(position);
		vHolder.itemView.setOnClickListener(this);
		vHolder.tvName.setText(mFile.getName());
		// 获取视频大小
		vHolder.tvSize.setText("大小：" + FileUtils.formatFileSize(mFile.length()));
		// 获取视频日期
		String str = new SimpleDateFormat("yyyy-MM-dd").format(new Date(mFile.lastModified()));
		// lastModified is in milliseconds since the epoch and is formatted as year-month-day in
		// the device's default time zone.
		vHolder.tvTime.setText("日期：" + str);
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		// The tag is the Integer stored in onBindViewHolder; when no listener is registered the
		// click is ignored.
		int mPosition = (Integer) v.getTag();
		if (onItemClickListener != null) {
			onItemClickListener.onItemClick(mPosition, mList.get(mPosition));
		}
	}

	/**
	 * Callback for row taps, given the row's position and the item at that position.
	 */
	interface OnItemClickListener<T> {
		void onItemClick(int position, T t);
	}

	/**
	 * Only one listener is kept: a later setOnItemClickListener call replaces the earlier one, and
	 * null turns tap reporting off.
	 */
	private RecordDownloadManagerLocalAdapter.OnItemClickListener<File> onItemClickListener;

	public void setOnItemClickListener(RecordDownloadManagerLocalAdapter.OnItemClickListener<File> onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	class VideoCachedHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.tv_name)
		TextView tvName;

		@BindView(R.id.tv_size)
		TextView tvSize;

		@BindView(R.id.tv_time)
		TextView tvTime;

		/**
		 * ButterKnife.bind runs the generated binding, so the three text fields are set before
		 * onBindViewHolder uses them.
		 */
		VideoCachedHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
