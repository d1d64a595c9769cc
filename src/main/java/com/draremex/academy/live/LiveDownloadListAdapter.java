/*
 * Renders a recycler list of live-class recordings for offline download: each row shows name,
 * duration, size, a failure flag and a download icon whose image, spin animation and enabled state
 * follow the item's init and download status. When a row is bound with an unknown file size,
 * initDownloadInfo fetches the size and duration, either through the hosting BaseLiveActivity's
 * presenter or through a VodSite lookup. It writes the results into the same LiveDownload object,
 * persists successful results through DBController and asks for that row to be redrawn on the UI
 * thread. The redraw binds the row again, now with the filled-in values. Row and icon clicks go to
 * the registered OnLiveDownloadClickListener only when the icon was enabled at bind time.
 */
package com.draremex.academy.live;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gensee.common.ServiceType;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.vod.VodSite;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.base.BaseRecyclerAdapter;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.common.listener.OnLiveDownloadClickListener;
import com.draremex.academy.database.DBController;
import com.draremex.academy.network.databean.DownloadStatus;
import com.draremex.academy.network.databean.LiveDownload;
import com.draremex.academy.network.databean.LiveDownloadBean;
import com.draremex.academy.utils.FileUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class LiveDownloadListAdapter extends BaseRecyclerAdapter<LiveDownload, LiveDownloadListAdapter.DownloadViewHolder> {
    /**
     * Receives row and icon clicks; may stay null, in which case clicks are ignored.
     */
    private OnLiveDownloadClickListener mItemClickListener;

    public void setOnLiveClickListener(OnLiveDownloadClickListener onLiveClickListener) {
        this.mItemClickListener = onLiveClickListener;
    }

    public LiveDownloadListAdapter(BaseAppActivity mContext, List<LiveDownload> mData) {
        // Every row is inflated from item_live_download_create, and the base class hands each
        // inflated view to initViewHolder.
        super(mContext, mData, R.layout.item_live_download_create);
    }

    @Override
    protected DownloadViewHolder initViewHolder(View view) {
        return new DownloadViewHolder(view);
    }

    static class DownloadViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.line)
        View line;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_duration)
        TextView txtDuration;
        @BindView(R.id.txt_video_size)
        TextView txtVideoSize;
        @BindView(R.id.imv_failed_flag)
        ImageView imvFailedFlag;
        @BindView(R.id.imv_download)
        ImageView imvDownload;
        @BindView(R.id.line_duration)
        View lineDuration;
        @BindView(R.id.layout_content)
        LinearLayout layoutContent;

        DownloadViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the generated binding; they are null until this
            // runs.
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected void setData(final DownloadViewHolder holder, final int position) {
        final LiveDownload item = getItem(position);
        // A null item leaves the recycled row showing whatever it was last bound to.
        if (item == null) {
            return;
        }

        // The divider above a row is hidden only for the first row.
        if (position == 0) {
            holder.line.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.line, View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.line, View.VISIBLE);
        }

        holder.txtName.setText(item.getName());

        // isFailed and hasAction are derived from several conditions below and decide the failure
        // layout and whether the download icon can be used.
        boolean isFailed = false;
        boolean hasAction = true;
        // Init status 3 is handled as an init failure; any other status shows the normal duration
        // and size lines.
        if (item.getInitStatus() != 3) {
            holder.imvFailedFlag.setVisibility(View.GONE);

            holder.lineDuration.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.lineDuration, View.VISIBLE);
            holder.txtVideoSize.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.txtVideoSize, View.VISIBLE);
            holder.txtDuration.setText("时长" + TimeUtils.getMinuteTimeChinese(item.getAvailableTotalTime()));

            // A size of 0 means the details are not known yet, so a lookup is started on every
            // such bind and the row shows a placeholder text with the icon disabled.
            if (item.getFileSize() == 0) {
                initDownloadInfo(position, item);
                holder.txtVideoSize.setText(R.string.download_info_computing);
                // 大小未知时禁止操作
                hasAction = false;
                // FunTalk items never get a lookup, because initDownloadInfo returns at once for
                // them, so an unknown size is shown as a failure.
                if (item.isFunTalk()) {
                    isFailed = true;
                }
            } else {
                String size = FileUtils.formatFileSize(item.getFileSize());
                holder.txtVideoSize.setText("大小" + size);
                // With a known size, a lookup is still started for rows past the first whose init
                // status is 0, except FunTalk items.
                if (!item.isFunTalk() && position != 0 && item.getInitStatus() == 0) {
                    initDownloadInfo(position, item);
                }
            }
        } else {    //初始化失败
            isFailed = true;
        }

        // An ERROR or ZIP_ERROR download overrides the earlier flags, so even an item with valid
        // details shows the failure layout.
        if (item.getDownloadStatus() == DownloadStatus.ERROR || item.getDownloadStatus() == DownloadStatus.ZIP_ERROR) {
            isFailed = true;
            hasAction = false;
        }

        // The failure layout replaces the duration text with an error message and hides the
        // duration line and the size text.
        if (isFailed) {
            holder.imvFailedFlag.setVisibility(View.VISIBLE);
            holder.lineDuration.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.lineDuration, View.GONE);
            holder.txtVideoSize.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.txtVideoSize, View.GONE);
            holder.txtDuration.setText(R.string.download_file_error);
            hasAction = false;
        }
        // The returned flag is captured by both click listeners, so clicking works only if the
        // icon was enabled for the state seen at this bind.
        final boolean enable = updateDownloadStatus(holder.imvDownload, item, hasAction);

        // Listeners are replaced on every bind so that the position and item they report always
        // match the current binding.
        holder.layoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (enable && mItemClickListener != null) {
                    mItemClickListener.onItemClick(position, holder.itemView, item);
                }
            }
        });
        holder.imvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (enable && mItemClickListener != null) {
                    mItemClickListener.onItemClick(position, holder.itemView, item);
                }
            }
        });
    }

    /**
     * 更新下载状态
     */
    private boolean updateDownloadStatus(ImageView imvDownload, LiveDownload liveDownload, final boolean hasAction) {
        // Returns true only when hasAction is set and the status is neither in progress nor DONE.
        // For example, PAUSE shows the spinning icon and returns false, while any status outside
        // the listed ones shows the enabled icon and returns true.
        if (liveDownload == null || imvDownload == null) {
            return false;
        }

        boolean enable = false;

        //处理下载动画
        Object tag = imvDownload.getTag();
        // Holders are recycled, so an animator left in the tag from an earlier bind is cancelled
        // and the rotation reset; otherwise a finished row could keep spinning.
        if (tag != null) {
            ObjectAnimator objectAnimator = (ObjectAnimator) tag;
            objectAnimator.cancel();
            imvDownload.setRotation(0);
        }

        if (hasAction) {
            DownloadStatus status = liveDownload.getDownloadStatus();
            if (status == DownloadStatus.LOADING ||
                    status == DownloadStatus.START ||
                    status == DownloadStatus.WAITING ||
                    status == DownloadStatus.PAUSE ||
                    status == DownloadStatus.ZIP_WAIT) {
                imvDownload.setImageResource(R.drawable.ic_downloading);
                // One full turn every 800 ms, repeated without end; the animator is kept in the
                // view tag so the next bind can cancel it.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(imvDownload, "rotation", 0f, 360f);
                objectAnimator.setDuration(800);
                objectAnimator.setRepeatCount(Animation.INFINITE);
                objectAnimator.start();
                imvDownload.setTag(objectAnimator);
            } else if (status == DownloadStatus.DONE) {
                imvDownload.setImageResource(R.drawable.ic_downloaded);
            } else {
                imvDownload.setImageResource(R.drawable.ic_download_enable);
                enable = true;
            }
        } else {
            imvDownload.setImageResource(R.drawable.ic_download_disable);
        }
        // The view's enabled state mirrors the return value, which is the same value that gates
        // the click listeners.
        imvDownload.setEnabled(enable);
        return enable;
    }

    /**
     * @param position 当前位置
     */
    private void initDownloadInfo(int position, final LiveDownload download) {
        if (download == null) {
            return;
        }

        // FunTalk items have no lookup path, so their row keeps its unknown size.
        if (download.isFunTalk()) {
            return;
        }

        if (download.isCC()) {
            // The CC lookup needs the presenter of a BaseLiveActivity; under any other activity
            // nothing is requested and the item is left unchanged.
            if (mActivity instanceof BaseLiveActivity) {
                ((BaseLiveActivity) mActivity).getPresenter().getDownloadInfo(String.valueOf(download.getLiveId()), new Function1<ArrayList<LiveDownloadBean>, Unit>() {
                    @Override
                    public Unit invoke(ArrayList<LiveDownloadBean> liveDownloadBeans) {
                        if (ListUtils.isNotEmpty(liveDownloadBeans)) {
                            // A single result is taken as is; with several, the one whose id
                            // equals the item's playback id is used, and if none matches the item
                            // is not updated.
                            if (liveDownloadBeans.size() == 1) {
                                updateLiveDownload(download, liveDownloadBeans.get(0), position);
                            } else {
                                for (LiveDownloadBean downloadBean : liveDownloadBeans) {
                                    if (downloadBean.getId() == download.getPlaybackId()) {
                                        updateLiveDownload(download, downloadBean, position);
                                        break;
                                    }
                                }
                            }
                        }
                        return null;
                    }
                }, message -> {
                    // Only a non-empty error message marks the item failed; that failed state is
                    // persisted and the row is redrawn.
                    if (!StringUtils.isEmpty(message)) {
                        download.setInitStatus(LiveDownload.INIT_STATUS_FAILED);
                        DBController.getInstance().newOrUpdateLive(download);
                        mActivity.runOnUiThread(() -> {
                            if (mActivity.isFinish()) {
                                return;
                            }
                            // A cached error arrives while the row is still being bound.
                            refreshRow(position);
                        });
                    }
                    return null;
                });
            }
        } else {
            // Status 1 marks the request as in flight. onVodErr moves it to 3 and refreshes the
            // row.
            download.setInitStatus(LiveDownload.INIT_STATUS_INITING);
            Ln.e("initDownloadInfo position = " + position);

            // Parameters for a webcast VOD lookup: the recording's id, the stored playback token
            // as join password and the session user's name.
            InitParam param = new InitParam();
            param.setDomain("webcast.example");
            param.setLiveId(download.getGenseeId());
            param.setNickName(SharedSession.getInstance().getUserName());
            param.setJoinPwd(download.getPlaybackToken());
            param.setServiceType(ServiceType.WEBCAST);
            // The user id passed on is the session uid plus a fixed offset of 1000000000.
            param.setUserId(SharedSession.getInstance().getUid() + 1000000000L);

            // A new VodSite is created for each lookup and kept alive by the listener closure
            // until its callbacks arrive.
            final VodSite vodSite = new VodSite(mActivity);
            vodSite.setVodListener(new VodSite.OnVodListener() {
                @Override
                public void onVodObject(String vodId) {
                    // The lookup is a two-step chain: getVodObject yields a VOD id, and that id is
                    // used here to request the details that arrive in onVodDetail.
                    vodSite.getVodDetail(vodId);
                }

                @Override
                public void onVodDetail(VodObject vodObject) {
                    // A null detail or a finished activity ends the lookup with the item still in
                    // the in-flight status set above.
                    if (vodObject == null || mActivity.isFinish()) {
                        return;
                    }

                    download.setFileSize(vodObject.getStorage());
                    download.setTotalTime(vodObject.getDuration());
                    Ln.e("initDownloadInfo onVodDetail position = " + position);
                    Ln.e("initDownloadInfo onVodDetail getDuration = " + vodObject.getDuration());
                    // Both size and duration must be positive; only then is the item marked
                    // finished and stored, and a failed result is kept only in memory.
                    if (download.getFileSize() <= 0 || download.getTotalTime() <= 0) {
                        download.setInitStatus(LiveDownload.INIT_STATUS_FAILED);
                    } else {
                        download.setInitStatus(LiveDownload.INIT_STATUS_FINISH);
                        DBController.getInstance().newOrUpdateLive(download);
                    }
                    // The redraw is posted to the UI thread because this callback comes from
                    // VodSite, and it targets the position that was bound when the lookup started.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mActivity.isFinish()) {
                                return;
                            }
                            notifyItemChanged(position);
                        }
                    });
                }

                @Override
                public void onChatHistory(String msgId, List<ChatMsg> chatMsgList, int from, boolean complete) {

                }

                @Override
                public void onQaHistory(String msgId, List<QAMsg> qaMsgList, int from, boolean complete) {

                }

                @Override
                public void onVodErr(int errCode) {
                    download.setInitStatus(LiveDownload.INIT_STATUS_FAILED);
                    mActivity.runOnUiThread(() -> {
                        if (mActivity.isFinish()) {
                            return;
                        }
                        notifyItemChanged(position);
                    });
                }
            });

            // The listener is set before this call so that no callback from the lookup can be
            // missed.
            vodSite.getVodObject(param);
        }
    }

    private void updateLiveDownload(LiveDownload download, LiveDownloadBean liveDownloadBean, final int position) {
        // Copies the server's download details into the list item itself, so the next bind of the
        // row reads them directly.
        download.setFileSize(liveDownloadBean.getFileSize());
        download.setOfflinePackageUrl(liveDownloadBean.getOfflinePackageUrl());
        // The total time is multiplied by 1000 before it is stored; for example 90 becomes 90000.
        download.setTotalTime(liveDownloadBean.getTotalTime() * 1000L);
        download.setWebcastId((int) liveDownloadBean.getWebcastId());
        download.setPlaybackToken(liveDownloadBean.getRememberToken());
        download.setServiceProvider(liveDownloadBean.getLiveWay());
        // Same rule as the VOD path: a non-positive size or duration marks the item failed without
        // storing it, and only a complete result is written to the database.
        if (download.getFileSize() <= 0 || download.getTotalTime() <= 0) {
            download.setInitStatus(LiveDownload.INIT_STATUS_FAILED);
        } else {
            download.setInitStatus(LiveDownload.INIT_STATUS_FINISH);
            DBController.getInstance().newOrUpdateLive(download);
        }
        // Callers may be on a background thread, so the row refresh is moved to the UI thread and
        // dropped once the activity is finishing.
        mActivity.runOnUiThread(() -> {
            if (mActivity.isFinish()) {
                return ;
            }

            refreshRow(position);
        });
    }

    /** Refreshes the row, only when the activity is a BaseLiveActivity. */
    private void refreshRow(int position) {
        if (mActivity instanceof BaseLiveActivity) {
            RecyclerView recyclerView = ((BaseLiveActivity) mActivity).getRecyclerView();
            // RecyclerView does not accept change notifications while it is computing layout, so
            // in that case the notification is posted to run after the current pass.
            if (recyclerView != null && recyclerView.isComputingLayout()) {
                recyclerView.post(() -> notifyItemChanged(position));
            } else {
                notifyItemChanged(position);
            }
        }
    }
}
