/*
 * Carries out the actions behind cards on a live-stream public screen: starting a purchase,
 * opening a bottom web dialog, launching a WeChat mini program, sending a click record to the
 * server, and logging exposure and click analytics events. Each public method checks its nullable
 * inputs first and returns silently if a check fails. buy and openWebView cast the Context to
 * BaseActivity, so callers must pass such an activity. The only state kept between calls is the
 * web dialog fragment, which openWebView creates once and reuses.
 */
package com.draremex.academy.live.util

import android.content.Context
import android.os.Bundle
import com.draremex.academy.base.BaseActivity
import com.draremex.academy.common.CommonStart
import com.draremex.academy.common.SharedSession
import com.draremex.academy.common.URLConfig
import com.draremex.academy.error.ErrorReport
import com.draremex.academy.network.HxJsonCallBack
import com.draremex.academy.network.RequestExcutor
import com.draremex.academy.network.databean.Goods4SaleVo
import com.draremex.academy.network.databean.LzyResponse
import com.draremex.academy.network.requests.GoodsDetailRequest
import com.draremex.academy.live.request.PublicLiveClickRequest
import com.draremex.academy.order.OrderCreateActivity
import com.draremex.academy.utils.AnalyzeUtils
import com.draremex.academy.utils.WxUtils
import com.draremex.academy.view.dialog.BottomWebViewDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.HashMap

/**
 * 直播公屏业务触发
 */
class PublicLiveBusinessProcessor {

    /**
     * Created on the first openWebView call and reused after that, with its arguments replaced on
     * each call.
     */
    private var _bottomWebViewDialogFragment: BottomWebViewDialogFragment? = null


    /**
     * 加购
     */
    fun buy(context: Context, liveMsg: LiveMsg) {

        // checkBuyParams returns true for bad input, so a null or non-numeric resourceId such as
        // "12a" stops here before the progress dialog appears.
        if (checkBuyParams(liveMsg.resourceId)) return

        (context as BaseActivity).showProgressDialog()
        // The !! and toLong() cannot throw here because checkBuyParams has already parsed the same
        // string.
        RequestExcutor.execute(context, GoodsDetailRequest(liveMsg.resourceId!!.toLong()), object : HxJsonCallBack<Goods4SaleVo>(context) {

            override fun onSuccess(response: LzyResponse<Goods4SaleVo>) {
                // Closed in both callbacks so the progress dialog never stays on screen after the
                // request ends.
                context.closeProgressDialog()

                // Passes the fetched goods to the order screen, along with the referer header
                // built from the same message.
                OrderCreateActivity.toOrderCreateActivity(context, response.data, addHeader(liveMsg))
            }

            override fun onFail(exception: Throwable) {
                // A failure only dismisses the dialog, and this code shows no message.
                context.closeProgressDialog()
            }
        })
    }

    /**
     * 加购header
     */
    private fun addHeader(msg: LiveMsg): HashMap<String, String> {
        // Holds a single entry, the referer, which the order screen receives as request headers.
        val mHeaders = HashMap<String, String>()
        // For example, activityId 5 and resourceId "88" give
        // "order/pay2/payOrder.do?customerId=<uid>&activityId=5&resourceId=88&goodsIds=88&resourceType=GOODS&source=APP_HXKT".
        // The resourceId is used as both resourceId and goodsIds, and values are joined without
        // encoding, so a null activityId appears as "null".
        val _path = "order/pay2/payOrder.do?customerId=" + SharedSession.getInstance().uid + "&activityId=" + msg.activityId + "&resourceId=" + msg.resourceId + "&goodsIds=" + msg.resourceId +
                "&resourceType=GOODS&source=APP_HXKT"
        mHeaders["referer"] = URLConfig.wwwAPI(_path)
        return mHeaders
    }

    /**
     * 校验加购参数 return true：参数有误
     */
    private fun checkBuyParams(resourceId: String?): Boolean {
        // true means invalid. Only a string that parses fully as a Long returns false; "", "1.5"
        // and values above Long.MAX_VALUE all throw NumberFormatException and return true.
        if (resourceId == null) {
            return true
        } else {
            try {
                resourceId.toLong()
                return false
            } catch (e: NumberFormatException) {
                return true
            }
        }
    }


    /**
     * 打开webView弹窗
     */
    fun openWebView(context: Context, liveMsg: LiveMsg) {
        // Only linkPath is required; any other null field is written into the query as "null".
        if (liveMsg.linkPath == null) return

        // "?" is appended directly, so a linkPath that already has its own query string would end
        // up with two "?".
        val _path = liveMsg.linkPath + "?customerId=" + SharedSession.getInstance().uid + "&activityId=" + liveMsg.activityId + "&resourceId=" + liveMsg.resourceId + "&resourceType=" + liveMsg.resourceType +
                "&source=APP_HXKT"

        // Only the first call uses create(_path); later calls change the URL through the arguments
        // bundle below.
        if (_bottomWebViewDialogFragment == null) _bottomWebViewDialogFragment = BottomWebViewDialogFragment.create(_path)
        // A second tap while the dialog is showing does nothing, so the same fragment is never
        // shown twice.
        if (_bottomWebViewDialogFragment!!.isVisible) return

        val bundle = Bundle()
        // Overwrites WEB_URL so that reopening the reused fragment loads the URL from the current
        // message.
        bundle.putString("WEB_URL", _path)
        _bottomWebViewDialogFragment?.arguments = bundle
        _bottomWebViewDialogFragment?.show((context as BaseActivity).supportFragmentManager, "web_dialog")
    }

    /**
     * 打开小程序
     */
    fun openApplets(context: Context, task: ExtLHTask?) {
        // checkLHParams returns true when task or any of its three applet fields is null, so the
        // !! on the next line cannot fail.
        if (checkLHParams(task)) return
        WxUtils.wxMini(context, task!!.appletId, task.appletPath, task.appletType!!)
    }

    private fun checkLHParams(task: ExtLHTask?): Boolean {
        // The safe call makes a null task count as a missing appletId; the later checks then
        // smart-cast task to non-null.
        return task?.appletId == null || task.appletPath == null || task.appletType == null
    }

    /**
     * 公屏埋点
     */
    fun buryPointPublicLive(context: Context, activityId: Long?, resourceId: String?, resourceType: String?) {

        if (checkBuryPointParams(activityId, resourceId, resourceType))
            return

        // Runs as fire-and-forget on the IO dispatcher in GlobalScope, not tied to any lifecycle,
        // and ignores the result.
        GlobalScope.launch(Dispatchers.IO) {
            RequestExcutor.execute(context, PublicLiveClickRequest(activityId!!, resourceId!!, resourceType!!))
        }
    }

    private fun checkBuryPointParams(activityId: Long?, resourceId: String?, resourceType: String?): Boolean {
        // Rejects an activityId of 0 as well as null. Blank strings are also rejected, because "
        // " trims to "".
        return activityId == null || activityId == 0.toLong() || resourceId == null || resourceId.trim().toString() == "" || resourceType == null || resourceType.trim().toString() == ""
    }

    /**
     * 直播-公屏-福利卡片-曝光
     */
    fun livePublicWealthExpose(liveId: Long?, liveName: String?, activityId: Long?, resourceName: String?) {
        // All four values are needed; if any one is null, no event is recorded.
        if (liveId == null || liveName == null || activityId == null || resourceName == null)
            return

        // JSONObject.put can throw JSONException, so building the event and sending it both sit
        // inside this try.
        try {
            val jsonObject = JSONObject()
            jsonObject.put("live_id", liveId)
            jsonObject.put("live_name", liveName)
            jsonObject.put("activity_id", activityId)
            jsonObject.put("resource_name", resourceName)
            AnalyzeUtils.event("live_public_wealth_expose", jsonObject)
        } catch (e: Exception) {

            // Any failure is passed to ErrorReport under ERROR_GIO_UPLOAD instead of reaching the
            // caller.
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_GIO_UPLOAD, e)
        }
    }

    /**
     * 直播-公屏-福利卡片-点击
     */
    fun livePublicWealthClick(liveId: Long?, liveName: String?, activityId: Long?, resourceName: String?) {
        // Same checks and payload as the welfare exposure event above; only the event name
        // differs.
        if (liveId == null || liveName == null || activityId == null || resourceName == null)
            return

        try {
            val jsonObject = JSONObject()
            jsonObject.put("live_id", liveId)
            jsonObject.put("live_name", liveName)
            jsonObject.put("activity_id", activityId)
            jsonObject.put("resource_name", resourceName)
            AnalyzeUtils.event("live_public_wealth_click", jsonObject)
        } catch (e: Exception) {

            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_GIO_UPLOAD, e)
        }
    }

    /**
     * 直播-公屏-商品卡片-曝光
     */
    fun livePublicGoodsExpose(liveId: Long?, liveName: String?, activityId: Long?, resourceName: String?) {
        // Same four-field payload, sent as the goods-card exposure event.
        if (liveId == null || liveName == null || activityId == null || resourceName == null)
            return

        try {
            val jsonObject = JSONObject()
            jsonObject.put("live_id", liveId)
            jsonObject.put("live_name", liveName)
            jsonObject.put("activity_id", activityId)
            jsonObject.put("resource_name", resourceName)
            AnalyzeUtils.event("live_public_goods_expose", jsonObject)
        } catch (e: Exception) {

            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_GIO_UPLOAD, e)
        }
    }

    /**
     * 直播-公屏-商品卡片-点击
     */
    fun livePublicGoodsClick(liveId: Long?, liveName: String?, activityId: Long?, resourceName: String?) {
        // Same pattern as above, sent as the goods-card click event.
        if (liveId == null || liveName == null || activityId == null || resourceName == null)
            return

        try {
            val jsonObject = JSONObject()
            jsonObject.put("live_id", liveId)
            jsonObject.put("live_name", liveName)
            jsonObject.put("activity_id", activityId)
            jsonObject.put("resource_name", resourceName)
            AnalyzeUtils.event("live_public_goods_click", jsonObject)
        } catch (e: Exception) {

            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_GIO_UPLOAD, e)
        }
    }

    /**
     * 直播-公屏-商家联海卡片-曝光
     */
    fun livePublicLandSeaExpose(liveId: Long?, liveName: String?, activityId: Long?, resourceName: String?) {
        // Same pattern as above, sent as the merchant card exposure event.
        if (liveId == null || liveName == null || activityId == null || resourceName == null)
            return

        try {
            val jsonObject = JSONObject()
            jsonObject.put("live_id", liveId)
            jsonObject.put("live_name", liveName)
            jsonObject.put("activity_id", activityId)
            jsonObject.put("resource_name", resourceName)
            AnalyzeUtils.event("live_public_landsea_expose", jsonObject)
        } catch (e: Exception) {

            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_GIO_UPLOAD, e)
        }
    }

    /**
     * 直播-公屏-商家联海卡片-点击
     */
    fun livePublicLandSeaClick(liveId: Long?, liveName: String?, activityId: Long?, resourceName: String?) {
        // Same pattern as above, sent as the merchant card click event.
        if (liveId == null || liveName == null || activityId == null || resourceName == null)
            return

        try {
            val jsonObject = JSONObject()
            jsonObject.put("live_id", liveId)
            jsonObject.put("live_name", liveName)
            jsonObject.put("activity_id", activityId)
            jsonObject.put("resource_name", resourceName)
            AnalyzeUtils.event("live_public_landsea_click", jsonObject)
        } catch (e: Exception) {

            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_GIO_UPLOAD, e)
        }
    }

}
