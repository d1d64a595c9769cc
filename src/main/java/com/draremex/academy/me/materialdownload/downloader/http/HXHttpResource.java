/*
 * Immutable pair of a download URL and a name; HXHttpDownloadTask builds its file path and its
 * equality from both.
 */
package com.draremex.academy.me.materialdownload.downloader.http;

import com.draremex.academy.me.materialdownload.downloader.core.HXDownloadResource;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HXHttpResource implements HXDownloadResource {
    private final String url;
    private final String name;

    public final String getUrl() {
        return this.url;
    }

    public final String getName() { return this.name; }

    public HXHttpResource(String url, String name) {
        super();
        this.url = url;
        this.name = name;
    }

    // Default-argument form: bit 2 of mask means "no name"
    public HXHttpResource(String url, String name, int mask, DefaultConstructorMarker marker) {
        // Any name passed alongside bit 2 is discarded.
        this(url, (mask & 2) != 0 ? (String) null : name);
    }
}
