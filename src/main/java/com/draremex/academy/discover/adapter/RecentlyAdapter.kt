/*
 * Binds a list of VideoLiveListData into a RecyclerView of recent live-course cards. For each card
 * it picks which status badge, appointment button, progress layout and labels are visible, based
 * on live.status, live.playBackStatus, live.interactive and source. A tap first logs an analytics
 * event, then branches by item type. Source 1 items open a routed H5 page and interactive items
 * show a guide dialog. Other items subscribe or cancel, show a toast, or fetch a LiveVo that
 * startLive checks before toLiveActivity picks one of three live routes. Subscription callbacks
 * change the item's appointment flag and call notifyItemChanged so the card is redrawn.
 */
package com.draremex.academy.discover.adapter

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.draremex.academy.base.BaseActivity
import com.draremex.academy.base.entity.Live
import com.draremex.academy.base.entity.VideoLiveListData
import com.draremex.academy.common.ImageLoader
import com.draremex.academy.common.SharedConfig
import com.draremex.academy.common.SharedSession
import com.draremex.academy.network.HxJsonCallBack
import com.draremex.academy.network.RequestExcutor
import com.draremex.academy.network.databean.LiveVo
import com.draremex.academy.network.databean.LzyResponse
import com.draremex.academy.network.requests.CancelSubscribeRequest
import com.draremex.academy.network.requests.GetLiveVoRequest
import com.draremex.academy.network.requests.SubscribeRequest
import com.draremex.academy.utils.AnalyzeUtils
import com.draremex.academy.utils.CommonUtils
import com.draremex.academy.utils.Ln
import com.draremex.academy.utils.TimeUtils
import com.draremex.academy.utils.ToastAlone
import com.draremex.academy.view.dialog.InteractLiveTipDialog
import com.draremex.academy.view.dialog.NotificationDialog

import java.net.URLEncoder

import com.lzy.okgo.cache.CacheMode
import unnamed.DensityUtils
import unnamed.H5UrlConfig
import com.draremex.app.android.DraremexAcademy.h4.R
import com.sankuai.waimai.router.common.DefaultUriRequest
import com.sankuai.waimai.router.Router
import unnamed.VideoLiveListItemBase

/**
 * dataList is stored as given and read by index in binding and click handlers, so appointment
 * flags changed here land on the caller's own item objects.
 */
class RecentlyAdapter(private val activity: FragmentActivity, private val dataList: List<VideoLiveListData>) :
    RecyclerView.Adapter<RecentlyAdapter.MyViewHolder>() {

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Holders are reused, so each branch below must set every view it depends on. The source 1
     * overrides near the end run last and win over the status branches.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        val videoLiveListData = dataList[position]

        // A missing live or teacher falls back to the default head image, so a reused holder does
        // not keep the previous item's avatar.
        if (videoLiveListData.live != null && videoLiveListData.live.teacher != null) {
            ImageLoader.load(
                activity,
                videoLiveListData.live.teacher.icon,
                R.mipmap.ic_live_default_head,
                holder.binding.ivHead
            )
        } else {
            holder.binding.ivHead.setImageResource(R.mipmap.ic_live_default_head)
        }

        // INVISIBLE rather than GONE keeps the subject view's space, so the card layout does not
        // shift between items.
        if (videoLiveListData.live != null && !TextUtils.isEmpty(videoLiveListData.live.subjectName)) {
            holder.binding.tvSubject.visibility = View.VISIBLE
        } else {
            holder.binding.tvSubject.visibility = View.INVISIBLE
        }

        if (TextUtils.isEmpty(videoLiveListData.live.liveLabel)) {
            holder.binding.tvLabel.visibility = View.GONE
        } else {
            holder.binding.tvLabel.visibility = View.VISIBLE
            holder.binding.tvLabel.text = videoLiveListData.live.liveLabel
        }

        if (videoLiveListData.live.interactive) {
            holder.binding.tvHuDong.visibility = View.VISIBLE
        } else {
            holder.binding.tvHuDong.visibility = View.GONE
        }

        // 来源为陆海
        if (videoLiveListData.source == 1) {
            // The appointment-course and live-details views appear only for source 1 and are
            // hidden for every other source value.
            holder.binding.tvAppointmentCourse.visibility = View.VISIBLE
            holder.binding.tvLiveDetails.visibility = View.VISIBLE
        } else {
            holder.binding.tvAppointmentCourse.visibility = View.GONE
            holder.binding.tvLiveDetails.visibility = View.GONE
        }

        // isPlayBack holds only for status 3 with playBackStatus 1. That case shows layoutProgress
        // and hides the living badge, and every other combination goes through the status chain
        // below. tvStatus and proLine2 are reset to GONE first, and only statuses 1 and 2 with
        // playBackStatus 3 turn them back on.
        val isPlayBack = videoLiveListData.live.status == 3 && videoLiveListData.live.playBackStatus == 1
        holder.binding.tvStatus.visibility = View.GONE
        holder.binding.proLine2.visibility = View.GONE
        if (!isPlayBack) {
            // Badge views are forced visible and the appointment button hidden before the status
            // branches, so a reused holder starts from a known state.
            holder.binding.ivLiving.visibility = View.VISIBLE
            holder.binding.tvLiving.visibility = View.VISIBLE
            holder.binding.appointment.visibility = View.GONE
            // Inside this branch status 3 never has playBackStatus 1. A value of 2 shows the
            // generating badge, 3 shows the no-playback badge, and any other value hides only
            // tvLiving.
            if (videoLiveListData.live.status == 3) {
                if (videoLiveListData.live.playBackStatus == 2) {
                    holder.binding.ivLiving.setImageResource(R.mipmap.ic_course_calendar_generation)
                    holder.binding.tvLiving.text = "生成中"
                    holder.binding.tvLiving.setTextColor(activity.resources.getColor(R.color.color_80272755))
                } else if (videoLiveListData.live.playBackStatus == 3) {
                    holder.binding.ivLiving.setImageResource(R.mipmap.ic_course_calendar_no_playback)
                    holder.binding.tvLiving.text = "无回放"
                    holder.binding.tvLiving.setTextColor(activity.resources.getColor(R.color.color_80272755))
                } else {
                    holder.binding.tvLiving.visibility = View.GONE
                }
            } else if (videoLiveListData.live.status == 1) {

                if (videoLiveListData.live.playBackStatus == 3) {
                    holder.binding.tvStatus.visibility = View.VISIBLE
                    holder.binding.proLine2.visibility = View.VISIBLE
                } else {
                    holder.binding.tvStatus.visibility = View.GONE
                    holder.binding.proLine2.visibility = View.GONE
                }

                // A minute difference from 1 to 29 inclusive shows the "即将开始" badge. For example
                // 15 shows the starting badge, while 0, 30 or 45 hide the badge and show the
                // appointment button instead.
                val minutesDx = TimeUtils.dxMinutes(videoLiveListData.live.liveStartTime, System.currentTimeMillis())
                if (1 <= minutesDx && 29 >= minutesDx) {
                    holder.binding.ivLiving.setImageResource(R.mipmap.ic_course_calendar_starting)
                    holder.binding.tvLiving.text = "即将开始"
                    holder.binding.tvLiving.setTextColor(activity.resources.getColor(R.color.color_FFA64D))
                } else {
                    holder.binding.ivLiving.visibility = View.GONE
                    holder.binding.tvLiving.visibility = View.GONE
                    holder.binding.appointment.visibility = View.VISIBLE
                    // The appointment flag picks the button state: booked items get a disabled
                    // "取消预约" in the dim color, others an enabled "预约直播" in white.
                    if (videoLiveListData.live.appointment) {
                        holder.binding.appointment.isEnabled = false
                        holder.binding.appointment.text = "取消预约"
                        holder.binding.appointment.setTextColor(activity.resources.getColor(R.color.color_4d272755))
                    } else {
                        holder.binding.appointment.isEnabled = true
                        holder.binding.appointment.text = "预约直播"
                        holder.binding.appointment.setTextColor(activity.resources.getColor(R.color.white))
                    }
                }

            } else if (videoLiveListData.live.status == 2) {

                if (videoLiveListData.live.playBackStatus == 3) {
                    holder.binding.tvStatus.visibility = View.VISIBLE
                    holder.binding.proLine2.visibility = View.VISIBLE
                } else {
                    holder.binding.tvStatus.visibility = View.GONE
                    holder.binding.proLine2.visibility = View.GONE
                }
                // The liveing_anim drawable is cast to AnimationDrawable and started on every
                // bind; the cast throws if that resource is not an animation drawable.
                holder.binding.ivLiving.setImageResource(R.drawable.liveing_anim)
                (holder.binding.ivLiving.drawable as AnimationDrawable).start()
                holder.binding.tvLiving.text = "正在直播"
                holder.binding.tvLiving.setTextColor(activity.resources.getColor(R.color.color_FF4445))
            } else if (videoLiveListData.live.status == 4) {
                // Status 4 shows the no-live badge and text in the dim color.
                holder.binding.ivLiving.setImageResource(R.mipmap.ic_course_calendar_no_live)
                holder.binding.tvLiving.text = "未直播"
                holder.binding.tvLiving.setTextColor(activity.resources.getColor(R.color.color_80272755))
            }
            // In the non-playback path the progress layout is always hidden; only the playback
            // case shows it.
            holder.binding.layoutProgress.visibility = View.GONE
        } else {
            holder.binding.ivLiving.visibility = View.GONE
            holder.binding.tvLiving.visibility = View.GONE
            holder.binding.layoutProgress.visibility = View.VISIBLE
        }

        // executePendingBindings runs the binding's expressions immediately instead of waiting for
        // the next frame.
        holder.binding.setVideoLiveListData(dataList[position])
        holder.binding.executePendingBindings()

        // This runs after binding, so source 1 items always end with the label, interactive tag,
        // progress and appointment button hidden, whatever the branches above chose.
        if (videoLiveListData.source == 1) {
            holder.binding.tvLabel.visibility = View.GONE
            holder.binding.tvHuDong.visibility = View.GONE
            holder.binding.layoutProgress.visibility = View.GONE
            holder.binding.appointment.visibility = View.GONE
        }

        // A new listener is set on each bind. It captures this item and the position at bind time;
        // the async callbacks below pass that position to notifyItemChanged.
        holder.binding.root.setOnClickListener(object : View.OnClickListener {

            @Instrumented
            override fun onClick(v: View?) {

                // Analytics fields default to "无"; source 1 items report their sourceBusinessId as
                // the marketing account.
                var payType = "无"
                var marketingAccount = "无"
                if (videoLiveListData.source == 1) {
                    marketingAccount = videoLiveListData.sourceBusinessId.toString()
                    payType = "陆海"
                }

                AnalyzeUtils.eventLiveClick(
                    videoLiveListData.live.liveName,
                    videoLiveListData.live.liveId.toString(), payType,
                    "近期直播", marketingAccount, "无"
                )

                // Source 1 items never reach the live-entry logic. They route to the live_alert H5
                // page with taskId and from extras, log a start click, and return.
                if (videoLiveListData.source == 1) {
                    val builder = DefaultUriRequest(
                        activity,
                        H5UrlConfig.BASE_URL + "/live_alert"
                    )
                    builder.putExtra("taskId", videoLiveListData.sourceBusinessId)
                    builder.putExtra("from", "近期直播")
                    Router.startUri(builder)

                    AnalyzeUtils.landSeaDetailStartClick(
                        videoLiveListData.sourceBusinessId.toString(),
                        videoLiveListData.live.liveName, "近期直播"
                    )
                    return
                }

                // Cc互动直播、金九学堂直播
                if (videoLiveListData.live.interactive) {
                    // 检测本地是否已安装金九学堂
                    if (checkJJXTAppInstalled()) {
                        // Both branches build the same dialog and differ only in the confirm label
                        // (open versus download). The cast requires the host activity to be a
                        // BaseActivity.
                        val dialog = InteractLiveTipDialog.create(
                            false,
                            activity.resources.getString(R.string.goto_jjxt),
                            activity.resources.getString(R.string.open), activity.resources.getString(R.string.vd_cancle),
                            InteractLiveTipDialog.GuideType.CC_GUIDE
                        )
                        dialog.show((activity as BaseActivity).supportFragmentManager)
                    } else {
                        // 本地没有安装金九学堂APP，提示用户去下载
                        val dialog = InteractLiveTipDialog.create(
                            false,
                            activity.resources.getString(R.string.goto_jjxt),
                            activity.resources.getString(R.string.download), activity.resources.getString(R.string.vd_cancle),
                            InteractLiveTipDialog.GuideType.CC_GUIDE
                        )
                        dialog.show((activity as BaseActivity).supportFragmentManager)
                    }
                } else {
                    // 非互动直播
                    val minutesDx = TimeUtils.dxMinutes(videoLiveListData.live.liveStartTime, System.currentTimeMillis())
                    if (minutesDx > 30 && !videoLiveListData.live.appointment) {

                        // A global number of at least 11 characters keeps its first three and
                        // characters 7 to 10; for example "12345678901" becomes "123 **** 8901".
                        // Shorter or non-matching values are appended unchanged.
                        val phoneNumber = StringBuilder()
                        val phone = SharedSession.getInstance().phone
                        if (PhoneNumberUtils.isGlobalPhoneNumber(phone) && phone.length >= 11) {
                            phoneNumber.append(phone.substring(0, 3)).append(" **** ")
                                .append(phone.substring(7, 11))
                        } else {
                            phoneNumber.append(phone)
                        }

                        // The subscription call uses CacheMode.NO_CACHE, so the response is not
                        // served from the request cache.
                        RequestExcutor.execute(
                            activity, CacheMode.NO_CACHE,
                            SubscribeRequest(videoLiveListData.live.liveId.toString()),
                            object : HxJsonCallBack<ArrayList<VideoLiveListData?>?>(activity, false, false) {
                                override fun onSuccess(response: LzyResponse<ArrayList<VideoLiveListData?>?>?) {

                                    // The flag is set on the shared item before notifyItemChanged,
                                    // so the rebind shows the disabled "取消预约" button.
                                    videoLiveListData.live.appointment = true

                                    val toast = Toast.makeText(activity, "预约成功", Toast.LENGTH_LONG)
                                    toast.show()
                                    VdsAgent.showToast(toast)

                                    // The notification prompt appears only when system
                                    // notifications are off and the stored config still allows the
                                    // prompt.
                                    if (!CommonUtils.isNotificationEnable(activity) && SharedConfig.getInstance().isNotificationShow) {
                                        NotificationDialog.create(
                                            "开启【系统通知】，示例应用会在直播开始前提醒你，不错过一节重要课程~",
                                            2,
                                            7
                                        )
                                            .show(activity.supportFragmentManager)
                                    }

                                    notifyItemChanged(position)
                                }

                                // On failure only a toast is shown and the appointment flag keeps
                                // its old value.
                                override fun onFail(exception: Throwable) {
                                    ToastAlone.shortToast("网络异常~")
                                }
                            })
                    } else if (minutesDx > 30 && videoLiveListData.live.appointment) {
                        val request = CancelSubscribeRequest(videoLiveListData.live.liveId.toString())
                        RequestExcutor.execute(
                            activity, CacheMode.NO_CACHE, request,
                            object :
                                HxJsonCallBack<ArrayList<VideoLiveListData?>?>(activity, false, false) {
                                override fun onSuccess(response: LzyResponse<ArrayList<VideoLiveListData?>?>?) {

                                    // Cancel mirrors subscribe: the flag is cleared and the item
                                    // rebinds to the enabled "预约直播" button.
                                    videoLiveListData.live.appointment = false
                                    notifyItemChanged(position)

                                    val toast = Toast.makeText(activity, "取消成功", Toast.LENGTH_LONG)
                                    toast.show()
                                    VdsAgent.showToast(toast)

                                }

                                override fun onFail(exception: Throwable) {
                                    ToastAlone.shortToast("网络异常~")
                                }
                            })
                    } else if (videoLiveListData.live.status == 4) {
                        // Status 4 and the no-playback case end here with a toast and send no
                        // request.
                        val toast = Toast.makeText(activity, "课程未正常上课", Toast.LENGTH_LONG)
                        toast.show()
                        VdsAgent.showToast(toast)
                        return
                    } else if (videoLiveListData.live.status == 3 && videoLiveListData.live.playBackStatus == 3) {
                        val toast = Toast.makeText(activity, "该课程无回放", Toast.LENGTH_LONG)
                        toast.show()
                        VdsAgent.showToast(toast)
                        return
                    } else {
                        (activity as BaseActivity).showProgressDialog(false)
                        val getLiveVoRequest = GetLiveVoRequest(videoLiveListData.live.liveId)
                        RequestExcutor.execute(
                            activity, getLiveVoRequest,
                            object : HxJsonCallBack<LiveVo?>(activity) {
                                override fun onSuccess(lzyResponse: LzyResponse<LiveVo?>) {
                                    (activity as BaseActivity).closeProgressDialog()
                                    // The response data may be null; startLive returns without
                                    // action in that case.
                                    startLive(lzyResponse.data, videoLiveListData.live)
                                }

                                override fun onFail(exception: Throwable) {
                                    (activity as BaseActivity).closeProgressDialog()
                                }
                            })
                    }
                }
            }
        })

        // Only a one-item list gets a fixed 300x120 dp card with 16 dp start and 8 dp top margins;
        // larger lists keep the layout's own params.
        if (dataList.size == 1) {
            val params =
                LinearLayout.LayoutParams(
                    DensityUtils.dpToPx(activity, 300.0),
                    DensityUtils.dpToPx(activity, 120.0)
                )
            params.marginStart = (DensityUtils.dpToPx(activity, 16.0))
            params.topMargin = (DensityUtils.dpToPx(activity, 8.0))
            holder.binding.recentLayout.layoutParams = params
        }

        // 打点
        var payType = "无"
        var marketingAccount = "无"
        if (videoLiveListData.source == 1) {
            marketingAccount = videoLiveListData.sourceBusinessId.toString()
            payType = "陆海"
        }

        // An impression event is registered on the root view on each bind, with the same fields as
        // the click event.
        AnalyzeUtils.eventLiveImpression(
            holder.binding.root,
            videoLiveListData.live.liveName,
            videoLiveListData.live.liveId.toString(), payType,
            "近期直播", marketingAccount, "无"
        )
    }

    /**
     * startLive copies the list item's progress onto vo so it is carried into the serialized live
     * entry. A finished live is entered only when it has playback and supports it, and otherwise a
     * toast names the reason. An unfinished live is entered only when isIn30Minutes is true.
     */
    private fun startLive(vo: LiveVo?, live: Live) {
        if (vo == null) {
            return
        }

        vo.progress = live.progress

        if (vo.isFinishLive) {
            if (vo.isHavePlayback) {
                if (vo.isSupportPlayBack) {
                    toLiveActivity(vo, live)
                } else {
                    (activity as BaseActivity).showNotifyToast(R.string.video_no_generate_playback)
                }
            } else {
                (activity as BaseActivity).showNotifyToast(R.string.video_no_playback)
            }
        } else {
            if (vo.isIn30Minutes) {
                toLiveActivity(vo, live)
            } else {
                Ln.e("startLive 最多提前30min进直播间喔")
                (activity as BaseActivity).showNotifyToast(R.string.video_start_30_tips)
            }
        }
    }

    /**
     * liveWay 5 routes to /live_cc. Otherwise isFunTalk picks /live_ht, and anything else
     * /live_gensee. Every route gets the JSON of vo as LIVE_ENTRY and a fixed FROM_ENTRY_LIVE of
     * 216.
     */
    private fun toLiveActivity(vo: LiveVo?, live: Live) {
        if (vo == null) {
            return
        }

        if (live.liveWay == 5) {
            // The JSON is URL-encoded as UTF-8 so its quotes, braces and ampersands cannot break
            // the query string.
            val route =  "/live_cc?LIVE_ENTRY=" + URLEncoder.encode(Gson().toJson(vo), "utf-8") + "&FROM_ENTRY_LIVE=" + 216
            Router.startUri(activity, route)
        } else {
            if (vo.isFunTalk) {
                val route =  "/live_ht?LIVE_ENTRY=" + URLEncoder.encode(Gson().toJson(vo), "utf-8") + "&FROM_ENTRY_LIVE=" + 216
                Router.startUri(activity, route)
            } else {
                val route = "/live_gensee?LIVE_ENTRY=" + URLEncoder.encode(Gson().toJson(vo), "utf-8")  + "&FROM_ENTRY_LIVE=" + 216
                Router.startUri(activity, route)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // The item is inflated without a parent view; the single-item size is applied later in
        // onBindViewHolder.
        val binding: VideoLiveListItemBase = VideoLiveListItemBase.inflate(LayoutInflater.from(activity))
        return MyViewHolder(binding)
    }


    /**
     * The holder only keeps the generated binding, which onBindViewHolder reads for every view.
     */
    class MyViewHolder(val binding: VideoLiveListItemBase) : RecyclerView.ViewHolder(binding.root)

    /**
     * spaceLeft is in dp and converted to pixels on each call with the context's display metrics;
     * for example 8 at density 2.0 gives 16 px.
     */
    class RecentlySpaceItemDecoration(private var spaceLeft: Int, private var context: Context) :
        RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Layout position 0 gets no left offset, so spacing appears only between cards and not
            // before the first one.
            if (parent.getChildLayoutPosition(view) != 0) {
                outRect.left = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    spaceLeft.toFloat(), context.resources.displayMetrics
                ).toInt()
            }
        }
    }

    /**
     * && binds tighter than ||, so this reads serviceProvider 3 and either not finished, or
     * finished with playback present and supported.
     */
    private fun canCCGuide(vo: LiveVo): Boolean {
        return vo.serviceProvider == 3 //cc处理
                && (!vo.isFinishLive || vo.isHavePlayback && vo.isSupportPlayBack)
    }

    /**
     * 检测客户端是否安装金九学习APP
     */
    fun checkJJXTAppInstalled(): Boolean {
        // getPackageInfo throws NameNotFoundException when the package is not found. The catch
        // turns that into a null result, so the method returns false.
        var packageInfo: PackageInfo? = null
        val packageName = "com.draremex.highendclass"
        try {
            packageInfo = activity.packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            packageInfo = null
            e.printStackTrace()
        }
        return packageInfo != null
    }
}
