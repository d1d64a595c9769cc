/*
 * Keeps watch-duration records in a local ORMLite table and moves them through upload states.
 * Records are saved, the waiting or failed ones are queried for sync, and then they are marked
 * uploaded or failed. Bad rows, or all rows, can be deleted. One lazily created instance, reached
 * through Companion.getInstance, wraps the Dao taken from the database helper. A static uid, set
 * on every getInstance call, is shared by all callers. Methods that catch SQLException rethrow it
 * unchecked, and the rest declare it.
 */
package com.draremex.academy.duration.db.dao;

import android.content.Context;

import com.draremex.academy.duration.db.DurationRecordDBOrmLiteHelper;
import com.draremex.academy.duration.db.bean.DurationRecordBean;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.List;

public final class DurationRecordDao {

    /**
     * Static holder for the shared instance and uid, reached as DurationRecordDao.Companion.
     */
    public static final Companion Companion = new Companion();
    private static DurationRecordDao instances;
    /**
     * Shared by every caller and overwritten on each getInstance call, so it holds the uid passed
     * last; nothing here reads it except getUid.
     */
    private static long uid;
    /**
     * ORMLite access to the record table, keyed by the Integer id column.
     */
    private final Dao<DurationRecordBean, Integer> dao;

    private DurationRecordDao(Context context) {
        this.dao = DurationRecordDBOrmLiteHelper.Companion.getDurationRecordBeanDao(context);
    }

    public static final class Companion {

        private Companion() {
        }

        public final long getUid() {
            return DurationRecordDao.uid;
        }

        public final void setUid(long j) {
            DurationRecordDao.uid = j;
        }

        public final DurationRecordDao getInstance(Context context, long uid) {
            // Set before the null check, so the uid changes even when the instance already exists.
            Companion.setUid(uid);
            if (DurationRecordDao.instances == null) {
                // The second null test inside the lock stops two threads that both passed the
                // first test from each building an instance.
                synchronized (DurationRecordDao.class) {
                    if (DurationRecordDao.instances == null) {
                        // Holding the application context rather than the caller's keeps the
                        // long-lived instance from holding on to an Activity; later calls ignore
                        // their context argument.
                        Context applicationContext = context.getApplicationContext();
                        DurationRecordDao.instances = new DurationRecordDao(applicationContext);
                    }
                }
            }
            return DurationRecordDao.instances;
        }
    }

    public final boolean isEmptyTable() {
        try {
            // Fetches all rows and reports whether the resulting list is empty.
            return this.dao.queryBuilder().query().isEmpty();
        } catch (SQLException e) {
            throw rethrow(e);
        }
    }

    public final boolean saveRecord(DurationRecordBean recordBean) throws SQLException {
        Dao.CreateOrUpdateStatus createOrUpdate = this.dao.createOrUpdate(recordBean);
        // True only when a new row was inserted; false when a row with the bean's id already
        // existed and was updated instead.
        return createOrUpdate.isCreated();
    }

    public final int getNewestRecordId() throws SQLException {
        // Sorts by id descending and takes the first row, so it returns the largest id; on an
        // empty table get(0) throws IndexOutOfBoundsException.
        return this.dao.queryBuilder().orderBy("id", false).limit(1L).query().get(0).getId();
    }

    public final int delteRecordList(List<DurationRecordBean> recordBeanList) throws SQLException {
        // Deletes by each bean's id and returns the number of rows removed.
        return this.dao.delete(recordBeanList);
    }

    public final void deleteByRidList(List<String> list) {
        try {
            DeleteBuilder<DurationRecordBean, Integer> deleteBuilder = this.dao.deleteBuilder();
            // Matches on the rid column, not the id key, so one statement removes every row whose
            // rid is in the list.
            deleteBuilder.where().in("rid", (Iterable) list);
            this.dao.delete(deleteBuilder.prepare());
        } catch (SQLException e) {
            throw rethrow(e);
        }
    }

    public final List<DurationRecordBean> queryAllWaitAndFailedRecord() throws SQLException {
        // Both waiting and failed records count as unsent, so a record whose upload failed comes
        // back in the next query.
        List<DurationRecordBean> query = this.dao.queryBuilder().where().in("syncStatus", Integer.valueOf(DurationRecordBean.Companion.getUPLOAD_WATING()), Integer.valueOf(DurationRecordBean.Companion.getUPLOAD_FAILED())).query();
        return query;
    }

    public final int update2Failed(List<DurationRecordBean> recordList) {
        try {
            int count = 0;
            for (DurationRecordBean record : recordList) {
                // Changes the caller's bean as well as the stored row; the count sums rows
                // updated, so a bean whose id has no row adds zero.
                record.setSyncStatus(DurationRecordBean.Companion.getUPLOAD_FAILED());
                count += this.dao.update(record);
            }
            return count;
        } catch (SQLException e) {
            throw rethrow(e);
        }
    }

    /**
     * Every record still waiting for its upload is marked failed, so the next sync sends it again.
     */
    public final int updateAllWait2Failed() throws SQLException {
        return updateAllWaitTo(DurationRecordBean.Companion.getUPLOAD_FAILED());
    }

    /**
     * Every record still waiting for its upload is marked uploaded.
     */
    public final int updateAllWait2Success() throws SQLException {
        return updateAllWaitTo(DurationRecordBean.Companion.getUPLOAD_SUCCESS());
    }

    /**
     * The given records are marked uploaded (matched by id).
     */
    public final void updateWait2Success(List<DurationRecordBean> recordList) throws SQLException {
        updateStatus(recordList, DurationRecordBean.Companion.getUPLOAD_SUCCESS());
    }

    /**
     * The given records are marked failed (matched by id).
     */
    public final void updateWait2Failed(List<DurationRecordBean> recordList) throws SQLException {
        updateStatus(recordList, DurationRecordBean.Companion.getUPLOAD_FAILED());
    }

    private int updateAllWaitTo(int syncStatus) throws SQLException {
        UpdateBuilder<DurationRecordBean, Integer> updateBuilder = this.dao.updateBuilder();
        // One UPDATE statement changes every waiting row at once and returns how many rows it
        // touched; failed or uploaded rows are left as they are.
        updateBuilder.updateColumnValue("syncStatus", syncStatus);
        updateBuilder.where().eq("syncStatus", DurationRecordBean.Companion.getUPLOAD_WATING());
        return updateBuilder.update();
    }

    private void updateStatus(List<DurationRecordBean> recordList, int syncStatus) throws SQLException {
        for (DurationRecordBean record : recordList) {
            // Sets the status on the caller's bean before writing. Each update runs on its own, so
            // an exception partway through leaves the earlier records already changed.
            record.setSyncStatus(syncStatus);
            this.dao.update(record);
        }
    }

    public final void update(List<DurationRecordBean> list) {
        try {
            for (DurationRecordBean update : list) {
                // Writes each bean as it stands, matched by id, with all of its columns.
                this.dao.update(update);
            }
        } catch (SQLException e) {
            throw rethrow(e);
        }
    }

    public final void clearBadRecord() {
        try {
            DeleteBuilder<DurationRecordBean, Integer> deleteBuilder = this.dao.deleteBuilder();
            // A row matches if any one of these seven columns is -1; for example, a row whose only
            // bad value is et = -1 is still deleted.
            deleteBuilder.where().eq("uid", -1).or().eq("categoryId", -1).or().eq("subjectId", -1).or().eq("mediaType", -1).or().eq("mediaId", -1).or().eq("st", -1).or().eq("et", -1);
            this.dao.delete(deleteBuilder.prepare());
        } catch (SQLException e) {
            throw rethrow(e);
        }
    }

    public final void clearRecord() throws SQLException {
        // The delete builder has no where clause, so this removes every row in the table.
        DeleteBuilder<DurationRecordBean, Integer> deleteBuilder = this.dao.deleteBuilder();
        this.dao.delete(deleteBuilder.prepare());
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At call sites T is inferred as RuntimeException, so no throws clause is needed. The cast
        // is erased, so the original SQLException itself propagates, and the return type lets
        // callers write throw rethrow(e).
        throw (T) thrown;
    }
}
