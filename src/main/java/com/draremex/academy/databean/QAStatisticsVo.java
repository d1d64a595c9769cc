/*
 * Keeps the favorite and like counts, the waiting count, and the viewer's favorite and like flags
 * for a Q&A item. setCollected and setThumbUp change a flag and move its count by one in the same
 * call. setIsFavorite and setIsSupported change only the flag.
 */
package com.draremex.academy.databean;

import java.io.Serializable;

public class QAStatisticsVo implements Serializable {

	private int favoriteCustomerCount;	//收藏量
	private int supportCustomerCount;	//点赞量
	private int waitForAnswerCount;		//排队人数
	private boolean isFavorite;		//是否已收藏
	private boolean isSupported;		//是否已点赞
	
	public int getFavoriteCustomerCount() {
		return favoriteCustomerCount;
	}
	public void setFavoriteCustomerCount(int favoriteCustomerCount) {
		this.favoriteCustomerCount = favoriteCustomerCount;
	}
	public int getSupportCustomerCount() {
		return supportCustomerCount;
	}
	public void setSupportCustomerCount(int supportCustomerCount) {
		this.supportCustomerCount = supportCustomerCount;
	}
	public int getWaitForAnswerCount() {
		return waitForAnswerCount;
	}
	public void setWaitForAnswerCount(int waitForAnswerCount) {
		this.waitForAnswerCount = waitForAnswerCount;
	}
	public boolean isFavorite() {
		return isFavorite;
	}
	/**
	 * Sets only the flag. Unlike setCollected, it leaves favoriteCustomerCount unchanged.
	 */
	public void setIsFavorite(boolean isFavorite) {
		this.isFavorite = isFavorite;
	}
	public boolean isSupported() {
		return isSupported;
	}
	public void setIsSupported(boolean isSupported) {
		this.isSupported = isSupported;
	}

	public void setCollected(boolean isCollected) {
		isFavorite = isCollected;
		// Adds or subtracts without checking the previous flag. Starting from 5,
		// setCollected(true) twice gives 7, and setCollected(false) on 0 gives -1.
		favoriteCustomerCount += isCollected ? 1 : -1;
	}

	public void setThumbUp(boolean isThumbUp) {
		isSupported = isThumbUp;
		// Follows the same rule as setCollected. With supportCustomerCount at 3, setThumbUp(false)
		// leaves 2 and clears isSupported.
		supportCustomerCount += isThumbUp ? 1 : -1;
	}

	@Override
	public String toString() {
		// waitForAnswerCount appears under the label "waitingCount".
		return "QAStatisticsVo [\n"
				+ "favoriteCustomerCount=" + favoriteCustomerCount + "\n"
				+ "supportCustomerCount=" + supportCustomerCount + "\n"
				+ "waitingCount=" + waitForAnswerCount + "\n"
				+ "isFavorite=" + isFavorite + "\n"
				+ "isSupported=" + isSupported + "\n"
				+ "]";
	}
}
