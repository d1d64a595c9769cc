package com.draremex.academy.clockin.event;

/**
 * 刷新打卡列表
 */
public class RefreshListEvent {
}
