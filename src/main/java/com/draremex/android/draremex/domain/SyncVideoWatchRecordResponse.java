package com.draremex.android.draremex.domain;

import java.util.List;

/**
 * Answer of the watch record upload: err 0 on success.
 */
public class SyncVideoWatchRecordResponse {
    private int err;
    private String msg;

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
