package com.draremex.academy.event;

/*** 收藏点击事件
 *
 */
public class CollectViewClickEvent {
}
