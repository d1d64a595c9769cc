package com.draremex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.draremex.stub.server.StubServer.*;

/**
 * The stand-in server's paths for paying an order, coupons and invoices; registered by
 * {@link StubServer}. Every pay channel answers the parameters its payment SDK stand-in takes; no
 * path here marks an order paid (the SDK stand-ins answer cancelled, and the result query answers
 * unpaid).
 */
final class PayPaths {

    /** Pay ways the seed orders offer: WeChat (16), Alipay (1) and UnionPay (8). */
    static final int[] PAY_WAYS = {16, 1, 8};
    /** The exchange code of the seed coupon, and one that has been used already. */
    static final String COUPON_CODE = "HX2024";
    static final String USED_COUPON_CODE = "HX2023";

    /** The coupons each user exchanged, newest first, as CouponVo (couponStatus 1 usable, 2 used). */
    static final Map<Long, List<JsonObject>> coupons = new HashMap<>();
    /** UnionPay trade numbers handed out, with the order number each pays. */
    static final Map<String, String> trades = new HashMap<>();
    /** By the id of a paid or cancelled order, the unpaid order that buys its goods again. */
    static final Map<Long, JsonObject> again = new HashMap<>();

    private PayPaths() {
    }

    /** Clears what requests changed. */
    static void reset() {
        coupons.clear();
        trades.clear();
        again.clear();
    }

    static void register() {
        // GET {customerId, orderId, orderNo} -> AccountForOrderVo: the pay ways of an unpaid order.
        // The pay dialog of 再来一单 (a paid order: 1, 11, 12) or 再次购买 (a cancelled one: 4) asks
        // by that order: a new unpaid order of its goods at their price is made (unless the one made
        // before still waits), and the pay requests that follow by the old order pay the new one.
        APP.put("order/v1/getPayAccount4Order.do", call -> {
            long orderId = call.l("orderId", -1);
            JsonObject old = OrderPaths.order(call.requireUser(), orderId);
            int status = old.getAsJsonObject("orderInfo").get("status").getAsInt();
            JsonObject made = again.get(orderId);
            if (List.of(1, 4, 11, 12).contains(status)
                    && (made == null || made.getAsJsonObject("orderInfo").get("status").getAsInt() != 0)) {
                JsonObject g = old.getAsJsonArray("orderGoodsInfo").get(0).getAsJsonObject().getAsJsonObject("goodsInfo").deepCopy();
                g.remove("orderGoodsId");
                again.put(orderId, OrderPaths.newOrder(call.requireUser(), g, 0, 0,
                        strOf(old.getAsJsonObject("orderInfo"), "payTypeString")));
            }
            unpaid(call, orderId);
            JsonArray ways = new JsonArray();
            for (int w : PAY_WAYS) {
                ways.add(w);
            }
            return Seed.obj("companyId", 1, "companyName", "课堂", "payAccountTypeList", ways,
                    "stagePayAccountTypeList", new JsonArray(), "coffeeStageList", new JsonArray());
        });
        // POST {orderId, orderNo}: the invoice type the order would get (read by no one after the post).
        APP.put("invoice/v1/submitPrepareInvoice.do", call -> invoiceState(false));
        // www GET: the pay notice; the seed goods have no protocol to agree to first.
        APP.put("saled-api/protocol/app/v1/getViewProtocol", call -> Seed.obj("goodsProtocols", new JsonArray()));
        APP.put("pay/v1/submitPayLog.do", call -> null);
        // POST_JSON PayAliOrder {orderNo, orderId, ...} -> the Alipay parameter string (a String).
        APP.put("alipay/payParams.do", call -> {
            JsonObject info = unpaid(call, Long.parseLong(strOf(call.json(), "orderId")));
            return Seed.json("app_id=stand-in&biz_content={\"out_trade_no\":\"" + info.get("orderNo").getAsString()
                    + "\",\"total_amount\":\"" + info.get("netPayMoney").getAsString() + "\"}");
        });
        // POST {payType, orderId} -> ThirdPayVo: WeChat's request fields for the order.
        APP.put("order/v2/repayOrder.do", call -> {
            JsonObject info = unpaid(call, call.l("orderId", -1));
            info.addProperty("onlinePayType", call.p("payType"));
            return Seed.obj("orderId", info.get("orderId"), "appId", "wx-stand-in", "partnerId", "1900000000",
                    "prepayId", "wx" + info.get("orderNo").getAsString(), "packages", "Sign=WXPay",
                    "nonceStr", token("n"), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "sign", md5(info.get("orderNo").getAsString()));
        });
        // POST_JSON UnionpayPrePayVo {onLinePayType, orderNo} -> UnionpayPreResultVo: a trade number,
        // the tn for the UnionPay control (8) or the form for the UnionPay app channels (40, 41).
        APP.put("unionPay/v1/prePay.do", call -> {
            String orderNo = strOf(call.json(), "orderNo");
            unpaidByNo(call, orderNo);
            String transNo = "T" + (++nextId);
            trades.put(transNo, orderNo);
            return Seed.obj("actionType", "app", "transNo", transNo, "directContent", transNo,
                    "formData", Seed.obj("tn", transNo, "orderNo", orderNo));
        });
        // POST_JSON UnionpayGetPayResultVo {orderNo, transNo} -> {status}: 1, not paid (2 would be paid).
        APP.put("unionPay/v1/getPayResult.do", call -> {
            if (trades.get(strOf(call.json(), "transNo")) == null) {
                throw new Fail(2, "交易不存在");
            }
            return Seed.obj("status", 1);
        });
        // POST_JSON CouponRequest {goodsList: [{goodsId, goodsPrice}]} -> CouponsMaxInfo: the user's
        // usable coupon (couponStatus 1) that takes most off these goods, or none.
        APP.put("coupon/v1/getMostDisCountPrize.do", call -> {
            JsonArray goods = call.json().has("goodsList") ? call.json().getAsJsonArray("goodsList") : new JsonArray();
            JsonObject best = null;
            for (JsonObject c : listOf(coupons, call.requireUser())) {
                for (int i = 0; i < goods.size(); i++) {
                    float price = Float.parseFloat(strOf(goods.get(i).getAsJsonObject(), "goodsPrice"));
                    if (c.get("couponStatus").getAsInt() == 1 && price >= c.get("limitAmount").getAsFloat()
                            && (best == null || c.get("nominalAmount").getAsFloat() > best.get("nominalAmount").getAsFloat())) {
                        best = c;
                    }
                }
            }
            return best == null ? null
                    : Seed.obj("id", best.get("couponId"), "version", 1, "disCountPrice", best.get("nominalAmount"));
        });
        // GET {goodsIds} -> InvoiceStateVo for an order not yet paid.
        APP.put("invoice/v1/evalInvoiceTypeByGoodsId.do", call -> {
            if (!String.valueOf(Seed.GOODS_ID).equals(call.p("goodsIds"))) {
                throw new Fail(60, "商品不存在");
            }
            return invoiceState(false);
        });
        // POST {code} -> the user's coupons with the one the code gives (ArrayList<CouponVo>);
        // 703 an unknown code, 708 a code used already.
        APP.put("coupon/v1/convertCoupon.do", call -> {
            List<JsonObject> mine = listOf(coupons, call.requireUser());
            String code = call.p("code") == null ? "" : call.p("code").trim();
            boolean used = code.equalsIgnoreCase(USED_COUPON_CODE);
            for (JsonObject c : mine) {
                used |= code.equalsIgnoreCase(strOf(c, "couponNo"));
            }
            if (used) {
                throw new Fail(708, "兑换码已被使用");
            }
            if (!code.equalsIgnoreCase(COUPON_CODE)) {
                throw new Fail(703, "兑换码无效");
            }
            long now = System.currentTimeMillis();
            mine.add(0, Seed.obj("couponId", (int) ++nextId, "couponName", "课程立减券", "couponNo", COUPON_CODE,
                    "couponStatus", 1, "couponType", 1, "nominalAmount", 100.0, "limitAmount", 500.0,
                    "limitStartDate", String.valueOf(now), "limitEndDate", String.valueOf(now + 30 * 24 * 3600 * 1000L),
                    "categoryIds", Seed.arr(Seed.CATEGORY_ID), "goodsIds", Seed.arr(Seed.GOODS_ID)));
            return array(mine);
        });
        // GET {goodsId} -> List<CouponsBatchVo>: the coupon batches the goods page offers to take.
        // The seed's coupons come by exchange code or are held already, so no batch is offered.
        APP.put("coupon/v1/getAvailableCouponsForGoods.do", call -> {
            if (call.l("goodsId", -1) != Seed.GOODS_ID) {
                throw new Fail(60, "商品不存在");
            }
            return new JsonArray();
        });
        // GET {goodsId} -> ArrayList<CouponVo>: the user's coupons an order of these goods takes
        // (as createOrder checks them): usable (couponStatus 1), of these goods, and reached by their price.
        APP.put("coupon/v2/getListByBuyGoods.do", call -> {
            long goodsId = call.l("goodsId", -1);
            if (goodsId != Seed.GOODS_ID) {
                throw new Fail(60, "商品不存在");
            }
            float price = Seed.goods().get("amount").getAsFloat();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : listOf(coupons, call.requireUser())) {
                if (OrderPaths.takes(c, price)) {
                    out.add(c);
                }
            }
            return array(out);
        });
        // GET {id} -> BaseOrderVo, as the loan screen reads an order.
        APP.put("order/v1/getOrderDetail.do", call -> OrderPaths.order(call.requireUser(), call.l("id", -1)));
        // GET -> OrderTips: the latest unpaid order and how many there are.
        APP.put("order/v1/getUserCrmOrder.do", call -> {
            JsonObject latest = null;
            int unpaid = 0;
            for (JsonObject o : listOf(OrderPaths.orders, call.requireUser())) {
                if (o.getAsJsonObject("orderInfo").get("status").getAsInt() == 0) {
                    unpaid++;
                    latest = latest == null ? o : latest;
                }
            }
            return latest == null ? Seed.obj("orderId", 0, "unpaidNum", 0, "refundApplySpotNum", 0)
                    : Seed.obj("orderId", latest.getAsJsonObject("orderInfo").get("orderId"),
                    "goodsName", Seed.goods().get("goodsName"), "unpaidNum", unpaid, "refundApplySpotNum", 0);
        });
    }

    static JsonObject invoiceState(boolean paid) {
        return Seed.obj("invoiceType", 1, "orderPaid", paid, "typeDesc", "电子普通发票", "exchangeType", 1);
    }

    /** The info of the user's order, or of the order made to buy its goods again, which must still wait for payment. */
    static JsonObject unpaid(Call call, long orderId) throws Fail {
        JsonObject info = OrderPaths.order(call.requireUser(), orderId).getAsJsonObject("orderInfo");
        if (info.get("status").getAsInt() != 0 && again.containsKey(orderId)) {
            info = again.get(orderId).getAsJsonObject("orderInfo");
        }
        if (info.get("status").getAsInt() != 0) {
            throw new Fail(69, "订单已取消或已支付");
        }
        return info;
    }

    static JsonObject unpaidByNo(Call call, String orderNo) throws Fail {
        for (JsonObject o : listOf(OrderPaths.orders, call.requireUser())) {
            if (o.getAsJsonObject("orderInfo").get("orderNo").getAsString().equals(orderNo)) {
                return unpaid(call, o.getAsJsonObject("orderInfo").get("orderId").getAsLong());
            }
        }
        throw new Fail(64, "订单不存在");
    }
}
