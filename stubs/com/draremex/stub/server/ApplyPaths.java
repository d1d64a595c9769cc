package com.draremex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.draremex.stub.server.StubServer.*;

/**
 * The stand-in server's paths for the applications made on an order's goods (refund with its
 * exam area, refund path with bank card and returned material and invoice, refund agreement,
 * retraining) and the images they (and the Q&amp;A screens) upload; registered by
 * {@link StubServer}. Each answer is
 * computed from the user's order that the request names and what the forms submitted for it; a
 * refund application moves its order goods on to the refund path (填退费信息), which then stays under
 * audit, and a rebuild application stays 申请中 (the stand-in decides none).
 */
final class ApplyPaths {

    /** What was submitted per goods of an order, by "uid:orderNo:goodsId". */
    static final Map<String, JsonObject> applies = new HashMap<>();
    /** Retraining applications by order goods id. */
    static final Map<Long, JsonObject> rebuilds = new HashMap<>();

    /** The areas the stand-in knows by id (as the app's area list names them). */
    static final Map<Integer, String> AREAS = new HashMap<>();

    static {
        Object[] areas = {110000, "北京市", 110100, "北京市", 310000, "上海市", 310100, "上海市",
                440000, "广东省", 440100, "广州市", 440300, "深圳市"};
        for (int i = 0; i < areas.length; i += 2) {
            AREAS.put((Integer) areas[i], (String) areas[i + 1]);
        }
    }

    static final String[] BANKS = {"中国工商银行", "中国建设银行", "招商银行"};

    private ApplyPaths() {
    }

    /** Clears what requests changed. */
    static void reset() {
        applies.clear();
        rebuilds.clear();
    }

    static void register() {
        // GET {orderNo, goodsId} -> RoadAndGoodsInfo: the goods to refund and which returns they need.
        APP.put("refundApply/v2/getRefundRoadAndGoods.do", call -> {
            JsonObject order = order(call, call.p("orderNo"));
            JsonObject g = goods(order, call.l("goodsId", -1));
            JsonObject info = order.getAsJsonObject("orderInfo");
            return Seed.obj("completeBankCardInfo", true, "dataFallback", true, "invoiceRollback", true,
                    "goodsList", Seed.arr(Seed.obj("goodsId", g.get("goodsId"), "goodsName", g.get("goodsName"),
                            "goodsImg", g.get("imgUrl"), "amountPay", info.get("netPayMoney"),
                            "amountReal", g.get("amountReal"), "exam", g.get("categoryName"),
                            "serviceEndTime", Long.parseLong(strOf(g, "serviceDateLimit")))));
        });
        // POST_JSON AddRefundRoadData {orderNo, goodsIds, account..., dataCourierNo, invoiceCourierNo}.
        APP.put("refundApply/v2/addRefundCustomerBank.do", call -> {
            JsonObject data = call.json();
            JsonObject order = order(call, strOf(data, "orderNo"));
            for (JsonElement id : data.getAsJsonArray("goodsIds")) {
                goods(order, id.getAsLong());
                JsonObject a = apply(call, strOf(data, "orderNo"), id.getAsLong());
                a.add("bank", Seed.obj("accountName", data.get("accountName"), "bankName", data.get("bankName"),
                        "openBankName", data.get("openBankName"), "bankCardNo", data.get("bankCardNo")));
                a.add("dataCourierNo", data.get("dataCourierNo"));
                a.add("invoiceCourierNo", data.get("invoiceCourierNo"));
                a.addProperty("refundStatus", 0);
                item(order, id.getAsLong()).addProperty("refundStatus", 0); // the order list shows 退费审核中
            }
            return Seed.json("提交成功");
        });
        // GET {orderNo, goodsId} -> OrderApplyRefundResult: the refund path submitted is being processed.
        APP.put("refundApply/getNeedRefundMoneyAndReason.do", call -> {
            JsonObject order = order(call, call.p("orderNo"));
            goods(order, call.l("goodsId", -1));
            JsonObject a = apply(call, call.p("orderNo"), call.l("goodsId", -1));
            if (!a.has("refundStatus")) {
                throw new Fail(2, "未提交退费申请");
            }
            return Seed.obj("auditResult", a.get("refundStatus"), "refundMoney",
                    order.getAsJsonObject("orderInfo").get("netPayMoney"), "reason", "",
                    "hasProtocol", a.has("protocol") ? 1 : 0);
        });
        // GET {orderNo, goodsId} -> RefundBankBean: the card the refund goes to.
        APP.put("refundApply/v1/getBankInfo.do", call -> {
            goods(order(call, call.p("orderNo")), call.l("goodsId", -1));
            JsonObject a = apply(call, call.p("orderNo"), call.l("goodsId", -1));
            if (!a.has("bank")) {
                throw new Fail(2, "未填写银行卡");
            }
            JsonObject bank = a.getAsJsonObject("bank").deepCopy();
            bank.addProperty("showUpdateBankInfo", true);
            bank.addProperty("goodsId", call.l("goodsId", -1));
            bank.addProperty("orderNo", call.p("orderNo"));
            return bank;
        });
        // POST_JSON RefundBankBean {orderNo, goodsId, ...}: a new card for the refund.
        APP.put("refundApply/v1/updateBackInfo.do", call -> {
            JsonObject data = call.json();
            goods(order(call, strOf(data, "orderNo")), intOf(data, "goodsId", -1));
            JsonObject a = apply(call, strOf(data, "orderNo"), intOf(data, "goodsId", -1));
            checkFilled(data, "accountName", "bankName", "openBankName", "bankCardNo");
            a.add("bank", Seed.obj("accountName", data.get("accountName"), "bankName", data.get("bankName"),
                    "openBankName", data.get("openBankName"), "bankCardNo", data.get("bankCardNo")));
            return Seed.json("修改成功");
        });
        APP.put("bank/findAllBankTypes.do", call -> {
            JsonArray out = new JsonArray();
            for (int i = 0; i < BANKS.length; i++) {
                out.add(Seed.obj("code", i + 1, "name", BANKS[i]));
            }
            return out;
        });
        // GET {bankTypeCode, provinceId, cityId} -> the bank's branches in that city.
        APP.put("bank/findBankSubbranchs.do", call -> {
            int code = (int) call.l("bankTypeCode", 0);
            String city = AREAS.get((int) call.l("cityId", 0));
            if (code < 1 || code > BANKS.length || city == null) {
                return new JsonArray();
            }
            String bank = BANKS[code - 1] + "股份有限公司" + city.replace("市", "");
            return Seed.arr(Seed.obj("id", code * 1000 + 1, "name", bank + "分行营业部"),
                    Seed.obj("id", code * 1000 + 2, "name", bank + "中心支行"));
        });
        // GET {type}: where returned material (1) or invoices (2) are sent -> RefundAddressBean.
        APP.put("refundApply/getAddressInfo.do", call -> Seed.obj("receiver",
                call.l("type", 1) == 2 ? "课堂财务部" : "课堂售后中心", "tel", "010-65550000",
                "address", "北京市朝阳区建国路88号" + (call.l("type", 1) == 2 ? "财务部" : "售后中心")));
        // POST_JSON OrderApplyRequestData: the refund application with its contact, ID card and
        // exam; the order goods moves on to its refund path (the order list shows 填退费信息).
        APP.put("refundApply/v2/apply.do", call -> {
            JsonObject data = call.json();
            JsonObject item = item(order(call, strOf(data, "orderNo")), intOf(data, "goodsId", -1));
            checkFilled(data, "contactName", "contactMobile", "idCard", "idCardPictures");
            JsonObject a = apply(call, strOf(data, "orderNo"), intOf(data, "goodsId", -1));
            a.add("refund", data.deepCopy());
            a.addProperty("auditStatus", 0);
            item.addProperty("refundStatus", 1);
            return Seed.json("提交成功");
        });
        // GET {customerId, goodsId} -> OrderApplyResult of the user's refund application for the goods.
        APP.put("refundApply/viewStatus.do", call -> {
            JsonObject u = call.requireUser();
            for (Map.Entry<String, JsonObject> e : applies.entrySet()) {
                if (e.getKey().startsWith(uid(u) + ":") && e.getKey().endsWith(":" + call.l("goodsId", -1))
                        && e.getValue().has("refund")) {
                    JsonObject refund = e.getValue().getAsJsonObject("refund");
                    return Seed.obj("status", e.getValue().get("auditStatus"), "errorReason", "",
                            "desc", "申请人：" + strOf(refund, "contactName") + "，联系电话："
                                    + strOf(refund, "contactMobile") + "。工作人员将在3-7个工作日内审核");
                }
            }
            throw new Fail(2, "未提交申请");
        });
        // POST_JSON AddCustomerExamAreaBody -> OrderRefundApplyVo with the exam area (flag 3: can go
        // on), kept on the user's order goods.
        APP.put("refundApply/addCustomerExamArea.do", call -> {
            JsonObject data = call.json();
            JsonObject u = call.requireUser();
            String province = AREAS.get(intOf(data, "provinceId", 0));
            String city = AREAS.get(intOf(data, "cityId", 0));
            if (province == null || city == null) {
                throw new Fail(2, "请选择考试地区");
            }
            JsonObject item = ordered(u, "goodsId", intOf(data, "goodsId", -1));
            if (item == null) {
                throw new Fail(60, "商品不存在");
            }
            JsonObject area = Seed.obj("customerExamProvinceId", data.get("provinceId"), "customerExamProvinceName",
                    province, "customerExamCityId", data.get("cityId"), "customerExamCityName", city);
            applies.put(uid(u) + ":area:" + data.get("goodsId").getAsLong(), area);
            JsonObject vo = Seed.obj("refundApplyButtonFlag", 3, "refundApplyType", 1, "refundApplyButtonIsShow", true,
                    "goodsId", data.get("goodsId"), "customerGoodsId", data.get("customerGoodsId"), "tipMsg", "",
                    "examAreaVo", area);
            item.add("refundApply", vo);
            return vo;
        });
        // GET {goodsId} -> the goods' subjects as SubjectUnit {id, subjectShortName}: the seed
        // course's, or those of goods the user ordered.
        APP.put("goods/v1/getGoodsSubjectByGoodsId.do", call -> {
            JsonObject item = call.user == null ? null : ordered(call.user, "goodsId", call.l("goodsId", -1));
            if (call.l("goodsId", -1) != Seed.GOODS_ID && item == null) {
                throw new Fail(60, "商品不存在");
            }
            JsonArray out = new JsonArray();
            JsonObject goods = item == null ? Seed.goods() : item.getAsJsonObject("goodsInfo");
            for (JsonElement s : goods.getAsJsonArray("subjects")) {
                out.add(Seed.obj("id", s.getAsJsonObject().get("subjectId"),
                        "subjectShortName", s.getAsJsonObject().get("subjectShortName")));
            }
            return out;
        });
        // GET {categoryId} -> the category's subjects as SubjectUnitSpecial {id, subjectUnitName}.
        APP.put("refundApply/getSubjectUnitListByCategoryId.do", call -> {
            JsonArray out = new JsonArray();
            if (call.l("categoryId", -1) == Seed.CATEGORY_ID) {
                for (int id : new int[]{Seed.SUBJECT_1, Seed.SUBJECT_2}) {
                    out.add(Seed.obj("id", id, "subjectUnitName", Seed.subject(id).get("subjectName")));
                }
            }
            return out;
        });
        // POST_FILE {fileType, files}: the uploaded images, served from then on under the image host.
        APP.put("upload/qiniu/uploadImg.do", call -> {
            List<byte[]> sent = call.files.get("files");
            if (sent == null) {
                throw new Fail(2, "请选择图片");
            }
            JsonArray names = new JsonArray();
            for (byte[] f : sent) {
                String name = (call.p("fileType") == null ? "image" : call.p("fileType")) + "/" + (++nextId) + ".jpg";
                FILES.put(name, f);
                names.add(name);
            }
            return Seed.obj("imagePre", "http://img.localhost/", "imageList", names);
        });
        // POST_FILE {files}: the Q&A and answer images, stored and served under the image host; the
        // answer maps each stored name to its URL.
        APP.put("qa/v1/uploadImg.do", call -> {
            List<byte[]> sent = call.files.get("files");
            if (sent == null) {
                throw new Fail(2, "请选择图片");
            }
            JsonObject urls = new JsonObject();
            for (byte[] f : sent) {
                String name = "qa/" + (++nextId) + ".jpg";
                FILES.put(name, f);
                urls.addProperty(name, "http://img.localhost/" + name);
            }
            return urls;
        });
        // www GET {orderId} -> OrderTipStatus: 0, retraining can be applied for.
        APP.put("saled-api/rebuild/app/v1/getTipStatus", call -> {
            order(call.requireUser(), call.l("orderId", -1));
            return Seed.obj("status", 0);
        });
        // POST_JSON RebuildSaveAddressBean {orderGoodsRecordId, provinceId, cityId} ->
        // RebuildAddressBean: the exam area of a rebuild about to be applied for, kept on the order
        // goods; status 1 lets the form follow, 0 gives the reason (an area without rebuilds).
        APP.put("rebuild/v1/saverebuildaddress.do", call -> {
            JsonObject data = call.json();
            JsonObject item = ordered(call.requireUser(), "orderGoodsId", intOf(data, "orderGoodsRecordId", -1));
            if (item == null || intOf(item, "rebuildStatus", 0) != 1) {
                throw new Fail(2, "该商品不可申请重修");
            }
            String province = AREAS.get(intOf(data, "provinceId", 0));
            String city = AREAS.get(intOf(data, "cityId", 0));
            if (province == null || city == null) {
                return Seed.obj("status", 0, "reason", "所选考试地区暂未开放重修");
            }
            item.add("provinceId", data.get("provinceId"));
            item.addProperty("provinceName", province);
            item.add("cityId", data.get("cityId"));
            item.addProperty("cityName", city);
            return Seed.obj("status", 1, "reason", "");
        });
        // POST_JSON RebuildAddBean: a retraining application for the user's order goods, which then
        // read 申请中 (rebuildStatus 2) on the order list.
        APP.put("rebuild/v1/applyrebuild.do", call -> {
            JsonObject data = call.json();
            JsonObject u = call.requireUser();
            checkFilled(data, "contactName", "contactMobile", "idCard");
            if (!data.has("orderGoodsIdList") || data.getAsJsonArray("orderGoodsIdList").size() == 0) {
                throw new Fail(2, "缺少订单商品");
            }
            long applyId = ++nextId;
            for (JsonElement id : data.getAsJsonArray("orderGoodsIdList")) {
                JsonObject item = ordered(u, "orderGoodsId", id.getAsLong());
                if (item == null) {
                    throw new Fail(60, "订单中没有该商品");
                }
                item.addProperty("rebuildStatus", 2);
                item.addProperty("rebuildTip", "重修申请已提交，等待审核");
                JsonObject r = data.deepCopy();
                r.addProperty("applyId", applyId);
                r.addProperty("status", 0);
                rebuilds.put(id.getAsLong(), r);
            }
            return Seed.json("提交成功");
        });
        // GET {orderGoodsId} -> RebuildResultBean of the application.
        APP.put("rebuild/v1/findrebuild.do", call -> {
            JsonObject r = rebuild(call, call.l("orderGoodsId", -1));
            return Seed.obj("status", r.get("status"), "reason", "", "rebuildApplyId", r.get("applyId"),
                    "canUpdate", false);
        });
        // GET {applyId} -> RebuildAddInfoBean: what the application submitted.
        APP.put("rebuild/v1/findrebuilddetail.do", call -> {
            call.requireUser();
            for (Map.Entry<Long, JsonObject> e : rebuilds.entrySet()) {
                JsonObject r = e.getValue();
                if (r.get("applyId").getAsLong() == call.l("applyId", -1)) {
                    JsonObject d = r.deepCopy();
                    d.addProperty("orderGoodsId", e.getKey());
                    d.addProperty("joinExam", r.has("joinExam") && r.get("joinExam").getAsBoolean() ? 1 : 0);
                    // The subjects with their scores, named as the goods' subjects are.
                    JsonArray subjects = new JsonArray();
                    if (r.has("refundSubjectRequestList")) {
                        for (JsonElement s : r.getAsJsonArray("refundSubjectRequestList")) {
                            JsonObject named = s.getAsJsonObject().deepCopy();
                            JsonObject subject = Seed.subject(intOf(named, "subjectId", 0));
                            named.add("subjectName", subject.get("subjectName"));
                            named.add("subjectShortName", subject.get("subjectShortName"));
                            subjects.add(named);
                        }
                    }
                    d.add("refundSubjectResponseList", subjects);
                    return d;
                }
            }
            throw new Fail(2, "申请不存在");
        });
        APP.put("rebuild/v1/checkrebuildrule.do", call -> {
            rebuild(call, call.l("orderGoodsId", -1));
            return Seed.json(true);
        });
        // www GET {orderNo, goodsId} -> RefundUnSignTempVo: the refund agreement to sign and which
        // of the user's details (name and ID card, mobile, address) it still lacks.
        APP.put("saled-api/refund/app/v1/getUnSignRefundTemplate", call -> {
            JsonObject u = call.requireUser();
            JsonObject g = goods(order(call, call.p("orderNo")), call.l("goodsId", -1));
            JsonObject a = apply(call, call.p("orderNo"), call.l("goodsId", -1));
            JsonObject refund = a.has("refund") ? a.getAsJsonObject("refund") : new JsonObject();
            JsonObject vo = lacks(u, a);
            vo.addProperty("baseApplyId", (int) call.l("goodsId", -1));
            vo.addProperty("content", "退费和解协议");
            vo.addProperty("protocolContent", agreement(g, strOf(refund, "contactName")));
            return vo;
        });
        // www POST_JSON RefundProtocolInfo {baseApplyId, goodsId, orderNo, supplyInfo}: signs it.
        APP.put("saled-api/refund/app/v1/signRefundProtocolInfo", call -> {
            JsonObject data = call.json();
            goods(order(call, strOf(data, "orderNo")), Long.parseLong(strOf(data, "goodsId")));
            JsonObject a = apply(call, strOf(data, "orderNo"), Long.parseLong(strOf(data, "goodsId")));
            JsonObject supply = data.has("supplyInfo") ? data.getAsJsonObject("supplyInfo") : new JsonObject();
            JsonObject lacks = lacks(call.requireUser(), a);
            if (intOf(lacks, "lackAutonym", 0) == 1) {
                checkFilled(supply, "customerName", "idCard");
            }
            if (intOf(lacks, "lackMobile", 0) == 1) {
                checkFilled(supply, "mobile");
            }
            if (intOf(lacks, "lackAddress", 0) == 1) {
                checkFilled(supply, "provinceId", "address");
            }
            a.add("protocol", supply);
            a.addProperty("refundStatus", 0);
            return Seed.json("签署成功");
        });
        // www GET {orderNo, goodsId} -> RefundUnSignTempVo of the signed agreement.
        APP.put("saled-api/refund/app/v1/getSignRefundProtocol", call -> {
            JsonObject g = goods(order(call, call.p("orderNo")), call.l("goodsId", -1));
            JsonObject a = apply(call, call.p("orderNo"), call.l("goodsId", -1));
            if (!a.has("protocol")) {
                throw new Fail(2, "协议未签署");
            }
            String name = strOf(a.getAsJsonObject("protocol"), "customerName");
            if (name == null && a.has("refund")) {
                name = strOf(a.getAsJsonObject("refund"), "contactName");
            }
            return Seed.obj("baseApplyId", (int) call.l("goodsId", -1), "content", "退费和解协议",
                    "lackAutonym", 0, "lackMobile", 0, "lackAddress", 0, "protocolContent", agreement(g, name));
        });
    }

    /** Which of the user's details the agreement still lacks: name and ID card, mobile, address. */
    static JsonObject lacks(JsonObject user, JsonObject apply) {
        JsonObject refund = apply.has("refund") ? apply.getAsJsonObject("refund") : new JsonObject();
        return Seed.obj("lackAutonym", strOf(refund, "idCard") == null ? 1 : 0,
                "lackMobile", strOf(user, "mobile") == null ? 1 : 0,
                "lackAddress", listOf(OrderPaths.addresses, user).isEmpty() ? 1 : 0);
    }

    static String agreement(JsonObject goods, String name) {
        return "<h3>退费和解协议</h3><p>甲方：" + (name == null ? "" : name) + "</p><p>课程："
                + strOf(goods, "goodsName") + "</p><p>双方就上述课程的退费事宜达成和解。</p>";
    }

    /** The user's order with that number. */
    static JsonObject order(Call call, String orderNo) throws Fail {
        for (JsonObject o : listOf(OrderPaths.orders, call.requireUser())) {
            if (o.getAsJsonObject("orderInfo").get("orderNo").getAsString().equals(orderNo)) {
                return o;
            }
        }
        throw new Fail(64, "订单不存在");
    }

    static JsonObject order(JsonObject user, long orderId) throws Fail {
        return OrderPaths.order(user, orderId);
    }

    /** The goods of the order with that id. */
    static JsonObject goods(JsonObject order, long goodsId) throws Fail {
        return item(order, goodsId).getAsJsonObject("goodsInfo");
    }

    /** The order's entry (OrderGoodsInfoVo, with its refund and rebuild states) of the goods with that id. */
    static JsonObject item(JsonObject order, long goodsId) throws Fail {
        for (JsonElement e : order.getAsJsonArray("orderGoodsInfo")) {
            if (e.getAsJsonObject().getAsJsonObject("goodsInfo").get("goodsId").getAsLong() == goodsId) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail(60, "订单中没有该商品");
    }

    /**
     * The entry of the user's orders whose goods has that goodsId or orderGoodsId (by key), or null;
     * orders waiting for payment (0) or cancelled (4) come after the others, so an order made to
     * buy paid goods again does not stand in for the paid one.
     */
    static JsonObject ordered(JsonObject user, String key, long id) {
        List<JsonObject> list = new ArrayList<>(listOf(OrderPaths.orders, user));
        list.sort(Comparator.comparing(o -> List.of(0, 4).contains(o.getAsJsonObject("orderInfo").get("status").getAsInt())));
        for (JsonObject o : list) {
            for (JsonElement e : o.getAsJsonArray("orderGoodsInfo")) {
                JsonObject g = e.getAsJsonObject().getAsJsonObject("goodsInfo");
                if (g.has(key) && g.get(key).getAsLong() == id) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** What was submitted for the goods of the order (created empty). */
    static JsonObject apply(Call call, String orderNo, long goodsId) throws Fail {
        String key = uid(call.requireUser()) + ":" + orderNo + ":" + goodsId;
        JsonObject a = applies.get(key);
        if (a == null) {
            a = new JsonObject();
            applies.put(key, a);
        }
        return a;
    }

    static JsonObject rebuild(Call call, long orderGoodsId) throws Fail {
        call.requireUser();
        JsonObject r = rebuilds.get(orderGoodsId);
        if (r == null) {
            throw new Fail(2, "未提交重修申请");
        }
        return r;
    }

    static void checkFilled(JsonObject data, String... names) throws Fail {
        for (String n : names) {
            if (strOf(data, n) == null || strOf(data, n).trim().isEmpty()) {
                throw new Fail(2, "请填写完整信息");
            }
        }
    }
}
