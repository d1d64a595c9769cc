package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

/**
 * The videos of a work room, as the web page passes them.
 */
public class FlutterWorkRoomData implements Serializable {

    private List<VideoVo> data;

    public List<VideoVo> getData() {
        return data;
    }
}
