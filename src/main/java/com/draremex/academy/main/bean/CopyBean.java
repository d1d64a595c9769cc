package com.draremex.academy.main.bean;

import java.io.Serializable;

/**
 * Text a web page asks the app to copy to the clipboard.
 */
public class CopyBean implements Serializable {

    private String text;

    public String getText() {
        return text;
    }
}
