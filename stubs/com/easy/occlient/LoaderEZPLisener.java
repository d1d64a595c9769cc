package com.easy.occlient;

/**
 * Stand-in for the EasyAR cloud client's listener of loading an EZP package (an AR scene shipped in
 * the app's assets): told the path the package was stored at, or that it failed.
 */
public interface LoaderEZPLisener {

    void onSucess(String entryFilePath);

    void fail();
}
