package com.draremex.android.draremex.domain;

import com.draremex.android.draremex.domain.neo.VideoListInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the videos-by-knowledge-point request (its list is handed to the player as an extra).
 */
public class VideoInfoBuyExamPointInfo extends BaseInfo {
    private ArrayList<VideoListInfo.DataEntity> data;

    public ArrayList<VideoListInfo.DataEntity> getData() {
        return data;
    }

    public void setData(ArrayList<VideoListInfo.DataEntity> data) {
        this.data = data;
    }

}
