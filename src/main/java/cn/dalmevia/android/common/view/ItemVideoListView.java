/*
 * Shows one video of a list: its name, index, progress and duration, plus either the study and
 * cache status or, in download mode, the size and a selection check mark. Callers must set the
 * position, the edit mode and any download record before calling setData, because setData reads
 * those fields only when it runs. setDownloadData stores a download record, and refresh turns its
 * status into the cache status text. The style methods switch the play marker and the layout of
 * the split line, and enable and disable change the row background.
 */
package cn.dalmevia.android.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.common.utils.MyLog;
import cn.dalmevia.android.downloader.domain.DownloadInfo;
import cn.dalmevia.android.downloader.utils.StringUtils;

import com.draremex.android.draremex.domain.neo.VideoListInfo;
import com.draremex.android.draremex.utils.FileUtil;
import com.draremex.android.draremex.utils.TimeUtils;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemVideoListView extends AbsLinearLayout<VideoListInfo.DataEntity> {

	@Bind(R.id.tv_number)
	TextView tvNumber;

	@Bind(R.id.vv_split_cut_line)
	LinearLayout vvSplitCutLine;

	@Bind(R.id.iv_play_flag)
	ImageView ivPlayFlag;

	@Bind(R.id.iv_flag)
	ImageView ivFlag;

	@Bind(R.id.tv_shop_name)
	TextView tvShopName;

	@Bind(R.id.tv_size)
	TextView tvSize;

	@Bind(R.id.tv_progress)
	TextView tvProgress;

	@Bind(R.id.tv_time)
	TextView tvTime;

	@Bind(R.id.iv_check)
	ImageView ivCheck;

	@Bind(R.id.tv_cache_status)
	TextView tvCacheStatus;

	@Bind(R.id.ll_root_box)
	View ll_root_box;

	@Bind(R.id.rl_controller_box)
	public RelativeLayout rl_controller_box;

	/**
	 * Download record for this video. Null means not downloaded, and in setData it decides whether
	 * the check mark can appear.
	 */
	private DownloadInfo downloadInfo;

	/**
	 * Zero-based index set by setPosition; setData shows it plus one.
	 */
	private int position;

	private boolean play;

	/**
	 * True while the list is in download selection mode. It is set through setEditModel and read
	 * only in setData.
	 */
	private boolean isDownloadModel;

	public ItemVideoListView(Context context) {
		super(context);
	}

	public ItemVideoListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ItemVideoListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public ItemVideoListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_video_info;
	}

	@Override
	public void setData(VideoListInfo.DataEntity video) {
		super.setData(video);
		tvShopName.setText(video.getName());
		// Position 0 shows as "1", and position 4 shows as "5".
		tvNumber.setText(String.valueOf(position + 1));
		// A progress of 45 becomes "45%".
		tvProgress.setText(String.valueOf(video.getProgress()).concat("%"));
		tvTime.setText(getResources().getString(cn.dalmevia.resource.R.string.time_count, TimeUtils.getTime2(video.getDuration())));
		if (isDownloadModel) {
			tvCacheStatus.setVisibility(GONE);
			tvProgress.setVisibility(GONE);
			tvTime.setVisibility(GONE);
			// Size 0 and size -1 are special values. 0 shows a calculating message, -1 shows an
			// unknown-size message, and any other value shows a formatted file size.
			if (video.getSize() == 0) {
				tvSize.setText("正在计算文件大小...");
			} else if (video.getSize() == -1) {
				tvSize.setText("未知大小");
			} else {
				tvSize.setText("大小 | " + StringUtils.formatFileSize(video.getSize()));
			}
			ivCheck.setVisibility(VISIBLE);
			// Only videos without a download record can be checked; a video that already has a
			// record hides the check mark.
			if (downloadInfo == null) {
				ivCheck.setVisibility(VISIBLE);
			} else {
				ivCheck.setVisibility(GONE);
			}
			if (video.isSelected()) {
				ivCheck.setImageResource(cn.dalmevia.resource.R.drawable.check);
			} else {
				ivCheck.setImageResource(cn.dalmevia.resource.R.drawable.uncheck);
			}
		} else {
			// Outside download mode, the status, progress and time views are shown again, undoing
			// the GONE set in download mode. The size view then shows a fixed string resource
			// instead of a size.
			tvCacheStatus.setVisibility(VISIBLE);
			tvProgress.setVisibility(VISIBLE);
			tvTime.setVisibility(VISIBLE);
			tvSize.setText(cn.dalmevia.resource.R.string.studyed1);
			ivCheck.setVisibility(GONE);
		}
	}

	public void initDownloadStatus(){
		// Clears only the text and leaves downloadInfo as it is, so the next refresh writes the
		// status again.
		tvCacheStatus.setText("");
	}

	/**
	 * 设置下载状态
	 * @param info
	 */
	public void setDownloadData(DownloadInfo info){
		downloadInfo = info;
		refresh();
	}

	/**
	 * 更新ui
	 */
	public void refresh(){
		// With no record, the text falls back to the not-downloaded string.
		if (downloadInfo == null){
			MyLog.d("refresh downloadInfo is null");
			tvCacheStatus.setText(cn.dalmevia.resource.R.string.not_download);
			return;
		}
		MyLog.d("refresh download," + downloadInfo.getName()
				+ "," + downloadInfo.getUrl()
				+ "," + downloadInfo.getProgress()
				+ "," + downloadInfo.getSize()
				+ "," + downloadInfo.getPath()
				+ "," + downloadInfo.getStatus().name());
		// Statuses that have no case below leave the current text unchanged.
		switch (downloadInfo.getStatus())
		{
			// A deleted download drops its record, so the next refresh shows the not-downloaded
			// string.
			case DELETE:{
				tvCacheStatus.setText("");
				downloadInfo = null;
				break;
			}
			case START:
			case LOADING:{
				// START and LOADING both show the percentage that FileUtil computes from the
				// record.
				tvCacheStatus.setText(FileUtil.getPercent(downloadInfo));
				break;
			}
			case WAITING:{
				tvCacheStatus.setText(cn.dalmevia.resource.R.string.wait_download1);
				break;
			}
			case PAUSE:{
				tvCacheStatus.setText(cn.dalmevia.resource.R.string.wait_pause);
				break;
			}
			case ERROR:{
				tvCacheStatus.setText(cn.dalmevia.resource.R.string.download_fail);
				break;
			}
			case DONE:{
				tvCacheStatus.setText(cn.dalmevia.resource.R.string.already_download);
				break;
			}
		}
	}


	/**
	 * 设置header显示的style
	 */
	public void showHeaderViewStyle() {
		// The line is d_1 wide, as tall as its parent and centred horizontally. The d_25 top
		// margin makes it start lower in a header row.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getResources()
				.getDimensionPixelOffset(cn.dalmevia.resource.R.dimen.d_1), ViewGroup.LayoutParams.MATCH_PARENT);

		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParams.setMargins(0, getResources().getDimensionPixelOffset(cn.dalmevia.resource.R.dimen.d_25), 0, 0);
		vvSplitCutLine.setLayoutParams(layoutParams);
	}

	/**
	 * 设置item显示的style
	 */
	public void showNormalViewStyle() {
		// New params replace the previous ones, so this removes any top margin left by
		// showHeaderViewStyle.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getResources()
				.getDimensionPixelOffset(cn.dalmevia.resource.R.dimen.d_1), ViewGroup.LayoutParams.MATCH_PARENT);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParams.setMargins(0, 0, 0, 0);
		vvSplitCutLine.setLayoutParams(layoutParams);
	}

	/**
	 * 设置播放时显示的style
	 */
	public void showPlayStyle() {
		// The play marker and the normal flag are shown one at a time; showNormalStyle reverses
		// this.
		ivPlayFlag.setVisibility(VISIBLE);
		ivFlag.setVisibility(GONE);
		play = true;
	}

	/**
	 * 设置item默认显示的style
	 */
	public void showNormalStyle() {
		ivPlayFlag.setVisibility(GONE);
		ivFlag.setVisibility(VISIBLE);
		play = false;
	}

	public void setPosition(int position){
		this.position = position;
	}

	public void setEditModel(boolean isDownloadModel){
		this.isDownloadModel = isDownloadModel;
	}


	public void disable(){
		// Only the background colour changes; nothing here touches click handling.
		ll_root_box.setBackgroundColor(getResources().getColor(cn.dalmevia.resource.R.color.f6f6f6));
	}

	public void enable(){
		ll_root_box.setBackgroundColor(getResources().getColor(com.gensee.rtmpresourcelib.R.color.white));
	}
}
