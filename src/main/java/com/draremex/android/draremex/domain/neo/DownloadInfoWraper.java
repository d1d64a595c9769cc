package com.draremex.android.draremex.domain.neo;

import cn.dalmevia.android.downloader.domain.DownloadInfo;
import java.util.List;

/**
 * A row of the downloaded list: one download, or a group with its downloads.
 */
public class DownloadInfoWraper {
    private DownloadInfo downloadInfo;
    private List<DownloadInfo> datas;

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public List<DownloadInfo> getDatas() {
        return datas;
    }

    public void setDatas(List<DownloadInfo> datas) {
        this.datas = datas;
    }

}
