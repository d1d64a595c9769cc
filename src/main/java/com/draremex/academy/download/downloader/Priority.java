/*
 * Priority level and order for a task; PRIORITY_HEIGHT is -1, PRIORITY_MIDDLE 0.
 */
package com.draremex.academy.download.downloader;

/**
 * 优先级设置
 */
interface Priority {
    int PRIORITY_HEIGHT = -1;

    int PRIORITY_MIDDLE = 0;

    int getPriority();

    int getOrder();

    void setPriority(int priority);

    void setOrder(int order);
}
