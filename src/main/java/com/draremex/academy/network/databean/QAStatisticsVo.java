/*
 * Keeps favourite and like counts for a question, along with whether the current user has
 * favourited or liked it. The plain setters overwrite one value each. setCollected and setThumbUp
 * set a flag and move its count by one in the same call.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * 点赞收藏的数量，以及自己是否点赞收藏
 */
public class QAStatisticsVo implements Serializable {
    /**
     * 收藏用户数
     */
    private int favoriteCustomerCount;
    /**
     * 点赞用户数
     */
    private int supportCustomerCount;
    /**
     * 等待回复数量
     */
    private int waitForAnswerCount;
    /**
     * 用户是否已经收藏问题
     */
    private boolean isFavorite;
    /**
     * 用户是否已经点赞问题
     */
    private boolean isSupported;

    @Override
    public String toString() {
        return "QAStatisticsVo [" +
                "\nfavoriteCustomerCount=" + favoriteCustomerCount +
                "\nsupportCustomerCount=" + supportCustomerCount +
                "\nwaitingCount=" + waitForAnswerCount +
                "\nisFavorite=" + isFavorite +
                "\nisSupported=" + isSupported +
                "\n]";
    }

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
     * Changes only the flag and leaves favoriteCustomerCount as it is, unlike setCollected.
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

    /**
     * Callers must pass a real state change. With a count of 5, setCollected(true) gives 6 and
     * setCollected(false) gives 4, and nothing checks the current flag, so calling it twice with
     * the same value moves the count twice.
     */
    public void setCollected(boolean isCollected) {
        this.isFavorite = isCollected;
        this.favoriteCustomerCount += isCollected ? 1 : -1;
    }

    /**
     * Same rule for likes: supportCustomerCount rises by one on true and falls by one on false,
     * with no floor at zero.
     */
    public void setThumbUp(boolean isThumbUp) {
        this.isSupported = isThumbUp;
        this.supportCustomerCount += isThumbUp ? 1 : -1;
    }
}
