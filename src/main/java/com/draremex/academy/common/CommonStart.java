/*
 * Static helpers that open the app's screens. Each method builds an explicit Intent for one target
 * Activity, fills it with string-keyed extras and starts it, so the keys and extra types written
 * here must match what each target screen reads. Most methods call startActivity on the given
 * Context. The ones that need a reply take or cast to an Activity and call startActivityForResult
 * with a fixed or caller-given request code, so the reply arrives in that Activity's
 * onActivityResult. The live helpers pick one of three live screens from flags on a LiveVo or
 * LiveDownload and tag the launch with a source value under FROM_ENTRY_LIVE. A few helpers read
 * the signed-in session from SharedSession to build web query parameters, and one fetches a LiveVo
 * over the network before opening it.
 */
package com.draremex.academy.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.draremex.academy.base.BaseActivity;
import com.draremex.academy.base.BaseContanst;
import com.draremex.academy.base.SuperViewActivity;
import com.draremex.academy.discover.FreeCourseActivity;
import com.draremex.academy.discover.GoodsActivity;
import com.draremex.academy.discover.LiveMobileActivity;
import com.draremex.academy.discover.VodMobileActivity;
import com.draremex.academy.network.databean.VodModule;
import com.draremex.academy.vod.VodPlayerActivity;
import com.draremex.academy.download.LiveDownloadAdminListActivity;
import com.draremex.academy.exam.ExamChapterActivity;
import com.draremex.academy.exam.ExamOutlineActivity;
import com.draremex.academy.lesson.LessonActivity;
import com.draremex.academy.live.LiveActivity;
import com.draremex.academy.live.LiveCCActivity;
import com.draremex.academy.live.LiveHtActivity;
import com.draremex.academy.main.HomeActivity;
import com.draremex.academy.main.WebActivity;
import com.draremex.academy.me.LoginActivity;
import com.draremex.academy.me.RegisterSuccessActivity;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.URL;
import com.draremex.academy.network.databean.AdvertParam;
import com.draremex.academy.network.databean.BaseOrderVo;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.network.databean.GoodsModuleVo;
import com.draremex.academy.network.databean.GoodsVo;
import com.draremex.academy.network.databean.ImageQiniuResponse;
import com.draremex.academy.network.databean.LiveDownload;
import com.draremex.academy.network.databean.LiveMobileResponse;
import com.draremex.academy.network.databean.LiveMoudle;
import com.draremex.academy.network.databean.LiveVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.OrderRefundApplyVo;
import com.draremex.academy.network.databean.OrderRefundInfo;
import com.draremex.academy.network.databean.SaveOrderSceneVo;
import com.draremex.academy.network.databean.SubjectVo;
import com.draremex.academy.network.requests.GetLiveVoRequest;
import com.draremex.academy.order.CouponListActivity;
import com.draremex.academy.order.LoanActivity;
import com.draremex.academy.order.OrderCreateActivity;
import com.draremex.academy.order.OrderDetailActivity;
import com.draremex.academy.order.OrderListActivity;
import com.draremex.academy.order.apply.OrderApplyActivity;
import com.draremex.academy.order.apply.OrderApplyIDCardAddActivity;
import com.draremex.academy.order.apply.OrderApplyImageAddActivity;
import com.draremex.academy.order.apply.OrderApplyRefundPathActivity;
import com.draremex.academy.order.apply.OrderApplyRefundPathPeaceActivity;
import com.draremex.academy.order.apply.OrderApplyRefundStatusActivity;
import com.draremex.academy.question.CommonQuestion;
import com.draremex.academy.question.QuestionAnswerAddingActivity;
import com.draremex.academy.question.QuestionAnswerListActivity;
import com.draremex.academy.question.QuestionSelectionActivity;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.StringUtils;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.draremex.app.android.DraremexAcademy.h4.R;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.core.UriRequest;

/**
 * 公有界面跳转类，集中管理。
 * 全部采用静态方法跳转，无需实例化该类。
 */
@Deprecated
public class CommonStart {

    /**
     * Passed as the source value by every overload that has no known entry point; the boolean live
     * overload swaps in 601 only when its discover flag is true.
     */
    public static final int CHANNEL_HXKT_UNKNOWN = -1; // -1未知渠道

    public static final int CHANNEL_HXLX_DISCVOER = 601; // 发现页面
    public static final int CHANNEL_HXLX_WORK_ROOM_DETAIL = 602; // 工作室详情页面

    /**
     * Plain goods-screen launch. The int id is widened to long, so GOODS_ID is a long extra in
     * every goods overload and the screen can read it with one getter. FROM carries a
     * caller-chosen String label here.
     */
    public static void toGoodsDetailActivity(Context context,
                                             int goodsId, String from) {
        Intent intent = new Intent(context, GoodsActivity.class);

        intent.putExtra("GOODS_ID", (long) goodsId);
        intent.putExtra("FROM_WELCOME_ACTIVITY", false);

        intent.putExtra("FROM", from);
        context.startActivity(intent);
    }

    /**
     * 商品打开 （广告）
     *
     * @param context
     * @param goodsId
     * @param advertParam
     */
    public static void toGoodsDetailActivity(Context context,
                                             int goodsId, AdvertParam advertParam) {
        // Same extras as the plain form plus the advert parameters under ORDER_ADVERT. The FROM
        // label is a fixed string rather than caller-supplied, so every advert launch reports the
        // same source.
        Intent intent = new Intent(context, GoodsActivity.class);

        intent.putExtra("GOODS_ID", (long) goodsId);
        intent.putExtra("FROM_WELCOME_ACTIVITY", false);

        intent.putExtra("ORDER_ADVERT", advertParam);
        intent.putExtra("FROM", "广告");
        context.startActivity(intent);
    }

    /**
     * The welcome-screen flag is passed through instead of forced false. webTitle is stored under
     * JAVASCRIPT_CALLBACK_URL, the same key the order-detail and loan helpers use for their
     * callback value.
     */
    public static void toGoodsDetailActivity(Context context,
                                             int goodsId, String webTitle,
                                             boolean fromWelcomeActivity, String from) {
        Intent intent = new Intent(context, GoodsActivity.class);
        intent.putExtra("GOODS_ID", (long) goodsId);
        intent.putExtra("FROM_WELCOME_ACTIVITY", fromWelcomeActivity);
        intent.putExtra("JAVASCRIPT_CALLBACK_URL", webTitle);
        intent.putExtra("FROM", from);
        context.startActivity(intent);
    }

    /**
     * Carries an order scene object under ORDER_SCENE; FROM_WELCOME_ACTIVITY is always false in
     * this form.
     */
    public static void toGoodsDetailActivity(Context context,
                                             int goodsId, SaveOrderSceneVo scene, String from) {
        Intent intent = new Intent(context, GoodsActivity.class);
        intent.putExtra("GOODS_ID", (long) goodsId);
        intent.putExtra("FROM_WELCOME_ACTIVITY", false);
        intent.putExtra("ORDER_SCENE", scene);
        intent.putExtra("FROM", from);
        context.startActivity(intent);
    }

    /**
     * Opens order detail from an already-loaded order object under ORDER_INFO. Unlike the id-based
     * forms it sets neither ORDER_ID nor ORDER_AUTO_SHOW_PAY, so those extras are absent.
     */
    public static void toOrderDetail(Context context, BaseOrderVo orderVo) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("ORDER_INFO", orderVo);
        context.startActivity(intent);
    }

    /**
     * Delegates to the boolean overload with ORDER_AUTO_SHOW_PAY set to false.
     */
    public static void toOrderDetail(Context context, long orderId) {
        toOrderDetail(context, orderId, false);
    }

    /**
     * 跳转到订单详情
     *
     * @param context
     * @param orderId
     * @param webTitle
     */
    public static void toOrderDetail(Context context, long orderId,
                                     String webTitle) {
        // The webTitle argument goes under JAVASCRIPT_CALLBACK_URL, not under a title key, and
        // ORDER_AUTO_SHOW_PAY is forced false.
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("ORDER_ID", orderId);
        intent.putExtra("ORDER_AUTO_SHOW_PAY", false);
        intent.putExtra("JAVASCRIPT_CALLBACK_URL", webTitle);
        context.startActivity(intent);
    }

    /**
     * 跳转到订单列表
     *
     * @param context
     * @param index
     */
    public static void toOrderList(Context context, int index) {
        // index is passed unchanged under PAGE_INDEX; no range check is done here.
        Intent intent = new Intent(context, OrderListActivity.class);
        intent.putExtra("PAGE_INDEX", index);
        context.startActivity(intent);
    }

    /**
     * Base id form that the two-argument overload delegates to. ORDER_ID is a long extra here, as
     * in the other id forms.
     */
    public static void toOrderDetail(Context context, long orderId,
                                     boolean autoShowPay) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("ORDER_ID", orderId);
        intent.putExtra("ORDER_AUTO_SHOW_PAY", autoShowPay);
        context.startActivity(intent);
    }

    /**
     * 跳转到优惠券
     *
     * @param context
     */
    public static void toCouponList(Context context) {
        // No extras are set, so the coupon list opens with nothing preset.
        Intent intent = new Intent(context, CouponListActivity.class);
        context.startActivity(intent);
    }

    /**
     * GOODS_AUDITION is always true whatever the arguments; only the live flag varies per call.
     */
    public static void toPayOrderActivity(Context context,
                                          Goods4SaleVo goodsSaleVo, boolean auditionLive) {
        Intent intent = new Intent(context, OrderCreateActivity.class);
        intent.putExtra("GOODS_SALE_VO", goodsSaleVo);
        intent.putExtra("GOODS_AUDITION", true);
        intent.putExtra("GOODS_AUDITION_LIVE", auditionLive);
        context.startActivity(intent);
    }

    /**
     * Delegates with the welcome-screen flag false.
     */
    public static void toWebNoTitleActivity(Context context, String url) {
        toWebNoTitleActivity(context, url, false);
    }

    /**
     * WEB_TITLE_SHOW is forced false and no WEB_TITLE is set in this form.
     */
    public static void toWebNoTitleActivity(Context context, String url, boolean fromWelcomeActivity) {
        Intent intent = new Intent(context, WebActivity.class);

        intent.putExtra("WEB_URL", url);
        intent.putExtra("FROM_WELCOME_ACTIVITY", fromWelcomeActivity);
        intent.putExtra("WEB_TITLE_SHOW", false);
        context.startActivity(intent);
    }

    /**
     * 没有标题,有额外标识
     */
    public static void toWebNoTitleWithFlagActivity(Context context, String url, boolean fromWelcomeActivity, int flag) {
        // setFlags replaces every flag already on the intent with the caller's value. The caller
        // must pass the full combination it needs, for example FLAG_ACTIVITY_NEW_TASK when
        // starting from a non-Activity context.
        Intent intent = new Intent(context, WebActivity.class);

        intent.putExtra("WEB_URL", url);
        intent.putExtra("FROM_WELCOME_ACTIVITY", fromWelcomeActivity);
        intent.setFlags(flag);
        intent.putExtra("WEB_TITLE_SHOW", false);
        context.startActivity(intent);
    }

    /**
     * 打开帮助，须传url中的唯一标识，即access_id
     *
     * @param context
     * @param access_id
     */
    public static void toWebViewWithIdActivity(Context context, String access_id, String title) {
        // Only the help identifier under WEB_ID and a title are sent; no WEB_URL is set in this
        // form.
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("WEB_ID", access_id);
        intent.putExtra("WEB_TITLE", title);
        context.startActivity(intent);
    }

    //打开webBrowser
    public static void toWebViewActivity(Context context, String url,
                                         String title) {
        // Plain titled web page; the title-show and append-params extras are left unset.
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("WEB_URL", url);
        intent.putExtra("WEB_TITLE", title);
        context.startActivity(intent);
    }

    //打开webBrowser, 指定课程
    public static void toWebViewActivity(Context context, String url,
                                         String title, Goods4SaleVo goods4SaleVo) {
        // Same as the plain form plus the course object under GOODS_SALE_VO. toLuHiWebActivity
        // opens its pages through this overload.
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("GOODS_SALE_VO", goods4SaleVo);
        intent.putExtra("WEB_URL", url);
        intent.putExtra("WEB_TITLE", title);
        context.startActivity(intent);
    }

    /**
     * 直接传入h5内容字符串，打开webview
     *
     * @param context
     */
    public static void toWebViewWithContentActivity(Context context, String content, String title, int requestCode) {
        // The page HTML itself travels in WEB_CONTENT instead of a URL, and WEB_CLOSE_DIRECT is
        // true. context must actually be an Activity: the cast below throws ClassCastException
        // otherwise, and the reply comes back to that Activity with requestCode.
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("WEB_CONTENT", content);
        intent.putExtra("WEB_TITLE", title);
        intent.putExtra("WEB_CLOSE_DIRECT", true);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * URL variant that also waits for a reply, with the same Activity-cast precondition;
     * showTitleShare drives WEB_TITLE_SHOW.
     */
    public static void toWebViewWithUrlActivity(Context context, String url, String title, int requestCode, boolean showTitleShare) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("WEB_URL", url);
        intent.putExtra("WEB_TITLE", title);
        intent.putExtra("WEB_CLOSE_DIRECT", true);
        intent.putExtra("WEB_TITLE_SHOW", showTitleShare);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * 打开webview，直接跳转到h5页面
     *
     * @param context
     * @param url
     * @param title
     * @param showTitleShare
     * @param extraParam
     */
    public static void toWebViewWithUrlActivity(Context context, String url, String title, boolean showTitleShare, String extraParam) {
        // Variant of the URL form that asks for no reply, so any Context works. It adds a
        // free-form string under EXTRA_PARAMS.
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("WEB_URL", url);
        intent.putExtra("WEB_TITLE", title);
        intent.putExtra("EXTRA_PARAMS", extraParam);
        intent.putExtra("WEB_CLOSE_DIRECT", true);
        intent.putExtra("WEB_TITLE_SHOW", showTitleShare);
        context.startActivity(intent);
    }

    public static void toWebViewActivity(Context context, String url,
                                         String title, boolean ifTitleShow) {
        // ifTitleShow controls WEB_TITLE_SHOW; IS_APPEND_DEFAULT_PARAMS is left unset here.
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("WEB_URL", url);
        intent.putExtra("WEB_TITLE", title);
        intent.putExtra("WEB_TITLE_SHOW", ifTitleShow);
        context.startActivity(intent);
    }

    public static void toWebViewActivity(Context context, String url,
                                         String title, boolean ifTitleShow,
                                         boolean isAppendDefaultParams) {
        // Like the title-show form, but also hands the caller's choice to the web screen under
        // IS_APPEND_DEFAULT_PARAMS.
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("WEB_URL", url);
        intent.putExtra("WEB_TITLE", title);
        intent.putExtra("WEB_TITLE_SHOW", ifTitleShow);
        intent.putExtra("IS_APPEND_DEFAULT_PARAMS", isAppendDefaultParams);
        context.startActivity(intent);
    }

    /**
     * Same extras as the append-params form plus FROM as the int 1 and the answer string under
     * NPS_ANSWER. FROM is an int here and in the invoice helpers but a String in the goods
     * helpers, so each receiver must read the type its sender wrote.
     */
    public static void toWebViewActivityFromNps(Context context, String url,
                                                String title, boolean ifTitleShow,
                                                boolean isAppendDefaultParams, String dismissAnswer) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("WEB_URL", url);
        intent.putExtra("WEB_TITLE", title);
        intent.putExtra("WEB_TITLE_SHOW", ifTitleShow);
        intent.putExtra("IS_APPEND_DEFAULT_PARAMS", isAppendDefaultParams);
        intent.putExtra("FROM", 1);//来源Nps
        intent.putExtra("NPS_ANSWER", dismissAnswer);
        context.startActivity(intent);
    }

    /**
     * 跳转到用户协议
     *
     * @param context
     */
    public static void toUserAgreement(Context context) {
        // Fixed agreement page; the title comes from a string resource, so it follows the device
        // locale.
        toWebViewActivity(context, "http://mobile.learning.example/help/agreement_m.html",
                context.getString(R.string.user_agreement));
    }

    public static void onUserPrivacyAgreement(Context context) {
        // Fixed privacy page, opened through the plain two-argument web form with a resource
        // title.
        toWebViewActivity(context, "http://mobile.learning.example/v5/privacy",
                context.getString(R.string.draremex_privacy_sketch));
    }

    /**
     * 注册成功页面
     *
     * @param context
     */
    public static void toRegisterSuccess(Context context) {
        Intent intent = new Intent(context, RegisterSuccessActivity.class);
        context.startActivity(intent);
    }

    public static void toFreeCourseActivity(Context context) {
        Intent intent = new Intent(context, FreeCourseActivity.class);
        context.startActivity(intent);
    }

    /**
     * Resumes a recorded lesson: the player takes the module as VodPlayerActivity.Router passes it.
     */
    public static void toVodActivity(Context context, VodModule vodModule) {
        Intent intent = new Intent(context, VodPlayerActivity.class);
        intent.putExtra("VIDEO_MODULE", vodModule);
        context.startActivity(intent);
    }

    /**
     * @param context
     * @param download
     */
    public static void toLiveActivity(Context context,
                                      LiveDownload download) {
        if (context == null || download == null) {
            return;
        }
        // Dispatch order matters. A download whose FunTalk flag is set goes to the Ht screen even
        // if it also reports CC, and the ZSWD check is reached only when neither earlier flag
        // holds.
        Intent intent = new Intent();
        if (download.isFunTalk()) {
            intent.setClass(context, LiveHtActivity.class);
        } else if (download.isCC()) {
            intent.setClass(context, LiveCCActivity.class);
        } else if (download.isZSWD()) {
            intent.setClass(context, LiveActivity.class);
        }
        intent.putExtra("DOWNLOAD_INFO", download);
        //来源
        intent.putExtra("FROM_ENTRY_LIVE", 203);
        context.startActivity(intent);
    }

    /**
     * 跳转到直播界面
     *
     * @param context
     * @param intent
     * @param isTalk
     */
    public static void toLiveActivity(Context context,
                                      Intent intent, boolean isTalk, boolean isCC) {
        // The caller builds the extras and this method only picks the screen; setClass overwrites
        // any target already on the intent. Talk wins over CC, and the plain live screen is the
        // fallback.
        if (context == null || intent == null) {
            return;
        }
        if (isTalk) {
            intent.setClass(context, LiveHtActivity.class);
        } else if (isCC) {
            intent.setClass(context, LiveCCActivity.class);
        } else {
            intent.setClass(context, LiveActivity.class);
        }
        context.startActivity(intent);
    }

    /**
     * Only liveVo is null-checked; context is not. FunTalk is tested before CC, so a vo that
     * reports both opens the Ht screen.
     */
    public static void toLiveActivity(Context context, LiveVo liveVo, LiveMoudle moudle) {
        if (null == liveVo) return;
        Intent intent = new Intent();
        if (liveVo.isFunTalk()) {
            intent.setClass(context, LiveHtActivity.class);
        } else if (liveVo.isCC()) {
            intent.setClass(context, LiveCCActivity.class);
        } else {
            intent.setClass(context, LiveActivity.class);
        }
        intent.putExtra("LIVE_ENTRY", liveVo);
        intent.putExtra("GOODS_INTENT_DATA", moudle);
        // Source fixed at 204 for this module-carrying form.
        intent.putExtra("FROM_ENTRY_LIVE", 204);//来源
        context.startActivity(intent);
    }

    /** Opens the live screen of liveVo with no known source. */
    public static void toLiveActivity(Context context, LiveVo liveVo) {
        toLiveActivity(context, liveVo, CHANNEL_HXKT_UNKNOWN);
    }

    /** Opens the live screen of liveVo; fromDiscover gives the discover page as its source. */
    public static void toLiveActivity(Context context, LiveVo liveVo, boolean fromDiscover) {
        toLiveActivity(context, liveVo, fromDiscover ? CHANNEL_HXLX_DISCVOER : CHANNEL_HXKT_UNKNOWN);
    }

    public static void toLiveActivity(Context context, LiveVo liveVo, int from) {
        if (liveVo == null) return;
        Intent intent = new Intent();
        // This overload tests CC before FunTalk, the reverse of the other LiveVo forms. A vo
        // reporting both flags opens the CC screen here but the Ht screen elsewhere.
        if (liveVo.isCC()) {
            intent.setClass(context, LiveCCActivity.class);
        } else if (liveVo.isFunTalk()) {
            intent.setClass(context, LiveHtActivity.class);
        } else {
            intent.setClass(context, LiveActivity.class);
        }
        intent.putExtra("LIVE_ENTRY", liveVo);
        // from is the caller's channel, for example 601 from the discover overload or -1 when the
        // source is unknown.
        intent.putExtra("FROM_ENTRY_LIVE", from);//来源
        context.startActivity(intent);
    }

    /**
     * Starts the matching live screen and also returns the class it chose, so the caller can tell
     * which screen opened. It returns null and starts nothing when liveVo is null, and the source
     * is fixed at 206.
     */
    public static Class toLiveActivityForClass(Context context,
                                               LiveVo liveVo) {
        if (null == liveVo) return null;
        Intent intent = new Intent();
        Class liveClass = null;
        if (liveVo.isFunTalk()) {
            liveClass = LiveHtActivity.class;
            intent.setClass(context, liveClass);
        } else if (liveVo.isCC()) {
            liveClass = LiveCCActivity.class;
            intent.setClass(context, liveClass);
        } else {
            liveClass = LiveActivity.class;
            intent.setClass(context, liveClass);
        }
        intent.putExtra("LIVE_ENTRY", liveVo);
        intent.putExtra("FROM_ENTRY_LIVE", 206);//来源
        context.startActivity(intent);
        return liveClass;
    }

    /** The course-screen form with no known source. */
    public static void toLiveActivity(BaseActivity activity, LiveVo liveVo, GoodsModuleVo moduleVo,
                                      Goods4SaleVo goodsSaleVo, ArrayList<LiveVo> liveList, boolean courseFree) {
        toLiveActivity(activity, liveVo, moduleVo, goodsSaleVo, liveList, courseFree, CHANNEL_HXKT_UNKNOWN);
    }

    /**
     * 跳转到直播播放或回放界面
     * 跳转之前的检查处理：
     * 1.已结束且不支持回放的直播课提示无回放；否则课程须在开始前30分钟内才可跳转。
     *
     * @param activity
     * @param liveVo
     * @param moduleVo
     * @param goodsSaleVo
     * @param liveList
     * @param courseFree
     * @param from
     */
    public static void toLiveActivity(BaseActivity activity,
                                      LiveVo liveVo, GoodsModuleVo moduleVo,
                                      Goods4SaleVo goodsSaleVo,
                                      ArrayList<LiveVo> liveList,
                                      boolean courseFree, int from) {
        if (null == liveVo) {
            return;
        }
        // A finished live without playback only shows a dialog and stops. A finished live that
        // does support playback falls through to the time check below, so it opens only if
        // isIn30Minutes also holds for it.
        if (liveVo.isFinishLive()) {//结束直播
            if (liveVo.isNotSupportPlayBack()) {
                activity.showAlertDialog("", activity.getString(R.string.video_no_playback),
                        activity.getString(R.string.main_confirm), null);
                return;
            }
        }
        // Outside the window a toast is shown and nothing starts.
        if (liveVo.isIn30Minutes()) {
            Intent intent = new Intent();
            intent.putExtra("LIVE_ENTRY", liveVo);
            // Lists longer than 100 go to SharedSession instead of the intent, which keeps the
            // extras small because intent data crosses processes through a size-limited binder
            // transaction. For example, 101 lives take the SharedSession path while 100 go in
            // LIVE_LIST. A null or empty list sets neither.
            if (ListUtils.isNotEmpty(liveList)) {
                if (liveList.size() > 100) {
                    SharedSession.getInstance().setLiveVos(liveList);
                } else {
                    intent.putExtra("LIVE_LIST", liveList);
                }
            }
            intent.putExtra("GOODS_SALE_VO", goodsSaleVo);
            intent.putExtra("COURSE_FREE", courseFree);
            // A fresh module record is always sent, even when moduleVo is null. In that case only
            // the subject id and name are filled and the goods fields keep their defaults.
            LiveMoudle moudle = new LiveMoudle();
            moudle.setSubjectId(liveVo.getSubjectId());
            moudle.setSubjectName(liveVo.getSubjectName());
            if (moduleVo != null) {
                // Writes the teacher image onto the caller's own liveVo object, so the change is
                // still visible to the caller after this method returns.
                liveVo.setTeacherImg(moduleVo.getTeacherUrl());
                moudle.setGoodsId(moduleVo.getGoodsId());
                moudle.setCategoryId(moduleVo.getCategoryId());
                moudle.setGoodsCatelogId(moduleVo.getGoodsCatalogId());
                moudle.setModuleName(moduleVo.getModuleName());
                moudle.setModuleId(moduleVo.getModuleId());
                moudle.setSuitableDate(moduleVo.getSuitableDateInt());
            }
            intent.putExtra("GOODS_INTENT_DATA", moudle);
            intent.putExtra("FROM_ENTRY_LIVE", from);//来源
            // The flags on liveVo choose the screen through the intent-based overload, with
            // FunTalk tested before CC.
            toLiveActivity(activity, intent, liveVo.isFunTalk(), liveVo.isCC());
        } else {
            activity.showNotifyToast(R.string.video_start_30_tips);
        }
    }

    /**
     * 按直播ID请求直播信息，成功后跳转到直播界面
     *
     * @param context
     * @param liveId
     */
    public static void toLiveActivityById(final Context context, int liveId) {
        // Asynchronous: this returns at once and the screen opens later in onSuccess, but only if
        // the response carries a LiveVo. A null payload opens nothing, and onFail is empty, so a
        // failed request also leads to no navigation.
        RequestExcutor.execute(context, new GetLiveVoRequest(liveId), new HxJsonCallBack<LiveVo>(context) {

            @Override
            public void onSuccess(LzyResponse<LiveVo> response) {
                if (response.getData() != null) {
                    // Reuses the class-returning form and ignores its return value; the source
                    // recorded for this path is that form's fixed 206.
                    CommonStart.toLiveActivityForClass(context, response.getData());
                }
            }

            @Override
            public void onFail(Throwable e) {
                // no handler
            }
        });
    }

    /**
     * 免费课程
     *
     * @param context
     * @param goods4SaleVo
     */
    public static void toLessonActivity(Context context, Goods4SaleVo goods4SaleVo) {
        // COURSE_FREE is always true and COURSE_TYPE is fixed at 210 in this form.
        Intent intent = new Intent(context, LessonActivity.class);
        intent.putExtra("GOODS_SALE_VO", goods4SaleVo);
        intent.putExtra("COURSE_FREE", true);
        intent.putExtra("COURSE_TYPE", 210);
        context.startActivity(intent);
    }

    /**
     * 选择科目
     *
     * @param context
     */
    public static void toSelectCategory(Context context) {
        // Navigates through the URI router by path rather than by an explicit class, so the path
        // must be registered with that router.
        Router.startUri(new UriRequest(context, "/common/sku/category"));
    }

    public static void toLoginActivity(Activity activity,
                                       String telephone, boolean isRegister) {
        // NEW_TASK together with CLEAR_TASK finishes every activity in the existing task, so the
        // login screen becomes the only one in its task.
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("LOGIN_FROM_BIND", true);
        intent.putExtra("LOGIN_PHONE_IS_EXIST", isRegister);
        // The number is sent only when StringUtils.checkPhone accepts it; otherwise the login
        // screen gets no LOGIN_PHONE extra.
        if (StringUtils.checkPhone(telephone)) {
            intent.putExtra("LOGIN_PHONE", telephone);
        }
        activity.startActivity(intent);
    }

    public static void toLiveDownloadActivity(Activity activity) {
        // The reply comes back to the given activity with request code 100.
        Intent intent = new Intent(activity,
                LiveDownloadAdminListActivity.class);
        activity.startActivityForResult(intent, 100);
    }

    /**
     * As toLiveActivity with the entry channel unknown.
     */
    public static Class toLiveActivity(Context context, LiveMobileResponse liveMobileResponse) {
        return toLiveActivity(context, liveMobileResponse, CHANNEL_HXKT_UNKNOWN);
    }

    public static Class toLiveActivity(Context context, LiveMobileResponse liveMobileResponse, int from) {
        // liveMobileResponse must be non-null, since getType is called on it at once.
        int type = liveMobileResponse.getType();
        Intent intent = null;
        Class liveClass = null;
        // Type 0 opens the mobile live screen and type 1 the mobile VOD screen. Any other type
        // starts nothing and returns null, so callers can test the return value for that case.
        if (type == 0) {
            intent = new Intent(context, LiveMobileActivity.class);
            liveClass = LiveMobileActivity.class;
        } else if (type == 1) {
            intent = new Intent(context, VodMobileActivity.class);
            liveClass = VodMobileActivity.class;
        }

        if (intent != null) {
            intent.putExtra("LIVE_MOBILE", liveMobileResponse);
            // FROM is an int channel here, for example -1 when coming from the two-argument
            // overload.
            intent.putExtra("FROM", from);
            context.startActivity(intent);
        }
        return liveClass;
    }

    public static void toHome(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到试卷界面
     *
     * @param context
     * @param categoryId
     * @param businessId
     */
    public static void toPaperExamActivity(Context context, int categoryId, int subjectId,
                                           int businessId) {
        // A null context returns silently before any intent is built.
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, ExamChapterActivity.class);
        intent.putExtra("CATEGORY_ID", categoryId);
        intent.putExtra("SUBJECT_ID", subjectId);
        intent.putExtra("BUSINESS_ID", businessId);
        context.startActivity(intent);
    }

    /**
     * 跳转到贷款页面
     *
     * @param context
     * @param orderId
     */
    public static void toLoanActivity(Context context, long orderId, String orderNo, boolean activeOrder) {
        // The order number and activeOrder flag travel with the id; ORDER_ID is a long extra.
        Intent intent = new Intent(context, LoanActivity.class);
        intent.putExtra("ORDER_ID", orderId);
        intent.putExtra("ORDER_NO", orderNo);
        intent.putExtra("ACTIVE_ORDER", activeOrder);
        context.startActivity(intent);
    }

    /**
     * Same as the four-argument form plus the callback value under JAVASCRIPT_CALLBACK_URL.
     */
    public static void toLoanActivity(Context context, long orderId, String orderNo, boolean activeOrder, String javascriptCallbackUrl) {
        Intent intent = new Intent(context, LoanActivity.class);
        intent.putExtra("ORDER_ID", orderId);
        intent.putExtra("ORDER_NO", orderNo);
        intent.putExtra("ACTIVE_ORDER", activeOrder);
        intent.putExtra("JAVASCRIPT_CALLBACK_URL", javascriptCallbackUrl);
        context.startActivity(intent);
    }

    /**
     * 跳转到office预览
     *
     * @param context
     * @param url
     * @param title
     */
    public static void toSuperViewActivity(Context context, String url, String title) {
        // TextUtils.isEmpty covers both null and "", and in either case nothing opens.
        if (TextUtils.isEmpty(url))
            return;
        Intent intent = new Intent(context, SuperViewActivity.class);
        intent.putExtra("FILE_URL", url);
        intent.putExtra("WEB_TITLE", title);
        context.startActivity(intent);
    }

    /**
     * 图片预览（可删除）
     *
     * @param activity
     * @param imageItems
     * @param position
     */
    public static void toImageActivity(Activity activity, List<ImageItem> imageItems, int position) {
        // Returns without opening when the activity is null or the list is null or empty.
        if (activity == null || ListUtils.isEmpty(imageItems))
            return;

        Intent intentPreview = new Intent(activity, ImagePreviewDelActivity.class);
        // The cast requires imageItems to actually be an ArrayList; any other List implementation
        // throws ClassCastException here.
        intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) imageItems);
        intentPreview.putExtra("selected_image_position", position);
        // Deletion is switched off, so this preview is view-only.
        intentPreview.putExtra(ImagePreviewDelActivity.EXTRA_CAN_DELETE, false);
        activity.startActivity(intentPreview);
    }

    public static void toImage2Activity(Activity activity, List<String> imageUrls, int position) {
        if (activity == null || ListUtils.isEmpty(imageUrls))
            return;
        // Converts the URL strings into ImageItem objects with CommonQuestion.createImageItems,
        // then reuses the preview path above, where the list check runs again on the converted
        // list.
        toImageActivity(activity, CommonQuestion.createImageItems(imageUrls), position);
    }

    public static void toImageAddGridActivity(Activity activity, ImageQiniuResponse imageQiniuResponse) {
        // Request code 11 tells this reply apart from the ID-card picker's 10 in the caller's
        // onActivityResult; both screens receive the upload data under IMAGE_URLS.
        Intent intent = new Intent(activity, OrderApplyImageAddActivity.class);
        intent.putExtra("IMAGE_URLS", imageQiniuResponse);
        activity.startActivityForResult(intent, 11);
    }

    public static void toImageAddIdCardActivity(Activity activity, ImageQiniuResponse imageQiniuResponse) {
        // Same IMAGE_URLS extra as the grid picker, but a different screen and request code 10.
        Intent intent = new Intent(activity, OrderApplyIDCardAddActivity.class);
        intent.putExtra("IMAGE_URLS", imageQiniuResponse);
        activity.startActivityForResult(intent, 10);
    }

    /**
     * 跳档|转报 - 渠道选择界面 orderPayType2:当前支付的方式
     */
    public static void toOrderRefundPathActivity(Context context, boolean isRefund, String orderNo, int orderId, long goodsId, String goodsName, int isSpiltOrder,
                                                 String orderPayType, OrderRefundInfo refundInfo, int orderPayType2) {
        // ORDER_ID is an int extra here while GOODS_ID is a long, so the receiver must read each
        // with the matching getter. orderPayType is a String, while orderPayType2 is an int under
        // ORDER_PAY_TYPE_2.
        Intent intent = new Intent(context, OrderApplyRefundPathActivity.class);
        intent.putExtra("ORDER_APPLY_IS_REFUND", isRefund);
        intent.putExtra("ORDER_NO", orderNo);
        intent.putExtra("ORDER_ID", orderId);
        intent.putExtra("GOODS_ID", goodsId);
        intent.putExtra("GOODS_NAME", goodsName);
        intent.putExtra("ORDER_IS_SPILTORDER", isSpiltOrder);
        intent.putExtra("ORDER_PAY_TYPE", orderPayType);
        intent.putExtra("ORDER_REFUND_INFO", refundInfo);
        intent.putExtra("ORDER_PAY_TYPE_2", orderPayType2);
        context.startActivity(intent);
    }

    /**
     * 跳档|转报 - 渠道选择界面
     */
    public static void toOrderRefundPathPeaceActivity(Context context, boolean isRefund, String orderNo, int orderId, long goodsId, String goodsName,
                                                      int isSpiltOrder, String orderPayType, OrderRefundInfo refundInfo, int orderPayType2) {
        // Writes exactly the same keys and types as the refund-path helper above; only the target
        // screen differs.
        Intent intent = new Intent(context, OrderApplyRefundPathPeaceActivity.class);
        intent.putExtra("ORDER_APPLY_IS_REFUND", isRefund);
        intent.putExtra("ORDER_NO", orderNo);
        intent.putExtra("ORDER_ID", orderId);
        intent.putExtra("GOODS_ID", goodsId);
        intent.putExtra("GOODS_NAME", goodsName);
        intent.putExtra("ORDER_IS_SPILTORDER", isSpiltOrder);
        intent.putExtra("ORDER_PAY_TYPE", orderPayType);
        intent.putExtra("ORDER_REFUND_INFO", refundInfo);
        intent.putExtra("ORDER_PAY_TYPE_2", orderPayType2);
        context.startActivity(intent);
    }

    /**
     * 订单退款页状态
     */
    public static void toOrderApplyStatusRefundActivity(Context context, String orderNo, long goodsId, boolean isRefund, int orderPayType2) {
        // Carries the order number, long goods id, int pay type and the refund flag; no order id
        // is sent.
        Intent intent = new Intent(context, OrderApplyRefundStatusActivity.class);
        intent.putExtra("GOODS_ID", goodsId);
        intent.putExtra("ORDER_NO", orderNo);
        intent.putExtra("ORDER_PAY_TYPE_2", orderPayType2);
        intent.putExtra("ORDER_APPLY_IS_REFUND", isRefund);
        context.startActivity(intent);
    }

    /**
     * 跳档|转报 - 信息修改界面
     */
    public static void toOrderApplyActivity(Context context, boolean isRefund, int orderId, long goodsId, List<SubjectVo> subjectVos, String orderNo, int categoryID) {
        // subjectVos must be an ArrayList for the cast that selects the Serializable putExtra. A
        // null list passes the cast and is stored as null. ORDER_ID is an int here.
        Intent intent = new Intent(context, OrderApplyActivity.class);
        intent.putExtra("ORDER_APPLY_IS_REFUND", isRefund);
        intent.putExtra("ORDER_ID", orderId);
        intent.putExtra("GOODS_ID", goodsId);
        intent.putExtra("SUBJECTVOS", (ArrayList<SubjectVo>) subjectVos);
        intent.putExtra("CATEGORY_ID", categoryID);
        intent.putExtra("ORDER_NO", orderNo);
        context.startActivity(intent);
    }

    /**
     * 跳档|转报 - 信息修改界面
     */
    public static void toOrderApplyActivity(Context context, boolean isRefund, OrderRefundApplyVo orderRefundApplyVo, int orderId, long goodsId,
                                            long orderGoodsId, List<SubjectVo> subjectVos, String orderNo, int categoryID) {
        // Adds the refund apply object and a long ORDER_GOODS_ID to the first form's extras; the
        // same ArrayList cast applies.
        Intent intent = new Intent(context, OrderApplyActivity.class);
        intent.putExtra("ORDER_APPLY_IS_REFUND", isRefund);
        intent.putExtra("ORDER_REFUND_APPLY_VO", orderRefundApplyVo);
        intent.putExtra("ORDER_ID", orderId);
        intent.putExtra("ORDER_GOODS_ID", orderGoodsId);
        intent.putExtra("GOODS_ID", goodsId);
        intent.putExtra("SUBJECTVOS", (ArrayList<SubjectVo>) subjectVos);
        intent.putExtra("CATEGORY_ID", categoryID);
        intent.putExtra("ORDER_NO", orderNo);
        context.startActivity(intent);
    }

    public static void toGoodsHelp(Context context) {
        // 当前无操作
    }

    /**
     * 购买协议页面，标题为默认的“购买协议”
     */
    public static void toAgreementBuy(Context context, String goodsId, String orderPrice) {
        // Delegates with the default title taken from resources.
        toAgreementBuy(context, context.getString(R.string.agreement_buy_title), goodsId, orderPrice);
    }

    /**
     * 购买协议页面
     *
     * @param context
     * @param goodsId
     * @param orderPrice
     */
    public static void toAgreementBuy(Context context, String name, String goodsId, String orderPrice) {
        // The session key and uid are read from SharedSession at call time. The generated
        // parameter string is appended straight to the fixed agreement URL constant.
        Map<String, String> params = new HashMap<>();
        params.put("sk", SharedSession.getInstance().getSk());
        params.put("uid", String.valueOf(SharedSession.getInstance().getUid()));
        params.put("app_key", "YOUR_APP_KEY");
        params.put("goodsId", goodsId);
        params.put("encrypt_key", "YOUR_ENCRYPT_KEY");
        params.put("orderPrice", orderPrice);
        String url = URL.USER_AGREEMENT_BUY + StringUtils.getUrlParamsByMap(params);

        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("WEB_URL", url);
        intent.putExtra("WEB_TITLE", name);
        intent.putExtra("WEB_SCROLLER_SHOW", true);
        intent.putExtra("WEB_CLOSE_DIRECT", true);
        context.startActivity(intent);
    }

    /**
     * 通知网页
     *
     * @param context
     * @param name
     * @param url
     */
    public static void toNoticeHtml(Context context, String name, String url) {
        // Same extras as the purchase agreement page, but with a caller-given URL and no session
        // parameters.
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("WEB_URL", url);
        intent.putExtra("WEB_TITLE", name);
        intent.putExtra("WEB_SCROLLER_SHOW", true);
        intent.putExtra("WEB_CLOSE_DIRECT", true);
        context.startActivity(intent);
    }

    /**
     * 打开附加用户参数的H5页面
     *
     * @param context
     * @param baseUrl
     * @param title
     */
    public static void toLuHiWebActivity(Context context, String baseUrl, String title, Goods4SaleVo goods) {
        // baseUrl must already contain a query part, since this call appends a bare "&" followed
        // by the generated parameters.
        Map<String, String> params = new HashMap<>();
        params.put("sk", SharedSession.getInstance().getSk());
        params.put("uid", String.valueOf(SharedSession.getInstance().getUid()));
        params.put("app_key", "YOUR_APP_KEY");
        params.put("encrypt_key", "YOUR_ENCRYPT_KEY");
        params.put("categoryId", String.valueOf(SharedSession.getInstance().getCategoryId()));
        // isHaveVideo is "1" when a goods object is given and "0" when it is null.
        params.put("isHaveVideo", goods == null ? "0" : "1");
        String url = baseUrl + "&" + StringUtils.getUrlParamsByMap(params, false);
        // Sets the luhai-main flag in SharedConfig before opening; nothing in this method clears
        // it again.
        SharedConfig.getInstance().setLuhaiMain(true);
        toWebViewActivity(context, url, title, goods);
    }

    /**
     * 电子协议预览
     *
     * @param context
     * @param goodsVo
     */
    public static void toAgreementPreview(Context context, GoodsVo goodsVo) {
        // goodsVo must be non-null. Its numeric ids are turned into strings with String.valueOf
        // before going into the query.
        Map<String, String> params = new HashMap<>();
        params.put("sk", SharedSession.getInstance().getSk());
        params.put("uid", String.valueOf(SharedSession.getInstance().getUid()));
        params.put("app_key", "YOUR_APP_KEY");
        params.put("goodsId", String.valueOf(goodsVo.getGoodsId()));
        params.put("protocolId", String.valueOf(goodsVo.getProtocolId()));
        params.put("orderId", String.valueOf(goodsVo.getOrderId()));
        params.put("encrypt_key", "YOUR_ENCRYPT_KEY");
        params.put("orderGoodsId", String.valueOf(goodsVo.getOrderGoodsId()));
        String url = URL.USER_AGREEMENT_PREVIEW + StringUtils.getUrlParamsByMap(params);

        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("WEB_URL", url);
        // The title is a fixed literal rather than a resource, so it does not follow the device
        // locale.
        intent.putExtra("WEB_TITLE", "电子协议");
        intent.putExtra("WEB_SCROLLER_SHOW", true);
        intent.putExtra("WEB_CLOSE_DIRECT", true);
        context.startActivity(intent);
    }

    /**
     * 跳至问题列表页面
     *
     * @param context
     */
    public static void toQuestionListActivity(Activity context, int sourceId, int sourceType, String helpId, String helpTitle, int supportAuth, int status, int requestCode) {
        // List mode is fixed at 3. supportAuth goes under QUESTION_NUM and status under
        // QUESTION_TOTAL_NUM, so any change to those keys must be matched in the list screen.
        Intent intent = new Intent(context, QuestionAnswerListActivity.class);
        intent.putExtra("QUESTION_SOURCE_ID", sourceId);
        intent.putExtra("QUESTION_SOURCE_TYPE", sourceType);
        intent.putExtra("QUESTION_HELP_ID", helpId);
        intent.putExtra("QUESTION_HELP_TITLE", helpTitle);
        intent.putExtra("QUESTION_LIST_MODE", 3);
        intent.putExtra("QUESTION_NUM", supportAuth);
        intent.putExtra("QUESTION_TOTAL_NUM", status);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转题目选择
     *
     * @param activity
     */
    public static void toQuestionSelectActivity(Activity activity) {
        // The reply returns with request code 121.
        Intent intent = new Intent(activity, QuestionSelectionActivity.class);
        activity.startActivityForResult(intent, 121);
    }

    /**
     * 提问回答页面
     *
     * @param context
     */
    public static void toQuestionAddActivity(Activity context, int questionId, int submitType, int sourceId, int sourceType, String helpId, String helpTitle,
                                             String questionContent, List<ImageItem> images, int supportAuth, int requestCode, boolean isFinish) {
        // isFinish is stored under the UPDATE key. This form sets no SERVICE_SOURCE, while the
        // long-parameter overload below always sets it.
        Intent intent = new Intent(context, QuestionAnswerAddingActivity.class);
        intent.putExtra("QUESTION_ID", questionId);
        intent.putExtra("UPDATE", isFinish);
        intent.putExtra("QUESTION_SUBMIT_TYPE", submitType);
        intent.putExtra("QUESTION_NUM", supportAuth);
        intent.putExtra("QUESTION_SOURCE_ID", sourceId);
        intent.putExtra("QUESTION_SOURCE_TYPE", sourceType);
        intent.putExtra("QUESTION_HELP_ID", helpId);
        intent.putExtra("QUESTION_HELP_TITLE", helpTitle);
        intent.putExtra("QUESTION_SUBMIT_CONTENT", questionContent);
        intent.putExtra("QUESTION_SUBMIT_IMAGE_LIST", (Serializable) images);
        context.startActivityForResult(intent, requestCode);
    }

    public static void toQuestionAddActivity(Activity context, int questionId, int submitType, int sourceId, int sourceType, String helpId, String helpTitle,
                                             String questionContent, List<ImageItem> images, int supportAuth, int requestCode) {
        // The 0L literal makes this call resolve to the overload with the long serviceSource
        // parameter instead of recursing into this one, so short-form calls always send
        // SERVICE_SOURCE as 0.
        toQuestionAddActivity(context, questionId, submitType, sourceId, sourceType, helpId, helpTitle, 0L, questionContent, images, supportAuth, requestCode);
    }

    public static void toQuestionAddActivity(Activity context, int questionId, int submitType, int sourceId, int sourceType, String helpId, String helpTitle,
                                             long serviceSource, String questionContent, List<ImageItem> images, int supportAuth, int requestCode) {
        Intent intent = new Intent(context, QuestionAnswerAddingActivity.class);
        intent.putExtra("QUESTION_ID", questionId);
        intent.putExtra("QUESTION_SUBMIT_TYPE", submitType);
        intent.putExtra("QUESTION_NUM", supportAuth);
        intent.putExtra("QUESTION_SOURCE_ID", sourceId);
        intent.putExtra("QUESTION_SOURCE_TYPE", sourceType);
        intent.putExtra("QUESTION_HELP_ID", helpId);
        intent.putExtra("QUESTION_HELP_TITLE", helpTitle);
        intent.putExtra("SERVICE_SOURCE", serviceSource);
        intent.putExtra("QUESTION_SUBMIT_CONTENT", questionContent);
        intent.putExtra("QUESTION_SUBMIT_IMAGE_LIST", (Serializable) images);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Short form tied to an outline. Question id 0 and submit type 1 are fixed, and the outline id
     * and a page value of 1 go under lowercase keys, unlike the other question extras. No help id,
     * content or images are sent.
     */
    public static void toQuestionAddActivity(Activity context,int sourceId, int sourceType, int outlineId,int requestCode) {
        Intent intent = new Intent(context, QuestionAnswerAddingActivity.class);
        intent.putExtra("QUESTION_ID", 0);
        intent.putExtra("QUESTION_SUBMIT_TYPE", 1);
        intent.putExtra("QUESTION_SOURCE_ID", sourceId);
        intent.putExtra("QUESTION_SOURCE_TYPE", sourceType);
        intent.putExtra("question_outlineId", outlineId);
        intent.putExtra("question_page", 1);
        context.startActivityForResult(intent, requestCode);
    }



    public static void toExamOutLineActivity(Context context, long outlinePointId){
        Intent intent = new Intent(context, ExamOutlineActivity.class);
        // OUTLINE_POINT_ID is a long extra.
        intent.putExtra("OUTLINE_POINT_ID", outlinePointId);
        context.startActivity(intent);
    }

    /**
     * Request code that toInvoice uses, so the invoice reply reaches onActivityResult under this
     * value.
     */
    public static final int AUTO_INVOICE_CODE = 3301;

    /**
     * 开具发票
     * @param activity
     * @param orderId
     * @param invoiceType
     * @param orderPaid
     */
    public static void toInvoice(Activity activity,long orderId, int invoiceType,int orderPaid) {
        Intent intent = new Intent(activity, WebActivity.class);
        String invoiceUrl = URL.H5_INVOICE;
        // In release builds a URL not already on https is upgraded by replacing the text "http"
        // with "https", so a URL starting "http:" comes out starting "https:". replaceAll treats
        // "http" as a regex, and it has no special characters.
        if(BaseContanst.getInstance().isRelease() && !invoiceUrl.startsWith("https")) { // 区分环境
            invoiceUrl = invoiceUrl.replaceAll("http", "https");
        }
        intent.putExtra("WEB_URL", invoiceUrl);
        intent.putExtra("WEB_TITLE", "开具发票");
        // FROM is the int 3 here, the same value toInvoiceSee sends.
        intent.putExtra("FROM", 3);//来源开具发票
        // -1 marks each optional argument as absent and leaves that extra out entirely; for
        // example, the three-argument overload always omits orderPaid. orderId is sent as a long.
        if (orderId != -1)
            intent.putExtra("orderId", orderId);
        if (invoiceType != -1) {
            intent.putExtra("invoiceType", invoiceType);
        }
        if (orderPaid != -1) {
            intent.putExtra("orderPaid", orderPaid);
        }
        activity.startActivityForResult(intent, AUTO_INVOICE_CODE);
    }

    public static void toInvoice(Activity activity,long orderId, int invoiceType) {
        // Passes -1 so orderPaid is not sent.
        toInvoice(activity,orderId,invoiceType,-1);
    }

    public static void toInvoiceSee(Context context,long orderId) {
        Intent intent = new Intent(context, WebActivity.class);
        String seeUrl = URL.H5_INVOICE_SEE;
        // Same release-only https upgrade as toInvoice. Here the order id is always sent with no
        // -1 check, and the page opens without asking for a reply.
        if(BaseContanst.getInstance().isRelease() && !seeUrl.startsWith("https")) { // 区分环境
            seeUrl = seeUrl.replaceAll("http", "https");
        }
        intent.putExtra("WEB_URL", seeUrl);
        intent.putExtra("WEB_TITLE", "发票详情");
        intent.putExtra("FROM", 3);//来源开具发票
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

}
