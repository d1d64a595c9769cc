/*
 * Keeps the local database and the server in step for video watch records and cached exam-record
 * uploads. A single watch record is posted at once when the network is up, and it is written to
 * the LiteOrm database in each outcome, flagged as not synced when the post is skipped, rejected
 * or fails. startSyncTask later reads the pending rows on a background thread and reposts them in
 * one batch. It also retries the current user's cached exam uploads, whose cache rows are deleted
 * only after the server confirms them. saveWatchRecord stores watch records that came from the
 * server directly, without posting.
 */
package cn.dalmevia.android;

import android.content.Context;

import cn.jiajixin.nuwa.Hack;
import cn.dalmevia.android.common.AppContext;
import cn.dalmevia.android.common.utils.MyLog;
import cn.dalmevia.android.common.utils.SPUtils;
import cn.dalmevia.android.downloader.utils.NetworkUtils;

import com.google.gson.Gson;
import com.draremex.android.draremex.domain.BaseInfo;
import com.draremex.android.draremex.domain.ExamRecordInfo;
import com.draremex.android.draremex.domain.TrueExamRecordInfo;
import com.draremex.android.draremex.domain.neo.ExamRecordsErrorCache;
import com.draremex.android.draremex.domain.neo.VideoListInfo;
import com.draremex.android.draremex.domain.neo.VideoRecord;
import com.draremex.android.draremex.params.SyncVideoWatchRecordParams;
import com.draremex.android.draremex.params.UploadExamRecordParams;
import com.draremex.android.draremex.params.UploadTrueExamRecordParams;
import com.litesuits.http.LiteHttp;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class SyncManager {
    final LiteOrm db;
    final LiteHttp http;
    final SPUtils spUtils;
    private final Context context;

    /**
     * Takes the database and HTTP client from AppContext, and the preference store from SPUtils;
     * the store supplies the user id for the sync requests.
     */
    public SyncManager(Context context) {
        this.context = context;
        db = AppContext.getDb();
        http = AppContext.getHttp();
        spUtils = SPUtils.getInstance(context);
        Class<Hack> c = Hack.class;
    }

    public void onDestory() {
    }

    public void addVideoRecord(final VideoRecord videoRecord) {
        List<VideoRecord> videoRecordList = new ArrayList<>();
        // Drops the sub-thousand part of the watch time; with integer arithmetic 12345 becomes
        // 12000.
        videoRecord.setWatchTime(videoRecord.getWatchTime() / 1000 * 1000);
        // The sync endpoint takes a JSON array, the same kind startSyncTask sends in bulk, so the
        // single record is wrapped in a list.
        videoRecordList.add(videoRecord);
        // When offline, no request is made and the record is stored flagged as not synced, for
        // startSyncTask to send later.
        if (NetworkUtils.isNetworkAvailable(context)) {
            // Kept final so the success callback can log exactly the JSON that was sent.
            final String s = new Gson().toJson(videoRecordList);
            http.executeAsync(new SyncVideoWatchRecordParams(spUtils.getUid(), s)
                    .setHttpListener(new HttpListener<BaseInfo>() {
                        {
                            Class<Hack> c = Hack.class;
                        }

                        @Override
                        public void onSuccess(BaseInfo baseInfo, Response<BaseInfo> response) {
                            super.onSuccess(baseInfo, response);
                            // Only a response whose s equals 1 counts as accepted; the record is
                            // then saved without changing its sync flag.
                            if (baseInfo != null && baseInfo.getS() == 1) {
                                MyLog.d("sync video record success:{}", s);
                                db.save(videoRecord);
                            } else {
                                MyLog.d("sync video record fail:{},{}",
                                        baseInfo == null ? null : baseInfo.getS(),
                                        baseInfo == null ? null : baseInfo.getM());
                                videoRecord.setNotSync();
                                db.save(videoRecord);
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, Response<BaseInfo> response) {
                            super.onFailure(e, response);
                            MyLog.d("sync video record fail:{}", e);
                            // Network or HTTP errors also keep the record, flagged for the next
                            // sync run.
                            videoRecord.setNotSync();
                            db.save(videoRecord);
                        }
                    }));
        } else {
            videoRecord.setNotSync();
            db.save(videoRecord);
        }
    }

    /**
     * Stores the last watch record of each server list entry; entries without one are skipped, and
     * an empty list writes nothing.
     */
    public void saveWatchRecord(List<VideoListInfo.DataEntity> list) {
        for (int i = 0, size = list.size(); i < size; i++) {
            VideoListInfo.DataEntity dataEntity = list.get(i);
            VideoListInfo.DataEntity.LastWarchRecordEntity lastWarchRecord = dataEntity.getLastWarchRecord();
            if (lastWarchRecord != null) {
                VideoRecord videoRecord = VideoRecord.from(dataEntity.getId(), lastWarchRecord);
                // The id is generated before the save so the stored row and the log line below
                // both carry it.
                videoRecord.genId();
                db.save(videoRecord);
                MyLog.d("save network record to db:{}", videoRecord.getId());
            }
        }
    }


    /**
     * 在后台线程上报之前没有同步到服务器的观看记录和做题记录
     */
    public void startSyncTask() {
        // The database queries run on this new thread, but the HTTP calls it starts are
        // asynchronous, so the thread can end before any response arrives.
        new Thread(new Runnable() {
            {
                Class<Hack> c = Hack.class;
            }

            @Override
            public void run() {
                //获取数据库中的没有同步的记录
                final ArrayList<VideoRecord> list = db.query(QueryBuilder.create(VideoRecord.class)
                        .where("sync=?", new Object[]{1}));
                if (list != null && list.size() > 0) {
                    MyLog.d("sync video record:{}", list.size());
                    // All pending rows go out in one request, so a single rejection leaves the
                    // whole batch unsynced.
                    final String s = new Gson().toJson(list);
                    http.executeAsync(new SyncVideoWatchRecordParams(spUtils.getUid(), s)
                            .setHttpListener(new HttpListener<BaseInfo>() {
                                {
                                    Class<Hack> c = Hack.class;
                                }

                                @Override
                                public void onSuccess(BaseInfo baseInfo, Response<BaseInfo> response) {
                                    super.onSuccess(baseInfo, response);
                                    if (baseInfo != null && baseInfo.getS() == 1) {
                                        MyLog.d("auto sync video record success:{}", s);
                                        for (int i = 0; i < list.size(); i++) {
                                            // Setting sync to 0 takes the row out of the sync=1
                                            // query, so later runs do not resend it; a failed or
                                            // rejected upload leaves every row pending for the
                                            // next run.
                                            list.get(i).setSync(0);
                                            db.save(list.get(i));
                                        }
                                    } else {
                                        MyLog.d("auto  sync video record fail:{},{}",
                                                baseInfo == null ? null : baseInfo.getS(),
                                                baseInfo == null ? null : baseInfo.getM());
                                    }
                                }

                                @Override
                                public void onFailure(HttpException e, Response<BaseInfo> response) {
                                    super.onFailure(e, response);
                                    MyLog.d("auto sync video record fail:{}", e);
                                }
                            }));
                } else {
                    MyLog.d("not sync video record");
                }
                // Exam caches are handled without waiting for the video upload above, whatever its
                // outcome.
                List<ExamRecordsErrorCache> examRecordsErrorCacheList = db.query(ExamRecordsErrorCache.class);
                if (null != examRecordsErrorCacheList && examRecordsErrorCacheList.size() > 0) {
                    for (ExamRecordsErrorCache item : examRecordsErrorCacheList) {
                        // Only entries of the signed-in user are resent, and others stay in the
                        // table untouched; type 0 goes to uploadRecord and every other type to
                        // uploadTrueExamRecord.
                        if (spUtils.getUid() == item.getUserId()) {
                            if (item.getType() == 0) {
                                uploadRecord(item);
                            } else {
                                uploadTrueExamRecord(item);
                            }

                        }

                    }
                }
            }
        }).start();
    }


    /**
     * Resends one cached exam record under the user id stored with it; a null or empty JSON sends
     * nothing and leaves the cache row in place.
     */
    public void uploadRecord(final ExamRecordsErrorCache examRecordsErrorCache) {
        String json = examRecordsErrorCache.getJson();
        if (json != null && !"".equals(json)) {
            http.executeAsync(
                    new UploadExamRecordParams(examRecordsErrorCache.getUserId(), json)
                            .setHttpListener(new HttpListener<ExamRecordInfo>(true, true, true) {
                                {
                                    Class<Hack> c = Hack.class;
                                }

                                @Override
                                public void onSuccess(ExamRecordInfo examRecordInfo, Response<ExamRecordInfo> response) {
                                    super.onSuccess(examRecordInfo, response);
                                    if (examRecordInfo != null && examRecordInfo.getS() == 1) {
                                        // The cache row is deleted only when s equals 1, so a
                                        // failed upload stays cached and the next startSyncTask
                                        // retries it.
                                        db.delete(examRecordsErrorCache);
                                    }
                                }
                            }));
        }
    }

    /**
     * Works like uploadRecord, but sends the cached JSON through the true-exam upload request.
     */
    public void uploadTrueExamRecord(final ExamRecordsErrorCache examRecordsErrorCache) {
        String json = examRecordsErrorCache.getJson();
        if (json != null && !"".equals(json)) {
            http.executeAsync(
                    new UploadTrueExamRecordParams(examRecordsErrorCache.getUserId(), json)
                            .setHttpListener(new HttpListener<TrueExamRecordInfo>(true, true, true) {
                                {
                                    Class<Hack> c = Hack.class;
                                }

                                @Override
                                public void onSuccess(TrueExamRecordInfo info, Response<TrueExamRecordInfo> response) {
                                    super.onSuccess(info, response);
                                    // Unlike uploadRecord, a confirmed status also needs non-null
                                    // data before the cache row is removed.
                                    if (info != null && info.getS() == 1 && info.getData() != null) {
                                        db.delete(examRecordsErrorCache);
                                    }
                                }
                            }));
        }
    }


}
