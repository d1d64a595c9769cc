/*
 * Groups shared int constants for the connect and read timeouts, the task limit and the retry
 * limit in one place.
 */
package cn.dalmevia.android.downloader.utils;

public class Const {
	public static final int CONNECT_TIMEOUT = 10000;
	public static final int READ_TIMEOUT = 3000000;
	public static final int MAX_DOWNLOAD_TASK_SIZE = 5;
	public static final int MAX_RETRY_DOWNLOAD_SIZE = 3;
}
