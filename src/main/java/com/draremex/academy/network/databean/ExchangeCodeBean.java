package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * The result of exchanging a study-card code.
 */
public class ExchangeCodeBean implements Serializable {

    /**
     * What the code was exchanged for; the app only checks that the exchange succeeded and reads
     * none of its fields.
     */
    public static class DataBean implements Serializable {
    }
}
