package com.draremex.academy.me.info.bean;

import java.io.Serializable;

/**
 * Event value of the "video_detail" key: its arrival tells the observer that the video detail
 * changed; it carries no fields of its own.
 */
public class VideoDetailBean implements Serializable {
}
