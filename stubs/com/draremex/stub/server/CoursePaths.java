package com.draremex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.draremex.stub.server.StubServer.*;

/**
 * The stand-in server's paths for categories, subjects, courses (goods and their modules), home and
 * live lists; registered by {@link StubServer}.
 */
final class CoursePaths {

    private CoursePaths() {
    }

    /** Clears what requests changed. */
    static void reset() {
    }

    // ---- categories, courses, live ----

    static void register() {
        APP.put("category/v1/getCategories.do", call -> Seed.categories());
        APP.put("subject/v1/getCustomerSubjcets.do", call -> {
            long categoryId = call.l("categoryId", -1);
            JsonArray out = new JsonArray();
            if (categoryId == Seed.CATEGORY_ID) {
                for (int id : new int[]{Seed.SUBJECT_1, Seed.SUBJECT_2}) {
                    JsonObject s = Seed.subject(id);
                    s.add("modules", id == Seed.SUBJECT_1 ? Seed.modules() : new JsonArray());
                    out.add(s);
                }
            }
            return out;
        });
        // The user's courses in the category: the seed course once an order for it exists.
        APP.put("goods/v1/get.do", call -> {
            JsonObject u = call.requireUser();
            JsonArray goods = new JsonArray();
            if (call.l("categoryId", -1) == Seed.CATEGORY_ID && hasOrder(u)) {
                goods.add(Seed.goods());
            }
            return Seed.obj("categories", Seed.arr(String.valueOf(Seed.CATEGORY_ID)), "hasNew", false,
                    "goodsInfo", Seed.arr(Seed.obj("categoryId", Seed.CATEGORY_ID, "hasNew", false, "goodsList", goods)));
        });
        APP.put("goods/v1/getListForSale.do", call -> call.l("categoryId", -1) == Seed.CATEGORY_ID
                ? Seed.arr(saleGoods(call)) : new JsonArray());
        APP.put("goods/v1/getGoodsDetail.do", call -> {
            if (call.l("goodsId", -1) != Seed.GOODS_ID) {
                throw new Fail(2, "商品不存在");
            }
            return saleGoods(call);
        });
        APP.put("goods/v2/getGoodsModules.do", call -> {
            if (call.l("goodsId", -1) != Seed.GOODS_ID) {
                throw new Fail(2, "商品不存在");
            }
            JsonObject g = Seed.goods();
            JsonArray subjects = new JsonArray();
            JsonObject s = Seed.subject(Seed.SUBJECT_1);
            s.add("modules", Seed.modules());
            subjects.add(s);
            g.add("subjects", subjects);
            return g;
        });
        APP.put("video/v1/getListByCatalogVideoId.do", call ->
                call.l("goodsCatalogVideoId", -1) == Seed.CATALOG_ID ? Seed.videos() : new JsonArray());
        APP.put("home/v2/home.do", call -> {
            JsonObject live = Seed.live();
            return Seed.obj("adVos", new JsonArray(), "experimentalGoods", new JsonArray(),
                    "listForSail", Seed.arr(saleGoods(call)), "tencentLives", new JsonArray(),
                    "recentLive", Seed.arr(Seed.obj("live", live, "teacherList", Seed.arr(Seed.obj("teacherName", "李老师")))));
        });
    }

    static JsonObject saleGoods(Call call) {
        JsonObject g = Seed.goods();
        g.addProperty("purchased", call.user != null && hasOrder(call.user));
        return g;
    }

    /** Whether the user holds a paid order (status 1) for the seed course; orders stay unpaid here. */
    static boolean hasOrder(JsonObject user) {
        List<JsonObject> list = OrderPaths.orders.get(uid(user));
        for (JsonObject o : list == null ? new ArrayList<JsonObject>() : list) {
            if (o.getAsJsonObject("orderInfo").get("status").getAsInt() == 1) {
                return true;
            }
        }
        return false;
    }
}
