package com.draremex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.draremex.stub.server.StubServer.*;

/**
 * The stand-in server's paths for the discover tab (the information feed, its videos, the mobile
 * live rooms and their goods), free courses' coupons, the recommend list, the "me" tab's
 * activity list, activity status and the NPS survey service (no survey); registered by
 * {@link StubServer}. Its seed: three information items of the seed category by one author, three
 * comments and a reply on its videos (each video served as an MP4 of its length), one coupon of the
 * seed user, one activity and the feed's goods-cover advert of the seed course. It keeps each user's
 * followed authors (the 关注 tab lists their items, the author's page counts its followers), likes
 * of items and comments (once per user) and the comments and replies sent; it also takes the video
 * detail's topic and shop-window queries and the opened pushes.
 */
final class DiscoverPaths {

    static final int AUTHOR_ID = 31;
    static final String AUTHOR_NAME = "王老师";
    static final String AUTHOR_ABOUT = "执业药师考试辅导讲师";
    static final int COUPON_ID = 401;
    /** How many of the seed live's goods are left to sell, above those sold. */
    static final int LIVE_GOODS_LEFT = 100;

    /** The advert position of the discover feed's goods cover, and its one seed advert. */
    static final String GOODS_COVER = "AppGoodsCover";
    static final int GOODS_COVER_AD_ID = 1201;

    /** Views counted per information item. */
    static final Map<Integer, Integer> views = new HashMap<>();
    /** Opened pushes counted per message id. */
    static final Map<String, Integer> pushClicks = new HashMap<>();
    /** The authors each user follows, by user id. */
    static final Map<Long, Set<Long>> follows = new HashMap<>();
    /** The users who liked each item (by item id) and each comment or reply (by its id). */
    static final Map<Long, Set<Long>> itemDiggs = new HashMap<>();
    static final Map<Long, Set<Long>> commentDiggs = new HashMap<>();
    /** Each item's comments, oldest first, by item id; a comment keeps its replies, oldest first, under "replies". */
    static final Map<Long, JsonArray> comments = new HashMap<>();
    private static long nextCommentId;

    private DiscoverPaths() {
    }

    /** Clears what requests changed. */
    static void reset() {
        views.clear();
        pushClicks.clear();
        follows.clear();
        itemDiggs.clear();
        commentDiggs.clear();
        comments.clear();
        nextCommentId = 1400;
        JsonObject syllabus = post(1301, 90001, "学员小李", "大纲解读很清楚，收藏了", 1716199200000L);
        JsonObject answer = post(1302, AUTHOR_ID, AUTHOR_NAME, "加油，新增考点课程里都有讲", 1716202800000L);
        answer.addProperty("author", true);
        syllabus.getAsJsonArray("replies").add(replied(answer, syllabus, 1));
        comments.put(1101L, Seed.arr(syllabus, post(1303, 90002, "药学小白", "专业一今年变化大吗？", 1716206400000L)));
        comments.put(1103L, Seed.arr(post(1304, 90003, "备考中", "结构修饰这块终于弄懂了", 1716987600000L)));
        for (JsonObject item : infoItems()) {
            if ("videodetail".equals(item.get("code").getAsString())) {
                FILES.put("info/" + item.get("id") + ".mp4", VideoPaths.mp4(item.get("id").getAsLong(), item.get("duration").getAsInt()));
            }
        }
    }

    /** A comment or reply as kept: its id is its paging score, newest first. */
    private static JsonObject post(long id, long userId, String nickname, String content, long time) {
        return Seed.obj("commentId", id, "userId", userId, "nickname", nickname, "icon", "", "content", content,
                "releaseTime", time, "author", false, "top", false, "score", id, "replies", new JsonArray());
    }

    /** The post as a reply (type 1 to a comment, 2 to a reply) to the given one. */
    private static JsonObject replied(JsonObject reply, JsonObject to, long replyType) {
        reply.remove("replies");
        reply.addProperty("replyType", replyType);
        reply.add("toUserId", to.get("userId"));
        reply.add("toUserNickname", to.get("nickname"));
        return reply;
    }

    /** The comment or reply of the given id on an item, or null. */
    private static JsonObject findPost(long itemId, long id) {
        for (JsonElement c : comments.getOrDefault(itemId, new JsonArray())) {
            if (c.getAsJsonObject().get("commentId").getAsLong() == id) {
                return c.getAsJsonObject();
            }
            for (JsonElement r : c.getAsJsonObject().getAsJsonArray("replies")) {
                if (r.getAsJsonObject().get("commentId").getAsLong() == id) {
                    return r.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * Up to pageSize of the posts, newest first, after the one of the asked score (none: from the
     * newest), each as {@link #shown}.
     */
    private static JsonArray postsAfter(JsonArray posts, Call call) {
        double score = call.p("score") == null ? 0 : Double.parseDouble(call.p("score"));
        JsonArray out = new JsonArray();
        for (int i = posts.size() - 1; i >= 0 && out.size() < Math.max(call.l("pageSize", 10), 1); i--) {
            if (score == 0 || posts.get(i).getAsJsonObject().get("score").getAsLong() < score) {
                out.add(shown(posts.get(i).getAsJsonObject(), call));
            }
        }
        return out;
    }

    /** A kept post with its likes, whether the user liked it and (a comment) its reply count and newest reply. */
    private static JsonObject shown(JsonObject kept, Call call) {
        JsonObject post = kept.deepCopy();
        Set<Long> likers = commentDiggs.getOrDefault(post.get("commentId").getAsLong(), Collections.emptySet());
        post.addProperty("diggs", likers.size());
        post.addProperty("diggState", call.user != null && likers.contains(uid(call.user)) ? 1 : 0);
        JsonElement replies = post.remove("replies");
        if (replies != null) {
            JsonArray all = replies.getAsJsonArray();
            post.addProperty("childCount", all.size());
            post.add("children", all.size() == 0 ? new JsonArray() : Seed.arr(shown(all.get(all.size() - 1).getAsJsonObject(), call)));
        }
        return post;
    }

    /** Whether the request's user follows the author. */
    private static boolean following(Call call, long authorId) {
        return call.user != null && follows.getOrDefault(uid(call.user), Collections.emptySet()).contains(authorId);
    }

    /** The asked author (authorId), who must exist. */
    private static long author(Call call) throws Fail {
        if (call.l("authorId", -1) != AUTHOR_ID) {
            throw new Fail(2, "作者不存在");
        }
        return AUTHOR_ID;
    }

    /** The information item of the id, or null. */
    private static JsonObject item(long id) {
        for (JsonObject item : infoItems()) {
            if (item.get("id").getAsLong() == id) {
                return item;
            }
        }
        return null;
    }

    /**
     * The category's videos as the video detail pages them (VideoDetailVo {totalPage, items}), the
     * opened one first, only of followed authors when asked; each with its likes, whether the user
     * liked it, and its comments and replies.
     */
    private static JsonElement videos(Call call, long opened, boolean followedOnly) {
        List<JsonObject> videos = new ArrayList<>();
        if (call.l("categoryId", -1) == Seed.CATEGORY_ID) {
            for (JsonObject item : infoItems()) {
                long id = item.get("id").getAsLong();
                if ("videodetail".equals(item.get("code").getAsString())
                        && (!followedOnly || following(call, item.get("authorId").getAsLong()))) {
                    videos.add(id == opened ? 0 : videos.size(), counted(item, call));
                }
            }
        }
        return page(videos, (int) call.l("currentPage", 1), (int) call.l("pageSize", 10), "totalPage", "items");
    }

    /** The item with its likes, whether the user liked it, and its comments and replies. */
    private static JsonObject counted(JsonObject item, Call call) {
        long id = item.get("id").getAsLong();
        Set<Long> likers = itemDiggs.getOrDefault(id, Collections.emptySet());
        int count = 0;
        for (JsonElement c : comments.getOrDefault(id, new JsonArray())) {
            count += 1 + c.getAsJsonObject().getAsJsonArray("replies").size();
        }
        item.addProperty("diggs", likers.size());
        item.addProperty("diggState", call.user != null && likers.contains(uid(call.user)) ? 1 : 0);
        item.addProperty("comments", count);
        return item;
    }

    /** The asked author's (authorId) items, in the feed's order; none of an author who does not exist. */
    private static List<JsonObject> works(Call call) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : infoItems()) {
            if (item.get("authorId").getAsLong() == call.l("authorId", -1)) {
                items.add(item);
            }
        }
        return items;
    }

    /** The user's like (on) or its withdrawal of an item (topicType 1) or a comment or reply (2, 3: subTopicId). */
    private static JsonElement like(Call call, boolean on) throws Fail {
        long user = uid(call.requireUser());
        boolean topic = call.l("topicType", 1) == 1;
        long id = topic ? call.l("topicId", -1) : call.l("subTopicId", -1);
        if (topic ? item(id) == null : findPost(call.l("topicId", -1), id) == null) {
            throw new Fail(2, "内容不存在");
        }
        Set<Long> likers = (topic ? itemDiggs : commentDiggs).computeIfAbsent(id, k -> new HashSet<>());
        if (on) {
            likers.add(user);
        } else {
            likers.remove(user);
        }
        return Seed.obj("diggs", likers.size());
    }

    /** The sent text of a comment or reply, which must not be empty. */
    private static String content(JsonObject body) throws Fail {
        String content = strOf(body, "content");
        if (content == null || content.trim().isEmpty()) {
            throw new Fail(2, "评论内容不能为空");
        }
        return content;
    }

    /** Whether the request's ids (name, joined by commas) name the id. */
    private static boolean asks(Call call, String name, long id) {
        for (String each : call.p(name) == null ? new String[0] : call.p(name).split(",")) {
            if (each.trim().equals(String.valueOf(id))) {
                return true;
            }
        }
        return false;
    }

    /** The information items of the seed category, newest first. */
    static List<JsonObject> infoItems() {
        List<JsonObject> items = new ArrayList<>();
        items.add(info(1101, "videodetail", "执业药师考试大纲解读", "三分钟看懂新大纲", 1200, 186, 1716188400000L));
        items.add(info(1102, "newsdetail", "执业药师报名时间公布", "各地报名入口汇总", 860, 0, 1716793200000L));
        items.add(info(1103, "videodetail", "专业一高频考点速记", "药物化学结构修饰", 530, 240, 1716966000000L));
        return items;
    }

    private static JsonObject info(int id, String code, String title, String subTitle, int pv, int seconds, long published) {
        boolean video = "videodetail".equals(code);
        Integer counted = views.get(id);
        return Seed.obj("id", id, "code", code, "title", title, "subTitle", subTitle, "author", AUTHOR_NAME,
                "authorId", AUTHOR_ID, "authorImageUrl", "", "categoryId", Seed.CATEGORY_ID, "icon", "",
                "videoUrl", video ? "http://vod.localhost/info/" + id + ".mp4" : "",
                "url", video ? "" : "http://vod.localhost/info/" + id + ".html",
                "pv", pv + (counted == null ? 0 : counted), "duration", seconds, "publishTime", published);
    }

    /** The seed live as the discover tab's mobile live room (type 0 live; status 0 coming, 1 on air, 2 ended). */
    static JsonObject mobileLive() {
        JsonObject live = Seed.live();
        int status = live.get("status").getAsInt();
        return Seed.obj("id", live.get("liveId"), "type", 0, "name", live.get("liveName"),
                "anchorName", live.get("speaker"), "anchorAvatar", "", "liveCover", "",
                "playUrl", "http://vod.localhost/live/" + Seed.LIVE_ID + ".flv", "videoUrl", "", "videoId", 0,
                "startTime", live.get("liveStartTime"), "status", status, "onlineStatus", status == 1,
                "watchCount", 0, "videoWatchCount", 0, "likeCount", 0, "videoLikeCount", 0, "currentWatchCount", 0,
                "groupId", "live" + Seed.LIVE_ID, "identifier", "", "userSig", "", "chatSdkAppId", "1400000001",
                "chatSdkAccountType", "");
    }

    static void register() {
        // ---- the discover tab ----

        // InfoListVo {totalPage, items}: a page of the category's information items.
        APP.put("upbase/app/information/v2/queryInfoList", call -> {
            List<JsonObject> items = call.l("categoryId", -1) == Seed.CATEGORY_ID ? infoItems() : new ArrayList<>();
            return page(items, (int) call.l("currentPage", 1), (int) call.l("pageSize", 10), "totalPage", "items");
        });
        // List<TabVo>: the category's information sub-categories (the seed items have none).
        APP.put("upbase/app/information/v1/listSubCategories", call -> new JsonArray());
        // Long: the items of followed authors published since latestTime ("yyyy-MM-dd HH:mm:ss").
        APP.put("upbase/app/discoveryFollow/v1/unread", call -> {
            long since;
            try {
                since = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(call.p("latestTime")).getTime();
            } catch (ParseException | NullPointerException e) {
                since = 0;
            }
            long unread = 0;
            for (JsonObject item : infoItems()) {
                if (following(call, item.get("authorId").getAsLong()) && item.get("publishTime").getAsLong() > since) {
                    unread++;
                }
            }
            return Seed.json(unread);
        });
        // QueryExamVo: the seed category offers no qualification query.
        APP.put("home/v1/qualificationQuery.do", call -> Seed.obj("qualificationQueryEntrance", false, "queryUrl", ""));
        // List<AdNewVo>: the adverts of a position. The seed's one is the discover feed's goods
        // cover (AppGoodsCover) of the seed category, landing on the seed course's goods page; the
        // other positions have none.
        APP.put("advert/app/adInfo/v1/queryAdByPositionCode", call -> {
            if (!GOODS_COVER.equals(call.p("positionCode")) || call.l("categoryId", -1) != Seed.CATEGORY_ID) {
                return new JsonArray();
            }
            JsonObject land = Seed.obj("type", "goods", "value", String.valueOf(Seed.GOODS_ID), "goodsId", Seed.GOODS_ID,
                    "categoryId", Seed.CATEGORY_ID);
            return Seed.arr(Seed.obj("id", GOODS_COVER_AD_ID, "name", Seed.goods().get("goodsName"),
                    "positionCode", GOODS_COVER, "isDisplay", true, "displayWeight", 1, "displayTypeCode", "image",
                    "reportToChishui", false, "imgUrl", "", "landPageParam", land.toString()));
        });
        // An order placed from an advert (AdvertParam: adInfoId, adPositionCode, orderNo): advert
        // analytics, the plain empty answer.
        APP.put("advert/app/orderRecord/v1/save", call -> null);
        // List<AdvertGoodsVo>: the asked goods (ids joined by commas) that exist, as an advert shows them.
        APP.put("goods/v1/queryGoodsByIds.do", call -> {
            JsonArray out = new JsonArray();
            if (asks(call, "goodsIds", Seed.GOODS_ID)) {
                JsonObject g = Seed.goods();
                out.add(Seed.obj("id", Seed.GOODS_ID, "goodsName", g.get("goodsName"), "soldCount", g.get("soldNum"),
                        "amount", g.get("amount"), "amounTreal", g.get("amountReal"), "saleState", g.get("saleState"),
                        "imgUrl", g.get("imgUrl")));
            }
            return out;
        });
        // A push the user opened (msgId, customerId, contentId, device): counted per message, no answer read.
        APP.put("appPush/v2/insertClickInfo.do", call -> {
            pushClicks.merge(call.p("msgId") == null ? "" : call.p("msgId"), 1, Integer::sum);
            return null;
        });
        // VideoDetailVo {items}: the category's videos, the opened one first, a page at a time.
        APP.put("upbase/app/information/v1/videoPage", call -> videos(call, call.l("id", -1), false));
        // VideoDetailDataVo: one item by its id (a push, or an article card of the 关注 tab's authors), with its counts.
        APP.put("upbase/app/information/v2/queryInfoDetails", call -> {
            for (JsonObject item : infoItems()) {
                if (item.get("id").getAsLong() == call.l("id", -1)) {
                    return counted(item, call);
                }
            }
            return null;
        });
        // List<FollowsBean>: whether the user follows each asked author (ids joined by commas).
        APP.put("upbase/app/authorprofile/v1/queryIsFollows", call -> {
            JsonArray out = new JsonArray();
            if (asks(call, "authorIds", AUTHOR_ID)) {
                out.add(Seed.obj("followingId", AUTHOR_ID, "isFollow", following(call, AUTHOR_ID)));
            }
            return out;
        });
        // Boolean: the user follows the author (authorId) from now on; unfollow: no longer does.
        APP.put("upbase/app/authorprofile/v1/follow", call -> {
            long authorId = author(call);
            follows.computeIfAbsent(uid(call.requireUser()), k -> new HashSet<>()).add(authorId);
            return Seed.json(true);
        });
        APP.put("upbase/app/authorprofile/v1/unfollow", call -> {
            long authorId = author(call);
            follows.computeIfAbsent(uid(call.requireUser()), k -> new HashSet<>()).remove(authorId);
            return Seed.json(true);
        });
        // AboutVo: the author's page (authorId): name, intro, its works and their likes, its
        // followers and whether the user is one of them.
        APP.put("upbase/app/authorprofile/v1/about", call -> {
            long authorId = author(call);
            int diggs = 0;
            for (JsonObject item : works(call)) {
                diggs += itemDiggs.getOrDefault(item.get("id").getAsLong(), Collections.emptySet()).size();
            }
            int followers = 0;
            for (Set<Long> followed : follows.values()) {
                followers += followed.contains(authorId) ? 1 : 0;
            }
            return Seed.obj("id", authorId, "name", AUTHOR_NAME, "icon", "", "about", AUTHOR_ABOUT, "authorIsOnline", true,
                    "worksCount", works(call).size(), "diggCount", diggs, "followerCount", followers,
                    "isFollow", following(call, authorId));
        });
        // AuthorWorksBean {totalPage, items}: a page of the author's items.
        APP.put("upbase/app/authorprofile/v1/newsList", call ->
                page(works(call), (int) call.l("currentPage", 1), (int) call.l("pageSize", 10), "totalPage", "items"));
        // VideoDetailVo {items}: the author's videos paged from one of them (id) in the list's
        // order: direction "up" that one and those after it, "down" those before it, nearest first.
        APP.put("upbase/app/authorprofile/v1/videoList", call -> {
            List<JsonObject> videos = new ArrayList<>();
            int at = 0;
            for (JsonObject item : works(call)) {
                if ("videodetail".equals(item.get("code").getAsString())) {
                    at = item.get("id").getAsLong() == call.l("id", -1) ? videos.size() : at;
                    videos.add(counted(item, call));
                }
            }
            boolean down = "down".equals(call.p("direction"));
            List<JsonObject> asked = new ArrayList<>(down ? videos.subList(0, at) : videos.subList(at, videos.size()));
            if (down) {
                Collections.reverse(asked);
            }
            return page(asked, 1, (int) call.l("pageSize", 10), "totalPage", "items");
        });

        // ---- the 关注 tab: the items of followed authors, else the authors to follow ----

        // InfoListVo {totalPage, items}: the category's items by authors the user follows.
        APP.put("upbase/app/discoveryFollow/v1/newsList", call -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject item : infoItems()) {
                if (call.l("categoryId", -1) == Seed.CATEGORY_ID && following(call, item.get("authorId").getAsLong())) {
                    items.add(item);
                }
            }
            return page(items, (int) call.l("currentPage", 1), (int) call.l("pageSize", 10), "totalPage", "items");
        });
        // VideoDetailVo {items}: the videos of followed authors, the opened one (newsId) first.
        APP.put("upbase/app/discoveryFollow/v1/videoList", call -> videos(call, call.l("newsId", -1), true));
        // List<InfoFollowRecForUVo>: the category's authors, whether the user follows each, and their items.
        APP.put("upbase/app/discoveryFollow/v1/recommend", call -> {
            JsonArray works = new JsonArray();
            for (JsonObject item : infoItems()) {
                if (item.get("authorId").getAsLong() == AUTHOR_ID) {
                    works.add(Seed.obj("id", item.get("id"), "code", item.get("code"), "title", item.get("title"),
                            "icon", item.get("icon"), "pv", item.get("pv")));
                }
            }
            return call.l("categoryId", -1) != Seed.CATEGORY_ID ? new JsonArray() : Seed.arr(Seed.obj("id", AUTHOR_ID,
                    "name", AUTHOR_NAME, "icon", "", "about", AUTHOR_ABOUT, "hasFollow", following(call, AUTHOR_ID),
                    "infoPageResponseList", works));
        });

        // ---- likes and comments of items ----

        // VideoCountVo (read for no field): a like, counted once per user, and its withdrawal.
        APP.put("upbase/app/information/v1/digg", call -> like(call, true));
        APP.put("upbase/app/information/v1/undigg", call -> like(call, false));
        // VideoCommentVo {currentPage, totalPage, totalNum, items}: an item's (topicId) comments,
        // newest first, a page after the last shown one's score.
        APP.put("upbase/app/information/v1/queryCommentPage", call -> {
            JsonArray all = comments.getOrDefault(call.l("topicId", -1), new JsonArray());
            long size = Math.max(call.l("pageSize", 10), 1);
            return Seed.obj("currentPage", call.l("currentPage", 1), "totalPage", (all.size() + size - 1) / size,
                    "totalNum", all.size(), "items", postsAfter(all, call));
        });
        // VideoReplyVo {items}: a comment's replies, newest first, after the last shown one's score.
        APP.put("upbase/app/information/v1/queryReplyPage", call -> {
            JsonObject comment = findPost(call.l("topicId", -1), call.l("commentId", -1));
            return Seed.obj("items", comment == null || !comment.has("replies") ? new JsonArray()
                    : postsAfter(comment.getAsJsonArray("replies"), call));
        });
        // Long: the id of the user's new comment ({content, topicId}) on an item.
        APP.put("upbase/app/information/v1/comment", call -> {
            JsonObject u = call.requireUser();
            long itemId = call.json().has("topicId") ? call.json().get("topicId").getAsLong() : -1;
            if (item(itemId) == null) {
                throw new Fail(2, "内容不存在");
            }
            JsonObject comment = post(++nextCommentId, uid(u), strOf(u, "nickname"), content(call.json()), System.currentTimeMillis());
            comments.computeIfAbsent(itemId, k -> new JsonArray()).add(comment);
            return comment.get("commentId");
        });
        // Long: the id of the user's new reply ({commentId, content, replyId, replyType, topicId}):
        // type 1 to the comment, 2 to its reply replyId.
        APP.put("upbase/app/information/v1/reply", call -> {
            JsonObject u = call.requireUser();
            JsonObject body = call.json();
            long itemId = body.has("topicId") ? body.get("topicId").getAsLong() : -1;
            JsonObject comment = findPost(itemId, body.has("commentId") ? body.get("commentId").getAsLong() : -1);
            int type = intOf(body, "replyType", 1);
            JsonObject to = type == 2 ? findPost(itemId, body.has("replyId") ? body.get("replyId").getAsLong() : -1) : comment;
            if (comment == null || !comment.has("replies") || to == null) {
                throw new Fail(2, "评论不存在");
            }
            JsonObject reply = replied(post(++nextCommentId, uid(u), strOf(u, "nickname"), content(body),
                    System.currentTimeMillis()), to, type);
            comment.getAsJsonArray("replies").add(reply);
            return reply.get("commentId");
        });
        // List<VideoTopicVo>: the topics of the asked news items; the seed items belong to none.
        APP.put("upbase/app/topic/news/v1/getEntrance", call -> new JsonArray());
        // List<VideoGoodsVo>: the shop window of the asked goods (ids joined by commas; a video
        // without goods asks 0); the seed course is the one goods.
        APP.put("upbase/app/shopwindow/v1/queryGoodsInfos", call -> {
            JsonArray out = new JsonArray();
            if (asks(call, "goodsIds", Seed.GOODS_ID)) {
                JsonObject g = Seed.goods();
                out.add(Seed.obj("goodsId", Seed.GOODS_ID, "goodName", g.get("goodsName"), "icon", g.get("imgUrl"),
                        "price", g.get("amount"), "showSeconds", 0));
            }
            return out;
        });
        // A video played: its item counts one more view.
        APP.put("upbase/app/information/v1/pv", call -> {
            int id = (int) call.l("id", -1);
            views.merge(id, 1, Integer::sum);
            return null;
        });

        // ---- mobile live rooms (the seed live) ----

        APP.put("live/tencent/lives/" + Seed.LIVE_ID + ".do", call -> mobileLive());
        // ChatHistoryVo {currentPage, totalPage, items}: nobody has chatted in the room yet.
        APP.put("live/tencent/chat/" + Seed.LIVE_ID + ".do", call -> Seed.obj("currentPage", call.l("pageNo", 1),
                "totalPage", 1, "items", new JsonArray()));
        // List<LiveGoodsResponse>: the goods of the live's module, pushed in the room. Its stock
        // (goodsStockNum) holds those sold (goodsSoldNum, the seed's soldNum) and LIVE_GOODS_LEFT more.
        APP.put("tencent/liveGoods/findAllWithPushed.do", call -> {
            if (call.l("liveId", -1) != Seed.LIVE_ID) {
                return new JsonArray();
            }
            JsonObject g = CoursePaths.saleGoods(call);
            g.add("goodsAmount", g.get("amount"));
            g.add("goodsRealAmount", g.get("amountReal"));
            g.addProperty("goodsStockNum", g.get("soldNum").getAsInt() + LIVE_GOODS_LEFT);
            g.add("goodsSoldNum", g.get("soldNum"));
            g.addProperty("goodsStatus", 1);
            g.addProperty("goodsPushTime", "");
            return Seed.arr(g);
        });
        // GET {liveId, goodsId} -> Boolean: whether the live's goods are sold out (none of the stock left).
        APP.put("tencent/liveGoods/isSoldOutOfLiveGoods.do", call -> {
            if (call.l("liveId", -1) != Seed.LIVE_ID || call.l("goodsId", -1) != Seed.GOODS_ID) {
                throw new Fail(2, "商品不存在");
            }
            return Seed.json(LIVE_GOODS_LEFT <= 0);
        });
        // LiveActivityResponse: the seed live runs no activity.
        APP.put("tencent/liveActivity/v1/getLastLiveActivity.do", call -> null);

        // ---- free courses' coupons, the recommend list, the "me" tab's activities ----

        // List<CouponVo>: the user's coupons of the category (and status, when given): those
        // exchanged (PayPaths, used once an order takes them), then the seed user's one.
        APP.put("coupon/v1/getList.do", call -> {
            JsonObject u = call.requireUser();
            JsonArray out = new JsonArray();
            long categoryId = call.l("categoryId", -1);
            long status = call.l("status", -1);
            for (JsonObject c : listOf(PayPaths.coupons, u)) {
                if ((status == -1 || status == c.get("couponStatus").getAsLong())
                        && (categoryId == -1 || c.getAsJsonArray("categoryIds").contains(Seed.json(categoryId)))) {
                    out.add(c);
                }
            }
            if (uid(u) == Seed.USER_ID && (categoryId == -1 || categoryId == Seed.CATEGORY_ID) && (status == -1 || status == 1)) {
                out.add(Seed.obj("couponId", COUPON_ID, "couponName", "新学员立减券", "couponNo", "CP" + COUPON_ID,
                        "couponStatus", 1, "couponType", 1, "nominalAmount", 100.0, "limitAmount", 1000.0,
                        "goodsIds", Seed.arr(Seed.GOODS_ID), "categoryIds", Seed.arr(Seed.CATEGORY_ID),
                        "limitStartDate", "2024-01-01 00:00:00", "limitEndDate", "2099-12-31 23:59:59"));
            }
            return out;
        });
        // List<News>: the information items as recommended news (type 1 video, 2 article), a page at a time.
        APP.put("mock/53/upbase/app/v1/news/", call -> {
            List<JsonObject> news = new ArrayList<>();
            for (JsonObject item : infoItems()) {
                boolean video = "videodetail".equals(item.get("code").getAsString());
                news.add(Seed.obj("id", item.get("id"), "title", item.get("title"), "subTitle", item.get("subTitle"),
                        "icon", item.get("icon"), "type", video ? 1 : 2, "url", video ? item.get("videoUrl") : item.get("url")));
            }
            return page(news, (int) call.l("pageIndex", 1), (int) call.l("pageSize", 10), null, null);
        });
        // List<ActivityConfig> {icon, title, subTitle, url}: the category's activities.
        APP.put("upbase/app/activity/v1/getActivities", call -> call.l("categoryId", -1) == Seed.CATEGORY_ID
                ? Seed.arr(Seed.obj("icon", "", "title", "21天打卡挑战", "subTitle", "坚持学习赢好礼",
                "url", "http://vod.localhost/activity/clockin.html"))
                : new JsonArray());
        // ActivityStatusVo: whether the user can join the activity of the given id. The seed
        // runs no such activity (its one activity above is a page link), so nobody can join.
        APP.put("activity/v1/getActivityStatus.do", call -> Seed.obj("customerCanParticipate", false,
                "customerProps", 0, "activityEntranceUrl", ""));

        // ---- the NPS survey service: no survey is running ----

        // NpsDialogConfigBean: no survey scene.
        APP.put("survey/v1/getSurveyScene.do", call -> Seed.obj("totalMaxPop", 0, "surveySceneList", new JsonArray()));
        // NpsInfoBean: status 1 (STATUS_NONE), no survey to fill in.
        APP.put("survey/v1/getNpsInfo.do", call -> Seed.obj("status", 1, "url", ""));
    }

    /**
     * Page pageNo (from 1) of pageSize items: the plain list when listName is null, else an object
     * with the item list under listName and the page count under totalName.
     */
    private static JsonElement page(List<JsonObject> all, int pageNo, int pageSize, String totalName, String listName) {
        int size = Math.max(pageSize, 1);
        int from = Math.max(pageNo - 1, 0) * size;
        JsonArray items = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            items.add(all.get(i));
        }
        if (listName == null) {
            return items;
        }
        return Seed.obj(totalName, (all.size() + size - 1) / size, listName, items);
    }
}
