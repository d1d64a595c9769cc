package com.draremex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.draremex.stub.server.StubServer.*;

/**
 * The stand-in server's paths for the discover tab (the information feed, its videos, the mobile
 * live rooms and their goods), free courses' coupons, the recommend list, the "me" tab's
 * activity list, activity status and the NPS survey service (no survey); registered by
 * {@link StubServer}. Its seed: three information items of the seed category, one coupon of the
 * seed user, one activity and the feed's goods-cover advert of the seed course. It also takes the
 * video detail's follow, topic and shop-window queries and the opened pushes.
 */
final class DiscoverPaths {

    static final int AUTHOR_ID = 31;
    static final int COUPON_ID = 401;

    /** The advert position of the discover feed's goods cover, and its one seed advert. */
    static final String GOODS_COVER = "AppGoodsCover";
    static final int GOODS_COVER_AD_ID = 1201;

    /** Views counted per information item. */
    static final Map<Integer, Integer> views = new HashMap<>();
    /** Opened pushes counted per message id. */
    static final Map<String, Integer> pushClicks = new HashMap<>();

    private DiscoverPaths() {
    }

    /** Clears what requests changed. */
    static void reset() {
        views.clear();
        pushClicks.clear();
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
        items.add(info(1101, "videodetail", "执业药师考试大纲解读", "三分钟看懂新大纲", 1200, 186));
        items.add(info(1102, "newsdetail", "执业药师报名时间公布", "各地报名入口汇总", 860, 0));
        items.add(info(1103, "videodetail", "专业一高频考点速记", "药物化学结构修饰", 530, 240));
        return items;
    }

    private static JsonObject info(int id, String code, String title, String subTitle, int pv, int seconds) {
        boolean video = "videodetail".equals(code);
        Integer counted = views.get(id);
        return Seed.obj("id", id, "code", code, "title", title, "subTitle", subTitle, "author", "王老师",
                "authorId", AUTHOR_ID, "authorImageUrl", "", "categoryId", Seed.CATEGORY_ID, "icon", "",
                "videoUrl", video ? "http://vod.localhost/info/" + id + ".mp4" : "",
                "url", video ? "" : "http://vod.localhost/info/" + id + ".html",
                "pv", pv + (counted == null ? 0 : counted), "duration", seconds);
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
                "groupId", "live" + Seed.LIVE_ID, "identifier", "", "userSig", "", "chatSdkAppId", "",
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
        // Long: news of followed authors since latestTime (the seed user follows none).
        APP.put("upbase/app/discoveryFollow/v1/unread", call -> Seed.json(0L));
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
        APP.put("upbase/app/information/v1/videoPage", call -> {
            List<JsonObject> videos = new ArrayList<>();
            long opened = call.l("id", -1);
            if (call.l("categoryId", -1) == Seed.CATEGORY_ID) {
                for (JsonObject item : infoItems()) {
                    if ("videodetail".equals(item.get("code").getAsString())) {
                        videos.add(item.get("id").getAsLong() == opened ? 0 : videos.size(), item);
                    }
                }
            }
            return page(videos, (int) call.l("currentPage", 1), (int) call.l("pageSize", 10), "totalPage", "items");
        });
        // List<FollowsBean>: whether the user follows each asked author (ids joined by commas);
        // the stand-in keeps no follows, so the seed author is not followed.
        APP.put("upbase/app/authorprofile/v1/queryIsFollows", call -> {
            JsonArray out = new JsonArray();
            if (asks(call, "authorIds", AUTHOR_ID)) {
                out.add(Seed.obj("followingId", AUTHOR_ID, "isFollow", false));
            }
            return out;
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
        // List<LiveGoodsResponse>: the goods of the live's module, pushed in the room.
        APP.put("tencent/liveGoods/findAllWithPushed.do", call -> {
            if (call.l("liveId", -1) != Seed.LIVE_ID) {
                return new JsonArray();
            }
            JsonObject g = CoursePaths.saleGoods(call);
            g.add("goodsAmount", g.get("amountReal"));
            g.add("goodsRealAmount", g.get("amountReal"));
            g.addProperty("goodsStockNum", 100);
            g.add("goodsSoldNum", g.get("soldNum"));
            g.addProperty("goodsStatus", 1);
            g.addProperty("goodsPushTime", "");
            return Seed.arr(g);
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
