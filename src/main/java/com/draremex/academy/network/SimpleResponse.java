package com.draremex.academy.network;

import com.draremex.academy.network.databean.LzyResponse;

import java.io.Serializable;

/**
 * A response without a data field: only the status code s (1 is success) and the message m, as
 * the server sends them for calls whose callback type is Void.
 */
public class SimpleResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private int s;
    private String m;

    public int getS() {
        return s;
    }

    public String getM() {
        return m;
    }

    /**
     * The same status and message as an LzyResponse without data.
     */
    public LzyResponse toLzyResponse() {
        LzyResponse response = new LzyResponse();
        response.setS(s);
        response.setM(m);
        return response;
    }
}
