/*
 * Handles a tap on one item of the live calendar list. It first records a click analytics event,
 * then runs the first matching action from a fixed order. Items with source 1 open a routed H5
 * page. Interactive lives show a guide dialog. When TimeUtils.dxMinutes of the start time and now
 * exceeds 30, the tap subscribes or unsubscribes through courseViewModel. Status 4, or status 3
 * with playBackStatus 3, shows a toast. Any other item fetches a LiveVo and hands it to
 * adapter.startLive. The context is cast to BaseActivity and LifecycleOwner, so the adapter must
 * run inside such an activity.
 */
package com.draremex.academy.course.ui

import android.telephony.PhoneNumberUtils
import android.view.View
import android.widget.Toast

import androidx.lifecycle.LifecycleOwner

import com.draremex.academy.base.BaseActivity
import com.draremex.academy.base.api.ResponseResult
import com.draremex.academy.base.entity.VideoLiveListData
import com.draremex.academy.common.SharedConfig
import com.draremex.academy.common.SharedSession
import com.draremex.academy.course.R
import com.draremex.academy.network.HxJsonCallBack
import com.draremex.academy.network.RequestExcutor
import com.draremex.academy.network.databean.LiveVo
import com.draremex.academy.network.databean.LzyResponse
import com.draremex.academy.network.requests.GetLiveVoRequest
import com.draremex.academy.utils.AnalyzeUtils
import com.draremex.academy.utils.CommonUtils
import com.draremex.academy.utils.TimeUtils
import com.draremex.academy.view.dialog.InteractLiveTipDialog
import com.draremex.academy.view.dialog.NotificationDialog

import com.sankuai.waimai.router.Router
import unnamed.H5UrlConfig
import com.sankuai.waimai.router.core.UriRequest

class LiveAdapterClickListener(
    private val adapter: LiveCalendarActivity.LiveAdapter,
    private val videoLiveListData: VideoLiveListData,
    private val position: Int
) : View.OnClickListener {
    
    override fun onClick(v: View?) {
        // Each val is set exactly once in the branch below, and items not from source 1 report the
        // same placeholder for both values.
        val from: String
        val classId: String
        if (videoLiveListData.source == 1) {
            //陆海课程
            from = "陆海"
            classId = videoLiveListData.sourceBusinessId.toString()
        } else {
            from = "无"
            classId = "无"
        }
        
        // The event is sent before any branch is chosen, so every tap is logged, even one that
        // only shows a toast.
        AnalyzeUtils.eventLiveClick(
            videoLiveListData.live.liveName, videoLiveListData.live.liveId.toString(), from,
            "直播日历", classId, "无"
        )
        // The branch order sets precedence: a source 1 item opens the page even if it is also
        // interactive or has a subscribable start time.
        if (videoLiveListData.source == 1) {
            // The page is identified by its path under H5UrlConfig.BASE_URL, and sourceBusinessId
            // is passed as taskId.
            val build = UriRequest(adapter.context, H5UrlConfig.BASE_URL + "/live_alert")
            build.putExtra("taskId", videoLiveListData.sourceBusinessId)
            build.putExtra("from", "直播日历")
            Router.startUri(build)
            AnalyzeUtils.landSeaDetailStartClick(
                videoLiveListData.sourceBusinessId.toString(),
                videoLiveListData.live.liveName,
                "直播日历"
            )
        } else if (videoLiveListData.live.interactive) {
            // The two dialogs differ only in the text of the positive button: open when the app is
            // installed, download when it is not.
            if (adapter.checkJJXTAppInstalled()) {
                InteractLiveTipDialog.create(
                    false, adapter.context.resources.getString(R.string.goto_jjxt),
                    adapter.context.resources.getString(R.string.open),
                    adapter.context.resources.getString(R.string.vd_cancle),
                    InteractLiveTipDialog.GuideType.CC_GUIDE
                )
                    .show((adapter.context as BaseActivity).supportFragmentManager)
            } else {
                InteractLiveTipDialog.create(
                    false, adapter.context.resources.getString(R.string.goto_jjxt),
                    adapter.context.resources.getString(R.string.download),
                    adapter.context.resources.getString(R.string.vd_cancle),
                    InteractLiveTipDialog.GuideType.CC_GUIDE
                )
                    .show((adapter.context as BaseActivity).supportFragmentManager)
            }
        } else if (TimeUtils.dxMinutes(
                videoLiveListData.live.liveStartTime,
                System.currentTimeMillis()
            ) > 30 &&
            !videoLiveListData.live.appointment
        ) {
            val phone = StringBuilder()
            // The length check keeps substring(7, 11) in range, and shorter or non-matching
            // numbers are kept as they are.
            if (PhoneNumberUtils.isGlobalPhoneNumber(SharedSession.getInstance().phone)
                && SharedSession.getInstance().phone.length >= 11
            ) {
                // For example, "12345678901" becomes "123 **** 8901".
                phone.append(SharedSession.getInstance().phone.substring(0, 3))
                    .append(" **** ")
                    .append(SharedSession.getInstance().phone.substring(7, 11))
            } else {
                phone.append(SharedSession.getInstance().phone)
            }
            // The result is observed with the adapter's context as lifecycle owner, so a context
            // that does not implement LifecycleOwner throws a ClassCastException here.
            adapter.courseViewModel.videoLiveSubscribe(videoLiveListData.live.liveId.toString())
                .observe(adapter.context as LifecycleOwner){ voidDataResponseResult ->
                    when (voidDataResponseResult.status) {
                        ResponseResult.Status.ERROR -> {
                            Toast.makeText(
                                adapter.context,
                                "网络异常~",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        // No progress indicator is shown while the request is loading.
                        ResponseResult.Status.LOADING -> {
                        }
                        ResponseResult.Status.SUCCESS -> {
                            // The appointment flag changes only after the server succeeds.
                            // notifyItemChanged then rebinds just this row, using the position
                            // captured when the listener was built.
                            videoLiveListData.live.appointment = true
                            Toast.makeText(
                                adapter.context,
                                "预约成功",
                                Toast.LENGTH_LONG
                            ).show()
                            adapter.notifyItemChanged(position)
                            // The dialog appears only when system notifications are off and the
                            // config flag allows it.
                            if (!CommonUtils.isNotificationEnable(adapter.context)
                                && SharedConfig.getInstance().isNotificationShow
                            ) {
                                NotificationDialog.create(
                                    "开启【系统通知】，嗨学课堂会在直播开始前提醒你，不错过一节重要课程~",
                                    2,
                                    7
                                ).show(adapter.context.supportFragmentManager)
                            }
                        }
                    }
                }
        } else if (TimeUtils.dxMinutes(
                videoLiveListData.live.liveStartTime,
                System.currentTimeMillis()
            ) > 30 &&
            videoLiveListData.live.appointment
        ) {
            // This mirrors the subscribe branch and is reached only when the item is already
            // booked.
            adapter.courseViewModel.videoLiveUnSubscribe(videoLiveListData.live.liveId.toString())
                .observe(adapter.context as LifecycleOwner) { voidDataResponseResult ->
                    when (voidDataResponseResult.status) {
                        ResponseResult.Status.ERROR -> {
                            Toast.makeText(
                                adapter.context,
                                "网络异常~",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        ResponseResult.Status.LOADING -> {
                        }
                        ResponseResult.Status.SUCCESS -> {
                            videoLiveListData.live.appointment = false
                            adapter.notifyItemChanged(position)
                            Toast.makeText(
                                adapter.context,
                                "取消成功",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
        } else if (videoLiveListData.live.status == 4) {
            // Status 4 only shows a toast, with no request.
            Toast.makeText(
                adapter.context,
                "课程未正常上课",
                Toast.LENGTH_LONG
            ).show()
        } else if (videoLiveListData.live.status == 3 && videoLiveListData.live.playBackStatus == 3) {
            // For status 3 with playBackStatus 3 there is nothing to play, so only a toast is
            // shown.
            Toast.makeText(adapter.context, "该课程无回放", Toast.LENGTH_LONG).show()
        } else {
            (adapter.context as BaseActivity).showProgressDialog(false)
            // The progress dialog shown just before this call is closed in both callbacks, so it
            // does not stay on screen after a failure.
            RequestExcutor.execute(
                adapter.context, GetLiveVoRequest(
                    videoLiveListData.live.liveId
                ),
                object : HxJsonCallBack<LiveVo?>(adapter.context) {
                    override fun onSuccess(lzyResponse: LzyResponse<LiveVo?>) {
                        (adapter.context as BaseActivity).closeProgressDialog()
                        // The response data is typed LiveVo?, so startLive may receive null.
                        adapter.startLive(lzyResponse.data, videoLiveListData)
                    }
                    
                    override fun onFail(exception: Throwable) {
                        (adapter.context as BaseActivity).closeProgressDialog()
                    }
                })
        }
    }
}
