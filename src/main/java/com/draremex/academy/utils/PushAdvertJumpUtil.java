/*
 * Sends the user from a tapped push message or advert to the screen its type names. Both public
 * entry points first let PushPageUtils open any exam page, then turn the model's type string into
 * a PushType and branch on it. Some targets open at once; live and news targets wait for a server
 * reply. Once the target activity class is known, a callback hands it with the model to
 * PushCenter.resolvePushAction. The advert variant leaves tab changes to a MessageJumpEvent and
 * finishes the caller, while the HomeActivity variant switches its own tabs and also sends a click
 * request for jumps that are not from an advert.
 */
package com.draremex.academy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.common.push.PushCenter;
import com.draremex.academy.common.push.PushJumpTargetClassCallBack;
import com.draremex.academy.common.push.PushType;
import com.draremex.academy.discover.GoodsActivity;
import com.draremex.academy.discover.VideoDetailActivity;
import com.draremex.academy.event.MessageJumpEvent;
import com.draremex.academy.exam.CommonExam;
import com.draremex.academy.exam.ExamChapterActivity;
import com.draremex.academy.main.AdvertManager;
import com.draremex.academy.main.HomeActivity;
import com.draremex.academy.main.WebActivity;
import com.draremex.academy.main.bean.AdNewVo;
import com.draremex.academy.me.info.view.AlbumActivity;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.AdvertParam;
import com.draremex.academy.network.databean.LiveMobileResponse;
import com.draremex.academy.network.databean.LiveVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.PushModel;
import com.draremex.academy.network.databean.VideoDetailVo;
import com.draremex.academy.network.requests.ClickPushRequest;
import com.draremex.academy.network.requests.LiveMobileRequest;
import com.draremex.academy.order.OrderDetailActivity;

import com.lzy.okgo.cache.CacheMode;
import org.greenrobot.eventbus.EventBus;
import unnamed.H5UrlConfig;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.sankuai.waimai.router.Router;

public class PushAdvertJumpUtil {

    /**
     * Dispatch used from an advert screen; autoFinish is not read here. adNewVo is dereferenced
     * for GOODS and all tab types, so it must be non-null for those types.
     */
    public static void jumpToAdvertActivity(final Activity activity, final PushModel pushModel,
                                            boolean autoFinish, String adPositionCode,AdNewVo adNewVo, String from) {
        // A null model does nothing, and unlike jumpToPushAdvertActivity no click request is sent.
        if (pushModel == null)
            return;
        // Runs before the switch; the PAGE_EXAM types are opened only there, since no branch below
        // matches them.
        PushPageUtils.toPushPageActivity(activity, pushModel);
        // A null class, as when no live screen was chosen, is dropped, so resolvePushAction runs
        // only for a known destination.
        PushJumpTargetClassCallBack callBack = new PushJumpTargetClassCallBack() {
            @Override
            public void onActivityClassGot(Class cls) {
                if (cls != null) {
                    PushCenter.getInstance().resolvePushAction(pushModel, cls);
                }
            }
        };
        PushType type = PushCenter.getPushTypeByStr(pushModel.getType());
        String subType = pushModel.getSubType();
        String id = pushModel.getId();
        // LIVE and LIVE_PLAY share one lookup that picks the live page or the live tab after the
        // server answers.
        if (type == PushType.LIVE || type == PushType.LIVE_PLAY) {
            checkRemindLiveVo(activity, pushModel.getLiveId(), callBack);
        } else if (type == PushType.HIGH_LIVE) {// H5 直播
            getHighLiveDetail(activity, pushModel.getLiveId(), pushModel.getLiveType(), callBack);
        } else if (type == PushType.LAND_SEA) { // 陆海直播
            toLandSea(activity, pushModel, from);
        }else if (type == PushType.LAND_SEA_MINI_PROGRAM) { // 陆海直播小程序
            toLandSeaMiniProgram(activity, pushModel);
        } else if (type == PushType.PAGE_EXPER_COURSE) { // 体验课程
            toLessonActivity(activity, true);
        } else if (type == PushType.H_TOUTIAO) { // 资讯详情
            toHInfoActivity(activity, subType, id);
        } else if (type == PushType.H_TOUTIAO_ZHUANTI) { // 专题详情
            navigateToAlbumActivity(activity, id , "广告");
        } else if (type == PushType.GOODS) { // 商品详情
            // The advert's own id serves as the ad info id, so the goods page opens with advert
            // attribution; this branch reports no class to the callback.
            toGoodsDetailActivityFromAdvert(activity, pushModel,adNewVo.getId(),adPositionCode);
        } else if (type == PushType.H5 || type == PushType.URL) { // H5跳转
            CommonStart.toWebNoTitleActivity(activity, pushModel.getValue());
        } else if (type == PushType.ORDER) {
            toOrderDetailActivity(activity, pushModel, callBack);
        } else if (type == PushType.PAPER) {
            toExamChapterActivity(activity, pushModel, callBack);
        } else if (type == PushType.TAB_HOME) {
            // All five tab types take this path; the tab to show travels in the advert's land-page
            // parameter, not in the type.
            sendMsgAndFinish(activity,adNewVo);
        } else if (type == PushType.TAB_COURSE) {
            sendMsgAndFinish(activity,adNewVo);
        } else if (type == PushType.TAB_LIVE) {
            sendMsgAndFinish(activity,adNewVo);
        } else if (type == PushType.TAB_EXERCISE) {
            sendMsgAndFinish(activity,adNewVo);
        } else if (type == PushType.TAB_MINE) {
            sendMsgAndFinish(activity,adNewVo);
        }
        showCannotKnow();
    }

    /**
     * The body is empty, so calls for unmatched types have no visible effect.
     */
    private static void showCannotKnow() {
    }
    /**
     * Dispatch run inside HomeActivity. adPositionCode goes to the click request, while adInfoId
     * and adPositionCode2 give goods attribution when isAdvertGoods is true. isFromAdvert both
     * skips the click request and lets the experience course open even when AdvertManager holds
     * none.
     */
    public static void jumpToPushAdvertActivity(final HomeActivity activity, final PushModel pushModel, String adPositionCode,
                                                boolean isFromAdvert, boolean isAdvertGoods,int adInfoId,String adPositionCode2, String from) {

    	if (pushModel == null)
            return;
    	PushPageUtils.toPushPageActivity(activity, pushModel);
        // The click request is sent before any navigation and its outcome does not affect the
        // jump.
        ifNeedUploadToGio(activity, pushModel, adPositionCode, isFromAdvert);
        PushJumpTargetClassCallBack callBack = new PushJumpTargetClassCallBack() {
            @Override
            public void onActivityClassGot(Class cls) {
                if (cls != null) {
                    PushCenter.getInstance().resolvePushAction(pushModel, cls);
                }
            }
        };
        PushType type = PushCenter.getPushTypeByStr(pushModel.getType());
        String subType = pushModel.getSubType();
        String id = pushModel.getId();
        if (type == PushType.LIVE || type == PushType.LIVE_PLAY) {
            checkRemindLiveVo(activity, pushModel.getLiveId(), callBack);
        } else if (type == PushType.LAND_SEA) { // 陆海直播
            toLandSea(activity, pushModel, from);
        } else if (type == PushType.LAND_SEA_MINI_PROGRAM) { // 陆海直播小程序
            toLandSeaMiniProgram(activity, pushModel);
        } else if (type == PushType.HIGH_LIVE) {// H5 直播
            getHighLiveDetail(activity, pushModel.getLiveId(), pushModel.getLiveType(), callBack);
        } else if (type == PushType.H_TOUTIAO) {
            toHInfoActivity(activity, subType, id);
        } else if (type == PushType.H_TOUTIAO_ZHUANTI) { // 专题详情
            navigateToAlbumActivity(activity, id , "广告");
        } else if (type == PushType.GOODS) {
            // Advert goods carry AdvertParam attribution; otherwise the goods page gets the plain
            // source label "push".
            if (isAdvertGoods) {
            	toGoodsDetailActivityFromAdvert(activity, pushModel, adInfoId, adPositionCode2);
            } else {
            	CommonStart.toGoodsDetailActivity(activity,
                        pushModel.getGoodsId(), "push");
            }
            // GoodsActivity is reported whichever of the two calls opened the page.
            callBack.onActivityClassGot(GoodsActivity.class);
        } else if (type == PushType.H5 || type == PushType.URL) {
            CommonStart.toWebNoTitleActivity(activity, pushModel.getValue());
            callBack.onActivityClassGot(WebActivity.class);
            // App内部跳转
        } else if (type == PushType.ORDER) {
            toOrderDetailActivity(activity, pushModel, callBack);
        } else if (type == PushType.PAPER) {
            toExamChapterActivity(activity, pushModel, callBack);
        } else if (type == PushType.TAB_HOME){
            // The home tab is selected only when value is exactly "1"; any other value leaves the
            // tab alone and reports nothing. The other tab types below switch to indexes 1 to 4
            // unconditionally.
            if(StringUtils.isNotBlank(pushModel.getValue()) && "1".equals(pushModel.getValue())){ // 切换到首页tab
                activity.setTabSelection(0);
                callBack.onActivityClassGot(HomeActivity.class);
            }
        } else if (type == PushType.TAB_COURSE){
            activity.setTabSelection(1);
            callBack.onActivityClassGot(HomeActivity.class);
        } else if (type == PushType.TAB_LIVE){
            activity.setTabSelection(2);
            callBack.onActivityClassGot(HomeActivity.class);
        } else if (type == PushType.TAB_EXERCISE){
            activity.setTabSelection(3);
            callBack.onActivityClassGot(HomeActivity.class);
        } else if (type == PushType.TAB_MINE){
            activity.setTabSelection(4);
            callBack.onActivityClassGot(HomeActivity.class);
        } else if (type == PushType.PAGE_EXPER_COURSE) {
        	toLessonActivity(activity, isFromAdvert);
        } else if (type == PushType.WUTIAOZHUAN) {
            // Returns before the fallback, so this type opens nothing.
            return;
        } else {
            showCannotKnow();
        }
    }

    /**
     * 陆海直播
     */
    private static void toLandSea(final Activity activity, PushModel pushModel, String posId) {
        // The model's id is read as the live task id.
        String id = pushModel.getId();
        // A non-numeric id is logged and the route still starts with this default, e.g. id "abc"
        // gives taskId -1.
        int taskId = -1;
        try {
            taskId = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The route URI is H5UrlConfig.BASE_URL followed by "/live_alert", with taskId and the
        // caller's position as extras.
        DefaultUriRequest builder=new DefaultUriRequest(activity, H5UrlConfig.BASE_URL + "/live_alert");
        builder.putExtra("taskId",taskId);
        builder.putExtra("from", posId);
        // The analytics event is logged before Router.startUri, with taskId as a string and posId
        // as its source.
        AnalyzeUtils.landSeaDetailStartClick(String.valueOf(taskId),"陆海直播",posId);
        Router.startUri(builder);
    }

    /**
     * 陆海直播小程序
     */
    private static void toLandSeaMiniProgram(final Activity activity, PushModel pushModel) {

        // The model's applet id, path and type are passed to WxUtils unchanged.
        WxUtils.wxMini(activity,pushModel.getAppletId(),pushModel.getAppletPath(),pushModel.getAppletType());
    }

    /**
     * Only jumps with isFromAdvert false send a ClickPushRequest with the position code and
     * content id. Both success and failure are ignored, so a failed request never blocks the jump.
     */
    private static void ifNeedUploadToGio(final Activity activity, final PushModel pushModel, String adPositionCode,
                                          boolean isFromAdvert) {
        if (!isFromAdvert) {
            // 只用来gio埋点
            RequestExcutor.execute(activity, new ClickPushRequest(adPositionCode, pushModel.getContentId()), new HxJsonCallBack<String>(activity, false,true) {

                @Override
                public void onSuccess(LzyResponse<String> response) {
                    // 结果无需处理
                }

                @Override
                public void onFail(Throwable e) {

                }
            });
        }
    }

    /**
     * subType picks the page, with case-sensitive matching: "newsDetail" opens a web page by id;
     * "videoDetail" or "marketingDetail" opens video detail; "topicDetail" opens the album with
     * source "push". An empty or any other subType asks the server through
     * navigateToHinfoWithoutSubType.
     */
    private static void toHInfoActivity(Activity activity, String subType, String id) {
        if (!TextUtils.isEmpty(subType)) {
            if ("newsDetail".equals(subType)) { // 资讯详情
                navigateToWebWithIdActivity(activity, id);
            } else if ("videoDetail".equals(subType) || "marketingDetail".equals(subType)) { // 视频详情 || 营销视频
                navigateToVideoDetailActivity(activity, id);
            } else if ("topicDetail".equals(subType)) { // 专题详情
                navigateToAlbumActivity(activity, id , "push");
            } else {
            	navigateToHinfoWithoutSubType(activity, id);
            }
        } else {
        	navigateToHinfoWithoutSubType(activity, id);
        }
    }

    /**
     * 不含跳转类型subType
     * @param activity
     * @param pushModelId
     */
    private static void navigateToHinfoWithoutSubType(final Activity activity, final String pushModelId) {
        // The id is parsed as a long; a non-numeric id is logged by the catch and no request is
        // sent.
        try {
            DataProvider.queryNewsInfo(activity, Long.parseLong(pushModelId),
                    new DataProvider.OnRespondListener<VideoDetailVo.VideoDetailDataVo>() {
                        @Override
                        protected void onSuccess(VideoDetailVo.VideoDetailDataVo data) {
                            // The server's codes are compared in lower case ("videodetail",
                            // "newsdetail"), unlike the camel-case subType values. A news item
                            // opens the H5 URL from the reply, and any other code opens nothing.
                            if ("videodetail".equals(data.getCode())) {
                                // 视频详情
                                navigateToVideoDetailActivity(activity, pushModelId);
                            } else if ("newsdetail".equals(data.getCode())) {
                                // 资讯详情
                            CommonStart.toWebViewActivity(activity,data.getHfiveUrl(),"  ");
                            } else {
                                showCannotKnow();
                            }
                        }

                    });
        } catch (NumberFormatException e) {
            Ln.e(e);
        }
    }

    private static void toExamChapterActivity(final Activity activity, final PushModel pushModel, PushJumpTargetClassCallBack callBack) {
        // A static flag is set before the exam screen starts: testMode 0 means practice mode, and
        // any other value turns it off.
        CommonExam.isPracticeMode = pushModel.getTestMode() == 0;
        CommonStart.toPaperExamActivity(activity, pushModel.getCategoryId(), pushModel.getSubjectId(), pushModel.paperId);
        // ExamChapterActivity is reported as soon as the start call returns.
        callBack.onActivityClassGot(ExamChapterActivity.class);
    }

    /**
     * Fills an AdvertParam from the advert ids plus the stored category id and session uid, then
     * opens the goods page with it. Both dispatchers call it.
     */
    public static void toGoodsDetailActivityFromAdvert(final Activity activity, final PushModel pushModel, int adInfoId, String adPositionCode) {
        AdvertParam param = new AdvertParam();
        param.setAdInfoId(adInfoId);
        param.setAdPositionCode(adPositionCode);
        param.setCategoryId(SharedConfig.getInstance().getCategoryId());
        param.setCustomerId(SharedSession.getInstance().getUid());
        CommonStart.toGoodsDetailActivity(activity,
                pushModel.getGoodsId(), param);
    }
    private static void toOrderDetailActivity(final Activity activity, final PushModel pushModel, PushJumpTargetClassCallBack callBack) {
        int orderId = 0;
        try {
            // The model's value holds the order id. A non-numeric value such as "" throws and is
            // logged. Because the catch spans all three calls, any failure also skips the
            // callback.
            orderId = Integer.parseInt(pushModel.getValue());
            Ln.e("toOrderDetail orderId = " + orderId);
            CommonStart.toOrderDetail(activity, orderId);
            callBack.onActivityClassGot(OrderDetailActivity.class);
        } catch (Exception e) {
            Ln.e(e);
        }
    }

    /**
     * channelId is not read here. Because of NO_CACHE, the live status always comes from the
     * server. The callback runs only when the reply has data and toLiveActivity returns a class. A
     * failed request is ignored.
     */
    private static void getHighLiveDetail(final Context activity, int id, String channelId, final PushJumpTargetClassCallBack callBack) {
        RequestExcutor.execute(activity, CacheMode.NO_CACHE, new LiveMobileRequest(id),
                new HxJsonCallBack<LiveMobileResponse>(activity) {
                    @Override
                    public void onSuccess(LzyResponse<LiveMobileResponse> response) {
                        LiveMobileResponse liveVo = response.getData();
                        if (liveVo != null) {
                            //   直播中
                            Class cls = CommonStart.toLiveActivity(activity, liveVo, 0);
                            if (cls != null)
                                callBack.onActivityClassGot(cls);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }

    /**
     * If the live is missing or not started, a HomeActivity caller switches to its live tab and
     * HomeActivity is reported. A started live opens its page and that class is reported. Failure
     * only switches the tab and reports nothing.
     */
    private static void checkRemindLiveVo(final Activity context, int liveId,
                                          final PushJumpTargetClassCallBack pushJumpTargetClassCallBack) {
        DataProvider.getRemindLiveVo(context, liveId,
                new DataProvider.OnRespondListener<LiveVo>() {
                    @Override
                    public void onSuccess(LiveVo liveVo) {
                        if (liveVo == null || !liveVo.isStarted()) {
                            if (context instanceof HomeActivity) {
                                ((HomeActivity) context).switchLiveTab();
                            }
                            pushJumpTargetClassCallBack.onActivityClassGot(HomeActivity.class);
                        } else {
                            //   直播中
                             Class cls =
                            CommonStart.toLiveActivityForClass(context, liveVo);
                            if (pushJumpTargetClassCallBack != null)
                                pushJumpTargetClassCallBack.onActivityClassGot(cls);
                        }
                    }

                    @Override
                    public void onFail(String errorMessage) {
                        // Keeps the listener's default failure handling before the tab switch.
                        super.onFail(errorMessage);
                        if (context instanceof HomeActivity) {
                            ((HomeActivity) context).switchLiveTab();
                        }
                    }
                });
    }

    /**
     * 跳转视频详情界面
     *
     * @param activity
     * @param data
     */
    private static void navigateToVideoDetailActivity(Activity activity, String data) {
        // Empty data opens nothing. A non-numeric string makes Integer.parseInt throw, since this
        // method has no catch.
        if (!TextUtils.isEmpty(data)) {
            int id = Integer.parseInt(data);
            VideoDetailVo.VideoDetailDataVo videoDetailVo = new VideoDetailVo.VideoDetailDataVo();
            videoDetailVo.setId(id);
            videoDetailVo.setEnterDetailType(2);
            Intent intent = new Intent(activity, VideoDetailActivity.class);
            // The screen receives only a bean with the id and entry type set, under the key
            // "ITEM_BEAN".
            intent.putExtra("ITEM_BEAN", videoDetailVo);
            ActivityUtils.next(activity, intent);
        }
    }

    private static void navigateToAlbumActivity(Context activity, String data , String source) {
        // Empty data opens nothing; the album gets an empty title and the caller's source label,
        // "广告" or "push".
        if (!TextUtils.isEmpty(data)) {
            int id = Integer.parseInt(data);
            AlbumActivity.navigateToAlbumActivity(activity, id, "", source);
        }
    }

    private static void navigateToWebWithIdActivity(Context activity, String data) {
        if (!TextUtils.isEmpty(data)) {
            CommonStart.toWebViewWithIdActivity(activity, data,"  ");
        }
    }

    /**
     * Builds the event from the advert's land-page parameter and id, marks it as from an advert,
     * and uses the fixed position code "AppHTTvideo". It is posted on the default EventBus before
     * the activity finishes.
     */
    private static void sendMsgAndFinish(Activity activity,AdNewVo adNewVo){
        MessageJumpEvent messageJumpEvent = new MessageJumpEvent();
        messageJumpEvent.extra = adNewVo.getLandPageParam();
        messageJumpEvent.isFromAdvert = true;
        messageJumpEvent.adId = adNewVo.getId();
        messageJumpEvent.adPositionCode = "AppHTTvideo";
        EventBus.getDefault().post(messageJumpEvent);
        activity.finish();
    }

    private static void toLessonActivity(Context activity, boolean isAdvertGoods) {
        AdvertManager manager = AdvertManager.getInstance();
        // There is no course when AdvertManager has none or has not fetched one yet. The method
        // returns only if there is no course and the flag is false. jumpToAdvertActivity always
        // passes true, so there it always proceeds, possibly with a null course.
        boolean noLesson = manager.getExperimentalGoods() == null || !manager.isHasGot();
        if (noLesson && !isAdvertGoods)
            return;
        CommonStart.toLessonActivity(activity, manager.getExperimentalGoods());
    }
}
