/*
 * Keeps one lazily built, process-wide instance that owns a FailRequestDBHelper, and saves, lists
 * and deletes FailRequestWrapper rows through an ORMLite Dao. Each operation fetches the Dao from
 * the helper and logs any SQLException instead of throwing it. release closes the helper and
 * clears the instance, so the next getInstance call builds a new helper and computes the database
 * name again.
 */
package com.draremex.academy.database;

import android.content.Context;

import com.draremex.academy.base.BaseContanst;
import com.draremex.academy.network.FailRequestWrapper;
import com.draremex.academy.utils.Ln;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DBBaseController {

    /**
     * volatile makes the double-checked locking in getInstance work, so other threads see only a
     * fully built instance.
     */
    private static volatile DBBaseController mInstance = null;
    private FailRequestDBHelper mPublicDBHelper = null;

    DBBaseController(Context context) {
        Ln.e("DBBaseController new");
        mPublicDBHelper = new FailRequestDBHelper(context);
        Ln.e("DBBaseController end");
    }
    
    public static DBBaseController getInstance() {
        if (mInstance == null) {
            synchronized (DBBaseController.class) {
                if (mInstance == null) {
                    mInstance = new DBBaseController(BaseContanst.getInstance().getContext());
                }
            }
        }

        return mInstance;
    }

    public synchronized void release() {
        Ln.e("release");
        if (null != mPublicDBHelper) {
            mPublicDBHelper.close();
        }
        mPublicDBHelper = null;
        mInstance = null;
    }

    public void saveFailRequest(FailRequestWrapper failRequestWrapper){
        try {
            Dao<FailRequestWrapper, Integer> dao = mPublicDBHelper.getDao(FailRequestWrapper.class);
            // createOrUpdate inserts the row when its id is new and updates it when a row with
            // that id already exists.
            dao.createOrUpdate(failRequestWrapper);
        } catch (SQLException e) {
            Ln.e(e);
        }
    }

    public List<FailRequestWrapper> getFailRequests(){
        try {
            Dao<FailRequestWrapper, Integer> dao = mPublicDBHelper.getDao(FailRequestWrapper.class);
            return dao.queryForAll();
        } catch (SQLException e) {
            Ln.e(e);
        }
        // Reached only after a logged SQLException, so callers get an empty list and cannot tell a
        // failure from an empty table.
        return new ArrayList<>();
    }

    public void deleteFailRequest(FailRequestWrapper failRequestWrapper){
        try {
            Dao<FailRequestWrapper, Integer> dao = mPublicDBHelper.getDao(FailRequestWrapper.class);
            dao.delete(failRequestWrapper);
        } catch (SQLException e) {
            Ln.e(e);
        }
    }

}
