/*
 * Holds two public counters, level and unreadNums, both starting at 0.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

public class MessageUnRead implements Serializable {
    public int level = 0;
    public int unreadNums = 0;
}
