/*
 * Carries a URL string in a public field set by the constructor.
 */
package com.draremex.academy.event;

public class RefreshWebViewEvent {

    public String url;

    public RefreshWebViewEvent(String url) {
        this.url = url;
    }
}
