package com.easy.occlient;

import com.easy.occlient.net.AsyncCallback;

import java.io.IOException;

/**
 * Stand-in for the EasyAR cloud client, which downloads AR assets from the EasyAR cloud server. The
 * stand-in reaches no server: every load fails with an {@link IOException}, as it would with the
 * server out of reach.
 */
public class OCClient {

    private String serverAddress;

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public void setServerAccessKey(String accessKey, String secret) {
    }

    public void loadARAsset(String assetId, AsyncCallback<OCARAsset> callback) {
        callback.onFail(new IOException("AR cloud server " + serverAddress + " is not reachable"));
    }
}
