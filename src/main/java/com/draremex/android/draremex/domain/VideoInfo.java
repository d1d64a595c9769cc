/*
 * Stores a video's id and size as a row of the VideoInfo table through LiteOrm annotations, and
 * can also be passed around as a Serializable object.
 */
package com.draremex.android.draremex.domain;

import cn.jiajixin.nuwa.Hack;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("VideoInfo")
public class VideoInfo implements Serializable {

    /**
     * BY_MYSELF means the key is not generated by the ORM, so vid must be set before the object is
     * saved.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private long vid;

    private long size;

    public VideoInfo() {
        Class<Hack> c = Hack.class;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getVid() {
        return vid;
    }

    public void setVid(long vid) {
        this.vid = vid;
    }
}
