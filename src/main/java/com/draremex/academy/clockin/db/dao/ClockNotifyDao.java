/*
 * Stores clock-in notification rows in ORMLite, each holding a user id, a task id, the task name
 * and the study start and end times. Rows are built from ClockInTaskBean objects and queried per
 * user, either all of them or only those still in their time window. deleteNotExistTask prunes
 * them against the task list from the server. isEmpty, addClockBean and deleteNotExistTask take
 * the user from SharedSession, while the other user-scoped queries take it as an argument. A
 * single shared instance comes from Companion.getInstance.
 */
package com.draremex.academy.clockin.db.dao;

import android.content.Context;

import com.draremex.academy.clockin.bean.ClockInTaskBean;
import com.draremex.academy.clockin.db.ClockInDBOrmLiteHelper;
import com.draremex.academy.clockin.db.bean.ClockNotifyBean;
import com.draremex.academy.common.SharedSession;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * 签到打卡动态类
 *
 */
public final class ClockNotifyDao {
    private final Dao<ClockNotifyBean, Integer> dao;
    private static ClockNotifyDao instances;

    public static final Companion Companion = new Companion();


    public ClockNotifyDao(Context context) {
        this.dao = ClockInDBOrmLiteHelper.Companion.getDurationRecordBeanDao(context);
    }

    /**
     * Returns true when the session user has no row whose window contains the current time, that
     * is startTime <= now <= endTime; each bound reads the clock separately.
     */
    public final boolean isEmpty() {
        try {
            //查询没有过期的,
            Where<ClockNotifyBean,Integer> where = dao.queryBuilder().where();
            SharedSession instance = SharedSession.getInstance();
            List<ClockNotifyBean> list=
                    where.eq("userId", instance.getUid()).
                            and().le("startTime", System.currentTimeMillis()).
                            and().ge("endTime", System.currentTimeMillis()).query();
            return list.isEmpty();
        } catch (SQLException e) {
            throw sneakyThrow(e);
        }
    }

    public final void addClockBean(ClockInTaskBean clockInTaskBean) {
        try {
            // A row is added only when the session user has none for this task yet.
            if (findBeanByTaskId(SharedSession.getInstance().getUid(), clockInTaskBean.getId()) == null) {
                ClockNotifyBean info=new ClockNotifyBean();
                info.setTaskId(clockInTaskBean.getId());
                // Copies the study window so that isEmpty and findAllValidOfName can filter rows
                // by time.
                info.setStartTime(clockInTaskBean.getStudyBeginTime());
                info.setEndTime(clockInTaskBean.getStudyEndTime());
                String name = clockInTaskBean.getName();
                info.setTaskName(name);

                SharedSession instance = SharedSession.getInstance();
                info.setUserId(instance.getUid());

                this.dao.create(info);
            }
        } catch (SQLException e) {
            throw sneakyThrow(e);
        }
    }

    public final int addClockBeans(List<ClockNotifyBean> clockNotifyBeans) throws SQLException {
        return dao.create(clockNotifyBeans);
    }

    /**
     * A row counts as valid when its endTime is strictly after now; startTime is not checked, so
     * tasks not yet started are included, unlike in isEmpty.
     */
    public final List<String> findAllValidOfName(int userId) throws SQLException {
        List<ClockNotifyBean> list = dao.queryBuilder().where().
                gt("endTime", System.currentTimeMillis()).
                and().eq("userId", userId).query();
        // collectionSizeOrDefault sizes the list to the query result when it is a Collection,
        // otherwise to 10.
        ArrayList<String> taskNames = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (ClockNotifyBean bean : list) {
            taskNames.add(bean.getTaskName());
        }
        return (List<String>) taskNames;
    }

    /**
     * Deletes every row with this taskId, whichever user owns it.
     */
    public final void deleteByTaskId(int taskId) throws SQLException {
        DeleteBuilder<ClockNotifyBean,Integer> builder=dao.deleteBuilder();
        builder.where().eq("taskId", taskId);
        dao.delete(builder.prepare());
    }

    /**
     * Runs the same delete as deleteByTaskId, matching only taskId for any user.
     */
    public final void deleteAll(int taskId) throws SQLException {
        DeleteBuilder<ClockNotifyBean,Integer> builder=dao.deleteBuilder();
        builder.where().eq("taskId", taskId);
        dao.delete(builder.prepare());
    }

    /**
     * True when any row for the task exists, for any user and whatever its time window.
     */
    public final boolean isBeanValid(int taskId) throws SQLException {
        List<ClockNotifyBean> list = dao.queryBuilder().where().eq("taskId", taskId).query();
        return !list.isEmpty();
    }

    public final List<ClockNotifyBean> findAll(int userId) throws SQLException {
        List<ClockNotifyBean> list = dao.queryBuilder().where().
                eq("userId", userId).query();
        return list;
    }

    /**
     * queryForFirst returns null when no row matches the user and task.
     */
    public final ClockNotifyBean findBeanByTaskId(long userId,int taskId) throws SQLException {
        return dao.queryBuilder().where().eq("userId",userId).
                and().eq("taskId", taskId).queryForFirst();
    }

    public final List<Integer> findAllOfTaskIds(long userId) throws SQLException {
        List<ClockNotifyBean> list = dao.queryBuilder().where().
                eq("userId", userId).query();
        ArrayList<Integer> taskIds = new ArrayList<Integer>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (ClockNotifyBean bean : list) {
            taskIds.add(bean.getTaskId());
        }
        return (List<Integer>) taskIds;
    }

    /**
     * 将服务器端已经不存在的任务删除掉 比如已经删除
     */
    public final void deleteNotExistTask(List<? extends ClockInTaskBean> clockInTaskBeans) {
        try {
            SharedSession instance = SharedSession.getInstance();
            // Example: local task ids [1, 2, 3] and server beans with ids [2, 3] delete only the
            // session user's row for task 1.
            List<Integer> allTaskIds = findAllOfTaskIds(instance.getUid());
            Iterable<? extends ClockInTaskBean> iterable = clockInTaskBeans;
            ArrayList<Integer> newTaskIds = new ArrayList<Integer>(CollectionsKt.collectionSizeOrDefault((Iterable<?>) iterable, 10));
            for (ClockInTaskBean bean : iterable) {
                newTaskIds.add(bean.getId());
            }
            for (int currentTaskId : allTaskIds) {
                if (!newTaskIds.contains(currentTaskId)) {//新的没有该任务id,则删除掉该动态
                    Dao<ClockNotifyBean,Integer> idDao = this.dao;
                    SharedSession currentSession = SharedSession.getInstance();
                    // The row is fetched again by user and task to get the primary key that
                    // deleteById needs.
                    idDao.deleteById(findBeanByTaskId(currentSession.getUid(), currentTaskId).getId());
                }
            }
        } catch (SQLException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    public static final class Companion {
        private Companion() {
        }

        public final ClockNotifyDao getInstance(Context context) {
            // Double-checked creation: only the first call builds the instance, so the context
            // passed later is ignored.
            if (ClockNotifyDao.instances == null) {
                synchronized (ClockNotifyDao.class) {
                    if (ClockNotifyDao.instances == null) {
                        ClockNotifyDao.instances=new ClockNotifyDao(context);
                    }
                }
            }
            return ClockNotifyDao.instances;
        }

    }
}
