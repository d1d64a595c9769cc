/*
 * Renders one playlist row for a VideoVo: its name, a rounded-up duration, a watch-progress label,
 * and a lock icon that replaces that label for locked videos. It recolours the name to mark the
 * playing item. Row and status clicks are forwarded to a PlaylistItemListener set by the owner.
 * Row clicks report the position stored in the view's tag, so the owner must set an Integer tag
 * before clicks reach the listener.
 */
package com.draremex.academy.vod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.network.databean.DownloadStatus;
import com.draremex.academy.network.databean.VideoDownload;
import com.draremex.academy.network.databean.VideoVo;
import com.draremex.academy.view.AbsLinearLayout;
import com.draremex.academy.view.ShadowLayout;

import androidx.core.content.ContextCompat;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class PlaylistItemView extends AbsLinearLayout<VideoVo> {
    private static final int EXAM_HEIGHT = 40;

    /**
     * Callbacks from a row to its owner, called only after setPlaylistItemListener has supplied
     * one.
     */
    interface PlaylistItemListener {
        void onItemClick(int pos);

        void onReDownloadClick(VideoDownload videoDownload);

        void onExamClick();
    }

    @BindView(R.id.tv_name)
    TextView mName;
    @BindView(R.id.tv_size)
    TextView mSize;
    @BindView(R.id.iv_lock)
    ImageView mIvLock;
    @BindView(R.id.tv_cache_status)
    TextView mDownloadStatus;
    @BindView(R.id.layout_shadow)
    ShadowLayout layoutShadow;
    private VideoDownload mVideoDownload;
    private PlaylistItemListener mListener;

    public PlaylistItemView(Context context) {
        super(context);
    }

    public PlaylistItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlaylistItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_order_play_list;
    }

    @Override
    public void setData(VideoVo videoVo) {
        // A null item leaves the row showing whatever it last displayed.
        if (videoVo == null){
            return;
        }
        mName.setText(videoVo.getVideoName());
        // The duration is divided by 60 and rounded up, so 61 gives 2, 120 gives 2 and 0 gives 0.
        String durationMInutes = String.valueOf((int)Math.ceil(videoVo.getDuration() / 60.0f));
        mSize.setText(getResources().getString(R.string.video_duration, durationMInutes));
        // Any positive progress shows the number followed by a percent sign, while zero or less
        // shows a fixed label.
        if (videoVo.getProgress() > 0) {
            mDownloadStatus.setText("已看" + videoVo.getProgress() + "%");
        } else {
            mDownloadStatus.setText("未观看");
        }
        // Locked items hide the progress label and show the lock. The VdsAgent calls pass each
        // visibility change to the analytics SDK.
        if(videoVo.isLock()){
            mIvLock.setVisibility(View.VISIBLE);
            mDownloadStatus.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mDownloadStatus, View.GONE);
        }else{
            mIvLock.setVisibility(View.GONE);
            mDownloadStatus.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mDownloadStatus, View.VISIBLE);
        }

    }

    public void renderPlayStyle(boolean isPlay) {
        // The playing row's name uses the blue colour resource, and every other row uses the dark
        // one.
        int nameColorId = isPlay ? R.color.color_4285F4 : R.color.color_26242e;
        mName.setTextColor(ContextCompat.getColor(mName.getContext(), nameColorId));
    }

    //练习部分
    public void setExamCount(int count, boolean isLastCourse) {
    }

    @OnClick(R.id.ll_content)
    public void onContentClick(View view){
        if(mListener != null){
            // The cast unboxes the tag, so a missing or non-Integer tag throws here.
            int position = (int)getTag();
            mListener.onItemClick(position);
        }
    }

    @OnClick(R.id.tv_cache_status)
    public void onReDownloadClick(View view){
        // Only a download whose status is DELETE triggers a re-download. With no download record
        // set, the click does nothing.
        if(mListener != null && mVideoDownload != null && mVideoDownload.getDownloadStatus() == DownloadStatus.DELETE){
            mListener.onReDownloadClick(mVideoDownload);
        }
    }

    public void setPlaylistItemListener(PlaylistItemListener listener){
        mListener = listener;
    }
}
