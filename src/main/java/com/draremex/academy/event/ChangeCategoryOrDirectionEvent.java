package com.draremex.academy.event;

/**
 * 修改了选课类型及方向
 */
public class ChangeCategoryOrDirectionEvent {
}
