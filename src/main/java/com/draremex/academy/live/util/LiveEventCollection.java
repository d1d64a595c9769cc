/*
 * Sends the live-detail browse analytics event. The static trackLiveDetailBrowse forwards to the
 * Companion instance. The Companion requires all seven strings to be non-null, packs them into a
 * JSONObject and passes it to AnalyzeUtils.event under media_live_detail_browse.
 */
package com.draremex.academy.live.util;

import com.draremex.academy.utils.AnalyzeUtils;

import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LiveEventCollection {

    public static final LiveEventCollection.Companion Companion = new LiveEventCollection.Companion(null);

    public static final void trackLiveDetailBrowse(String from, String live_type, String live_id, String live_name, String media_type, String category_name, String provider){
        Companion.trackLiveDetailBrowse(from,live_type,live_id,live_name,media_type,category_name,provider);
    }


    public static final class Companion {
        public final void trackLiveDetailBrowse(String from, String live_type, String live_id, String live_name, String media_type, String category_name, String provider) {
            Intrinsics.checkParameterIsNotNull(from, "from");
            Intrinsics.checkParameterIsNotNull(live_type, "live_type");
            Intrinsics.checkParameterIsNotNull(live_id, "live_id");
            Intrinsics.checkParameterIsNotNull(live_name, "live_name");
            Intrinsics.checkParameterIsNotNull(media_type, "media_type");
            Intrinsics.checkParameterIsNotNull(category_name, "category_name");
            Intrinsics.checkParameterIsNotNull(provider, "provider");

            // Any exception from building the JSON or sending the event is printed and swallowed,
            // so tracking failures do not propagate to the caller.
            try {
                JSONObject json = new JSONObject();
                json.put("from", from);
                json.put("live_type", live_type);
                json.put("live_id", live_id);
                json.put("live_name", live_name);
                json.put("media_type", media_type);
                // This key is written as categoryName, not category_name like the parameter and
                // the snake_case style of the other keys.
                json.put("categoryName", category_name);
                json.put("provider", provider);
                AnalyzeUtils.event("media_live_detail_browse", json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private Companion() {
        }

        /**
         * The marker argument is ignored and the call just forwards to the private constructor;
         * the static Companion field is created through this form with null.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
