/*
 * Keeps each user's watch time (lookTime) per clock-in task and media item in an ORMLite table.
 * One shared instance is built through Companion.getInstance, which also writes the static uid.
 * The delete, update and query methods use that uid as their user filter, so every getInstance
 * call switches the user for all later calls on the shared instance. queryByMediaIds adds up
 * stored times across a list of videos. Some methods rethrow SQLException unchecked through
 * sneakyThrow, while others declare it.
 */
package com.draremex.academy.clockin.dao;

import android.content.Context;

import com.draremex.academy.clockin.bean.ClockInDurationRecordBean;
import com.draremex.academy.network.databean.VideoVo;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public final class ClockInDurationRecordDao {
    private final Dao<ClockInDurationRecordBean, Integer> dao;
    /**
     * Created once by Companion.getInstance and then returned to every caller.
     */
    private static ClockInDurationRecordDao instances;
    /**
     * The user filter read by deleteRecordByMediaId, updateRecordByMediaId and queryByMediaId;
     * each getInstance call overwrites it.
     */
    private static long uid;

    public static final Companion Companion = new Companion();

    public ClockInDurationRecordDao(Context context) {
        dao = ClockInDurationRecordHelper.Companion.getDurationRecordBeanDao(context);
    }

    public final boolean isEmptyTable() throws SQLException {
        return dao.queryBuilder()
                .query()
                .isEmpty();
    }

    /**
     * Returns true only when a new row was inserted, and false when createOrUpdate updated an
     * existing row with the same id.
     */
    public final boolean saveRecord(ClockInDurationRecordBean recordBean) {
        try {
            Dao.CreateOrUpdateStatus status = dao.createOrUpdate(recordBean);
            return status.isCreated();
        } catch (SQLException e) {
            throw sneakyThrow(e);
        }
    }

    public final int saveRecordList(List<ClockInDurationRecordBean> recordBeanList) throws SQLException {
        return dao.create(recordBeanList);
    }

    public final int deleteRecordByMediaId(int clockInTaskId, long mediaId) {
        try {
            // All three parameters are bound as strings; executeRaw returns the number of rows
            // deleted.
            return dao.executeRaw("delete from ClockInDurationRecordBean where clockInTaskId=? and mediaId=? and uid=?", String.valueOf(clockInTaskId), String.valueOf(mediaId), String.valueOf(uid));
        } catch (SQLException e) {
            throw sneakyThrow(e);
        }
    }

    public final int updateRecordByMediaId(int clockInTaskId, long mediaId, long lookTime) throws SQLException {
        return dao.executeRaw("update ClockInDurationRecordBean set lookTime=? where clockInTaskId=? and mediaId=? and uid=?", String.valueOf(lookTime), String.valueOf(clockInTaskId), String.valueOf(mediaId), String.valueOf(uid));
    }

    public final ClockInDurationRecordBean queryByMediaId(int clockInTaskId, long mediaId) {
        try {
            List<ClockInDurationRecordBean> list = dao.queryBuilder().where().eq("clockInTaskId", String.valueOf(clockInTaskId))
                    .and().eq("mediaId", String.valueOf(mediaId))
                    .and().eq("uid", String.valueOf(uid))
                    .query();
            // Only the first match is returned; an empty result gives null.
            return !list.isEmpty() ? list.get(0) : null;
        } catch (SQLException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Example: videos with stored lookTime 30, null, and -5 give 30 + 0 + 0 = 30, because a
     * missing row, a null time and a non-positive time all add nothing.
     */
    public final Integer queryByMediaIds(int clockInTaskId, List<? extends VideoVo> VideoVos) {
        int sum = 0;
        for (VideoVo vo : VideoVos) {
            ClockInDurationRecordBean bean = queryByMediaId(clockInTaskId, vo.getVideoId());
            int durationSub;
            if (bean != null && bean.getLookTime() != null) {
                durationSub = bean.getLookTime();
            } else {
                durationSub = 0;
            }
            if (durationSub > 0) {
                sum += durationSub;
            }
        }
        return sum;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased at runtime, so the original checked exception propagates
        // unchanged without being wrapped.
        throw (T) throwable;
    }

    /** Static form of Companion.getInstance, for Kotlin callers. */
    public static ClockInDurationRecordDao getInstance(Context context, long uid) {
        return Companion.getInstance(context, uid);
    }

    public static final class Companion{
        private Companion() {
        }

        public final long getUid() {
            return ClockInDurationRecordDao.uid;
        }
        public final void setUid(long uid) {
            ClockInDurationRecordDao.uid = uid;
        }
        /**
         * uid is set before the null check, so it changes even when the instance already exists;
         * context is used only for the first creation.
         */
        public final ClockInDurationRecordDao getInstance(Context context,long uid){
            Companion.setUid(uid);
            if (ClockInDurationRecordDao.instances == null) {
                synchronized (ClockInDurationRecordDao.class){
                    // The second check inside the lock stops two threads that both saw null from
                    // each creating an instance.
                    if (ClockInDurationRecordDao.instances == null) {
                        ClockInDurationRecordDao.instances=new ClockInDurationRecordDao(context);
                    }
                }
            }
            return ClockInDurationRecordDao.instances;
        }

    }

}
