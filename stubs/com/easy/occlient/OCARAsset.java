package com.easy.occlient;

/**
 * Stand-in for the EasyAR cloud client's downloaded AR asset: where its file lies on the device.
 */
public class OCARAsset {

    private final String localAbsolutePath;

    public OCARAsset(String localAbsolutePath) {
        this.localAbsolutePath = localAbsolutePath;
    }

    public String getLocalAbsolutePath() {
        return localAbsolutePath;
    }
}
