/*
 * Mutable model for a service tool entry that holds an id, a name, an int icon and a message
 * count, and orders instances by id.
 */
package com.draremex.academy.my.ui.model;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceToolModel implements Comparable<ServiceToolModel> {
    private int id;
    private String name;
    private int icon;
    private int msgNum;

    public ServiceToolModel(int id, String name, int icon, int msgNum) {
        // name is enforced non-null here and in setName, so getName never returns null.
        Intrinsics.checkParameterIsNotNull(name, "name");
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.msgNum = msgNum;
    }

    public final int getId() {
        return this.id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "<set-?>");
        this.name = name;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final void setIcon(int icon) {
        this.icon = icon;
    }

    public final int getMsgNum() {
        return this.msgNum;
    }

    public final void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }

    @Override
    public int compareTo(ServiceToolModel other) {
        Intrinsics.checkParameterIsNotNull(other, "other");
        // Sorts ascending by id: ids 3 and 5 give -2, so id 3 comes first, and equal ids compare
        // as 0.
        return this.id - other.id;
    }
}
