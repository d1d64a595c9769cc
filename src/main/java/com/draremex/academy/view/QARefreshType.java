package com.draremex.academy.view;

/**
 * Picks which refresh and load-more gestures a list enables.
 */
public enum QARefreshType {
	/**
	 * 刷新，底部加载更多
	 */
	NORMAL,
	/**
	 * 同时 刷新，上拉，下拉
	 */
	DETAIL
}
