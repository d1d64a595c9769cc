/*
 * Lets the user pick videos from a list passed in by the caller and queue the chosen ones for
 * download. initDatas reads the course context (goods, subject, parent, year) and the video list
 * from the Intent, fills the adapter and shows the storage line. Each selection change comes back
 * through onSelect, which recomputes the selected size, the enabled flag and the button look. A
 * tap on the button box hands each selected video that has a URL to the shared download manager,
 * tagged with that course context, and then closes the activity with RESULT_OK.
 */
package com.draremex.android.draremex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dalmevia.android.common.utils.FileUtils;
import cn.dalmevia.android.common.utils.MyLog;
import cn.dalmevia.android.common.utils.SPUtils;
import cn.dalmevia.android.downloader.DownloadManager;
import cn.dalmevia.android.downloader.domain.DownloadInfo;
import cn.dalmevia.android.downloader.service.DownloadService;
import cn.dalmevia.android.downloader.utils.NetworkUtils;
import cn.dalmevia.android.downloader.utils.StringUtils;

import com.draremex.android.draremex.adapter.VideoListAdapter;
import com.draremex.android.draremex.domain.neo.VideoListInfo;
import com.draremex.android.draremex.utils.AnalyzeUtils;
import com.draremex.android.draremex.utils.ToastAlone;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CreateDownloadActivity extends BaseTitleActivity implements VideoListAdapter.OnDownloadListener {

    /**
     * Intent extra keys; callers put the course context and the video list under these before
     * starting this activity.
     */
    public static final String GOODS_ID = "GOODS_ID";
    public static final String GOODS_NAME = "GOODS_NAME";
    public static final String SUBJECT_ID = "SUBJECT_ID";
    public static final String SUBJECT_NAME = "SUBJECT_NAME";
    public static final String PARENT_ID = "PARENT_ID";
    public static final String PARENT_NAME = "PARENT_NAME";
    public static final String YEAR = "YEAR";
    /**
     * Holds a serializable ArrayList of VideoListInfo.DataEntity, cast back unchecked in
     * initDatas.
     */
    public static final String DATA = "DATA";
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.ll_download_root_box)
    View ll_download_root_box;
    @Bind(R.id.tv_begin_download_info)
    TextView tv_begin_download_info;


    /**
     * Free bytes at the download root; it is sampled only in refreshStoreSatus and only when that
     * directory exists.
     */
    private long availableSize;
    private VideoListAdapter videoListAdapter;
    private DownloadManager downloadManager;
    private int currentGoodsId;
    private String goodsName;
    private int currentSubjectId;
    private String subjectName;
    private int parentId;
    private String parentName;
    private int year;
    private String path;
    /**
     * Sum of getSize() over the selected entries, rebuilt from zero on each selection change; it
     * is 0 until the first selection.
     */
    private long totalSize;
    private ArrayList<VideoListInfo.DataEntity> data;
    /**
     * The click handler does nothing while this is false, which holds until some entry is
     * selected.
     */
    private boolean enable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_download);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tb.showBackTitle();
        tb.setTitle(com.gensee.rtmpresourcelib.R.string.cache);
    }

    /**
     * Reads the user's download root from preferences; only if that directory exists is its free
     * space sampled and the info line rewritten, otherwise the text stays unchanged.
     */
    private void refreshStoreSatus() {
        path = spUtils.getUserDownloadRootPath();

        File file = new File(path);
        if (file.exists()) {
            getAvailableSize();
            setAvailableSize();
        }
    }

    private void getAvailableSize() {
        availableSize = FileUtils.getAvailableSize(path);
    }

    private void setAvailableSize() {
        if (spUtils.isExternalCard()) {
            // The text is filled with the selected total and the free space, both formatted by
            // StringUtils.formatFileSizeM.
            tv_begin_download_info.setText(getString(R.string.begin_download_info, StringUtils.formatFileSizeM(totalSize), StringUtils.formatFileSizeM(availableSize)));
        } else {
            tv_begin_download_info.setText(getString(R.string.begin_download_info, StringUtils.formatFileSizeM(totalSize), StringUtils.formatFileSizeM(availableSize)));
        }
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // Missing int extras fall back to 1; missing string extras come back null.
        currentGoodsId = getIntent().getIntExtra(GOODS_ID, 1);
        goodsName = getIntent().getStringExtra(GOODS_NAME);
        currentSubjectId = getIntent().getIntExtra(SUBJECT_ID, 1);
        subjectName = getIntent().getStringExtra(SUBJECT_NAME);
        parentId = getIntent().getIntExtra(PARENT_ID, 1);
        parentName = getIntent().getStringExtra(PARENT_NAME);
        year = getIntent().getIntExtra(YEAR, 1);
        // If DATA is absent this is null, and that null goes to the adapter.
        data = (ArrayList<VideoListInfo.DataEntity>) getIntent().getSerializableExtra(DATA);


        downloadManager = DownloadService.getDownloadManager(getApplicationContext());

        // The adapter reports checkbox changes back through onSelect, registered on the next line.
        videoListAdapter = new VideoListAdapter(getActivity(), true);
        videoListAdapter.setOnDownloadListener(this);
        videoListAdapter.setDB(orm);
        lv.setAdapter(videoListAdapter);
        videoListAdapter.setDatas(data);

        // totalSize is still 0 here, so the first info line pairs zero selected with the current
        // free space.
        refreshStoreSatus();
    }

    @OnClick(R.id.ll_download_root_box)
    public void ll_download_root_box(View v) {
        AnalyzeUtils.event("下载页_下载按钮");
        // Two gates must pass: something is selected, and the device is on Wi-Fi or the is234g
        // preference allows mobile data. Failing the network gate shows a toast instead.
        if (enable) {
            if (NetworkUtils.isInWifi(getActivity()) || spUtils.is234g()) {
                List<VideoListInfo.DataEntity> datas = videoListAdapter.getDatas();

                boolean downloadAny = false;
                // Only entries that are selected and have a non-null video URL are queued; e.g.
                // three selected with one URL null queue two, and downloadAny still becomes true.
                for (int i = 0, len = datas.size(); i < len; i++) {
                    if (datas.get(i).isSelected() && datas.get(i).getVideoUrl() != null) {
                        downloadAny = true;
                        addDownload(datas.get(i));
                    }
                }

                // If nothing qualified, the activity stays open with a prompt instead of
                // finishing.
                if (downloadAny) {
                    ToastAlone.shortToast(this, "开始下载，您可以在[我-离线缓存-课程缓存]中查看");
                    finish();
                } else {
                    ToastAlone.shortToast(this, "请选择要下载的视频");
                }
            } else {
                ToastAlone.shortToast(getActivity(), R.string.video_234g_off_disable);
            }
        }
    }

    @Override
    public void finish() {
        setResult(RESULT_OK);

        super.finish();
    }

    /**
     * Builds a DownloadInfo from the video, the course context read in initDatas, the current uid
     * and the category, and passes it to the manager's addNot. That path runs when
     * FileUtils.isFreeSpaceInsufficient() returns true; otherwise it calls showConfirmDialog and
     * logs.
     */
    public void addDownload(VideoListInfo.DataEntity vInfo) {
        MyLog.d("createDownload {},{}", vInfo.getVideoId(), vInfo.getName());

        if (FileUtils.isFreeSpaceInsufficient()) {

            DownloadInfo downloadInfo = FileUtils.getDownloadVideoInfo(getActivity(), vInfo, String.valueOf(SPUtils.getInstance(getActivity()).getUid()), parentId, parentName, currentGoodsId, goodsName, currentSubjectId, subjectName, year, spUtils.getCategoryId());
            MyLog.d("createDownload {},{},{}", downloadInfo.getName(), downloadInfo.getUrl(), downloadInfo.getPath());
            downloadManager.addNot(downloadInfo);
        } else {
            showConfirmDialog();
            MyLog.d("createDownload not space");
        }
    }

    private void showConfirmDialog() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwards destruction to the adapter after the base teardown.
        videoListAdapter.onDestroy();
    }

    @Override
    public void onSelect(int position, boolean mChecked) {
        setDownloadButtonStatus();
    }

    /**
     * Example: entries of sizes 100 and 250 selected and a third unselected give totalSize 350 and
     * an enabled box; clearing both gives 0 and a disabled, lighter box. The local enable shadows
     * the field until it is copied over.
     */
    private void setDownloadButtonStatus() {
        List<VideoListInfo.DataEntity> datas = videoListAdapter.getDatas();

        boolean enable = false;
        totalSize = 0;
        for (int i = 0, len = datas.size(); i < len; i++) {
            if (datas.get(i).isSelected()) {
                enable = true;
                totalSize += datas.get(i).getSize();
            }
        }

        this.enable = enable;
        if (enable) {
            ll_download_root_box.setEnabled(true);
            ll_download_root_box.setBackgroundColor(getResources().getColor(R.color.ffc06a));
        } else {
            ll_download_root_box.setBackgroundColor(getResources().getColor(R.color.ffe3bd));
            ll_download_root_box.setEnabled(false);
        }
        // The info line gets the new total but the free space sampled earlier, which is not read
        // again here.
        setAvailableSize();
    }
}
