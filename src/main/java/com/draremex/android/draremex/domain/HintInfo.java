/*
 * Holds a single content string and nothing else; content stays null until setContent runs.
 */
package com.draremex.android.draremex.domain;

import java.util.List;

/**
 * A hint text.
 */
public class HintInfo {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
