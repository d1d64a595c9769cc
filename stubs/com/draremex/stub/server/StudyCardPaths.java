package com.draremex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.draremex.stub.server.StubServer.*;

/**
 * The stand-in server's paths for study cards: a card's six-character code (not case-sensitive)
 * activates it once, opening its goods to the user for its days of service; the user's activated
 * cards are listed newest first. Registered by {@link StubServer}.
 */
final class StudyCardPaths {

    /** Seed cards: code, the goods they open, days of service. */
    private static final Object[][] CARDS = {
            {"XK5A7B", Seed.GOODS_ID, 365},
            {"HX8C2D", Seed.GOODS_ID, 180},
    };

    /** Who activated each card, by code. */
    static final Map<String, Long> activatedBy = new HashMap<>();
    /** Each user's activated cards, newest first, as ActivateHistoryBean.DataBean. */
    static final Map<Long, List<JsonObject>> activated = new HashMap<>();

    private StudyCardPaths() {
    }

    /** Clears what requests changed. */
    static void reset() {
        activatedBy.clear();
        activated.clear();
    }

    static void register() {
        // ExchangeCodeBean.DataBean (no fields read): the card is activated and its goods opened.
        APP.put("studycard/activeCode.do", call -> {
            JsonObject u = call.requireUser();
            String code = call.p("code") == null ? "" : call.p("code").trim().toUpperCase(Locale.ROOT);
            Object[] card = null;
            for (Object[] c : CARDS) {
                if (c[0].equals(code)) {
                    card = c;
                }
            }
            if (card == null) {
                throw new Fail(2, "学习卡不存在，请核对后重新输入");
            }
            if (activatedBy.containsKey(code)) {
                throw new Fail(3, "该学习卡已被激活");
            }
            activatedBy.put(code, uid(u));
            int days = (Integer) card[2];
            long end = System.currentTimeMillis() + days * 24 * 3600 * 1000L;
            JsonObject goods = Seed.goods();
            listOf(activated, u).add(0, Seed.obj("goodsName", goods.get("goodsName"), "serviceEndTime", String.valueOf(end),
                    "remainingDays", days, "expired", false));
            CoursePaths.hold(u, (Integer) card[1]);
            return new JsonObject();
        });
        // List<ActivateHistoryBean.DataBean>: page pageNum (from 1) of the user's activated cards.
        APP.put("studycard/getStudyCardList.do", call -> {
            List<JsonObject> cards = listOf(activated, call.requireUser());
            int size = (int) Math.max(call.l("pageSize", 10), 1);
            int from = (int) Math.max(call.l("pageNum", 1) - 1, 0) * size;
            JsonArray out = new JsonArray();
            for (int i = from; i < Math.min(cards.size(), from + size); i++) {
                out.add(cards.get(i));
            }
            return out;
        });
    }
}
