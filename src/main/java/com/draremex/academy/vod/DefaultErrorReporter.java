/*
 * Turns player error reports into ErrorReport entries: report maps the data type to a report code,
 * and reportError sends it, first resolving the host IP on an IO thread for code 9.
 */
package com.draremex.academy.vod;

import android.text.TextUtils;

import com.draremex.academy.error.ErrorReport;
import com.draremex.academy.utils.NetWorkUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import unnamed.ReportCallback;
import unnamed.ReportData;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class DefaultErrorReporter implements ReportCallback {

    @Override
    public void report(final String uri, ReportData data) {
        // Type 0 becomes code 9 with no message; type 2 is dropped; any other type becomes code 3
        // carrying the uri and the data's message.
        if (data.type == 0) {
            reportError(uri, 9, null);
        } else if (data.type != 2) {
            reportError(uri, 3, "播放 uri : " + uri + " 错误信息 : " + data.getMessage());
        }
    }

    private void reportError(final String uri, final int type, String error) {
        // The try covers the code-3 report and the building and subscribing of the Observable; the
        // lookup that later runs on the IO thread is outside it.
        try {

            // Any code other than 3 or 9 sends nothing.
            switch (type) {
                case 3:
                    ErrorReport.getInstance().errorReport(type, error);
                    break;
                case 9:
                    // 在后台线程解析 uri 的 IP 后再上报
                    Observable.create(new ObservableOnSubscribe<Void>() {

                        @Override
                        public void subscribe(ObservableEmitter<Void> emitter) throws Exception {
                            String ip = NetWorkUtils.getIPAddress(uri);
                            // No report is sent when the IP lookup yields null or an empty string.
                            if (!TextUtils.isEmpty(ip)) {
                                ErrorReport.getInstance().errorReport(type, "播放异常 uri : " + uri + "ip : " + ip);
                            }
                        }
                    })
                            .subscribeOn(Schedulers.io())
                            .subscribe();
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
