package com.draremex.academy.event;

/**
 * 关闭软键盘
 */
public class CloseKeyBoardEvent {
}
