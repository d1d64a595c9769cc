/*
 * Wraps the app's server calls as static methods. Most of them build a request object and pass it
 * to RequestExcutor.execute, sometimes with a cache mode, together with an HxJsonCallBack or
 * HxStringCallBack, then hand the decoded data or the failure's message to the caller's
 * OnRespondListener, skipping it when it is null. Some methods also change shared state: loginV2
 * stores the user in SharedSession and reloads server config, initServerConfig fills
 * DynamicServerConfig, logoutAndRestInfo clears session, tokens, push and managers, and
 * getNpsDialogConfigList replaces the stored NPS config. A few run with a null Context so they
 * need no screen. saveOrderSceneRequest chains two requests through RxJava so that the second one
 * carries the first one's result. Network results reach callers only through callbacks.
 */
package com.draremex.academy.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import cn.jpush.android.api.JPushInterface;

import com.growingio.android.sdk.collection.GrowingIO;
import com.draremex.academy.base.BaseActivity;
import com.draremex.academy.base.BaseContanst;
import com.draremex.academy.base.utils.JetpackSharedConfig;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.DynamicServerConfig;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.course.vo.InitLessonResponseVo;
import com.draremex.academy.database.DBController;
import com.draremex.academy.download.CommonDownload;
import com.draremex.academy.event.RefreshOrderEvent;
import com.draremex.academy.main.AdvertManager;
import com.draremex.academy.main.AppContext;
import com.draremex.academy.main.RedPointManager;
import com.draremex.academy.me.CommonMe;
import com.draremex.academy.me.LoginActivity;
import com.draremex.academy.network.databean.AccountForOrderVo;
import com.draremex.academy.network.databean.AdvertParam;
import com.draremex.academy.network.databean.BaseInfo;
import com.draremex.academy.network.databean.BaseOrderVo;
import com.draremex.academy.network.databean.CategoryVo;
import com.draremex.academy.network.databean.ConfigVo;
import com.draremex.academy.network.databean.CouponVo;
import com.draremex.academy.network.databean.CouponsBatchVo;
import com.draremex.academy.network.databean.ExamChallengeStatisticVo;
import com.draremex.academy.network.databean.ExamOutlineExamVo;
import com.draremex.academy.network.databean.ExamOutlinePracticeVo;
import com.draremex.academy.network.databean.ExamOutlineTreeVo;
import com.draremex.academy.network.databean.ExamPaperPracticeVo;
import com.draremex.academy.network.databean.ExamPaperVo;
import com.draremex.academy.network.databean.ExamRecordAnalysisVo;
import com.draremex.academy.network.databean.ExamRecordResponseVo;
import com.draremex.academy.network.databean.ExamVo;
import com.draremex.academy.network.databean.GetNewExamRecordRequest;
import com.draremex.academy.network.databean.GoodsModuleDetailNew;
import com.draremex.academy.network.databean.GoodsModuleVo;
import com.draremex.academy.network.databean.GoodsSubject;
import com.draremex.academy.network.databean.GoodsVo;
import com.draremex.academy.network.databean.JjxtClassTypeBean;
import com.draremex.academy.network.databean.LiveMoudle;
import com.draremex.academy.network.databean.LiveVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.MessageInfo;
import com.draremex.academy.network.databean.NewExamRecordVo;
import com.draremex.academy.network.databean.NewOutLineCardVo;
import com.draremex.academy.network.databean.NewPaperRecordVo;
import com.draremex.academy.network.databean.NpsDialogConfigBean;
import com.draremex.academy.network.databean.NpsInfoBean;
import com.draremex.academy.network.databean.QaServiceStatusVo;
import com.draremex.academy.network.databean.QuestionAnswerVo;
import com.draremex.academy.network.databean.QuxuebeiResponseVo;
import com.draremex.academy.network.databean.SaveOrderSceneVo;
import com.draremex.academy.network.databean.StudyDownloadRecord;
import com.draremex.academy.network.databean.SubjectVo;
import com.draremex.academy.network.databean.ThirdPayVo;
import com.draremex.academy.utils.PayUtils;
import com.draremex.academy.network.databean.UnionpayPrePayVo;
import com.draremex.academy.network.databean.UnionpayPreResultVo;
import com.draremex.academy.network.databean.UserCheckInVo;
import com.draremex.academy.network.databean.UserDetailInfo;
import com.draremex.academy.network.databean.UserGoodsVo;
import com.draremex.academy.network.databean.UserInfo;
import com.draremex.academy.network.databean.VideoDetailVo;
import com.draremex.academy.network.databean.VideoVo;
import com.draremex.academy.network.requests.AddExamFavoriteRequest;
import com.draremex.academy.network.requests.AppDataCollectionAdRequest;
import com.draremex.academy.network.requests.AppDataCollectionRequest;
import com.draremex.academy.network.requests.AvailableCouponsForGoodsRequest;
import com.draremex.academy.network.requests.CancelOrderRequest;
import com.draremex.academy.network.requests.CheckInRequest;
import com.draremex.academy.network.requests.CheckPwdRequest;
import com.draremex.academy.network.requests.CreateOrderRequest;
import com.draremex.academy.network.requests.CreateOrderRequestV3;
import com.draremex.academy.network.requests.PostSaveAddressRequest;
import com.draremex.academy.network.databean.AddressVo;
import com.draremex.academy.network.requests.CustomerPaidRequest;
import com.draremex.academy.network.requests.DeleteExamFavoriteRequest;
import com.draremex.academy.network.requests.DiscoverLiveGoodsShowCountRequest;
import com.draremex.academy.network.requests.DiscoverQueryNewsInfoDetail;
import com.draremex.academy.network.requests.FavoriteExamRequest;
import com.draremex.academy.network.requests.FavoriteListRequest;
import com.draremex.academy.network.requests.GetCategoryRequest;
import com.draremex.academy.network.requests.GetChallengeExamRequest;
import com.draremex.academy.network.requests.GetChallengeStaticRequest;
import com.draremex.academy.network.requests.GetConfigRequest;
import com.draremex.academy.network.requests.GetCouponListRequest;
import com.draremex.academy.network.requests.GetDownloadRequest;
import com.draremex.academy.network.requests.GetExamByLiveIdRequest;
import com.draremex.academy.network.requests.GetExamByVideoIdRequest;
import com.draremex.academy.network.requests.GetExamRecordListRequest;
import com.draremex.academy.network.requests.GetExamRecordRequest;
import com.draremex.academy.network.requests.GetExperimentGoodsConfig;
import com.draremex.academy.network.requests.GetGoodModuleRequest;
import com.draremex.academy.network.requests.GetGoodsRequest;
import com.draremex.academy.network.requests.GetGoodsSubjectRequest;
import com.draremex.academy.network.requests.GetInvoicePrepareRequest;
import com.draremex.academy.network.requests.GetJjxtClassTypeRequest;
import com.draremex.academy.network.requests.GetLiveVoRequest;
import com.draremex.academy.network.requests.GetMessageRequest;
import com.draremex.academy.network.requests.GetModulesByUserRequest;
import com.draremex.academy.network.requests.GetNewPaperRecordRequest;
import com.draremex.academy.network.requests.GetNpsInfoRequest;
import com.draremex.academy.network.requests.GetOutLineTreeRequest;
import com.draremex.academy.network.requests.GetPaperRecordRequest;
import com.draremex.academy.network.requests.GetPayAccountForOrder;
import com.draremex.academy.network.requests.GetSubjectRequest;
import com.draremex.academy.network.requests.GetUserInfoRequest;
import com.draremex.academy.network.requests.GetUserOrderRequest;
import com.draremex.academy.network.requests.GetWrongExamRequest;
import com.draremex.academy.network.requests.GetWrongListRequest;
import com.draremex.academy.network.requests.GoodsCatalogVideoRequest;
import com.draremex.academy.network.requests.GoodsCouponsForCustomerRequest;
import com.draremex.academy.network.requests.LogOffRequest;
import com.draremex.academy.network.requests.LoginRequest;
import com.draremex.academy.network.requests.LoginRequestV2;
import com.draremex.academy.network.requests.LogoutRequest;
import com.draremex.academy.network.requests.NpsDialogConfigRequest;
import com.draremex.academy.network.requests.NpsSaveScoreRequest;
import com.draremex.academy.network.requests.OEPapersRequest;
import com.draremex.academy.network.requests.PayAliOrderRequest;
import com.draremex.academy.network.requests.QACollectionAddingRequest;
import com.draremex.academy.network.requests.QAStatusRequest;
import com.draremex.academy.network.requests.QAThumbUpAddingRequest;
import com.draremex.academy.network.requests.QueryChanceRequest;
import com.draremex.academy.network.requests.QueryGioInfoRequest;
import com.draremex.academy.network.requests.QuxuebeiRequest;
import com.draremex.academy.network.requests.RemoveExamBatchRequest;
import com.draremex.academy.network.requests.RepayOrderRequest;
import com.draremex.academy.network.requests.ReportExamErrorRequest;
import com.draremex.academy.network.requests.RewardInitRequest;
import com.draremex.academy.network.requests.SaveOrderAdvertRequest;
import com.draremex.academy.network.requests.SaveOrderSceneRequest;
import com.draremex.academy.network.requests.SaveUserInfoRequest;
import com.draremex.academy.network.requests.SendLogoutVerifyRequest;
import com.draremex.academy.network.requests.SendMailRequest;
import com.draremex.academy.network.requests.StudyDownloadRecordRequest;
import com.draremex.academy.network.requests.SyncCateAndDirecRequest;
import com.draremex.academy.network.requests.SyncVideoWatchRecordRequest;
import com.draremex.academy.network.requests.UnionpayPrePayRequest;
import com.draremex.academy.order.LoanActivity;
import com.draremex.academy.order.OrderPaySuccessActivity;
import com.draremex.academy.utils.ActivityUtils;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.DateUtil;
import com.draremex.academy.utils.DevelopmentDeviceUtil;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.LoganUtil;
import com.draremex.academy.utils.PackageUtils;
import com.draremex.academy.utils.SobotUtils;
import com.draremex.academy.utils.ToastAlone;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.lzy.okgo.cache.CacheMode;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import org.greenrobot.eventbus.EventBus;

public class DataProvider {

    /**
     * Returns true when context is null, when it is not an Activity, or when
     * ActivityUtils.isFinish reports that the Activity is not finished. It returns false only for
     * an Activity that isFinish reports as finished. Example: a Service context gives true, and a
     * finished Activity gives false.
     */
    private static boolean contextNotNull(Context context) {
        return context == null || !(context instanceof Activity) || !ActivityUtils.isFinish((Activity) context);
    }

    /**
     * Logs in with account and password and never caches the result. On success it registers the
     * development device for the returned mobile, hands the UserInfo to the listener, and then
     * passes the user's id, mobile, register place and attributes to CommonMe.setGrowingInfo.
     * Unlike loginV2, it neither stores the user in SharedSession nor reloads server config, so
     * callers that need either must do it themselves.
     */
    public static void login(final Activity activity, final String account, final String pwd, final OnRespondListener<UserInfo> onRespondListener) {
        final CacheMode cachePolicy = CacheMode.NO_CACHE;
        RequestExcutor.execute(activity,
                cachePolicy,
                new LoginRequest(account, pwd),
                new HxJsonCallBack<UserInfo>(activity) {
                    @Override
                    public void onSuccess(LzyResponse<UserInfo> lzyResponse) {
                        // getData() is read without a null check, so a success response must carry
                        // user data. A reply without it fails here, before the listener is
                        // reached.
                        DevelopmentDeviceUtil.initDevelopmentDevice(AppContext.getContext(), lzyResponse.getData().getMobile());
                        if (onRespondListener != null) {
                            onRespondListener.onSuccess(lzyResponse.getData());
                        }
                        // This runs after the listener, so the analytics identity is set only once
                        // the caller's success code has returned. A null extension or platform is
                        // sent as an empty string, while the goods attribute is passed through as
                        // it comes.
                        UserInfo data = lzyResponse.getData();
                        CommonMe.setGrowingInfo(String.valueOf(data.getUid()),
                                data.getMobile(),
                                data.getRegisterPlace(),
                                data.getPeopleExtention() == null ? "" : data.getPeopleExtention(),
                                data.getPeoplePlatform() == null ? "" : data.getPeoplePlatform(),
                                data.getPeopleGoodsAttribute());
                    }

                    // Only the exception's message reaches the listener. The exception itself, and
                    // any status code it carries, is dropped here.
                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }
                });

    }

    /**
     * Logs in by mobile and region code, never cached. Success does the same device and analytics
     * work as login, then keeps the returned user in the session and refreshes the server config.
     */
    public static void loginV2(Activity activity,
                               String mobile,
                               String regionCode,
                               OnRespondListener<UserInfo> onRespondListener) {
        RequestExcutor.execute(activity,
                CacheMode.NO_CACHE,
                new LoginRequestV2(mobile, regionCode),
                new HxJsonCallBack<UserInfo>(activity) {
                    @Override
                    public void onSuccess(LzyResponse<UserInfo> lzyResponse) {
                        DevelopmentDeviceUtil.initDevelopmentDevice(AppContext.getContext(), lzyResponse.getData().getMobile());
                        if (onRespondListener != null) {
                            // The listener runs before setUserInfo below, so any session read made
                            // inside the caller's onSuccess still sees the state from before this
                            // login.
                            onRespondListener.onSuccess(lzyResponse.getData());
                        }
                        UserInfo data = lzyResponse.getData();
                        CommonMe.setGrowingInfo(String.valueOf(data.getUid()),
                                data.getMobile(),
                                data.getRegisterPlace(),
                                data.getPeopleExtention() == null ? "" : data.getPeopleExtention(),
                                data.getPeoplePlatform() == null ? "" : data.getPeoplePlatform(),
                                data.getPeopleGoodsAttribute());
                        //登录成功后会直接返回用户信息
                        SharedSession.getInstance().setUserInfo(data);
                        // initServerConfig reads SharedSession's login state and uid, so it has to
                        // follow setUserInfo. Called before it, the method would see the previous
                        // session and could skip the config request when no uid was stored.
                        initServerConfig(activity);//并且重新更新配置
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Fetches server configuration for this app version and SDK level and stores it locally.
     * Nothing is sent unless the session is logged in with a non-zero uid. A failed request is
     * ignored, so any values stored earlier stay in place.
     */
    public static void initServerConfig(Context context) {
        Ln.e("SharedSession.getInstance().getUid()=" + SharedSession.getInstance().getUid());
        if (SharedSession.getInstance().isLogin() && SharedSession.getInstance().getUid() != 0) {
            String versionCode = PackageUtils.getVersionCode(AppContext.getContext());
            // a version code that isn't numeric is sent as 0
            long version = 0L;
            try {
                version = Long.parseLong(versionCode);
            } catch (Exception e) {
            }
            // The request carries the parsed version, Build.VERSION.SDK_INT and a fixed 1. The
            // callback is built on the application context rather than the context passed in.
            RequestExcutor.execute(context,
                    CacheMode.NO_CACHE,
                    new GetConfigRequest(version,
                            Build.VERSION.SDK_INT, 1),
                    new HxJsonCallBack<ArrayList<ConfigVo>>(AppContext.getContext(), false, true) {
                        @Override
                        public void onSuccess(LzyResponse<ArrayList<ConfigVo>> lzyResponse) {
                            try {
                                // Each entry is routed by its key. The key
                                // enable_android_upload_log goes to LoganUtil.uploadLog with the
                                // entry's value and id, and every other key is written to
                                // DynamicServerConfig. Example: entries (a, x),
                                // (enable_android_upload_log, v) and (b, y) store a and b and make
                                // one upload call. A null or empty list changes nothing.
                                List<ConfigVo> boxConfigList = lzyResponse.getData();
                                if (boxConfigList != null && boxConfigList.size() > 0) {
                                    for (int i = 0; i < boxConfigList.size(); i++) {
                                        ConfigVo configVo = boxConfigList.get(i);
                                        if (configVo.getKey().equals("enable_android_upload_log")) {
                                            LoganUtil.getInstance().uploadLog(configVo.getValue(), configVo.getId());
                                        } else {
                                            DynamicServerConfig.getInstance().putString(configVo.getKey(), configVo.getValue());
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // A failure leaves DynamicServerConfig as it was, with no retry and no
                        // message.
                        @Override
                        public void onFail(Throwable e) {

                        }
                    });
        }
    }


    /**
     * Loads one news item's detail by id and forwards the VideoDetailDataVo. It uses the
     * RequestExcutor overload that takes no cache mode.
     */
    public static void queryNewsInfo(Context context, long newsId, final OnRespondListener<VideoDetailVo.VideoDetailDataVo> onRespondListener) {
        RequestExcutor.execute(context,
                new DiscoverQueryNewsInfoDetail(newsId),
                new HxJsonCallBack<VideoDetailVo.VideoDetailDataVo>(context) {
                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(LzyResponse<VideoDetailVo.VideoDetailDataVo> lzyResponseVo) {
                        if (onRespondListener != null) {
                            onRespondListener.onSuccess(lzyResponseVo.getData());
                        }
                    }
                });
    }

    /**
     * Reads analytics people variables from the server and passes each one to AnalyzeUtils. The
     * raw body is parsed by hand through HxStringCallBack instead of a typed callback, and
     * failures are ignored.
     */
    public static void queryGioInfo(final Activity activity) {
        RequestExcutor.execute(activity,
                new QueryGioInfoRequest(),
                new HxStringCallBack() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            // optString returns a nested data object as its JSON text, which is
                            // parsed again below. A missing or empty data field leaves every
                            // variable unchanged.
                            String dataStr = object.optString("data");
                            if (!TextUtils.isEmpty(dataStr)) {
                                JSONObject dataJson = new JSONObject(dataStr);
                                Iterator iterator = dataJson.keys();
                                while (iterator.hasNext()) {
                                    String key = (String) iterator.next();
                                    String value = dataJson.optString(key);
                                    // org.json's optString gives the text "null" for a JSON null,
                                    // so this check drops those values as well as empty ones.
                                    // Example: data {"a":"x","b":null,"c":""} sets only a.
                                    if (!TextUtils.isEmpty(value) && !"null".equalsIgnoreCase(value)) {
                                        AnalyzeUtils.setPeopleVariable(key, value);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }

    // 通用数据收集
    public static void appDatCollection(Activity activity, String point,
                                        int itemId, long uid, int eventTimes, String header,
                                        int sourceType,
                                        AppDataCollectionRequest.ContentsBean contentsBean
    ) {
        // Sends one data-collection event built from the point, item id, uid, event count, header,
        // source type and content bean. Both callbacks are empty, so the outcome is neither
        // reported nor retried.
        AppDataCollectionRequest url = new AppDataCollectionRequest(point, itemId, uid, eventTimes, header, sourceType, contentsBean);
        RequestExcutor.execute(activity, url, new HxStringCallBack() {
            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onFail(Throwable throwable) {

            }
        });
    }


    // 首页广告点击事件
    public static void appDatCollectionAd(Activity activity, String point,
                                          int itemId, long uid, int eventTimes, String header,
                                          int sourceType,
                                          AppDataCollectionAdRequest.ContentsBean contentsBean
    ) {
        // Sends the event the same fire-and-forget way as appDatCollection, but through the
        // advertisement request type and its own ContentsBean.
        AppDataCollectionAdRequest url = new AppDataCollectionAdRequest(point, itemId, uid, eventTimes, header, sourceType, contentsBean);
        RequestExcutor.execute(activity, url, new HxStringCallBack() {
            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onFail(Throwable throwable) {

            }
        });
    }


    /**
     * Fetches the detailed profile for the uid that SharedSession holds when this is called. A
     * call made before login sends whatever uid the session holds at that moment.
     */
    public static void getUserInfo(Activity activity, OnRespondListener<UserDetailInfo.DataEntity> onRespondListener) {
        RequestExcutor.execute(activity,
                new GetUserInfoRequest(SharedSession.getInstance().getUid()),
                new HxJsonCallBack<UserDetailInfo.DataEntity>(activity, false, true) {
                    @Override
                    public void onSuccess(LzyResponse<UserDetailInfo.DataEntity> lzyResponse) {
                        if (onRespondListener != null) {
                            onRespondListener.onSuccess(lzyResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Saves profile fields and never caches the request. The date text is converted by
     * DateUtil.getDateFromStringFormait before it is sent, and category, name, sex, avatar URL and
     * uid go along unchanged.
     */
    public static void saveUserInfo(Activity activity, String dataStr, long categoryId, String name, String sex, String headUrl, long uid, long directionId, OnRespondListener<BaseInfo> onRespondListener) {
        RequestExcutor.execute(activity,
                CacheMode.NO_CACHE,
                new SaveUserInfoRequest(DateUtil.getDateFromStringFormait(dataStr),
                        categoryId, name, sex, headUrl, uid),
                new HxJsonCallBack<BaseInfo>(activity) {
                    @Override
                    public void onSuccess(LzyResponse<BaseInfo> lzyResponse) {
                        if (onRespondListener != null) {
                            onRespondListener.onSuccess(lzyResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends the logout request for the session's uid. The uid is read when the request object is
     * built. Both callbacks are empty, so the server's answer, success or failure, never reaches
     * the caller.
     */
    public static void logout(Activity activity, final OnRespondListener<BaseInfo> onRespondListener) {
        RequestExcutor.execute(activity,
                new LogoutRequest(SharedSession.getInstance().getUid()), new HxStringCallBack(activity) {


                    @Override
                    public void onSuccess(String s) {
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }

    /**
     * Ends the session locally and returns to the login screen. It optionally notifies the server,
     * leaves customer chat, unregisters push, clears the analytics user, stops downloads, blanks
     * both tokens, resets the session's user, goods, category and direction, releases the advert
     * and red-point managers, then starts LoginActivity and finishes the current activity. The
     * local reset does not wait for the logout response. activity is used by every step, so it
     * must not be null.
     */
    public static void logoutAndRestInfo(Activity activity, OnRespondListener<BaseInfo> onRespondListener, boolean isLogoutRequest) {
        if (isLogoutRequest) {
            // This call has to stay first. logout reads the uid from SharedSession while building
            // its request, and setUserInfo(null) below would clear that uid.
            logout(activity, onRespondListener);
        }
        SharedSession session = SharedSession.getInstance();
        SharedConfig config = SharedConfig.getInstance();

        // Customer chat is left only while the activity is still alive. Push, analytics and every
        // other reset run either way.
        if (!ActivityUtils.isFinish(activity)) {
            SobotUtils.exitSobotChat(activity);
        }
        JPushInterface.deleteAlias(activity, 0);
        JPushInterface.stopPush(activity);
        GrowingIO.getInstance().clearUserId();
        CommonDownload.stopDownload(true);
        JetpackSharedConfig.getInstance().setAccessToken("");
        JetpackSharedConfig.getInstance().setRefreshToken("");
        session.setUserInfo(null);
        config.setGoodsIds(null);
        // A signed-out session holds category -1 and direction 0, so code testing for "no
        // category" compares against -1, not 0.
        session.setCategoryId(-1);
        session.setCategoryName(null);
        session.setDirectionId(0);
        session.setDirectionName(null);
        session.setDirectionShortName(null);
        AdvertManager.getInstance().release();//广告管理器
        RedPointManager.getInstance().release();//消息管理器
        // Finishing the current activity after starting LoginActivity removes it from the back
        // stack, so Back from the login screen does not return to the signed-in page.
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("flag", false);
        activity.startActivity(intent);
        activity.finish();
    }


    /**
     * Pages through messages for a category. pageNo and pageSize go to the server unchanged, and
     * the listener gets the list from that page.
     */
    public static void getMessage(Activity activity, long categoryId, int pageNo, int pageSize, OnRespondListener<List<MessageInfo.DataEntity>> onRespondListener) {
        RequestExcutor.execute(activity,
                new GetMessageRequest(categoryId, pageNo, pageSize),
                new HxJsonCallBack<ArrayList<MessageInfo.DataEntity>>(activity) {
                    @Override
                    public void onSuccess(LzyResponse<ArrayList<MessageInfo.DataEntity>> lzyResponse) {
                        if (onRespondListener != null) {
                            onRespondListener.onSuccess(lzyResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Loads the practice outline tree for a category, direction and day, all passed as strings.
     * The ExamOutlinePracticeVo or the failure message goes to onTreeSuccess.
     */
    public static void getOutLineTree(Activity activity, String categoryId, String directionId, String day,
                                      final OnRespondListener<ExamOutlinePracticeVo> onTreeSuccess) {
        RequestExcutor.execute(activity,
                new GetOutLineTreeRequest(categoryId, directionId, day),
                new HxJsonCallBack<ExamOutlinePracticeVo>(activity) {

                    @Override
                    public void onFail(Throwable e) {
                        if (onTreeSuccess != null) {
                            onTreeSuccess.onFail(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(LzyResponse<ExamOutlinePracticeVo> lzyResponse) {
                        if (onTreeSuccess != null) {
                            onTreeSuccess.onSuccess(lzyResponse.getData());
                        }
                    }
                });
    }

    /**
     * Loads the tree of wrongly answered questions for one category and direction, using the
     * default cache behaviour of the RequestExcutor overload.
     */
    public static void getWrongList(Activity activity, int categoryId, int directionId,
                                    final OnRespondListener<ExamOutlineTreeVo> onTreeSuccess) {
        RequestExcutor.execute(activity,
                new GetWrongListRequest(categoryId, directionId),
                new HxJsonCallBack<ExamOutlineTreeVo>(activity) {
                    @Override
                    public void onSuccess(LzyResponse<ExamOutlineTreeVo> lzyResponse) {
                        if (onTreeSuccess != null) {
                            onTreeSuccess.onSuccess(lzyResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (onTreeSuccess != null) {
                            onTreeSuccess.onFail(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Deletes a batch of question records given as one id string. It is the only method here that
     * keeps a failed request: after the listener hears of the failure, the same request object is
     * wrapped and saved through DBController.
     */
    public static void removeExamBatch(Activity activity, String ids, OnRespondListener<String> onRespondListener) {
        RemoveExamBatchRequest request = new RemoveExamBatchRequest(ids);
        RequestExcutor.execute(activity,
                request,
                new HxJsonCallBack<String>(activity) {

                    @Override
                    public void onSuccess(LzyResponse<String> lzyResponse) {
                        if (onRespondListener != null) {
                            onRespondListener.onSuccess(lzyResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                        // The request built before the execute call is the one saved, so the
                        // stored copy holds exactly the ids whose removal failed.
                        FailRequestWrapper failRequestWrapper = new FailRequestWrapper(request);
                        DBController.getInstance().saveFailRequest(failRequestWrapper);
                    }
                });
    }

    /**
     * Pages through wrongly answered questions for one category and returns them as
     * NewOutLineCardVo.
     */
    public static void getWrongExam(Activity activity, int categoryId, int page, int size,
                                    final OnRespondListener<NewOutLineCardVo> onExamSuccess) {
        RequestExcutor.execute(activity,
                new GetWrongExamRequest(categoryId, page, size),
                new HxJsonCallBack<NewOutLineCardVo>(activity) {
                    @Override
                    public void onSuccess(LzyResponse<NewOutLineCardVo> lzyResponse) {
                        if (onExamSuccess != null) {
                            onExamSuccess.onSuccess(lzyResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (onExamSuccess != null) {
                            onExamSuccess.onFail(e.getMessage());
                        }
                    }
                });
    }

    /**
     * The older practice screens' form of getWrongExam: the same request (category, subject and
     * outline ids), read as the questions-and-record shape those screens show.
     */
    public static void getWrongOutlineExam(Activity activity, int categoryId, int subjectId, int outlineId,
                                           final OnRespondListener<ExamOutlineExamVo> onExamSuccess) {
        RequestExcutor.execute(activity,
                new GetWrongExamRequest(categoryId, subjectId, outlineId),
                new HxJsonCallBack<ExamOutlineExamVo>(activity) {
                    @Override
                    public void onSuccess(LzyResponse<ExamOutlineExamVo> lzyResponse) {
                        if (onExamSuccess != null) {
                            onExamSuccess.onSuccess(lzyResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (onExamSuccess != null) {
                            onExamSuccess.onFail(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Adds or removes a favourite depending on add, never cached. A failure does not reach the
     * listener. The user sees a toast instead: 收藏失败 when adding, 取消收藏失败 when removing.
     */
    public static void collectQuestion(Context context, final boolean add, int questionId, int examId, OnRespondListener<Object> onRespondListener) {
        RequestExcutor.execute(context,
                CacheMode.NO_CACHE,
                add ? new AddExamFavoriteRequest(questionId, examId) : new DeleteExamFavoriteRequest(questionId, examId),
                new HxJsonCallBack<String>(context) {


                    @Override
                    public void onSuccess(LzyResponse<String> lzyResponse) {
                        if (onRespondListener != null) {
                            onRespondListener.onSuccess(lzyResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        ToastAlone.shortToast(add ? "收藏失败" : "取消收藏失败");
                    }
                });
    }

    /**
     * Fetches the questions attached to one video and forwards them as ExamOutlineExamVo.
     */
    public static void getExamByVideoId(FragmentActivity activity, int videoId, final OnRespondListener<ExamOutlineExamVo> onRespondListener) {
        RequestExcutor.execute(activity,
                new GetExamByVideoIdRequest(videoId),
                new HxJsonCallBack<ExamOutlineExamVo>(activity) {

                    @Override
                    public void onSuccess(LzyResponse<ExamOutlineExamVo> lzyResponse) {
                        if (onRespondListener != null) {
                            onRespondListener.onSuccess(lzyResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }
                });

    }

    /**
     * Fetches questions for a live session, identified by a source id and a mock exam id, in the
     * same ExamOutlineExamVo shape as getExamByVideoId.
     */
    public static void getExamByLiveId(FragmentActivity activity, int sourceId, int mockExamId, final OnRespondListener<ExamOutlineExamVo> onRespondListener) {
        RequestExcutor.execute(activity,
                new GetExamByLiveIdRequest(sourceId, mockExamId),
                new HxJsonCallBack<ExamOutlineExamVo>(activity) {

                    @Override
                    public void onSuccess(LzyResponse<ExamOutlineExamVo> lzyResponse) {
                        if (onRespondListener != null) {
                            onRespondListener.onSuccess(lzyResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }
                });

    }

    /**
     * Reports an error in a question. The topic, the free text, the question id and the error type
     * number are passed through unchanged, and the listener gets the String data.
     */
    public static void reportExamError(Activity activity, String about, String description, int examId, long reportErrType, final OnRespondListener<String> onRespondListener) {
        RequestExcutor.execute(activity,
                new ReportExamErrorRequest(about, description, examId, reportErrType),
                new HxJsonCallBack<String>(activity) {


                    @Override
                    public void onSuccess(LzyResponse<String> lzyResponse) {
                        if (onRespondListener != null) {
                            onRespondListener.onSuccess(lzyResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }
                });

    }

    /**
     * Shortcut for getSubject with type fixed at 2, using the same cache mode and callback.
     */
    public static void getExamSubject(Context context, String categoryId, int directionId, OnRespondListener<List<SubjectVo>> onGetSubjectListener) {
        getSubject(context, categoryId, directionId, 2, onGetSubjectListener);
    }


    /**
     * Loads subjects for a category, direction and type. REQUEST_FAILED_READ_CACHE makes OkGo try
     * the network first and read its cached answer when the request fails.
     */
    public static void getSubject(Context context, String categoryId, int directionId, int type, OnRespondListener<List<SubjectVo>> onGetSubjectListener) {
        RequestExcutor.execute(context, CacheMode.REQUEST_FAILED_READ_CACHE,
                new GetSubjectRequest(categoryId, directionId, type),
                new HxJsonCallBack<ArrayList<SubjectVo>>(context, false, true) {
                    @Override
                    protected boolean noErrorToastOnFail() {
                        return true;
                    }

                    @Override
                    public void onSuccess(LzyResponse<ArrayList<SubjectVo>> lzyResponse) {
                        if (onGetSubjectListener != null) {
                            onGetSubjectListener.onSuccess(lzyResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (onGetSubjectListener != null) {
                            onGetSubjectListener.onFail(e.getMessage());
                        }
                    }
                });
    }


    /**
     * Loads the category list through the RequestExcutor overload without a cache mode.
     */
    public static void getCategoryList(Context context, final OnRespondListener<List<CategoryVo>> onRespondListener) {
        RequestExcutor.execute(context, new GetCategoryRequest(),
                new HxJsonCallBack<ArrayList<CategoryVo>>(context) {

                    @Override
                    public void onSuccess(LzyResponse<ArrayList<CategoryVo>> lzyResponse) {
                        if (onRespondListener != null) {
                            onRespondListener.onSuccess(lzyResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends the same request as getCategoryList under FIRST_CACHE_THEN_REQUEST, in which OkGo
     * reads its cached copy first and then asks the network.
     */
    public static void getCategoryListWithCache(Activity activity, final OnRespondListener<List<CategoryVo>> onRespondListener) {
        RequestExcutor.execute(activity, CacheMode.FIRST_CACHE_THEN_REQUEST, new GetCategoryRequest(),
                new HxJsonCallBack<ArrayList<CategoryVo>>(activity) {

                    @Override
                    public void onSuccess(LzyResponse<ArrayList<CategoryVo>> lzyResponse) {
                        if (onRespondListener != null) {
                            onRespondListener.onSuccess(lzyResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }
                });
    }


    /**
     * Sends the chosen category and direction. The listener is raw-typed and gets the unparsed
     * response body as a String.
     */
    public static void syncCateAndDirection(Context context, int categoryId, final int directionId, final OnRespondListener listener) {
        RequestExcutor.execute(context,
                new SyncCateAndDirecRequest(categoryId, directionId),
                new HxStringCallBack(context) {
                    @Override
                    public void onSuccess(String s) {
                        if (listener != null) {
                            listener.onSuccess(s);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (listener != null) {
                            listener.onFail(e.getMessage());
                        }
                    }
                });
    }


    /**
     * Loads the user's goods with no category filter, network first with OkGo's cache as fallback.
     */
    public static void getGoods(Activity activity, final OnRespondListener<UserGoodsVo> onRespondListener) {
        RequestExcutor.execute(activity, CacheMode.REQUEST_FAILED_READ_CACHE, new GetGoodsRequest(),
                new HxJsonCallBack<UserGoodsVo>(activity) {


                    @Override
                    public void onSuccess(LzyResponse<UserGoodsVo> lzyResponse) {
                        if (onRespondListener != null) {
                            onRespondListener.onSuccess(lzyResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Works like the getGoods overload above, but for one category whose id is sent as a string.
     * Example: categoryId 7 is sent as "7".
     */
    public static void getGoods(Activity activity, int categoryId, final OnRespondListener<UserGoodsVo> onRespondListener) {
        RequestExcutor.execute(activity, CacheMode.REQUEST_FAILED_READ_CACHE, new GetGoodsRequest(String.valueOf(categoryId)),
                new HxJsonCallBack<UserGoodsVo>(activity, false, true) {

                    @Override
                    protected boolean noErrorToastOnFail() {
                        return true;
                    }

                    @Override
                    public void onSuccess(LzyResponse<UserGoodsVo> lzyResponse) {
                        if (onRespondListener != null) {
                            onRespondListener.onSuccess(lzyResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Loads class types for a category whose id is sent as a string, network first with cache
     * fallback.
     */
    public static void getJjxtClassType(Activity activity, int categoryId, final OnRespondListener<JjxtClassTypeBean> onRespondListener) {
        RequestExcutor.execute(activity, CacheMode.REQUEST_FAILED_READ_CACHE, new GetJjxtClassTypeRequest(String.valueOf(categoryId)),
                new HxJsonCallBack<JjxtClassTypeBean>(activity) {

                    @Override
                    public void onSuccess(LzyResponse<JjxtClassTypeBean> lzyResponse) {
                        if (onRespondListener != null) {
                            onRespondListener.onSuccess(lzyResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }
                });
    }


    /**
     * Fetches a Boolean config for one goods id. The id is sent as a string with a fixed second
     * argument of 2, and the request is cache-backed on failure.
     */
    public static void getExperimentGoodsConfig(Activity activity, int goodsId, final OnRespondListener<Boolean> onRespondListener) {
        RequestExcutor.execute(activity, CacheMode.REQUEST_FAILED_READ_CACHE, new GetExperimentGoodsConfig(String.valueOf(goodsId), 2),
                new HxJsonCallBack<Boolean>(activity) {
                    @Override
                    public void onSuccess(LzyResponse<Boolean> lzyResponse) {
                        if (onRespondListener != null) {
                            onRespondListener.onSuccess(lzyResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }
                });

    }


    /**
     * Loads subjects for a category and the given goods id string, network first with cache
     * fallback.
     */
    public static void getGoodsSubject(Activity activity, int categoryId, String goodsIds, OnRespondListener<GoodsSubject> onRespondListener) {
        RequestExcutor.execute(activity, CacheMode.REQUEST_FAILED_READ_CACHE, new GetGoodsSubjectRequest(categoryId, goodsIds),
                new HxJsonCallBack<GoodsSubject>(activity) {
                    @Override
                    public void onSuccess(LzyResponse<GoodsSubject> lzyResponse) {
                        if (onRespondListener != null) {
                            onRespondListener.onSuccess(lzyResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Fetches count challenge questions for a subject and direction. Unlike most methods here, the
     * listener is the second parameter, not the last.
     */
    public static void getChallengeExam(Activity activity, final OnRespondListener<List<ExamVo>> onRespondListener,
                                        long subjectId, long directionId, int count) {
        RequestExcutor.execute(activity,
                new GetChallengeExamRequest(subjectId, directionId, count),
                new HxJsonCallBack<ArrayList<ExamVo>>(activity) {

                    @Override
                    public void onSuccess(LzyResponse<ArrayList<ExamVo>> lzyResponse) {
                        if (onRespondListener != null) {
                            onRespondListener.onSuccess(lzyResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }
                });

    }

    /**
     * Pages exam records with a source value and a keyword. It is never cached, so each page
     * reflects the server at the time of the call.
     */
    public static void getExamRecordList(Activity activity, int page, int size, int from, String keyword, final OnRespondListener<ExamRecordResponseVo> onRespondListener) {
        RequestExcutor.execute(activity, CacheMode.NO_CACHE, new GetExamRecordListRequest(page, size, from, keyword),
                new HxJsonCallBack<ExamRecordResponseVo>(activity) {

                    @Override
                    public void onSuccess(LzyResponse<ExamRecordResponseVo> lzyResponse) {
                        if (onRespondListener != null) {
                            onRespondListener.onSuccess(lzyResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Fetches one exam record by id in the NewExamRecordVo shape. getExamRecord, getNewPaperRecord
     * and getPaperRecord take the same id but use different requests and result types.
     */
    public static void getNewExamRecord(Activity activity, long examRecordId, OnRespondListener<NewExamRecordVo> onRespondListener) {
        RequestExcutor.execute(activity,
                new GetNewExamRecordRequest(examRecordId),
                new HxJsonCallBack<NewExamRecordVo>(activity) {
                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(LzyResponse<NewExamRecordVo> lzyResponse) {
                        if (onRespondListener != null) {
                            onRespondListener.onSuccess(lzyResponse.getData());
                        }
                    }
                });
    }

    /**
     * Fetches the analysis for one exam record id.
     */
    public static void getExamRecord(Activity activity, long examRecordId, OnRespondListener<ExamRecordAnalysisVo> onRespondListener) {
        RequestExcutor.execute(activity,
                new GetExamRecordRequest(examRecordId),
                new HxJsonCallBack<ExamRecordAnalysisVo>(activity) {
                    @Override
                    public void onSuccess(LzyResponse<ExamRecordAnalysisVo> lzyResponse) {
                        if (onRespondListener != null) {
                            onRespondListener.onSuccess(lzyResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Fetches one paper record by id in the NewPaperRecordVo shape.
     */
    public static void getNewPaperRecord(Activity activity, long examRecordId, OnRespondListener<NewPaperRecordVo> onRespondListener) {
        RequestExcutor.execute(activity,
                new GetNewPaperRecordRequest(examRecordId),
                new HxJsonCallBack<NewPaperRecordVo>(activity) {
                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(LzyResponse<NewPaperRecordVo> lzyResponse) {
                        if (onRespondListener != null) {
                            onRespondListener.onSuccess(lzyResponse.getData());
                        }
                    }
                });
    }

    /**
     * Fetches one paper record by id in the older ExamPaperVo shape.
     */
    public static void getPaperRecord(Activity context, long examRecordId, OnRespondListener<ExamPaperVo> onRespondListener) {
        RequestExcutor.execute(context,
                new GetPaperRecordRequest(examRecordId),
                new HxJsonCallBack<ExamPaperVo>(context) {
                    @Override
                    public void onSuccess(LzyResponse<ExamPaperVo> lzyResponse) {
                        if (onRespondListener != null) {
                            onRespondListener.onSuccess(lzyResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }
                });
    }


    /**
     * Loads goods modules for a category. FIRST_CACHE_THEN_REQUEST makes OkGo read its cache
     * before asking the network.
     */
    public static void getGoodsDetail(Context context, final OnRespondListener<GoodsVo> onRespondListener, long categoryId) {
        RequestExcutor.execute(context, CacheMode.FIRST_CACHE_THEN_REQUEST, new GetGoodModuleRequest(categoryId),
                new HxJsonCallBack<GoodsVo>(context) {
                    @Override
                    public void onSuccess(LzyResponse<GoodsVo> lzyResponse) {
                        if (onRespondListener != null) {
                            onRespondListener.onSuccess(lzyResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }
                });

    }


    public static void getPaperList(Context context, int categoryId, int directionId, int rows, OnRespondListener<ExamPaperPracticeVo> onRespondListener) {
        // The ids and the row count are turned into strings for OEPapersRequest. Example:
        // categoryId 12, directionId 3 and rows 20 are sent as "12", "3" and "20".
        OEPapersRequest oePapersRequest = new OEPapersRequest(String.valueOf(categoryId), String.valueOf(directionId), Integer.toString(rows));
        RequestExcutor.execute(context, oePapersRequest,
                new HxJsonCallBack<ExamPaperPracticeVo>(context) {

                    @Override
                    public void onSuccess(LzyResponse<ExamPaperPracticeVo> lzyResponse) {
                        if (onRespondListener != null) {
                            onRespondListener.onSuccess(lzyResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Returns at once, without calling the listener, when the session holds no exam subjects, so a
     * caller waiting for a result hears nothing in that case. Otherwise it sends the session's
     * category id together with the categoryId argument.
     */
    public static void getChallengeStatic(Activity activity, int categoryId, final OnRespondListener<ExamChallengeStatisticVo> onRespondListener) {
        if (SharedSession.getInstance().getExamSubjects() == null) {
            return;
        }
        RequestExcutor.execute(activity,
                new GetChallengeStaticRequest(SharedSession.getInstance().getCategoryId(), categoryId),
                new HxJsonCallBack<ExamChallengeStatisticVo>(activity) {

                    @Override
                    public void onSuccess(LzyResponse<ExamChallengeStatisticVo> lzyResponse) {
                        if (onRespondListener != null) {
                            onRespondListener.onSuccess(lzyResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Fetches the LiveVo linked to one video id.
     */
    public static void getRemindLiveVo(Activity activity, long videoId, OnRespondListener<LiveVo> onRespondListener) {
        RequestExcutor.execute(activity,
                new GetLiveVoRequest(videoId),
                new HxJsonCallBack<LiveVo>(activity) {

                    @Override
                    public void onSuccess(LzyResponse<LiveVo> lzyResponse) {
                        if (onRespondListener != null) {
                            onRespondListener.onSuccess(lzyResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Asks whether the user has paid in the session's current category. The category id is read
     * when this is called and sent as a string.
     */
    public static void getIsPaid(Activity activity, final OnRespondListener<Boolean> onRespondListener) {
        RequestExcutor.execute(activity, new CustomerPaidRequest(String.valueOf(SharedSession.getInstance().getCategoryId())),
                new HxJsonCallBack<Boolean>(activity, false, true) {

                    @Override
                    public void onSuccess(LzyResponse<Boolean> lzyResponse) {
                        if (onRespondListener != null) {
                            onRespondListener.onSuccess(lzyResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Loads every goods module the user holds, with the default cache behaviour.
     */
    public static void getUserAllModules(Context context, OnRespondListener<List<GoodsModuleVo>> onRespondListener) {
        RequestExcutor.execute(context, new GetModulesByUserRequest(),
                new HxJsonCallBack<ArrayList<GoodsModuleVo>>(context) {

                    @Override
                    public void onSuccess(LzyResponse<ArrayList<GoodsModuleVo>> lzyResponse) {
                        if (onRespondListener != null) {
                            onRespondListener.onSuccess(lzyResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Loads the user's orders and never caches them, so a paid or cancelled order shows its state
     * from the server.
     */
    public static void getUserOrders(Activity activity, final OnRespondListener<List<BaseOrderVo>> onRespondListener) {
        RequestExcutor.execute(activity, CacheMode.NO_CACHE, new GetUserOrderRequest(),
                new HxJsonCallBack<ArrayList<BaseOrderVo>>(activity) {

                    @Override
                    public void onSuccess(LzyResponse<ArrayList<BaseOrderVo>> lzyResponse) {
                        if (onRespondListener != null) {
                            onRespondListener.onSuccess(lzyResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends the same coupon page request as getCouponList, but the caller chooses the cache mode.
     */
    public static void getCouponListByHome(Activity activity, CacheMode cachePolicy, int pageIndex, int pageSize, OnRespondListener<List<CouponVo>> onRespondListener) {
        RequestExcutor.execute(activity, cachePolicy,
                new GetCouponListRequest(pageIndex, pageSize), new HxJsonCallBack<ArrayList<CouponVo>>(activity, false, true) {
                    @Override
                    protected boolean noErrorToastOnFail() {
                        return true;
                    }

                    @Override
                    public void onSuccess(LzyResponse<ArrayList<CouponVo>> lzyResponse) {
                        if (onRespondListener != null) {
                            onRespondListener.onSuccess(lzyResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Loads one page of coupons with the default cache behaviour.
     */
    public static void getCouponList(Activity activity, int pageIndex, int pageSize, OnRespondListener<List<CouponVo>> onRespondListener) {
        RequestExcutor.execute(activity,
                new GetCouponListRequest(pageIndex, pageSize), new HxJsonCallBack<ArrayList<CouponVo>>(activity) {


                    @Override
                    public void onSuccess(LzyResponse<ArrayList<CouponVo>> lzyResponse) {
                        if (onRespondListener != null) {
                            onRespondListener.onSuccess(lzyResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 创建订单并取得第三方支付参数：WeChat or Alipay, no delivery address and no note.
     */
    public static void createOrder(Activity activity, PayUtils.PayType payType, String goodsId, long couponId,
                                   final OnRespondListener<ThirdPayVo> onRespondListener) {
        // Any PayType other than alipay maps to PayUtils.WEIXIN. Example: PayType.alipay sends
        // PayUtils.ALIPAY, and every other value sends WEIXIN.
        int payWay = payType == PayUtils.PayType.alipay ? PayUtils.ALIPAY : PayUtils.WEIXIN;
        RequestExcutor.execute(activity, new CreateOrderRequest(payWay, goodsId, couponId, 0, null),
                new HxJsonCallBack<ThirdPayVo>(activity) {
                    @Override
                    public void onSuccess(LzyResponse<ThirdPayVo> lzyResponse) {
                        if (onRespondListener != null) {
                            onRespondListener.onSuccess(lzyResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 保存收货地址（新增或按 id 修改）。
     */
    public static void saveAddress(Activity activity, AddressVo addressVo, final OnRespondListener<String> onRespondListener) {
        // The AddressVo is sent as given, and the listener gets the server's String result.
        RequestExcutor.execute(activity, new PostSaveAddressRequest(addressVo),
                new HxJsonCallBack<String>(activity) {
                    @Override
                    public void onSuccess(LzyResponse<String> lzyResponse) {
                        if (onRespondListener != null) {
                            onRespondListener.onSuccess(lzyResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }
                });
    }

    //下单
    public static void createOrder(int managerId, Activity activity, int goodsType, String goodsId, long couponId,
                                   int payType, String loanPeriod, String loanPercent, String priceId, final OnRespondListener<BaseOrderVo> onRespondListener) {
        // Creates an order through CreateOrderRequestV3 with a fixed true argument. loanPeriod and
        // loanPercent stay strings, and the created BaseOrderVo reaches the listener.
        RequestExcutor.execute(activity, new CreateOrderRequestV3(managerId, goodsType, goodsId, couponId, payType, loanPeriod, loanPercent, true, priceId),
                new HxJsonCallBack<BaseOrderVo>(activity) {

                    @Override
                    public void onSuccess(LzyResponse<BaseOrderVo> lzyResponse) {
                        if (onRespondListener != null) {
                            onRespondListener.onSuccess(lzyResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }
                });
    }

    //下单
    public static void createOrder(int managerId, Activity activity, int goodsType, String goodsId, long couponId,
                                   int payType, String loanPeriod, String loanPercent, String priceId,
                                   Map extraParams,
                                   HashMap<String, String> headers,
                                   final OnRespondListener<BaseOrderVo> onRespondListener) {
        // Creates the same V3 order as the overload above, but adds extraParams to the request and
        // sends the given headers through the RequestExcutor overload that takes headers.
        RequestExcutor.execute(activity,
                new CreateOrderRequestV3(managerId, goodsType, goodsId, couponId, payType, loanPeriod, loanPercent, true, priceId, extraParams), headers,
                new HxJsonCallBack<BaseOrderVo>(activity) {

                    @Override
                    public void onSuccess(LzyResponse<BaseOrderVo> lzyResponse) {
                        if (onRespondListener != null) {
                            onRespondListener.onSuccess(lzyResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }
                });

    }

    /**
     * Sends two requests back to back: first an invoice-prepare request for the order, whose
     * callbacks do nothing, then the pay-account request, whose result reaches the listener. The
     * second request does not wait for the first, and the first one's outcome never affects it.
     */
    public static void getPayAccountForOrder(Activity activity, long orderId, String priceId, final OnRespondListener<AccountForOrderVo> onRespondListener) {
        RequestExcutor.execute(activity, new GetInvoicePrepareRequest(String.valueOf(orderId), priceId), new HxJsonCallBack<AccountForOrderVo>(activity, false, true) {


            @Override
            protected boolean noErrorToastOnFail() {
                return true;
            }

            @Override
            public void onSuccess(LzyResponse<AccountForOrderVo> lzyResponse) {
            }

            @Override
            public void onFail(Throwable e) {
            }
        });
        // The uid comes from SharedSession's UserInfo, which is used without a null check, so a
        // user must be logged in before this is called.
        RequestExcutor.execute(activity,
                new GetPayAccountForOrder(SharedSession.getInstance().getUserInfo().getUid(), orderId, priceId),
                new HxJsonCallBack<AccountForOrderVo>(activity) {

                    @Override
                    public void onSuccess(LzyResponse<AccountForOrderVo> lzyResponse) {
                        if (onRespondListener != null) {
                            onRespondListener.onSuccess(lzyResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Pays an existing order again with a new pay way. For ways 1 and 17 the repay response only
     * triggers a second request that builds the Alipay parameters. For any other way the repay
     * response's ThirdPayVo goes straight to the listener.
     */
    public static void payOrder(Activity activity, final int payWay, final String orderNum, final long orderId, final OnRespondListener<ThirdPayVo> onRespondListener) {
        RequestExcutor.execute(activity,
                new RepayOrderRequest(payWay, orderId),
                new HxJsonCallBack<ThirdPayVo>(activity) {


                    @Override
                    public void onSuccess(LzyResponse<ThirdPayVo> lzyResponse) {
                        // With a null listener neither branch runs, so for ways 1 and 17 the
                        // follow-up Alipay request is not sent either.
                        if (onRespondListener != null) {
                            // pay ways 1 and 17 go through the Alipay order request
                            if (payWay == 17
                                    || payWay == 1) {
                                // orderNum goes in as signPromote, with empty periods, both flags
                                // false, borrowing 0 and fund type 1. Example: payWay 17, orderNum
                                // "N1" and orderId 5 lead to PayAliOrderRequest(17, "N1", false,
                                // false, "", "5", 0, 1).
                                payAliNewOrderByFq(
                                        activity,
                                        payWay,
                                        orderNum,
                                        orderId,
                                        "",
                                        false,
                                        false,
                                        0f,
                                        1,
                                        onRespondListener
                                );
                            } else {
                                onRespondListener.onSuccess(lzyResponse.getData());
                            }
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            String message = e.getMessage();
                            // A RequestFailException with CHILD_ORDER_PAY_ERROR_CODE is given a
                            // fixed message: the instalment order's down payment is already paid,
                            // so the pay method can't change. Any other failure passes on its own
                            // message.
                            if (e instanceof RequestFailException
                                    && ((RequestFailException) e).getS() == LzyResponse.CHILD_ORDER_PAY_ERROR_CODE) {
                                message = "分期订单已支付首付，不能切换支付方式";
                            }
                            onRespondListener.onFail(message);
                        }
                    }
                });
    }

    /**
     * Requests Alipay order parameters, with optional instalment details. The success body is a
     * plain string that becomes the ThirdPayVo's Alipay parameter string, and the order id is set
     * from the argument, not from the response. PayAliOrderRequest takes its arguments in a
     * different order from this method's parameters.
     */
    public static void payAliNewOrderByFq(Activity activity,
                                          int payType,
                                          String signPromote,
                                          long orderId,
                                          String orderPeriods,
                                          boolean signIsBorrow,
                                          boolean signExDownpayment,
                                          float borrowing,
                                          int fundType,
                                          OnRespondListener<ThirdPayVo> onRespondListener) {
        PayAliOrderRequest payAliOrderRequest = new PayAliOrderRequest(payType, signPromote, signIsBorrow, signExDownpayment, orderPeriods, String.valueOf(orderId), borrowing, fundType);
        RequestExcutor.execute(activity,
                payAliOrderRequest,
                new HxJsonCallBack<String>(activity) {
                    @Override
                    public void onSuccess(LzyResponse<String> lzyResponse) {
                        if (onRespondListener != null) {
                            ThirdPayVo thirdPayVo = new ThirdPayVo();
                            thirdPayVo.setOrderId((int) orderId);
                            thirdPayVo.setAlipayParamStr(lzyResponse.getData());
                            onRespondListener.onSuccess(thirdPayVo);
                        }
                    }

                    // Maps failures the same way as payOrder, so both paths show the same text for
                    // a down payment that is already paid.
                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            String message = e.getMessage();
                            if (e instanceof RequestFailException
                                    && ((RequestFailException) e).getS() == LzyResponse.CHILD_ORDER_PAY_ERROR_CODE) {
                                message = "分期订单已支付首付，不能切换支付方式";
                            }
                            onRespondListener.onFail(message);
                        }
                    }
                });
    }

    /**
     * activity must be a BaseActivity, because it is cast without a check to show and close the
     * progress dialog. The dialog shown here is closed by the failure callback and by every
     * status branch.
     */
    public static void postQuxuebeiUrlRequest(final Activity activity, int goodsId, String sign, final UnionpayPrePayVo unionpayPrePayVo, final long orderId, final boolean gotoSuccessPage) {
        ((BaseActivity) activity).showProgressDialog();
        // Sends the goods id and sign in a QuxuebeiRequest, and the reply's funStatus decides the
        // next step.
        RequestExcutor.execute(activity,
                new QuxuebeiRequest(new QuxuebeiRequest.QuxueBeiRequestVo(goodsId, sign)),
                new HxJsonCallBack<QuxuebeiResponseVo>(activity) {

                    // Closes the dialog and shows the failure message as a toast.
                    @Override
                    public void onFail(Throwable e) {
                        ((BaseActivity) activity).closeProgressDialog();
                        ToastAlone.shortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(LzyResponse<QuxuebeiResponseVo> lzyResponse) {
                        // A reply without data closes the dialog and stops without showing
                        // anything.
                        if (lzyResponse.getData() == null) {
                            ((BaseActivity) activity).closeProgressDialog();
                            return;
                        }
                        // funStatus: 40 already paid, 45/55 go through the unionpay pre-pay, 50 opens the processing page
                        switch (lzyResponse.getData().getFunStatus()) {
                            case 45:
                            case 55:
                                // The dialog opened before the first request stays up during this
                                // nested request, and each of its callbacks closes it.
                                RequestExcutor.execute(activity,
                                        new UnionpayPrePayRequest(unionpayPrePayVo),
                                        new HxJsonCallBack<UnionpayPreResultVo>(activity) {

                                            @Override
                                            public void onFail(Throwable e) {
                                                ((BaseActivity) activity).closeProgressDialog();
                                            }

                                            @Override
                                            public void onSuccess(LzyResponse<UnionpayPreResultVo> lzyResponse) {
                                                ((BaseActivity) activity).closeProgressDialog();
                                                // A pre-pay reply without data stops here, after the
                                                // dialog has already been closed.
                                                if (lzyResponse.getData() == null) {
                                                    return;
                                                }
                                                String url = lzyResponse.getData().getDirectContent();
                                                CommonStart.toWebViewWithUrlActivity(activity, url, "趣学呗",
                                                        LoanActivity.QUXUEBEI_REQUEST_CODE, true);
                                            }
                                        }
                                );
                                break;
                            case 40:
                                ((BaseActivity) activity).closeProgressDialog();
                                // With gotoSuccessPage, the success screen opens with ORDER_ID and
                                // toActivityAfterFinishThis replaces the current activity.
                                // Otherwise only a toast says the order is already paid.
                                if (gotoSuccessPage) {
                                    Intent intent = new Intent(activity, OrderPaySuccessActivity.class);
                                    intent.putExtra("ORDER_ID", orderId);
                                    ((BaseActivity) activity).toActivityAfterFinishThis(intent);
                                } else {
                                    ToastAlone.shortToast("订单已支付");
                                }
                                break;
                            case 50:
                                ((BaseActivity) activity).closeProgressDialog();
                                // Status 50 opens the processing page only when gotoSuccessPage is
                                // false. When it is true, the status only closes the dialog.
                                if (!gotoSuccessPage) {
                                    String url = lzyResponse.getData().getProcessingUrl();
                                    CommonStart.toWebViewWithUrlActivity(activity, url, "趣学呗",
                                            LoanActivity.QUXUEBEI_REQUEST_CODE, true);
                                }
                                break;
                            // Any other funStatus only closes the dialog and does nothing else.
                            default:
                                ((BaseActivity) activity).closeProgressDialog();
                                break;
                        }

                    }
                }
        );
    }


    /**
     * Cancels an order. On success, RefreshOrderEvent is posted on EventBus even when the listener
     * is null, so every subscriber learns of the change. A failure posts nothing.
     */
    public static void cancelOrder(Activity activity, long orderId, final OnRespondListener<String> onRespondListener) {
        RequestExcutor.execute(activity, new CancelOrderRequest(orderId), new HxJsonCallBack<String>(activity) {
            @Override
            public void onSuccess(LzyResponse<String> lzyResponse) {
                if (onRespondListener != null) {
                    onRespondListener.onSuccess(lzyResponse.getData());
                }
                EventBus.getDefault().post(new RefreshOrderEvent());
            }

            @Override
            public void onFail(Throwable e) {
                if (onRespondListener != null) {
                    onRespondListener.onFail(e.getMessage());
                }
            }
        });
    }

    /**
     * The question-and-answer service status of the session's category, for no one subject
     * (subject id 0).
     */
    public static void qaStatus(Activity activity, final OnRespondListener<QaServiceStatusVo> onRespondListener) {
        qaStatus(activity, 0, onRespondListener);
    }

    /**
     * Sends the session's category id together with the categoryId argument. The shorter overload
     * passes 0 for the argument.
     */
    public static void qaStatus(Activity activity, int categoryId, final OnRespondListener<QaServiceStatusVo> onRespondListener) {
        RequestExcutor.execute(activity, new QAStatusRequest(SharedSession.getInstance().getCategoryId(), categoryId),
                new HxJsonCallBack<QaServiceStatusVo>(activity) {

                    @Override
                    public void onSuccess(LzyResponse<QaServiceStatusVo> lzyResponse) {
                        if (onRespondListener != null) {
                            onRespondListener.onSuccess(lzyResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Likes or unlikes an answer's question. A null context or answer returns without a request.
     * getQuestionVo() is used without a check, so it must be set. The question id is sent as a
     * string and the reply is ignored.
     */
    public static void qaThumb(Context context, QuestionAnswerVo questionAnswerVo, boolean like) {
        if (context == null || questionAnswerVo == null) {
            return;
        }
        RequestExcutor.execute(context,
                new QAThumbUpAddingRequest(String.valueOf(questionAnswerVo.getQuestionVo().getQuestionId()), like),
                new HxStringCallBack(context) {
                    @Override
                    public void onSuccess(String s) {
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }

    /**
     * Favourites or unfavourites a question with the same guards as qaThumb, and its reply is
     * ignored in the same way.
     */
    public static void qaCollect(Context context, QuestionAnswerVo questionAnswerVo, boolean collect) {
        if (context == null || questionAnswerVo == null) {
            return;
        }
        RequestExcutor.execute(context,
                new QACollectionAddingRequest(String.valueOf(questionAnswerVo.getQuestionVo().getQuestionId()), collect),
                new HxStringCallBack(context) {
                    @Override
                    public void onSuccess(String s) {
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }

    /**
     * Loads the download parameters for a category's live modules as a list of LiveMoudle.
     */
    public static void getLiveDownloadParams(Activity activity, int categoryId, OnRespondListener<List<LiveMoudle>> onRespondListener) {
        RequestExcutor.execute(activity, new GetDownloadRequest(categoryId), new HxJsonCallBack<ArrayList<LiveMoudle>>(activity) {

            @Override
            public void onSuccess(LzyResponse<ArrayList<LiveMoudle>> lzyResponse) {
                if (onRespondListener != null) {
                    onRespondListener.onSuccess(lzyResponse.getData());
                }
            }

            @Override
            public void onFail(Throwable e) {
                if (onRespondListener != null) {
                    onRespondListener.onFail(e.getMessage());
                }
            }
        });
    }


    /**
     * Sends the watch record text as given. The callback and the listener are raw-typed, so the
     * data the listener receives has no declared type.
     */
    public static void syncVideoWatchRecord(Context context, String watchRecordStr, OnRespondListener onRespondListener) {
        RequestExcutor.execute(context,
                new SyncVideoWatchRecordRequest(watchRecordStr),
                new HxJsonCallBack(context) {
                    @Override
                    public void onSuccess(LzyResponse lzyResponse) {
                        if (onRespondListener != null) {
                            onRespondListener.onSuccess(lzyResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Loads one page of favourite questions as an outline tree.
     */
    public static void getFavoriteList(Activity activity, int page, int row, OnRespondListener<ExamOutlineTreeVo> onRespondListener) {
        RequestExcutor.execute(activity, new FavoriteListRequest(page, row), new HxJsonCallBack<ExamOutlineTreeVo>(activity) {

            @Override
            public void onSuccess(LzyResponse<ExamOutlineTreeVo> lzyResponse) {
                if (onRespondListener != null) {
                    onRespondListener.onSuccess(lzyResponse.getData());
                }
            }

            @Override
            public void onFail(Throwable e) {
                if (onRespondListener != null) {
                    onRespondListener.onFail(e.getMessage());
                }
            }
        });
    }

    /**
     * Pages through favourite questions for one category as NewOutLineCardVo.
     */
    public static void getFavoriteExam(Activity activity, int categoryId, int page, int row, OnRespondListener<NewOutLineCardVo> onRespondListener) {
        RequestExcutor.execute(activity,
                new FavoriteExamRequest(categoryId, page, row),
                new HxJsonCallBack<NewOutLineCardVo>(activity) {

                    @Override
                    public void onSuccess(LzyResponse<NewOutLineCardVo> lzyResponse) {
                        if (onRespondListener != null) {
                            onRespondListener.onSuccess(lzyResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }
                });
    }

    /**
     * The older practice screens' form of getFavoriteExam: the same request (category, subject and
     * outline ids), read as the questions-and-record shape those screens show.
     */
    public static void getFavoriteOutlineExam(Activity activity, int categoryId, int subjectId, int outlineId,
                                              final OnRespondListener<ExamOutlineExamVo> onRespondListener) {
        RequestExcutor.execute(activity,
                new FavoriteExamRequest(categoryId, subjectId, outlineId),
                new HxJsonCallBack<ExamOutlineExamVo>(activity) {
                    @Override
                    public void onSuccess(LzyResponse<ExamOutlineExamVo> lzyResponse) {
                        if (onRespondListener != null) {
                            onRespondListener.onSuccess(lzyResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }
                });
    }


    /**
     * Loads a module's detail by id. GetModuleDetailNewRequest has no import, so it belongs to
     * this same package.
     */
    public static void loadPlaylist(Activity activity, long moudleId, OnRespondListener<GoodsModuleDetailNew> onRespondListener) {
        RequestExcutor.execute(activity,
                new GetModuleDetailNewRequest(moudleId),
                new HxJsonCallBack<GoodsModuleDetailNew>(activity) {
                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(LzyResponse<GoodsModuleDetailNew> lzyResponse) {
                        if (onRespondListener != null) {
                            onRespondListener.onSuccess(lzyResponse.getData());
                        }
                    }
                }
        );
    }

    /**
     * Checks in for a category. When a listener is set and the reply has no data, the callback
     * calls its own onFail with a NullPointerException. The listener then gets onFail("data为null")
     * instead of onSuccess(null).
     */
    public static void checkIn(Activity activity, int categoryId, OnRespondListener<UserCheckInVo> onRespondListener) {
        RequestExcutor.execute(activity, new CheckInRequest(categoryId),
                new HxJsonCallBack<UserCheckInVo>(activity) {

                    @Override
                    public void onSuccess(LzyResponse<UserCheckInVo> lzyResponse) {
                        if (onRespondListener != null) {
                            if (lzyResponse.getData() == null) {
                                onFail(new NullPointerException("data为null"));
                            } else {
                                onRespondListener.onSuccess(lzyResponse.getData());
                            }
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 修改密码: the answer's user info on status 1; any other status shows the server's message.
     */
    public static void modifyPassword(Activity activity, String oldPassword, String newPassword,
                                      final OnRespondListener<UserInfo> onRespondListener) {
        RequestExcutor.execute(activity,
                new com.draremex.academy.network.requests.ModifyPasswordRequest(oldPassword, newPassword),
                new HxJsonCallBack<UserInfo>(activity) {

                    @Override
                    public void onSuccess(LzyResponse<UserInfo> lzyResponse) {
                        if (onRespondListener != null) {
                            if (lzyResponse.getS() == LzyResponse.RETURN_CODE_SUCCESS) {
                                onRespondListener.onSuccess(lzyResponse.getData());
                            } else {
                                onRespondListener.onFail(lzyResponse.getM());
                            }
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Verifies the password. For a status other than success, only a toast with the server's
     * message appears and the listener hears nothing, whereas modifyPassword reports such a status
     * to onFail.
     */
    public static void checkPwd(Activity activity, String password, OnRespondListener onRespondListener) {
        RequestExcutor.execute(activity,
                new CheckPwdRequest(password),
                new HxJsonCallBack(activity) {

                    @Override
                    public void onSuccess(LzyResponse lzyResponse) {
                        if (onRespondListener != null) {
                            if (lzyResponse.getS() == LzyResponse.RETURN_CODE_SUCCESS) {
                                onRespondListener.onSuccess(lzyResponse.getData());
                            } else {
                                ToastAlone.shortToast(lzyResponse.getM());
                            }
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends the verification request that comes before account removal, and forwards the String
     * data.
     */
    public static void sendLogoutVerify(Activity activity, OnRespondListener<String> onRespondListener) {
        RequestExcutor.execute(activity,
                new SendLogoutVerifyRequest(),
                new HxJsonCallBack<String>(activity) {

                    @Override
                    public void onSuccess(LzyResponse<String> lzyResponse) {
                        if (onRespondListener != null) {
                            onRespondListener.onSuccess(lzyResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Takes com.draremex.academy.me.OnRespondListener, whose onSuccess takes no argument, instead of
     * the nested listener class.
     */
    public static void logOff(Activity activity, String password, String captcha, com.draremex.academy.me.OnRespondListener onRespondListener) {
        // captcha and password go into LogOffRequest in that order, the reverse of this method's
        // parameters.
        RequestExcutor.execute(activity,
                new LogOffRequest(captcha, password),
                new HxJsonCallBack(activity) {

                    // Success passes no data on, and the response body is dropped.
                    @Override
                    public void onSuccess(LzyResponse lzyResponse) {
                        if (onRespondListener != null) {
                            onRespondListener.onSuccess();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            // Status 1503 reaches onHaveOrderFail. Any other failure reaches
                            // onFail.
                            if (e instanceof RequestFailException) {
                                if (((RequestFailException) e).getS() == LzyResponse.LOGOFF_ACCOUNT_EXIST_ORDER_RECORDS) {
                                    onRespondListener.onHaveOrderFail();
                                } else {
                                    onRespondListener.onFail(e.getMessage());
                                }
                            } else {
                                onRespondListener.onFail(e.getMessage());
                            }
                        }
                    }
                });
    }

    public static void getGoodsCatalogVideo(Activity activity, int videoId, OnRespondListener<List<VideoVo>> onRespondListener) {
        RequestExcutor.execute(activity,
                new GoodsCatalogVideoRequest(videoId),
                new HxJsonCallBack<ArrayList<VideoVo>>(activity) {
                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }

                    // Follows the same null-data rule as checkIn: a reply without a list reaches
                    // the listener as onFail("data为null").
                    @Override
                    public void onSuccess(LzyResponse<ArrayList<VideoVo>> lzyResponse) {
                        if (onRespondListener != null) {
                            if (lzyResponse.getData() == null) {
                                onFail(new NullPointerException("data为null"));
                            } else {
                                onRespondListener.onSuccess(lzyResponse.getData());
                            }
                        }
                    }
                });
    }

    public static void getAvailableCouponsForGoods(Activity activity, int goodsId, OnRespondListener<List<CouponsBatchVo>> onRespondListener) {
        RequestExcutor.execute(activity,
                new AvailableCouponsForGoodsRequest(goodsId),
                new HxJsonCallBack<ArrayList<CouponsBatchVo>>(activity) {
                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }

                    // A null coupon list is turned into onFail("data为null") rather than an empty
                    // success.
                    @Override
                    public void onSuccess(LzyResponse<ArrayList<CouponsBatchVo>> lzyResponse) {
                        if (onRespondListener != null) {
                            if (lzyResponse.getData() == null) {
                                onFail(new NullPointerException("data为null"));
                            } else {
                                onRespondListener.onSuccess(lzyResponse.getData());
                            }
                        }
                    }
                });
    }

    public static void getGoodsCouponsForCustomer(Activity activity, long goodsId, OnRespondListener<String> onRespondListener) {
        RequestExcutor.execute(activity,
                new GoodsCouponsForCustomerRequest(goodsId),
                new HxJsonCallBack<String>(activity) {
                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }

                    // Even a String result is checked for null, and a null one is reported as
                    // onFail("data为null").
                    @Override
                    public void onSuccess(LzyResponse<String> lzyResponse) {
                        if (onRespondListener != null) {
                            if (lzyResponse.getData() == null) {
                                onFail(new NullPointerException("data为null"));
                            } else {
                                onRespondListener.onSuccess(lzyResponse.getData());
                            }
                        }
                    }
                });
    }

    /**
     * Reports whether a live room showed a goods item. Both callbacks are empty, so this is fire
     * and forget.
     */
    public static void postLiveGoodsShowCount(Activity activity, int goodsId, int isShowGoods) {
        RequestExcutor.execute(activity,
                new DiscoverLiveGoodsShowCountRequest(goodsId, isShowGoods),
                new HxJsonCallBack<String>(activity, false, true) {
                    @Override
                    public void onFail(Throwable e) {
                    }

                    @Override
                    public void onSuccess(LzyResponse<String> lzyResponse) {
                    }
                });
    }

    /**
     * Unlike most methods, the listener gets the whole LzyResponse and not just its data, so
     * callers can read its status and message too. It is never cached.
     */
    public static void sendMailV2(Context content, int sourceId, boolean repairShow, String categoryName, String exectionName,
                                  int modelId, String modelName, String courseName, String roomName, final OnRespondListener<LzyResponse> respondListener) {
        RequestExcutor.execute(content,
                CacheMode.NO_CACHE,
                new SendMailRequest(sourceId, repairShow, categoryName, exectionName, modelId, modelName, courseName, roomName),
                new HxJsonCallBack<String>(content) {
                    @Override
                    public void onSuccess(LzyResponse<String> lzyResponse) {
                        if (respondListener != null) {
                            respondListener.onSuccess(lzyResponse);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (respondListener != null) {
                            respondListener.onFail(e.getMessage());
                        }
                    }
                });

    }

    /**
     * Replaces the NPS dialog config for the session's category. The stored config is cleared
     * before sending, so it stays null while the request is in flight and after any failure, empty
     * reply or empty scene list.
     */
    public static void getNpsDialogConfigList(Context content) {
        SharedSession sharedSession = SharedSession.getInstance();
        SharedSession.getInstance().setNpsDialogConfig(null);
        RequestExcutor.execute(content,
                CacheMode.NO_CACHE,
                new NpsDialogConfigRequest(sharedSession.getCategoryId()),
                new HxJsonCallBack<NpsDialogConfigBean>(content, false, true) {
                    @Override
                    protected boolean noErrorToastOnFail() {
                        return true;
                    }

                    @Override
                    public void onSuccess(LzyResponse<NpsDialogConfigBean> lzyResponse) {
                        if (lzyResponse == null || lzyResponse.getData() == null) {
                            Log.e("nps", "lzyResponse is null");
                        } else {
                            NpsDialogConfigBean npsDialogConfigBean = lzyResponse.getData();
                            List<NpsDialogConfigBean.SurveySceneBean> surveySceneList = npsDialogConfigBean.getSurveySceneList();
                            if (ListUtils.isEmpty(surveySceneList)) {
                                Log.e("nps", "SurveySceneListBean is null");
                                return;
                            }
                            // Scenes are indexed by their survey scene value in a LinkedHashMap
                            // that keeps the reply's order. A repeated scene replaces the earlier
                            // bean but keeps the first position. Example: scenes A, B, A give two
                            // entries, A then B, with A mapped to the third bean.
                            npsDialogConfigBean.setSceneList(new LinkedHashMap<>());
                            for (NpsDialogConfigBean.SurveySceneBean bean : surveySceneList) {
                                npsDialogConfigBean.getSceneList().put(
                                        bean.getSurveyScene(),
                                        bean
                                );
                            }
                            // The source list is emptied after indexing, so later readers find the
                            // scenes only in the map.
                            surveySceneList.clear();
                            SharedSession.getInstance().setNpsDialogConfig(npsDialogConfigBean);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        Log.e("nps", "nps dialog config fail!");
                    }
                });

    }

    /**
     * Loads the user's NPS information and forwards the NpsInfoBean or the failure message.
     */
    public static void getNpsInfo(Context context, OnRespondListener<NpsInfoBean> onRespondListener) {
        RequestExcutor.execute(context,
                new GetNpsInfoRequest(),
                new HxJsonCallBack<NpsInfoBean>(context, false, true) {
                    @Override
                    protected boolean noErrorToastOnFail() {
                        return true;
                    }

                    @Override
                    public void onSuccess(LzyResponse<NpsInfoBean> lzyResponse) {
                        if (onRespondListener != null) {
                            onRespondListener.onSuccess(lzyResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (onRespondListener != null) {
                            onRespondListener.onFail(e.getMessage());
                        }
                    }
                }
        );
    }


    /**
     * Posts the score JSON as given. Both callbacks are empty and the listener is never called, so
     * the caller learns nothing of the outcome.
     */
    public static void saveNpsScore(Context context, String requestJson, OnRespondListener onRespondListener) {
        RequestExcutor.execute(context,
                new NpsSaveScoreRequest(requestJson),
                new HxJsonCallBack(context) {

                    @Override
                    public void onSuccess(LzyResponse lzyResponse) {
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }

    /**
     * 保存已下载的记录
     */
    public static void saveStudyDownloadRecord(StudyDownloadRecord requestVo, final OnRespondListener callBack) {
        // Outside release builds the record is logged before the null check, so a null record
        // still logs "record is null" there and then returns without a request.
        if (!BaseContanst.getInstance().isRelease()) {
            Log.e("StudyDownloadRecord", requestVo == null ? "record is null" : requestVo.toString());
        }

        if (requestVo == null) {
            return;
        }

        // It passes a null context, so it needs no screen, and the outcome is only written to the
        // log.
        RequestExcutor.execute((Context) null,
                new StudyDownloadRecordRequest(requestVo),
                new HxJsonCallBack((Context) null, true, true) {

                    @Override
                    public void onSuccess(LzyResponse lzyResponse) {
                        Log.d("StudyDownloadRecord", "StudyDownloadRecord success");
                    }

                    @Override
                    public void onFail(Throwable e) {
                        Log.e("StudyDownloadRecord", "StudyDownloadRecord fail");
                    }
                });
    }

    /**
     * 保存广告的信息
     */
    public static void saveOrderAdvertRequest(AdvertParam advertParam) {
        // Sends the advert parameters with a null context and discards the result.
        RequestExcutor.execute((Context) null,
                new SaveOrderAdvertRequest(advertParam),
                new HxJsonCallBack<Boolean>((Context) null) {

                    @Override
                    public void onSuccess(LzyResponse<Boolean> booleanLzyResponse) {

                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }

    /**
     * 保存订单场景来源
     */
    public static void saveOrderSceneRequest(final SaveOrderSceneVo requestVo) {
        // A null scene is dropped without a request.
        if (requestVo == null) {
            return;
        }
        // Observable.create is lazy, so neither request is sent until subscribe runs below. The
        // chance request runs first and stores its id on requestVo before emitting it.
        Observable queryChanceRequestObservable = Observable.create(emitter -> RequestExcutor.execute((Context) null,
                new QueryChanceRequest(),
                new HxJsonCallBack<Integer>((Context) null) {

                    @Override
                    public void onSuccess(LzyResponse<Integer> lzyResponse) {
                        requestVo.setChanceId(lzyResponse.getData());
                        emitter.onNext(lzyResponse.getData());
                        emitter.onComplete();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        emitter.onError(e);
                        emitter.onComplete();
                    }
                }));
        // SaveOrderSceneRequest is built inside the lambda, so it is created only when flatMap
        // subscribes, after setChanceId has run.
        Observable saveOrderSceneRequestObservable = Observable.create(emitter -> RequestExcutor.execute((Context) null,
                new SaveOrderSceneRequest(requestVo),
                new HxJsonCallBack<Boolean>((Context) null) {

                    @Override
                    public void onSuccess(LzyResponse<Boolean> lzyResponse) {
                        emitter.onNext(requestVo);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        emitter.onError(e);
                        emitter.onComplete();
                    }
                }));

        // flatMap ignores the emitted chance id and subscribes to the save observable, which reads
        // the id from requestVo. A failed chance request ends the chain with onError, so the scene
        // is never saved. Both subscribe handlers are empty, so nothing is reported.
        queryChanceRequestObservable
                .flatMap((Function<Integer, Observable>) integer -> saveOrderSceneRequestObservable)
                .subscribe(o -> {
                }, throwable -> {
                });
    }

    /**
     * 初始体验课
     */
    public static void getRewardInit(int categoryId) {
        // Asks the server for the trial lesson state of a category, using a null context.
        RequestExcutor.execute((Context) null,
                new RewardInitRequest(String.valueOf(categoryId)),
                new HxJsonCallBack<InitLessonResponseVo>((Context) null, false,
                        true) {

                    @Override
                    public void onSuccess(LzyResponse<InitLessonResponseVo> lzyResponse) {
                        // getData() is used without a check, so the reply must carry data. A null
                        // status counts as 0.
                        Integer status = lzyResponse.getData().getStatus();
                        if (status == null) status = 0;
                        // Only status 1 turns the hint on; 0, 2 or a missing status pass false.
                        // The lesson name and a callback go along, and the callback posts null on
                        // the live_event_reward_init channel of LiveEventBus. When that callback
                        // runs is up to SharedSession.
                        SharedSession.getInstance().setExperimentLessonHint(1 == status, lzyResponse.getData().getName(),
                                () -> {
                                    LiveEventBus.get("live_event_reward_init").post(null);
                                    return null;
                                });
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }

    /**
     * Listener base for most methods here. Both hooks are empty, so a caller overrides only the
     * one it needs and the other outcome is ignored. onFail gets a message string and not the
     * exception, so status codes are lost unless a method turns them into text, as payOrder does.
     */
    public static class OnRespondListener<T> {
        protected void onSuccess(T t) {

        }

        protected void onFail(String message) {

        }
    }
}
