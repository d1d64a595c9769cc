package com.draremex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static com.draremex.stub.server.StubServer.*;

/**
 * The stand-in server's paths for live sessions (the seed live on its day) and recorded video;
 * registered by {@link StubServer}.
 */
final class LivePaths {

    private LivePaths() {
    }

    /** Clears what requests changed. */
    static void reset() {
    }

    static void register() {
        APP.put("live/v2/getById.do", call -> {
            if (call.l("liveId", -1) != Seed.LIVE_ID) {
                throw new Fail(2, "直播不存在");
            }
            return Seed.live();
        });
        APP.put("live/v1/getLiveTabs.do", call -> {
            JsonObject live = Seed.live();
            long start = live.get("liveStartTime").getAsLong();
            long from = call.l("startTime", 0);
            long to = call.l("endTime", Long.MAX_VALUE);
            boolean inRange = start >= from && (to <= 0 || start < to);
            return inRange ? Seed.arr(Seed.obj("live", live, "teacherList", Seed.arr(Seed.obj("teacherName", "李老师"))))
                    : new JsonArray();
        });
        APP.put("live/v1/getLiveTabCalendar.do", call -> Seed.arr(
                new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(Seed.live().get("liveStartTime").getAsLong()))));
        APP.put("study/app/live/v2/list", call -> {
            JsonObject live = Seed.live();
            live.addProperty("appointment", false);
            live.addProperty("watched", false);
            live.addProperty("finish", live.get("status").getAsInt() == 2);
            return Seed.arr(Seed.obj("time", live.get("liveStartTime"), "live", live, "selectorList", new JsonArray()));
        });
    }
}
