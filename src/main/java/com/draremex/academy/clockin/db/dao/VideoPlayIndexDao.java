/*
 * Stores a video play index in the clockin_video_index table for each user, task and day. save
 * inserts or updates a bean, and deleteById and queryById find rows by the three-part key rather
 * than by the bean's id. One shared instance comes from Companion.getInstance. Every method
 * rethrows SQLException unchecked through sneakyThrow, so callers see no checked exceptions.
 */
package com.draremex.academy.clockin.db.dao;

import android.content.Context;

import com.draremex.academy.clockin.db.ClockInDBOrmLiteHelper;
import com.draremex.academy.clockin.db.bean.VideoPlayIndexBean;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

/**
 * 视频播放索引本地存储DAO
 *
 */
public final class VideoPlayIndexDao{
    private final Dao<VideoPlayIndexBean, Integer> dao;
    private static VideoPlayIndexDao instances;
    public static final Companion Companion = new Companion();
    public VideoPlayIndexDao(Context context) {
        this.dao = ClockInDBOrmLiteHelper.Companion.getVideoPlayIndexDao(context);
    }

    /**
     * Returns true only when createOrUpdate inserted a new row, and false when it updated a row
     * with the same id.
     */
    public final boolean save(VideoPlayIndexBean bean){
        try {
            Dao.CreateOrUpdateStatus status=dao.createOrUpdate(bean);
            return status.isCreated();
        } catch (SQLException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Matches on userId, taskId and dayId, all bound as strings, not on the primary key; returns
     * the number of rows deleted.
     */
    public final int deleteById(long userId,int taskId,int dayId) {
        try {
            return dao.executeRaw("delete from clockin_video_index where userId=? and taskId=? and dayId=?", String.valueOf(userId), String.valueOf(taskId), String.valueOf(dayId));
        } catch (SQLException e) {
            throw sneakyThrow(e);
        }
    }
    /**
     * Returns the first row with the same user, task and day, or null when there is none.
     */
    public final VideoPlayIndexBean queryById(long userId,int taskId,int dayId) {
        try {
            List<VideoPlayIndexBean> list = dao.queryBuilder().where().eq("userId", String.valueOf(userId))
                    .and().eq("taskId", String.valueOf(taskId))
                    .and().eq("dayId", String.valueOf(dayId))
                    .query();
            if (!list.isEmpty()) {
                return list.get(0);
            } else {
             return null;
            }
        } catch (SQLException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The erased cast lets the original checked exception escape a method that declares none.
        throw (T) throwable;
    }

    public static final class Companion {
        private Companion() {
        }
        /**
         * The context is used only when the first instance is created; every later call returns
         * that same instance.
         */
        public final VideoPlayIndexDao getInstance(Context context) {
            if (VideoPlayIndexDao.instances == null) {
                synchronized (VideoPlayIndexDao.class) {
                    if (VideoPlayIndexDao.instances == null) {
                        VideoPlayIndexDao.instances=new VideoPlayIndexDao(context);
                    }
                }
            }
            return VideoPlayIndexDao.instances;
        }

    }
}
