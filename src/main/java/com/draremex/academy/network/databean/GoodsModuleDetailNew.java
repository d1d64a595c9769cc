package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

/**
 * A recorded-course module with its lecture, year and videos.
 */
public class GoodsModuleDetailNew implements Serializable {

    private int id;
    private String lectureUrl;
    private String suitableYear;
    private List<VideoListBean> videoList;

    public int getId() {
        return id;
    }

    public String getLectureUrl() {
        return lectureUrl;
    }

    public String getSuitableYear() {
        return suitableYear;
    }

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    /**
     * One video of the module: name, lecture, outline count, length in seconds, the user's progress, and whether it is locked.
     */
    public static class VideoListBean implements Serializable {

        private int id;
        private String name;
        private String lectureUrl;
        private int outlineCount;
        private int totalTime;
        private int progress;
        private boolean lock;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLectureUrl() {
            return lectureUrl;
        }

        public int getOutlineCount() {
            return outlineCount;
        }

        public int getTotalTime() {
            return totalTime;
        }

        public int getProgress() {
            return progress;
        }

        public boolean isLock() {
            return lock;
        }
    }
}
