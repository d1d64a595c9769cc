/*
 * Pairs one live session with its teacher list for a tab entry, and LiveTabList wraps a list of
 * such entries under data.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

public class LiveTabData implements Serializable {

    private LiveVo live;
    private List<TeacherVo> teacherList;

    public LiveVo getLive() {
        return live;
    }

    public void setLive(LiveVo live) {
        this.live = live;
    }

    public List<TeacherVo> getTeacherList() {
        return teacherList;
    }

    public void setTeacherList(List<TeacherVo> teacherList) {
        this.teacherList = teacherList;
    }

    /**
     * Static nested, so it is built without an outer LiveTabData; data stays null until set.
     */
    public static class LiveTabList implements Serializable {

        private List<LiveTabData> data;

        public List<LiveTabData> getData() {
            return data;
        }

        public void setData(List<LiveTabData> data) {
            this.data = data;
        }
    }

}
