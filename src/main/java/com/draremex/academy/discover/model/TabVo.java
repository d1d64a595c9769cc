package com.draremex.academy.discover.model;

/** A tab of the discovery page (an information category), as the server lists it. */
public class TabVo {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
