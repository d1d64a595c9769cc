/*
 * Renders one scheduled live session: its name, start-end time range, speaker and subject, type,
 * and a status label. setData compares the current clock with the session's start and end times to
 * pick one of four states and colors the label and title to match. It writes the state code back
 * into the entity with setCustomStatus, so other code holding the same entity can read it. The
 * download setters store a DownloadInfo and then call a refresh hook.
 */
package cn.dalmevia.android.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.downloader.domain.DownloadInfo;

import com.draremex.android.draremex.domain.Live;
import com.draremex.android.draremex.utils.TimeUtils;
import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * Description 直播列表
 */
public class ItemLiveView extends AbsLinearLayout<Live.DataEntity> {

    @Bind(R.id.v_flag)
    View vFlag;

    @Bind(R.id.tv_time)
    TextView tvTime;

    @Bind(R.id.tv_live_type)
    TextView tvLiveType;//直播类型

    @Bind(R.id.tv_play_back)
    TextView tvPlayBack;

    @Bind(R.id.tv_content)
    TextView tvContent;

    @Bind(R.id.tv_desc)
    TextView tvDesc;

    public ItemLiveView(Context context) {
        super(context);
    }

    public ItemLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemLiveView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_live;
    }

    @Override
    public void setData(Live.DataEntity entity) {
        // The entity is kept in this class's own private data field, because setData does not call
        // super.setData, unlike the other item views.
        data = entity;
        tvContent.setText(entity.getLiveName());
        tvTime.setText(TimeUtils.time1(entity.getStartTime()) + "-" + TimeUtils.time1(entity.getEndTime()));
        tvDesc.setText(getContext().getString(cn.dalmevia.resource.R.string.teacher, entity.getSpeaker(), entity.getSubjectName()));

        initDownloadStatus();

        // Start and end are compared with System.currentTimeMillis, so they must be epoch
        // milliseconds.
        long currentTime = System.currentTimeMillis();
        // Re-enabling first matters for reused rows: only the no-playback branch disables the
        // label, and without this reset a row that once showed that state would stay disabled.
        tvPlayBack.setEnabled(true);
        // Both bounds are inclusive: with start 1000 and end 2000, a clock of 1000 or 2000 gives
        // status 0 (live), 999 gives 1 (upcoming), and 2001 gives 2 or 3 depending on whether a
        // playback list exists.
        if (currentTime >= entity.getStartTime() && currentTime <= entity.getEndTime()) {//正在直播
            tvPlayBack.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.hint_bg));
            tvContent.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.hint_bg));
            entity.setCustomStatus(0);
            tvPlayBack.setText(cn.dalmevia.resource.R.string.current_play);
        } else if (currentTime < entity.getStartTime()) {//即将直播
            tvPlayBack.setText(cn.dalmevia.resource.R.string.jj_zb);
            setNormalStatus();
            tvPlayBack.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.c1db1f8_skin));
            entity.setCustomStatus(1);
        } else {
            // setNormalStatus resets both colors before the playback color is applied, while the
            // live branch sets both colors itself.
            setNormalStatus();
            //直播回放
            if (entity.getPlayBackList() != null && entity.getPlayBackList().size() > 0) {//显示直播回放
                tvPlayBack.setEnabled(true);
                tvPlayBack.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.c1db1f8_skin));
                tvPlayBack.setText(cn.dalmevia.resource.R.string.show_play_back);
                entity.setCustomStatus(2);
            } else {//不显示直播回放
                tvPlayBack.setText(cn.dalmevia.resource.R.string.not_play_back);
                tvPlayBack.setEnabled(false);
                entity.setCustomStatus(3);
            }
        }
        tvLiveType.setText(entity.getTypeName());
    }

    /**
     * 恢复正常的
     */
    private void setNormalStatus() {
        tvPlayBack.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.c6d1d7));
        tvContent.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.title_text_color_skin));
    }

    public void showHader(int mValyue) {

    }

    public void setTitleTag(long timeTag) {

    }

    public void initDownloadStatus() {

    }

    public void refreshReader() {

    }

    public void refreshPPT() {

    }

    public void setDownloadReader(DownloadInfo readerInfo) {
        this.downloadInfoReader = readerInfo;
        refreshReader();
    }

    public void setDownloadPPT(DownloadInfo pPTInfo) {
        this.downloadInfoPPT = pPTInfo;
        refreshPPT();
    }

    private DownloadInfo downloadInfoReader;
    private double perecent;
    private Live.DataEntity data;
    private DownloadInfo downloadInfoPPT;
}
