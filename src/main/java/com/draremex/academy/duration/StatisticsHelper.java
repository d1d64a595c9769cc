/*
 * Collects the user id, version, device and kernel strings and an Android context for
 * watch-duration statistics, behind a shared instance created in the static initializer.
 * installOrUpdateConfig pushes the uid plus version name, device and system info read from
 * SharedSession and SystemUtils into DurationRecordBean's current values. uninstallConfig clears
 * the cached DAO and resets that uid to 0. getDurationRecordDao builds the DAO once, for the uid
 * held at that moment, and keeps it in a static field, so set the uid before the first call and
 * run uninstallConfig before switching users.
 */
package com.draremex.academy.duration;

import android.annotation.SuppressLint;
import android.content.Context;

import com.draremex.academy.common.SharedSession;
import com.draremex.academy.duration.db.bean.DurationRecordBean;
import com.draremex.academy.duration.db.dao.DurationRecordDao;
import com.draremex.academy.duration.util.Ln;
import com.draremex.academy.utils.SystemUtils;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;
import kotlin.text.StringsKt;

public final class StatisticsHelper {
    private long uid;
    /**
     * Stays "unknown" until a non-blank value arrives; the ...Param setters below ignore blank
     * input.
     */
    private String version = "unknown";
    private String device = "unknown";
    private String kernel = "unknown";
    private Context context;
    /**
     * Volatile so an id written on one thread is seen by readers on others; here it is only stored
     * and returned.
     */
    private volatile int recordTimingId;

    public StatisticsHelper() {
    }

    public final long getUid() {
        return this.uid;
    }

    public final void setUid(long uid) {
        this.uid = uid;
    }

    public final String getVersion() {
        return this.version;
    }

    public final void setVersion(String version) {
        Intrinsics.checkParameterIsNotNull(version, "<set-?>");
        this.version = version;
    }

    public final String getDevice() {
        return this.device;
    }

    public final void setDevice(String device) {
        Intrinsics.checkParameterIsNotNull(device, "<set-?>");
        this.device = device;
    }

    public final String getKernel() {
        return this.kernel;
    }

    public final void setKernel(String kernel) {
        Intrinsics.checkParameterIsNotNull(kernel, "<set-?>");
        this.kernel = kernel;
    }

    /**
     * Only logs: a uid of 0 or below is reported, but setUidParam still stores it and the caller
     * sees no failure.
     */
    private final void checkUidValid(long uid) {
        if (uid <= 0L) {
            Ln.e("StatisticsHelper:invalid uid,value is:" + uid);
        }

    }

    public final Context getContext() {
        return this.context;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    private final void checkContextValid(Context context) throws Throwable {
        if (context == null) {
            throw (Throwable) (new NullPointerException("StatisticsHelper:context cannot be null"));
        }
    }

    /**
     * These setters return this so the helper can be configured in one chained expression.
     */
    public final StatisticsHelper setUidParam(long uid) {
        checkUidValid(uid);
        this.uid = uid;
        return this;
    }

    /**
     * Blank input, empty or whitespace only, leaves the previous value, so "  " keeps "unknown";
     * null fails the parameter check and throws.
     */
    public final StatisticsHelper setVersionParam(String version) {
        Intrinsics.checkParameterIsNotNull(version, "version");
        if (!StringsKt.isBlank((CharSequence) version)) {
            this.version = version;
        }

        return this;
    }

    public final StatisticsHelper setSystemKernel(String kernel) {
        Intrinsics.checkParameterIsNotNull(kernel, "kernel");
        if (!StringsKt.isBlank((CharSequence) kernel)) {
            this.kernel = kernel;
        }

        return this;
    }

    public final StatisticsHelper setDeviceParam(String device) {
        Intrinsics.checkParameterIsNotNull(device, "device");
        if (!StringsKt.isBlank((CharSequence) device)) {
            this.device = device;
        }

        return this;
    }

    /**
     * Stores server time minus local time in SharedSession: a server time of 1,000,500 ms against
     * a local clock of 1,000,000 ms stores 500, and a server behind the device gives a negative
     * offset.
     */
    public final void setTimeOffset(long serverTime) {
        SharedSession instance = SharedSession.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "SharedSession.getInstance()");
        instance.setTimeOffset(serverTime - System.currentTimeMillis());
    }

    public final StatisticsHelper setContextParam(Context context) throws Throwable {
        Intrinsics.checkParameterIsNotNull(context, "context");
        checkContextValid(context);
        this.context = context;
        return this;
    }

    /**
     * Reads version, device and kernel afresh from SharedSession and SystemUtils, not from this
     * helper's fields. Steps run in order, so a null value fails its check, the exception is
     * logged and swallowed, values set before it (at least the uid) stay updated, and later ones
     * keep their old values.
     */
    public final void installOrUpdateConfig() {
        try {
            DurationRecordBean.Companion companion = DurationRecordBean.Companion;
            companion.setCURRENT_UID(this.uid);
            companion = DurationRecordBean.Companion;
            SharedSession instance = SharedSession.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(instance, "SharedSession.getInstance()");
            String versionName = instance.getVersionName();
            Intrinsics.checkExpressionValueIsNotNull(versionName, "SharedSession.getInstance().versionName");
            companion.setCURRENT_VERSION(versionName);
            companion = DurationRecordBean.Companion;
            String deviceInfo = SystemUtils.getDeviceInfo();
            Intrinsics.checkExpressionValueIsNotNull(deviceInfo, "SystemUtils.getDeviceInfo()");
            companion.setCURRENT_DEVICE(deviceInfo);
            companion = DurationRecordBean.Companion;
            String systemVersion = SystemUtils.getSystemVersion();
            Intrinsics.checkExpressionValueIsNotNull(systemVersion, "SystemUtils.getSystemVersion()");
            companion.setCURRENT_KERNEL(systemVersion);
        } catch (Exception e) {
            Ln.e("exception is " + e);
        }

    }

    public final DurationRecordDao getDurationRecordDao(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Double-checked locking: the volatile read skips the lock once the DAO exists, and the
        // second read inside the lock stops two threads from building two DAOs. Afterwards the
        // context and uid are ignored, so a DAO built for uid 42 is still returned after setUid(7)
        // until uninstallConfig clears it.
        DurationRecordDao dao = durationRecordDao;
        if (dao == null) {
            synchronized (DurationRecordDao.class) {
                dao = durationRecordDao;
                if (dao == null) {
                    dao = DurationRecordDao.Companion.getInstance(context, this.uid);
                    durationRecordDao = dao;
                }
            }
        }

        return dao;
    }

    public final void setIsTimingRecordId(int id) {
        this.recordTimingId = id;
    }

    public final int getIsTimingRecordId() {
        return this.recordTimingId;
    }

    public final void uninstallConfig() {
        try {
            // Clearing the cache makes the next getDurationRecordDao build a new DAO for whatever
            // uid is set then.
            durationRecordDao = null;
            DurationRecordBean.Companion.setCURRENT_UID(0L);
        } catch (Exception e) {
            Ln.e("exception is " + e);
        }

    }

    public final void showDebugDBAddressLogToast(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    /**
     * Static, so every helper instance and the Companion accessors share one cached DAO.
     */
    private static volatile DurationRecordDao durationRecordDao;
    public static final Companion Companion;
    /**
     * The shared instance can hold a Context reachable from a static field, hence the lint
     * suppression.
     */
    @SuppressLint({"StaticFieldLeak"})
    private static StatisticsHelper instances;

    public static final String channelString(int key) {
        return Companion.channelString(key);
    }

    /** Static form of Companion.getInstance, for Kotlin callers. */
    public static final StatisticsHelper getInstance() {
        return Companion.getInstance();
    }

    static {
        // Companion must exist before getInstance is called; the instance is created eagerly here,
        // so getInstance normally returns without locking.
        Companion = new StatisticsHelper.Companion(null);
        instances = new StatisticsHelper();
    }

    public static final class Companion {

        private Companion() {
        }

        public final DurationRecordDao getDurationRecordDao() {
            return durationRecordDao;
        }

        public final void setDurationRecordDao(DurationRecordDao dao) {
            durationRecordDao = dao;
        }

        /**
         * Creates the instance under a lock only when the field is null; the second null check
         * keeps two threads from each creating one.
         */
        public final StatisticsHelper getInstance() {
            if (instances == null) {
                synchronized (InstanceLock.INSTANCE) {
                    if (instances == null) {
                        instances = new StatisticsHelper();
                    }
                }
            }

            if (instances == null) {
                Intrinsics.throwNpe();
            }

            return instances;
        }

        /**
         * Maps source codes 201 to 216 to display labels. 214 shares the default branch with any
         * unlisted code and gives "未知(" plus the code plus ")", so 214 gives 未知(214) and 999 gives
         * 未知(999).
         */
        public final String channelString(int key) {
            String channel;
            switch (key) {
                case 201:
                    channel = "课程页";
                    break;
                case 202:
                    channel = "直播日历";
                    break;
                case 203:
                    channel = "缓存";
                    break;
                case 204:
                    channel = "课程底部快捷";
                    break;
                case 205:
                    channel = "试听";
                    break;
                case 206:
                    channel = "push";
                    break;
                case 207:
                    channel = "我的问答";
                    break;
                case 208:
                    channel = "收藏问答";
                    break;
                case 209:
                    channel = "二维码";
                    break;
                case 210:
                    channel = "体验课";
                    break;
                case 211:
                    channel = "试题考点";
                    break;
                case 212:
                    channel = "商品购买";
                    break;
                case 213:
                    channel = "打卡";
                    break;
                case 214:
                default:
                    channel = "未知(" + key + ')';
                    break;
                case 215:
                    channel = "陆海任务页";
                    break;
                case 216:
                    channel = "近期直播";
            }

            return channel;
        }

        /**
         * Marker constructor used by the static initializer, which passes null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Kotlin property reference object whose single INSTANCE serves as the lock in
         * getInstance; its get returns the Java class of a DurationRecordDao receiver.
         */
        static final class InstanceLock extends PropertyReference1 {
            public static final KProperty1 INSTANCE = new InstanceLock();

            @Override
            public Object get(Object receiver) {
                return JvmClassMappingKt.getJavaClass((DurationRecordDao) receiver);
            }

            @Override
            public String getName() {
                return "javaClass";
            }

            @Override
            public KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinPackage(JvmClassMappingKt.class,"module-statistics_release");
            }

            @Override
            public String getSignature() {
                return "getJavaClass(Ljava/lang/Object;)Ljava/lang/Class;";
            }
        }
    }
}
