package com.draremex.academy.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import com.draremex.academy.vod.VodPlayerActivity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.network.databean.FlutterWorkRoomData;
import com.draremex.academy.network.databean.OrderVo;
import com.draremex.academy.network.databean.VideoVo;
import com.draremex.academy.order.PayDialog;
import com.taobao.idlefish.flutterboostexample.FlutterFragmentPageActivity;
import com.taobao.idlefish.flutterboostexample.FlutterWorkRoomFragmentPageActivity;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ExceptionLogger;

public class PageRouter {

    public static final String NATIVE_PAGE_URL = "hx://payPage";
    public static final String NATIVE_PAGE_PAY_SERVICE_URL = "hx://payServicePage";
    public static final String NATIVE_PAGE_VIDEO_PLAY_VIEW_URL = "hx://videoPlayView";
    public static final String FLUTTER_FRAGMENT_PAGE_URL = "hx://orderDetailPage";
    public static final String FLUTTER_WORKROOM_PAGE_URL = "hx://workRoomDetail";

    /**
     * Uses request code 0 for the Flutter pages.
     */
    public static boolean openPageByUrl(Context context, String url, Bundle params) {
        return openPageByUrl(context, url, params, 0);
    }

    /**
     * The context must be an Activity (a FragmentActivity for the pay dialog); any other type
     * makes the cast throw, which the catch turns into false.
     */
    public static boolean openPageByUrl(Context context, String url, Bundle params, int requestCode) {
        boolean canOpen;
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        try {
            // The two Flutter URLs must match exactly, so adding a query string makes them fall
            // through; the native URLs match by prefix and carry their data in the query.
            if (TextUtils.equals(url, FLUTTER_FRAGMENT_PAGE_URL)) {
                //flutter 集成
                Intent i = new Intent(context, FlutterFragmentPageActivity.class);
                i.putExtra("bundle", params);
                ((Activity) context).startActivityForResult(i, requestCode);
                canOpen = true;
            } else if (TextUtils.equals(url, FLUTTER_WORKROOM_PAGE_URL)) {
                Intent i = new Intent(context, FlutterWorkRoomFragmentPageActivity.class);
                i.putExtra("bundle", params);
                ((Activity) context).startActivityForResult(i, requestCode);
                canOpen = true;
            } else if (url.startsWith(NATIVE_PAGE_URL)) {
                showPayDialog(context, url);
                canOpen = true;
            } else if (url.startsWith(NATIVE_PAGE_PAY_SERVICE_URL)) {
                Uri uri = Uri.parse(url);
                String orderId = uri.getQueryParameter("goodsId");
                String actPrice = uri.getQueryParameter("amount");
                CommonStart.toAgreementBuy(context, orderId, actPrice);
                // Returns false even though the purchase flow was started.
                canOpen = false;
            } else if (url.startsWith(NATIVE_PAGE_VIDEO_PLAY_VIEW_URL)) {
                Uri uri = Uri.parse(url);
                String query = uri.getQueryParameter("query");
                // An absent query leaves info empty, and new JSONObject on an empty string throws
                // JSONException, which ends in false.
                String info = "";
                if (!TextUtils.isEmpty(query)) {
                    info = URLDecoder.decode(query);
                }
                JSONObject jsonObject = new JSONObject(info);
                String jsonArrayStr = jsonObject.optString("json");
                String index = jsonObject.optString("index");
                int jumpIndex;
                // A non-numeric index throws NumberFormatException, which the catch below turns
                // into false.
                if (!TextUtils.isEmpty(index)) {
                    jumpIndex = Integer.parseInt(index);
                } else {
                    jumpIndex = 0;
                }
                FlutterWorkRoomData data = new Gson().fromJson(jsonArrayStr, FlutterWorkRoomData.class);
                VideoVo videoVo = null;
                // With index "2" and three videos the third one opens; with two videos videoVo
                // stays null and the method returns false. A negative index passes this check and
                // makes get throw, which is also caught.
                if (data != null && data.getData().size() > jumpIndex) {
                    videoVo = data.getData().get(jumpIndex);
                }
                if (videoVo == null) {
                    canOpen = false;
                } else {
                    VodPlayerActivity.Router.toVodActivity((Activity) context, videoVo, data.getData(), null, null, false, 602, -1);
                    canOpen = true;
                }
            } else {
                canOpen = false;
            }
        } catch (Throwable e) {
            canOpen = false;
        }
        return canOpen;
    }

    /**
     * Fills an OrderVo from the JSON in the query parameter, then picks between the loan screen
     * and the pay dialog.
     */
    private static void showPayDialog(Context context, String url) {
        OrderVo orderVo = new OrderVo();
        Uri uri = Uri.parse(url);
        String query = uri.getQueryParameter("query");
        String info = "";
        if (!TextUtils.isEmpty(query)) {
            info = URLDecoder.decode(query);
        }
        int childOrderPayNum = 0;
        // On JSONException the fields parsed so far are kept and the rest stay at their defaults;
        // getBoolean is strict, so a missing isActiveOrder stops parsing there and
        // childOrderPayNum stays 0.
        try {
            JSONObject jsonObject = new JSONObject(info);
            orderVo.setOrderId(jsonObject.optLong("orderId"));
            orderVo.setOrderNo(jsonObject.optString("orderNum"));
            orderVo.setNetPayMoney(jsonObject.optLong("netPayMoney"));
            orderVo.setAllowStage(jsonObject.optBoolean("isAllowStage"));
            orderVo.getActiveOrderVo().setActiveOrder(jsonObject.getBoolean("isActiveOrder"));
            orderVo.setPayType(jsonObject.optInt("payType"));
            // An empty or absent childOrderPayNum counts as 0; a non-numeric one throws
            // NumberFormatException, which this catch does not handle, so it reaches openPageByUrl
            // and becomes false.
            childOrderPayNum = Integer.parseInt(TextUtils.isEmpty(jsonObject.optString("childOrderPayNum")) ? "0" : jsonObject.optString("childOrderPayNum"));
            orderVo.setChildOrderPayNum(String.valueOf(childOrderPayNum));
        } catch (JSONException e) {
            ExceptionLogger.log(e);
        }

        // The loan route needs status 0, payType 4 and childOrderPayNum of 1 or 2; for example,
        // payType 4 with "2" goes to the loan screen, while "3" or "0" goes to the pay dialog.
        if (orderVo.getStatus() == 0 && orderVo.getPayType() == 4 && childOrderPayNum > 0 && childOrderPayNum <= 2) {
            CommonStart.toLoanActivity(context, orderVo.getOrderId(), orderVo.getOrderNo(), orderVo.getActiveOrderVo().isActiveOrder());
        } else {
            PayDialog.create((FragmentActivity) context)
                    .setOrderVo(orderVo)
                    .setOnPayEventListener(new PayDialog.OnPayEventListener() {
                        @Override
                        public void onClose(OrderVo orderVo) {

                        }

                        @Override
                        public void onNeedToPayOnPc(OrderVo orderVo) {

                        }
                    })
                    .show(((FragmentActivity) context).getSupportFragmentManager());
        }
    }

}
