/*
 * Pairs one live lesson with its list of teachers for a tab. The nested LiveTabList wraps a list
 * of these pairs as the single data field. Both types are plain Serializable holders with no
 * logic.
 */
package com.draremex.academy.databean;

import java.io.Serializable;
import java.util.List;
import com.draremex.academy.network.databean.TeacherVo;

/**
 * 数据
 */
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
     * Outer holder whose data list carries one LiveTabData per entry; getData returns null until
     * setData is called.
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
