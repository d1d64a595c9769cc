/*
 * Reacts to upload outcomes by moving duration records out of the waiting state in the per-user
 * record store. The no-argument callbacks update every waiting record at once, while the list
 * overloads update only the records passed in. Any SQLException from the store reaches the caller
 * of the callback.
 */
package com.draremex.academy.duration.upload;

import android.content.Context;

import com.draremex.academy.duration.db.bean.DurationRecordBean;
import com.draremex.academy.duration.db.dao.DurationRecordDao;

import java.sql.SQLException;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BaseUploadHandler implements OnUploadListener {
  private final DurationRecordDao recordDao;

  public BaseUploadHandler(Context context, long userId) {
    Intrinsics.checkParameterIsNotNull(context, "context");

    // One store instance is looked up per context and user id, so all four callbacks write to that
    // same user's records.
    recordDao = DurationRecordDao.Companion.getInstance(context, userId);
  }

  @Override
  public void onUpLoadFailed() throws SQLException {
    if (recordDao != null) {
      recordDao.updateAllWait2Failed();
    }
  }

  @Override
  public void onUpLoadSuccess() throws SQLException {
    if (recordDao != null) {
      recordDao.updateAllWait2Success();
    }
  }

  @Override
  public void onUpLoadSuccess(List<DurationRecordBean> recordList) throws SQLException {
    Intrinsics.checkParameterIsNotNull(recordList, "recordList");

    if (recordDao != null) {
      recordDao.updateWait2Success(recordList);
    }
  }

  @Override
  public void onUpLoadFailed(List<DurationRecordBean> recordList) throws SQLException {
    Intrinsics.checkParameterIsNotNull(recordList, "recordList");

    if (recordDao != null) {
      recordDao.updateWait2Failed(recordList);
    }
  }
}
