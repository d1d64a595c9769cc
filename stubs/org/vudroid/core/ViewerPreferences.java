package org.vudroid.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Stand-in for VuDroid's ViewerPreferences (org.vudroid, not served by any registry): remembers
 * the documents opened recently, each with the time it was last opened.
 */
public class ViewerPreferences {

    private final SharedPreferences mPreferences;

    public ViewerPreferences(Context context) {
        mPreferences = context.getSharedPreferences("ViewerPreferences", Context.MODE_PRIVATE);
    }

    public void addRecent(Uri uri) {
        mPreferences.edit().putLong("recent:" + uri.toString(), System.currentTimeMillis()).apply();
    }
}
