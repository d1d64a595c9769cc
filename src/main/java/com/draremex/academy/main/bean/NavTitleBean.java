package com.draremex.academy.main.bean;

import java.io.Serializable;

/**
 * The title a web page asks the app to show in its bar.
 */
public class NavTitleBean implements Serializable {

    private String title;

    public String getTitle() {
        return title;
    }
}
