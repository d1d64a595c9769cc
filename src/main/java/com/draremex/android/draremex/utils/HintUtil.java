/*
 * Picks a random hint text from a bundled hint.db asset and falls back to a fixed line.
 * randomMessage gets the database path from AssetUtils.copyAsset and opens it through getDb, which
 * caches one LiteOrm in a static field.
 */
package com.draremex.android.draremex.utils;

import android.content.Context;

import cn.jiajixin.nuwa.util.AssetUtils;

import com.draremex.android.draremex.domain.HintInfo;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBaseConfig;

import java.io.IOException;
import java.util.Random;

public class HintUtil {

    private static LiteOrm orm;

    public static CharSequence randomMessage(Context activity){
        Random random = new Random();
        // nextInt(100) gives ids 0 to 99; an id without a row, or an IOException from the asset
        // copy, yields the fallback text.
        int id = random.nextInt(100);
        try {
            String assetName = "hint.db";
            String path = AssetUtils.copyAsset(activity, assetName, activity.getFilesDir());
            LiteOrm orm = getDb(activity,path);
            HintInfo info = orm.queryById(id, HintInfo.class);
            if(info != null)
                return info.getContent();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return "奋斗没有终点，任何时候都是一个起点。";
    }




    public static LiteOrm getDb(Context activity,String dbName){
        // Only the first call's dbName is used; later calls return the cached instance whatever
        // path they pass.
        if (orm == null) {
            DataBaseConfig config = new DataBaseConfig(activity);
            config.dbName = dbName;
            config.dbVersion = 1;
            orm = LiteOrm.newSingleInstance(config);
           orm.setDebugged(true);
        }
        return orm;
    }
}
