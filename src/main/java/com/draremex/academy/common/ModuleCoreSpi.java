/*
 * Exposes last-watched lesson data and a pay-tip check to other modules through ISpiModuleCore. It
 * is registered as a router service so callers reach it by interface. Both lesson methods read the
 * newest record for a subject from the DBController singleton.
 */
package com.draremex.academy.common;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.draremex.academy.database.DBController;
import com.draremex.academy.main.HomeActivity;
import com.draremex.academy.network.databean.LessonLastPlay;
import com.draremex.academy.network.databean.VodModule;
import com.draremex.academy.spi.ISpiModuleCore;
import com.sankuai.waimai.router.annotation.RouterService;

import java.text.SimpleDateFormat;
import java.util.Date;

@RouterService
public class ModuleCoreSpi implements ISpiModuleCore {
    /**
     * The context argument is not stored.
     */
    public ModuleCoreSpi(Context context) {
    }

    private DBController dbController = DBController.getInstance();

    @Override
    public String getSubjectLastPlay(int subjectId) {
        LessonLastPlay lessonLastPlay = dbController.queryLastWatchRecord(subjectId);
        // With no record, this returns the JSON text "{}", so callers still get parseable output.
        if (lessonLastPlay == null) return "{}";
        VodModule vodModule = lessonLastPlay.getVodModule();
        if (vodModule != null) {
            // Clears the playlist on the queried object so that it is left out of the JSON.
            vodModule.setPlaylist(null);
        }
        return new Gson().toJson(lessonLastPlay);
    }

    @Override
    public String getSubjectLastPlayShowTitle(int subjectId) {
        String titleText = "";
        LessonLastPlay lessonLastPlay = dbController.queryLastWatchRecord(subjectId);
        if (lessonLastPlay == null) return titleText;
        // Returns empty text unless the record holds the object for its kind: a live record needs
        // getLiveVo, and a video record needs getVodModule.
        if (lessonLastPlay.isLive() ? lessonLastPlay.getLiveVo() == null : lessonLastPlay.getVodModule() == null) return titleText;
        // The title is the record time formatted as MM月dd日, then two spaces, then the live or
        // video name.
        titleText = new SimpleDateFormat("MM月dd日").format(new Date(lessonLastPlay.getTime())) + "  " + (lessonLastPlay.isLive() ? lessonLastPlay.getLiveVo().getLiveName() : lessonLastPlay.getVodModule().getVideoName());
        return titleText;
    }
    @Override
    public boolean checkPayViewVisible(Activity activity) {
        // Only the home screen can have a pay tip; any other activity reports false.
        if(activity instanceof HomeActivity){
            HomeActivity homeActivity = (HomeActivity) activity;
            return homeActivity.checkPayTipsVisible();
        }else {
            return false;
        }
    }
}
