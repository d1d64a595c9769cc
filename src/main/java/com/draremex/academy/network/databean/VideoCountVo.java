package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * The answer to counting a view or a share of a video; the app reads none of its fields.
 */
public class VideoCountVo implements Serializable {
}
