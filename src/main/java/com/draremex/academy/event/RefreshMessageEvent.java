package com.draremex.academy.event;

//刷新消息列表
public class RefreshMessageEvent {
}
