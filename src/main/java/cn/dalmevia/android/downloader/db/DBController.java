/*
 * Wraps an ORMLite DAO over the DownloadInfo table and is the shared point through which download
 * records are read and written. One instance is created lazily and reused. Each method fetches the
 * DAO from the helper and runs a query filtered by status, category, goods, subject, year, parent,
 * live id or type. A failure is caught (SQLException, or in some methods any Exception), its stack
 * trace is printed, and the method returns a default such as null, an empty list, 0 or false.
 * Several listing methods also delete rows whose file no longer exists on disk and then run the
 * query again, so those reads change the table.
 */
package cn.dalmevia.android.downloader.db;

import android.content.Context;

import cn.dalmevia.android.common.utils.SPUtils;
import cn.dalmevia.android.downloader.domain.DownloadInfo;
import com.draremex.academy.network.databean.DownloadStatus;
import cn.dalmevia.android.downloader.utils.Logs;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DBController {

    /**
     * Run by initAllDownloadInfoStatus: a LOADING row becomes PAUSE while a DONE row is left as
     * is, with status names compared as plain text.
     */
    private static final String SQL_INIT_DOWNLOAD_STATUS = "update DownloadInfo set status='PAUSE' where status != 'DONE'";

    private static final String SQL_INIT_QUERY_DOWNLOAD_INFO = "SELECT parentId,parentName FROM `DownloadInfo` WHERE `courseId`=? GROUP BY parentId";

    private static DatabaseField column;

    /**
     * Built from the application context rather than from the context passed to the constructor.
     */
    private DBHelper mDBhelper;

    /**
     * Context from the first getInstance call, used only to read the current uid in
     * queryDownloadedSize.
     */
    private Context context;

    private DBController(Context context) {
        this.context = context;
        mDBhelper = new DBHelper(context.getApplicationContext());
    }

    public static DBController instance;

    /**
     * Creates the shared instance on the first call; later calls ignore their context and return
     * the same object, so the first caller's context is the one kept.
     */
    public static DBController getInstance(Context context) {
        if (instance == null) {
            instance = new DBController(context);
        }
        return instance;
    }

    /**
     * 某个下载文件的状态变化时（正在下载／下载暂停）更新数据库
     */
    public void newOrUpdate(DownloadInfo di) {
        Dao<DownloadInfo, Integer> downloadInfoDao = null;
        try {
            downloadInfoDao = mDBhelper.getDao(DownloadInfo.class);
            //status为DELETE，直接删除表中记录
            if (di.getStatus() != DownloadStatus.DELETE) {
                // createOrUpdate方法内部实现为，根据数据库表id注解的值判断记录是否存在
                downloadInfoDao.createOrUpdate(di);
            } else {
                // A DELETE status removes the row by its id instead of saving it, so this method
                // never writes DELETE into the table.
                downloadInfoDao.deleteById(di.getId());
            }
        } catch (SQLException e) {
            // Failures are only printed, so the caller gets no sign that the save or delete did
            // not happen.
            e.printStackTrace();
        }
    }


    /**
     * Returns true when at least one row has status LOADING; a count of 0 or a query error yields
     * false, even though the flag starts out true.
     */
    public boolean haveDownloadingTask() {
        boolean have = true;
        try {
            Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
            QueryBuilder<DownloadInfo, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.setCountOf(true).where().eq("status", DownloadStatus.LOADING);
            long count = dao.countOf(queryBuilder.prepare());
            if (count <= 0) {
                have = false;
            }
        } catch (SQLException e) {
            e.printStackTrace();
            have = false;
        }
        return have;
    }

    /**
     * Same counting as haveDownloadingTask, but for rows with status DONE.
     */
    public boolean haveDownloadedTask() {
        boolean have = true;
        try {
            Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
            QueryBuilder<DownloadInfo, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.setCountOf(true).where().eq("status", DownloadStatus.DONE);
            long count = dao.countOf(queryBuilder.prepare());
            if (count <= 0) {
                have = false;
            }
        } catch (SQLException e) {
            e.printStackTrace();
            have = false;
        }
        return have;
    }


    /**
     * Returns the first row whose parentId and vid both match, or null when none matches or the
     * query fails; errors go to Logs.e rather than to a stack trace.
     */
    public DownloadInfo query(String parentId, String vid) {
        DownloadInfo downloadInfo = null;
        try {
            Dao<DownloadInfo, Integer> downloadInfoDao = mDBhelper.getDao(DownloadInfo.class);
            QueryBuilder<DownloadInfo, Integer> downloadInfoQueryBuilder = downloadInfoDao.queryBuilder();
            Where<DownloadInfo, Integer> where = downloadInfoQueryBuilder.where().eq("parentId", parentId).and().eq("vid", vid);
            List<DownloadInfo> dls = downloadInfoDao.query(downloadInfoQueryBuilder.prepare());
            if (dls != null && dls.size() > 0) {
                downloadInfo = dls.get(0);
            }
        } catch (SQLException e) {
            Logs.e(e.getMessage());
        }
        return downloadInfo;
    }

    /**
     * Reads every row of the table mapped to clazz, and returns null rather than an empty list
     * when the DAO or the query fails.
     */
    public <T> List<T> query(Class<T> clazz) {
        List<T> list = null;
        Dao<T, Integer> dao = null;
        try {
            dao = mDBhelper.getDao(clazz);
            list = dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Deletes every record whose path no longer points to an existing file, whatever its status;
     * for example, a DONE row whose file was deleted from storage is dropped here.
     */
    public void deleteUnavailableVideoInfo() {
        Dao<DownloadInfo, Integer> dao = null;
        try {
            dao = mDBhelper.getDao(DownloadInfo.class);
            List<DownloadInfo> list = dao.queryForAll();
            int listSize = list.size();
            for (int i = 0; i < listSize; i++) {
                File file = new File(list.get(i).getPath());
                if (!file.exists()) {
                    dao.delete(list.get(i));
                    Logs.d("delete:" + list.get(i).getName() + ":" + list.get(i).getPath());
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    //SQL_INIT_DOWNLOAD_STATUS
    public void initAllDownloadInfoStatus() {
        // Catches any Exception, not only SQLException, so a failed update is only printed.
        Dao<DownloadInfo, Integer> downloadInfoDao;
        try {
            downloadInfoDao = mDBhelper.getDao(DownloadInfo.class);
            downloadInfoDao.executeRaw(SQL_INIT_DOWNLOAD_STATUS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //查询所有未完成的下载任务
    public List<DownloadInfo> queryAllNotDownloadComplete() {
        // Passing DONE selects the rows whose status differs from DONE, that is, every unfinished
        // task, in ascending cTime order and with missing-file rows purged first.
        return queryDownloadInfos(DownloadStatus.DONE);
    }

    //查询状态不等于指定状态的下载任务，并删除文件已不存在的记录
    private List<DownloadInfo> queryDownloadInfos(DownloadStatus downloadStatus) {
        // Two-pass read: run the query, collect the ids of rows whose file is gone, delete those
        // rows, then query again so the returned list matches the table.
        List<DownloadInfo> result;
        try {
            Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
            //按照时间顺序升序排列
            result = dao.queryBuilder().orderBy("cTime", true).where().ne("status", downloadStatus).query();
            // Stays null when the first query returned nothing, which skips the delete pass.
            ArrayList<Integer> deleteIds = null;
            if (result != null && result.size() > 0) {
                int size = result.size();
                deleteIds = new ArrayList<>();
                // Example: with 3 matching rows where only the second row's file is missing,
                // deleteIds becomes [id of row 2], and after that delete the re-query returns the
                // other 2 rows.
                for (int i = 0; i < size; i++) {
                    DownloadInfo dl = result.get(i);
                    File file = new File(dl.getPath());
                    if (!file.exists()) {
                        deleteIds.add(dl.getId());
                    }
                }
            }
            if (deleteIds != null && deleteIds.size() > 0) {
                int size = deleteIds.size();
                for (int i = 0; i < size; i++) {
                    dao.deleteById(deleteIds.get(i));
                }
                // Re-runs the query with the same filter and order instead of removing entries
                // from the list in place.
                result = dao.queryBuilder().orderBy("cTime", true).where().ne("status", downloadStatus).query();
            }
        } catch (SQLException e) {
            e.printStackTrace();
            // On a database error the caller gets an empty list instead of null.
            result = new ArrayList<>();
        }
        return result;
    }

    /**
     * 查询所有完成的下载任务
     *
     * @return
     */
    public List<DownloadInfo> queryAllDownloadComplete() {
        // Same purge-and-requery pattern as queryDownloadInfos, but for rows with status DONE.
        List<DownloadInfo> result;
        try {
            Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
            //按照时间顺序升序排列
            result = dao.queryBuilder().orderBy("cTime", true) // 按照时间顺序升序排列
                    .where().eq("status", DownloadStatus.DONE).query();
            ArrayList<Integer> deleteIds = null;
            if (result != null && result.size() > 0) {
                int size = result.size();
                deleteIds = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    DownloadInfo dl = result.get(i);
                    File file = new File(dl.getPath());
                    if (!file.exists()) {
                        deleteIds.add(dl.getId());
                    }
                }
            }
            if (deleteIds != null && deleteIds.size() > 0) {
                int size = deleteIds.size();
                for (int i = 0; i < size; i++) {
                    dao.deleteById(deleteIds.get(i));
                }
                result = dao.queryBuilder().orderBy("cTime", true) // 按照时间顺序升序排列
                        .where().eq("status", DownloadStatus.DONE).query();
            } else if (result != null && result.size() > 0) {

            } else {
                // Reached when the first query gave null or no rows, so the caller gets an empty
                // list rather than null.
                result = new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = new ArrayList<>();
        }
        return result;
    }

    /**
     * 查询离线视频合并到一起的课程
     *
     * @param goodsId
     * @return
     */
    public List<DownloadInfo> queryAllDownloadVideoComplete(int goodsId, int subjectId) {
        // Returns completed rows whose url ends in .mp4 for one goodsId and subjectId, in
        // ascending cTime order. The LIKE pattern %.mp4 matches "a/b.mp4" but not "a/b.pdf". Rows
        // whose file is missing are deleted and the query is repeated.
        List<DownloadInfo> result;
        try {
            Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
            //按照时间顺序升序排列
            result = dao.queryBuilder().orderBy("cTime", true) // 按照时间顺序升序排列
                    .where().eq("status", DownloadStatus.DONE)
                    .and().like("url", "%.mp4")
                    .and().eq("goodsId", goodsId)
                    .and().eq("subjectId", subjectId).query();
            ArrayList<Integer> deleteIds = null;
            if (result != null && result.size() > 0) {
                int size = result.size();
                deleteIds = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    DownloadInfo dl = result.get(i);
                    File file = new File(dl.getPath());
                    if (!file.exists()) {
                        deleteIds.add(dl.getId());
                    }
                }
            }
            if (deleteIds != null && deleteIds.size() > 0) {
                int size = deleteIds.size();
                for (int i = 0; i < size; i++) {
                    dao.deleteById(deleteIds.get(i));
                }
                result = dao.queryBuilder().orderBy("cTime", true) // 按照时间顺序升序排列
                        .where().eq("status", DownloadStatus.DONE)
                        .and().like("url", "%.mp4")
                        .and().eq("goodsId", goodsId)
                        .and().eq("subjectId", subjectId).query();
            } else if (result != null && result.size() > 0) {

            } else {
                result = new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = new ArrayList<>();
        }
        return result;
    }

    /**
     * 查询goodsName为空的已下载视频数据
     *
     * @param goodsId
     * @return
     */
    public List<DownloadInfo> queryOldDownloadVideoComplete(int goodsId, int subjectId) {
        List<DownloadInfo> result;
        try {
            Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
            // Returns finished rows with no goodsName for this goodsId and subjectId; unlike the
            // listing methods around it, this neither orders the rows nor checks files on disk.
            Where<DownloadInfo, Integer> where = dao.queryBuilder().where();
            result = where.isNull("goodsName")
                    .and().eq("goodsId", goodsId)
                    .and().eq("subjectId", subjectId)
                    .and().eq("status", DownloadStatus.DONE).query();
        } catch (Exception e) {
            e.printStackTrace();
            result = new ArrayList<>();
        }
        return result;
    }

    /**
     * 查询goodsName为空的已下载视频数据
     *
     * @param goodsId
     * @return
     */
    public List<DownloadInfo> queryOldDownloadVideoComplete(int goodsId) {
        List<DownloadInfo> result;
        try {
            Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
            // Returns finished rows with a null goodsName, unordered and without any file check.
            Where<DownloadInfo, Integer> where = dao.queryBuilder().where();
            result = where.isNull("goodsName")
                    .and().eq("status", DownloadStatus.DONE).query();
        } catch (Exception e) {
            e.printStackTrace();
            result = new ArrayList<>();
        }
        return result;
    }

    /**
     * 查询所有离线的视频
     *
     * @return
     */
    public List<DownloadInfo> queryAllDownloadVideoComplete() {
        List<DownloadInfo> result;
        try {
            // Returns every completed .mp4 row regardless of goods or subject, in ascending cTime
            // order, using the same missing-file purge and re-query.
            Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
            //按照时间顺序升序排列
            result = dao.queryBuilder().orderBy("cTime", true) // 按照时间顺序升序排列
                    .where().eq("status", DownloadStatus.DONE)
                    .and().like("url", "%.mp4").query();
            ArrayList<Integer> deleteIds = null;
            if (result != null && result.size() > 0) {
                int size = result.size();
                deleteIds = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    DownloadInfo dl = result.get(i);
                    File file = new File(dl.getPath());
                    if (!file.exists()) {
                        deleteIds.add(dl.getId());
                    }
                }
            }
            if (deleteIds != null && deleteIds.size() > 0) {
                int size = deleteIds.size();
                for (int i = 0; i < size; i++) {
                    dao.deleteById(deleteIds.get(i));
                }
                result = dao.queryBuilder().orderBy("cTime", true) // 按照时间顺序升序排列
                        .where().eq("status", DownloadStatus.DONE)
                        .and().like("url", "%.mp4").query();
            } else if (result != null && result.size() > 0) {
            } else {
                result = new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = new ArrayList<>();
        }
        return result;
    }

    /*
     * 查询当前用户已下载完成的记录数
     */
    public int queryDownloadedSize() {
        int result = 0;
        Dao<DownloadInfo, Integer> dao;
        try {
            dao = mDBhelper.getDao(DownloadInfo.class);
            // Counts finished rows owned by the uid that SPUtils reads through the stored context;
            // the long count is cast to int and stays 0 on error.
            result = (int) dao.queryBuilder().where().eq("status", DownloadStatus.DONE).and().eq("uid", SPUtils.getInstance(context).getUid()).countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 查询下载完成的文件
     *
     * @param id 记录id
     * @return DownloadInfo.class
     */
    public DownloadInfo queryDownloadInfo(long id) {
        Dao<DownloadInfo, Integer> dao;
        DownloadInfo downloadedInfo = null;
        try {
            dao = mDBhelper.getDao(DownloadInfo.class);

            // Requires both the id and status DONE, so an unfinished record with that id yields
            // null, as does a failed query.
            downloadedInfo = dao.queryBuilder().where().eq("id", id).and().eq("status", DownloadStatus.DONE).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return downloadedInfo;
    }

    /**
     * 删除下载记录
     *
     * @param id 记录id
     * @return 删除的记录数
     */
    public int deleteDownloadInfo(int id) {
        Dao<DownloadInfo, Integer> dao;
        int downloadedInfo = 0;
        try {
            dao = mDBhelper.getDao(DownloadInfo.class);
            // Deletes by the id column; the returned count is 0 when no row has that id or when
            // the delete fails.
            DeleteBuilder<DownloadInfo, Integer> delete = dao.deleteBuilder();
            delete.where().eq("id", id);
            downloadedInfo = delete.delete();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return downloadedInfo;
    }

    /**
     * 查询某个分类下的所有已下载数据
     *
     * @param categoryId
     * @return
     */
    public List<DownloadInfo> queryAllDownloadInfo(int categoryId) {
        Dao<DownloadInfo, Integer> dao;
        List<DownloadInfo> result = null;
        try {
            dao = mDBhelper.getDao(DownloadInfo.class);
            // Grouping by goodsId gives one finished row per goodsId within the category, sorted
            // by newest cTime first; returns null on error.
            result = dao.queryBuilder().orderBy("cTime", false).groupBy("goodsId").where().eq("status", DownloadStatus.DONE).and().eq("categoryId", categoryId).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 查询所有的下载数据
     *
     * @param categoryId
     * @return
     */
    public List<DownloadInfo> queryAllDownloadInfoTest(int categoryId) {
        Dao<DownloadInfo, Integer> dao;
        List<DownloadInfo> result = null;
        try {
            dao = mDBhelper.getDao(DownloadInfo.class);
            // Returns every row in the category, of any status, newest cTime first.
            result = dao.queryBuilder().orderBy("cTime", false).where().eq("categoryId", categoryId).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取待下载信息
     *
     * @param categoryId
     * @return
     */
    public long countAllDownloadingInfo(int categoryId) {
        Dao<DownloadInfo, Integer> dao;
        long totalNum = 0;
        try {
            dao = mDBhelper.getDao(DownloadInfo.class);
            // Counts rows in the category whose status is anything but DONE, including live rows.
            totalNum = dao.queryBuilder().where().ne("status", DownloadStatus.DONE).and().eq("categoryId", categoryId).countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return totalNum;
    }

    public List<DownloadInfo> queryAllDownloadingInfo(int categoryId) {
        Dao<DownloadInfo, Integer> dao;
        List<DownloadInfo> totalNum = null;
        try {
            dao = mDBhelper.getDao(DownloadInfo.class);
            // Returns unfinished non-live rows in the category, newest first; because this
            // excludes type LIVE and countAllDownloadingInfo does not, the count and this list's
            // size can differ while live rows are pending.
            totalNum = dao.queryBuilder().orderBy("cTime", false).where()
                    .ne("status", DownloadStatus.DONE).and().eq("categoryId", categoryId)
                    .and().ne("type", DownloadInfo.DownloadType.LIVE)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return totalNum;
    }

    public DownloadInfo queryAllDownloadLiveInfoByLiveId(String liveId) {
        Dao<DownloadInfo, Integer> dao;
        DownloadInfo takeDownloadInfo = null;
        try {
            dao = mDBhelper.getDao(DownloadInfo.class);
            // Returns the first row with this liveId whatever its status or category, or null when
            // none matches or on error.
            takeDownloadInfo = dao.queryBuilder()
                    .where().eq("liveId", liveId).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return takeDownloadInfo;
    }

    //categoryId 分类下正在下载的非直播任务，创建日期倒序
    public List<DownloadInfo> queryAllDownloadingVideoInfo(int categoryId) {
        Dao<DownloadInfo, Integer> dao;
        List<DownloadInfo> downloadingInfos = null;
        try {
            dao = mDBhelper.getDao(DownloadInfo.class);
            // Only LOADING rows count here, so PAUSE and other unfinished rows are left out.
            downloadingInfos = dao.queryBuilder().orderBy("cTime", false).where()
                    .eq("status", DownloadStatus.LOADING).and().eq("categoryId", categoryId)
                    .and().ne("type", DownloadInfo.DownloadType.LIVE)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return downloadingInfos;
    }

    public List<DownloadInfo> queryAllDownloadingLiveInfo1(int categoryId) {
        Dao<DownloadInfo, Integer> dao;
        List<DownloadInfo> downloadingInfos = null;
        try {
            dao = mDBhelper.getDao(DownloadInfo.class);
            // The LIVE counterpart of queryAllDownloadingVideoInfo: loading live rows in the
            // category, newest first.
            downloadingInfos = dao.queryBuilder().orderBy("cTime", false).where()
                    .eq("status", DownloadStatus.LOADING).and().eq("categoryId", categoryId)
                    .and().eq("type", DownloadInfo.DownloadType.LIVE)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return downloadingInfos;
    }


    //categoryId 分类下未完成的直播任务，创建日期倒序
    public List<DownloadInfo> queryAllDownloadingLiveInfo(int categoryId) {
        Dao<DownloadInfo, Integer> dao;
        List<DownloadInfo> downloadingInfos = null;
        try {
            dao = mDBhelper.getDao(DownloadInfo.class);
            // Any status except DONE qualifies, so paused live rows are included along with
            // loading ones.
            downloadingInfos = dao.queryBuilder().orderBy("cTime", false).where()
                    .ne("status", DownloadStatus.DONE).and().eq("categoryId", categoryId)
                    .and().eq("type", DownloadInfo.DownloadType.LIVE)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return downloadingInfos;
    }

    //categoryId 分类下所有直播任务，创建日期倒序
    public List<DownloadInfo> queryAllDownloadLiveInfo(int categoryId) {
        Dao<DownloadInfo, Integer> dao;
        List<DownloadInfo> downloadingInfos = null;
        try {
            dao = mDBhelper.getDao(DownloadInfo.class);
            // Returns every live row in the category regardless of status.
            downloadingInfos = dao.queryBuilder().orderBy("cTime", false).where()
                    .eq("categoryId", categoryId)
                    .and().eq("type", DownloadInfo.DownloadType.LIVE)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return downloadingInfos;
    }

    /**
     * 查询某个分类下的某个课程下的所有的下载数据
     */
    public List<DownloadInfo> queryAllDownloadInfo(int categoryId, int goodsId) {
        Dao<DownloadInfo, Integer> dao;
        List<DownloadInfo> result = null;
        try {
            dao = mDBhelper.getDao(DownloadInfo.class);
            // Returns all finished rows of one goods in one category, newest first, without
            // grouping.
            result = dao.queryBuilder().orderBy("cTime", false).where().eq("status", DownloadStatus.DONE).and().eq("categoryId", categoryId).and().eq("goodsId", goodsId).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public List<DownloadInfo> queryAllDownloadInfo(int categoryId, int goodsId, int subjectId) {
        Dao<DownloadInfo, Integer> dao;
        List<DownloadInfo> result = null;
        try {
            dao = mDBhelper.getDao(DownloadInfo.class);
            // The second argument is matched against the subjectId column and the third against
            // year, so callers must pass the subject id and the year in those positions whatever
            // the parameter names say.
            result = dao.queryBuilder().orderBy("cTime", false).where()
                    .eq("status", DownloadStatus.DONE).and().eq("categoryId", categoryId)
                    .and().eq("subjectId", goodsId)
                    .and().eq("year", subjectId)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public List<DownloadInfo> queryAllDownloadInfoByParent(int categoryId, int goodsId, int subjectId) {
        Dao<DownloadInfo, Integer> dao;
        List<DownloadInfo> result = null;
        try {
            dao = mDBhelper.getDao(DownloadInfo.class);
            // Same filters as the three-argument queryAllDownloadInfo, grouped by parentId so each
            // parent appears once.
            result = dao.queryBuilder().orderBy("cTime", false).groupBy("parentId").where()
                    .eq("status", DownloadStatus.DONE).and().eq("categoryId", categoryId)
                    .and().eq("subjectId", goodsId)
                    .and().eq("year", subjectId)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public List<DownloadInfo> queryAllDownloadInfoByParent(int categoryId, int goodsId, int subjectId, int parentId) {
        Dao<DownloadInfo, Integer> dao;
        List<DownloadInfo> result = null;
        try {
            dao = mDBhelper.getDao(DownloadInfo.class);
            // Narrows the same filters to one parentId and returns every finished row of that
            // parent.
            result = dao.queryBuilder().orderBy("cTime", false).where()
                    .eq("status", DownloadStatus.DONE).and().eq("categoryId", categoryId)
                    .and().eq("subjectId", goodsId)
                    .and().eq("year", subjectId)
                    .and().eq("parentId", parentId)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public List<DownloadInfo> queryAllDownloadInfoByYear(int categoryId, int goodsId, int subjectId) {
        Dao<DownloadInfo, Integer> dao;
        List<DownloadInfo> result = null;
        try {
            dao = mDBhelper.getDao(DownloadInfo.class);
            // Here goodsId and subjectId match their own columns; grouping by year yields one row
            // per year, ordered by year descending and then by cTime descending.
            result = dao.queryBuilder().orderBy("year", false).orderBy("cTime", false).groupBy("year").where()
                    .eq("status", DownloadStatus.DONE).and()
                    .eq("categoryId", categoryId).and()
                    .eq("goodsId", goodsId).and()
                    .eq("subjectId", subjectId)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public List<DownloadInfo> queryAllDownloadInfoBySubject(int categoryId, int goodsId) {
        Dao<DownloadInfo, Integer> dao;
        List<DownloadInfo> result = null;
        try {
            dao = mDBhelper.getDao(DownloadInfo.class);
            // Returns one finished row per subjectId for the category and goods, newest cTime
            // first.
            result = dao.queryBuilder().orderBy("cTime", false).groupBy("subjectId").where()
                    .eq("status", DownloadStatus.DONE).and()
                    .eq("categoryId", categoryId).and()
                    .eq("goodsId", goodsId).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 查询下载记录中已下载记录的总数
     *
     * @return
     */
    public long countDownloadedVideoSize(int goodsId) {
        long result = 0;
        Dao<DownloadInfo, Integer> dao;
        try {
            dao = mDBhelper.getDao(DownloadInfo.class);
            // Status is fixed to DONE, so grouping by status leaves at most one group and the
            // count equals the number of finished non-live rows of the goods; any exception leaves
            // 0.
            result = dao.queryBuilder().groupBy("status").where().eq("status", DownloadStatus.DONE).and().eq("goodsId", goodsId).and().ne("type", DownloadInfo.DownloadType.LIVE).countOf();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 查询下载记录中已下载记录的总数
     *
     * @return
     */
    public long countDownloadedLiveSize(int goodsId) {
        long result = 0;
        Dao<DownloadInfo, Integer> dao;
        try {
            dao = mDBhelper.getDao(DownloadInfo.class);
            // Same count as countDownloadedVideoSize, restricted to type LIVE.
            result = dao.queryBuilder().groupBy("status").where().eq("status", DownloadStatus.DONE).and().eq("goodsId", goodsId).and()
                    .eq("type", DownloadInfo.DownloadType.LIVE)
                    .countOf();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public long countDownloadedVideoRealSize(int goodsId) {
        long result = 0;
        Dao<DownloadInfo, Integer> dao;
        try {
            dao = mDBhelper.getDao(DownloadInfo.class);
            // Sums the size column over all rows of the goods, whatever their status or type. Raw
            // results come back as strings: sizes 100 and 250 give "350", which is parsed to 350.
            String sql = "select sum(size) from DownloadInfo where goodsId = ?";
            GenericRawResults<String[]> rawResults = dao.queryRaw(sql, String.valueOf(goodsId));
            // An aggregate without GROUP BY yields exactly one result row, so index 0 exists even
            // when no rows match.
            String sum = rawResults.getResults().get(0)[0];
            // sum() is NULL when no row matches
            if (sum != null) {
                result = Long.valueOf(sum);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void updateLiveStatus(String liveId, DownloadStatus downloadStatus) {
        // -1 tells the three-argument overload to leave the stored percent unchanged.
        updateLiveStatus(liveId, downloadStatus, -1);
    }

    public void updateLiveStatus(String liveId, DownloadStatus downloadStatus, int precent) {
        Dao<DownloadInfo, Integer> dao = null;
        try {
            dao = mDBhelper.getDao(DownloadInfo.class);
            // Only an existing row is updated; when no row has this liveId, nothing is created.
            DownloadInfo downloadInfo = dao.queryBuilder().where().eq("liveId", liveId).queryForFirst();
            if (downloadInfo != null) {
                // Example: passing DONE and 100 sets the percent to 100 and the status to DONE,
                // while passing -1 changes only the status.
                if (precent != -1) {
                    downloadInfo.setPrecent(precent);
                }
                downloadInfo.setStatus(downloadStatus);
                // The row was loaded from the table and carries its id, so this call updates it in
                // place.
                dao.createOrUpdate(downloadInfo);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
