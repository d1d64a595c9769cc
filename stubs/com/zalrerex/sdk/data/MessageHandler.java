package com.zalrerex.sdk.data;

import android.content.Context;

import org.json.JSONObject;

/**
 * Stand-in for the live SDK's handler of the messages that its server pushes. The stand-in reaches no
 * server; a message handed to it is not acted on.
 */
public class MessageHandler {

    public MessageHandler(Context context) {
    }

    public void handleMessage(JSONObject message) {
    }
}
