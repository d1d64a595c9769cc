/*
 * Contract for objects that carry an integer priority and an integer order.
 */
package com.draremex.academy.downloader;

interface Priority {

    int PRIORITY_HEIGHT = -1;
    int PRIORITY_MIDDLE = 0;

    void setPriority(int priority);

    int getPriority();

    int getOrder();

    void setOrder(int order);

}
