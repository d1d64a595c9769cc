/*
 * Holds three string constants that the material download code shares, each set to a fixed
 * literal.
 */
package com.draremex.academy.me.materialdownload.ui;

public final class MaterialDownloadActivityKt {
    public static final String MATERIAL_DOWNLOAD_SELECTED_ALL = "material_download_selected_all";
    public static final String FROM = "FROM";
    public static final String QUEUE_MATERIAL = "QUEUE_MATERIAL";
}
