/*
 * Shows a list of videos as download rows, each with a name, a rounded-up duration, a size and a
 * state icon. On bind, each row reads its download record from the database and resolves the file
 * size for the adapter's type. The size comes first from the VideoVo, then from the stored video
 * info, and otherwise from a background size task queued once per item. That task's notify
 * callback redraws the whole list when sizes arrive. Clicks on unlocked rows go to the listener
 * set by the owner, which decides whether to start a download.
 */
package com.draremex.academy.download;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.database.DBController;
import com.draremex.academy.network.databean.DownloadStatus;
import com.draremex.academy.network.databean.DownloadType;
import com.draremex.academy.network.databean.VideoDownload;
import com.draremex.academy.network.databean.VideoInfo;
import com.draremex.academy.network.databean.VideoVo;
import com.draremex.academy.utils.FileUtils;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.academy.vod.task.AudioSizeQueueTask;
import com.draremex.academy.vod.task.QueueTaskAbstract;
import com.draremex.academy.vod.task.VideoSizeQueueTask;

import java.util.ArrayList;

import com.draremex.app.android.DraremexAcademy.h4.R;

class EnqueueDownloadAdapter extends RecyclerView.Adapter<EnqueueDownloadAdapter.VideoHolder> {

    interface OnEnqueueListener {
        void enqueue(View view, VideoVo videoVo, int position);
    }

    private Context mContext;
    private DownloadType type;
    private OnEnqueueListener onEnqueueListener;
    private int moduleId;
    private ArrayList<VideoVo> data;

    /**
     * The size lookup queue is chosen by type and stays null for any type other than NORMAL or
     * AUDIO; getResourceSize never reaches the task for those types.
     */
    private QueueTaskAbstract task;

    EnqueueDownloadAdapter(Context context, DownloadType type, int moduleId) {
        this.mContext = context;
        this.type = type;
        this.moduleId = moduleId;
        if (this.type == DownloadType.NORMAL) {
            task = new VideoSizeQueueTask();
        } else if (this.type == DownloadType.AUDIO) {
            task = new AudioSizeQueueTask();
        }
        if (task != null) {
            task.setOnNotifyKnowPointListener(new QueueTaskAbstract.OnNotifyKnowPointListener() {
                @Override
                public void onNotify() {
                    // A size result can change any row, so the whole list is redrawn rather than a
                    // single item.
                    notifyDataSetChanged();
                }
            });
        }
    }

    void queryDownloadList() {

    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_video_download_create, parent, false);
        return new VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        // The position is copied into a final local so the click listener can pass it to the
        // enqueue callback.
        final int pos = position;
        final VideoVo videoVo = data.get(position);
        VideoDownload downloadInfo = findDownloadInfo(videoVo);

        renderState(holder, downloadInfo, videoVo);

        // Only the last row hides its divider; for five items, position 4 gets GONE and positions
        // 0 to 3 stay visible.
        int dividerVisibility = (position == this.getItemCount() - 1) ? View.GONE : View.VISIBLE;
        holder.divider.setVisibility(dividerVisibility);
        VdsAgent.onSetViewVisibility(holder.divider, dividerVisibility);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Locked items show a toast and never reach the listener, so no download can be
                // queued for them from this list.
                if(videoVo.isLock()){
                    ToastAlone.shortToast("完成第一天打卡可获得全部课程");
                }else{
                    if (onEnqueueListener != null) {
                        onEnqueueListener.enqueue(view, videoVo, pos);
                    }
                }
            }
        });

    }

    private VideoDownload findDownloadInfo(VideoVo videoVo) {
        // The record lookup is keyed by the id CommonDownload derives from the item together with
        // the adapter's download type.
        int suffix = CommonDownload.getDownloadId(videoVo);
        VideoDownload info = DBController.getInstance().queryRecordDownload(suffix, type);
        if (info == null) {
            return null;
        }
        return info;
    }

    @Override
    public int getItemCount() {
        // Data stays null until setData, so an adapter with no data reports zero rows.
        return data == null ? 0 : data.size();
    }

    /**
     * Returns the size for the adapter's type; any type other than NORMAL or AUDIO yields 0, which
     * renderState shows as still computing.
     */
    private long getResourceSize(VideoVo videoVo, DownloadType type) {
        long size = 0;
        switch (type) {
            case NORMAL:
                size = getVideoSize(videoVo);
                break;
            case AUDIO:
                size = getAudioSize(videoVo);
                break;
            default:
                break;
        }
        return size;
    }

    private long getVideoSize(VideoVo videoVo) {
        long videoSize = videoVo.getVideoSize();
        // A stored video size of 1000 or less counts as unknown; for example, 800 falls through to
        // the database lookup.
        if (videoSize > 1000) {
            return videoSize;
        }

        // 尝试从视频表中查询
        VideoInfo queryInfo = DBController.getInstance().queryVideoInfoById(videoVo.getVideoId());
        if (queryInfo != null) {
            long videoSize2 = queryInfo.getSize();
            if (videoSize2 > 1000) {
                // Caches the database size on the item so later binds, and the fragment's size
                // check, read it directly.
                videoVo.setVideoSize(videoSize2);
                return videoSize2;
            }
        }

        // The query flag keeps each item from being queued more than once, however often its row
        // is rebound.
        if (!videoVo.isQueryVideo()) {
            videoVo.setQueryVideo(true);
            task.addTask(videoVo);
        }

        // Returns -1 both right after queueing and on later binds while the size is still unknown,
        // and renderState shows -1 as an error.
        return -1;
    }

    private long getAudioSize(VideoVo videoVo) {
        long audioSize = videoVo.getAudioSize();
        // Any positive audio size is accepted, unlike the video threshold of 1000.
        if (videoVo.getAudioSize() > 0) {
            return audioSize;
        }

        // 尝试从视频表中查询
        VideoInfo queryInfo = DBController.getInstance().queryVideoInfoById(videoVo.getVideoId());
        if (queryInfo != null) {
            long audioSize2 = queryInfo.getAudioSize();
            if (audioSize2 > 0) {
                videoVo.setAudioSize(audioSize2);
                return audioSize2;
            }
        }

        if (!videoVo.isQueryAudio()) {
            videoVo.setQueryAudio(true);
            task.addTask(videoVo);
        }
        // Unlike getVideoSize, an unknown audio size yields 0, which renderState shows as still
        // computing.
        return 0;
    }

    private void renderState(VideoHolder holder, VideoDownload downloadInfo, VideoVo videoVo) {
        // stop animation
        Object animatorObject = holder.state.getTag();
        // Rows are recycled, so a spin animator left in the tag by an earlier bind is cancelled
        // and the rotation is reset before this item is drawn.
        if (animatorObject != null) {
            ObjectAnimator animator = (ObjectAnimator) animatorObject;
            animator.cancel();
            holder.state.setRotation(0);
        }

        holder.name.setText(videoVo.getVideoName());

        // The duration is divided by 60 and rounded up; for example, 61 gives 1.02 and shows as 2,
        // while 0 shows as 0.
        String duration = String.valueOf((int) Math.ceil(videoVo.getDuration() / 60.0f));
        holder.duration.setText(mContext.getResources().getString(R.string.video_duration, duration));

        long downloadSize = 0;
        downloadSize = getResourceSize(videoVo, type);
        if (downloadSize == -1) {
            // 获取大小失败
            holder.size.setText(R.string.download_file_error);
        } else if (downloadSize == 0) {
            holder.size.setText(R.string.download_info_computing);
        } else {
            holder.size.setText("大小" + FileUtils.formatFileSize(downloadSize));
        }

        if (downloadInfo != null) {
            DownloadStatus status = downloadInfo.getDownloadStatus();
            // Every in-progress state, including paused and failed, shows the spinning icon; only
            // DONE shows the finished icon, and any other status shows the enabled icon.
            if (status == DownloadStatus.LOADING || status == DownloadStatus.START || status == DownloadStatus.WAITING || status == DownloadStatus.PAUSE || status == DownloadStatus.ERROR) {
                // 下载中，显示旋转动画
                holder.state.setImageResource(R.drawable.ic_downloading);
                ObjectAnimator animator = ObjectAnimator.ofFloat(holder.state, "rotation", 0.0F, 360.0F);
                animator.setDuration(800);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                // The animator is kept in the view tag so the next renderState on this holder can
                // stop it.
                holder.state.setTag(animator);
                animator.start();
            } else if (downloadInfo.getDownloadStatus() == DownloadStatus.DONE) {
                // 视频已下载
                holder.state.setImageResource(R.drawable.ic_downloaded);
            } else {
                holder.state.setImageResource(R.drawable.ic_download_enable);
            }
        } else {
            // Without a record, the download icon is enabled only when a positive size is known.
            if (downloadSize == -1) {
                holder.state.setImageResource(R.drawable.ic_download_disable);
            } else if (downloadSize == 0) {
                holder.state.setImageResource(R.drawable.ic_download_disable);
            } else {
                holder.state.setImageResource(R.drawable.ic_download_enable);
            }
        }
    }

    class VideoHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.tv_duration)
        TextView duration;
        @BindView(R.id.tv_size)
        TextView size;
        @BindView(R.id.iv_state)
        ImageView state;
        @BindView(R.id.divider)
        View divider;

        VideoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public ArrayList<VideoVo> getData() {
        return data;
    }

    /**
     * Replaces the list reference without copying it and redraws all rows.
     */
    public void setData(ArrayList<VideoVo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    void setOnEnqueueListener(OnEnqueueListener onEnqueueListener) {
        this.onEnqueueListener = onEnqueueListener;
    }

}
