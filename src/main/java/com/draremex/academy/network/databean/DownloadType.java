/*
 * Names each kind of downloadable media; ordinals follow declaration order.
 */
package com.draremex.academy.network.databean;

public enum DownloadType {
    /**
     * DownloadType: 下载视频的类型
     */
    NORMAL,
    LIVE,
    AUDIO,
    LECTURE
}
