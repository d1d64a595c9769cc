/*
 * Sends the hichat_live_detail_browse analytics event through AnalyzeUtils with six string
 * attributes. The static method forwards to the single Companion instance, which builds the
 * JSONObject and prints any exception instead of throwing it.
 */
package com.draremex.academy.discover.util;

import com.draremex.academy.utils.AnalyzeUtils;

import org.json.JSONObject;

public final class HiChatEventCollection {

    /**
     * The only Companion instance, since its constructor is private; static callers and Companion
     * callers run the same code.
     */
    public static final Companion Companion = new Companion();

    public static final void trackHiChatDetailBrowse(
            String from,
            String liveId,
            String liveName,
            String mediaType,
            String categoryName,
            String author) {
        Companion.trackHiChatDetailBrowse(from, liveId, liveName, mediaType, categoryName, author);
    }

    public static final class Companion {
        private Companion() {
            super();
        }


        public final  void trackHiChatDetailBrowse(
                String from,
                String liveId,
                String liveName,
                String mediaType,
                String categoryName,
                String author) {
            try {
                JSONObject jSONObject = new JSONObject();

                jSONObject.put("from", from);
                jSONObject.put("author",author);
                jSONObject.put("live_id", liveId);
                jSONObject.put("live_name", liveName);
                jSONObject.put("media_type", mediaType);
                // This key is camelCase "categoryName", unlike the snake_case keys above, and
                // readers of the event must use it exactly.
                jSONObject.put("categoryName",categoryName);

                AnalyzeUtils.event("hichat_live_detail_browse", jSONObject);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
