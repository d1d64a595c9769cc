/*
 * Callback contract for reporting an upload result, either for all waiting records or for a given
 * list; every method may throw SQLException.
 */
package com.draremex.academy.duration.upload;

import com.draremex.academy.duration.db.bean.DurationRecordBean;

import java.sql.SQLException;
import java.util.List;

public interface OnUploadListener {
  void onUpLoadFailed() throws SQLException;

  void onUpLoadSuccess() throws SQLException;

  void onUpLoadSuccess(List<DurationRecordBean> recordList) throws SQLException;

  void onUpLoadFailed(List<DurationRecordBean> recordList) throws SQLException;
}
