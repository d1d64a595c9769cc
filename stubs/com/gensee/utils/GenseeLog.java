package com.gensee.utils;

import android.content.Context;

import com.gensee.common.ServiceType;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Gensee SDK's diagnostics upload, which sends the SDK's logs to Gensee for a
 * support case. No Gensee server is reached, so nothing is sent and the list of server answers is
 * empty.
 */
public class GenseeLog {

    /** A server's answer to an upload. */
    public static class ReportResult {

        private final String notifyRet;

        public ReportResult(String notifyRet) {
            this.notifyRet = notifyRet;
        }

        public String getNotifyRet() {
            return notifyRet;
        }
    }

    public static List<ReportResult> reportDiagonse(Context context, String site, ServiceType serviceType,
            String content, boolean includeLogs) {
        return new ArrayList<>();
    }
}
