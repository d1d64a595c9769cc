package com.draremex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.draremex.stub.server.StubServer.*;

/**
 * The stand-in server's paths for orders and addresses; registered by {@link StubServer}.
 */
final class OrderPaths {

    static final Map<Long, List<JsonObject>> addresses = new HashMap<>();
    static final Map<Long, List<JsonObject>> orders = new HashMap<>();

    private OrderPaths() {
    }

    /** Clears what requests changed; the seed user keeps the seed's paid order. */
    static void reset() {
        addresses.clear();
        orders.clear();
        orders.put(Seed.USER_ID, new ArrayList<>(List.of(paidOrder())));
        // The seed user's delivery address (the order detail's 添加地址 opens the address list only
        // when the user has one).
        addresses.put(Seed.USER_ID, new ArrayList<>(List.of(Seed.obj("id", 901, "receiver", "张学习",
                "mobile", "13800000001", "provinceId", 110000, "provinceName", "北京市", "cityId", 110100,
                "cityName", "北京市", "townId", 110105, "townName", "朝阳区", "address", "建国路88号",
                "isDefault", 0))));
    }

    /**
     * The seed user's paid order of the 法规 course with its textbook (goods 502, sold no more): a
     * refund may be applied for (refundStatus 99; the exam area is chosen first, flag 7), so may a
     * rebuild (rebuildStatus 1), and the textbook's delivery address is still to be given
     * (showAddAddress).
     */
    static JsonObject paidOrder() {
        JsonObject g = Seed.goods();
        g.addProperty("goodsId", 502);
        g.addProperty("goodsName", "药事管理与法规精讲班");
        g.addProperty("subTitle", "精讲 + 教材");
        g.addProperty("amount", 980.0);
        g.addProperty("amountReal", 980.0);
        g.addProperty("hasTextBook", 1);
        g.addProperty("orderGoodsId", 9001);
        g.add("subjects", Seed.arr(Seed.subject(Seed.SUBJECT_2)));
        long id = 900;
        long time = System.currentTimeMillis() - 30L * 24 * 3600 * 1000;
        JsonObject info = Seed.obj("orderId", id, "orderNo", "NO" + id, "status", 1, "createTimeLong", time,
                "createTime", String.valueOf(time), "payTime", String.valueOf(time), "originalMoney", 980.0,
                "disCountPrice", 0, "couponId", 0, "netPayMoney", 980.0, "theNotPayMoney", 0, "payType", 1,
                "payTypeString", "全款支付", "onlinePayTypeString", "支付宝", "showAddAddress", true);
        return Seed.obj("orderInfo", info, "orderAmountRealTotal", 980.0, "isOrderGroup", false,
                "orderGoodsInfo", Seed.arr(Seed.obj("goodsInfo", g, "orderGoods",
                        Seed.obj("goodsId", 502, "orderId", id, "orderNo", "NO" + id, "amountReal", 980.0),
                        "refundStatus", 99, "refundApply", Seed.obj("goodsId", 502, "refundApplyButtonIsShow", true,
                                "refundApplyType", 3, "refundApplyButtonFlag", 7),
                        "rebuildStatus", 1, "rebuildTip", "考试未通过的学员可申请免费重修")),
                "childOrders", new JsonArray());
    }

    // ---- orders and addresses ----

    static void register() {
        // POST_JSON CreateOrderInfo {goodsIds, payType, addressId, couponId, ...}: a new unpaid
        // order of the goods' price (its amount, as the order form shows it) less the named coupon,
        // which must be the user's, usable and reached by the price; the coupon is then used.
        APP.put("order/v3/createOrder.do", call -> {
            JsonObject u = call.requireUser();
            String goodsIds = strOf(call.json(), "goodsIds");
            if (goodsIds == null || !goodsIds.trim().equals(String.valueOf(Seed.GOODS_ID))) {
                throw new Fail(60, "商品不存在");
            }
            JsonObject g = Seed.goods();
            float amount = g.get("amount").getAsFloat();
            JsonObject coupon = null;
            String couponId = strOf(call.json(), "couponId");
            if (couponId != null) {
                for (JsonObject c : listOf(PayPaths.coupons, u)) {
                    if (c.get("couponId").getAsString().equals(couponId)) {
                        coupon = c;
                    }
                }
                if (coupon == null || !takes(coupon, amount)) {
                    throw new Fail(2, "优惠券不可用");
                }
                coupon.addProperty("couponStatus", 2);
            }
            return newOrder(u, g, coupon == null ? 0 : coupon.get("nominalAmount").getAsFloat(),
                    coupon == null ? 0 : coupon.get("couponId").getAsInt(), strOf(call.json(), "payType"));
        });
        APP.put("order/v2/getUserOrder.do", call -> {
            JsonObject u = call.requireUser();
            String status = call.p("orderStatus");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : listOf(orders, u)) {
                String st = o.getAsJsonObject("orderInfo").get("status").getAsString();
                if (status == null || status.isEmpty() || status.equals("-1") || status.equals(st)) {
                    out.add(o);
                }
            }
            return array(out);
        });
        APP.put("order/v1/getUserOrderDetail.do", call -> findOrder(call));
        APP.put("order/v1/cancelOrder.do", call -> {
            JsonObject info = findOrder(call).getAsJsonObject("orderInfo");
            if (info.get("status").getAsInt() != 0) {
                throw new Fail(62, "订单已经取消");
            }
            info.addProperty("status", 4);
            info.addProperty("cancelTime", String.valueOf(System.currentTimeMillis()));
            return Seed.json("取消成功");
        });
        // POST {orderId, receiver, mobile, provinceId, cityId, townId, address}: the delivery
        // address given to a paid order that asked for one; the order shows it from then on, its
        // region named as the user's addresses name those ids, before the street (as the order form
        // writes an address).
        APP.put("order/v1/addOrderAddress.do", call -> {
            JsonObject o = findOrder(call);
            JsonObject info = o.getAsJsonObject("orderInfo");
            if (!info.has("showAddAddress") || !info.get("showAddAddress").getAsBoolean()) {
                throw new Fail(2, "订单已有收货地址");
            }
            if (call.p("receiver") == null || call.p("mobile") == null || call.p("address") == null) {
                throw new Fail(2, "请填写收货人、手机号和详细地址");
            }
            info.addProperty("showAddAddress", false);
            String where = "";
            for (String level : new String[]{"province", "city", "town"}) {
                for (JsonObject a : listOf(addresses, call.requireUser())) {
                    if (call.l(level + "Id", 0) > 0 && intOf(a, level + "Id", 0) == call.l(level + "Id", 0)) {
                        where += strOf(a, level + "Name") + " ";
                        break;
                    }
                }
            }
            o.add("expressSheetVo", Seed.obj("receiver", call.p("receiver"), "mobile", call.p("mobile"),
                    "address", where + call.p("address")));
            return Seed.json("补录成功");
        });
        APP.put("order/v1/getServerTime.do", call -> Seed.json(System.currentTimeMillis()));
        APP.put("customer/v1/allAddress.do", call -> array(listOf(addresses, call.requireUser())));
        // POST_JSON OrderAddressVo: the first address, or one marked default, becomes the default
        // (isDefault 0 marks the default address, as OrderAddressVo reads it).
        APP.put("customer/v1/addAddress.do", call -> {
            List<JsonObject> list = listOf(addresses, call.requireUser());
            JsonObject a = call.json().deepCopy();
            checkAddress(a);
            a.addProperty("id", (int) ++nextId);
            if (list.isEmpty()) {
                a.addProperty("isDefault", 0);
            }
            setDefault(list, a);
            list.add(a);
            return a;
        });
        APP.put("customer/v1/updateAddress.do", call -> {
            List<JsonObject> list = listOf(addresses, call.requireUser());
            JsonObject a = call.json();
            checkAddress(a);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).get("id").getAsInt() == intOf(a, "id", -1)) {
                    setDefault(list, a);
                    list.set(i, a.deepCopy());
                    return list.get(i);
                }
            }
            throw new Fail(2, "地址不存在");
        });
        APP.put("customer/v1/deleteAddress.do", call -> {
            List<JsonObject> list = listOf(addresses, call.requireUser());
            long id = call.l("id", -1);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).get("id").getAsLong() == id) {
                    list.remove(i);
                    return Seed.json("删除成功");
                }
            }
            throw new Fail(2, "地址不存在");
        });
    }

    /** A new unpaid order of the user, listed first, of the goods at their amount less the discount. */
    static JsonObject newOrder(JsonObject u, JsonObject g, float discount, int couponId, String payType) {
        float amount = g.get("amount").getAsFloat();
        float price = amount - discount;
        long id = ++nextId;
        long now = System.currentTimeMillis();
        // Times as the readers parse them: epoch milliseconds; deadline in hours, deadlineLong its length.
        JsonObject info = Seed.obj("orderId", id, "orderNo", "NO" + id, "status", 0, "createTimeLong", now,
                "createTime", String.valueOf(now), "deadline", 24,
                "deadlineLong", 24 * 3600 * 1000L, "originalMoney", amount, "disCountPrice", discount,
                "couponId", couponId, "netPayMoney", price, "theNotPayMoney", price, "payType", 0, "payTypeString", payType);
        JsonObject order = Seed.obj("orderInfo", info, "orderAmountRealTotal", price, "isOrderGroup", false,
                "orderGoodsInfo", Seed.arr(Seed.obj("goodsInfo", g, "orderGoods",
                        Seed.obj("goodsId", g.get("goodsId"), "orderId", id, "amountReal", price))),
                "childOrders", new JsonArray());
        listOf(orders, u).add(0, order);
        return order;
    }

    /** Whether an order of the seed goods at that amount takes the coupon: usable, of these goods, and reached. */
    static boolean takes(JsonObject coupon, float amount) {
        return coupon.get("couponStatus").getAsInt() == 1 && amount >= coupon.get("limitAmount").getAsFloat()
                && coupon.getAsJsonArray("goodsIds").contains(Seed.json(Seed.GOODS_ID));
    }

    static JsonObject findOrder(Call call) throws Fail {
        return order(call.requireUser(), call.l("orderId", -1));
    }

    /** The user's order with that id. */
    static JsonObject order(JsonObject user, long id) throws Fail {
        for (JsonObject o : listOf(orders, user)) {
            if (o.getAsJsonObject("orderInfo").get("orderId").getAsLong() == id) {
                return o;
            }
        }
        throw new Fail(64, "订单不存在");
    }

    static void checkAddress(JsonObject a) throws Fail {
        if (strOf(a, "receiver") == null || strOf(a, "mobile") == null || strOf(a, "address") == null) {
            throw new Fail(2, "请填写收货人、手机号和详细地址");
        }
    }

    static void setDefault(List<JsonObject> list, JsonObject a) {
        if (intOf(a, "isDefault", 0) == 0) {
            for (JsonObject other : list) {
                other.addProperty("isDefault", 1);
            }
        }
    }
}
