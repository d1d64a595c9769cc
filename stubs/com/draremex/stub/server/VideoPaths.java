package com.draremex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.draremex.stub.server.StubServer.*;

/**
 * The stand-in server's paths for recorded video: the video module's playlist, a video's play
 * info with the user's last watch point, its extra info, exam points and AR list, the download
 * links, the active CDN line, the player's advert list (none) and the watch log that keeps where
 * each user stopped. The media files the links name (a small video and audio file per seed video)
 * are served from {@link StubServer#FILES}. Registered by {@link StubServer}.
 */
final class VideoPaths {

    /** Host of the seed's media links; every host reaches the stand-in, and its paths are served files. */
    static final String MEDIA_HOST = "http://vod.localhost/";

    /** The end point (seconds) each user's watch log last reported, by user id and video id. */
    static final Map<Long, Map<Long, Integer>> watchEnds = new HashMap<>();
    /** The downloads each user reported (StudyDownloadRecord), by user id. */
    static final Map<Long, List<JsonObject>> downloadRecords = new HashMap<>();

    private VideoPaths() {
    }

    /** Clears what requests changed and puts the seed's media files in place. */
    static void reset() {
        watchEnds.clear();
        downloadRecords.clear();
        for (JsonElement v : Seed.videos()) {
            long id = v.getAsJsonObject().get("videoId").getAsLong();
            FILES.put(videoPath(id), mp4(id));
            FILES.put(audioPath(id), mp3(id));
        }
    }

    static String videoPath(long videoId) {
        return "video/" + videoId + ".mp4";
    }

    static String audioPath(long videoId) {
        return "audio/" + videoId + ".mp3";
    }

    static void register() {
        // A video's play info (VideoInfoVo): one CDN line with three qualities of the served file.
        APP.put("study/app/video/init", call -> {
            JsonObject v = video(call.l("videoId", -1));
            long id = v.get("videoId").getAsLong();
            String url = MEDIA_HOST + videoPath(id);
            JsonArray qualities = new JsonArray();
            for (String q : new String[]{"low", "middle", "high"}) {
                qualities.add(Seed.obj("quality", q, "url", url));
            }
            JsonObject play = Seed.obj("videoId", id, "videoName", v.get("videoName"),
                    "duration", v.get("duration"), "audioUrl", MEDIA_HOST + audioPath(id), "defaultCdn", "main",
                    "lines", Seed.arr(Seed.obj("cdn", "main", "domain", MEDIA_HOST, "qualities", qualities)));
            return Seed.obj("categoryId", Seed.CATEGORY_ID, "subjectId", Seed.SUBJECT_1, "examYear", "2024",
                    "goodsCatalogVideoId", Seed.CATALOG_ID, "lastWatchPoint", watchEnd(call, id) * 1000,
                    "videoPlayInfoDto", play);
        });
        // CdnListBean {defaultCdn, cdnInfos}: the media's one CDN line ("main", as the play info
        // names it); its domains carry no trailing slash, since the app appends the file's path.
        APP.put("cdn/v1/getActiveCdn.do", call -> {
            String domain = MEDIA_HOST.substring(0, MEDIA_HOST.length() - 1);
            return Seed.obj("defaultCdn", "main", "cdnInfos", Seed.arr(Seed.obj("name", "main",
                    "encryptedDomain", domain, "sourceDomain", domain, "speedDomain", domain)));
        });
        APP.put("study/app/video/extraInfo", call ->
                Seed.obj("existBim", false, "videoId", video(call.l("videoId", -1)).get("videoId")));
        // The exam point each seed video covers (ExamPointQAListVo.DataBean).
        APP.put("goods/v1/findExamAndQuestionByVideoId.do", call -> {
            JsonObject v = video(call.l("videoId", -1));
            int seconds = v.get("duration").getAsInt();
            return Seed.arr(Seed.obj("outlineId", 40000 + v.get("videoId").getAsInt(),
                    "outlineName", v.get("chapter").getAsString() + "考点", "outlineDetail", v.get("videoName"),
                    "categoryId", Seed.CATEGORY_ID, "subjectId", Seed.SUBJECT_1, "startTime", "00:00:00",
                    "endTime", String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60),
                    "examCount", 0, "questionCount", 0, "starLevel", 2, "master", false, "qaVos", new JsonArray()));
        });
        // The seed videos carry no homework.
        APP.put("exam-up/app/homework/findHomeworkNum", call ->
                Seed.obj("homeworkNum", 0, "videoId", video(call.l("videoId", -1)).get("videoId")));
        // The seed videos have no AR models.
        APP.put("video/v1/getArList.do", call -> {
            video(call.l("videoId", -1));
            return new JsonArray();
        });
        // Adverts: the plain empty answer.
        APP.put("ad/v1/getList.do", call -> new JsonArray());
        // Download links of each asked video (VideoDownloadInfoVo): type 1 audio, type 3 video.
        APP.put("study/app/video/downloadInfo", call -> {
            JsonArray out = new JsonArray();
            JsonElement ids = call.json().get("videoIds");
            for (JsonElement idElement : ids == null ? new JsonArray() : ids.getAsJsonArray()) {
                long id = idElement.getAsLong();
                if (find(id) != null) {
                    out.add(Seed.obj("videoId", id, "downloadInfoList", Seed.arr(
                            Seed.obj("downLoadType", 1, "url", MEDIA_HOST + audioPath(id)),
                            Seed.obj("downLoadType", 3, "url", MEDIA_HOST + videoPath(id)))));
                }
            }
            return out;
        });
        // A download the user started (StudyDownloadRecord: downloadType, downloadUrl, mediaId,
        // goodsModuleId); the media id names what the type downloads: 1 video, 2 audio, 3 a
        // video's handout (a video id), 4 a live's handout, 6 a live's replay (a live id), 5 a
        // module's merged handout (a module id).
        APP.put("study/app/download/v1/record", call -> {
            JsonObject record = call.json();
            String type = strOf(record, "downloadType");
            long mediaId = Long.parseLong(strOf(record, "mediaId"));
            if ("1".equals(type) || "2".equals(type) || "3".equals(type)) {
                video(mediaId);
            } else if ("4".equals(type) || "6".equals(type)) {
                LivePaths.live(mediaId);
            } else if ("5".equals(type)) {
                CoursePaths.module(mediaId);
            } else {
                throw new Fail(2, "下载类型不存在");
            }
            listOf(downloadRecords, call.requireUser()).add(record);
            return null;
        });
        // The watch log (DurationRecordBean list): keeps each video's last end point for the user.
        APP.put("watchlog/v1/sync.do", call -> {
            JsonObject u = call.requireUser();
            JsonArray success = new JsonArray();
            JsonArray failure = new JsonArray();
            Map<Long, Integer> ends = watchEnds.computeIfAbsent(uid(u), k -> new HashMap<>());
            for (JsonElement e : call.body != null && call.body.isJsonArray() ? call.body.getAsJsonArray() : new JsonArray()) {
                JsonObject r = e.getAsJsonObject();
                int mediaType = intOf(r, "mediaType", -1);
                if ((mediaType == 2 || mediaType == 3) && find(r.get("mediaId").getAsLong()) != null) {
                    ends.put(r.get("mediaId").getAsLong(), intOf(r, "ep", 0));
                    success.add(r.get("rid"));
                } else {
                    failure.add(r.get("rid"));
                }
            }
            return Seed.obj("successRids", success, "failureRids", failure);
        });
    }

    /** The user's last reported end point of a video, in seconds (0 when none). */
    static int watchEnd(Call call, long videoId) {
        Map<Long, Integer> ends = call.user == null ? null : watchEnds.get(uid(call.user));
        Integer end = ends == null ? null : ends.get(videoId);
        return end == null ? 0 : end;
    }

    static JsonObject find(long videoId) {
        for (JsonElement e : Seed.videos()) {
            if (e.getAsJsonObject().get("videoId").getAsLong() == videoId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject video(long videoId) throws Fail {
        JsonObject v = find(videoId);
        if (v == null) {
            throw new Fail(2, "视频不存在");
        }
        return v;
    }

    /** A small MP4: ftyp, a movie header of the video's length, and a media data box. */
    static byte[] mp4(long videoId) {
        return mp4(videoId, find(videoId).get("duration").getAsInt());
    }

    /** A small MP4 of the given length in seconds, its media data made from the id. */
    static byte[] mp4(long videoId, int seconds) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        box(out, "ftyp", concat("isom".getBytes(StandardCharsets.US_ASCII), new byte[]{0, 0, 2, 0},
                "isomiso2mp41".getBytes(StandardCharsets.US_ASCII)));
        byte[] mvhd = new byte[100];
        putInt(mvhd, 12, 1000);
        putInt(mvhd, 16, seconds * 1000);
        putInt(mvhd, 20, 0x00010000);
        mvhd[24] = 1;
        putInt(mvhd, 36, 0x00010000);
        putInt(mvhd, 52, 0x00010000);
        putInt(mvhd, 68, 0x40000000);
        putInt(mvhd, 96, 2);
        ByteArrayOutputStream moov = new ByteArrayOutputStream();
        box(moov, "mvhd", mvhd);
        box(out, "moov", moov.toByteArray());
        byte[] data = new byte[4096];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (videoId + i);
        }
        box(out, "mdat", data);
        return out.toByteArray();
    }

    /**
     * A small MP3: MPEG-1 layer III frames (128 kbit/s, 44.1 kHz) of silence, the first an Info
     * tag stating the frames (1152 samples each) of the video's length.
     */
    static byte[] mp3(long videoId) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int f = 0; f < 8; f++) {
            byte[] frame = new byte[417];
            frame[0] = (byte) 0xFF;
            frame[1] = (byte) 0xFB;
            frame[2] = (byte) 0x90;
            frame[3] = (byte) 0x64;
            if (f == 0) {
                System.arraycopy("Info".getBytes(StandardCharsets.US_ASCII), 0, frame, 36, 4);
                putInt(frame, 40, 1);
                putInt(frame, 44, (find(videoId).get("duration").getAsInt() * 44100 + 1151) / 1152);
            }
            frame[416] = (byte) videoId;
            out.write(frame, 0, frame.length);
        }
        return out.toByteArray();
    }

    private static void box(ByteArrayOutputStream out, String type, byte[] payload) {
        byte[] head = new byte[8];
        putInt(head, 0, payload.length + 8);
        System.arraycopy(type.getBytes(StandardCharsets.US_ASCII), 0, head, 4, 4);
        out.write(head, 0, 8);
        out.write(payload, 0, payload.length);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) (v >>> 24);
        b[at + 1] = (byte) (v >>> 16);
        b[at + 2] = (byte) (v >>> 8);
        b[at + 3] = (byte) v;
    }
}
