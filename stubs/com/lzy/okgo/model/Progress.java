/*
 * Stand-in for com.lzy.okgo.model.Progress (OkGo 3 transfer progress). Only what FileCallback fills.
 */
package com.lzy.okgo.model;

import java.io.Serializable;

/** Progress of one transfer: bytes done, total bytes (-1 when unknown) and their ratio. */
public class Progress implements Serializable {

    public String filePath;
    public long currentSize;
    public long totalSize = -1;
    public float fraction;
}
