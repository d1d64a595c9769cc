/*
 * Stores and looks up offline-download and playback bookkeeping through ORMLite over three SQLite
 * helpers. One helper holds LiveDownload rows, one holds VideoDownload rows, and a shared one
 * holds VideoInfo, AdVo, VideoRecord, LiveRecord, FailRequestWrapper and LastWatchRecord rows. A
 * single instance is built lazily from the application context. It keeps DAOs for the live and
 * record tables from construction, while DAOs for the shared tables are requested from the helper
 * on each call. The data methods catch database errors, log them (many also send a database error
 * report) and return a fallback of null, false, zero or an empty list instead of throwing. release
 * closes every helper and drops the instance, so the next getInstance opens them again.
 */
package com.draremex.academy.database;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.draremex.academy.error.ErrorReport;
import com.draremex.academy.main.AppContext;
import com.draremex.academy.network.FailRequestWrapper;
import com.draremex.academy.network.databean.AdVo;
import com.draremex.academy.network.databean.DownloadStatus;
import com.draremex.academy.network.databean.DownloadType;
import com.draremex.academy.network.databean.LastWatchRecord;
import com.draremex.academy.network.databean.LessonLastPlay;
import com.draremex.academy.network.databean.LiveDownload;
import com.draremex.academy.network.databean.LiveRecord;
import com.draremex.academy.network.databean.VideoDownload;
import com.draremex.academy.network.databean.VideoInfo;
import com.draremex.academy.network.databean.VideoRecord;
import com.draremex.academy.utils.Ln;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DBController {


    /**
     * Column names used in query builders; each must match the column name declared on the entity
     * being queried, or the query fails with an SQLException that the calling method swallows.
     */
    private static final String CATEGORY_ID = "categoryId";
    private static final String SUBJECT_ID = "subjectId";
    private static final String MODULE_ID = "moduleId";
    private static final String LIVE_ID = "liveId";
    private static final String PLAYBACK_URL_ID = "playbackUrlId";
    private static final String STATUS = "status";
    private static final String DOWNLOAD_TIME = "downloadTime";
    private static final String SEQUENCE = "sequence";
    private static final String DOWNLOAD_STATUS = "downloadStatus";
    private static final String DOWNLOAD_TYPE = "downloadType";


    /**
     * Process-wide instance; set by getInstance and cleared by release.
     */
    private static DBController mInstance;

    /**
     * Owns the database that backs mLiveDao; set to null by release.
     */
    private LiveDBHelper mLiveDbHelper;
    private RecordDBHelper mRecordDbHelper;
    private PublicDBHelper mPublicDBHelper;
    /**
     * DAO for LiveDownload rows keyed by String, taken once from mLiveDbHelper in the constructor.
     */
    Dao<LiveDownload, String> mLiveDao;

    /**
     * DAO for VideoDownload rows keyed by String, taken once from mRecordDbHelper; every record
     * query and delete goes through it.
     */
    Dao<VideoDownload, String> mRecordeDao;

    /**
     * The method is already synchronized on the class, so the inner null check under the same lock
     * repeats the outer one. A new instance is created whenever mInstance is null, which includes
     * after release.
     */
    public static synchronized DBController getInstance() {
        if (mInstance == null) {
            synchronized (DBController.class) {
                if (mInstance == null) {
                    mInstance = new DBController(AppContext.getContext());
                }
            }
        }
        return mInstance;
    }

    /**
     * Opens the live and record helpers and takes their DAOs, then opens the shared helper, whose
     * DAOs are fetched per call later.
     */
    private DBController(Context context) {
        Ln.e("DBController new");
        mLiveDbHelper = new LiveDBHelper(context);
        try {
            // If getDao throws, the exception is only logged and mLiveDao keeps its null value.
            mLiveDao = mLiveDbHelper.getDao(LiveDownload.class);
        } catch (SQLException e) {
            Ln.e(e);
        }

        mRecordDbHelper = new RecordDBHelper(context);
        try {
            mRecordeDao = mRecordDbHelper.getDao(VideoDownload.class);
        } catch (SQLException e) {
            Ln.e(e);
        }
        Ln.e("DBController mLiveDbHelper = " + mLiveDbHelper.getDatabaseName());
        Ln.e("DBController mRecordDbHelper = " + mRecordDbHelper.getDatabaseName());
        // No DAO is cached here; methods on the shared tables call getDao on this helper each
        // time.
        mPublicDBHelper = new PublicDBHelper(context);
        Ln.e("DBController end");
    }


    /**
     * Empties VideoInfo, VideoDownload and LiveDownload in that order while keeping the tables.
     * All three calls share one try, so a failure on an earlier table skips the later ones. Other
     * shared tables such as AdVo or LastWatchRecord are left as they are.
     */
    public void clearDbTable() {
        try {
            if (mPublicDBHelper != null) {
                TableUtils.clearTable(mPublicDBHelper.getConnectionSource(), VideoInfo.class);
            }

            if (mRecordDbHelper != null) {
                TableUtils.clearTable(mRecordDbHelper.getConnectionSource(), VideoDownload.class);
            }

            if (mLiveDbHelper != null) {
                TableUtils.clearTable(mLiveDbHelper.getConnectionSource(), LiveDownload.class);
            }

        } catch (SQLException e) {
            Ln.e(e);
        }
    }

    /**
     * Closes the helpers and nulls both DAOs and all helpers. Nulling mInstance makes the next
     * getInstance build a fresh controller with newly opened databases instead of handing back
     * this closed one.
     */
    public synchronized void release() {
        Ln.e("release");
        if (mLiveDbHelper != null) {
            mLiveDbHelper.close();
        }
        mLiveDao = null;
        mLiveDbHelper = null;

        if (mRecordDbHelper != null) {
            mRecordDbHelper.close();
        }
        mRecordeDao = null;
        mRecordDbHelper = null;

        if (mPublicDBHelper != null) {
            mPublicDBHelper.close();
        }
        mPublicDBHelper = null;

        mInstance = null;
    }


    /**
     * 新增或更新直播数据
     */
    public synchronized boolean newOrUpdateLive(LiveDownload liveDownload) {
        // A null argument returns false without touching the database. Otherwise the result is
        // true only when createOrUpdate completes.
        boolean result = false;
        if (liveDownload == null) {
            return result;
        }

        try {
            // createOrUpdate inserts when no row has this entity's id and updates that row
            // otherwise.
            mLiveDao.createOrUpdate(liveDownload);
            result = true;
        } catch (SQLException e) {
            Ln.e(e);
            Ln.e("newOrUpdateLive exception = " + e.toString());
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_DB, "newOrUpdateLive: " + e.toString());
        }

        return result;
    }

    /**
     * Same insert-or-update as newOrUpdateLive, but for VideoDownload, and this method is not
     * synchronized. Returns false on null input or on an SQLException.
     */
    public boolean newOrUpdateRecord(final VideoDownload videoDownload) {
        boolean result = false;
        if (videoDownload == null) {
            return result;
        }

        try {

            mRecordeDao.createOrUpdate(videoDownload);
            result = true;
        } catch (SQLException e) {
            Ln.e(e);
            Ln.e("newOrUpdateRecord exception = " + e.toString());
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_DB, "newOrUpdateRecord: " + e.toString());
        }

        return result;
    }

    /**
     * Writes the whole list through one ORMLite batch instead of one call per row. A null or empty
     * list returns immediately.
     */
    public synchronized void newOrUpdateRecordBatch(final List<VideoDownload> records) {
        if (records == null || records.isEmpty()) {
            return;
        }

        try {
            // callBatchTasks is declared to throw Exception, which is why the surrounding catch is
            // for Exception rather than SQLException.
            mRecordeDao.callBatchTasks(() -> {
                for (final VideoDownload record : records) {
                    // Null entries in the list are skipped, so they do not abort the batch.
                    if (null != record) {
                        mRecordeDao.createOrUpdate(record);
                    }
                }
                return null;
            });

        } catch (Exception e) {
            Ln.e(e);
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_DB, "newOrUpdateRecordBatch: " + e.toString());
        }
    }

    /**
     * 根据video Id查询录播下载数据
     *
     * @param vid    video id
     */
    public synchronized VideoDownload queryRecordDownloadByVid(long vid) {
        // Returns the first row whose vid column equals vid, or null when there is none or the
        // query fails.
        VideoDownload videoDownload = null;
        try {
            videoDownload = mRecordeDao.queryBuilder().where().eq("vid", vid).queryForFirst();
        } catch (SQLException e) {
            Ln.e(e);
            Ln.e("queryRecordDownload exception = " + e.toString());
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_DB, "queryRecordDownload: " + e.toString());
        }
        return videoDownload;
    }

    /**
     * 根据id查询录播下载数据
     *
     * @param id    录播id
     * @param type  要查询的类型
     */
    public synchronized VideoDownload queryRecordDownload(int id, DownloadType type) {
        // Matches both the id column and the download type, so the same id stored under another
        // DownloadType is not returned.
        VideoDownload videoDownload = null;
        try {
            videoDownload = mRecordeDao.queryBuilder().where().eq("id", id).and()
                    .eq(DOWNLOAD_TYPE, type).queryForFirst();
        } catch (SQLException e) {
            Ln.e(e);
            Ln.e("queryRecordDownload exception = " + e.toString());
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_DB, "queryRecordDownload: " + e.toString());
        }
        return videoDownload;
    }

    /**
     * Finds a finished or removed row for an id and type; errors are only logged here, with no
     * error report.
     */
    public synchronized VideoDownload queryRecordDownloaded(long id, DownloadType type) {
        VideoDownload videoDownload = null;
        try {
            // Chained and()/or() calls in this builder combine left to right, so the filter reads
            // ((DONE or DELETE) and id) and type.
            videoDownload = mRecordeDao.queryBuilder().where().eq(DOWNLOAD_STATUS, DownloadStatus.DONE).
                    or().eq(DOWNLOAD_STATUS, DownloadStatus.DELETE).and()
                    .eq("id", id).and().eq(DOWNLOAD_TYPE, type).queryForFirst();
        } catch (SQLException e) {
            Ln.e(e);
            Ln.e("queryRecordDownloaded exception = " + e.toString());
        }
        return videoDownload;
    }

    /**
     * Returns the live row for this playback id only when its status is DONE; returns null
     * otherwise.
     */
    public synchronized LiveDownload queryLiveDownloaded(String playbackUrlId) {
        LiveDownload live = null;
        try {
            // A null or empty id is turned into "" so the comparison always has a value. Such a
            // call matches only rows whose playbackUrlId is empty.
            playbackUrlId = TextUtils.isEmpty(playbackUrlId) ? "" : playbackUrlId;
            live = mLiveDao.queryBuilder().where().eq(PLAYBACK_URL_ID, playbackUrlId)
                    .and().eq(DOWNLOAD_STATUS, DownloadStatus.DONE).queryForFirst();
        } catch (SQLException e) {
            Ln.e(e);
            Ln.e("queryLiveDownloaded exception = " + e.toString());
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_DB, "queryLiveDownloaded " + e.toString());
        }
        return live;
    }

    /**
     * Returns the live row for the playback id whatever its status, or null when none exists or on
     * error.
     */
    public synchronized LiveDownload queryLiveDownload(String playbackUrlId) {
        LiveDownload live = null;
        try {
            playbackUrlId = TextUtils.isEmpty(playbackUrlId) ? "" : playbackUrlId;
            live = mLiveDao.queryBuilder().where().eq(PLAYBACK_URL_ID, playbackUrlId).queryForFirst();
        } catch (SQLException e) {
            Ln.e(e);
            Ln.e("queryLiveDownload exception = " + e.toString());
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_DB, "queryLiveDownload " + e.toString());
        }
        return live;
    }

    /**
     * Looks for a live row that has been queued or touched but is not finished: the status is
     * neither DONE nor NOT_DOWNLOAD.
     */
    public synchronized LiveDownload queryLiveDownloading(String playbackUrlId) {
        LiveDownload live = null;
        try {
            playbackUrlId = TextUtils.isEmpty(playbackUrlId) ? "" : playbackUrlId;
            live = mLiveDao.queryBuilder().where().eq(PLAYBACK_URL_ID, playbackUrlId)
                    .and().ne(DOWNLOAD_STATUS, DownloadStatus.DONE).and().ne(DOWNLOAD_STATUS, DownloadStatus.NOT_DOWNLOAD).queryForFirst();
        } catch (SQLException e) {
            Ln.e(e);
            Ln.e("queryLiveDownloading exception = " + e.toString());
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_DB, "queryLiveDownloading " + e.toString());
        }
        return live;
    }

    /**
     * 查询已经录播下载的数据,以modelId分组
     */
    public synchronized List<VideoDownload> queryRecordDownloadedGroup(int subjectId, DownloadType type) {
        // Returns one VideoDownload per moduleId among DONE or DELETE rows of the given type. The
        // subjectId argument is compared with the categoryId column. On error an empty list is
        // returned, never null.
        List<VideoDownload> lists = null;
        try {
            // groupBy(MODULE_ID) collapses each module to a single row, and orderBy sorts the
            // result by downloadTime, newest first. Like the other builders here, the where clause
            // groups as ((DONE or DELETE) and type) and categoryId.
            lists = mRecordeDao.queryBuilder().orderBy(DOWNLOAD_TIME, false).groupBy(MODULE_ID).where().
                    eq(DOWNLOAD_STATUS, DownloadStatus.DONE).or().
                    eq(DOWNLOAD_STATUS, DownloadStatus.DELETE).and().
                    eq(DOWNLOAD_TYPE, type).and()
                    .eq(CATEGORY_ID, subjectId).query();
        } catch (SQLException e) {
            Ln.e(e);
            Ln.e("queryRecordDownloadedGroup exception = " + e.toString());
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_DB, "queryRecordDownloadedGroup " + e.toString());
            lists = new ArrayList<>();
        }
        return lists;
    }

    /**
     * Returns every row of the module and type regardless of status. Unlike most list queries
     * here, a failure leaves the result null rather than an empty list.
     */
    public synchronized List<VideoDownload> queryRecordDownloadsByModuleId(int moduleId, DownloadType type) {
        List<VideoDownload> lists = null;
        try {
            lists = mRecordeDao.queryBuilder().where().eq(MODULE_ID, moduleId).
                    and().eq(DOWNLOAD_TYPE, type).query();
        } catch (SQLException e) {
            Ln.e(e);
        }
        return lists;
    }

    /**
     * 根据moduleId 查询已经下载完成的数据
     */
    public synchronized List<VideoDownload> queryRecordDownloadedsByModuleId(int moduleId, DownloadType type) {
        // Only DONE or DELETE rows of one module and type, sorted by sequence from low to high;
        // returns an empty list on error.
        List<VideoDownload> lists = null;
        try {
            lists = mRecordeDao.queryBuilder().orderBy(SEQUENCE, true).where().
                    eq(DOWNLOAD_STATUS, DownloadStatus.DONE).or().
                    eq(DOWNLOAD_STATUS, DownloadStatus.DELETE).and().
                    eq(MODULE_ID, moduleId).and().
                    eq(DOWNLOAD_TYPE, type).query();
        } catch (SQLException e) {
            Ln.e(e);
            Ln.e("queryRecordDownloadedsByModuleId exception = " + e.toString());
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_DB, "queryRecordDownloadedsByModuleId " + e.getMessage());
            lists = new ArrayList<>();
        }
        return lists;
    }

    /**
     * 根据subjectId查询录播下载中的所有数据
     */
    public synchronized List<VideoDownload> queryRecordDownloadings(int subjectId, DownloadType type) {
        // Rows of a category and type that are still pending: any status other than DONE and
        // DELETE, oldest downloadTime first. The subjectId argument is matched against categoryId.
        List<VideoDownload> lists = null;
        try {
            lists = mRecordeDao.queryBuilder().orderBy(DOWNLOAD_TIME, true).where().
                    eq(CATEGORY_ID, subjectId).and().
                    eq(DOWNLOAD_TYPE, type).and().
                    ne(DOWNLOAD_STATUS, DownloadStatus.DONE).and().
                    ne(DOWNLOAD_STATUS, DownloadStatus.DELETE).query();
        } catch (SQLException e) {
            Ln.e(e);
            Ln.e("queryRecordDownloadings e : " + e.toString());
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_DB, "queryRecordDownloadings" + e.toString());
            lists = new ArrayList<VideoDownload>();
        }
        return lists;
    }

    /**
     * Uses countOf, so the database counts matching rows without loading them. Any exception
     * yields 0.
     */
    public synchronized long queryRecordDownloadedCountByModuleId(int moduleId, DownloadType type) {

        long count = 0;
        try {
            count = mRecordeDao.queryBuilder().where().
                    eq(DOWNLOAD_STATUS, DownloadStatus.DONE).or().
                    eq(DOWNLOAD_STATUS, DownloadStatus.DELETE).and().
                    eq(MODULE_ID, moduleId).and().
                    eq(DOWNLOAD_TYPE, type).countOf();
        } catch (Exception e) {
            Ln.e(e);
            Ln.e("queryRecordDownloadedCountByModuleId exception = " + e.toString());
        }
        return count;
    }

    /**
     * 根据类型 查询当前下载的数量
     */
    public synchronized long queryRecordDownloadedCount(int subjectId) {
        // Counts DONE or DELETE rows of the category across both NORMAL and AUDIO types, whatever
        // other types exist. The count is the size of the loaded list, and any exception leaves it
        // at 0.
        long count = 0;
        try {
            // in() lists each allowed value, so for example a DONE row of type AUDIO counts while
            // a PAUSE row of type NORMAL does not.
            List<VideoDownload> videoDownloads = mRecordeDao.queryBuilder().where().
                    in(DOWNLOAD_STATUS, DownloadStatus.DONE, DownloadStatus.DELETE).and().
                    eq(CATEGORY_ID, subjectId).and().
                    in(DOWNLOAD_TYPE, DownloadType.NORMAL, DownloadType.AUDIO).query();

            if (videoDownloads != null) {
                count = videoDownloads.size();
            }

        } catch (Exception e) {
            Ln.e(e);
            Ln.e("queryDownloadCountByType exception = " + e.toString());
        }
        return count;
    }

    /**
     * 根据类型 查询当前下载的总大小
     */
    public synchronized long queryRecordDownloadedTotalSizeByModuleId(int moduleId, DownloadType type) {
        // Adds up getFileSize over the module's DONE or DELETE rows of one type. For example,
        // sizes 100, 250 and 0 give 350. An empty result or an SQLException gives 0.
        long totalSize = 0;
        try {
            List<VideoDownload> videoDownloads = mRecordeDao.queryBuilder().where().
                    eq(DOWNLOAD_STATUS, DownloadStatus.DONE).or().
                    eq(DOWNLOAD_STATUS, DownloadStatus.DELETE).and().
                    eq(MODULE_ID, moduleId).and().
                    eq(DOWNLOAD_TYPE, type).query();

            if (videoDownloads != null && !videoDownloads.isEmpty()) {
                for (VideoDownload videoDownload : videoDownloads) {
                    totalSize += videoDownload.getFileSize();
                }
            }

        } catch (SQLException e) {
            Ln.e("queryRecordDownloadedTotalSizeByModuleId exception = " + e.toString());
            Ln.e(e);
        }
        return totalSize;
    }

    /**
     * Sums fileSize with raw SQL for DONE rows of one category and type; unlike the module
     * variant, DELETE rows are not included.
     */
    public synchronized long queryRecordDownloadedTotalSizeByCategoryId(int categoryId, DownloadType type) {
        long totalSize = 0;
        try {
            // Raw SQL names the VideoDownload table and its columns directly, so it bypasses the
            // column constants above. The enum arguments are bound as their toString() text, which
            // has to equal the stored status and type values.
            GenericRawResults<String[]> rawResults = mRecordeDao.queryRaw("select sum(fileSize) from VideoDownload where categoryId = ? and downloadStatus = ? and downloadType = ?",
                    String.valueOf(categoryId), DownloadStatus.DONE.toString(), type.toString());
            // An aggregate query returns exactly one row, so index 0 is present even when no rows
            // match.
            String[] result = rawResults.getResults().get(0);

            // SUM over no matching rows yields SQL NULL, which may come back as a null reference
            // or the text "null". In either case totalSize stays 0; otherwise the text, such as
            // "52428800", is parsed to a long.
            if (result[0] != null && !"null".equals(result[0])) {
                totalSize = Long.valueOf(result[0]);
            }
        } catch (SQLException e) {
            Ln.e("queryRecordDownloadedTotalSize " + e.toString());
            Ln.e(e);
        }


        return totalSize;
    }

    /**
     * 查询已经直播下载的数据,以moduleId分组
     */
    public synchronized List<LiveDownload> queryLiveDownloadedsGroup(int subjectId) {
        // Returns one LiveDownload per moduleId among DONE rows of the category (the argument is
        // compared with categoryId), ordered by downloadTime with the newest first. Returns an
        // empty list on error.
        List<LiveDownload> lists = null;
        try {
            lists = mLiveDao.queryBuilder().orderBy(DOWNLOAD_TIME, false).groupBy(MODULE_ID).where().eq(DOWNLOAD_STATUS,
                    DownloadStatus.DONE).and().eq(CATEGORY_ID, subjectId).query();
        } catch (SQLException e) {
            Ln.e(e);
            Ln.e("queryLiveDownloadedsGroup exception = " + e.toString());
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_DB, "queryLiveDownloadedsGroup " + e.toString());
            lists = new ArrayList<>();
        }
        return lists;
    }

    /**
     * 查询已经直播下载的数据
     */
    public synchronized List<LiveDownload> queryLiveDownloadedsByModuleId(int moduleId) {
        // DONE live rows of a module, sorted by liveId from highest to lowest. Any exception makes
        // the result null, not an empty list.
        List<LiveDownload> lists = null;
        try {
            lists = mLiveDao.queryBuilder().orderBy(LIVE_ID, false).where().eq(DOWNLOAD_STATUS, DownloadStatus.DONE)
                    .and().eq(MODULE_ID, moduleId).query();
        } catch (Exception e) {
            Ln.e(e);
            Ln.e("queryLiveDownloadedsByModuleId exception = " + e.toString());
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_DB, "queryLiveDownloadedsByModuleId " + e.toString());
            lists = null;
        }
        return lists;
    }

    /**
     * 查询已经下载完成的直播数量
     *
     * @param subjectId 根据categoryId查询
     * @return 直播数量
     */
    public synchronized int queryLiveDownloadedCount(int subjectId) {
        // Counts DONE live rows whose categoryId equals the argument by loading them and taking
        // the list size. Any exception gives 0.
        int count = 0;
        try {
            List<LiveDownload> lives = mLiveDao.queryBuilder().where().eq(DOWNLOAD_STATUS, DownloadStatus.DONE).and()
                    .eq(CATEGORY_ID, subjectId).query();
            if (lives != null) {
                count = lives.size();
            }
        } catch (Exception e) {
            Ln.e(e);
            Ln.e("queryLiveDownloadedsByModuleId exception = " + e.toString());
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_DB, "queryLiveDownloadedsByModuleId " + e.toString());
            count = 0;
        }
        return count;
    }

    /**
     * 查询所有直播数据
     */
    public synchronized List<LiveDownload> queryLiveDownloads() {
        // Returns every live row, unfiltered and in no set order, or an empty list on error.
        List<LiveDownload> lists = null;
        try {
            lists = mLiveDao.queryBuilder().query();
        } catch (SQLException e) {
            Ln.e(e);
            Ln.e("queryLiveDownloads exception = " + e.toString());
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_DB, "queryLiveDownloads " + e.toString());
            lists = new ArrayList<>();
        }
        return lists;
    }

    /**
     * 根据categoryId查询直播下载中的所有数据
     */
    public synchronized List<LiveDownload> queryLiveDownloadings(int subjectId) {
        // Pending live downloads of a category, oldest downloadTime first.
        List<LiveDownload> lists = null;
        try {
            // The or() chain groups left to right, so the category check applies to the whole
            // status set: (WAITING or LOADING or START or PAUSE or ERROR) and categoryId.
            lists = mLiveDao.queryBuilder().orderBy(DOWNLOAD_TIME, true).where().eq(DOWNLOAD_STATUS, DownloadStatus.WAITING)
                    .or().eq(DOWNLOAD_STATUS, DownloadStatus.LOADING).or().eq(DOWNLOAD_STATUS, DownloadStatus.START)
                    .or().eq(DOWNLOAD_STATUS, DownloadStatus.PAUSE).or().eq(DOWNLOAD_STATUS, DownloadStatus.ERROR)
                    .and().eq(CATEGORY_ID, subjectId).query();
        } catch (SQLException e) {
            Ln.e(e);
            Ln.e("queryLiveDownloadings exception = " + e.toString());
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_DB, "queryLiveDownloadings " + e.toString());
            lists = new ArrayList<>();
        }
        return lists;
    }

    /**
     * 查询所有不属于当前categoryId的下载数据
     */
    public synchronized List<LiveDownload> queryLiveDownloadingsNotCurCategory(int categoryId) {
        // Live rows in other categories whose status is neither DONE nor NOT_DOWNLOAD; returns an
        // empty list on error.
        List<LiveDownload> downloads = null;
        try {
            downloads = mLiveDao.queryBuilder().where().ne(DOWNLOAD_STATUS, DownloadStatus.DONE)
                    .and().ne(DOWNLOAD_STATUS, DownloadStatus.NOT_DOWNLOAD)
                    .and().ne(CATEGORY_ID, categoryId).query();
        } catch (SQLException e) {
            Ln.e(e);
            Ln.e("queryLiveDownloadingsNotCurCategory exception = " + e.toString());
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_DB, "queryLiveDownloadingsNotCurCategory " + e.toString());
            downloads = new ArrayList<>();
        }
        return downloads;
    }

    /**
     * 根据videoId查询视频下载数据
     */
    public synchronized LiveDownload queryByVodId(String videoId) {
        // Looks up the live row by playbackUrlId, as the playbackUrlId lookups above do. Here the
        // id is passed as given, without mapping null or empty to "".
        LiveDownload liveDownload = null;
        try {
            liveDownload = mLiveDao.queryBuilder().where().eq(PLAYBACK_URL_ID, videoId).queryForFirst();
        } catch (SQLException e) {
            Ln.e(e);
        }
        return liveDownload;
    }

    /**
     * Removes rows that match both id and type and returns how many were deleted, or 0 on error.
     */
    public synchronized int deleteRecordDownload(int id, DownloadType type) {
        int result = 0;
        try {
            DeleteBuilder<VideoDownload, String> deleteBuilder = mRecordeDao.deleteBuilder();
            deleteBuilder.where().eq("id", id).and().eq(DOWNLOAD_TYPE, type);
            result = deleteBuilder.delete();
        } catch (SQLException e) {
            Ln.e(e);
            Ln.e("deleteRecordDownload exception = " + e.toString());
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_DB, "deleteRecordDownload " + e.toString());
        }
        return result;
    }

    /**
     * Removes every row with this id whatever its download type, and returns the deleted row
     * count.
     */
    public synchronized int deleteRecordDownload(int id) {
        int result = 0;
        try {
            DeleteBuilder<VideoDownload, String> deleteBuilder = mRecordeDao.deleteBuilder();
            deleteBuilder.where().eq("id", id);
            result = deleteBuilder.delete();
        } catch (SQLException e) {
            Ln.e(e);
            Ln.e("deleteRecordDownload exception = " + e.toString());
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_DB, "deleteRecordDownload " + e.toString());
        }
        return result;
    }

    /**
     * Deletes the given entities by their ids in one DAO call and returns the number of rows
     * removed.
     */
    public synchronized int deleteRecordDownload(List<VideoDownload> videoDownloads) {
        int result = 0;
        try {
            result = mRecordeDao.delete(videoDownloads);
            Ln.e("dbtrace---------delete = " + result);
        } catch (SQLException e) {
            Ln.e(e);
            Ln.e("deleteRecordDownload exception = " + e.toString());
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_DB, "deleteRecordDownload " + e.toString());
        }
        return result;
    }

    /**
     * Deletes every live row with the playback id, after the same null-to-"" mapping used by the
     * live queries, and returns the count.
     */
    public synchronized int deleteLiveDownload(String playbackUrlId) {
        int result = 0;
        try {
            DeleteBuilder<LiveDownload, String> deleteBuilder = mLiveDao.deleteBuilder();
            playbackUrlId = TextUtils.isEmpty(playbackUrlId) ? "" : playbackUrlId;
            deleteBuilder.where().eq(PLAYBACK_URL_ID, playbackUrlId);
            result = deleteBuilder.delete();
        } catch (SQLException e) {
            Ln.e(e);
            Ln.e("deleteLiveDownload exception = " + e.toString());
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_DB, "deleteLiveDownload " + e.toString());
        }
        return result;
    }



    /**
     * 根据moduleId删除下载数据
     *
     * @param moduleId modelId
     * @param type     要删除的类型
     */
    public synchronized int deleteRecordDownloadModule(int moduleId, DownloadType type) {
        int result = 0;
        try {
            DeleteBuilder<VideoDownload, String> deleteBuilder = mRecordeDao.deleteBuilder();
            // the status OR is placed first so it is grouped before the AND conditions
            deleteBuilder.where().eq(DOWNLOAD_STATUS, DownloadStatus.DONE)
                    .or().eq(DOWNLOAD_STATUS, DownloadStatus.DELETE)
                    .and().eq(MODULE_ID, moduleId)
                    .and().eq(DOWNLOAD_TYPE, type);
            // Only finished (DONE) or removed (DELETE) rows of the module and type are deleted;
            // rows still downloading or paused are left in place. Returns the count.
            result = deleteBuilder.delete();
        } catch (SQLException e) {
            Ln.e(e);
            Ln.e("deleteModuleDownloadInfo exception = " + e.toString());
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_DB, "deleteModuleDownloadInfo " + e.toString());
        }
        return result;

    }


    public synchronized void updateLiveStatus(String playbackUrlId, DownloadStatus status) {
        // -1 is the marker that tells the three-argument overload to leave the stored percent
        // unchanged.
        updateLiveStatus(playbackUrlId, status, -1);
    }

    /**
     * Read-modify-write on a single live row, done under the instance lock so concurrent callers
     * do not overwrite each other's changes. Example: updateLiveStatus(id, PAUSE) sets the status
     * and keeps the stored percent.
     */
    public synchronized void updateLiveStatus(String playbackUrlId, DownloadStatus status, int precent) {
        Ln.e("updateLiveStatus liveId = " + playbackUrlId + " status = " + status + " precent = " + precent);
        try {
            playbackUrlId = TextUtils.isEmpty(playbackUrlId) ? "" : playbackUrlId;
            LiveDownload liveDownload = mLiveDao.queryBuilder().where().eq(PLAYBACK_URL_ID, playbackUrlId).queryForFirst();
            // Nothing is written when no row exists or the row is marked DELETE, so a status
            // update cannot bring back a removed download.
            if (liveDownload != null && DownloadStatus.DELETE != liveDownload.getDownloadStatus()) {
                if (precent != -1) {
                    liveDownload.setPrecent(precent);
                }
                liveDownload.setDownloadStatus(status);
                mLiveDao.createOrUpdate(liveDownload);
            }
        } catch (SQLException e) {
            Ln.e(e);
            Ln.e("updateLiveStatus exception = " + e.toString());
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_DB, "updateLiveStatus " + e.toString());
        }
    }

    /**
     * 获取AD数据
     *
     * @param adid 广告id
     * @return AdVo
     */
    public synchronized AdVo queryAdVoById(long adid) {
        // Reads the ad with this id from the shared database. Returns null when it is absent or
        // the query fails.
        AdVo adVo = null;
        try {
            adVo = mPublicDBHelper.getDao(AdVo.class).queryBuilder().
                    where().eq("id", adid).queryForFirst();
        } catch (SQLException e) {
            Ln.e(e);
        }
        return adVo;
    }

    public synchronized void updateRecordLoadingToPause() {
        // Moves every active record download (START, WAITING or LOADING) to PAUSE in one
        // statement. The quoted literals must equal the text stored for those DownloadStatus
        // values.
        String sqlStr = "update VideoDownload set downloadStatus = 'PAUSE' where downloadStatus = 'START' or downloadStatus = 'WAITING' or downloadStatus = 'LOADING'";
        try {
            mRecordeDao.executeRaw(sqlStr);
        } catch (SQLException e) {
            Ln.e(e);
        }
    }

    /**
     * 保存或更新AdVo
     */
    public synchronized void saveAdVo(AdVo adVo) {
        // Inserts or replaces the ad by its id; errors are only logged.
        try {
            mPublicDBHelper.getDao(AdVo.class).createOrUpdate(adVo);
        } catch (SQLException e) {
            Ln.e(e);
        }
    }

    /**
     * Not synchronized, like the other methods on the shared tables below. Returns the first
     * VideoInfo with a matching vid, or null.
     */
    public VideoInfo queryVideoInfoById(int vid) {
        VideoInfo videoInfo = null;

        try {
            videoInfo = mPublicDBHelper.getDao(VideoInfo.class).queryBuilder().where().eq("vid", vid).queryForFirst();
        } catch (SQLException e) {
            Ln.e(e);
            Ln.e("cause:" + e.getCause() + "    message :" + e.getMessage());
        }

        return videoInfo;
    }

    /**
     * A null argument is ignored; otherwise the row is inserted or updated by its id.
     */
    public void createOrUpdate(VideoInfo videoInfo) {
        if (videoInfo == null) {
            return;
        }

        try {
            mPublicDBHelper.getDao(VideoInfo.class).createOrUpdate(videoInfo);
        } catch (SQLException e) {
            Ln.e(e);
        }
    }

    /**
     * Inserts or updates one playback record; unlike createOrUpdate(VideoInfo), there is no null
     * check before the call.
     */
    public void saveVideoRecord(VideoRecord videoRecord) {
        try {
            mPublicDBHelper.getDao(VideoRecord.class).createOrUpdate(videoRecord);
        } catch (SQLException e) {
            Ln.e(e);
            Ln.e("saveVideoRecord " + e.getMessage());
        }
    }

    /**
     * Same batching pattern as newOrUpdateRecordBatch, but for VideoRecord rows in the shared
     * database. Null or empty input does nothing, and null elements are skipped.
     */
    public void saveVideoRecordBatch(final List<VideoRecord> records) {
        if (records == null || records.isEmpty()) {
            return;
        }

        try {
            final Dao<VideoRecord, String> dao = mPublicDBHelper.getDao(VideoRecord.class);
            // The DAO is held in a final local so the lambda uses the same instance for every row
            // in the batch.
            dao.callBatchTasks(() -> {
                for (final VideoRecord record : records) {
                    if (null != record) {
                        dao.createOrUpdate(record);
                    }
                }
                return null;
            });

        } catch (Exception e) {
            Ln.e(e);
        }
    }


    /**
     * Loads all rows matching the id and returns the first one. It returns null for no match or an
     * SQLException.
     */
    public VideoRecord queryVideoRecordById(long videoId) {
        try {
            List<VideoRecord> videoRecords = mPublicDBHelper.getDao(VideoRecord.class).
                    queryBuilder().where().eq("id", videoId).query();

            if (videoRecords != null && !videoRecords.isEmpty()) {
                return videoRecords.get(0);
            }
        } catch (SQLException e) {
            Ln.e(e);
        }

        return null;
    }

    /**
     * A null record is ignored; otherwise it is inserted or updated by its id.
     */
    public void saveLiveRecord(LiveRecord liveRecord) {
        if (liveRecord == null) {
            return;
        }

        try {
            mPublicDBHelper.getDao(LiveRecord.class).createOrUpdate(liveRecord);
        } catch (SQLException e) {
            Ln.e(e);
            Ln.e("saveLiveRecord " + e.toString());
        }
    }

    public LiveRecord queryLiveRecordByVideoId(String playbackUrlId) {

        try {
            playbackUrlId = TextUtils.isEmpty(playbackUrlId) ? "" : playbackUrlId;
            // Sorting by id in descending order makes queryForFirst return the most recently
            // inserted record for this playback id.
            return mPublicDBHelper.getDao(LiveRecord.class).queryBuilder().
                    orderBy("id", false).where().eq(PLAYBACK_URL_ID, playbackUrlId).queryForFirst();
        } catch (SQLException e) {
            Ln.e(e);
        }
        return null;
    }

    /**
     * Same newest-first lookup, restricted further to rows whose status column equals the given
     * int.
     */
    public LiveRecord queryLiveRecordByVideoId(String playbackUrlId, int status) {

        try {
            playbackUrlId = TextUtils.isEmpty(playbackUrlId) ? "" : playbackUrlId;
            return mPublicDBHelper.getDao(LiveRecord.class).queryBuilder().
                    orderBy("id", false).where().eq(PLAYBACK_URL_ID, playbackUrlId).and().
                    eq(STATUS, status).queryForFirst();
        } catch (SQLException e) {
            Ln.e(e);
        }
        return null;
    }

    /**
     * Stores a failed request so getFailRequests can read it back later and deleteFailRequest can
     * remove it.
     */
    public void saveFailRequest(FailRequestWrapper request) {
        try {
            mPublicDBHelper.getDao(FailRequestWrapper.class).createOrUpdate(request);
        } catch (SQLException e) {
            Ln.e(e);
        }
    }

    /**
     * Returns every stored failed request. On an SQLException it returns an empty list, so callers
     * can iterate without a null check.
     */
    public List<FailRequestWrapper> getFailRequests() {

        List<FailRequestWrapper> failRequestWrappers = null;
        try {
            failRequestWrappers = mPublicDBHelper.getDao(FailRequestWrapper.class).queryForAll();
        } catch (SQLException e) {
            Ln.e(e);
            failRequestWrappers = new ArrayList<>();
        }
        return failRequestWrappers;
    }

    /**
     * Removes the stored request by its id; errors are only logged.
     */
    public void deleteFailRequest(FailRequestWrapper wrapper) {
        try {
            mPublicDBHelper.getDao(FailRequestWrapper.class).delete(wrapper);
        } catch (SQLException e) {
            Ln.e(e);
        }
    }

    /**
     * Serializes the LessonLastPlay to JSON with Gson and stores it together with the subject and
     * module ids. A null lastPlay is ignored.
     */
    public void saveLastWatchRecord(int subjectId, int moduleId, LessonLastPlay lastPlay) {
        if (lastPlay == null) {
            return;
        }

        try {
            Gson gson = new Gson();
            String json = gson.toJson(lastPlay);
            Ln.e("saveLastWatchRecord json = " + json);
            mPublicDBHelper.getDao(LastWatchRecord.class).createOrUpdate(new LastWatchRecord(subjectId, moduleId, json));
        } catch (SQLException e) {
            Ln.e(e);
        }
    }

    public LessonLastPlay queryLastWatchRecord(int subjectId) {
        LessonLastPlay lastPlay = null;

        try {
            // Highest id first, so the newest record saved for the subject wins.
            LastWatchRecord watchRecord = mPublicDBHelper.getDao(LastWatchRecord.class).queryBuilder().
                    orderBy("id", false).where().eq(SUBJECT_ID, subjectId).queryForFirst();

            if (watchRecord == null) {
                return null;
            }
            Gson gson = new Gson();

            // The JSON saved by saveLastWatchRecord is turned back into a LessonLastPlay. A parse
            // error falls into the general Exception catch below, and the method returns null.
            lastPlay = gson.fromJson(watchRecord.getStrJson(), LessonLastPlay.class);

        } catch (SQLException e) {
            Ln.e(e);

        }catch (Exception e){
            Ln.e(e);
        }

        return lastPlay;
    }

    public LessonLastPlay queryLastWatchRecordByModuleId(int moduleId) {
        LessonLastPlay lastPlay = null;

        try {
            // Newest record for the module, chosen by the highest id.
            LastWatchRecord watchRecord = mPublicDBHelper.getDao(LastWatchRecord.class).queryBuilder().
                    orderBy("id", false).where().eq(MODULE_ID, moduleId).queryForFirst();

            if (watchRecord == null) {
                return null;
            }

            Gson gson = new Gson();

            lastPlay = gson.fromJson(watchRecord.getStrJson(), LessonLastPlay.class);

        } catch (SQLException e) {
            // Only SQLException is caught in this method, unlike queryLastWatchRecord, which also
            // catches exceptions thrown while parsing the stored JSON.
            Ln.e(e);
        }

        return lastPlay;
    }
}
