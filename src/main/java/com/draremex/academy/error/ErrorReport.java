/*
 * Reports handled errors to Tencent Bugly. A caller passes a type code with a message or
 * throwable, and the message gets a user-info prefix with the category name and version. The code
 * then picks an exception class, and that exception is posted after the current uid is set as the
 * Bugly user id. One lazily created instance serves all callers and keeps no state of its own.
 */
package com.draremex.academy.error;

import com.draremex.academy.common.SharedSession;
import com.tencent.bugly.crashreport.CrashReport;

public class ErrorReport {

    public static final int ERROR_TYPE_CA = 19;
    public static final int ERROR_TYPE_CDN = 9;
    public static final int ERROR_TYPE_DB = 7;
    public static final int ERROR_TYPE_DISCOVER = 4;
    public static final int ERROR_TYPE_EXAM = 1;
    public static final int ERROR_TYPE_HAI_LIVE = 10;
    public static final int ERROR_TYPE_LIVE = 2;
    public static final int ERROR_TYPE_NETWORK = 5;
    public static final int ERROR_TYPE_OTHER = -1;
    public static final int ERROR_TYPE_SD = 8;
    public static final int ERROR_TYPE_SERVER = 6;
    public static final int ERROR_TYPE_VOD = 3;
    public static final int ERROR_TYPE_POST_JSON = 11;
    public static final int ERROR_TYPE_SIG = 12;
    public static final int ERROR_TYPE_FLUTTER = 13;
    public static final int ERROR_TYPE_EXAM_ONRESUME = 14;
    public static final int ERROR_CDN_VOD_FLUTTER = 15;
    public static final int ERROR_TYPE_TOOLS = 16;
    public static final int ERROR_TYPE_VIDEO_TIME_STATISTICS = 17;
    public static final int ERROR_TYPE_TAB_ICON_DOWNLOAD = 18;
    public static final int ERROR_GIO_UPLOAD = 20;
    /**
     * Created on the first getInstance call under a class lock, with a second null test inside the
     * lock.
     */
    private static ErrorReport mInstance;

    private ErrorReport(){

    }


    public static ErrorReport getInstance() {
        if (mInstance == null){
            synchronized (ErrorReport.class){
                if (mInstance == null){
                    mInstance = new ErrorReport();
                }
            }
        }

        return mInstance;
    }

    public void errorReport(int errorType, Throwable exception){
        // Only the throwable's message is forwarded, not its stack trace; a null message ends up
        // as the text null in the report.
        errorReport(errorType,exception.getMessage());
    }
    public void errorReport(int errorType, String errorMesage) {
        String student = "用户信息 category = " + SharedSession.getInstance().getCategoryName();

        // The report text is the user-info label with the category, then the version, a full-width
        // comma and the caller's text, e.g. "... category = X version = 3，timeout".
        errorMesage = student + " version = "+ SharedSession.getInstance().getVersionVode() + "，" + errorMesage;
        Throwable exception = null;
        // Each code gets its own exception class, so reports differ by type; codes 10, 14 and -1,
        // and any unlisted code, fall to OtherException.
        switch (errorType) {
            case ERROR_TYPE_EXAM:
                exception = new ExamException(errorMesage);
                break;
            case ERROR_TYPE_LIVE:
                exception = new LiveException(errorMesage);
                break;
            case ERROR_TYPE_VOD:
                exception = new VodException(errorMesage);
                break;
            case ERROR_TYPE_DISCOVER:
                exception = new DiscoverException(errorMesage);
                break;
            case ERROR_TYPE_NETWORK:
                exception = new NetworkException(errorMesage);
                break;
            case ERROR_TYPE_SERVER:
                exception = new ServerException(errorMesage);
                break;
            case ERROR_TYPE_DB:
                exception = new DbException(errorMesage);
                break;
            case ERROR_TYPE_SD:
                exception = new SdcardException(errorMesage);
                break;
            case ERROR_TYPE_CDN:
                exception = new CdnException(errorMesage);
                break;
            case ERROR_TYPE_POST_JSON:
                exception = new PostJsonException(errorMesage);
                break;
            case ERROR_TYPE_SIG:
                exception = new SigException(errorMesage);
                break;
            case ERROR_TYPE_FLUTTER:
                exception = new FlutterException(errorMesage);
                break;
            case ERROR_CDN_VOD_FLUTTER:
                exception = new CdnVodException(errorMesage);
                break;
            case ERROR_TYPE_TOOLS:
                exception = new ToolsException(errorMesage);
                break;
            case ERROR_TYPE_VIDEO_TIME_STATISTICS:
                exception = new VideoTimeStatisticsException(errorMesage);
                break;
            case ERROR_TYPE_TAB_ICON_DOWNLOAD:
                exception = new TabIconException(errorMesage);
                break;
            case ERROR_TYPE_CA:
                exception = new CAException(errorMesage);
                break;
            case ERROR_GIO_UPLOAD:
                exception = new GioException(errorMesage);
                break;
           default:
                exception = new OtherException(errorMesage);
                break;
        }

        CrashReport.setUserId(String.valueOf(SharedSession.getInstance().getUid()));
        // The exception is never thrown, only posted, and it is built inside errorReport, so its
        // recorded stack trace starts here rather than at the original failure.
        CrashReport.postCatchedException(exception);
    }
}
